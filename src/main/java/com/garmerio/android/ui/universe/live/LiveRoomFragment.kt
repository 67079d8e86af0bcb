/*
 * Runs one live room screen: a video stream, a horizontal audience strip, a chat list, gift
 * animations, and follow, praise and reward actions. The room list and index come from the
 * arguments that newInstance stores. initData wires the views and helpers once the view exists,
 * and each onResume asks the server for room info and the gift list; setRoomInfo then fills the
 * views and starts playback. Chat arrives as EventBus events that append messages, play gift
 * effects and drive auto-scrolling, and these events are dropped while paused. onPause clears the
 * lists, and onDestroy sends the leave-room request and releases the player, bus registration and
 * height listener.
 */
package com.garmerio.android.ui.universe.live

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import atech.com.heartfloat.HeartFloatLayout

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.lb.auto_fit_textview.AutoResizeTextView
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import com.garmerio.android.R
import com.garmerio.android.common.entity.Entity_UserCenter
import com.garmerio.android.entity.dynamic.Entity_Gift
import com.garmerio.android.entity.live.Entity_Room
import com.garmerio.android.entity.live.Entity_Room_Info
import com.garmerio.android.entity.live.LiveRoomMessage
import com.garmerio.android.im.event.MessageEvent
import com.garmerio.android.im.utils.EventBusUtils
import com.garmerio.android.ui.popwindows.reward.Pop_Reward
import com.garmerio.android.ui.universe.live.adapter.LiveRoomAudienceAdapter
import com.garmerio.android.ui.universe.live.adapter.LiveRoomMessageAdapter
import com.garmerio.android.ui.universe.live.dialog.LiveRoomDialog
import com.garmerio.android.ui.universe.live.dialog.LiveRoomOnlineUserFragment
import com.garmerio.android.ui.universe.live.dialog.LiveRoomRankingFragment
import com.garmerio.android.ui.universe.live.dialog.OpenFloatWindowDialog
import com.garmerio.android.ui.universe.live.util.MessageUtils
import com.garmerio.android.utils.HeightProvider
import com.garmerio.android.utils.glide.GlideUtil
import com.garmerio.android.utils.net.OkGoUtil
import com.garmerio.android.utils.net.request.dynamic.Request_rewardGiftList
import com.garmerio.android.utils.net.request.live.Request_Leave_LiveRoom
import com.garmerio.android.utils.net.request.live.Request_LiveRoomInfo
import com.garmerio.android.utils.net.request.live.Request_LiveRoomSendPraise
import com.garmerio.android.utils.net.request.live.Request_SendRoomMessage
import com.garmerio.android.utils.net.request.mine.focusUser.FocusUtil
import com.garmerio.android.utils.net.response.OnNetResponseListener
import com.garmerio.android.view.AutoScrollLayoutManager
import com.garmerio.android.view.GiftControl
import com.garmerio.android.view.GiftModel
import com.garmerio.android.view.VideoPlayer

import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveRoomFragment : Fragment(), View.OnClickListener, OnItemClickListener, FocusUtil.OnFocusListener {

    /**
     * Shares the liveAudiences list with the horizontal audience RecyclerView. It is created in
     * initData, so initData must run before onPause, which notifies it.
     */
    private lateinit var audienceAdapter: LiveRoomAudienceAdapter

    private lateinit var liveRoomMessageAdapter: LiveRoomMessageAdapter

    /**
     * Lays out the chat list. The scroll listener and onEventMessage both cast the chat list's
     * layout manager to LinearLayoutManager, so whatever is set here has to pass that cast.
     */
    private lateinit var messageLayoutManager: AutoScrollLayoutManager

    /**
     * Starts as entityRooms[index] and is replaced by the liveRoom of every successful room-info
     * reply. Its id keys every request this fragment sends, and its userId is the target of follow
     * and reward.
     */
    lateinit var entityRoom: Entity_Room

    /**
     * Holds the last successful room-info reply and stays null until one arrives. The follow
     * button and onFocus read and write its isAttent flag, where "1" means followed.
     */
    private var entityRoomInfo: Entity_Room_Info? = null

    lateinit var entityRooms: ArrayList<Entity_Room>

    /**
     * Calls back with a height. A positive value shows the input bar, and zero hides it.
     * onConfigurationChanged dismisses it and builds a new one.
     */
    private var heightProvider: HeightProvider? = null

    /**
     * Takes GiftModel entries from addGift and shows them inside ll_gift, set up with the count 3
     * in initData.
     */
    var giftControl: GiftControl? = null

    var roomId: String? = null

    /**
     * Selects the room out of entityRooms. It is read from the "index" argument, and Bundle.getInt
     * returns 0 when the single-room factory left that key out.
     */
    var index = 0

    private var focusUtil: FocusUtil? = null

    /**
     * True when the most recent onScrolled moved the chat content with a positive dy. initRoom
     * resets it to false on every resume.
     */
    private var isSlidingToLast = false

    /**
     * Owned in place by audienceAdapter. Only its contents are changed, each change followed by
     * notifyDataSetChanged, so the adapter keeps seeing the same list.
     */
    private var liveAudiences = ArrayList<Entity_UserCenter>()

    /**
     * The chat backing list shared with liveRoomMessageAdapter. onEventMessage appends to it and
     * onPause empties it.
     */
    private var liveMessages = ArrayList<LiveRoomMessage>()

    /**
     * Set in onAttach by casting the context, so the host must be an Activity. Dialogs, popups and
     * finish() all go through it.
     */
    lateinit var activity: Activity
    lateinit var liveRoomDialog: LiveRoomDialog

    /**
     * Null until the gift list reply arrives. The gift button uses that null to choose between
     * fetching the list and opening the popup.
     */
    var giftList: List<Entity_Gift>? = null

    /**
     * Created lazily, in either the gift-list reply or the gift click, whichever comes first. It
     * is bound to the room id and the anchor's userId at creation.
     */
    protected var pop_reward: Pop_Reward? = null

    /**
     * Decides whether each new message scrolls the chat to its end. It is cleared when the user
     * leaves the list resting away from the bottom, and set again by the new-message tip or by
     * resting at the end.
     */
    private var autoScroll = true
    /**
     * Starts true, so events that arrive before the first onResume are ignored.
     */
    private var isPause = true

    /**
     * Offers the user a choice when overlay permission is missing. open() goes to showFloatWindow,
     * and notOpen() finishes the activity.
     */
    private lateinit var openFloatDialog: OpenFloatWindowDialog

    /**
     * Both factories store a list under "data". The single-room one wraps the room in a
     * one-element list and sets no "index", so initData reads index 0.
     */
    companion object {
        fun newInstance(entityRoom: Entity_Room): LiveRoomFragment {
            val args = Bundle()
            val fragment = LiveRoomFragment()
            args.putSerializable("data", arrayListOf(entityRoom))
            fragment.arguments = args
            return fragment
        }

        fun newInstance(entityRooms: ArrayList<Entity_Room>, index: Int): LiveRoomFragment {
            val args = Bundle()
            val fragment = LiveRoomFragment()
            args.putSerializable("data", entityRooms)
            args.putInt("index", index)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Registers with the event bus here and unregisters in onDestroy, so messages reach
     * onEventMessage for the fragment's whole lifetime. onEventMessage filters them with isPause.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_live_room, container, false)
    }

    /**
     * Pads the status bar area above the container, then runs initData. initData has to run here
     * because it uses requireView throughout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this)
            .titleBarMarginTop(requireView().findViewById<LinearLayout>(R.id.container)).init()
        initData()
    }

    /**
     * Throws if the fragment was built without arguments, so instances must come from newInstance.
     * The "data" value is cast without a check to a list of rooms.
     */
    fun initData() {
        entityRooms = arguments!!.getSerializable("data") as ArrayList<Entity_Room>
        index = arguments!!.getInt("index")
        entityRoom = entityRooms[index]
        audienceAdapter =
            LiveRoomAudienceAdapter(R.layout.item_live_room_audience_horizontal, liveAudiences)
        requireView().findViewById<RecyclerView>(R.id.rv_audience_list).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_audience_list).adapter = audienceAdapter
        audienceAdapter.setOnItemClickListener(this)

        liveRoomMessageAdapter = LiveRoomMessageAdapter(liveMessages)
        messageLayoutManager = AutoScrollLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_message_list).layoutManager =
            messageLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_message_list).adapter =
            liveRoomMessageAdapter

        requireView().findViewById<RelativeLayout>(R.id.ly_gift).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_live_ranking).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_room_info).setOnClickListener(this)
        requireView().findViewById<RoundedImageView>(R.id.img_live_anchor).setOnClickListener(this)
        requireView().findViewById<RTextView>(R.id.tv_message_box).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.tv_send_message).setOnClickListener(this)
        requireView().findViewById<AutoResizeTextView>(R.id.tv_user_count).setOnClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_audience_list).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.ly_bottom).setOnClickListener(this)
        requireView().findViewById<RTextView>(R.id.tv_new_message_tip).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.img_close_page).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.img_love_star).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.img_full_screen).setOnClickListener(this)
        requireView().findViewById<RTextView>(R.id.tv_attention).setOnClickListener(this)
        focusUtil = FocusUtil(activity).apply {
            setOnFocusListener(this@LiveRoomFragment)
        }
        giftControl = GiftControl(activity).apply {
            setGiftLayout(requireView().findViewById<LinearLayout>(R.id.ll_gift), 3)
        }
        // A positive height shows the bottom bar and the message box and lifts the message box by
        // that many pixels. For example, 800 gives translationY -800. Zero or less hides both and
        // puts the box back at 0.
        heightProvider = HeightProvider(activity).init().setHeightListener(object : HeightProvider.HeightListener {
            override fun onHeightChanged(height: Int) {
                if (height > 0) {
                    requireView().findViewById<RelativeLayout>(R.id.ly_bottom).visibility =
                        View.VISIBLE
                    requireView().findViewById<RLinearLayout>(R.id.ly_message).visibility =
                        View.VISIBLE
                    requireView().findViewById<RLinearLayout>(R.id.ly_message).translationY =
                        -height.toFloat()
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.ly_bottom).visibility =
                        View.GONE
                    requireView().findViewById<RLinearLayout>(R.id.ly_message).visibility =
                        View.GONE
                    requireView().findViewById<RLinearLayout>(R.id.ly_message).translationY = 0f
                }
            }
        })

        liveRoomDialog = LiveRoomDialog(activity)
        // Hooks the float-window dialog's two buttons to this fragment's exit paths.
        openFloatDialog = OpenFloatWindowDialog(activity).apply {
            setOnClickListener(object : OpenFloatWindowDialog.OnClickListener {
                override fun open() {
                    showFloatWindow()
                }

                override fun notOpen() {
                    this@LiveRoomFragment.activity.finish()
                }
            })
        }
    }

    /**
     * Loads the room again on every resume, and only then lets events through. Returning from the
     * background refetches info and gifts and rebuilds the cleared lists.
     */
    override fun onResume() {
        super.onResume()
        initRoom()
        isPause = false
    }

    /**
     * Pauses the video and drops all chat and audience rows. Clearing here keeps the addAll in
     * setRoomInfo from stacking a second copy of the audience after the next onResume.
     */
    override fun onPause() {
        super.onPause()
        isPause = true
        requireView().findViewById<VideoPlayer>(R.id.view_video_player).pause()
        liveMessages.clear()
        liveAudiences.clear()
        audienceAdapter.notifyDataSetChanged()
        liveRoomMessageAdapter.notifyDataSetChanged()
    }

    /**
     * Resets scroll tracking so the first messages after a resume scroll into view. It then starts
     * the room-info and gift-list requests, which do not depend on each other.
     */
    private fun initRoom() {
        entityRoom.id
        entityRoom.title
        isSlidingToLast = false
        autoScroll = true
        fetchRoomInfo()
        rewardGiftListReq()
    }

    /**
     * Runs only with a successful reply while the view exists. It swaps entityRoom for the
     * server's copy so that later requests use that id, fills the header, counts and follow label,
     * sets the stream path and starts playback last.
     */
    private fun setRoomInfo(entityRoomInfo: Entity_Room_Info) {
        entityRoom = entityRoomInfo.liveRoom
        GlideUtil.setImgByUrl(
            requireView().findViewById<RoundedImageView>(R.id.img_live_anchor),
            entityRoomInfo.userInfoAccount.headPortrait
        )
        requireView().findViewById<TextView>(R.id.tv_live_anchor_name).text = entityRoom.title
        requireView().findViewById<TextView>(R.id.tv_live_anchor_id).text = "ID: ${entityRoom.id}"
        requireView().findViewById<TextView>(R.id.tv_live_anchor_name).text = entityRoom.title
        requireView().findViewById<RTextView>(R.id.tv_attention).text =
            if (TextUtils.equals(entityRoomInfo.isAttent, "1")) "已关注" else "关注"

        // Appends to the existing audience list. onPause is what empties it between visits.
        liveAudiences.addAll(entityRoomInfo.userList)
        audienceAdapter.notifyDataSetChanged()
        liveRoomMessageAdapter.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.tv_contribute_ranking).text =
            "贡献榜 ${entityRoomInfo.totalMoney}"
        requireView().findViewById<AutoResizeTextView>(R.id.tv_user_count).text =
            "${entityRoomInfo.peopleNum}"
        requireView().findViewById<VideoPlayer>(R.id.view_video_player)
            .setVideoPath(entityRoom.liveUrlHd)
        requireView().findViewById<RecyclerView>(R.id.rv_message_list)
            .addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Records only the direction of the latest scroll step. onScrollStateChanged
                    // reads it once the list settles.
                    isSlidingToLast = dy > 0

                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val layoutManager: LinearLayoutManager =
                        recyclerView.getLayoutManager() as LinearLayoutManager
                    // 只有LinearLayoutManager才有查找第一个和最后一个可见view位置的方法
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                        val itemCount = layoutManager.getItemCount()
                        // Auto-scroll turns back on only when the list rests with its last row
                        // fully visible after a downward scroll. For example, with 20 messages,
                        // resting on row 19 after dy > 0 hides the tip and sets autoScroll.
                        // Resting on row 15, or reaching the end by any other motion, leaves it
                        // off.
                        if (lastItemPosition == (itemCount - 1) && isSlidingToLast) {
                            requireView().findViewById<RTextView>(R.id.tv_new_message_tip).visibility =
                                View.GONE
                            autoScroll = true
                        } else {
                            autoScroll = false
                        }
                    }
                }
            })
        requireView().findViewById<VideoPlayer>(R.id.view_video_player).start()
    }

    /**
     * Posts the typed text with the room id. Both the reply and any failure are ignored.
     */
    private fun sendMessage(message: String) {
        OkGoUtil.getInstance()
            .sendRequest(String::class.java,
                Request_SendRoomMessage(entityRoom.id.toString(), message),
                object : OnNetResponseListener<String> {
                    override fun onResponseSucess(
                        isSucess: Boolean, code: Int, msg: String?, t: String?
                    ) {

                    }

                    override fun onResponseFail(code: Int, msg: String?) {

                    }

                })
    }

    /**
     * Requests info for the current entityRoom id and hands a usable reply to setRoomInfo.
     */
    private fun fetchRoomInfo() {
        OkGoUtil.getInstance()
            .sendRequest(Entity_Room_Info::class.java,
                Request_LiveRoomInfo(entityRoom.id.toString()),
                object : OnNetResponseListener<Entity_Room_Info> {
                    override fun onResponseSucess(
                        isSucess: Boolean, code: Int, msg: String?, t: Entity_Room_Info?
                    ) {
                        // A failed or empty reply leaves the previous info and views as they were,
                        // and so does a reply that comes after the view is gone.
                        if (isSucess && t != null && view != null) {
                            entityRoomInfo = t
                            setRoomInfo(t)
                        }
                    }

                    override fun onResponseFail(code: Int, msg: String?) {

                    }

                })
    }

    /**
     * Sends the leave request for the current room id. Nothing waits on the outcome.
     */
    private fun leaveRoom() {
        OkGoUtil.getInstance()
            .sendRequest(String::class.java, Request_Leave_LiveRoom(entityRoom.id.toString()),
                object : OnNetResponseListener<String> {
                    override fun onResponseSucess(
                        isSucess: Boolean, code: Int, msg: String?, t: String?
                    ) {

                    }

                    override fun onResponseFail(code: Int, msg: String?) {

                    }

                })
    }

    /**
     * Sends one praise per tap for the current room. The reply is not used.
     */
    private fun sendPraise() {
        OkGoUtil.getInstance().sendRequest(
            String::class.java,
            Request_LiveRoomSendPraise(entityRoom.id.toString()),
            object : OnNetResponseListener<String> {
                override fun onResponseSucess(
                    isSucess: Boolean,
                    code: Int,
                    msg: String?,
                    t: String?
                ) {

                }

                override fun onResponseFail(code: Int, msg: String?) {

                }
            })
    }

    /**
     * A successful reply creates the reward popup if it does not exist yet and loads the fresh
     * list into it. Failures leave giftList as it was, null on the first load.
     */
    private fun rewardGiftListReq() {
        OkGoUtil.getInstance().sendRequest(
            Array<Entity_Gift>::class.java,
            Request_rewardGiftList(),
            object : OnNetResponseListener<Array<Entity_Gift>> {
                override fun onResponseSucess(
                    isSucess: Boolean, code: Int, msg: String?, t: Array<Entity_Gift>?
                ) {
                    if (isSucess && t != null) {
                        if (pop_reward == null) {
                            pop_reward = Pop_Reward(activity, entityRoom.id.toString(), 2)
                            pop_reward!!.setToUserId(entityRoom.userId)
                        }
                        giftList = t.asList()
                        pop_reward?.initRewardData(giftList)
                    }
                }

                override fun onResponseFail(code: Int, msg: String) {

                }
            })
    }

    /**
     * Builds a banner from a gift message, using rewardName as both id and name and the message
     * sender's name and image. It then hands the banner to giftControl, which does nothing while
     * giftControl is null.
     */
    private fun addGift(it: LiveRoomMessage) {
        val giftModel: GiftModel =
            GiftModel().setGiftId(it.rewardName)
                .setGiftName(it.rewardName).setGiftCount(it.rewardNum.toInt()).setGiftPic(
                    it.rewardImage
                ).setSendUserId("1234")
                .setSendUserName(it.userName).setSendUserPic(it.userImage)
                .setSendGiftTime(System.currentTimeMillis())
        giftControl?.loadGift(giftModel)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The first tap before the gift list arrives only refetches it, and the popup opens on
            // a later tap. Once giftList is set, the popup is created if needed, shown and
            // initialized.
            R.id.ly_gift -> {
                if (giftList != null) {
                    if (pop_reward == null) {
                        pop_reward = Pop_Reward(activity, entityRoom.id.toString(), 2)
                        pop_reward!!.setToUserId(entityRoom.userId)
                    }
                    pop_reward!!.showAndMiss()
                    pop_reward!!.initData()
                } else {
                    rewardGiftListReq()
                }
            }
            R.id.ly_live_ranking -> {
                LiveRoomRankingFragment.newInstance(entityRoom.id.toString())
                    .show(childFragmentManager, "11111")
            }

            R.id.img_close_page -> {
                onBackPressed()
            }
            // Only flips the screen orientation. The layout changes for each orientation happen in
            // onConfigurationChanged.
            R.id.img_full_screen -> {
                if (ScreenUtils.isPortrait()) {
                    ScreenUtils.setLandscape(activity)
                } else {
                    ScreenUtils.setPortrait(activity)
                }
            }
            // Reads the text and clears the field and keyboard before the request goes out.
            R.id.tv_send_message -> {
                val message = requireView().findViewById<EditText>(R.id.et_message).text.toString()
                requireView().findViewById<EditText>(R.id.et_message).setText("")
                KeyboardUtils.hideSoftInput(v)
                sendMessage(message)
            }
            R.id.tv_user_count, R.id.rv_audience_list -> {
                showOnLineAudience()
            }
            R.id.tv_message_box -> {
                KeyboardUtils.showSoftInput(requireView().findViewById<EditText>(R.id.et_message))
            }
            R.id.img_live_anchor, R.id.ly_room_info -> {

            }
            // Jumps straight to the last message, turns auto-scroll back on and hides the tip.
            R.id.tv_new_message_tip -> {
                autoScroll = true
                requireView().findViewById<RecyclerView>(R.id.rv_message_list)
                    .scrollToPosition(liveRoomMessageAdapter.itemCount - 1)
                requireView().findViewById<RTextView>(R.id.tv_new_message_tip).visibility =
                    View.GONE
            }
            // Plays the heart animation right away, without waiting for the praise reply.
            R.id.img_love_star -> {
                sendPraise()

                requireView().findViewById<HeartFloatLayout>(R.id.heart).launchHeart()
            }
            R.id.ly_bottom -> {
                KeyboardUtils.hideSoftInput(v)
            }
            // Chooses the call from the cached isAttent. With no room info yet the value is null,
            // which is not "1", so the tap sends a follow request. The result comes back through
            // onFocus.
            R.id.tv_attention -> {
                if (!TextUtils.equals(entityRoomInfo?.isAttent, "1")) {
                    focusUtil!!.focusUserReq(entityRoom.userId)
                } else {
                    focusUtil!!.cancelFocusReq(entityRoom.userId)
                }
            }
        }
    }

    /**
     * Called on the main thread for every bus event while registered, and returns at once while
     * paused. A malformed gift image URL makes new URL throw out of this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(MalformedURLException::class)
    public fun onEventMessage(event: MessageEvent) {
        if (isPause) {
            return
        }
        when (event.type) {
            "live_room_message" -> {
                val liveRoomMessage = MessageUtils.getMessage(event.data as String)
                liveMessages.add(liveRoomMessage)
                liveRoomMessageAdapter.notifyDataSetChanged()

                // Messages of type "1" are gifts. They start an SVGA parse of rewardDynamicImage
                // and queue a banner through addGift.
                if (liveRoomMessage.type == "1") {
                    val url = URL(liveRoomMessage.rewardDynamicImage)
                    SVGAParser(activity).parse(url, object : SVGAParser.ParseCompletion {
                        // The parse finishes later, so the view is looked up with a null check in
                        // case the fragment's view is already gone.
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            val drawable = SVGADrawable(videoItem)
                            view?.findViewById<SVGAImageView>(R.id.svgaPlayer)
                                ?.setImageDrawable(drawable)
                            view?.findViewById<SVGAImageView>(R.id.svgaPlayer)
                                ?.startAnimation()
                        }

                        override fun onError() {
                        }
                    })

                    addGift(liveRoomMessage)
                }
                // With auto-scroll on, the list scrolls smoothly to the new last row. Otherwise
                // the tip shows only when the last row is not fully visible. For example, with 30
                // messages and row 24 the last fully visible row, 24 < 29 shows the tip.
                if (autoScroll) {
                    requireView().findViewById<RecyclerView>(R.id.rv_message_list)
                        .smoothScrollToPosition(liveMessages.size - 1)
                } else {
                    if ((requireView().findViewById<RecyclerView>(R.id.rv_message_list)
                            .getLayoutManager() as LinearLayoutManager)
                            .findLastCompletelyVisibleItemPosition() < requireView().findViewById<RecyclerView>(
                            R.id.rv_message_list
                        )
                            .getLayoutManager()!!.getItemCount() - 1
                    ) {
                        requireView().findViewById<RTextView>(R.id.tv_new_message_tip).visibility =
                            View.VISIBLE
                    }
                }
            }
            "live_room_leave_room" -> {
                activity.finish()
            }
        }
    }

    /**
     * Sends the leave request while entityRoom is still set, then stops playback only if a view
     * still exists. It unregisters from the bus and releases the height listener.
     */
    override fun onDestroy() {
        leaveRoom()
        super.onDestroy()
        ImmersionBar.destroy(this)
        view?.findViewById<VideoPlayer>(R.id.view_video_player)?.stopPlayback()
        EventBusUtils.unRegister(this)
        heightProvider?.onDestroy()
    }

    /**
     * Shared by the user count, the audience strip and audience item clicks.
     */
    private fun showOnLineAudience() {
        LiveRoomOnlineUserFragment.newInstance(entityRoom.id.toString())
            .show(childFragmentManager, "2222")
    }


    /**
     * From landscape it only returns to portrait. In portrait, when overlay permission is already
     * granted it goes through showFloatWindow and finishes the activity; otherwise it asks through
     * the float-window dialog.
     */
    fun onBackPressed() {
        if (ScreenUtils.isLandscape()) {
            ScreenUtils.setPortrait(activity)
        } else {
            if (PermissionUtils.checkPermission(activity)) {
                showFloatWindow()
                activity.finish()
            } else {
                showFloatViewTip()
            }
        }
    }


    private fun showFloatViewTip() {
        openFloatDialog.show()
    }

    /**
     * With overlay permission it finishes the activity. Without it, the system permission request
     * starts and its result is ignored, so the screen stays open.
     */
    private fun showFloatWindow() {
        if (PermissionUtils.checkPermission(activity)) {
            activity.finish()
        } else {
            // 如果第一个没有权限，就跳转到另一个设置页
            PermissionUtils.requestPermission(activity, object : OnPermissionResult {
                override fun permissionResult(isOpen: Boolean) {

                }
            })
        }
    }

    /**
     * In landscape it hides the info bar, lets the video fill its parent with no ratio, hides the
     * status bar and tells the reward popup.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireView().findViewById<LinearLayout>(R.id.ly_live_info).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.video_layout).layoutParams.height =
                ConstraintLayout.LayoutParams.MATCH_PARENT
            (requireView().findViewById<RelativeLayout>(R.id.ly_live_video).layoutParams as ConstraintLayout.LayoutParams).apply {
                height = ConstraintLayout.LayoutParams.MATCH_PARENT
                dimensionRatio = null
            }
            ImmersionBar.hideStatusBar(activity.window)

            pop_reward?.setOrientation(Configuration.ORIENTATION_LANDSCAPE)
        } else {
            // Portrait sets the video's height to 0 together with a "375:212" width:height ratio,
            // so ConstraintLayout computes the height from the width. For example, a width of 750
            // px gives a height of 424 px.
            requireView().findViewById<LinearLayout>(R.id.ly_live_info).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.video_layout).layoutParams.height =
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            (requireView().findViewById<RelativeLayout>(R.id.ly_live_video).layoutParams as ConstraintLayout.LayoutParams).apply {
                height = 0
                dimensionRatio = "375:212"
            }
            ImmersionBar.showStatusBar(activity.window)
            pop_reward?.setOrientation(Configuration.ORIENTATION_PORTRAIT)
        }
        // Dismisses the old height provider and builds a new one after the orientation change,
        // with the same show, hide and lift behaviour as the one built in initData.
        heightProvider?.dismiss()
        heightProvider =
            HeightProvider(activity).init().setHeightListener(object : HeightProvider.HeightListener {
                override fun onHeightChanged(height: Int) {
                    if (height > 0) {
                        requireView().findViewById<RelativeLayout>(R.id.ly_bottom).visibility =
                            View.VISIBLE
                        requireView().findViewById<RLinearLayout>(R.id.ly_message).visibility =
                            View.VISIBLE
                        requireView().findViewById<RLinearLayout>(R.id.ly_message).translationY =
                            -height.toFloat()
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.ly_bottom).visibility =
                            View.GONE
                        requireView().findViewById<RLinearLayout>(R.id.ly_message).visibility =
                            View.GONE
                        requireView().findViewById<RLinearLayout>(R.id.ly_message).translationY =
                            0f
                    }
                }
            })
    }


    /**
     * Records the follow result as "1" or "0" and relabels the button. When no room info has
     * arrived yet, the assignment is skipped and the label falls back to the unfollowed text.
     */
    override fun onFocus(focusUtil: FocusUtil, mAnchorId: String, isAttent: Boolean) {
        entityRoomInfo?.isAttent = if (isAttent) "1" else "0"
        requireView().findViewById<RTextView>(R.id.tv_attention).text =
            if (TextUtils.equals(entityRoomInfo?.isAttent, "1")) "已关注" else "关注"
    }

    /**
     * Any audience row opens the full online-user list. The tapped position is not used.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        showOnLineAudience()
    }


}
