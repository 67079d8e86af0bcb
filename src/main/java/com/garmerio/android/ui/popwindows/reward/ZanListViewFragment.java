/*
 * Shows a paged list of thumbs-up records for one post inside a fragment, and reports the total
 * count to an optional listener. The post ID comes from the "id" argument that newInstance sets,
 * and onViewCreated reads it. initView then wires a RecyclerView, its adapter and a PageUtil,
 * which drives paging and calls back into onPageLoadData. Every load goes through
 * selectThumbListReq, which hands results to PageUtil: the first load, pull-to-refresh, load-more
 * and outside refresh calls alike.
 */
package com.garmerio.android.ui.popwindows.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerio.android.R;
import com.garmerio.android.adapter.dynamic.Adapter_Dynamic_Zan;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.entity.dynamic.Entity_ZanList;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.dynamic.Request_selectThumbList;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

import java.util.ArrayList;

public class ZanListViewFragment extends Fragment implements OnPageUtilListener  {
    public static final int Click_Reward=0;

    protected View rootView;

    protected String communityInfoId;//动态ID

    private RecyclerView rv_ZanList;
    private MySmartRefreshLayout smartRefreshLayout;

    protected Adapter_Dynamic_Zan adapterDynamicZan;

    protected OnZanClickListener onZanClickListener;

    /**
     * Built in initView and null until the view exists, so refresh and paging must not run before
     * onViewCreated.
     */
    PageUtil pageUtil;

    public ZanListViewFragment(){
    }

    /**
     * Stores param1 under "id". onViewCreated calls getArguments() without a null check, so the
     * fragment must be created through here.
     */
    public static ZanListViewFragment newInstance(String param1) {
        ZanListViewFragment fragment = new ZanListViewFragment();
        Bundle args = new Bundle();
        args.putString("id", param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.zanlistview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        communityInfoId = getArguments().getString("id");
        initView(view);
    }

    private void initView(View view) {
        rv_ZanList = view.findViewById(R.id.rv_ZanList);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        rv_ZanList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; PageUtil fills it from each response.
        adapterDynamicZan = new Adapter_Dynamic_Zan(new ArrayList());
        rv_ZanList.setAdapter(adapterDynamicZan);
        pageUtil=new PageUtil(getContext(),adapterDynamicZan,rv_ZanList,smartRefreshLayout);
        pageUtil.setOnPageUtilListener(this);
        // The first load asks for page 1 as soon as the view is ready.
        selectThumbListReq(1);
    }

    public void setOnZanClickListener(OnZanClickListener onZanClickListener) {
        this.onZanClickListener = onZanClickListener;
    }

    @Override
    public void onPageLoadData(PageUtil pageUtil, boolean isRefresh, int page) {
        // A refresh always restarts at page 1, whatever page PageUtil passes; load-more uses the
        // page it is given.
        if(isRefresh){
            selectThumbListReq(1);
        }else{
            selectThumbListReq(page);
        }
    }

    /**
     * Reloads from page 1 on demand from outside the fragment.
     */
    public void refresh(){
        selectThumbListReq(1);
    }

    private  void selectThumbListReq(int currentPage){
        OkGoUtil.getInstance().sendRequest(Entity_ZanList.class, new Request_selectThumbList(communityInfoId,currentPage), new OnNetResponseListener<Entity_ZanList>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_ZanList data) {
                // Only a successful response with a body updates the list. Otherwise the refresh
                // ends and the list keeps what it had.
                if(isSucess&&data!=null){
                    // PageUtil receives both the records and the whole response object.
                    pageUtil.setData(data.getRecords(),data);
                    if(onZanClickListener!=null){
                        // Reports data.getTotal() after every successful page, not only the first
                        // one.
                        onZanClickListener.onZanNum(ZanListViewFragment.this,data.getTotal());
                    }
                } else {
                    pageUtil.completeRefresh();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                ToastUtils.show("获取数据失败");
            }
        });
    }

    /**
     * Callback for the host. Within this fragment only onZanNum is invoked, on each successful
     * load.
     */
    public interface  OnZanClickListener{
        void onZanSekect(ZanListViewFragment zanListViewFragment, int Postion);
        void onZanNum(ZanListViewFragment zanListViewFragment, int num);
    }
}
