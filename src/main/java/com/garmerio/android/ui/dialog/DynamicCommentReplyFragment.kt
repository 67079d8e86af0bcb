/*
 * Shows a bottom sheet where the user writes a reply to one comment and sends it to the server.
 * newInstance puts the comment into the arguments, onCreateView reads it back, onViewCreated sets
 * up the header, the send button and the keyboard, and onStart adjusts the sheet once it has been
 * laid out. The send button is enabled only while the input has text. A click builds a
 * Request_createComment, and a success posts an EventBus event, clears the input and closes the
 * sheet. The show flag is set by show() and checked by dismiss(), so a dismiss after the sheet has
 * closed does nothing.
 */
package com.garmerio.android.ui.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garmerio.android.R
import com.garmerio.android.common.event.EventBusCode
import com.garmerio.android.common.util.ToastUtils
import com.garmerio.android.entity.dynamic.Entity_CommentItem
import com.garmerio.android.utils.AppUtil
import com.garmerio.android.utils.net.OkGoUtil
import com.garmerio.android.utils.net.request.dynamic.Request_createComment
import com.garmerio.android.utils.net.response.OnNetResponseListener

import org.greenrobot.eventbus.EventBus

class DynamicCommentReplyFragment :  BottomSheetDialogFragment(), View.OnClickListener {
    private lateinit var  tv_username: TextView
    private lateinit var  commentItem: Entity_CommentItem
    /**
     * Set to true only by show(transaction, tag) and to false only by dismiss(); the other show
     * overloads and the dismissAllowingStateLoss calls in createCommentReq leave it as it is.
     */
    var show = false //标记是否显示
    private var firstShow = true
    /**
     * Null until the Runnable posted in onStart has run, so reading it earlier gives null.
     */
    private var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null


    private lateinit var tv_ToComment: TextView

    private lateinit var  et_Comment: EditText


    override fun onStart() {
        super.onStart()
        val view: View = requireView()
        // Posting waits until the view is attached and laid out, so view.parent is the sheet's
        // container inside the CoordinatorLayout, and its behavior can be cast to
        // BottomSheetBehavior.
        view.post(Runnable {
            val parent = view.parent as View
            val params = parent.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior
            mBottomSheetBehavior = behavior as BottomSheetBehavior<FrameLayout>
            //设置不可下滑隐藏
            mBottomSheetBehavior?.isHideable = false
            //设置view背景，默认为白色，这里会露出圆角
            parent.setBackgroundColor(Color.TRANSPARENT)
            val attributes: WindowManager.LayoutParams? = getDialog()?.getWindow()?.getAttributes()
            getDialog()?.getWindow()?.setAttributes(attributes)
        })
    }

    companion object {
        /**
         * The item is stored under the key "comment", which onCreateView reads back, so it must be
         * Serializable and the fragment must be built through this method.
         */
        fun newInstance(commentItem:Entity_CommentItem):DynamicCommentReplyFragment{
            val fragment= DynamicCommentReplyFragment()
            val bundle=Bundle()
            bundle.putSerializable("comment",commentItem)
            fragment.arguments=bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_comment_action, container, false)
        // The !! throws when the fragment was created without newInstance and has no arguments.
        commentItem= arguments!!.getSerializable("comment") as Entity_CommentItem
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(rootView:View){
        tv_ToComment=rootView.findViewById<TextView>(R.id.tv_ToComment)
        et_Comment=rootView.findViewById(R.id.et_Comment)
        tv_username=rootView.findViewById(R.id.tv_replay_username)
        tv_ToComment!!.setOnClickListener(this)
        // The header shows the reply label followed by the nickname of the comment's author.
        tv_username!!.setText("回复"+commentItem.nickName)

        //设置回复编辑框文字改变监听事件
        et_Comment!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val content: String = s.toString()
                // TextUtils.isEmpty checks only the length, so input of a single space, " ", still
                // enables the send button, while clearing all text disables it.
                tv_ToComment!!.setEnabled(!TextUtils.isEmpty(content))
            }
        })

        /**
         * 为了获取到焦点，键盘可以自动弹出，需要取消焦点属性
         */
        val window = dialog!!.window
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)

        //获取焦点，这里面设置了延迟显示键盘
        et_Comment!!.setFocusableInTouchMode(true)
        et_Comment!!.requestFocus()
        // Handler() uses the looper of the calling thread, which is the main thread here. The
        // keyboard is requested 100 ms after focus, not in the same pass as requestFocus.
        Handler().postDelayed({
            val inputMethodManager: InputMethodManager =
                et_Comment!!.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(et_Comment, 0)
        }, 100)
    }



    fun initData(){

    }

    /**
     * Only tv_ToComment registers this listener, so other ids fall through without any action.
     */
    override fun onClick(view: View) {
        if (view.getId() == R.id.tv_ToComment) {
            val content: String = et_Comment!!.getText().toString()
            createCommentReq(content, et_Comment!!)
        }
    }

    fun isShow(): Boolean{
        return show
    }

    /**
     * Closes the sheet only after show() has set the flag, so repeated calls are ignored.
     * dismissAllowingStateLoss does not throw when the host has already saved its state.
     */
    override fun dismiss() {
        if (isShow()) {
            show = false
            dismissAllowingStateLoss()
        }
    }

    /**
     * The flags are set before super.show commits the transaction.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        show = true
        firstShow = false
        return super.show(transaction, tag)
    }



    /**
     * 创建评论或者回复
     */
    private fun createCommentReq(content: String, commentTxt: EditText) {
        val request_createComment = Request_createComment(commentItem.communityInfoId,content)
        // A comment whose isReply is true is sent with 0, and any other comment is sent with 1.
        request_createComment.isReply=if (commentItem.isReply) 0 else 1
        request_createComment.communityCommentId=commentItem.id
        // The response body is parsed as Any because only the success flag and the message are
        // used.
        OkGoUtil.getInstance().sendRequest(Any::class.java,request_createComment,object : OnNetResponseListener<Any?> {
            override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, data: Any?) {
                if (isSucess){
                    // Subscribers on the default bus get this event only after the server reports
                    // success.
                    EventBus.getDefault().post(EventBusCode(108))
                    commentTxt.setText("")
                    AppUtil.hideSofeInputMethod(activity, commentTxt)
                    dismissAllowingStateLoss()
                    ToastUtils.show("回复成功")
                }else{
                    ToastUtils.show(msg)
                    dismissAllowingStateLoss()
                }
            }

            // On a transport failure only a toast is shown, and the sheet stays open with the
            // typed text, so the user can press send again.
            override fun onResponseFail(code: Int, msg: String?) {
                ToastUtils.show("获取数据失败")
            }

        })
    }

}
