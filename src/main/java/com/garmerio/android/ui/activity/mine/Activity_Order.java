/*
 * Shows the user's orders as six Fragment_All pages in a ViewPager switched by a SlidingTabLayout,
 * with a buyer/seller toggle above them. initData marks the buy side selected and builds the
 * pages. Tapping tv_IBuy or tv_ISell swaps the selected state and text size and pushes the buyer
 * flag to every page. If the activity is started with the showSucess extra set to true, bindEvent
 * shows a PaySucessDialog. The toolbar's left action closes the screen and its right action opens
 * Activity_SearchChatRoom.
 */
package com.garmerio.android.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.entity.other.Entity_Tab;
import com.garmerio.android.ui.activity.find.Activity_SearchChatRoom;
import com.garmerio.android.ui.dialog.PaySucessDialog;
import com.garmerio.android.ui.fragment.mine.order.Fragment_All;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;

//我的订单
public class Activity_Order extends BaseActivity implements OnToolBarListener{

    @BindView(R.id.tv_IBuy)
    TextView tv_IBuy;
    @BindView(R.id.tv_ISell)
    TextView tv_ISell;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.stl_TopicTab)
    SlidingTabLayout stl_TopicTab;
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;


    /**
     * Kept in tab order. setBuyerStatus casts each entry to Fragment_All, so only that type may be
     * added.
     */
    protected ArrayList<Fragment> fragments;
    /**
     * Six labels, one per page. initFragment indexes this array by page position, so it must be at
     * least as long as fragments.
     */
    protected String[] titleArray = {"全部", "待付款", "待接单", "待服务","待处理", "已完成"};
    protected ArrayList<CustomTabEntity> titles;//存放顶部TabLayout的标题

    /**
     * Starts the activity without the extra, so bindEvent reads false and shows no dialog.
     */
    public static void open(Context mContext) {
        mContext.startActivity(new Intent(mContext, Activity_Order.class));
    }

    //下单成功时传入参数
    public static void open(Context mContext,boolean showSucess) {
        Intent intent = new Intent(mContext, Activity_Order.class);
        // This key must match the one read in bindEvent.
        intent.putExtra("showSucess",showSucess);
        mContext.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.mine_order_layout;
    }

    @Override
    public void initData() {
        // The buy side starts selected at 18sp, the same style click applies. The sell label keeps
        // its layout size until the first toggle.
        tv_IBuy.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        tv_IBuy.setSelected(true);
        initFragment();
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(Fragment_All.getInstance(0));
        fragments.add(Fragment_All.getInstance(1));
        fragments.add(Fragment_All.getInstance(2));
        fragments.add(Fragment_All.getInstance(3));
        // The fifth tab (titleArray[4]) gets getInstance(5) and the sixth gets getInstance(4).
        fragments.add(Fragment_All.getInstance(5));
        fragments.add(Fragment_All.getInstance(4));

        titles = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            Entity_Tab indexTabEntity = new Entity_Tab(titleArray[i]);
            titles.add(indexTabEntity);
        }
        // Tab labels come from titleArray, and the pages are attached using this activity.
        stl_TopicTab.setViewPager(viewPager, titleArray, this, fragments);
        stl_TopicTab.setCurrentTab(0);
    }

    @OnClick({R.id.tv_IBuy, R.id.tv_ISell})
    public void click(View v) {
        // Each branch makes the tapped label selected at 18sp and the other unselected at 15sp,
        // then updates all pages.
        switch (v.getId()) {
            case R.id.tv_IBuy:
                tv_IBuy.setSelected(true);
                tv_ISell.setSelected(false);
                tv_IBuy.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                tv_ISell.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                setBuyerStatus(true);
                break;
            case R.id.tv_ISell:
                tv_IBuy.setSelected(false);
                tv_ISell.setSelected(true);
                tv_ISell.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                tv_IBuy.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                setBuyerStatus(false);
                break;
        }
    }

    private void setBuyerStatus(boolean isBuyer) {
        // fragments stays null until initFragment runs; in that case only the labels change.
        if (fragments != null) {
            for (int i = 0; i <fragments.size();i++){
                Fragment_All fragment = (Fragment_All) fragments.get(i);
                fragment.setBuyer(isBuyer);
            }
        }
    }

    /**
     * Created on first need and reused after that.
     */
    PaySucessDialog paySucessDialog;//下单成功弹框


    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);

        // Defaults to false when the extra is absent.
        if (getIntent().getBooleanExtra("showSucess",false)){
            if (paySucessDialog == null)
                paySucessDialog = new PaySucessDialog(this);
            paySucessDialog.show();
        }

    }

    @Override
    public void onLeftEvent(View v) {
        // The left toolbar action closes this screen.
        finish();
    }

    @Override
    public void onRightEvent(View v, boolean isRight) {
        // The right toolbar action opens the chat-room search, whatever isRight holds.
        Activity_SearchChatRoom.open(this);
    }
}
