/*
 * Builds a full-screen sliding popup for one community item, with three swipeable tabs holding
 * RewardListView, CommentListView and ZanListView, and posts new comments from it. The constructor
 * sets up the PopupWindow and calls initView, which creates the three views, puts them in a
 * ViewPager and binds the tab strip with one title per page. The comment view reports send clicks
 * through onComment; createCommentReq posts the text and, on success, reloads the comment list,
 * clears the box and hides the keyboard. show, dismiss and showAndMiss toggle the window, and
 * every show after the first refreshes all three lists.
 */
package com.garmerio.android.ui.popwindows.reward;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.garmerio.android.R;
import com.garmerio.android.adapter.dynamic.Adapter_DynamicList;
import com.garmerio.android.base.BasePopwindow;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.utils.AppUtil;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.dynamic.Request_createComment;
import com.garmerio.android.utils.net.response.OnNetResponseListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Pop_Dynamic implements View.OnClickListener, CommentListView.OnCommentClickListener, ZanListView.OnZanClickListener {

    /**
     * Held weakly so the popup does not keep the Context alive; each use calls get() again.
     */
    private WeakReference<Context> weakReference;
    private BasePopwindow popupWindow;
    private View popupView;


    protected ViewPager vp_Dynamic;
    protected SlidingTabLayout stl_Dynamic;
    protected Adapter_DynamicList adapterDynamicList;

    //打赏
    protected RewardListView rewardListView;
    //评论
    protected CommentListView commentListView;
    //点赞
    protected ZanListView zanListView;

    private String communityInfoId;
    private boolean firstShow = true;

    public Pop_Dynamic(Context context, String communityInfoId) {
        this.communityInfoId = communityInfoId;
        weakReference = new WeakReference<>(context);
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_dynamic, null);
        popupWindow = new BasePopwindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        // Focusable together with INPUT_METHOD_NEEDED below lets the comment box inside the popup
        // take the soft keyboard.
        popupWindow.setFocusable(true);

        popupWindow.setAnimationStyle(R.style.PopAnimationSilideButtom);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        initView();
    }

    private void initView() {
        // Both the whole popup view and the cancle view dismiss through onClick, which ignores
        // which view was clicked.
        popupView.setOnClickListener(this);
        popupView.findViewById(R.id.cancle).setOnClickListener(this);

        vp_Dynamic = popupView.findViewById(R.id.vp_Dynamic);
        stl_Dynamic = popupView.findViewById(R.id.stl_Dynamic);

        List<View> views = new ArrayList<>();
        rewardListView = new RewardListView(weakReference.get(),communityInfoId);
        commentListView = new CommentListView(weakReference.get(),communityInfoId);
        zanListView = new ZanListView(weakReference.get(),communityInfoId);
        views.add(rewardListView);
        views.add(commentListView);
        views.add(zanListView);

        adapterDynamicList = new Adapter_DynamicList(views,weakReference.get());
        vp_Dynamic.setAdapter(adapterDynamicList);

        // Titles match pages by position in the order the views were added: reward, comment, zan.
        String[] titles = {"打赏","评论","点赞"};
        stl_Dynamic.setViewPager(vp_Dynamic,titles);
        commentListView.setOnCommentClickListener(this);
        zanListView.setOnZanClickListener(this);

    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    public boolean isShow(){
        return popupWindow.isShowing();
    }

    public void show(){
        // CommentListView already requested page 1 while being built; from the second call on, all
        // three lists refresh on every show, even when the window is already open.
        if (!firstShow){//第一次刷新无意义
            rewardListView.refresh();
            commentListView.refresh();
            zanListView.refresh();
        }
        firstShow = false;
        if(!isShow()){
            Context context = weakReference.get();
            // The Context must be an Activity or this cast throws ClassCastException; the window
            // is centred on that activity's root view.
            popupWindow.showAtLocation(AppUtil.getRootView((Activity)context), Gravity.CENTER, 0, 0);
        }
    }

    public void dismiss(){
        if(isShow()){
            popupWindow.dismiss();
        }
    }

    /**
     * Shows when hidden, otherwise dismisses.
     */
    public void showAndMiss() {
        if(!isShow()){
            show();
        }else{
            dismiss();
        }
    }

    /**
     * The index follows the page order above, e.g. 1 selects the comment tab.
     */
    public void setCurrentIndex(int index) {
        stl_Dynamic.setCurrentTab(index);
    }


    public void initData() {

    }

    @Override
    public void onComment(CommentListView rewardView, int clickType, EditText editText) {
        String content = editText.getText().toString();
        // Empty text posts nothing; the EditText is passed along so the success path can clear it.
        if (!TextUtils.isEmpty(content)){
            createCommentReq(content,editText);
        }

    }

    /**创建评论*/
    private void createCommentReq(String content, final EditText editText) {
        Request_createComment request_createComment = new Request_createComment(communityInfoId,content);
        // Every comment posted from here goes out with isReply set to 1.
        request_createComment.isReply = 1;
        OkGoUtil.getInstance().sendRequest(Object.class, request_createComment, new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Object info) {
                if(isSucess){
                    // Reloads the comments from page 1; the following setText("") also disables
                    // the send button through the view's TextWatcher.
                    commentListView.selectCommentListReq(1);
                    editText.setText("");
                    AppUtil.hideSofeInputMethod(weakReference.get(),editText);
                }
            }

            @Override
            public void onResponseFail(int code, String error) {
                // Only a transport failure shows a toast; a reply flagged unsuccessful leaves the
                // text and keyboard as they were.
                ToastUtils.show("获取数据失败");
            }
        });

    }

    @Override
    public void onCommentNum(CommentListView rewardView, int num) {


    }

    @Override
    public void onZanNum(ZanListView rewardView, int zanNum) {

    }

    @Override
    public void onZanSekect(ZanListView rewardView, int clickType) {

    }


}
