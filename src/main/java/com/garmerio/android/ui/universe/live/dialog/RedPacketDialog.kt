/*
 * Shows one live-room red packet taken from a RedPacketViewModel shared with the host activity.
 * The dialog switches between a cover layout, used before grabbing, and a detail layout that shows
 * the result and the list of recipients. The first value emitted by currentRedPacket is kept, and
 * a detail request then fills in fan status, the anchor name and any earlier result; after that,
 * countTime ticks decide whether the countdown or the grab button is visible. Tapping the start
 * area during the grab phase spins the button and calls viewRedPacket, and a success loads the
 * recipients through setRedPacketDetail. Outcome flags are written back onto the packet object.
 */
package com.garmerio.android.ui.universe.live.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.binaryfork.spanny.Spanny
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RRelativeLayout
import com.garmerio.android.R
import com.garmerio.android.common.entity.Entity_UserCenter
import com.garmerio.android.common.net.BaseResponseT
import com.garmerio.android.entity.live.Entity_RedPacket
import com.garmerio.android.entity.live.Entity_RedPacketDetail
import com.garmerio.android.ui.universe.live.util.RedPacketUtil
import com.garmerio.android.ui.universe.live.viewmodel.RedPacketRepository
import com.garmerio.android.ui.universe.live.viewmodel.RedPacketViewModel
import com.garmerio.android.utils.glide.GlideUtil
import com.garmerio.android.utils.net.response.OnNetResponseListener

class RedPacketDialog : DialogFragment(), View.OnClickListener {
    /**
     * Bound to the `data` list below. Both detail callbacks append to that same list and then call
     * notifyDataSetChanged, so the list has to be changed in place and never replaced with a new
     * instance.
     */
    lateinit var adapter: BaseQuickAdapter<Entity_UserCenter, BaseViewHolder>
    private var data = ArrayList<Entity_UserCenter>()
    private lateinit var layoutCover: LinearLayout
    private lateinit var layoutDetail: LinearLayout
    /**
     * Set only from the first value emitted by currentRedPacket, because the observer ignores
     * later emissions once this is non-null. Every repository call reads its id through !!, so
     * those calls can only run after that first emission.
     */
    private var redPacket: Entity_RedPacket? = null

    /**
     * Holds the spin started by setAnim. Its running state stops a second grab request while one
     * is pending, and both response branches cancel it.
     */
    private var objectAnimator: ObjectAnimator? = null

    /**
     * Obtained with the activity as owner, so the packet and the countdown ticks are the same
     * instances that other users of RedPacketViewModel in that activity see.
     */
    private lateinit var redPacketViewGroup: RedPacketViewModel
    lateinit var redPacketRepository: RedPacketRepository

    interface OnClickListener {
        fun open()
        fun notOpen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the dialog theme. The call sits in onCreate because the style has to be set
        // before the dialog itself is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RedPacketDialog)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.dialog_red_packet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        redPacketRepository = RedPacketRepository()

        val recyclerView = view.findViewById<RecyclerView>(R.id.list)
        val layoutStart = view.findViewById<RelativeLayout>(com.garmerio.android.R.id.ll_start)
        view.findViewById<ImageView>(com.garmerio.android.R.id.img_close).setOnClickListener(this)
        view.findViewById<ImageView>(com.garmerio.android.R.id.img_info).setOnClickListener(this)
        // Tapping the outer container dismisses the dialog. The start area, close icon and info
        // icon have their own listeners that take their taps instead.
        view.findViewById<RelativeLayout>(com.garmerio.android.R.id.container).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        layoutCover = view.findViewById(com.garmerio.android.R.id.ll_cover)
        layoutDetail = view.findViewById(com.garmerio.android.R.id.ll_detail)

        layoutStart.setOnClickListener(this)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // The adapter receives the same `data` instance that the detail callbacks append to.
        adapter = RedPackerAdapter(com.garmerio.android.R.layout.item_red_packet_user, data)
        recyclerView.adapter = adapter
        redPacketViewGroup = ViewModelProvider(activity!!).get(RedPacketViewModel::class.java)
        // Observed with the fragment as lifecycle owner. The null check means a packet already
        // shown is never swapped for a newer emission while this dialog lives.
        redPacketViewGroup.currentRedPacket.observe(this, Observer {
            if (redPacket == null) {
                redPacket = it
                // A packet already marked as recorded opens straight into the detail layout, using
                // the cached success flag and income from an earlier grab, before the detail
                // request has answered.
                if (redPacket!!.isRecord()) {
                    layoutCover.visibility = View.GONE
                    layoutDetail.visibility = View.VISIBLE
                    if (redPacket!!.isRecordSuccess()) {
                        view.findViewById<TextView>(com.garmerio.android.R.id.tv_view_money).setText(redPacket!!.incomeMoney)
                        view.findViewById<LinearLayout>(com.garmerio.android.R.id.ll_money).visibility = View.VISIBLE
                        view.findViewById<TextView>(com.garmerio.android.R.id.tv_income).visibility = View.VISIBLE
                    } else {
                        view.findViewById<TextView>(com.garmerio.android.R.id.tv_income).visibility = View.GONE
                        view.findViewById<LinearLayout>(com.garmerio.android.R.id.ll_money).visibility = View.GONE
                    }

                }
                // Called for every new packet, recorded or not. Its response updates isRoomFans
                // and anchorNickName, which the tick observer and the threshold "2" text depend
                // on.
                getRedPacketDetail()
                GlideUtil.setImgByUrl(view.findViewById<RoundedImageView>(com.garmerio.android.R.id.img_user_large), it.userHeadPortrait)
                GlideUtil.setImgByUrl(view.findViewById<RoundedImageView>(com.garmerio.android.R.id.img_user_small), it.userHeadPortrait)
                view.findViewById<TextView>(com.garmerio.android.R.id.tv_user_name_cover).setText(it.userNickName)
                view.findViewById<TextView>(com.garmerio.android.R.id.tv_user_name_detail).setText(it.userNickName)
            }
        })
        // Runs on every countdown tick. For threshold "3" with isRoomFans false, it hides both the
        // countdown and the grab button and returns early. Until getRedPacketDetail answers,
        // isRoomFans still holds whatever value the packet arrived with.
        redPacketViewGroup.countTime.observe(this, Observer {
            if (redPacket != null) {
                if (redPacket!!.redpacketThreshold == "3") {
                    if (!redPacket!!.isRoomFans) {
                        view.findViewById<LinearLayout>(com.garmerio.android.R.id.ll_count_down).visibility = View.GONE
                        view.findViewById<RRelativeLayout>(R.id.ll_vie).visibility = View.GONE
                        return@Observer
                    }
                }
                if (redPacket!!.inCountDown()) {

                    view.findViewById<TextView>(com.garmerio.android.R.id.tv_packet_label).visibility = View.GONE
                    view.findViewById<RRelativeLayout>(R.id.ll_vie).visibility = View.VISIBLE
                    view.findViewById<LinearLayout>(com.garmerio.android.R.id.ll_count_down).visibility = View.VISIBLE
                    // The number shown is the tick value minus 30, so a tick of 95 is passed to
                    // formatTime as 65. The text format itself comes from
                    // RedPacketUtil.formatTime.
                    view.findViewById<TextView>(com.garmerio.android.R.id.tv_count_down).setText(RedPacketUtil.formatTime(it - 30))
                } else {
                    // Outside the countdown, inVie shows the grab button together with its label.
                    // Any other state hides both the button and the countdown.
                    if (redPacket!!.inVie()) {
                        view.findViewById<RRelativeLayout>(R.id.ll_vie).visibility = View.VISIBLE
                        view.findViewById<TextView>(com.garmerio.android.R.id.tv_packet_label).visibility = View.VISIBLE
                        view.findViewById<LinearLayout>(com.garmerio.android.R.id.ll_count_down).visibility = View.GONE

                    } else {
                        view.findViewById<RRelativeLayout>(R.id.ll_vie).visibility = View.GONE
                        view.findViewById<LinearLayout>(com.garmerio.android.R.id.ll_count_down).visibility = View.GONE
                    }
                }

            }
        })


    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A dim amount of 0 leaves the live room behind the dialog undimmed. The window is sized
        // to full width with wrapped height, and this runs here because the dialog window exists
        // only after onCreateView.
        dialog?.window?.attributes?.dimAmount = 0f
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setWindowAnimations(R.style.LiveRoomInfoDialog)
    }


    private var onClickListener: OnClickListener? = null


    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.garmerio.android.R.id.ll_start -> {
                redPacket?.let {
                    // `isRunning != true` also holds when no animator has been created yet. A tap
                    // made while the spin from an earlier request is still running is therefore
                    // ignored.
                    if (it.inVie() && objectAnimator?.isRunning != true) {
                        view?.findViewById<TextView>(com.garmerio.android.R.id.tv_packet_label)?.visibility = View.GONE
                        view?.findViewById<LinearLayout>(com.garmerio.android.R.id.ll_count_down)?.visibility = View.GONE
                        setAnim()
                        redPacketRepository.viewRedPacket(redPacket!!.id, object : OnNetResponseListener<BaseResponseT<Entity_RedPacket>> {
                            // A failed request stops the spin and hides the grab button. The
                            // context check skips the toast once the fragment is detached.
                            override fun onResponseFail(code: Int, msg: String?) {
                                objectAnimator?.cancel()
                                view?.findViewById<RRelativeLayout>(R.id.ll_vie)?.visibility = View.GONE
                                if (context == null) return
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                            }

                            override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, data: BaseResponseT<Entity_RedPacket>?) {
                                objectAnimator?.cancel()
                                view?.findViewById<RRelativeLayout>(R.id.ll_vie)?.visibility = View.GONE
                                if (isSucess) {
                                    // The flags are written to this dialog's packet, the object
                                    // shared with the ViewModel, so that the dialog, if opened
                                    // again for this packet, starts in the record layout through
                                    // the isRecord check in the observer.
                                    redPacket?.isRecord = true
                                    redPacket?.isSuccess = true
                                    // Fetches the recipient list and the amount, then switches the
                                    // dialog to the detail layout.
                                    setRedPacketDetail()
                                } else {
                                    // A response that was refused keeps its message as errorText
                                    // on the shared packet and shows it in the tip view. The brief
                                    // container is hidden at the same time.
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                                    redPacket?.isSuccess = false
                                    redPacket?.errorText = msg
                                    view?.findViewById<TextView>(com.garmerio.android.R.id.tv_redpacket_tip)?.setText(msg)
                                    view?.findViewById<TextView>(com.garmerio.android.R.id.tv_redpacket_tip)?.visibility = View.VISIBLE
                                    view?.findViewById<RLinearLayout>(com.garmerio.android.R.id.ll_breif_container)?.visibility = View.GONE

                                }


                            }
                        })
                    }
                }
            }
            com.garmerio.android.R.id.img_close -> {
                dismiss()
            }
            com.garmerio.android.R.id.img_info -> {
            }
        }
    }

    /**
     * Runs only after a successful grab. It writes isRecord, isRecordSuccess and incomeMoney onto
     * the shared packet, and these are the values the currentRedPacket observer reads to restore
     * the detail layout when the dialog opens again.
     */
    private fun setRedPacketDetail() {
        redPacketRepository.getRedPacketDetail(redPacket!!.id, object : OnNetResponseListener<BaseResponseT<Entity_RedPacketDetail>> {
            override fun onResponseFail(code: Int, msg: String?) {
                if (context == null) return
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            }

            override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, d: BaseResponseT<Entity_RedPacketDetail>?) {
                if (isSucess) {
                    d?.let {
                        layoutCover.visibility = View.GONE
                        layoutDetail.visibility = View.VISIBLE
                        d.data?.let {
                            // When d.data is null, the layout still switches to detail, but the
                            // list, message and amount stay as they were.
                            val listItem = d.data!!.userList
                            redPacket?.isRecord = true
                            redPacket?.isRecordSuccess = it.isRecordSuccess()
                            view?.findViewById<TextView>(com.garmerio.android.R.id.tv_redpacket_result_breif)?.setText(d.data!!.message)
                            data.addAll(listItem)
                            // Income is cached on the packet only on a successful record, so a
                            // reopened dialog shows the money row only in that case.
                            if (d.data!!.isRecordSuccess()) {
                                val incomeMoney = d.data!!.userRecord.incomeMoney
                                redPacket?.incomeMoney=incomeMoney
                                view?.findViewById<TextView>(com.garmerio.android.R.id.tv_view_money)?.setText(incomeMoney)
                                view?.findViewById<LinearLayout>(com.garmerio.android.R.id.ll_money)?.visibility = View.VISIBLE
                                view?.findViewById<TextView>(com.garmerio.android.R.id.tv_income)?.visibility = View.VISIBLE
                            } else {
                                view?.findViewById<TextView>(com.garmerio.android.R.id.tv_income)?.visibility = View.GONE
                                view?.findViewById<LinearLayout>(com.garmerio.android.R.id.ll_money)?.visibility = View.GONE
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                }


            }
        })

    }

    /**
     * Called as soon as the packet arrives. A recorded packet gets the detail layout filled in.
     * Otherwise the cover is set up by redpacketThreshold: "1" shows no brief, "2" shows a follow
     * line with the anchor name, "3" allows only fans, and "4" shows redpacketDesc. Any other
     * value keeps the label that was set just before the switch.
     */
    private fun getRedPacketDetail() {
        redPacketRepository.getRedPacketDetail(redPacket!!.id, object : OnNetResponseListener<BaseResponseT<Entity_RedPacketDetail>> {
            override fun onResponseFail(code: Int, msg: String?) {
                if (context==null)return
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            }

            override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, d: BaseResponseT<Entity_RedPacketDetail>?) {
                if (isSucess) {
                    d?.let {
                        // Reads d.data through !!, so a successful response that carries no data
                        // throws here.
                        redPacket?.isRoomFans = d.data!!.isRoomFans
                        // Becomes null when either data or redpacketRule is missing. The "2"
                        // branch below appends this value to its brief text.
                        redPacket?.anchorNickName = d.data?.run {
                            redpacketRule?.run {
                                nickName
                            }
                        }
                        if (d.data!!.isRecord) {
                            layoutCover.visibility = View.GONE
                            layoutDetail.visibility = View.VISIBLE
                            redPacket?.isRecord = true
                            view?.findViewById<TextView>(com.garmerio.android.R.id.tv_redpacket_result_breif)?.setText(d.data!!.message)
                            // The amount text is set for both outcomes, but its row is visible
                            // only when isRecordSuccess holds.
                            val listItem = d.data!!.userList
                            data.addAll(listItem)
                            adapter.notifyDataSetChanged()
                            view?.findViewById<TextView>(com.garmerio.android.R.id.tv_view_money)?.setText(d.data!!.userRecord.incomeMoney)
                            view?.findViewById<TextView>(com.garmerio.android.R.id.tv_redpacket_result_breif)?.setText(d.data!!.message)

                            if (d.data!!.isRecordSuccess()) {
                                view?.findViewById<LinearLayout>(com.garmerio.android.R.id.ll_money)?.visibility = View.VISIBLE
                                view?.findViewById<TextView>(com.garmerio.android.R.id.tv_income)?.visibility = View.VISIBLE
                            } else {
                                view?.findViewById<LinearLayout>(com.garmerio.android.R.id.ll_money)?.visibility = View.GONE
                                view?.findViewById<TextView>(com.garmerio.android.R.id.tv_income)?.visibility = View.GONE
                            }
                        } else {
                            layoutCover.visibility = View.VISIBLE
                            layoutDetail.visibility = View.GONE
                            // Sets the default label and size first. Threshold "2" then replaces
                            // the label text, while keeping the size set here.
                            view?.findViewById<TextView>(com.garmerio.android.R.id.tv_packet_label)?.setText("抢红包")
                            view?.findViewById<TextView>(com.garmerio.android.R.id.tv_packet_label)?.setTextSize(18f)
                            when (d.data?.redpacketRule?.redpacketThreshold) {
                                "1" -> {
                                    view?.findViewById<RLinearLayout>(R.id.ll_breif_container)?.visibility = View.GONE
                                }
                                "2" -> {
                                    view?.findViewById<RLinearLayout>(R.id.ll_breif_container)?.visibility = View.VISIBLE
                                    // Builds a two-colour string: the fixed prefix in a pale tint,
                                    // then the anchor name in white.
                                    val result = Spanny().append("关注主播:", ForegroundColorSpan(Color.parseColor("#ffcdd2")))
                                            .append(redPacket!!.anchorNickName, ForegroundColorSpan(Color.parseColor("#ffffff")))
                                    view?.findViewById<TextView>(com.garmerio.android.R.id.tv_redpacket_breif)?.setText(result)
                                    view?.findViewById<TextView>(com.garmerio.android.R.id.tv_packet_label)?.setText("关注并\n抢红包")

                                }
                                "3" -> {
                                    view?.findViewById<RLinearLayout>(R.id.ll_breif_container)?.visibility = View.GONE
                                    // Fans keep the grab button. Non-fans lose it, see the tip
                                    // text, and get the disabled background, which is set through
                                    // the RRelativeLayout helper.
                                    if (d.data!!.isRoomFans){
                                        view?.findViewById<RRelativeLayout>(R.id.ll_vie)?.visibility=View.VISIBLE
                                    }else{
                                        view?.findViewById<RRelativeLayout>(R.id.ll_vie)?.visibility=View.GONE
                                        view?.findViewById<TextView>(R.id.tv_redpacket_tip)?.visibility=View.VISIBLE
                                        view?.findViewById<TextView>(R.id.tv_redpacket_tip)?.text="你不是粉丝团成员\n无法抢此红包"
                                        view?.findViewById<RRelativeLayout>(R.id.ll_bg)?.helper?.setBackgroundDrawableNormal(resources.getDrawable(R.mipmap.ic_live_bg_redbag_disable))
                                    }

                                }
                                "4" -> {
                                    view?.findViewById<RLinearLayout>(R.id.ll_breif_container)?.visibility = View.VISIBLE
                                    // Same two-colour layout as threshold "2", but the white part
                                    // is the packet's redpacketDesc.
                                    val result = Spanny().append("发送弹幕:", ForegroundColorSpan(Color.parseColor("#ffcdd2")))
                                            .append(redPacket!!.redpacketDesc, ForegroundColorSpan(Color.parseColor("#ffffff")))
                                    view?.findViewById<TextView>(com.garmerio.android.R.id.tv_redpacket_breif)?.setText(result)
                                    view?.findViewById<TextView>(com.garmerio.android.R.id.tv_packet_label)?.setText("抢红包")
                                    view?.findViewById<TextView>(com.garmerio.android.R.id.tv_packet_label)?.setTextSize(18f)
                                }
                                else -> {}
                            }


                        }
                    }

                }


            }
        })
    }

    /**
     * Each call creates a new animator and replaces the stored reference. It turns ll_vie around
     * the Y axis once every 900 ms and repeats until one of the viewRedPacket callbacks cancels
     * it.
     */
    private fun setAnim() {
        objectAnimator = ObjectAnimator.ofFloat(view?.findViewById<RRelativeLayout>(R.id.ll_vie), "rotationY", 0f, 360f)
        objectAnimator?.repeatCount = ValueAnimator.INFINITE
        objectAnimator?.duration = 900
        objectAnimator?.start()

    }


    /**
     * Binds each recipient's nickname, amount and avatar. The avatar view id comes from the
     * com.garmerio.android.im resource class, not from the app's own R.
     */
    class RedPackerAdapter(layoutResId: Int, data: MutableList<Entity_UserCenter>?) : BaseQuickAdapter<Entity_UserCenter, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: Entity_UserCenter) {
            holder.setText(com.garmerio.android.R.id.tv_nickname, item.nickName)
                    .setText(com.garmerio.android.R.id.tv_coin, item.incomeMoney)

            GlideUtil.setImgByUrl(holder.getView<ImageView>(com.garmerio.android.im.R.id.img_avatar), item.headPortrait)


        }
    }
}
