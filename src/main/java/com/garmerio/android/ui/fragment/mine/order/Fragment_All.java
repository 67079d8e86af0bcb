/*
 * Shows one tab of the user's order list, filtered by an order-status string fixed at creation and
 * by a buyer or seller role. Pulling or auto-refreshing the MySmartRefreshLayout makes PageUtil
 * call onPageLoadData, which sends a paged list request and hands the records back to PageUtil.
 * Tapping a row opens the order detail, and the pay button opens a Pop_PayInfo sheet whose
 * callback starts a balance payment. A successful payment posts EventBusCode 105, and each
 * subscribed instance answers that code by reloading. bindEvent uses the adapter and PageUtil
 * built in initData, so it must run after it.
 */
package com.garmerio.android.ui.fragment.mine.order;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.find.Adapter_MineOrderList;
import com.garmerio.android.base.BaseFragment;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.entity.mine.order.Entity_Order;
import com.garmerio.android.entity.mine.order.Entity_OrderList;
import com.garmerio.android.entity.order.Entity_CreateOrder;
import com.garmerio.android.ui.activity.mine.Activity_CommentOrder;
import com.garmerio.android.ui.activity.mine.Activity_OrderDetail;
import com.garmerio.android.ui.popwindows.skill_detail.Pop_PayInfo;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.mine.Request_orderList;
import com.garmerio.android.utils.net.request.order.Request_balancepay;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 全部订单
 */
public class Fragment_All extends BaseFragment implements OnItemClickListener, OnPageUtilListener, OnItemChildClickListener, Pop_PayInfo.OnPayInfoListener {
    /**
     * Tab types accepted by getInstance; only the orderStatus string derived from them is sent to
     * the server.
     */
    public static final int Order_All = 0;
    public static final int Order_WaitPay = 1;      //待付款
    public static final int Order_WaitJieDan = 2;   //待接单
    public static final int Order_WaitService = 3;  //待服务
    public static final int Order_Complete = 4;     //已完成
    public static final int Order_AfterSale = 5;    //退款售后

    @BindView(R.id.mrv_TypeList)
    MySmartRefreshLayout mrv_TypeList;

    @BindView(R.id.rv_TypeList)
    RecyclerView rv_TypeList;

    Adapter_MineOrderList mAdapter;
    PageUtil pageUtil;

    private String orderStatus = "";        //订单状态（”“没有值是全部,paying待付款，toReceive待接单，toServer待服务，completed已完成，afterSale退款/售后）

    /**
     * Builds a fragment whose arguments hold the type and its status string, e.g. getInstance(2)
     * stores type 2 and "toReceive". A type outside 0 to 5 stores no orderStatus, so initData
     * reads null for it.
     */
    public static Fragment_All getInstance(int type) {
        Fragment_All fragment_all = new Fragment_All();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        if (type == 0) {
            bundle.putString("orderStatus", "");
        } else if (type == 1) {
            bundle.putString("orderStatus", "paying");
        } else if (type == 2) {
            bundle.putString("orderStatus", "toReceive");
        } else if (type == 3) {
            bundle.putString("orderStatus", "toServer");
        } else if (type == 5) {
            bundle.putString("orderStatus", "afterSale");
        } else if (type == 4) {
            bundle.putString("orderStatus", "completed");
        }
        fragment_all.setArguments(bundle);
        return fragment_all;
    }

    /**
     * Kept from the arguments but not read by the list request, which filters only by orderStatus.
     */
    int type;
    /**
     * Decides userType ("buyer" or "seller") in each list request and is passed to the adapter and
     * the detail screen; change it through setBuyer so the list reloads and the adapter follows.
     */
    boolean isBuyer = true; //判断身份

    @Override
    public void initData() {
        type = getArguments().getInt("type");
        orderStatus = getArguments().getString("orderStatus");
        rv_TypeList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new Adapter_MineOrderList(new ArrayList<>(), getContext());
        mAdapter.setBuyer(isBuyer);
        rv_TypeList.setAdapter(mAdapter);
        // PageUtil ties the adapter, list and refresh layout together and asks this fragment for
        // each page through onPageLoadData once bindEvent registers the listener.
        pageUtil = new PageUtil<>(getContext(), mAdapter, rv_TypeList, mrv_TypeList);
        mAdapter.setEmptyView(R.layout.ll_empty_order);
    }

    /**
     * False until the first onResume, so a visibility change before then does not reload; the
     * first load comes from bindEvent instead.
     */
    boolean inited = false;

    @Override
    public void onResume() {
        super.onResume();
        inited = true;
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        pageUtil.setOnPageUtilListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        // Triggers the first load through the refresh layout, after the listeners above are in
        // place.
        mrv_TypeList.autoRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the tab becomes visible again after the first resume.
        if (isVisibleToUser && inited) {
            refresh();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_orderlist;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Activity_OrderDetail.open(getContext(), mAdapter.getItem(position), isBuyer);
    }


    //订单状态（”“没有值是全部,paying待付款，toReceive待接单，toServer待服务，completed已完成，afterSale退款/售后）
    private void orderListReq(int page) {
        // Each request carries the page from PageUtil plus the status and role current at send
        // time, so a setBuyer call applies to the next page loaded.
        Request_orderList request_orderList = new Request_orderList(page);
        request_orderList.orderStatus = orderStatus;
        request_orderList.userType = isBuyer ? "buyer" : "seller";
        OkGoUtil.getInstance().sendRequest(Entity_OrderList.class, request_orderList, new OnNetResponseListener<Entity_OrderList>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_OrderList data) {
                // A failed reply or a null body still ends the refresh so the indicator stops;
                // only a successful one hands rows to PageUtil.
                if (isSucess && data != null) {
                    pageUtil.setData(data.getRecords(), data);
                } else {
                    pageUtil.completeRefresh();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                ToastUtils.show("获取数据失败");
                pageUtil.completeRefresh();
            }
        });
    }

    @Override
    public void onPageLoadData(PageUtil pageUtil, boolean isRefresh, int page) {
        orderListReq(page);
    }

    public boolean isBuyer() {
        return isBuyer;
    }

    /**
     * Both null checks let this run before initData; the role is stored first so the reload it
     * triggers reads the new userType.
     */
    public void setBuyer(boolean buyer) {
        isBuyer = buyer;
        if (mrv_TypeList != null) {
            mrv_TypeList.autoRefresh();
        }
        if (mAdapter != null) {
            mAdapter.setBuyer(isBuyer);
        }
    }

    private void refresh() {
        if (mrv_TypeList != null) {
            mrv_TypeList.autoRefresh();
        }
    }

    @Override
    protected boolean openEventBus() {
        return true;
    }

    @Subscribe
    public void eventBus(EventBusCode eventBusCode) {
        // Code 105 is the one this fragment posts after a successful balance payment, and it
        // reloads the list; other codes are ignored.
        if (eventBusCode != null && eventBusCode.getCode() == 105) {
            mrv_TypeList.autoRefresh();
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_ToPay:
                // The sheet is created once and reused for later taps, with this fragment as its
                // pay listener.
                if (pop_payInfo == null) {
                    pop_payInfo = new Pop_PayInfo(getContext());
                    pop_payInfo.setOnPayInfoListener(this);
                }
                Entity_CreateOrder entity_createOrder = new Entity_CreateOrder();
                Entity_Order entity_order = mAdapter.getItem(position);
                // With a coupon attached (userCouponId not 0) the amount charged is tempPayMoney,
                // otherwise totalPrice.
                if (entity_order.getUserCouponId() != 0) {
                    entity_createOrder.setTotalMoney(entity_order.getTempPayMoney());
                } else {
                    entity_createOrder.setTotalMoney(entity_order.getTotalPrice());
                }
                entity_createOrder.setOutTradeNo(entity_order.getOutTradeNum());
                pop_payInfo.initPayInfo(entity_createOrder);
                pop_payInfo.show();
                break;
            case R.id.tv_ToComment:
                Activity_CommentOrder.open(getContext(), mAdapter.getItem(position));
                break;
            // Any other child view with a click listener falls back to opening the detail screen.
            default:
                Activity_OrderDetail.open(getContext(), mAdapter.getItem(position), isBuyer);
        }
    }

    @Override
    public void onPayOrder(Entity_CreateOrder entity_createOrder) {
        balancepayOrderReq(entity_createOrder);
    }

    private void balancepayOrderReq(Entity_CreateOrder entity_createOrder) {
        if (entity_createOrder == null) {
            return;
        }
        // The role is always sent as "buyer" here, whatever isBuyer holds.
        Request_balancepay request_balancepay = new Request_balancepay(entity_createOrder.getOutTradeNo(), "buyer");
        OkGoUtil.getInstance().sendRequest(Object.class, request_balancepay, new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Object data) {
                if (isSucess) {
                    pop_payInfo.dismiss();
                    // Posting 105 makes this and each other subscribed Fragment_All reload, so all
                    // status tabs reflect the payment.
                    EventBus.getDefault().post(new EventBusCode(105));
                } else {
                    // A server rejection shows its message and leaves the sheet open.
                    Toa(msg);
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }

    /**
     * Created lazily in onItemChildClick; the payment callback dismisses it, which relies on it
     * having been shown from there.
     */
    protected Pop_PayInfo pop_payInfo;
}
