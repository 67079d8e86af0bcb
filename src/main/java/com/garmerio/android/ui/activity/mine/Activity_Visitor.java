/*
 * Shows a paged list of visitor or browse-history records, or, for users who have not unlocked it,
 * a short preview of up to three avatars. initData reads the "type" extra, sets the toolbar, and
 * decides from stored user info whether the full list is unlocked: member level above 3, type "0",
 * or a certificate flag of "0". Only in the unlocked case are the adapter and PageUtil built.
 * PageUtil calls back into onPageLoadData for further pages, and every load goes through
 * getVisitor, whose callback feeds PageUtil, the preview, or both.
 */
package com.garmerio.android.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garmerio.android.R;
import com.garmerio.android.adapter.find.Adapter_MineVisitorList;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.entity.mine.order.Entity_Visitor;
import com.garmerio.android.entity.mine.order.Entity_VisitorList;
import com.garmerio.android.ui.activity.find.Activity_GameUserInfo;
import com.garmerio.android.utils.ScreenUtil;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.glide.GlideUtil;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.login.Request_getVistor;
import com.garmerio.android.utils.net.request.mine.Request_deleteBrowseHistory;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;
import java.util.List;

public class Activity_Visitor extends BaseActivity implements OnToolBarListener, OnItemClickListener, OnPageUtilListener {

    @BindView(R.id.toolbar)
    MyToolBar myToolBar;

    @BindView(R.id.rv_TypeList)
    RecyclerView rv_TypeList;

    @BindView(R.id.user_container)
    LinearLayout linearLayout;

    @BindView(R.id.smartRefreshLayout)
    MySmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    PageUtil pageUtil;

    Adapter_MineVisitorList mAdapter;

    /**
     * Stays 0 when no user info or an empty member level is stored, which leaves the screen in
     * preview mode unless another unlock condition holds.
     */
    int userLevel;

    /**
     * Passed to the adapter as its initial data; nothing in this class adds to it directly.
     */
    private List<Entity_Visitor> visitors = new ArrayList<Entity_Visitor>();

    private String type;

    private boolean isAuthGod = false;

    /**
     * Type "1" gives the recent-visitor title; any other value gives the browse-history title with
     * a clear action, and "0" also unlocks the full list.
     */
    public static void open(Context context,String type){
        Intent intent = new Intent(context, Activity_Visitor.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }


    @Override
    public int getContentViewId() {
        return R.layout.mine_visitor_layout;
    }

    @Override
    public void initData() {

        type = getIntent().getStringExtra("type");

        setToolBarTitle();

        LinearLayoutManager manager = new LinearLayoutManager(this);

        // isAuthGod stays false and userLevel 0 when no user info is stored.
        if (UserInstance.getInstance().readUserInfo() != null) {
            //是否是大神
            isAuthGod = TextUtils.equals(UserInstance.getInstance().readUserInfo().getIsAuthCertificate(), "0");
            String memberLevel = UserInstance.getInstance().readUserInfo().getMemberLevel();
            // A null or empty level becomes 0 instead of being passed to parseInt.
            userLevel = TextUtils.isEmpty(memberLevel) ? 0 : Integer.parseInt(memberLevel);
        }

        // Same unlock test as in the response callback. When it fails, mAdapter and pageUtil stay
        // null and the refresh layout is hidden, so only the preview area shows. Example: level 2,
        // type "1", not certified gives the preview.
        if (userLevel > 3 || TextUtils.equals(type, "0") || isAuthGod) {
            manager.setOrientation(RecyclerView.VERTICAL);
            rv_TypeList.setLayoutManager(manager);
            mAdapter = new Adapter_MineVisitorList(visitors, this);
            mAdapter.setOnItemClickListener(this);
            rv_TypeList.setAdapter(mAdapter);

            mAdapter.setEmptyView(R.layout.ll_empty_data);
            pageUtil = new PageUtil(this, mAdapter, rv_TypeList, smartRefreshLayout);
            pageUtil.setOnPageUtilListener(this);
        } else {
            smartRefreshLayout.setVisibility(View.GONE);
        }

        // Runs in both modes, so page 1 fills either the list or the preview.
        getVisitor(1);
    }

    private void setToolBarTitle() {
        if (TextUtils.equals("1", type)) {
            myToolBar.setTitle("最近访客");
        } else {
            myToolBar.setTitle("浏览记录");
            // The clear action is only added here, so onRightEvent is reachable only on the
            // browse-history screen.
            myToolBar.setTvRight("清空");
        }
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
    }

    @Override
    public void onLeftEvent(View view) {
        finish();
    }

    @Override
    public void onRightEvent(View view, boolean isRight) {
        deleteBrowseHistory();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks the record up through the adapter, which exists only in unlocked mode, the only
        // mode where the list is shown.
        Activity_GameUserInfo.open(this, mAdapter.getItem(position).getAuthorId());
    }

    @Override
    public void onPageLoadData(PageUtil pageUtil, boolean isRefresh, int page) {
        // PageUtil supplies the page number for both refresh and load-more, and both use the same
        // request.
        getVisitor(page);
    }

    private void getVisitor(int page) {
        OkGoUtil.getInstance().sendRequest(
                Entity_VisitorList.class,
                new Request_getVistor(type, page),
                new OnNetResponseListener<Entity_VisitorList>() {
                    @Override
                    public void onResponseSucess(boolean isSucess, int code, String msg, Entity_VisitorList data) {
                        // Guards pageUtil, which exists only in unlocked mode. A failed or empty
                        // response still calls setData with null instead of skipping the call.
                        if (userLevel > 3 || TextUtils.equals(type, "0") || isAuthGod) {
                            if (isSucess && data != null) {
                                // page == 1 flags the first page, so the initial load and a
                                // refresh are told apart from later pages.
                                pageUtil.setData(data.getRecords(), page == 1);
                            } else {
                                pageUtil.setData(null, page == 1);
                            }
                        }

                        // Independent of the branch above: a user at level 3 or below opening type
                        // "0" gets both the list and the preview.
                        if (userLevel <= 3 && data != null) {
                            List<Entity_Visitor> records = data.getRecords();
                            setVisitors(records);
                        }
                    }

                    @Override
                    public void onResponseFail(int code, String msg) {
                        Toa("获取数据失败");
                    }
                });
    }

    private void deleteBrowseHistory() {
        OkGoUtil.getInstance().sendRequest(
                Object.class,
                new Request_deleteBrowseHistory(),
                new OnNetResponseListener<Object>() {
                    @Override
                    public void onResponseSucess(boolean isSucess, int code, String msg, Object data) {
                        if (isSucess) {
                            // Reloads page 1 after the server reports that the history was
                            // cleared.
                            getVisitor(1);
                        }
                    }

                    @Override
                    public void onResponseFail(int code, String msg) {
                        Toa("获取数据失败");
                    }
                });
    }

    private void setVisitors(List<Entity_Visitor> visitors) {
        // The text shows the full record count, but at most the first three avatars are drawn. For
        // example, 5 records give the count 5 and three avatars.
        tv_tips.setText("最近共有" + visitors.size() + "位用户访问你\n达到VIP1或者成为大神\n可以查看完整的来访信息");
        // Clears the previous avatars so a reload does not append a second set.
        linearLayout.removeAllViews();
        for (int i = 0; i < Math.min(visitors.size(), 3); i++) {
            addUser(visitors.get(i));
        }
    }

    private void addUser(Entity_Visitor visitor) {
        // Each avatar is a 48dp square with 4dp corners and a 10dp start margin, converted to
        // pixels for the current screen.
        RoundedImageView roundedImageView = new RoundedImageView(this);
        roundedImageView.setCornerRadius(ScreenUtil.dip2px(this, 4));
        GlideUtil.setImgByUrl(roundedImageView, visitor.getUserHeadPortrait());
        int wh = ScreenUtil.dip2px(this, 48);
        int padding = ScreenUtil.dip2px(this, 10);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wh, wh);
        params.setMarginStart(padding);
        linearLayout.addView(roundedImageView, params);
    }
}
