/*
 * Shows a bottom sheet for one member on a live room voice seat. It fills first from the passed
 * user and then refreshes from a profile request. The factory packs the user, room id, role flags
 * and list position into arguments, which onCreateView reads back into fields. onViewCreated then
 * uses the role flags, and whether the member is the current user, to show or hide the remove and
 * mute actions. All clicks go through one handler that opens chat, reward, report, follow,
 * remove-from-mic and mute actions; outcomes that affect the room leave as EventBus messages.
 */
package com.garmerio.android.ui.universe.live.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.makeramen.roundedimageview.RoundedImageView
import com.ruffian.library.widget.RTextView
import com.garmerio.android.R
import com.garmerio.android.common.entity.Entity_UserCenter
import com.garmerio.android.common.util.Go2Utils
import com.garmerio.android.im.event.MessageEvent
import com.garmerio.android.im.utils.EventBusUtils
import com.garmerio.android.ui.activity.find.Activity_GameUserInfo
import com.garmerio.android.ui.im.IMManager
import com.garmerio.android.ui.universe.live.ReportAnchorActivity
import com.garmerio.android.utils.UserInstance
import com.garmerio.android.utils.glide.GlideUtil
import com.garmerio.android.utils.net.OkGoUtil
import com.garmerio.android.utils.net.request.live.Request_ForbidVoice
import com.garmerio.android.utils.net.request.live.Request_RemoveVoice
import com.garmerio.android.utils.net.request.login.Request_myInfo
import com.garmerio.android.utils.net.request.mine.focusUser.FocusUtil
import com.garmerio.android.utils.net.response.OnNetResponseListener

/**
 * Acts as its own click listener and its own follow-result listener, so every button and the
 * follow callback end up in this one instance.
 */
class LiveRoomVoiceMemberFragment : BottomSheetDialogFragment(), View.OnClickListener, FocusUtil.OnFocusListener {

    companion object {
        /**
         * The defaults describe a plain viewer: not anchor, not manager, position -1. The position
         * is only echoed back in the remove-member event, so callers that allow removal should
         * pass the real list index.
         */
        fun newInstance(user: Entity_UserCenter, roomId: String, isAnchor: Boolean = false, position: Int = -1, isManager: Boolean = false): LiveRoomVoiceMemberFragment {
            val fragment = LiveRoomVoiceMemberFragment()
            val bundle = Bundle()
            bundle.putSerializable("user", user)
            bundle.putString("roomId", roomId)
            bundle.putBoolean("isAnchor", isAnchor)
            bundle.putInt("position", position)
            bundle.putBoolean("isManager", isManager)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null until the block posted in onStart has run.
     */
    private var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * applyStatus on this object is flipped after each successful mute request and decides what
     * the next request asks for.
     */
    private var user: Entity_UserCenter? = null

    private var isAnchor = false
    private var isManager = false
    private var position: Int = -1
    /**
     * Empty until onCreateView runs; it is used in both mic requests and in the room info line.
     */
    private var roomId: String = ""

    /**
     * Created in onViewCreated; focus() dereferences it with !!, so clicks must not arrive before
     * that.
     */
    private var focusUtil: FocusUtil? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        with (requireView()) {
            // Posted so the sheet's container is attached before its parent and behavior are read.
            // The parent must use CoordinatorLayout params with a BottomSheetBehavior, or the
            // casts throw.
            post {
                val parent = parent as View
                val params = parent.layoutParams as CoordinatorLayout.LayoutParams
                mBottomSheetBehavior = params.behavior as BottomSheetBehavior<FrameLayout>
                // With hiding turned off, dragging the sheet down cannot slide it out of view.
                mBottomSheetBehavior?.isHideable = false
                parent.setBackgroundColor(Color.TRANSPARENT)
                //背景不变暗
                val attributes = dialog?.window?.attributes
                attributes?.dimAmount = 0f
                // Writing the attributes back is what applies the changed dimAmount to the window.
                dialog?.window?.attributes = attributes
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_live_room_voice_member, container, false)
        // Arguments are read here rather than in onCreate, and onViewCreated relies on user being
        // set by this point.
        user = arguments!!.getSerializable("user") as Entity_UserCenter?
        position = arguments!!.getInt("position")
        // toString turns a missing roomId into the text "null" rather than failing.
        roomId = arguments!!.getString("roomId").toString()
        isManager = arguments!!.getBoolean("isManager")
        isAnchor = arguments!!.getBoolean("isAnchor");
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This first fill uses the passed user; getCenterInfoReq later overwrites the signature
        // with fetched data.
        GlideUtil.setImgByUrl(requireView().findViewById(R.id.img_avatar), user!!.headPortrait)
        requireView().findViewById<RTextView>(R.id.tv_brief).text = user!!.personalSignature
        requireView().findViewById<RTextView>(R.id.tv_title).text = user!!.nickName

        // Branches are checked in order, so anchor wins over manager. Examples: an anchor viewing
        // another member sees remove and mute, and viewing self sees neither. A manager viewing
        // self sees only remove, and an ordinary viewer sees remove only on their own seat.
        when {
            isAnchor && user!!.userId == UserInstance.getInstance().uid -> {
                requireView().findViewById<TextView>(R.id.tv_down_member).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_forbid_member).visibility = View.GONE
            }
            isAnchor && user!!.userId != UserInstance.getInstance().uid -> {
                requireView().findViewById<TextView>(R.id.tv_down_member).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_forbid_member).visibility = View.VISIBLE
                // applyStatus 1 is treated as muted, so the button offers to lift the mute; any
                // other value offers to mute.
                if (user!!.applyStatus == 1) {
                    requireView().findViewById<TextView>(R.id.tv_forbid_member).setText("解除禁言")
                } else {
                    requireView().findViewById<TextView>(R.id.tv_forbid_member).setText("禁言")
                }
            }
            isManager && user!!.userId == UserInstance.getInstance().uid -> {
                requireView().findViewById<TextView>(R.id.tv_down_member).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_forbid_member).visibility = View.GONE
            }
            isManager && user!!.userId != UserInstance.getInstance().uid -> {
                requireView().findViewById<TextView>(R.id.tv_down_member).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_forbid_member).visibility = View.VISIBLE
                if (user!!.applyStatus == 1) {
                    requireView().findViewById<TextView>(R.id.tv_forbid_member).setText("解除禁言")
                } else {
                    requireView().findViewById<TextView>(R.id.tv_forbid_member).setText("禁言")
                }
            }
            else -> {
                // A plain viewer may only leave their own seat; on anyone else's sheet both
                // actions stay hidden.
                if (user!!.userId == UserInstance.getInstance().uid) {
                    requireView().findViewById<TextView>(R.id.tv_down_member).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_forbid_member).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.tv_down_member).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_forbid_member).visibility = View.GONE
                }

            }
        }

        // Listeners are attached even to hidden views, so the role rules above rest only on
        // visibility.
        requireView().findViewById<TextView>(R.id.tv_down_member).setOnClickListener(this)
        requireView().findViewById<RTextView>(R.id.tv_chat).setOnClickListener(this)
        requireView().findViewById<RTextView>(R.id.tv_reward).setOnClickListener(this)
        requireView().findViewById<RTextView>(R.id.tv_attention).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_report_anchor).setOnClickListener(this)
        requireView().findViewById<RoundedImageView>(R.id.img_avatar).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_forbid_member).setOnClickListener(this)

        focusUtil = FocusUtil(context)
        focusUtil!!.setOnFocusListener(this)

        // The profile refresh starts only after all views are filled and wired.
        getCenterInfoReq()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_avatar -> {
                // The profile opens by userId, whereas the mic actions below pass user.id as the
                // mic id.
                Activity_GameUserInfo.open(activity, user?.userId)
            }
            R.id.tv_attention -> {
                focus()
            }
            R.id.tv_chat -> {
                IMManager.startPrivateChat(
                        context,
                        user!!.userId,
                        user!!.nickName
                )
                dismiss()
            }
            R.id.tv_down_member -> {
                downStream(user!!.id)
            }
            R.id.tv_forbid_member -> {
                forbidVoice(user!!.id)
            }
            R.id.tv_reward -> {
                // The reward target goes out as an event for the room screen to handle, and then
                // the sheet closes.
                EventBusUtils.sendMessage(MessageEvent<Any>("live_room_reward_to", user!!.userId))
                dismiss()
            }
            R.id.tv_report_anchor -> {
                Go2Utils.go(activity, ReportAnchorActivity::class.java)
            }
        }
    }

    private fun focus() {
        // The selected state doubles as the already-following flag, set by onFocus or the profile
        // response. A selected button ignores taps, so this sheet never unfollows.
        val textView: RTextView = requireView().findViewById(R.id.tv_attention)
        if (!textView.isSelected()) {
             focusUtil!!.focusUserReq(user?.userId)
        }
    }

    override fun onFocus(focusUtil: FocusUtil?, userId: String?, isFocus: Boolean) {
        // Only a true result changes the button; a false one leaves the text and selection
        // unchanged.
        if (isFocus) {
            requireView().findViewById<RTextView> (R.id.tv_attention).isSelected = true
            requireView().findViewById<RTextView> (R.id.tv_attention).text = "已关注"
        }
    }

    /**
     * 禁言/取消禁言
     */
    private fun forbidVoice(micId:String) {
        val request = Request_ForbidVoice()
        request.micId = micId
        request.roomId = roomId
        // Asks for the opposite of the current state: status "0" when applyStatus is 1, otherwise
        // "1".
        request.status = (if (user!!.applyStatus == 1) "0" else "1")
        OkGoUtil.getInstance().sendRequest(String::class.java, request, object : OnNetResponseListener<String?> {
            override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, entity: String?) {
                if (isSucess) {
                    // The local flag flips only on success, e.g. 0 becomes 1 and the label
                    // switches to lift-mute. On failure nothing changes, so the next tap repeats
                    // the same request.
                    user!!.applyStatus = if (user!!.applyStatus == 1) 0 else 1
                    if (user!!.applyStatus == 1) {
                        requireView().findViewById<TextView>(R.id.tv_forbid_member).setText("解除禁言")
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_forbid_member).setText("禁言")
                    }
                }
            }

            // Failures are silent; the label keeps its last value.
            override fun onResponseFail(code: Int, msg: String?) {}
        })
    }

    private fun downStream(micId: String) {
        // micId is user.id here, not userId.
        val request = Request_RemoveVoice(micId)
        request.micId = micId
        request.roomId = roomId
        // The removal event is posted and the sheet closes only on success.
        OkGoUtil.getInstance().sendRequest(String::class.java, request, object : OnNetResponseListener<String?> {
            override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, entity: String?) {
                if (isSucess) {
                    // Carries the position given at creation, which is -1 if the caller kept the
                    // default.
                    EventBusUtils.sendMessage(MessageEvent<Int>("live_room_remove_member_mic",position))
                    dismiss()
                }
            }

            override fun onResponseFail(code: Int, msg: String?) {}
        })
    }

    /**
     * 获取个人中心信息
     */
    private fun getCenterInfoReq() {
        // The callback can arrive after the sheet has closed, which the view check below handles.
        OkGoUtil.getInstance().sendRequest(Entity_UserCenter::class.java, Request_myInfo(user!!.userId, "basic"), object : OnNetResponseListener<Entity_UserCenter?> {
            override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, centerInfo: Entity_UserCenter?) {
                // Skips all updates when the response arrives after the view is gone, since
                // requireView would throw then.
                if (isSucess && centerInfo != null && this@LiveRoomVoiceMemberFragment.view != null) {
                    requireView().findViewById<RTextView>(R.id.tv_attention).setText(if (centerInfo.isFocus) "已关注" else "关注")
                    // Example: room "123" with 45 fans gives "ID:123 45" followed by the fans
                    // label.
                    requireView().findViewById<RTextView>(R.id.tv_room_info).setText("ID:" + roomId + " " + centerInfo.fansCount + "粉丝")
                    requireView().findViewById<RTextView>(R.id.tv_attention).isSelected = centerInfo.isFocus
                    requireView().findViewById<RTextView>(R.id.tv_brief).setText(centerInfo!!.getPersonalSignature())
                    GlideUtil.setVipLevel(requireView().findViewById(R.id.img_level), centerInfo.memberLevel)
                    // The room is told about the follow only when the anchor flag is set and the
                    // member is already followed.
                    if (centerInfo.isFocus && isAnchor) {
                        EventBusUtils.sendMessage(MessageEvent<Any>("live_room_focus_user"))
                    }
                }
            }

            // On failure the sheet keeps the data filled from the passed user.
            override fun onResponseFail(code: Int, msg: String?) {}
        })
    }
}
