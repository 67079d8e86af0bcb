/*
 * Fragment form of the comment list: the same layout, input box and paged list as CommentListView,
 * driven by fragment lifecycle callbacks. onViewCreated registers with EventBus, reads the item id
 * from the arguments and runs initView, which wires the list to PageUtil and requests page 1.
 * Later loads come from onPageLoadData, refresh, or an EventBus event with code 108, and all go
 * through selectCommentListReq. Tapping a comment opens a reply dialog for it, and tapping send
 * hands the EditText to the registered listener. EventBus registration lasts from onViewCreated to
 * onDestroyView, so it follows the view rather than the fragment.
 */
package com.garmerio.android.ui.popwindows.reward;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.dynamic.Adapter_Comment;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.entity.dynamic.Entity_CommentItem;
import com.garmerio.android.entity.dynamic.Entity_CommentList;
import com.garmerio.android.ui.dialog.DynamicCommentReplyFragment;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.dynamic.Request_selectCommentList;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommentListViewFragment extends Fragment implements View.OnClickListener, OnPageUtilListener {

    /**
     * Click type passed to onComment; it is the only value this fragment sends.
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

    private String communityInfoId;

    /**
     * The id travels in the arguments under the key "id" and is read back in onViewCreated. Since
     * the no-arg constructor sets no id, this is the way to build the fragment.
     */
    public static CommentListViewFragment newInstance(String id){
        CommentListViewFragment commentListViewFragment = new CommentListViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        commentListViewFragment.setArguments(bundle);
        return commentListViewFragment;
    }

    public CommentListViewFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.commentlistview, container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so a recreated view registers again only
        // after the previous one unregistered.
        EventBus.getDefault().register(this);
        communityInfoId = getArguments().getString("id");
        initView(view);
    }

    private void initView(View rootView) {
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
                // Enables send only while the box is non-empty; an empty string, including after
                // clearing, disables it.
                tv_ToComment.setEnabled(!TextUtils.isEmpty(content));
            }
        });

        // The host activity is cast to AppCompatActivity, so the fragment must be attached to one
        // or the cast throws ClassCastException.
        adapter_comment = new Adapter_Comment((AppCompatActivity)getActivity(), new ArrayList<Entity_CommentItem>());
        rv_CommentList.setAdapter(adapter_comment);
        pageUtil = new PageUtil(getContext(),adapter_comment, rv_CommentList, smartRefreshLayout);
        pageUtil.setOnPageUtilListener(this);
        // Requests the first page as soon as the list and PageUtil are wired.
        selectCommentListReq(1);

        adapter_comment.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the tapped comment from the adapter by position and shows a reply dialog
                // for it through the activity's support fragment manager under the tag "1223";
                // this cast also needs an AppCompatActivity host.
                Entity_CommentItem item = adapter_comment.getItem(position);
                AppCompatActivity appCompatActivity = (AppCompatActivity)getActivity();
                DynamicCommentReplyFragment.Companion.newInstance(item).show(appCompatActivity.getSupportFragmentManager(),"1223");
            }
        });
    }

    public void onClick(View view) {
        int viewid = view.getId();
        switch (viewid){
            case R.id.tv_ToComment://评论

                if(onCommentClickListener!=null){
                    // Only reports the click; the listener reads the text from et_Comment.
                    onCommentClickListener.onComment(this,Click_Reward, et_Comment);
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
     * Reloads from page 1, as a pull-to-refresh does.
     */
    public void refresh() {
        selectCommentListReq(1);
    }

    /**查询评论列表*/
    public void selectCommentListReq(final int page){
        OkGoUtil.getInstance().sendRequest(Entity_CommentList.class, new Request_selectCommentList(communityInfoId,page), new OnNetResponseListener<Entity_CommentList>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_CommentList entity_commentList) {
                // A reply flagged unsuccessful or with a null body only ends the refresh, without a
                // toast.
                if(isSucess&&entity_commentList!=null){

                    // Records and the full reply go to PageUtil; the count sent to the listener is
                    // the reply's total, not the number of rows on screen.
                    pageUtil.setData(entity_commentList.getRecords(),entity_commentList);
                    if (onCommentClickListener!=null){
                        onCommentClickListener.onCommentNum(CommentListViewFragment.this,entity_commentList.getTotal());
                    }
                } else {
                    pageUtil.completeRefresh();
                }
            }

            @Override
            public void onResponseFail(int code, String error) {
                // Only transport failures reach here and show a toast.
                ToastUtils.show("获取数据失败");
            }
        });
    }

    /**
     * Same callbacks as CommentListView's listener, typed with this fragment.
     */
    public static interface OnCommentClickListener{
        public abstract void onComment(CommentListViewFragment view, int clickType, EditText editText);
        public abstract void onCommentNum(CommentListViewFragment view, int num);
    }


    @Subscribe
    public void eventBus(EventBusCode eventBusCode){
        // A null event or any code other than 108 is ignored; code 108 reloads the list from page
        // 1.
        if(eventBusCode!=null&&eventBusCode.getCode() == 108){
            selectCommentListReq(1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from EventBus so the destroyed view stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
