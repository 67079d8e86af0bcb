/*
 * Drives paged loading of a RecyclerView adapter from a SmartRefresh layout. Refresh and load-more
 * events ask the registered OnPageUtilListener for a page. The caller answers through setData or
 * setErrorState, which fill the adapter, close the indicators and advance the shared page counter,
 * so each request should be answered before the next one.
 */
package com.garmerio.android.utils.pageutil;

import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garmerio.android.R;
import com.garmerio.android.entity.other.Entity_PageInfo;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

import java.util.List;

public class PageUtil<T> implements OnRefreshListener, OnLoadMoreListener {

    private BaseQuickAdapter adapter;
    /**
     * Next page to request. It starts at 1 and only setData moves it forward.
     */
    private int page = 1;
    protected OnPageUtilListener onPageUtilListener;
    /**
     * Left true only by the three-argument constructor. False makes the refresh layout drive both
     * refresh and load more.
     */
    protected boolean openAdapterLoadMore = true;
    private MySmartRefreshLayout mySmartRefreshLayout;
    private Context context;
    private RecyclerView recyclerView;

    /**
     * No refresh layout is held here, so every refresh-layout call in this class is skipped and
     * only the adapter is filled.
     */
    public PageUtil(Context context, BaseQuickAdapter adapter, RecyclerView recyclerView) {
        this.context = context;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        init();
    }

    public PageUtil(Context context, BaseQuickAdapter adapter, RecyclerView recyclerView, MySmartRefreshLayout mySmartRefreshLayout) {
        this.context = context;
        this.adapter = adapter;
        this.mySmartRefreshLayout = mySmartRefreshLayout;
        this.recyclerView = recyclerView;
        openAdapterLoadMore = false;
        // Adds a vertical linear layout manager and a default empty view only when none are set.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        if (adapter.getEmptyLayout() == null) {
            adapter.setEmptyView(R.layout.ll_empty_data);
        }
        init();

    }

    /**
     * 初始化开启加载更多
     */
    private void init() {
        if (adapter != null) {
            if (mySmartRefreshLayout != null) {
                mySmartRefreshLayout.setOnLoadMoreListener(this);
            }
            if (openAdapterLoadMore) {
                if (mySmartRefreshLayout != null) {
                    mySmartRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                mySmartRefreshLayout.setOnRefreshListener(this);
                mySmartRefreshLayout.setOnLoadMoreListener(this);
            }
        }
    }


    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before calling the listener so the request is for page 1 and setData replaces the
        // list.
        this.page = 1;
        if (onPageUtilListener != null) {
            onPageUtilListener.onPageLoadData(this, true, page);
        }


    }

    //加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (onPageUtilListener != null) {
            onPageUtilListener.onPageLoadData(this, false, page);
        }


    }


    private void showToast(String content) {
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }


    public void setData(List<T> list,boolean isRefresh) {
        // A refresh resets the page so the following call replaces the list, and turns load more
        // back on in the layout.
        if(isRefresh){
            page = 1;
            if (mySmartRefreshLayout != null) {
                mySmartRefreshLayout.setEnableLoadMore(true);
            }

        }
        setData(list,null);
    }




    // 获取数据成功
    public void setData(List<T> list, Entity_PageInfo pageInfo) {
            if (adapter == null) {
                return;
            }
            // A null list counts as the end of data: the layout shows no more data, and the
            // adapter and page are left untouched.
            if (list == null) {
                if (mySmartRefreshLayout != null) {
                    mySmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                return;
            }
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }

            if (openAdapterLoadMore) {
                if (mySmartRefreshLayout != null) {
                    mySmartRefreshLayout.finishLoadMore();
                }
            } else {
                if(mySmartRefreshLayout!=null){
                    completeRefresh();
                }

            }

            // Ten or more items count as a full page and move the counter on, while fewer items
            // end paging. For example, a refresh returning 10 items sets page to 2. A load more
            // that then returns 4 items appends them, keeps page at 2 and shows no more data.
            if (list != null && list.size() >= 10) {
                page++;
            } else if (mySmartRefreshLayout != null) {
                mySmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }

    }

    // 获取数据失败
    public void setErrorState() {
        // The page counter is not changed, so the next load more asks for the same page again.
        if (adapter == null) {
            return;
        }

        if (openAdapterLoadMore) {
            if (mySmartRefreshLayout != null) {
                mySmartRefreshLayout.finishLoadMore();
            }
        } else {
            if (mySmartRefreshLayout != null) {
                mySmartRefreshLayout.finishRefresh(false);
                mySmartRefreshLayout.finishLoadMore(false);
            }

        }


    }

    public int getPage() {
        return page;
    }


    public void setOnPageUtilListener(OnPageUtilListener onPageUtilListener) {
        this.onPageUtilListener = onPageUtilListener;
    }





    public void completeRefresh() {
        if (mySmartRefreshLayout != null) {
            mySmartRefreshLayout.finishRefresh();
            mySmartRefreshLayout.finishLoadMore();
        }

    }


}
