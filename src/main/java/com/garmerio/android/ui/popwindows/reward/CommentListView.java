/*
 * Shows one community item's comments as a paged, pull-to-refresh list inside a FrameLayout, with
 * an input box and a send button. initView inflates the layout, wires the list to a PageUtil and
 * requests page 1 at once, so loading starts as soon as the view is built. PageUtil asks for a
 * fresh or a further page through onPageLoadData, and every page goes through
 * selectCommentListReq. The send button only reports the click and the EditText to the registered
 * listener, which also receives the total comment count after each successful load.
 */
package com.garmerio.android.ui.popwindows.reward;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerio.android.R;
import com.garmerio.android.adapter.dynamic.Adapter_Comment;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.entity.dynamic.Entity_CommentList;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.dynamic.Request_selectCommentList;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

import java.util.ArrayList;

public class CommentListView extends FrameLayout implements View.OnClickListener, OnPageUtilListener {

    /**
     * Click type passed to onComment; it is the only value this view sends.
     */
    public static final int Click_Reward =0;

    //评论
    private MySmartRefreshLayout smartRefreshLayout;
    private TextView tv_ToComment;
    private EditText et_Comment;
    private RecyclerView rv_CommentList;
    protected Adapter_Comment adapter_comment;
    PageUtil pageUtil;
    protected OnCommentClickListener onCommentClickListener;
    protected View rootView;

    /**
     * Sent with every list request; only the (Context, String) constructor assigns it.
     */
    private String communityInfoId;

    public CommentListView(Context context, String communityInfoId) {
        super(context);
        this.communityInfoId = communityInfoId;
        initView();
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the layout root's own layout attributes are dropped and
        // addView gives it FrameLayout's default parameters.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.commentlistview, null);
        addView(rootView);

        smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);

        tv_ToComment = rootView.findViewById(R.id.tv_ToComment);
        et_Comment = rootView.findViewById(R.id.et_Comment);
        rv_CommentList = rootView.findViewById(R.id.rv_CommentList);

        rv_CommentList.setLayoutManager(new LinearLayoutManager(getContext()));

        tv_ToComment.setOnClickListener(this);
        et_Comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Enables the send button only while the box holds at least one character;
                // clearing the text turns it off again.
                tv_ToComment.setEnabled(!TextUtils.isEmpty(content));
            }
        });

        adapter_comment = new Adapter_Comment(new ArrayList<>());
        rv_CommentList.setAdapter(adapter_comment);
        pageUtil = new PageUtil(getContext(),adapter_comment, rv_CommentList, smartRefreshLayout);
        // Registering this view as the listener routes PageUtil's load requests through
        // onPageLoadData.
        pageUtil.setOnPageUtilListener(this);
        selectCommentListReq(1);
    }

    public void onClick(View view) {
        int viewid = view.getId();
        switch (viewid){
            case R.id.tv_ToComment://评论

                if(onCommentClickListener!=null){
                    // Nothing is posted here; the listener gets the EditText to read the text
                    // from.
                    onCommentClickListener.onComment(CommentListView.this,Click_Reward, et_Comment);
                }

                break;
        }
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    @Override
    public void onPageLoadData(PageUtil pageUtil, boolean refresh, int p) {
        if(refresh){
            selectCommentListReq(1);
        }else{
            selectCommentListReq(p);
        }
    }

    /**
     * Reloads from page 1, the same request a pull-to-refresh makes.
     */
    public void refresh() {
        selectCommentListReq(1);
    }

    /**查询评论列表*/
    public void selectCommentListReq(final int page){
        // The reply arrives asynchronously. A reply flagged unsuccessful or with a null body only
        // ends the refresh. Only onResponseFail shows a toast.
        OkGoUtil.getInstance().sendRequest(Entity_CommentList.class, new Request_selectCommentList(communityInfoId,page), new OnNetResponseListener<Entity_CommentList>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_CommentList entity_commentList) {
                if(isSucess&&entity_commentList!=null){

                    // Records and the whole reply go to PageUtil; the total reported to the
                    // listener comes from the reply, not from the rows shown.
                    pageUtil.setData(entity_commentList.getRecords(),entity_commentList);
                    if (onCommentClickListener!=null){
                        onCommentClickListener.onCommentNum(CommentListView.this,entity_commentList.getTotal());
                    }
                } else {
                    pageUtil.completeRefresh();
                }
            }

            @Override
            public void onResponseFail(int code, String error) {
                ToastUtils.show("获取数据失败");
            }
        });
    }

    /**
     * Callbacks for the send click and for the total comment count after each successful load.
     */
    public static interface OnCommentClickListener{
        public abstract void onComment(CommentListView view, int clickType, EditText editText);
        public abstract void onCommentNum(CommentListView view,int num);
    }


}
