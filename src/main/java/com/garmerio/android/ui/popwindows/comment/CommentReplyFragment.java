/*
 * Shows a reply box for one comment. newInstance puts the comment into the argument bundle,
 * onViewCreated reads it back, and its nickname fills the reply label. The send view is enabled
 * only while the input holds text. Tapping it passes the fragment, the Click_Reward type and the
 * EditText itself to the registered listener, so the caller reads and clears the text. With no
 * listener set, taps do nothing.
 */
package com.garmerio.android.ui.popwindows.comment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garmerio.android.R;
import com.garmerio.android.entity.dynamic.Entity_CommentItem;

public class CommentReplyFragment extends Fragment implements View.OnClickListener {

    public static final int Click_Reward = 0;

    public CommentReplyFragment(){}

    /**
     * Stores the item under the key "comment", the same key onViewCreated reads, so the item
     * survives fragment recreation along with the arguments.
     */
    public static CommentReplyFragment newInstance(Entity_CommentItem commentItem){
        CommentReplyFragment commentReplyFragment = new CommentReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("comment",commentItem);
        commentReplyFragment.setArguments(bundle);
        return commentReplyFragment;
    }

    private Entity_CommentItem commentItem;
    protected View rootView;
    private TextView tv_ToComment;
    private EditText et_Comment;
    private TextView tv_username;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.comment_reply_view,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the fragment to have been built through newInstance, because the no-argument
        // constructor leaves getArguments() null here.
        commentItem = (Entity_CommentItem) getArguments().getSerializable("comment");
        initView(view);
    }

    private void initView(View rootView) {
        tv_ToComment = rootView.findViewById(R.id.tv_ToComment);
        et_Comment = rootView.findViewById(R.id.et_Comment);
        tv_username = rootView.findViewById(R.id.tv_replay_username);

        tv_ToComment.setOnClickListener(this);
        // The label reads 回复, then the nickname, then a colon, so commentItem must already be
        // loaded before initView runs.
        tv_username.setText("回复"+commentItem.getNickName()+":");
        
        et_Comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String trim = editable.toString();
                // The text is not trimmed, so input made only of spaces still enables the send
                // view.
                tv_ToComment.setEnabled(!TextUtils.isEmpty(trim));
            }
        });
    }

    protected CommentReplyFragment.OnCommentClickListener onCommentClickListener;

    @Override
    public void onClick(View view) {
        // Only the send view is registered with this listener, and the check keeps other views
        // from firing onComment.
        if(view.getId() == R.id.tv_ToComment){
            if(onCommentClickListener!=null){
                onCommentClickListener.onComment(this,Click_Reward,et_Comment);
            }
        }
    }

    public void setOnCommentClickListener(CommentReplyFragment.OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    /**
     * 回复评论回调
     */
    public interface OnCommentClickListener{

        void onCommentNum(CommentReplyFragment commentReplyFragment, int num);

        /**
         * 回复评论点击
         * @param commentReplyFragment
         * @param type
         * @param editText
         */
        void onComment(CommentReplyFragment commentReplyFragment, int type, EditText editText);
    }
}
