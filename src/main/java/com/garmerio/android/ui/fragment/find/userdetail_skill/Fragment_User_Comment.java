/*
 * Shows a paged list of comments for one skill and reports their total to an optional listener.
 * getInstance stores the skill id in the arguments, and bindEvent reads it back. bindEvent then
 * puts an adapter over the comments list into the RecyclerView, creates PageUtil and requests page
 * 1. PageUtil asks for later pages through onPageLoadData, and refreshData reloads page 1. Both
 * paths go through pageCommunityInfoReq, whose success callback feeds PageUtil and passes
 * data.getTotal() to onCommentNum.
 */
package com.garmerio.android.ui.fragment.find.userdetail_skill;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.dynamic.Adapter_Order_Comment;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.entity.dynamic.Entity_CommentItem;
import com.garmerio.android.entity.dynamic.Entity_CommentList;
import com.garmerio.android.entity.dynamic.Entity_DynamicDetail;
import com.garmerio.android.ui.activity.dynamic.Activity_Dynamic;
import com.garmerio.android.ui.activity.find.Activity_GamePicDetail;
import com.garmerio.android.ui.fragment.home.homeItem.Fragment_HomeRefresh;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.skill.Request_pageComment;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class Fragment_User_Comment extends Fragment_HomeRefresh implements OnItemClickListener, OnPageUtilListener {
    List<Entity_CommentItem> comments = new ArrayList<>();
    @BindView(R.id.smartRefreshLayout)
    MySmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Adapter_Order_Comment orderComment;
    String skillId;
    PageUtil pageUtil;
    /**
     * Puts skillId into the arguments Bundle under the key "skillId", and bindEvent reads that
     * same key, so the two must stay in step; a fragment created without this factory has no
     * arguments for bindEvent to read.
     */
    public static Fragment_User_Comment getInstance(String skillId){
        Bundle bundle=new Bundle();
        bundle.putString("skillId",skillId);
        Fragment_User_Comment comment=new Fragment_User_Comment();
        comment.setArguments(bundle);
        return comment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_user_comment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // skillId has to be read before the first request, because Request_pageComment is built
        // from it.
        skillId=getArguments().getString("skillId");
        orderComment=new Adapter_Order_Comment(comments);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(orderComment);
        // PageUtil receives the adapter, the list view and the refresh layout so it can drive
        // paging. It has to exist before pageCommunityInfoReq runs, because the response callback
        // calls pageUtil.
        pageUtil=new PageUtil(getContext(),orderComment,recyclerView,smartRefreshLayout);
        pageUtil.setOnPageUtilListener(this);
        // Initial load of page 1, the same request that refreshData makes.
        pageCommunityInfoReq(1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Entity_DynamicDetail item= (Entity_DynamicDetail) adapter.getItem(position);
        if(item.getShowType()==1){
            Activity_Dynamic.open(getContext(),item.getUserId());
        }else{
            Entity_UserCenter entity=new Entity_UserCenter();
            entity.setId(item.getId());
            entity.setUserId(item.getUserId());
            entity.setNickName(item.getNickName());
            Activity_GamePicDetail.open(getContext(), entity.getUserId(),entity);
        }

    }
    /**
     * Success hands the records to PageUtil and reports the total. When isSucess is false or data
     * is null, the list is left as it was and the refresh ends.
     */
    private void pageCommunityInfoReq(int page) {
        OkGoUtil.getInstance().sendRequest(Entity_CommentList.class, new Request_pageComment(skillId, page), new OnNetResponseListener<Entity_CommentList>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_CommentList data) {
                if (isSucess && data != null) {
                    pageUtil.setData(data.getRecords(),data);
                    // The listener is optional, so without one the total is dropped. For example,
                    // a response whose total is 12 leads to onCommentNum(12), whatever the size of
                    // the current page.
                    if (onGameNumListener!=null)onGameNumListener.onCommentNum(data.getTotal());
                } else {
                    pageUtil.completeRefresh();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                // Only a toast is shown on this path: the list keeps its current content.
                ToastUtils.show("获取数据失败");
            }
        });
    }

    @Override
    public void onPageLoadData(PageUtil pageUtil, boolean isRefresh, int page) {
        pageCommunityInfoReq(page);
    }

    /**
     * Set by the caller through setOnGameNumListener and null until then, hence the null check
     * before each report.
     */
    private OnGameNumListener onGameNumListener;

    public void setOnGameNumListener(OnGameNumListener onGameNumListener) {
        this.onGameNumListener = onGameNumListener;
    }

    @Override
    public void refreshData() {
        pageCommunityInfoReq(1);
    }
}
