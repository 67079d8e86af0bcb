/*
 * Runs a voice chat room. Anchors and guests on a mic seat join a Qiniu RTC room and publish
 * microphone audio, while other listeners hear the room's RTMP stream through PLMediaPlayer. Room
 * data comes from network requests along the path initData, then startLive or fetchRoomInfo, then
 * setRoomInfo. Live updates arrive as EventBus MessageEvents in onEventMessage, which keeps the
 * nine-slot voiceMemberList, the chat list, the gift animation queue and the red packet state in
 * step. A one-second Timer posts updateRedPacket to the main Handler, and RTC publish callbacks
 * fill the tracks map that mergeStreamLayouts sends when the user is the anchor or isZCR. Teardown
 * runs in onPause when the activity is finishing and in onDestroy otherwise.
 */
package com.garmerio.android.ui.universe.live

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pili.pldroid.player.AVOptions
import com.pili.pldroid.player.PLMediaPlayer
import com.pili.pldroid.player.PLOnAudioFrameListener
import com.pili.pldroid.player.PLOnErrorListener
import com.pili.pldroid.player.PLOnPreparedListener
import com.qiniu.droid.rtc.QNAudioSourceCallback
import com.qiniu.droid.rtc.QNAudioVolumeCallback
import com.qiniu.droid.rtc.QNCustomMessage
import com.qiniu.droid.rtc.QNRTCEngine
import com.qiniu.droid.rtc.QNRTCEngineEventListener
import com.qiniu.droid.rtc.QNRTCSetting
import com.qiniu.droid.rtc.QNRoomState
import com.qiniu.droid.rtc.QNSourceType
import com.qiniu.droid.rtc.QNStatisticsReport
import com.qiniu.droid.rtc.QNTrackInfo
import com.qiniu.droid.rtc.model.QNAudioDevice
import com.qiniu.droid.rtc.model.QNMergeTrackOption
import com.garmerio.android.R
import com.garmerio.android.base.BaseActivity
import com.garmerio.android.common.annotation.aspect.SingleClickAspect
import com.garmerio.android.common.entity.Entity_UserCenter
import com.garmerio.android.common.util.Go2Utils
import com.garmerio.android.common.util.SPUtils
import com.garmerio.android.entity.dynamic.Entity_Gift
import com.garmerio.android.entity.live.Entity_Channel
import com.garmerio.android.entity.live.Entity_RedPacket
import com.garmerio.android.entity.live.Entity_Room
import com.garmerio.android.entity.live.Entity_Room_Info
import com.garmerio.android.entity.live.LiveRoomMessage
import com.garmerio.android.entity.other.Entity_ShareInfo
import com.garmerio.android.im.event.MessageEvent
import com.garmerio.android.im.utils.EventBusUtils
import com.garmerio.android.ui.dialog.CommonShareDialog
import com.garmerio.android.ui.popwindows.live.LiveNoticePopup
import com.garmerio.android.ui.popwindows.publish.GlideEngine
import com.garmerio.android.ui.popwindows.reward.Pop_Reward
import com.garmerio.android.ui.universe.live.adapter.LiveRoomAudienceAdapter
import com.garmerio.android.ui.universe.live.adapter.LiveRoomMessageAdapter
import com.garmerio.android.ui.universe.live.adapter.LiveRoomVoiceMemberAdapter
import com.garmerio.android.ui.universe.live.dialog.FansGroupFragment
import com.garmerio.android.ui.universe.live.dialog.FragmentReward
import com.garmerio.android.ui.universe.live.dialog.LiveRoomDialog
import com.garmerio.android.ui.universe.live.dialog.LiveRoomOnlineUserFragment
import com.garmerio.android.ui.universe.live.dialog.LiveRoomRankingFragment
import com.garmerio.android.ui.universe.live.dialog.LiveRoomVoiceExitFragment
import com.garmerio.android.ui.universe.live.dialog.LiveRoomVoiceMemberFragment
import com.garmerio.android.ui.universe.live.dialog.LiveRoomVoiceMemberQueueFragment
import com.garmerio.android.ui.universe.live.dialog.OpenFloatWindowDialog
import com.garmerio.android.ui.universe.live.dialog.RedPacketDialog
import com.garmerio.android.ui.universe.live.util.PermissionChecker
import com.garmerio.android.ui.universe.live.util.RedPacketUtil
import com.garmerio.android.ui.universe.live.viewmodel.RedPacketViewModel
import com.garmerio.android.ui.universe.live.viewmodel.VoiceRoomViewModel
import com.garmerio.android.ui.universe.live.window.FloatUtils
import com.garmerio.android.utils.HeightProvider
import com.garmerio.android.utils.L
import com.garmerio.android.utils.UserInstance
import com.garmerio.android.utils.glide.GlideUtil
import com.garmerio.android.utils.net.OkGoUtil
import com.garmerio.android.utils.net.request.live.Request_ChatRoomInfo
import com.garmerio.android.utils.net.request.live.Request_EditVoiceRoomInfo
import com.garmerio.android.utils.net.request.live.Request_Leave_LiveRoom
import com.garmerio.android.utils.net.request.live.Request_LiveRoomInfo
import com.garmerio.android.utils.net.request.live.Request_LiveRoomSendPraise
import com.garmerio.android.utils.net.request.live.Request_RemoveVoice
import com.garmerio.android.utils.net.request.live.Request_SendRoomMessage
import com.garmerio.android.utils.net.request.live.Request_StartVoiceLive
import com.garmerio.android.utils.net.request.mine.focusUser.FocusUtil
import com.garmerio.android.utils.net.response.OnNetResponseListener
import com.garmerio.android.utils.qiniu.QiNiuUpLoadUtil
import com.garmerio.android.utils.qiniu.UpLoadFileListener
import com.garmerio.android.view.GiftControl
import com.garmerio.android.view.GiftModel
import com.garmerio.android.view.RoomEnterAnimControl

import java.io.File
import java.io.Serializable
import java.net.URL
import java.nio.ByteBuffer
import java.util.Timer

import kotlin.concurrent.timerTask

import kotlinx.android.synthetic.main.activity_live_voice_room.*

import master.flame.danmaku.danmaku.model.android.DanmakuContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the player, RTC, upload, network, focus and adapter listener interfaces itself, so
 * `this` is registered with all of them; many of the overrides at the end have empty bodies.
 */
@SuppressLint("ClickableViewAccessibility", "SetTextI18n", "LogNotTimber")
class LiveVoiceRoomActivity : BaseActivity(), View.OnClickListener, OnItemClickListener,
    FocusUtil.OnFocusListener, LiveRoomMessageAdapter.OnUserClickListener, NetworkUtils.OnNetworkStatusChangedListener,
    Pop_Reward.OnRechargeClickListener, PLOnPreparedListener, PLOnErrorListener, QNRTCEngineEventListener,
    QNAudioSourceCallback, UpLoadFileListener {
    private var disableDanmaku = false
    /**
     * Token passed to mEngine.joinRoom; it is set from the room info in setRoomInfo or from a type
     * "7" room message, and onResume checks it to decide whether an anchor restarts capture.
     */
    private var roomToken: String? = null
    private var pushUrl: String? = null
    private var mRoomName: String? = null
    private var mEngine: QNRTCEngine? = null
    private var mLocalAudioTrack: QNTrackInfo? = null
    /**
     * One-element list holding mLocalAudioTrack; publishTracks and muteTracks take this list, so a
     * mute flag set on the track only reaches the engine after muteTracks(mLocalTrackList).
     */
    private var mLocalTrackList: ArrayList<QNTrackInfo>? = null
    /**
     * Built in setRoomInfo from the room's livUser, with only userId and headPortrait copied.
     */
    private var anchor: Entity_UserCenter? = null
    lateinit var liveRoomDialog: LiveRoomDialog
    var id: String? = null
    private var isFans = false
    private var isExpired = false
    /**
     * Guard that lets only one SVGA gift animation run at a time; playGiftAnim sets it, and the
     * player's onFinished or the parser's onError clears it.
     */
    var isPlayGiftAnim = false
    /**
     * Read once in onCreate; when true, gift messages with a dynamic image are not queued for the
     * SVGA animation, though the small gift banner is still shown.
     */
    private var closeShowGiftAnim: Boolean = false
    private var coverImage: String? = null
    private var entityRoomInfo: Entity_Room_Info? = null
    private var focusUtil: FocusUtil? = null
    /**
     * Set by room messages "13" and "14"; while true the mic toggle click shows a toast and leaves
     * the mute state unchanged.
     */
    private var forbidVoice = false
    /**
     * When true, initData shows the ll_cover title and cover editor and waits for the start_live
     * click instead of starting the live at once.
     */
    private var fromUserCenter = false
    private var heightProvider: HeightProvider? = null
    /**
     * True when the room's userId equals the logged-in uid, decided in initData; it selects the
     * track master flag, who joins RTC in setRoomInfo and which panels are offered.
     */
    private var isAnchor = false
    /**
     * True while this user holds a mic seat; it is set from the room's micUserList or by
     * setUpVoice, and cleared by message "10".
     */
    private var isOnMic = false
    /**
     * Makes onScrolled start only one smooth scroll per gesture; onScrollStateChanged resets it
     * when scrolling goes idle.
     */
    private var isSlidingToLast = false
    /**
     * Set when this user is given seat sequence 9 through message "7" and cleared by message "10";
     * together with isAnchor it lets mergeStreamLayouts send layouts.
     */
    private var isZCR = false
    /**
     * Seat id from message "7"; downStream sends it to free the seat, and queue dialogs get
     * micId.toString(), which is the text "null" when it was never set.
     */
    private var micId: String? = null
    private lateinit var permissionChecker: PermissionChecker
    private lateinit var mediaPlayer: PLMediaPlayer
    private lateinit var audienceAdapter: LiveRoomAudienceAdapter
    private lateinit var liveRoomMessageAdapter: LiveRoomMessageAdapter
    private lateinit var voiceMemberAdapter: LiveRoomVoiceMemberAdapter
    private val liveAudiences = ArrayList<Entity_UserCenter>()
    private val liveMessages = ArrayList<LiveRoomMessage>()
    private val HIDE_MEDIA_CONTROLLER = 291
    /**
     * Nine mic seats indexed by micSequece - 1. Indexes 0 to 7 are regular seats, and index 8
     * (sequence 9) is the ZCR seat shown in the ll_zcr header. A null entry means the seat is
     * empty, and onCreate fills all nine with null.
     */
    private val voiceMemberList = ArrayList<Entity_UserCenter?>()
    /**
     * Merge layout options keyed by trackId; onLocalPublished (anchor only) and onRemotePublished
     * add entries, onRemoteUnpublished removes them, and getTracks turns the values into the
     * layout list.
     */
    private var tracks = HashMap<String, QNMergeTrackOption>()

    /**
     * Coming back to the foreground closes any floating window opened by showFloatWindow and
     * restarts the audio capture that onPause stopped.
     */
    override fun onResume() {
        super.onResume()
        EasyFloat.dismissAppFloat("liveRoom")
        EasyFloat.dismissAppFloat("audioRoom")
        // Capture resumes only for a user on a mic seat, or for an anchor whose room info, and so
        // roomToken, has already loaded.
        if (isOnMic || (isAnchor && roomToken != null)) {
            mEngine?.startCapture()
        }
    }

    var giftList: List<Entity_Gift>? = null
    /**
     * Set when a chat message arrives while autoScroll is off; tapping tv_new_message_tip clears
     * it.
     */
    private var hasNewMessage = false
    private lateinit var openFloatDialog: OpenFloatWindowDialog
    private var isLanscape = false
    /**
     * SVGA parser used by playGiftAnim to load the dynamic gift images from their URLs.
     */
    lateinit var parse: SVGAParser

    var mContext: DanmakuContext? = null

    private var userId = ""

    private lateinit var messageLayoutManager: RecyclerView.LayoutManager

    /**
     * Fires every second from onCreate and posts updateRedPacket to the main handler; it is
     * cancelled in onPause when finishing or in onDestroy otherwise.
     */
    lateinit var timer: Timer
    private var hasZcr: Boolean = false
    private lateinit var redPacketViewModel: RedPacketViewModel
    private lateinit var voiceRoomViewModel: VoiceRoomViewModel
    var redPacket: Entity_RedPacket? = null
    var entityRoom: Entity_Room? = null
    /**
     * Main-thread handler created in onCreate; the timer thread posts through it so that
     * updateRedPacket changes views on the UI thread.
     */
    lateinit var handler: Handler
    /**
     * Room id read from the "room_Id" intent extra in initData; it is sent with every room request
     * below.
     */
    var roomId = ""
    protected var qiNiuUpLoadUtil: QiNiuUpLoadUtil? = null
    var giftControl: GiftControl? = null
    var enterControl: RoomEnterAnimControl? = null
    /**
     * FIFO of gift messages waiting for the SVGA animation; index 0 is the one playing and is
     * removed when it finishes or fails to parse.
     */
    var giftQuene = ArrayList<LiveRoomMessage>()
    /**
     * While true, each incoming room message scrolls the chat to the end; the scroll listener
     * turns it off when the user scrolls away from the bottom.
     */
    private var autoScroll = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The gift animation setting is read before any gift message can arrive through EventBus.
        closeShowGiftAnim = SPUtils.getBoolean("config_close_gift_anim", false)
        // Subscribes onEventMessage to MessageEvents, delivered on the main thread; the matching
        // unRegister is in onPause or onDestroy.
        EventBusUtils.register(this)
        timer = Timer()
        // Keeps the screen on while the room is open.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        handler = Handler()
        qiNiuUpLoadUtil = QiNiuUpLoadUtil(this)
        qiNiuUpLoadUtil!!.setUpLoadFileListener(this)
        permissionChecker = PermissionChecker(this)
        redPacketViewModel = ViewModelProvider(this).get(RedPacketViewModel::class.java)
        voiceRoomViewModel = ViewModelProvider(this).get(VoiceRoomViewModel::class.java)
        NetworkUtils.registerNetworkStatusChangedListener(this)

        // The player listeners registered here are replaced by lambdas in setRoomInfo when the
        // room has an RTMP url.
        mediaPlayer = PLMediaPlayer(this)
        mediaPlayer.setOnPreparedListener(this)
        mediaPlayer.setOnErrorListener(this)
        val options = AVOptions()
        options.setInteger("video-data-callback", 1)
        options.setInteger("video-data-callback", 1)
        mediaPlayer.setAVOptions(options)

        // Configures the floating-heart view that img_love_star launches: 300 ms scale-in, then a
        // 2500 ms decelerating float.
        heart.setResources(intArrayOf(R.mipmap.icon_like_moments_list))

        heart.setFloatSpeed(DecelerateInterpolator())
        heart.setScaleDuration(300)
        heart.setFloatDuration(2500)
        // 0..8 is inclusive, so this adds nine empty seats, one for each mic sequence 1 to 9.
        for (i in 0..8) {
            voiceMemberList.add(null)
        }
        voiceMemberAdapter = LiveRoomVoiceMemberAdapter(R.layout.item_live_room_voice_member, voiceMemberList)
        // The seats are laid out in a four-column grid.
        liveMemberList.layoutManager = GridLayoutManager(this, 4)
        liveMemberList.adapter = voiceMemberAdapter
        voiceMemberAdapter.setOnItemClickListener(this)

        //创建SVGAParser
        parse = SVGAParser(this)

        focusUtil = FocusUtil(this)
        focusUtil?.setOnFocusListener(this)

        //礼物
        giftControl = GiftControl(this)
        giftControl?.setGiftLayout(findViewById(R.id.ll_gift), 3)

        enterControl?.setGiftLayout(findViewById(R.id.ll_enter_anim_layout), 1)

        // Keyboard height listener. A positive height shows the input bar and lifts ly_message by
        // that height, so a 600 px keyboard gives translationY -600. A zero height hides both and
        // resets the offset.
        heightProvider = HeightProvider(this).init()
                .setHeightListener(object : HeightProvider.HeightListener {
                    override fun onHeightChanged(height: Int) {
                        if (height > 0) {
                            ly_bottom.visibility = View.VISIBLE
                            ly_message.visibility = View.VISIBLE
                            ly_message.translationY = (-height).toFloat()
                        } else {
                            ly_bottom.visibility = View.GONE
                            ly_message.visibility = View.GONE
                            ly_message.translationY = 0f
                        }
                    }

                })

        liveRoomDialog = LiveRoomDialog(this)

        openFloatDialog = OpenFloatWindowDialog(this)
        // The float-window prompt either opens the floating window, which finishes this activity,
        // or finishes the activity directly.
        openFloatDialog.setOnClickListener(object : OpenFloatWindowDialog.OnClickListener {
            override fun open() {
                showFloatWindow()
            }

            override fun notOpen() {
                finish()
            }
        })

        // When one gift animation ends, drops the finished head of giftQuene and plays the next.
        // For example, with three queued gifts two remain and the new head starts.
        svgaPlayer.setCallback(object : SVGACallback {
            override fun onFinished() {
                isPlayGiftAnim = false
                if (giftQuene.size > 0)
                    giftQuene.removeAt(0)
                if (giftQuene.size > 0) {
                    playGiftAnim()
                }
            }

            override fun onPause() {

            }

            override fun onRepeat() {

            }

            override fun onStep(frame: Int, percentage: Double) {

            }

        })

        // With no network connection the activity shows a toast and finishes; the early return
        // skips the observers below and leaves the timer unscheduled.
        if (!NetworkUtils.isConnected()) {
            showNetDisconnectTip()
            finish()
            return
        }
        // Shows the countdown phase with 30 seconds taken off, so a red packet at second 45 shows
        // formatTime(15) and one at second 30 shows zero; updateRedPacket sets status "1" when the
        // value reaches 29.
        redPacketViewModel.countTime.observe(this, Observer {
            val red = redPacketViewModel.currentRedPacket.value
            if (red != null) {
                if (red.inCountDown()) {
                    tv_count_down.visibility = View.VISIBLE
                    tv_count_down.text = RedPacketUtil.formatTime(it - 30)
                } else {
                    tv_count_down.visibility = View.GONE
                }
            }
        })
        // Mirrors the current red packet into the public redPacket field.
        redPacketViewModel.currentRedPacket.observe(this, Observer {
            redPacket = it
        })

        redPacketViewModel.isFansGroup.observe(this, Observer {
            isFans = it
        })
        // Delay 0, period 1000 ms: the first tick runs at once and then every second.
        timer.schedule(timerTask {
            handler.post {
                updateRedPacket()
            }
        }, 0, 1000)
        // Loads the room's current red packet and gift list at start-up.
        redPacketViewModel.getRedPacket(roomId)
        redPacketViewModel.fetchGiftList(3, roomId)
    }

    /**
     * Advances the red packet by one second on each timer tick. The packet's second field is a
     * string that is parsed, decremented and written back, and toInt throws if it is not numeric.
     * In the countdown phase the new value is posted to countTime, and status becomes "1" at 29.
     * In the vie phase a value below zero hides the packet and requests the next one. With no
     * packet, or an expired one, the view is hidden.
     */
    private fun updateRedPacket() {
        val red = redPacketViewModel.currentRedPacket.value
        if (red != null && !red.isExpired()) {
            ll_redpacket.visibility = View.VISIBLE
            if (red.inCountDown()) {
                ll_redpacket.visibility = View.VISIBLE
                img_red_packet.setImageResource(R.mipmap.ic_live_bg_red_packet)
                tv_count_down.visibility = View.VISIBLE

                // Example: second "31" becomes 30 here, is stored back, and is posted so the
                // observer shows formatTime(0).
                val second = red.second.toInt() - 1
                red.second = second.toString()
                // Status "1" is set on the tick that reaches 29, which ends the countdown branch
                // from the next tick on.
                if (second == 29) {
                    red.status = "1"
                }
                redPacketViewModel.countTime.postValue(second)

            } else if (red.inVie()) {
                ll_redpacket.visibility = View.VISIBLE

                val second = red.second.toInt() - 1
                if (second < 0) {
                    ll_redpacket.visibility = View.GONE
                    // Clearing the packet makes the next tick take the hidden branch until
                    // getRedPacket returns a new one.
                    redPacketViewModel.currentRedPacket.value = null
                    redPacketViewModel.getRedPacket(roomId)

                } else {
                    red.second = second.toString()
                    redPacketViewModel.countTime.postValue(second)
                }
                // Loads the packet image as a GIF again on every tick of the vie phase.
                Glide.with(this).asGif().load(R.mipmap.ic_live_bg_red_packet).into(img_red_packet)
                tv_count_down.visibility = View.GONE
            }

        } else ll_redpacket.visibility = View.GONE
    }

    /**
     * Builds the single local audio track; it needs mEngine from initQNRTCEngine and isAnchor
     * already set, which initData ensures by its call order.
     */
    private fun initLocalTrackInfoList() {
        mLocalTrackList = ArrayList<QNTrackInfo>()

        // 音频 master 由加入房间的角色决定
        mLocalAudioTrack = mEngine!!.createTrackInfoBuilder().setSourceType(QNSourceType.AUDIO)
            .setMaster(isAnchor).setBitrate(1500 * 1000)
            .create()

        mLocalTrackList!!.add(mLocalAudioTrack!!)
    }

    /**
     * Creates an audio-only RTC engine with hardware codecs and the low sample rate enabled, using
     * this activity as its event listener; mEngine is null until this runs.
     */
    private fun initQNRTCEngine() {
        val setting = QNRTCSetting()
            .setVideoEnabled(false)
            .setHWCodecEnabled(true)
            .setLowAudioSampleRateEnabled(true)
        mEngine = QNRTCEngine.createEngine(applicationContext, setting, this)

        // 设置外部音频源回调
        mEngine!!.setAudioSourceCallback(this)
    }

    /**
     * Full-screen immersive layout with light status bar text.
     */
    override fun statusInit() {
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarDarkFont(false)
            .init()
    }

    /**
     * Reads the intent extras, and intent.extras!! throws if none were passed. The owner of the
     * room, or a user coming from the user center, gets a minimal Entity_Room and a chat room info
     * request. The engine, track, adapters and click handlers are then set up, and initRoom starts
     * loading for listeners.
     */
    override fun initData() {
        // toString() turns a missing extra into the text "null" rather than null.
        roomId = intent.extras!!.getString("room_Id").toString()
        entityRoom = intent.extras!!.getSerializable("room") as Entity_Room?
        fromUserCenter = intent.extras!!.getBoolean("fromUserCenter", false)
        // Example: a room extra whose userId equals the current uid takes this branch even when
        // fromUserCenter is false; ll_cover is shown only when fromUserCenter is true.
        if (fromUserCenter || (entityRoom != null && entityRoom?.userId == UserInstance.getInstance().uid)) {
            if (fromUserCenter) {
                ll_cover.visibility = View.VISIBLE
            }
            // Replaces entityRoom with one owned by the current uid, so isAnchor below becomes
            // true for this branch.
            val room = Entity_Room()
            room.userId = UserInstance.getInstance().uid
            room.id = roomId
            entityRoom = room
            OkGoUtil.getInstance()
                .sendRequest(Entity_Room_Info::class.java,
                    Request_ChatRoomInfo(roomId),
                    object : OnNetResponseListener<Entity_Room_Info> {
                        override fun onResponseSucess(
                            isSucess: Boolean,
                            code: Int,
                            msg: String?,
                            data: Entity_Room_Info?,
                        ) {
                            if (isSucess && null != data) {
                                entityRoomInfo = data

                                // The owner who did not come from the user center starts the live
                                // at once; otherwise the editor is prefilled with the current
                                // cover and title and waits for start_live.
                                if (!fromUserCenter) {
                                    startLive()
                                } else {
                                    GlideUtil.setImgByUrl(img_live_cover, data.liveRoom.liveImgUrl)
                                    et_chat_room_title.setText(data.liveRoom.title)
                                }
                            }
                        }

                        override fun onResponseFail(code: Int, msg: String?) {

                        }
                    })
        }

        // Must run before initLocalTrackInfoList, which uses isAnchor as the track master flag.
        isAnchor = entityRoom?.userId == UserInstance.getInstance().uid

        initQNRTCEngine()
        initLocalTrackInfoList()
        audienceAdapter =
            LiveRoomAudienceAdapter(R.layout.item_live_room_audience_horizontal)
        // The adapter shares liveAudiences, so setRoomInfo's addAll followed by
        // notifyDataSetChanged updates the list.
        audienceAdapter.setNewInstance(liveAudiences)
        rv_audience_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_audience_list.adapter = audienceAdapter
        audienceAdapter.setOnItemClickListener(this)

        // The adapter shares liveMessages, which onEventMessage appends to and trims.
        liveRoomMessageAdapter = LiveRoomMessageAdapter(liveMessages)
        liveRoomMessageAdapter.setMyRecyclerView(rv_message_list)
        liveRoomMessageAdapter.setOnUserClickListener(this)

        messageLayoutManager = LinearLayoutManager(this)
        rv_message_list.layoutManager = messageLayoutManager
        rv_message_list.adapter = liveRoomMessageAdapter
        // A change duration of zero removes the change animation on message rows.
        rv_message_list.itemAnimator?.changeDuration = 0


        // Every view below routes to onClick, which ignores all but the close buttons until
        // entityRoomInfo has loaded.
        this.findViewById<View>(R.id.img_close_page2).setOnClickListener(this)
        img_group_fans.setOnClickListener(this)
        ly_gift.setOnClickListener(this)
        this.findViewById<View>(R.id.ly_live_ranking).setOnClickListener(this)
        this.findViewById<View>(R.id.tab_live_notice).setOnClickListener(this)
        this.findViewById<View>(R.id.ly_room_info).setOnClickListener(this)
        this.findViewById<View>(R.id.img_live_anchor).setOnClickListener(this)
        this.findViewById<View>(R.id.tv_message_box).setOnClickListener(this)
        this.findViewById<View>(R.id.tv_send_message).setOnClickListener(this)
        this.findViewById<View>(R.id.ll_user_count).setOnClickListener(this)
        this.findViewById<View>(R.id.rv_audience_list).setOnClickListener(this)
        this.findViewById<View>(R.id.ly_bottom).setOnClickListener(this)
        this.findViewById<View>(R.id.tv_new_message_tip).setOnClickListener(this)
        this.findViewById<View>(R.id.img_close_page).setOnClickListener(this)
        this.findViewById<View>(R.id.img_love_star).setOnClickListener(this)
        this.findViewById<View>(R.id.img_back).setOnClickListener(this)
        this.findViewById<View>(R.id.img_share).setOnClickListener(this)
        this.findViewById<View>(R.id.tv_up_voice).setOnClickListener(this)
        this.findViewById<View>(R.id.ll_mic_action).setOnClickListener(this)
        this.findViewById<View>(R.id.ll_anchor_info).setOnClickListener(this)
        this.findViewById<View>(R.id.start_live).setOnClickListener(this)
        this.findViewById<View>(R.id.ll_choose_cover).setOnClickListener(this)
        this.findViewById<View>(R.id.ll_cover_ruler).setOnClickListener(this)
        this.findViewById<View>(R.id.tv_chat_room_lable).setOnClickListener(this)
        this.findViewById<View>(R.id.img_red_packet).setOnClickListener(this)
        this.findViewById<View>(R.id.img_create_red_packet).setOnClickListener(this)
        this.findViewById<View>(R.id.tab_mic_request_num).setOnClickListener(this)
        this.findViewById<View>(R.id.ll_zcr).setOnClickListener(this)
        this.findViewById<View>(R.id.tv_attention).setOnClickListener(this)


        et_chat_room_title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {

            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {

            }

            // Shows the characters left out of 15; for example a 4-character title shows "11".
            override fun afterTextChanged(editable: Editable) {
                tv_title_count.text = (15 - et_chat_room_title.text.length).toString()
            }
        })

        initRoom()
    }

    /**
     * Listeners load room info now; anchors wait until startLive succeeds, which calls
     * fetchRoomInfo.
     */
    private fun initRoom() {
        if (!isAnchor) {
            fetchRoomInfo()
        }
    }

    /**
     * Applies loaded room info. It replaces entityRoom with the server's liveRoom, then fills the
     * header, follow button, audiences and mic seats. Listeners start the RTMP player. The anchor
     * starts capture and joins the RTC room.
     */
    private fun setRoomInfo(roomInfo: Entity_Room_Info) {
        val livUser = roomInfo.livUser
        entityRoom = roomInfo.liveRoom
        // Feeds the fans-group flag into the view model, whose observer copies it into isFans for
        // the reward and fans-group dialogs.
        redPacketViewModel.isFansGroup.value = entityRoom!!.isRoomFans
        mRoomName = roomInfo.liveRoom.title
        mRoomName = roomInfo.liveRoom.id.toString()
        pushUrl = roomInfo.liveRoom.pushUrl
        roomToken = roomInfo.liveRoom.roomToken

        GlideUtil.setImgByUrl(img_avatar, livUser.headPortrait)
        GlideUtil.setImgByUrl(img_live_anchor, livUser.headPortrait)
        anchor = Entity_UserCenter()
        anchor!!.userId = livUser.userId
        anchor!!.headPortrait = livUser.headPortrait
        tv_username.text = roomInfo.livUser.nickName
        tv_live_anchor_name.text = roomInfo.livUser.nickName
        tv_live_anchor_id.text = "ID: ${entityRoom?.id}"
        if (!TextUtils.isEmpty(roomInfo.liveRoom.announcement)) {
            tab_live_notice.visibility = View.VISIBLE
        }
        // isAttent "0" means already following (see onFocus), so the follow button appears for any
        // other value and never for the anchor.
        if (!isAnchor && !TextUtils.equals(roomInfo.isAttent, "0")) {
            tv_attention.text = "关注"
            tv_attention.visibility = View.VISIBLE
        }

        if (isAnchor) {
            ll_mic_action.visibility = View.VISIBLE
        } else {
            tv_up_voice.visibility = View.VISIBLE
        }

        // Only rooms with an RTMP url set up playback. The prepared listener starts playback only
        // for non-anchors, so an anchor prepares the stream without hearing it. These listeners
        // replace the ones set in onCreate.
        if (!TextUtils.isEmpty(entityRoom?.liveUrlRtmp)) {
            mediaPlayer.setOnErrorListener(PLOnErrorListener { false })
            mediaPlayer.setDataSource(entityRoom?.liveUrlRtmp)
            mediaPlayer.prepareAsync()
            mediaPlayer.setOnPreparedListener(PLOnPreparedListener {
                if (!isAnchor) {
                    mediaPlayer.start()
                }
            })
            mediaPlayer.setOnAudioFrameListener(PLOnAudioFrameListener { pcmData, sampleRate, channelNum, sampleNum -> })
        }
        liveAudiences.addAll(roomInfo.userList)
        audienceAdapter.notifyDataSetChanged()
        tv_contribute_ranking.text = "贡献榜 ${roomInfo.totalMoney}"
        tv_user_count.text = roomInfo.peopleNum.toString()
        rv_message_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Re-enables auto-scroll when the user scrolls down into the last five rows, starting
            // one smooth scroll to the end per gesture; any other scroll turns it off. Example:
            // with 100 rows, last visible position 96 is at least 95, so scrolling down re-enables
            // it.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val totalItemCount = layoutManager!!.itemCount
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                if (lastVisibleItemPosition >= totalItemCount - 5 && dy > 0) {
                    if (!isSlidingToLast) {
                        isSlidingToLast = true
                        autoScroll = true
                        rv_message_list.animate()
                            .setDuration(50)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                        rv_message_list.smoothScrollToPosition(liveMessages.size - 1)
                        if (tv_new_message_tip.visibility == View.VISIBLE) {
                            tv_new_message_tip.visibility = View.GONE
                        }
                    }

                } else {
                    autoScroll = false
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Idle state ends the gesture, so the next downward scroll near the end may
                // trigger another smooth scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isSlidingToLast = false
                }
            }

        })

        // Places each mic user at index micSequece - 1 and expects sequences 1 to 9. Sequence 9
        // also fills the ZCR header, and finding the current uid marks this user as on mic.
        entityRoomInfo?.let {
            it.micUserList?.forEachIndexed { _, entityUser ->
                voiceMemberList[entityUser.micSequece - 1] = entityUser
                if (entityUser.micSequece == 9) {
                    setZcrInfo(entityUser)
                }
                if (entityUser.userId == UserInstance.getInstance().uid) {
                    isOnMic = true
                }
            }
        }
        voiceMemberAdapter.notifyDataSetChanged()
        // Broadcasts the regular-seat users so that open dialogs see the new seat list.
        notifyMicOnLineMember()

        // The anchor hides the editor and joins RTC with the room token; publishing happens in
        // onRoomStateChanged once the room is CONNECTED.
        if (isAnchor) {
            ll_cover.visibility = View.GONE
            mEngine!!.startCapture()
            mEngine!!.joinRoom(roomToken)
            rv_audience_list.visibility = View.VISIBLE
        }
    }

    /**
     * Turns each byte into two uppercase hex digits, high nibble first. The and 0xFF keeps
     * negative bytes in range, so byte -1 becomes 255 and then "FF", and 0x3F becomes "3F".
     */
    private fun bytesToHex(bytes: ByteArray): String {
        val hexArray = "0123456789ABCDEF".toCharArray()
        val hexChars = CharArray(bytes.size * 2)
        for (j in bytes.indices) {
            val v = bytes[j].toInt() and 0xFF
            hexChars[j * 2] = hexArray[v ushr 4]
            hexChars[j * 2 + 1] = hexArray[v and 0x0F]
        }
        return String(hexChars)
    }

    /**
     * Capture stops on every pause and onResume restarts it. When finishing, the room is left, the
     * player, listeners, EventBus and timer are released, and the mic role is ended. The engine is
     * then destroyed and set to null. onDestroy covers the non-finishing case, so each resource is
     * released only once.
     */
    override fun onPause() {
        super.onPause()
        mEngine!!.stopCapture()


        if (isFinishing) {
            leaveRoom()
            mediaPlayer.stop()
            mediaPlayer.release()
            NetworkUtils.unregisterNetworkStatusChangedListener(this)
            handler.removeCallbacksAndMessages(null)
            EventBusUtils.unRegister(this)
            timer.cancel()
            // The anchor stops the merge stream while mEngine still exists; a guest on a mic seat
            // frees it with downStream, which sends micId.
            if (isAnchor) {
                mEngine!!.stopMergeStream(null)
            } else if (isOnMic) {
                downStream()
            }
            mEngine?.destroy()
            mEngine = null
            heightProvider?.onDestroy()
        }
    }

    /**
     * Sends the trimmed text to the server and ignores the response; nothing is added to
     * liveMessages here, since the list only grows in onEventMessage.
     */
    private fun sendMessage(text: String) {
        OkGoUtil.getInstance().sendRequest(
            LiveRoomMessage::class.java,
            Request_SendRoomMessage(roomId, text.trim()),
            object : OnNetResponseListener<LiveRoomMessage> {
                override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, data: LiveRoomMessage?) {
                }

                override fun onResponseFail(code: Int, msg: String?) {
                }
            }
        )
    }

    /**
     * Uses the same send-message request but fills rewardSerid instead of text; it is triggered by
     * the "live_room_double_hit_message_send" event.
     */
    private fun sendDoubleHitMessage(rewardSerid: String) {
        OkGoUtil.getInstance()
            .sendRequest(
                String::class.java,
                Request_SendRoomMessage().apply {
                    this.roomId = this@LiveVoiceRoomActivity.roomId
                    this.rewardSerid = rewardSerid
                },
                object : OnNetResponseListener<String> {
                    override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, data: String?) {
                    }

                    override fun onResponseFail(code: Int, msg: String?) {
                    }
                }
            )
    }

    /**
     * On success stores the info before setRoomInfo, which reads entityRoomInfo for the mic seats,
     * then loads the fans-group detail into the view model.
     */
    private fun fetchRoomInfo() {
        OkGoUtil.getInstance().sendRequest(Entity_Room_Info::class.java, Request_LiveRoomInfo(roomId),
            object : OnNetResponseListener<Entity_Room_Info> {
                override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, data: Entity_Room_Info?) {
                    if (isSucess && data != null) {
                        entityRoomInfo = data
                        setRoomInfo(data)
                        fetchFansGroupDetail()
                    }
                }

                override fun onResponseFail(code: Int, msg: String?) {
                    Toa(msg)
                }
            })
    }

    private fun fetchFansGroupDetail() {
        redPacketViewModel.fetchFanGroupDetail(roomId)
    }

    /**
     * Fire-and-forget request, sent only from onPause when the activity is finishing.
     */
    private fun leaveRoom() {
        OkGoUtil.getInstance().sendRequest(String::class.java, Request_Leave_LiveRoom(roomId),
            object : OnNetResponseListener<String> {
                override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, data: String?) {
                }

                override fun onResponseFail(code: Int, msg: String?) {
                }
            })
    }

    private fun sendPraise() {
        OkGoUtil.getInstance().sendRequest(
            String::class.java,
            Request_LiveRoomSendPraise(roomId),
            object : OnNetResponseListener<String> {
                override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, data: String?) {
                    Toa(msg)
                }

                override fun onResponseFail(code: Int, msg: String?) {

                }
            }
        )
    }

    /**
     * Builds a gift banner model stamped with the current time; rewardNum.toInt() throws if the
     * count is not numeric.
     */
    private fun addGift(liveRoomMessage: LiveRoomMessage) {
        val gift = GiftModel()
        gift.setGiftId(liveRoomMessage.rewardId)
            .setGiftName(liveRoomMessage.rewardName)
            .setGiftCount(liveRoomMessage.rewardNum.toInt())
            .setGiftPic(liveRoomMessage.rewardImage)
            .setSendUserId(liveRoomMessage.userId)
            .setSendUserName(liveRoomMessage.userName)
            .setSendUserPic(liveRoomMessage.userImage)
            .setSendGiftTime(System.currentTimeMillis())
        giftControl?.loadGift(gift)
    }

    override fun onClick(v: View?) {
        // Every click except close is ignored until room info has loaded, as well as rapid repeat
        // clicks.
        if (SingleClickAspect.isFastDoubleClick() || v == null
            || entityRoomInfo == null && v.id != R.id.img_close_page && v.id != R.id.img_close_page2) {
            return
        }
        when (v.id) {
            // Each case below runs only after entityRoomInfo has loaded, because of the guard
            // above.
            R.id.ly_gift, R.id.ly_gift_horizontal -> showGift()
            R.id.ly_live_ranking -> {
                LiveRoomRankingFragment.newInstance(roomId, true)
                    .show(supportFragmentManager, "11111")
            }
            R.id.ll_user_count -> {
                LiveRoomOnlineUserFragment.newInstance(roomId)
                    .show(supportFragmentManager, "11111")
            }
            // The dialog's follow callback uses the same mapping as onFocus: following is stored
            // as isAttent "0" and hides the follow button.
            R.id.ly_room_info, R.id.img_live_anchor -> {
                if (entityRoom == null) return
                liveRoomDialog.show(entityRoom!!, entityRoomInfo, object : LiveRoomDialog.FocusChangeListener {
                    override fun focus(isFocus: Boolean) {
                        entityRoomInfo?.isAttent = if (isFocus) "0" else "1"
                        if (!TextUtils.equals(entityRoomInfo?.isAttent, "0")) {
                            tv_attention.text = "关注"
                            tv_attention.visibility = View.VISIBLE
                        } else {
                            tv_attention.visibility = View.GONE
                        }
                    }
                })
            }
            R.id.ll_anchor_info -> {
                if (entityRoomInfo == null) return
                LiveRoomVoiceMemberFragment.newInstance(entityRoomInfo!!.livUser, roomId, isAnchor)
                    .show(supportFragmentManager, "22222")
            }
            R.id.tv_message_box, R.id.tv_message_box_horizontal -> KeyboardUtils.showSoftInput(et_message)
            // Empty input only hides the keyboard. The check uses the untrimmed text, so input
            // made only of spaces is still sent, as an empty trimmed string.
            R.id.tv_send_message -> {
                val text = et_message.text.toString()
                if (text.isEmpty()) {
                    KeyboardUtils.hideSoftInput(v)
                    return
                }
                et_message.setText("")
                KeyboardUtils.hideSoftInput(v)
                sendMessage(text)
            }
            R.id.ly_bottom -> KeyboardUtils.hideSoftInput(v)
            // Tapping the new-message tip turns auto-scroll back on and jumps to the last message.
            R.id.tv_new_message_tip -> {
                autoScroll = true
                hasNewMessage = false
                rv_message_list.scrollToPosition(liveRoomMessageAdapter.itemCount - 1)
                tv_new_message_tip.visibility = View.GONE
            }
            // img_close_page goes through onBackPressed (editor finish or exit dialog);
            // img_close_page2 finishes directly.
            R.id.img_close_page -> onBackPressed()
            R.id.img_close_page2 -> finish()
            // Sends a praise request and launches the heart animation at the same time, without
            // waiting for the response.
            R.id.img_love_star -> {
                sendPraise()
                heart.launchHeart()
            }
            // Toggles between portrait and landscape.
            R.id.img_full_screen, com.garmerio.android.im.R.id.img_back -> {
                if (ScreenUtils.isPortrait()) {
                    ScreenUtils.setLandscape(this)
                } else {
                    ScreenUtils.setPortrait(this)
                }
            }
            // Follows when isAttent is not "0" and unfollows otherwise; the result returns through
            // onFocus.
            R.id.tv_attention -> {
                if (!TextUtils.equals(entityRoomInfo?.isAttent, "0")) {
                    focusUtil!!.focusUserReq(entityRoom?.userId)
                } else {
                    focusUtil!!.cancelFocusReq(entityRoom?.userId)
                }
            }
            R.id.img_share -> showShare()
            R.id.tv_up_voice -> {
                LiveRoomVoiceMemberQueueFragment.newInstance(entityRoom, micId = micId.toString())
                    .show(supportFragmentManager, "33333")
            }
            // Toggles mute unless the user has been forbidden. The selected state means muted,
            // muteTracks pushes the flag to the engine, and the merge layouts are refreshed.
            R.id.ll_mic_action -> {
                if (forbidVoice) {
                    Toast.makeText(this, "你已被禁言", Toast.LENGTH_SHORT).show()
                    return
                }
                ll_mic_action.isSelected = !ll_mic_action.isSelected
                mLocalAudioTrack?.setMuted(ll_mic_action.isSelected)
                mEngine!!.muteTracks(mLocalTrackList)
                mergeStreamLayouts()
            }
            // If the server already has a title and cover, the title field is unchanged and no new
            // cover was uploaded, the live starts directly. Otherwise the edits are saved first.
            // Example: server title "A", field "A", coverImage null gives startLive.
            R.id.start_live -> {
                val title = entityRoomInfo?.liveRoom?.title
                val liveImgUrl = entityRoomInfo?.liveRoom?.liveImgUrl
                if (title != null && liveImgUrl != null) {
                    if (TextUtils.equals(title, et_chat_room_title.text.toString()) && coverImage == null) {
                        startLive()
                        return
                    }
                }
                updateRoomInfo()
            }
            // Request code 800 is matched in onActivityResult to upload the chosen cover.
            R.id.ll_choose_cover -> checkPicPermiss(800)
            R.id.tv_chat_room_lable, R.id.ll_cover_ruler -> {
            }
            R.id.img_red_packet -> {
                RedPacketDialog().show(supportFragmentManager, "123")
            }
            R.id.img_create_red_packet -> {
                val bundle = Bundle()
                bundle.putInt("type", 2)
                bundle.putString("roomId", roomId)
                Go2Utils.go(this, RedPacketCreateActivity::class.java, bundle)
            }
            R.id.img_group_fans -> {
                val bundle = Bundle()
                bundle.putString("id", roomId)
                bundle.putBoolean("isChatRoom", true)
                bundle.putInt("roomType", 3)
                bundle.putBoolean("isFansGroup", isFans)
                FansGroupFragment.newInstance(bundle).show(supportFragmentManager, "1234")
            }
            R.id.tab_live_notice -> {
                val popup = LiveNoticePopup(this)
                popup.setContent(entityRoom?.announcement)
                popup.showPopupWindow(tab_live_notice)
            }
            R.id.tab_mic_request_num -> {
            }
            // The ZCR header stands for seat index 8 (sequence 9) and follows the same rules as
            // onItemClick. Ordinary users see the occupant's card, or the queue if the seat is
            // empty and they are not already on a mic. The anchor and admins get the card with
            // admin rights, or the queue for sequence 9 as manager.
            R.id.ll_zcr -> {
                val item: Entity_UserCenter? = voiceMemberAdapter.getItem(8)
                if (!isAnchor && !(entityRoomInfo != null && entityRoomInfo!!.isAdministrator)) {
                    if (item != null) {
                        LiveRoomVoiceMemberFragment.newInstance(item, roomId, false, 8)
                            .show(supportFragmentManager, "22222")
                        return
                    }
                    if (isOnMic) {
                        return
                    }
                    LiveRoomVoiceMemberQueueFragment.newInstance(entityRoom, micId = micId.toString())
                        .show(supportFragmentManager, "33333")
                    return
                }
                if (item != null) {
                    LiveRoomVoiceMemberFragment.newInstance(item, roomId, isAnchor, 8, entityRoomInfo!!.isAdministrator)
                        .show(supportFragmentManager, "22222")
                } else {
                    LiveRoomVoiceMemberQueueFragment.newInstance(entityRoom, 9,
                        isManager = entityRoomInfo!!.isAdministrator)
                        .show(supportFragmentManager, "33333")
                }
            }
        }
    }

    /**
     * Does nothing until a room is known; otherwise it shares the room's shareUrl.
     */
    fun showShare() {
        if (entityRoom == null) {
            return
        }
        val info = Entity_ShareInfo()
        info.setType("share_live_room")
        info.setUserId(UserInstance.getInstance().uid)
        info.setUrl(entityRoom?.shareUrl)
        CommonShareDialog.newInstance(info).show(supportFragmentManager)
    }

    /**
     * Requires a non-blank title. A new cover is attached only if one was uploaded. startLive runs
     * whether the edit request succeeds or fails.
     */
    private fun updateRoomInfo() {
        val info = Request_EditVoiceRoomInfo(roomId)
        if (et_chat_room_title.text.toString().trim().isNotEmpty()) {
            info.setTitle(et_chat_room_title.text.toString().trim())
            if (coverImage != null) {
                info.liveImgUrl = coverImage
            } else if (et_chat_room_title.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "请上传直播间封面", Toast.LENGTH_SHORT).show()
                return
            }
            OkGoUtil.getInstance().sendRequest(Any::class.java, info,
                object : OnNetResponseListener<Any> {
                    override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, data: Any?) {
                        startLive()
                    }

                    override fun onResponseFail(code: Int, msg: String?) {
                        startLive()
                    }
                })
            return
        }
        Toast.makeText(this, "请输入直播间标题", Toast.LENGTH_SHORT).show()
    }

    /**
     * Starts the live only if permissions are already granted. A permission result with code 124
     * repeats the same request for anchors in onRequestPermissionsResult. On success fetchRoomInfo
     * leads to setRoomInfo, where the anchor joins RTC.
     */
    private fun startLive() {
        if (permissionChecker.checkPermission()) {
            OkGoUtil.getInstance().sendRequest(String::class.java, Request_StartVoiceLive(roomId),
                object : OnNetResponseListener<String> {
                    override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, data: String?) {
                        if (isSucess) {
                            fetchRoomInfo()
                        } else {
                            Toa(msg)
                        }
                    }

                    override fun onResponseFail(code: Int, msg: String?) {
                        Toa(msg)
                    }
                })
        }
    }

    /**
     * Receives app-wide events on the main thread; event.data is cast to the type each event name
     * expects, so data of another type throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: MessageEvent) {
        when (event.type) {
            "live_room_reward_to" -> {
                val toUserId = event.data as String
                val bundle = Bundle()
                bundle.putInt("rewardType", 3)
                bundle.putString("toUserId", toUserId)
                bundle.putString("id", entityRoom!!.id)
                bundle.putBoolean("hideFans", true)
                FragmentReward.newInstance(bundle).show(supportFragmentManager, "FragmentReward")
            }
            "live_room_chat_room_channel" -> {
                val channel = event.data as Entity_Channel
                tv_chat_room_lable.text = channel.name
            }
            "live_room_focus_user" -> {
                tv_attention.visibility = View.GONE
            }
            "live_room_double_hit_message_send" -> {
                if (event.data != null) {
                    val rewardSerid = event.data as String
                    if (!TextUtils.isEmpty(rewardSerid)) {
                        sendDoubleHitMessage(rewardSerid)
                    }
                }
            }
            "live_room_refresh_online_list" -> {
            }
            "live_room_leave_room" -> finish()
            "live_room_remove_member_mic" -> {
                // Data is the seat index 0 to 8; the seat is emptied and the new seat list is
                // broadcast.
                val position = event.data as Int
                voiceMemberList[position] = null
                voiceMemberAdapter.notifyDataSetChanged()
                notifyMicOnLineMember()
            }
            "live_room_show_gift_panel" -> showGift()
            "activity_close_message" -> finish()
            "live_room_message" -> {
                val message = event.data as LiveRoomMessage
                when (message.type) {
                    "7" -> {
                        forbidVoice = false
                        ll_mic_action.visibility = View.VISIBLE
                        ll_mic_action.isSelected = false
                        mediaPlayer.stop()
                        roomToken = message.roomToken
                        micId = message.micId
                        img_share.visibility = View.GONE
                        if (permissionChecker.checkPermission()) {
                            setUpVoice()
                        }
                        if (message.micSequece == 9) {
                            isZCR = true
                        }
                    }
                    "8" -> {
                        // Example: micSequece 3 puts the user at index 2; sequences outside 1 to 9
                        // are ignored, and sequence 9 also updates the ZCR header.
                        val position = message.micSequece - 1
                        if (position in 0..8) {
                            voiceMemberList[position] = message.toUser()
                            voiceMemberAdapter.notifyDataSetChanged()
                            notifyMicOnLineMember()
                            if (position == 8) {
                                setZcrInfo(voiceMemberList[position])
                            }
                        }
                    }
                    "9" -> {
                        val position = message.micSequece - 1
                        if (position >= 0) {
                            voiceMemberList[position] = null
                            voiceMemberAdapter.notifyDataSetChanged()
                            notifyMicOnLineMember()
                        }
                        // Emptying sequence 9 (index 8) also resets the ZCR header to its default
                        // text and avatar.
                        if (position == 8) {
                            clearZcrInfo()
                        }
                    }
                    "10" -> {
                        // Type "10" returns this user to listener mode: the mic UI is hidden, RTMP
                        // playback resumes, audio is unpublished and the RTC room is left.
                        isOnMic = false
                        tv_up_voice.text = "上麦"
                        img_share.visibility = View.VISIBLE
                        ll_mic_action.visibility = View.GONE
                        voiceRoomViewModel.setQueueStatus(false)
                        voiceRoomViewModel.setMicStatus(isOnMic)
                        mediaPlayer.start()
                        mEngine!!.stopCapture()
                        mEngine!!.unPublishAudio()
                        mEngine!!.leaveRoom()
                        isZCR = false
                    }
                    "13" -> {
                        // Types "13" and "14" set or clear the forbidden state and apply the mute;
                        // the anchor ignores both.
                        if (isAnchor) {
                            return
                        }
                        forbidVoice = true
                        forbidVoice()
                    }
                    "14" -> {
                        if (isAnchor) {
                            return
                        }
                        forbidVoice = false
                        forbidVoice()
                    }
                    "15" -> {
                        redPacketViewModel.getRedPacket(roomId)
                    }
                    "20" -> {
                        // Only the anchor or an admin sees the mic request count; an empty text or
                        // "0" hides it.
                        if (isAnchor || (entityRoomInfo != null && entityRoomInfo!!.isAdministrator)) {
                            val text = message.text
                            if (!TextUtils.isEmpty(text) && !TextUtils.equals("0", text)) {
                                tv_mic_request_num.text = text
                                tab_mic_request_num.visibility = View.VISIBLE
                            } else {
                                tv_mic_request_num.text = ""
                                tab_mic_request_num.visibility = View.GONE
                            }
                        }
                    }
                    "2" -> {
                        // Type "2" updates the people count and plays an entry banner when
                        // isDecorate is "0".
                        tv_user_count.text = message.peopleNum
                        if (TextUtils.equals(message.isDecorate, "0")) {
                            enterAnim(message)
                        }
                    }
                    "1" -> {
                        // Type "1" is a gift: it updates the contribution total, shows the gift
                        // banner and queues the SVGA animation when there is a dynamic image and
                        // animations are enabled.
                        tv_contribute_ranking.text = "贡献榜 ${message.totalMoney}"
                        addGift(message)
                        if (!TextUtils.isEmpty(message.rewardDynamicImage) && !closeShowGiftAnim) {
                            giftQuene.add(message)
                            playGiftAnim()
                        }
                    }
                }
                // Only these types become chat rows; for example gifts ("1") and mic grants ("7")
                // are not added to the list.
                if (arrayListOf("0", "2", "3", "4", "5", "6", "8", "9").contains(message.type)) {
                    // Once the list passes 1000 rows, only the rows from index 950 on are kept.
                    // Example: 1001 rows become 51, and 52 after this message is appended.
                    if (liveMessages.size > 1000) {
                        // 消息过多时只保留最近的部分
                        val list = ArrayList(liveMessages.subList(950, liveMessages.size))
                        liveMessages.clear()
                        liveMessages.addAll(list)
                        liveRoomMessageAdapter.notifyDataSetChanged()
                    }
                    liveMessages.add(message)
                    liveRoomMessageAdapter.notifyItemInserted(liveMessages.size - 1)
                }
                // Runs for every room message, including those not added to the list: it scrolls
                // to the end, or shows the new-message tip when auto-scroll is off.
                if (autoScroll) {
                    tv_new_message_tip.visibility = View.GONE
                    rv_message_list.scrollToPosition(liveMessages.size - 1)
                } else {
                    hasNewMessage = true
                    tv_new_message_tip.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Fills the ZCR header with the seat-9 user's avatar and nickname; a null user leaves the
     * header unchanged.
     */
    private fun setZcrInfo(user: Entity_UserCenter?) {
        if (user == null) {
            return
        }
        GlideUtil.setImgByUrl(img_zcr_avatar, user.headPortrait)
        tv_zcr_username.text = user.nickName
        tv_zcr_label.visibility = View.VISIBLE
    }

    private fun clearZcrInfo() {
        tv_zcr_label.visibility = View.GONE
        tv_zcr_username.text = "主持人"
        img_zcr_avatar.setImageResource(R.mipmap.icon_chatroom_mic_defalut)
    }

    /**
     * Opens the reward panel. Recipients are the regular-seat users and the ZCR seat, minus the
     * ZCR when that is the current user, with toUserId set to the room owner. entityRoomInfo and
     * entityRoom must be loaded, which onClick's guard checks on the click path.
     */
    private fun showGift() {
        val onMicMember = getOnMicMember()
        var zcr: Entity_UserCenter? = voiceMemberAdapter.data[8]
        val livUser = entityRoomInfo!!.livUser
        if (zcr != null && TextUtils.equals(zcr.userId, UserInstance.getInstance().readUserInfo().userId)) {
            zcr = null
        }
        livUser.setChecked(false)
        val bundle = Bundle()
        bundle.putInt("rewardType", 3)
        bundle.putString("toUserId", entityRoom!!.userId)
        bundle.putString("id", entityRoom!!.id)
        bundle.putBoolean("isFans", isFans)
        bundle.putInt("level", entityRoomInfo!!.liveRoom.roomFansLevel)
        // getOnMicMember returns an ArrayList, so the cast to Serializable succeeds.
        bundle.putSerializable("micUser", onMicMember as Serializable)
        bundle.putSerializable("zcr", zcr as Serializable?)
        bundle.putSerializable("anchor", null)
        bundle.putBoolean("hasZcr", hasZcr)
        FragmentReward.newInstance(bundle).show(supportFragmentManager, "FragmentReward")
        // Broadcasts the seat users again, and getOnMicMember resets their checked flags.
        notifyMicOnLineMember()
    }

    /**
     * Builds an entry banner for a user joining, with their decoration image as the background.
     */
    private fun enterAnim(liveRoomMessage: LiveRoomMessage) {
        val model = GiftModel()
        model.setGiftId(liveRoomMessage.rewardId)
            .setGiftName(liveRoomMessage.rewardName)
            .setBrief("加入了聊天室")
            .setBgUrl(liveRoomMessage.decorateImgUrl)
            .setSendUserId(liveRoomMessage.userId)
            .setSendUserName(liveRoomMessage.userName)
            .setSendUserPic(liveRoomMessage.userImage)
        enterControl?.loadGift(model)
    }

    /**
     * Posts the current regular-seat users as "live_room_update_current_mic_user" for any
     * listening dialogs.
     */
    private fun notifyMicOnLineMember() {
        val onMicMember = getOnMicMember()
        EventBusUtils.sendMessage(MessageEvent("live_room_update_current_mic_user", onMicMember))
    }

    /**
     * Collects the occupied seats among indexes 0 to 7 in seat order, leaving out the ZCR seat at
     * index 8, and clears each user's checked flag on the shared objects. Example: seats 1 and 4
     * filled give a two-user list.
     */
    private fun getOnMicMember(): List<Entity_UserCenter> {
        val data = voiceMemberAdapter.data
        val list = ArrayList<Entity_UserCenter>()
        for (i in 0 until 8) {
            val user = data[i]
            if (user != null) {
                user.setChecked(false)
                list.add(user)
            }
        }
        return list
    }

    /**
     * Syncs the mic button to forbidVoice: true mutes the local track and false unmutes it. The
     * engine is updated and the merge layouts are refreshed.
     */
    private fun forbidVoice() {
        ll_mic_action.isSelected = forbidVoice
        mLocalAudioTrack?.setMuted(ll_mic_action.isSelected)
        mEngine!!.muteTracks(mLocalTrackList)
        mergeStreamLayouts()
    }

    /**
     * Marks this user as on mic and joins the RTC room with roomToken; tracks are published later
     * in onRoomStateChanged.
     */
    private fun setUpVoice() {
        isOnMic = true
        tv_up_voice.text = "下麦"
        voiceRoomViewModel.setQueueStatus(false)
        voiceRoomViewModel.setMicStatus(isOnMic)
        ll_mic_action.visibility = View.VISIBLE
        mEngine!!.joinRoom(roomToken)
    }

    /**
     * Cleans up only when the activity is destroyed without finishing, since the finishing path
     * already released everything in onPause.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!isFinishing) {
            mediaPlayer.release()
            NetworkUtils.unregisterNetworkStatusChangedListener(this)
            handler.removeCallbacksAndMessages(null)
            EventBusUtils.unRegister(this)
            timer.cancel()
            mEngine?.destroy()
            mEngine = null
            heightProvider?.onDestroy()
        }
    }

    /**
     * Asks the server to free this user's mic seat identified by micId; the response is ignored.
     */
    private fun downStream() {
        val voice = Request_RemoveVoice(roomId)
        voice.setMicId(micId)
        OkGoUtil.getInstance().sendRequest(String::class.java, voice,
            object : OnNetResponseListener<String> {
                override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, data: String?) {
                }

                override fun onResponseFail(code: Int, msg: String?) {
                }
            })
    }

    /**
     * Starts the head of giftQuene unless one is already playing. Parsing the URL is asynchronous;
     * on success the drawable is center-cropped and started, and the player's onFinished moves on.
     * A parse error drops the head and tries the next gift, so one bad URL does not stall the
     * queue.
     */
    private fun playGiftAnim() {
        if (giftQuene.size != 0 && !isPlayGiftAnim) {
            isPlayGiftAnim = true
            val rewardDynamicImage = giftQuene[0].rewardDynamicImage
            parse.parse(
                URL(rewardDynamicImage),
                object : SVGAParser.ParseCompletion {

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        //设置SVGADrawable对象
                        val drawable = SVGADrawable(videoItem)
                        svgaPlayer.scaleType = ImageView.ScaleType.CENTER_CROP
                        svgaPlayer.setImageDrawable(drawable)
                        svgaPlayer.startAnimation()
                        isPlayGiftAnim = true
                    }

                    override fun onError() {
                        isPlayGiftAnim = false
                        if (giftQuene.size > 0)
                            giftQuene.removeAt(0)
                        if (giftQuene.size > 0) {
                            playGiftAnim()
                        }
                    }

                }
            )
        }
    }

    /**
     * Audience avatars open the online user list. Mic seats follow the same rules as the ll_zcr
     * click, with position as the seat index.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (SingleClickAspect.isFastDoubleClick()) {
            return
        }
        if (adapter is LiveRoomAudienceAdapter) {
            LiveRoomOnlineUserFragment.newInstance(roomId).show(supportFragmentManager, "11111")
        } else if (adapter is LiveRoomVoiceMemberAdapter) {
            val item: Entity_UserCenter? = voiceMemberAdapter.getItem(position)
            if (!isAnchor && !(entityRoomInfo != null && entityRoomInfo!!.isAdministrator)) {
                if (item != null) {
                    LiveRoomVoiceMemberFragment.newInstance(item, roomId, false, position)
                        .show(supportFragmentManager, "22222")
                    return
                }
                if (isOnMic) {
                    return
                }
                LiveRoomVoiceMemberQueueFragment.newInstance(entityRoom, micId = micId.toString())
                    .show(supportFragmentManager, "33333")
                return
            }
            if (item != null) {
                LiveRoomVoiceMemberFragment.newInstance(item, roomId, isAnchor, position, entityRoomInfo!!.isAdministrator)
                    .show(supportFragmentManager, "22222")
            } else {
                // The queue dialog takes a 1-based sequence, so tapping index 2 offers seat 3.
                LiveRoomVoiceMemberQueueFragment.newInstance(entityRoom, position + 1,
                    isManager = entityRoomInfo!!.isAdministrator)
                    .show(supportFragmentManager, "33333")
            }
        }
    }

    private fun showOnLineAudience() {
        LiveRoomOnlineUserFragment.newInstance(roomId).show(supportFragmentManager, "2222")
    }

    private fun showFloatViewTip() {
        openFloatDialog.show()
    }

    /**
     * With overlay permission, shows the floating audio window when room info exists and then
     * finishes. Without it, requests the permission and leaves the activity open, because the
     * result callback is empty.
     */
    private fun showFloatWindow() {
        if (PermissionUtils.checkPermission(this)) {
            if (entityRoomInfo != null) {
                FloatUtils.showFloatAudio(this, entityRoomInfo!!)
            }
            finish()
        } else {
            PermissionUtils.requestPermission(this, object : OnPermissionResult {
                override fun permissionResult(isOpen: Boolean) {
                }
            })
        }
    }

    /**
     * Stores following as isAttent "0" and not following as "1"; the follow button is hidden only
     * after a follow.
     */
    override fun onFocus(focusUtil: FocusUtil?, userId: String, isFocus: Boolean) {
        if (isFocus) {
            tv_attention.visibility = View.GONE
        }
        entityRoomInfo?.isAttent = if (isFocus) "0" else "1"
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType) {
        connect()
    }

    override fun onDisconnected() {
        showNetDisconnectTip()
    }

    /**
     * 显示网络断开提示
     */
    private fun showNetDisconnectTip() {
        Toa("网络已断开,请检查网络连接")
    }

    /**
     * Versions below Android 6 (M) grant permissions at install, so only newer versions ask the
     * checker.
     */
    private fun isPermissionOK(): Boolean {
        val checker = PermissionChecker(this)
        val isPermissionOK = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checker.checkPermission()
        if (!isPermissionOK) {
            Toast.makeText(this, "Some permissions is not approved !!!", Toast.LENGTH_SHORT).show()
        }
        return isPermissionOK
    }

    /**
     * With overlay permission the floating window opens directly; otherwise the prompt dialog is
     * shown first, and its open button calls showFloatWindow.
     */
    fun mini() {
        if (PermissionUtils.checkPermission(this)) {
            showFloatWindow()
        } else {
            openFloatDialog.show()
        }
    }

    /**
     * With the cover editor visible the live has not started, so back finishes; otherwise the exit
     * dialog decides.
     */
    override fun onBackPressed() {
        if (ll_cover.visibility == View.VISIBLE) {
            finish()
            return
        }
        showExitDialog()
    }

    private fun showExitDialog() {
        LiveRoomVoiceExitFragment.newInstance(isAnchor).show(supportFragmentManager, "exit")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 124 is the permission request answered here. Once it is granted, anchors send the
        // start-live request again and guests join their mic seat.
        if (requestCode == 124) {
            if (permissionChecker.verifyPermissions(grantResults)) {
                if (isAnchor) {
                    OkGoUtil.getInstance().sendRequest(String::class.java, Request_StartVoiceLive(roomId),
                        object : OnNetResponseListener<String> {
                            override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, data: String?) {
                                if (isSucess) {
                                    fetchRoomInfo()
                                } else {
                                    Toa(msg)
                                }
                            }

                            override fun onResponseFail(code: Int, msg: String?) {
                                Toa(msg)
                            }
                        })
                } else {
                    setUpVoice()
                }
            }
        }
    }

    /**
     * Copies the merge options out of tracks; the order follows HashMap iteration, not the order
     * in which tracks were published.
     */
    private fun getTracks(): List<QNMergeTrackOption> {
        val list = ArrayList<QNMergeTrackOption>()
        for ((_, option) in tracks) {
            list.add(option)
        }
        return list
    }

    /**
     * Enables statistics once local audio is published. The anchor adds its own track to the merge
     * layout, and after 100 ms the mic button's selected state is flipped and applied. Starting
     * from unselected, this leaves the anchor muted. The first entry of trackInfoList must exist,
     * or the !! throws.
     */
    override fun onLocalPublished(trackInfoList: MutableList<QNTrackInfo>?) {
        mEngine!!.enableStatistics()
        if (isAnchor) {
            val trackId = trackInfoList?.get(0)?.trackId!!
            val option = QNMergeTrackOption()
            option.setTrackId(trackId)
            tracks[trackId] = option
            mergeStreamLayouts()
            Handler().postDelayed({
                ll_mic_action.isSelected = !ll_mic_action.isSelected
                mLocalAudioTrack?.setMuted(ll_mic_action.isSelected)
                mEngine!!.muteTracks(mLocalTrackList)
                mergeStreamLayouts()
            }, 100)
        }
    }

    /**
     * Publishing waits until the room is CONNECTED, then onLocalPublished follows.
     */
    override fun onRoomStateChanged(state: QNRoomState?) {
        if (state == QNRoomState.CONNECTED) {
            mEngine!!.startCapture()
            mEngine!!.publishTracks(mLocalTrackList)
        }
    }

    /**
     * Only the anchor removes a departed track from the merge layout.
     */
    override fun onRemoteUnpublished(remoteUserId: String?, trackInfoList: MutableList<QNTrackInfo>?) {
        if (isAnchor) {
            val trackId = trackInfoList?.get(0)?.trackId!!
            tracks.remove(trackId)
            mergeStreamLayouts()
        }
    }

    /**
     * Only the anchor or the ZCR sends merge layouts; for other users the tracks map is kept but
     * not sent.
     */
    private fun mergeStreamLayouts() {
        if (isAnchor || isZCR) {
            mEngine!!.setMergeStreamLayouts(getTracks(), null)
        }
    }

    /**
     * Every user records remote tracks, but only the anchor or the ZCR sends them through
     * mergeStreamLayouts.
     */
    override fun onRemotePublished(remoteUserId: String?, trackInfoList: MutableList<QNTrackInfo>?) {
        val trackId = trackInfoList?.get(0)?.trackId!!
        val option = QNMergeTrackOption()
        option.setTrackId(trackId)
        tracks[trackId] = option
        mergeStreamLayouts()
    }

    /**
     * Stores the uploaded cover path; a non-null coverImage makes the start_live click go through
     * updateRoomInfo.
     */
    override fun onUpLoadSucess(key: String?, path: String?, tag: Any?) {
        coverImage = path
    }

    private fun observeVolume(trackInfo: QNTrackInfo) {
        mEngine!!.setAudioVolumeCallback(trackInfo, QNAudioVolumeCallback { })
    }

    private fun removeObserveVolume(trackInfo: QNTrackInfo) {
        mEngine!!.setAudioVolumeCallback(trackInfo, null)
    }

    /**
     * Asks for storage permissions, then opens the gallery with code as the request code; a denial
     * only shows a toast with the denied permissions.
     */
    private fun checkPicPermiss(code: Int) {
        Acp.getInstance(this).request(
            AcpOptions.Builder()
                .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .build(),
            object : AcpListener {
                override fun onGranted() {
                    selectPicFromPhoto(code)
                }

                override fun onDenied(permissions: List<String>) {
                    Toa(permissions.toString() + "权限拒绝")
                }
            })
    }

    /**
     * Picks one image, or takes a photo, with a 1:1 crop frame that can be dragged freely, then
     * compresses it and returns it with code as the request code.
     */
    private fun selectPicFromPhoto(code: Int) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)
            .loadImageEngine(GlideEngine.createGlideEngine())
            .minSelectNum(1)
            .imageSpanCount(4)
            .selectionMode(1)
            .previewImage(true)
            .isCamera(true)
            .cameraFileName(".png")
            .isZoomAnim(true)
            .enableCrop(true)
            .compress(true)
            .withAspectRatio(1, 1)
            .hideBottomControls(true)
            .freeStyleCropEnabled(true)
            .circleDimmedLayer(false)
            .showCropFrame(true)
            .showCropGrid(true)
            .minimumCompressSize(100)
            .synOrAsy(true)
            .isDragFrame(true)
            .forResult(code)
    }

    /**
     * Handles the cover picked under code 800: it previews the compressed file, then uploads it
     * under the name "APic_" plus the current millis plus ".png", with the request code as the
     * upload tag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 800) {
            val list = PictureSelector.obtainMultipleResult(data)
            if (list != null && list.size > 0) {
                val localMedia = list[0]
                val compressPath = localMedia.compressPath
                val file = File(compressPath)
                GlideUtil.setLocalImage(img_live_cover, localMedia)
                L.i("file图片-----》", "" + file.exists())
                if (file.exists()) {
                    val fileName = "APic_" + System.currentTimeMillis() + ".png"
                    qiNiuUpLoadUtil!!.upLoadFile(file, fileName, qiNiuUpLoadUtil!!.token, requestCode)
                } else {
                    Toa("获取图片失败")
                }
            }
        }
    }

    private fun connect() {
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_live_voice_room
    }

    /**
     * The RTC, player and upload callbacks from here on have empty bodies, except onError(Int),
     * which returns true.
     */
    override fun onAudioRouteChanged(audioDevice: QNAudioDevice?) {
    }

    override fun onAudioSourceAvailable(
        buffer: ByteBuffer?,
        size: Int,
        bitsPerSample: Int,
        sampleRate: Int,
        channels: Int,
        timestamp: Long
    ) {
    }

    override fun onAudioSourceAvailable(buffer: ByteBuffer?, size: Int, timestamp: Long) {
    }

    override fun onCreateForwardJobSuccess(forwardJobId: String?) {
    }

    override fun onCreateMergeJobSuccess(mergeJobId: String?) {
    }

    override fun onError(errorCode: Int, description: String?) {
    }

    /**
     * Player error listener registered in onCreate; setRoomInfo replaces it with one returning
     * false when the room has an RTMP url.
     */
    override fun onError(errorCode: Int): Boolean {
        return true
    }

    override fun onKickedOut(userId: String?) {
    }

    override fun onMessageReceived(message: QNCustomMessage?) {
    }

    override fun onPrepared(preparedTime: Int) {
    }

    override fun onRemoteStatisticsUpdated(reports: MutableList<QNStatisticsReport>?) {
    }

    override fun onRemoteUserJoined(remoteUserId: String?, userData: String?) {
    }

    override fun onRemoteUserLeft(remoteUserId: String?) {
    }

    override fun onRemoteUserMuted(remoteUserId: String?, trackInfoList: MutableList<QNTrackInfo>?) {
    }

    override fun onRemoteUserReconnected(remoteUserId: String?) {
    }

    override fun onRemoteUserReconnecting(remoteUserId: String?) {
    }

    override fun onRoomLeft() {
    }

    override fun onStatisticsUpdated(report: QNStatisticsReport?) {
    }

    override fun onSubscribed(remoteUserId: String?, trackInfoList: MutableList<QNTrackInfo>?) {
    }

    override fun onSubscribedProfileChanged(remoteUserId: String?, trackInfoList: MutableList<QNTrackInfo>?) {
    }

    override fun onUpLoadFail(statusCode: Int, key: String?, tag: Any?) {
    }

    override fun onUpLoading(key: String?, percent: Double, tag: Any?) {
    }

    override fun onUserClick(userId: String?) {
    }

    override fun recharge() {
    }

}
