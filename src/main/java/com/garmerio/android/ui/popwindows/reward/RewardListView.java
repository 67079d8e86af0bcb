/*
 * Pages the reward records of one community item into a vertical list. initView builds the adapter
 * and a PageUtil that drives the list and the refresh layout. PageUtil asks for pages through
 * onPageLoadData, which sends the request; the reply goes back through PageUtil.setData. Page 1 is
 * requested when the view is built and again on refresh. Each successful reply also reports the
 * total record count to the OnCommentClickListener.
 */
package com.garmerio.android.ui.popwindows.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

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

public class RewardListView extends FrameLayout implements View.OnClickListener, OnPageUtilListener {
    /**
     * 打赏
     */
    public static final int Click_Reward = 0;


    private MySmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv_CommentList;
    /**
     * Only the two-argument constructor sets it; the attribute constructors leave it null, yet
     * still request page 1.
     */
    private String communityInfoId;
    protected View rootView;
    protected Adapter_RewardList adapter_comment;
    protected OnCommentClickListener onCommentClickListener;
    PageUtil pageUtil;

    public RewardListView(Context context, String communityInfoId) {
        super(context);
        // Stored before initView, which sends the first request with it.
        this.communityInfoId = communityInfoId;
        initView();
    }

    public RewardListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RewardListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dynamic_reward_list, null);
        addView(rootView);
        smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        rv_CommentList = rootView.findViewById(R.id.rv_CommentList);
        rv_CommentList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter_comment = new Adapter_RewardList(new ArrayList<>());
        rv_CommentList.setAdapter(adapter_comment);
        // PageUtil receives the adapter, list and refresh layout; every later load comes back
        // through onPageLoadData.
        pageUtil = new PageUtil(getContext(), adapter_comment, rv_CommentList, smartRefreshLayout);
        pageUtil.setOnPageUtilListener(this);
        // The first page loads as soon as the view is built, before any listener can be set, so
        // the total from this first reply may go unreported.
        selectCommentListReq(1);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Reloads from page 1.
     */
    public void refresh() {
        selectCommentListReq(1);
    }

    public interface OnCommentClickListener {
        void onComment(RewardListView rewardListView, int type, EditText et_Comment);

        /**
         * Receives the total from each successful page reply.
         */
        void onCommentNum(RewardListView rewardListView, int num);
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }


    @Override
    public void onPageLoadData(PageUtil pageUtil, boolean isFirst, int page) {
        // A first load always asks for page 1; later loads use the page number that PageUtil
        // passes in.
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
                // A reply flagged as failed, or one with no body, is ignored; only a transport
                // failure shows a toast.
                if (isSucess) {
                    if (entity_commentList != null) {
                        // An exception from setData is caught, so the total is still reported
                        // afterwards.
                        try {
                            pageUtil.setData(entity_commentList.getRecords(), entity_commentList);
                        } catch (Exception e) {
                            Log.e("");
                        }
                        if (onCommentClickListener != null) {
                            // The total comes from the reply's getTotal, not from the size of this
                            // page.
                            onCommentClickListener.onCommentNum(RewardListView.this, entity_commentList.getTotal());
                        }

                    }
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                // Any transport failure shows the same fixed message.
                ToastUtils.show("获取数据失败");
            }
        });
    }
}
