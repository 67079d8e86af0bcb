/*
 * Dialog that shows a red packet chat message. It reads the Message from the "data" argument,
 * whose content must be a RedPacketMessage, and fills in the anchor's avatar and nickname. Tapping
 * the outer container dismisses it. Tapping the image starts an endless spin, sends a view request
 * through the repository and schedules a handler task that closes the dialog after 3000 ms and
 * opens RedPacketCreateActivity for that packet. The handler and animator are shared across
 * onClick, setAnim and onDestroyView, which clears the handler and cancels the animator so no
 * pending task runs after the view is gone.
 */
package com.garmerio.android.ui.universe.live.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.makeramen.roundedimageview.RoundedImageView
import com.ruffian.library.widget.RRelativeLayout
import com.garmerio.android.R
import com.garmerio.android.common.util.Go2Utils
import com.garmerio.android.entity.live.Entity_RedPacket
import com.garmerio.android.ui.im.RedPacketMessage
import com.garmerio.android.ui.universe.live.RedPacketCreateActivity
import com.garmerio.android.ui.universe.live.viewmodel.RedPacketRepository
import com.garmerio.android.utils.glide.GlideUtil
import com.garmerio.android.utils.net.response.OnNetResponseListener
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class RedPacketPrimaryDialog : DialogFragment(), View.OnClickListener {

    private var layoutCover: LinearLayout? = null

    private lateinit var message: Message

    private var objectAnimator: ObjectAnimator? = null

    private var redPacket: Entity_RedPacket? = null

    private var onClickListener: OnClickListener? = null

    /**
     * No-argument Handler, bound to the looper of the thread that constructs the fragment. The
     * only task posted to it is the delayed navigation in onClick.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Set in onCreate because the style must be in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RedPacketDialog)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_red_packet_primary, container, false)
    }

    private lateinit var redPacketRepository: RedPacketRepository

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        redPacketRepository = RedPacketRepository()
        val data = requireArguments().getParcelable<Message>("data")
        message = data!!
        // The dialog only supports messages whose content is a RedPacketMessage, and any other
        // content throws here.
        val messageContent = message.content as RedPacketMessage

        requireView().findViewById<View>(R.id.container).setOnClickListener {
            dismiss()
        }
        layoutCover = view.findViewById(R.id.ll_cover) as LinearLayout

        requireView().findViewById<View>(R.id.img_vie).setOnClickListener(this)
        // Writes a fixed extra string onto the stored message by its id. Both callbacks ignore the
        // outcome, so a failure here does not affect the dialog.
        RongIMClient.getInstance().setMessageExtra(
            message.messageId,
            "1111111111111",
            object : RongIMClient.ResultCallback<Boolean>() {
                override fun onSuccess(result: Boolean?) {
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                }

            })
        GlideUtil.setImgByUrl(
            requireView().findViewById<View>(R.id.img_user_large) as RoundedImageView,
            messageContent.redPacket.anchorHeadPortrait
        )
        (requireView().findViewById<View>(R.id.tv_user_name_cover) as TextView).text =
            messageContent.redPacket.anchorNickName
        val rRelativeLayout = requireView().findViewById<View>(R.id.ll_bg) as RRelativeLayout
        // The packet background always starts with the disabled drawable.
        rRelativeLayout.helper.setBackgroundDrawableNormal(
            resources.getDrawable(R.mipmap.ic_live_bg_redbag_disable)
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Turns off dimming behind the window, uses the full screen width with a height that fits
        // the content, and applies the LiveRoomInfoDialog enter and exit animations.
        dialog?.window?.attributes?.dimAmount = 0.0f
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setWindowAnimations(R.style.LiveRoomInfoDialog)
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_vie -> {
                // A tap while the image spins is the same opening, so it is not sent again.
                if (objectAnimator?.isRunning == true) return
                setAnim()
                // The packet id is read before the delay so the posted block can pass it to the
                // detail screen.
                val packetId = (message.content as RedPacketMessage).redPacket.id
                redPacketRepository.viewRedPacket(packetId, object :
                    OnNetResponseListener<Any> {
                    override fun onResponseSucess(
                        isSucess: Boolean,
                        code: Int,
                        msg: String?,
                        `object`: Any?
                    ) {
                    }

                    override fun onResponseFail(code: Int, msg: String?) {
                    }
                })
                // After 3000 ms the spin stops, the dialog closes, and the detail screen opens
                // with isDetail=true and type 3. This happens whatever the request returns, unless
                // the dialog is closed first.
                handler.postDelayed({
                    objectAnimator?.cancel()
                    // Allowing state loss lets the dismissal go through even if the host has
                    // already saved its state by the time the 3000 ms have passed.
                    dismissAllowingStateLoss()
                    val bundle = Bundle()
                    bundle.putBoolean("isDetail", true)
                    bundle.putInt("type", 3)
                    bundle.putString("id", packetId)
                    Go2Utils.go(context, RedPacketCreateActivity::class.java, bundle)
                }, 3000)
                // Shows an expiry toast only when redPacket is set and its isValid is false.
                if (redPacket != null) {
                    if (!redPacket!!.isValid) {
                        Toast.makeText(context, "红包已过期", Toast.LENGTH_SHORT).show()
                    }
                }

            }
        }
    }

    override fun onDestroyView() {
        // Passing null drops every pending message and callback on this handler, so the delayed
        // dismissal and navigation cannot run on a destroyed view.
        handler.removeCallbacksAndMessages(null)
        objectAnimator?.cancel()
        super.onDestroyView()
    }

    private fun setAnim() {

        // One full turn around the Y axis every 900 ms, repeating until the delayed block or
        // onDestroyView cancels it.
        objectAnimator = ObjectAnimator.ofFloat(requireView().findViewById<View>(R.id.img_vie), "rotationY", 0f, 360f)
        objectAnimator?.repeatCount = ObjectAnimator.INFINITE
        objectAnimator?.duration = 900
        objectAnimator?.start()

    }

    interface OnClickListener {
        fun open()
        fun notOpen()
    }
}
