/*
 * Shows an undimmed info card for a live room's anchor and routes its buttons to the anchor's
 * profile, a private chat, a follow toggle and the anchor report screen. The dialog and its views
 * are built once in init, so one instance can be shown again and again. show() stores the room
 * entities that every click handler reads, so it must run before any click. Follow requests go
 * through FocusUtil, and its onFocus callback updates the button, writes the result back into
 * Entity_Room_Info and passes it to the caller's FocusChangeListener.
 */
package com.garmerio.android.ui.universe.live.dialog

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.makeramen.roundedimageview.RoundedImageView
import com.garmerio.android.R
import com.garmerio.android.common.util.Go2Utils
import com.garmerio.android.entity.live.Entity_Room
import com.garmerio.android.entity.live.Entity_Room_Info
import com.garmerio.android.ui.activity.find.Activity_GameUserInfo
import com.garmerio.android.ui.im.IMManager
import com.garmerio.android.ui.universe.live.ReportAnchorActivity
import com.garmerio.android.utils.glide.GlideUtil
import com.garmerio.android.utils.net.request.mine.focusUser.FocusUtil

class LiveRoomDialog(private val activity: Activity) : View.OnClickListener, FocusUtil.OnFocusListener {
    lateinit var dialog: MaterialDialog
    private var focusUtils: FocusUtil? = null

    var roomImage: RoundedImageView? = null
    var roomName: TextView? = null
    var roomId: TextView? = null
    var roomInfo: TextView? = null
    var reportRoom: TextView? = null// 举报房间
    var collectRoom: TextView? = null// 私信
    var shareRoom: TextView? = null// 关注
    var tvReportAnchor: TextView? = null// 举报主播


    private var entityRoom: Entity_Room? = null
    private var entityRoomInfo: Entity_Room_Info? = null

    interface FocusChangeListener {
        fun focus(isFocus: Boolean)
    }

    private var focusChangeListener: FocusChangeListener? = null


    init {

        dialog = MaterialDialog(activity).apply {
            // This dialog is registered as FocusUtil's listener, so request results come back
            // through onFocus.
            focusUtils = FocusUtil(this@LiveRoomDialog.activity)
            focusUtils?.setOnFocusListener(this@LiveRoomDialog)
            customView(R.layout.dialog_live_room_info, null, false, true, false, false)
            window?.setWindowAnimations(R.style.LiveRoomInfoDialog)
            cornerRadius(10F)
            // Setting the dim amount to zero and clearing FLAG_DIM_BEHIND leaves the screen behind
            // the card undimmed; the edited attributes are assigned back to the window.
            window?.run {
                val layoutParams = attributes
                layoutParams?.dimAmount = 0F
                layoutParams?.systemUiVisibility = 0
                attributes = layoutParams
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }

            roomImage = findViewById(R.id.img_room_anchor)
            roomName = findViewById(R.id.tv_room_name)
            roomId = findViewById(R.id.tv_room_id)
            roomInfo = findViewById(R.id.tv_room_info)

            reportRoom = findViewById(R.id.tv_report_room)// 举报房间
            collectRoom = findViewById(R.id.tv_collect_room)// 私信
            shareRoom = findViewById(R.id.tv_share_room)// 关注
            tvReportAnchor = findViewById(R.id.tv_report_anchor)// 举报主播

            reportRoom?.setOnClickListener(this@LiveRoomDialog)
            collectRoom?.setOnClickListener(this@LiveRoomDialog)
            shareRoom?.setOnClickListener(this@LiveRoomDialog)
            roomImage?.setOnClickListener(this@LiveRoomDialog)
            tvReportAnchor?.setOnClickListener(this@LiveRoomDialog)

        }
    }

    /**
     * entityRoomInfo may be null: the name and avatar then get null, and the follow button shows
     * the not-followed state. The listener is stored only after the dialog is shown.
     */
    fun show(entityRoom: Entity_Room, entityRoomInfo: Entity_Room_Info?, focusChangeListener: FocusChangeListener) {
        this.entityRoom = entityRoom
        this.entityRoomInfo = entityRoomInfo


        GlideUtil.setImgByUrl(roomImage, entityRoomInfo?.livUser?.headPortrait)
        roomName?.text = entityRoomInfo?.livUser?.nickName
        roomId?.text = "ID: ${entityRoom.id}"
        roomInfo?.text = entityRoom.title


        dialog.show()

        // isAttent "0" means followed. Any other value, including null info, gives an unselected
        // button with the +关注 label.
        shareRoom?.isSelected = entityRoomInfo?.isAttent.equals("0")
        shareRoom?.text = if (entityRoomInfo?.isAttent.equals("0")) "已关注" else "+关注"

        this.focusChangeListener = focusChangeListener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both the report-room text and the avatar close the dialog and open the anchor's user
            // info page.
            R.id.tv_report_room, R.id.img_room_anchor -> {

                dialog.dismiss()
                Activity_GameUserInfo.open(activity, entityRoom?.userId)
            }

            R.id.tv_collect_room -> {

                dialog.dismiss()
                IMManager.startPrivateChat(
                    activity,
                    entityRoom?.userId,
                    entityRoom?.userName
                )
            }
            // The dialog stays open here. If isAttent is "1" a follow is sent; anything else sends
            // a cancel. The button changes only when onFocus reports back.
            R.id.tv_share_room -> {
                val userId = entityRoom?.userId

                if (entityRoomInfo?.isAttent.equals("1")) {
                    focusUtils?.focusUserReq(userId)
                } else {
                    focusUtils?.cancelFocusReq(userId)
                }
            }
            R.id.tv_report_anchor -> {

                dialog.dismiss()
                Go2Utils.go(activity, ReportAnchorActivity::class.java)
            }
        }
    }

    /**
     * The stored flag is flipped to match the result, so the next tap sends the opposite request.
     * For example, isFocus true stores "0", and the next tap cancels.
     */
    override fun onFocus(focusUtil: FocusUtil?, userId: String?, isFocus: Boolean) {
        shareRoom?.isSelected = isFocus
        shareRoom?.text = if (isFocus) "已关注" else "+关注"
        entityRoomInfo?.isAttent = if (isFocus) "0" else "1"
        focusChangeListener?.run { focus(isFocus) }
    }
}
