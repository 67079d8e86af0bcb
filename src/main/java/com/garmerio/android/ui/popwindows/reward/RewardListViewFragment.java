/*
 * Shows the same paged reward list as a Fragment, taking the community id from its arguments.
 * onCreateView inflates the list layout, then onViewCreated reads the id and builds the adapter
 * and PageUtil. initView then requests page 1. PageUtil calls onPageLoadData for later pages, and
 * each reply returns to PageUtil.setData. Each successful reply also reports the total record
 * count to the OnCommentClickListener.
 */
package com.garmerio.android.ui.popwindows.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.czt.mp3recorder.Log;
import com.garmerio.android.R;
import com.garmerio.android.adapter.dynamic.Adapter_RewardList;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.entity.dynamic.Entity_RewardList;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.dynamic.Request_dynamicRewardList;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

import java.util.ArrayList;

public class RewardListViewFragment extends Fragment implements View.OnClickListener, OnPageUtilListener {
    /**
     * 打赏
     */
    public static final int Click_Reward = 0;


    private MySmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv_CommentList;
    /**
     * Set in onViewCreated from the "id" argument; every page request reads it.
     */
    private String communityInfoId;
    protected View rootView;
    protected Adapter_RewardList adapter_comment;
    protected OnCommentClickListener onCommentClickListener;
    PageUtil pageUtil;

    public RewardListViewFragment() {
    }

    /**
     * The no-arg constructor is kept for the fragment manager; this factory is the way to build one. The id is stored under
     * "id", the key that onViewCreated reads back.
     */
    public static RewardListViewFragment newInstance(String communityInfoId) {
        RewardListViewFragment rewardListView = new RewardListViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",communityInfoId);
        rewardListView.setArguments(bundle);
        return rewardListView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, because the fragment manager adds the returned view to the
        // container itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.dynamic_reward_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the bundle from newInstance; without it getArguments() returns null and this
        // call throws.
        communityInfoId = getArguments().getString("id");
        // The id is read first, because initView sends the first page request with it.
        initView(view);
    }

    private void initView(View view) {
        rootView = view;
        smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        rv_CommentList = rootView.findViewById(R.id.rv_CommentList);
        rv_CommentList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter_comment = new Adapter_RewardList(new ArrayList<>());
        rv_CommentList.setAdapter(adapter_comment);
        // PageUtil receives the adapter, list and refresh layout; later loads come back through
        // onPageLoadData.
        pageUtil = new PageUtil(getContext(), adapter_comment, rv_CommentList, smartRefreshLayout);
        pageUtil.setOnPageUtilListener(this);
        selectCommentListReq(1);
    }


    /**
     * Reloads from page 1; it relies on the id and pageUtil set up in onViewCreated.
     */
    public void refresh() {
        selectCommentListReq(1);
    }

    public interface OnCommentClickListener {
        void onComment(RewardListViewFragment rewardListView, int type, EditText et_Comment);

        /**
         * Receives the total from each successful page reply.
         */
        void onCommentNum(RewardListViewFragment rewardListView, int num);
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }


    @Override
    public void onPageLoadData(PageUtil pageUtil, boolean isFirst, int page) {
        // A first load always asks for page 1; later loads use the page number that PageUtil
        // supplies.
        if (isFirst) {
            selectCommentListReq(1);
        } else {
            selectCommentListReq(page);
        }
    }

    /**
     * 打赏列表数据查询
     */
    public void selectCommentListReq(int page) {
        Request_dynamicRewardList request_selectCommentsList = new Request_dynamicRewardList(communityInfoId, page);
        OkGoUtil.getInstance().sendRequest(Entity_RewardList.class, request_selectCommentsList, new OnNetResponseListener<Entity_RewardList>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_RewardList entity_commentList) {
                // A failed flag or a missing body is ignored; only a transport failure shows a
                // toast.
                if (isSucess) {
                    if (entity_commentList != null) {
                        try {
                            // An exception from setData is caught, so the count below is still
                            // reported.
                            pageUtil.setData(entity_commentList.getRecords(), entity_commentList);
                        } catch (Exception e) {
                            Log.e("");
                        }
                        if (onCommentClickListener != null) {
                            // The total comes from the reply's getTotal, not from the number of
                            // records on this page.
                            onCommentClickListener.onCommentNum(RewardListViewFragment.this, entity_commentList.getTotal());
                        }

                    }
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                // Every transport failure shows the same fixed message.
                ToastUtils.show("获取数据失败");
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
