/*
 * Shows a paged list of user skills for one game id, narrowed by three popup menus. The id and
 * toolbar title arrive as intent extras written by open. initData builds the list, adapter and
 * PageUtil and starts fetching the filter attributes. bindEvent then wires the listeners and
 * triggers the first refresh, so it relies on initData having created pageUtil and
 * adapter_typeUser. Each refresh or load-more reaches onPageLoadData, which sends getUserSkillReq
 * with the current filter fields. Any popup choice updates those fields and calls autoRefresh, so
 * the list is fetched again with the new filters.
 */
package com.garmerio.android.ui.activity.find;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.find.Adapter_TypeUser;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.entity.Entity_Skill;
import com.garmerio.android.entity.find.Entity_GameSortValue;
import com.garmerio.android.entity.find.Entity_SkillList;
import com.garmerio.android.ui.popwindows.find_type.OnDismissListener;
import com.garmerio.android.ui.popwindows.find_type.Pop_Type_SmartSort;
import com.garmerio.android.ui.popwindows.find_type.Pop_Type_Sort;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.find.Request_attributeByIndustry;
import com.garmerio.android.utils.net.request.find.Request_findUserSkillList;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements six listener interfaces so the toolbar, list rows, both popup types, popup dismissals
 * and PageUtil all call back into this one instance.
 */
public class Activity_TypeDetail extends BaseActivity implements OnToolBarListener, OnItemClickListener, Pop_Type_SmartSort.OnTypeSortListener, OnDismissListener, Pop_Type_Sort.OnTypeSortListener, OnPageUtilListener {

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.mrv_TypeList)
    MySmartRefreshLayout mrv_TypeList;
    @BindView(R.id.rv_TypeList)
    RecyclerView rv_TypeList;

    /**
     * Stores the id and title under the keys that initData reads back, so the two sides must use
     * the same key strings.
     */
    public static void open(Context context, String id, String title) {
        Intent intent = new Intent(context, Activity_TypeDetail.class);
        intent.putExtra("gameId", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // gameId must be set before getRightSortReq below and before every later list request,
        // since both build their requests from it.
        gameId = getIntent().getStringExtra("gameId");
        String title = getIntent().getStringExtra("title");

        myToolBar.setTitle(title);

        rv_TypeList.setLayoutManager(new LinearLayoutManager(this));
        adapter_typeUser = new Adapter_TypeUser(new ArrayList<>());
        rv_TypeList.setAdapter(adapter_typeUser);

        // PageUtil receives the adapter, list and refresh layout so it can drive paging; it
        // reports back through onPageLoadData once bindEvent sets its listener.
        pageUtil = new PageUtil(this, adapter_typeUser, rv_TypeList, mrv_TypeList);


        // Fetches the filter options early so the filter popup can already be filled when it is
        // first tapped.
        getRightSortReq();

    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        pageUtil.setOnPageUtilListener(this);
        myToolBar.setOnToolBarListener(this);
        adapter_typeUser.setOnItemClickListener(this);
        // Starts the first list load through the refresh layout and PageUtil rather than by
        // calling getUserSkillReq directly.
        mrv_TypeList.autoRefresh();
    }

    @Override
    public void onLeftEvent(View v) {
        finish();
    }

    @Override
    public void onRightEvent(View v, boolean isRight) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_type_detail;
    }

    protected Adapter_TypeUser adapter_typeUser;

    /**
     * Popups are created on first use and kept for reuse. Both smart-sort fields share one class;
     * the int given to its constructor (0 or 1) comes back as type in onTypeSort, which is how the
     * two are told apart.
     */
    protected Pop_Type_SmartSort popTypeSmartSort;
    protected Pop_Type_SmartSort popTypeGenderSort;
    protected Pop_Type_Sort popTypeSort;
    /**
     * Filter attributes from the first successful getRightSortReq; null until then, which is how
     * click decides whether to fetch again.
     */
    protected List<Entity_GameSortValue> gameSortValueList;

    @BindView(R.id.tv_ZhiNeng)
    TextView tv_ZhiNeng;
    @BindView(R.id.tv_ShaiXuan)
    TextView tv_ShaiXuan;
    @BindView(R.id.tv_Gender)
    TextView tv_Gender;
    @BindView(R.id.ll_Sort)
    LinearLayout ll_Sort;

    @OnClick({R.id.fl_ShaiXuan, R.id.fl_ZhiNeng, R.id.fl_Gender})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.fl_ShaiXuan:
                // Without attributes the popup cannot be filled, so this tap only retries the
                // fetch and shows nothing; the user has to tap again once the fetch succeeds.
                if (gameSortValueList == null) {
                    getRightSortReq();
                    return;
                }
                // Uses the same creation steps as the success path of getRightSortReq; whichever
                // runs first builds the popup, and the other skips it.
                if (popTypeSort == null) {
                    popTypeSort = new Pop_Type_Sort(this);
                    popTypeSort.setOnDismissListener(this);
                    popTypeSort.setOnTypeSortListener(this);
                    popTypeSort.setData(gameSortValueList);
                }
                popTypeSort.show();
                // The label stays selected while its popup is open; onDismiss clears it again.
                tv_ShaiXuan.setSelected(true);
                break;
            case R.id.fl_ZhiNeng:
                if (popTypeSmartSort == null) {
                    popTypeSmartSort = new Pop_Type_SmartSort(this, 0);
                    popTypeSmartSort.setOnTypeSortListener(this);
                    popTypeSmartSort.setOnDismissListener(this);
                }
                popTypeSmartSort.show(ll_Sort);
                tv_ZhiNeng.setSelected(true);
                break;
            case R.id.fl_Gender:
                if (popTypeGenderSort == null) {
                    popTypeGenderSort = new Pop_Type_SmartSort(this, 1);
                    popTypeGenderSort.setOnTypeSortListener(this);
                    popTypeGenderSort.setOnDismissListener(this);
                }
                popTypeGenderSort.show(ll_Sort);
                tv_Gender.setSelected(true);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current items, so the entity is the one in the tapped
        // row.
        Entity_Skill entity = adapter_typeUser.getItem(position);
        Activity_GameUserDetail.open(this, entity.getUserId(), entity.getId());
    }

    private String gameId;

    /**
     * type echoes the constructor int of the popup. For the sort popup the index is zero-based but
     * the sent value is one-based, so index 2 sends sortNum "3". For the gender popup index 0 sets
     * sex to null, dropping that filter, and any other index is sent as its own number, so index 1
     * sends "1".
     */
    @Override
    public void onTypeSort(Pop_Type_SmartSort pop, int index, String value, int type) {
        switch (type) {
            case 0:
                tv_ZhiNeng.setText(value);
                sortNum = (index + 1) + "";
                mrv_TypeList.autoRefresh();
                break;
            case 1:
                tv_Gender.setText(value);
                this.sex = index == 0 ? null : (index + "");
                mrv_TypeList.autoRefresh();
                break;
        }
    }

    @Override
    public void onDismiss(Object oj) {
        tv_ZhiNeng.setSelected(false);
        tv_Gender.setSelected(false);
        tv_ShaiXuan.setSelected(false);
    }

    /**
     * The default matches index 0 of the sort popup under the index + 1 rule in onTypeSort.
     */
    String sortNum = "1";

    /**
     * Fetches the filter attributes for gameId. An unsuccessful, null or empty result leaves
     * gameSortValueList as it was, so a later filter tap retries. A network failure does the same
     * and passes a fixed message to Toa.
     */
    private void getRightSortReq() {
        Request_attributeByIndustry request = new Request_attributeByIndustry(gameId);

        OkGoUtil.getInstance().sendRequest(Entity_GameSortValue[].class, request, new OnNetResponseListener<Entity_GameSortValue[]>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_GameSortValue[] entity) {
                if (isSucess && entity != null && entity.length > 0) {
                    // Arrays.asList wraps the response array in a fixed-size list instead of
                    // copying it.
                    gameSortValueList = Arrays.asList(entity);

                    if (popTypeSort == null) {
                        popTypeSort = new Pop_Type_Sort(Activity_TypeDetail.this);
                        popTypeSort.setOnDismissListener(Activity_TypeDetail.this);
                        popTypeSort.setOnTypeSortListener(Activity_TypeDetail.this);
                        popTypeSort.setData(gameSortValueList);
                    }
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }

    /**
     * Current filter state. getUserSkillReq copies every one of these into each list request, and
     * only the two onTypeSort callbacks change them.
     */
    PageUtil pageUtil;
    String levelDesc;
    String positionDesc;
    String price;
    String locationDesc;
    String labelDesc;
    String areaName;
    String sex;

    /**
     * Builds the request for one page from gameId and every filter field. isRefresh is passed
     * through unchanged to PageUtil.setData.
     */
    private void getUserSkillReq(int page, boolean isRefresh) {
        Request_findUserSkillList request = new Request_findUserSkillList(gameId, page);
        request.levelDesc = levelDesc;
        request.positionDesc = positionDesc;
        request.price = price;
        request.locationDesc = locationDesc;
        request.labelDesc = labelDesc;
        request.areaName = areaName;
        request.sex = this.sex;
        request.sortNum = sortNum;

        OkGoUtil.getInstance().sendRequest(Entity_SkillList.class, request, new OnNetResponseListener<Entity_SkillList>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_SkillList entity) {
                // Passes null records when the body is missing rather than dereferencing a null
                // entity.
                pageUtil.setData(entity != null ? entity.getRecords() : null, isRefresh);
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
                // Called here because the setData path is skipped when the request fails.
                pageUtil.completeRefresh();
            }
        });
    }

    /**
     * Replaces every filter field at once, null values included, then refreshes the list with the
     * new set.
     */
    @Override
    public void onTypeSort(Pop_Type_Sort pop_type_sort, String levelDesc, String positionDesc, String price, String locationDesc, String labelDesc, String areaName) {
        this.levelDesc = levelDesc;
        this.positionDesc = positionDesc;
        this.price = price;
        this.locationDesc = locationDesc;
        this.labelDesc = labelDesc;
        this.areaName = areaName;
        mrv_TypeList.autoRefresh();
    }


    /**
     * PageUtil calls this for both pull-down refresh and load-more and chooses pageIndex itself.
     */
    @Override
    public void onPageLoadData(PageUtil pageUtil, boolean isPullDownToRefresh, int
            pageIndex) {
        getUserSkillReq(pageIndex, isPullDownToRefresh);
    }
}
