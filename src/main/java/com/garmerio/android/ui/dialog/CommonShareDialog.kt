/*
 * Shows a bottom sheet that shares a web link to one of five social platforms through the share
 * SDK, and for some share types also offers a delete action or a block/unblock action. newInstance
 * stores an Entity_ShareInfo in the arguments, and onCreate reads it back. onStart then forces the
 * sheet fully open. onViewCreated wires the clicks and picks which extra rows show, based on the
 * share type and the owner's userId. onClick sends each tap to the delete callback, the block
 * request, or a share built from a Base64 JSON payload carried in the url. The isBlack flag and
 * the selected state of tv_black_state are kept in step by setBlackState, and setBlack reads that
 * selected state to choose its request.
 */
package com.garmerio.android.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.alibaba.fastjson.util.Base64
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.garmerio.android.R
import com.garmerio.android.common.net.BaseResponseString
import com.garmerio.android.entity.other.Entity_ShareInfo
import com.garmerio.android.entity.other.Entity_Share_Info
import com.garmerio.android.utils.UserInstance
import com.garmerio.android.utils.net.OkGoUtil
import com.garmerio.android.utils.net.request.base.IRequestEntity
import com.garmerio.android.utils.net.request.mine.Request_addBlack
import com.garmerio.android.utils.net.request.mine.Request_delBlack
import com.garmerio.android.utils.net.response.OnNetResponseListener
import java.nio.charset.Charset

/**
 * 分享以及向上弹出相关操作统一处理
 */
class CommonShareDialog : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Assigned only inside the block posted in onStart, taken from the parent's CoordinatorLayout
     * params, so it is null before that block runs.
     */
    private var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * The type picks the fragment tag and the extra rows, url is the link that gets shared, and
     * userId decides whether delete or block is shown.
     */
    private var shareInfo: Entity_ShareInfo? = null
    private var onActionCallback: OnActionCallback? = null
    /**
     * Starts false for every new instance and flips only after a successful block or unblock
     * request.
     */
    private var isBlack = false

    interface OnActionCallback {
        fun onAction(action: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the key that newInstance writes.
        shareInfo = arguments?.getSerializable("info") as Entity_ShareInfo
    }


    fun show(manager: FragmentManager) {
        // The share type becomes the fragment tag.
        show(manager, shareInfo?.type)
    }

    override fun onStart() {
        super.onStart()
        val root = requireView()
        // Posting waits until layout has run, so root.measuredHeight holds the real sheet height
        // when it is used as the peek height.
        root.post {
            val parent = root.parent as View
            val params = parent.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior
            mBottomSheetBehavior = behavior as BottomSheetBehavior<FrameLayout>
            // Because it cannot hide, dragging down does not dismiss the sheet, and a peek height
            // equal to the full height keeps the whole content visible.
            mBottomSheetBehavior?.isHideable = false
            mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            mBottomSheetBehavior?.peekHeight = root.measuredHeight
            // Clears the sheet container's own background so only the inflated layout's background
            // shows.
            parent.setBackgroundColor(Color.TRANSPARENT)
            val layoutParams = dialog?.window?.attributes
            dialog?.window?.attributes = layoutParams
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_common_share, container, false)
    }

    private lateinit var myUserId: String
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        myUserId = UserInstance.getInstance().uid
        requireView().findViewById<LinearLayout>(R.id.ll_wexin).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_wexin_circle).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_weibo).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_qq).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_qq_zone).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)

        requireView().findViewById<LinearLayout>(R.id.ll_delete).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_black_list).setOnClickListener(this)

        // Sets the block label from isBlack before any request is made.
        setBlackState()
        // Example: with type "GAME_USER_INFO" and a userId different from myUserId, ll_extra and
        // ll_black_list become visible and ll_delete keeps its layout default. Any other type
        // leaves every extra row as the layout defines it.
        when (shareInfo?.type) {
            "dynamic_video_detail", "DYNAMIC_DETAIL" -> {
                requireView().findViewById<LinearLayout>(R.id.ll_extra).visibility =
                    View.VISIBLE

                if (myUserId == shareInfo?.userId ) {
                    requireView().findViewById<LinearLayout>(R.id.ll_delete).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_delete).visibility =
                        View.GONE
                }
            }
            "GAME_USER_INFO" -> {
                requireView().findViewById<LinearLayout>(R.id.ll_extra).visibility =
                    View.VISIBLE

                if (myUserId == shareInfo?.userId ) {
                    requireView().findViewById<LinearLayout>(R.id.ll_black_list).visibility =
                        View.GONE
                } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_black_list).visibility =
                            View.VISIBLE
                }
            }
        }
    }

    private fun setBlackState() {
        requireView().findViewById<TextView>(R.id.tv_black_state).isSelected = isBlack
        requireView().findViewById<TextView>(R.id.tv_black_state).text =
            if (isBlack) "移出黑名单" else "拉黑"
    }

    override fun onClick(v: View?) {
        // When url is null or empty, every tap, cancel included, returns here with no effect.
        if (shareInfo?.url.isNullOrEmpty()) return
        val activity = activity
        val mShareAction = ShareAction(activity)
        // Delete is handled before any url decoding, and it is reported only when a callback has
        // been set.
        if (onActionCallback != null && v != null && v.id == R.id.ll_delete) {
            onActionCallback?.onAction(ACTION_DELETE)
            dismissAllowingStateLoss()
            return
        }
        // The block tap does not dismiss, so the label update after the response stays visible.
        if (v != null && v.id == R.id.ll_black_list) {
            setBlack(shareInfo?.userId)
            return
        }

        //url解析
        val encodeStr = shareInfo?.url?.replace("http://user-api.share-host.example//www/share?k=", "")
        // The text left after removing the prefix is treated as Base64, and its bytes are read as
        // UTF-8 JSON describing the share title, description and image.
        val decodeStr = Base64.decodeFast(encodeStr)
        val charset = Charset.forName("utf-8")
        var json = String(decodeStr, charset)

        val shareinfo: Entity_Share_Info

        // If the JSON cannot be parsed, the tap ends silently and the dialog stays open.
        try {
            shareinfo = Gson().fromJson(json, Entity_Share_Info::class.java)
        } catch (e: Exception) {
            return
        }

        // Only the five share rows set a platform and go on to share. Cancel dismisses, and any
        // other id returns.
        when (v?.id) {
            R.id.ll_wexin ->  //微信好友
                mShareAction.setPlatform(SHARE_MEDIA.WEIXIN)
            R.id.ll_wexin_circle ->  //微信朋友圈
                mShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            R.id.ll_weibo -> mShareAction.setPlatform(SHARE_MEDIA.SINA)
            R.id.ll_qq -> mShareAction.setPlatform(SHARE_MEDIA.QQ)
            R.id.ll_qq_zone -> mShareAction.setPlatform(SHARE_MEDIA.QZONE)
            R.id.tv_cancel -> {
                dismissAllowingStateLoss()
                return
            }
            else -> return
        }

        // The link shared is the original url, while title, description and thumbnail come from
        // the decoded payload.
        val web = UMWeb(shareInfo!!.url)
        web.setTitle(shareinfo.shareTitle) //标题
        web.setDescription(shareinfo.shareDesc) //描述
        //有分享图时用分享图做缩略图，否则用默认logo
        if (!TextUtils.isEmpty(shareinfo.shareImg)) {
            web.setThumb(UMImage(activity, shareinfo.shareImg))
        } else {
            // When the payload has no image, the bundled share logo drawable is used as the
            // thumbnail.
            val bitmap =
                ImageUtils.drawable2Bitmap(resources.getDrawable(R.drawable.bg_share_logo))
            web.setThumb(UMImage(activity, bitmap))
        }
        mShareAction.withMedia(web)
        mShareAction.setCallback(object : UMShareListener {
            override fun onResult(p0: SHARE_MEDIA?) {
            }

            override fun onCancel(p0: SHARE_MEDIA?) {
            }

            // Of the share results, only errors reach the user, as a short toast with the
            // exception message.
            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                if (p1 != null) {
                    ToastUtils.showShort(p1.message)
                }
            }

            override fun onStart(p0: SHARE_MEDIA?) {
            }

        }).share()
        // Dismisses right after starting the share, without waiting for the listener's result.
        dismissAllowingStateLoss()
    }

    fun setActionCallback(onActionCallback: OnActionCallback) {
        this.onActionCallback = onActionCallback
    }

    private fun setBlack(uid: String?) {
        if (uid == null) return
        var req: IRequestEntity = Request_addBlack(uid)
        // A selected label means isBlack is true, so an unblock request is sent; otherwise a block
        // request is sent.
        if (requireView().findViewById<TextView>(R.id.tv_black_state).isSelected) {
            //解除拉黑
            req = Request_delBlack(uid)
        }
        OkGoUtil.getInstance().sendRequest(
            BaseResponseString::class.java,
            req,
            object : OnNetResponseListener<BaseResponseString> {
                override fun onResponseSucess(
                    isSucess: Boolean,
                    code: Int,
                    msg: String?,
                    data: BaseResponseString?
                ) {
                    if (isSucess) {
                        // Example: isBlack is false, so Request_addBlack is sent. On success it
                        // becomes true, the blocked toast shows, and the label switches to the
                        // remove-from-blacklist text.
                        isBlack = !isBlack
                        if (isBlack) {
                            Toast.makeText(activity, "已拉黑", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(activity, "已解除黑名单", Toast.LENGTH_SHORT).show()
                        }
                        // The view may already be gone if the dialog closed before the response
                        // arrived.
                        if (view != null) setBlackState()
                    } else {
                        // A server-side failure shows the server's message. Failures reported
                        // through onResponseFail show nothing and leave isBlack unchanged.
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    }

                }

                override fun onResponseFail(code: Int, msg: String?) {
                }

            })
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag)
    }

    companion object {
        /**
         * The value passed to OnActionCallback.onAction when the delete row is tapped.
         */
        const val ACTION_DELETE = 1
        /**
         * Stores the share info under "info", the key that onCreate reads.
         */
        fun newInstance(shareInfo: Entity_ShareInfo): CommonShareDialog {
            val dialog = CommonShareDialog()
            val args = Bundle()
            args.putSerializable("info", shareInfo)
            dialog.arguments = args
            return dialog
        }
    }
}
