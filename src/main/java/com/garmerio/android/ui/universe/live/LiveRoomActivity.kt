/*
 * Runs one live video room for both a viewer and the room's own host, deciding which role applies
 * from the intent extras and from the room data the server returns. A viewer loads room info at
 * once, and setRoomInfo binds it to the UI and plays the RTMP address in view_video_player. A host
 * first edits the title and cover; startLive then builds the Qiniu RTC engine and local tracks and
 * sends the start request, and only after that fetches room info, so setRoomInfo can join the RTC
 * room with its token. The room-state and publish callbacks then publish the tracks and keep the
 * merge layouts current. Chat, gift, entry and red-packet events arrive through EventBus in
 * onEventMessage and feed the message list, the danmaku layer and two animation queues. Red-packet
 * state lives in RedPacketViewModel and is advanced by a once-per-second Timer; teardown runs in
 * onPause when finishing, otherwise in onDestroy.
 */
package com.garmerio.android.ui.universe.live

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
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
import com.qiniu.droid.rtc.QNAudioSourceCallback
import com.qiniu.droid.rtc.QNCustomMessage
import com.qiniu.droid.rtc.QNRTCEngine
import com.qiniu.droid.rtc.QNRTCEngineEventListener
import com.qiniu.droid.rtc.QNRTCSetting
import com.qiniu.droid.rtc.QNRoomState
import com.qiniu.droid.rtc.QNSourceType
import com.qiniu.droid.rtc.QNStatisticsReport
import com.qiniu.droid.rtc.QNTrackInfo
import com.qiniu.droid.rtc.QNVideoFormat
import com.qiniu.droid.rtc.model.QNAudioDevice
import com.qiniu.droid.rtc.model.QNMergeTrackOption
import com.garmerio.android.R
import com.garmerio.android.base.BaseActivity
import com.garmerio.android.common.annotation.aspect.SingleClickAspect
import com.garmerio.android.common.entity.Entity_UserCenter
import com.garmerio.android.common.util.Go2Utils
import com.garmerio.android.common.util.SPUtils
import com.garmerio.android.entity.dynamic.Entity_Gift
import com.garmerio.android.entity.live.Entity_RedPacket
import com.garmerio.android.entity.live.Entity_Room
import com.garmerio.android.entity.live.Entity_Room_Info
import com.garmerio.android.entity.live.LiveRoomMessage
import com.garmerio.android.entity.other.Entity_ShareInfo
import com.garmerio.android.im.event.MessageEvent
import com.garmerio.android.im.utils.EventBusUtils
import com.garmerio.android.ui.dialog.CommonShareDialog
import com.garmerio.android.ui.popwindows.publish.GlideEngine
import com.garmerio.android.ui.popwindows.reward.Pop_Reward
import com.garmerio.android.ui.universe.live.adapter.LiveRoomAudienceAdapter
import com.garmerio.android.ui.universe.live.adapter.LiveRoomMessageAdapter
import com.garmerio.android.ui.universe.live.dialog.FansGroupFragment
import com.garmerio.android.ui.universe.live.dialog.FragmentReward
import com.garmerio.android.ui.universe.live.dialog.LiveRoomDialog
import com.garmerio.android.ui.universe.live.dialog.LiveRoomExitFragment
import com.garmerio.android.ui.universe.live.dialog.LiveRoomOnlineUserFragment
import com.garmerio.android.ui.universe.live.dialog.LiveRoomRankingFragment
import com.garmerio.android.ui.universe.live.dialog.OpenFloatWindowDialog
import com.garmerio.android.ui.universe.live.dialog.RedPacketDialog
import com.garmerio.android.ui.universe.live.util.PermissionChecker
import com.garmerio.android.ui.universe.live.util.RedPacketUtil
import com.garmerio.android.ui.universe.live.viewmodel.RedPacketViewModel
import com.garmerio.android.ui.universe.live.window.FloatUtils
import com.garmerio.android.utils.HeightProvider
import com.garmerio.android.utils.L
import com.garmerio.android.utils.ScreenUtil
import com.garmerio.android.utils.UserInstance
import com.garmerio.android.utils.glide.GlideUtil
import com.garmerio.android.utils.net.OkGoUtil
import com.garmerio.android.utils.net.request.live.Request_ChatRoomInfo
import com.garmerio.android.utils.net.request.live.Request_EditVoiceRoomInfo
import com.garmerio.android.utils.net.request.live.Request_Leave_LiveRoom
import com.garmerio.android.utils.net.request.live.Request_LiveRoomInfo
import com.garmerio.android.utils.net.request.live.Request_LiveRoomSendPraise
import com.garmerio.android.utils.net.request.live.Request_SendRoomMessage
import com.garmerio.android.utils.net.request.live.Request_StartVoiceLive
import com.garmerio.android.utils.net.request.login.Request_getUserCenterInfo
import com.garmerio.android.utils.net.request.mine.focusUser.FocusUtil
import com.garmerio.android.utils.net.response.OnNetResponseListener
import com.garmerio.android.utils.qiniu.QiNiuUpLoadUtil
import com.garmerio.android.utils.qiniu.UpLoadFileListener
import com.garmerio.android.view.GiftControl
import com.garmerio.android.view.GiftModel
import com.garmerio.android.view.RoomEnterAnimControl
import com.garmerio.android.view.VideoPlayer

import java.io.File
import java.net.URL
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer

import kotlin.concurrent.timerTask

import kotlinx.android.synthetic.main.activity_live_room.*

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.controller.IDanmakuView
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.IDisplayer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class  LiveRoomActivity : BaseActivity(),View.OnClickListener ,OnItemClickListener ,FocusUtil.OnFocusListener ,LiveRoomMessageAdapter.OnUserClickListener,
    NetworkUtils.OnNetworkStatusChangedListener,Pop_Reward.OnRechargeClickListener , QNRTCEngineEventListener, QNAudioSourceCallback,UpLoadFileListener{

    /**
     * Set by the img_danmu_option button; danmaku are drawn only while this is false and the
     * screen is in landscape (see enableDanma).
     */
    private var disableDanmaku:Boolean = false
    private lateinit var messageLayoutManager: RecyclerView.LayoutManager
    private lateinit var audienceAdapter: LiveRoomAudienceAdapter
    private lateinit var liveRoomMessageAdapter: LiveRoomMessageAdapter
    /**
     * Handles only HIDE_MEDIA_CONTROLLER messages, which delayHideMediaController posts; all
     * pending messages are dropped during teardown.
     */
    lateinit var handler: Handler
    /**
     * Gates startLive. The result for request code 124 is checked in onRequestPermissionsResult,
     * which calls startLive again for the host.
     */
    private lateinit var permissionChecker: PermissionChecker

    private lateinit var redPacketViewModel  : RedPacketViewModel

    /**
     * Ticks once per second from onCreate. It is cancelled in onPause when finishing, or in
     * onDestroy otherwise, so the background thread does not outlive the screen.
     */
    lateinit var timer: Timer

    /**
     * Starts as the intent's "data" extra. Host mode replaces it with a minimal object holding
     * only userId and id, and setRoomInfo later replaces it with the server's liveRoom.
     */
    var entityRoom : Entity_Room? = null

    var id: String? = null

    /**
     * Keeps the SVGA player to one gift at a time. playGiftAnim sets it before the asynchronous
     * parse, and only onFinished or onError clear it, so calls made while a gift is loading or
     * playing return at once.
     */
    var isPlayGiftAnim : Boolean=false

    /**
     * Server path of the uploaded cover, set only in onUpLoadSucess. While non-null, start_live
     * always goes through updateRoomInfo so the new cover is saved before going live.
     */
    private var coverImage :String? = null

    /**
     * Mirrors redPacketViewModel.currentRedPacket through the observer in onCreate;
     * updateRedPacket reads the ViewModel directly instead of this field.
     */
    var redPacket : Entity_RedPacket?= null

    /**
     * Shown by onBackPressed when a viewer leaves without overlay permission. "open" leads to
     * showFloatWindow and "notOpen" simply finishes.
     */
    private lateinit var openFloatDialog: OpenFloatWindowDialog

    protected  var qiNiuUpLoadUtil: QiNiuUpLoadUtil?= null

    lateinit var liveRoomDialog: LiveRoomDialog

    /**
     * Each time this screen returns to the front, it removes any app-level floating windows
     * registered under the tags "liveRoom" and "audioRoom".
     */
    override fun onResume() {
        super.onResume()
        EasyFloat.dismissAppFloat("liveRoom")
        EasyFloat.dismissAppFloat("audioRoom")
    }

    /**
     * Read once in onCreate. When true, gift messages still reach giftControl's banner but are
     * never queued for the full-screen SVGA animation.
     */
    private var closeShowGiftAnim = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        closeShowGiftAnim = SPUtils.getBoolean("config_close_gift_anim", false)
        timer = Timer()
        // Scoped to this activity, so the red-packet and fan-group data survive only as long as
        // this screen.
        redPacketViewModel = ViewModelProvider(this).get(RedPacketViewModel::class.java)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Registers onEventMessage for EventBus; the matching unregister is in onPause or
        // onDestroy, depending on how the screen ends.
        EventBusUtils.register(this)
        permissionChecker = PermissionChecker(this)
        // onConnected reloads the HD stream and onDisconnected calls showNetDisconnectTip;
        // unregistered at teardown.
        NetworkUtils.registerNetworkStatusChangedListener(this)
        // Must run before any addDanmaku call, because addDanmaku dereferences mContext with !!.
        initDanmaku()
        heart.setResources(intArrayOf(R.mipmap.icon_like_moments_list))//设置图片资源
        heart.setFloatSpeed(DecelerateInterpolator())
        // Heart animation timing in milliseconds: a 300 ms scale-in followed by a 2500 ms float,
        // slowed by the decelerate interpolator.
        heart.setScaleDuration(300)
        heart.setFloatDuration(2500)
        // Reused by playGiftAnim for every queued gift animation.
        parse = SVGAParser(this)
        focusUtil = FocusUtil(this)
        focusUtil?.setOnFocusListener(this)
        giftControl= GiftControl(this)
        giftControl?.setGiftLayout(ll_gift,3)
        enterControl = RoomEnterAnimControl(this)
        enterControl?.setGiftLayout(ll_enter_anim_layout, 1)
        // When the provider reports a positive height, the input bar is shown and ly_message is
        // lifted by exactly that amount; for example, 700 gives translationY -700. Zero or less
        // hides both and resets the shift. onConfigurationChanged rebuilds this same listener
        // after each rotation.
        heightProvider = HeightProvider(this).init()
            .setHeightListener(object : HeightProvider.HeightListener {
                override fun onHeightChanged(height: Int) {

                    if(height > 0 ){

                        ly_bottom.visibility = View.VISIBLE
                        ly_message.visibility = View.VISIBLE
                        ly_message.translationY = -height.toFloat()

                    }else{
                        ly_bottom.visibility = View.GONE
                        ly_message.visibility = View.GONE
                        ly_message.translationY = 0f
                    }
                }

            })
        // The info dialog is created once and reused by the ly_room_info and img_live_anchor
        // clicks.
        liveRoomDialog = LiveRoomDialog(this)
        openFloatDialog = OpenFloatWindowDialog(this)

        openFloatDialog.setOnClickListener(object : OpenFloatWindowDialog.OnClickListener{
            override fun open() {
                showFloatWindow()
            }

            override fun notOpen() {
                finish()
            }
        })

        qiNiuUpLoadUtil = QiNiuUpLoadUtil(this)
        qiNiuUpLoadUtil!!.setUpLoadFileListener(this)
        // Created on the main thread in onCreate, so hideInfoLayout runs there when the delayed
        // message arrives.
        handler = (object : Handler() {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    if (msg.what == HIDE_MEDIA_CONTROLLER) {
                        hideInfoLayout()
                    }
                }
            })
        // The gift being shown stays at index 0 of giftQuene while it plays. onFinished removes it
        // and starts the next one, so queued gifts play strictly in arrival order.
        svgaPlayer.callback = object :SVGACallback{
            override fun onPause() {
            }

            override fun onFinished() {
                isPlayGiftAnim=false
                if(giftQuene.size > 0){
                    giftQuene.removeAt(0)
                }
                if(giftQuene.size > 0){
                    playGiftAnim()
                }
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
        // Without a network connection the screen closes before the observers and the red-packet
        // ticker are set up. The Timer already exists, so teardown can still cancel it.
        if (!NetworkUtils.isConnected()) {
            showNetDisconnectTip()
            finish()
            return
        }
        // During the countdown phase the label shows the remaining seconds minus 30. For example,
        // a packet at second "45" ticks to 44, so formatTime receives 14.
        redPacketViewModel.countTime.observe(this, Observer {
            val redPacket = redPacketViewModel.currentRedPacket.value
            if (redPacket != null) {
                if (redPacket.inCountDown()) {
                    tv_count_down.visibility = View.VISIBLE
                    tv_count_down.text = RedPacketUtil.formatTime(it - 30)
                } else {
                    tv_count_down.visibility = View.GONE
                }
            }
        })
        redPacketViewModel.currentRedPacket.observe(this, Observer {
            redPacket = it
        })

        // Ticks the red packet countdown once per second on the UI thread
        timer.schedule(timerTask {
            runOnUiThread { updateRedPacket() }
        }, 0, 1000)
        // Both requests use roomId, a lateinit assigned in initData; it must already be set when
        // these last lines of onCreate run.
        redPacketViewModel.getRedPacket(roomId)

        redPacketViewModel.fetchGiftList(2, roomId)
    }

    /**
     * Full-screen immersive bars with light status-bar icons over the video.
     */
    override fun statusInit() {
        ImmersionBar.with(this).fullScreen(true).statusBarDarkFont(false).init()
    }


    lateinit var roomId: String

    /**
     * The intent must carry extras, because each read uses extras!!. "fromUserCenter", "room_Id"
     * and "data" are read in that order.
     */
    override fun initData() {

        fromUserCenter = intent.extras!!.getBoolean("fromUserCenter",false)
        roomId = intent.extras!!.getString("room_Id").toString()
        entityRoom = intent.extras!!.getSerializable("data") as Entity_Room?

        if(fromUserCenter || entityRoom != null && TextUtils.equals(entityRoom!!.userId,UserInstance.getInstance().uid)){
            surfaceView.visibility=View.VISIBLE
            ll_cover.visibility=View.VISIBLE
            entityRoom = Entity_Room()
            entityRoom!!.userId = UserInstance.getInstance().uid
            entityRoom!!.id = roomId

            // Prefills the host's title and cover from the server. A successful response also sets
            // entityRoomInfo, which is what lets onClick stop ignoring taps.
            OkGoUtil.getInstance().sendRequest(Entity_Room_Info::class.java, Request_ChatRoomInfo(roomId), object :OnNetResponseListener<Entity_Room_Info>{
                override fun onResponseSucess(
                    isSucess: Boolean,
                    code: Int,
                    msg: String?,
                    data: Entity_Room_Info?
                ) {
                    if(isSucess && data != null){
                        entityRoomInfo= data
                        GlideUtil.setImgByUrl(img_live_cover,entityRoomInfo!!.liveRoom.liveImgUrl)
                        et_chat_room_title.setText(entityRoomInfo!!.liveRoom.title)
                    }
                }

                override fun onResponseFail(code: Int, msg: String?) {
                }

            })
        }else{
            // Viewers never use the local camera preview.
            surfaceView.visibility=View.GONE
        }
        // Same portrait ratio value that onConfigurationChanged restores when the screen returns
        // to portrait.
        view_video_player.setDisplayAspectRatio(2)

        // Computed after any host-mode replacement, so in host mode userId was just set to the
        // current uid and this is always true. setRoomInfo recomputes it from server data.
        isAnchor = TextUtils.equals(entityRoom?.userId, UserInstance.getInstance().uid)

        // Both adapters hold references to liveAudiences and liveMessages; the lists are changed
        // in place and the adapters are then notified.
        audienceAdapter = LiveRoomAudienceAdapter(R.layout.item_live_room_audience_horizontal, liveAudiences)
        rv_audience_list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rv_audience_list.adapter = audienceAdapter
        audienceAdapter.setOnItemClickListener(this)
        liveRoomMessageAdapter = LiveRoomMessageAdapter(liveMessages)
        liveRoomMessageAdapter.setOnUserClickListener(this)
        messageLayoutManager = LinearLayoutManager(this)
        rv_message_list.layoutManager = messageLayoutManager
        rv_message_list.adapter = liveRoomMessageAdapter
        // Every tappable view below routes into onClick, which dispatches on the view id.
        ly_gift.setOnClickListener(this)
        ly_live_ranking.setOnClickListener(this)
        ly_room_info.setOnClickListener(this)
        img_live_anchor.setOnClickListener(this)
        tv_message_box.setOnClickListener(this)
        tv_send_message.setOnClickListener(this)
        ll_user_count.setOnClickListener(this)
        rv_audience_list.setOnClickListener(this)
        ly_bottom.setOnClickListener(this)
        tv_new_message_tip.setOnClickListener(this)
        img_close_page.setOnClickListener(this)
        img_love_star.setOnClickListener(this)
        img_full_screen.setOnClickListener(this)
        img_back.setOnClickListener(this)
        ly_live_video.setOnClickListener(this)
        img_refresh_live.setOnClickListener(this)
        tv_message_box_horizontal.setOnClickListener(this)
        ly_gift_horizontal.setOnClickListener(this)
        img_danmu_option.setOnClickListener(this)
        img_share.setOnClickListener(this)
        start_live.setOnClickListener(this)
        img_close_page2.setOnClickListener(this)
        img_refresh_live_horizontal.setOnClickListener(this)
        img_red_packet.setOnClickListener(this)
        img_create_red_packet.setOnClickListener(this)
        img_group_fans.setOnClickListener(this)
        tv_attention.setOnClickListener(this)
        ll_choose_cover.setOnClickListener(this)
        initRoom()
    }

    /**
     * Only viewers load room info here. For the host, fetchRoomInfo runs after the start request
     * succeeds in startLive, because setRoomInfo needs the engine that startLive builds.
     */
    private fun initRoom() {
        if(!isAnchor){
            fetchRoomInfo()
        }
    }

    /**
     * Runs once per second on the UI thread. A missing or expired packet hides the widget. A
     * packet in countdown moves its stored second down by one, and one in the vie phase does the
     * same until it drops below zero, at which point the packet is cleared and a fresh one is
     * requested.
     */
    fun updateRedPacket() {

        val redPacket = redPacketViewModel.currentRedPacket.value
        if (redPacket == null || redPacket.isExpired()) {
            ll_redpacket.visibility = View.GONE
        } else {
            ll_redpacket.visibility = View.VISIBLE
            if (redPacket.inCountDown()) {
                ll_redpacket.visibility = View.VISIBLE
                img_red_packet.setImageResource(R.mipmap.ic_live_bg_red_packet)
                tv_count_down.visibility = View.VISIBLE
                // The remaining time is stored as text on the packet, parsed on every tick and
                // written back, so each tick continues from the previous one.
                var countDownSecond = redPacket.second.toInt()
                countDownSecond--
                redPacket.second = countDownSecond.toString()
                // The status switches to "1" exactly when the count goes from 30 to 29; for
                // example, second "30" ticks to 29 here.
                if (countDownSecond == 29) {
                    redPacket.status = "1"
                }
                // postValue is used, so the countTime observer in onCreate redraws the label.
                redPacketViewModel.countTime.postValue(countDownSecond)

            } else if (redPacket.inVie()) {

                ll_redpacket.visibility = View.VISIBLE
                var countDownSecond = redPacket.second.toInt()
                countDownSecond--
                if (countDownSecond < 0) {
                    ll_redpacket.visibility = View.GONE
                    // A direct value assignment is allowed here because this method runs on the
                    // main thread through runOnUiThread.
                    redPacketViewModel.currentRedPacket.value = null
                    redPacketViewModel.getRedPacket(roomId)
                } else {
                    redPacket.second = countDownSecond.toString()
                    redPacketViewModel.countTime.postValue(countDownSecond)
                }
                GlideUtil.setGifByUrl(img_red_packet, R.mipmap.ic_live_bg_red_packet)
                tv_count_down.visibility = View.GONE
            }
        }
    }
    /**
     * An empty trimmed title is refused with a toast and nothing is sent. Otherwise the trimmed
     * title is sent, plus the uploaded cover when there is one. startLive runs whether the edit
     * request succeeds or fails.
     */
    private fun updateRoomInfo(){
        val request = Request_EditVoiceRoomInfo(roomId)
        if (et_chat_room_title.text.toString().trim().isNotEmpty()) {
            request.title = et_chat_room_title.text.toString().trim()
            if (coverImage != null) {
                request.liveImgUrl = coverImage
            } else {
                if (et_chat_room_title.text.toString().trim().isEmpty()) {
                    Toast.makeText(this, "请上传直播间封面", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            OkGoUtil.getInstance().sendRequest(Any::class.java, request, object : OnNetResponseListener<Any> {
                override fun onResponseSucess(
                    isSucess: Boolean,
                    code: Int,
                    msg: String?,
                    data: Any?
                ) {
                    startLive()
                }

                override fun onResponseFail(code: Int, msg: String?) {
                    startLive()
                }

            })
        } else {
            Toast.makeText(this, "请输入直播间标题", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Does nothing when checkLivePermission returns false; the permission result path for request
     * code 124 re-enters this method.
     */
    private fun startLive() {
        if(permissionChecker.checkLivePermission()){

            // Any engine from an earlier tap is stopped and destroyed before a new one is built.
            // initQNRTCEngine must run before initLocalTrackInfoList, which dereferences mEngine.
            mEngine?.stopCapture()
            mEngine?.destroy()
            initQNRTCEngine()
            initLocalTrackInfoList()
            // Capture starts before the room is joined; onRoomStateChanged starts capture again
            // once the room is connected.
            mEngine!!.startCapture()

            // On success the chain continues fetchRoomInfo → setRoomInfo → joinRoom; any failure
            // only shows the server message.
            OkGoUtil.getInstance().sendRequest(String::class.java, Request_StartVoiceLive(roomId), object : OnNetResponseListener<String> {
                override fun onResponseSucess(
                    isSucess: Boolean,
                    code: Int,
                    msg: String?,
                    data: String?
                ) {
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
     * 直播间信息
     */

    private var isLanscape= false

    /**
     * Null until a room-info request succeeds. onClick ignores most taps while it is null, and
     * showGift dereferences it with !!.
     */
    private var entityRoomInfo : Entity_Room_Info? = null

    /**
     * Taken from liveRoom in setRoomInfo and passed to joinRoom for the host.
     */
    var roomToken: String? = null

    private val liveAudiences = ArrayList<Entity_UserCenter>()
    private val liveMessages = ArrayList<LiveRoomMessage>()

    /**
     * True when the room's userId equals the signed-in uid; it decides between RTC publishing and
     * RTMP playback in setRoomInfo.
     */
    private var isAnchor : Boolean = false

    /**
     * Copied from the server room in setRoomInfo and passed to FansGroupFragment as "isFansGroup".
     */
    private var isFans : Boolean = false

    /**
     * Binds the host's profile, the audience strip, the ranking total and the viewer count, then
     * starts media. Afterwards entityRoom and isAnchor reflect the server's view of the room, not
     * the intent's.
     */
    private fun setRoomInfo(entityRoomInfo: Entity_Room_Info) {

        val anchor = entityRoomInfo.livUser
        entityRoom = entityRoomInfo.liveRoom
        isFans = entityRoom!!.isRoomFans
        roomToken = entityRoomInfo.liveRoom.roomToken

        isAnchor = TextUtils.equals(entityRoom?.userId, UserInstance.getInstance().uid)

        img_live_anchor.setAvatar(anchor.headPortrait)
        tv_live_anchor_name.text = entityRoomInfo.livUser.nickName
        tv_live_anchor_id.text = "ID: ${entityRoom?.id}"

        if(!isAnchor){
            // isAttent "0" means already following (onFocus stores "0" for a follow); any other
            // value shows the follow button.
            if(!TextUtils.equals(entityRoomInfo.isAttent, "0")){
                tv_attention.text = "关注"
                tv_attention.visibility = View.VISIBLE
            }
        }

        // Appends to liveAudiences without clearing it first.
        liveAudiences.addAll(entityRoomInfo.userList)
        audienceAdapter.notifyDataSetChanged()


        tv_contribute_ranking.text = "贡献榜 ${entityRoomInfo.totalMoney}"
        tv_user_count.text = "${entityRoomInfo.peopleNum}"

        // The RTMP address is set for everyone, but only viewers start playback below.
        view_video_player.setVideoPath(entityRoom?.liveUrlRtmp)

        rv_message_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // For example, with 20 messages, the last fully visible position at 19 and the
                // last scroll step moving down, autoScroll becomes true and the new-message tip is
                // hidden.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItem = manager.findLastCompletelyVisibleItemPosition()
                    // Follow new messages again once the list is scrolled back to the bottom
                    autoScroll = isSlidingToLast && lastVisibleItem == liveRoomMessageAdapter.itemCount - 1
                    if (autoScroll) {
                        tv_new_message_tip.visibility = View.GONE
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Updated on every scroll step: a positive dy means the last movement was toward
                // the end of the list.
                isSlidingToLast = dy > 0
            }
        })

        // The host branch needs mEngine already built, which startLive guarantees because it is
        // the only path that reaches here in host mode.
        if(isAnchor){
            ll_cover.visibility=View.GONE
            mEngine!!.joinRoom(roomToken)
        }else{
            view_video_player.start()
        }
    }

    /**
     * 七牛
     */
    private var mLocalTrackList: ArrayList<QNTrackInfo>? = null
    /**
     * Null until startLive builds it; every later use dereferences it with !!.
     */
    private var mEngine: QNRTCEngine? = null
    private var mLocalVideoTrack: QNTrackInfo? = null
    /**
     * Builds one audio and one camera track for publishing once the room is connected. Both use
     * QNVideoFormat(540, 960, 15) and a bitrate of 15 × 100000 = 1,500,000. The master flag
     * follows isAnchor, and the camera track renders into surfaceView.
     */
    private fun initLocalTrackInfoList() {
        mLocalTrackList = ArrayList()
        val videoBitrate = (15 * 100000).toInt()
        val format = QNVideoFormat(540, 960, 15)
        val audioTrack = mEngine!!.createTrackInfoBuilder()
            .setSourceType(QNSourceType.AUDIO)
            .setVideoPreviewFormat(format)
            .setVideoEncodeFormat(format)
            .setMaster(isAnchor)
            .setBitrate(videoBitrate)
            .create()
        mLocalVideoTrack = mEngine!!.createTrackInfoBuilder()
            .setSourceType(QNSourceType.VIDEO_CAMERA)
            .setMaster(isAnchor)
            .setVideoPreviewFormat(format)
            .setVideoEncodeFormat(format)
            .setRenderWindow(surfaceView)
            .setBitrate(videoBitrate)
            .create()
        mLocalTrackList!!.add(audioTrack)
        mLocalTrackList!!.add(mLocalVideoTrack!!)
    }

    /**
     * 七牛推流
     */
    private fun initQNRTCEngine() {
        // Front camera, hardware codec, fixed resolution, AEC3 and the same 540, 960, 15 format as
        // the tracks.
        val setting = QNRTCSetting()
            .setHWCodecEnabled(true)
            .setLowAudioSampleRateEnabled(true)
        val format = QNVideoFormat(540, 960, 15)
        setting
            .setCameraID(QNRTCSetting.CAMERA_FACING_ID.FRONT)
            .setHWCodecEnabled(true)
            .setMaintainResolution(true)
            .setVideoBitrate((15 * 100000).toInt())
            .setLowAudioSampleRateEnabled(true)
            .setAEC3Enabled(true)
            .setVideoEncodeFormat(format)
            .setVideoPreviewFormat(format)
        // This activity is passed as the event listener, so the on* overrides below receive the
        // engine's room and track events.
        mEngine = QNRTCEngine.createEngine(applicationContext, setting, this)
        mEngine!!.setAudioSourceCallback(this)
    }

    /**
     * Full teardown only when the screen is finishing. It also sends the leave-room request, stops
     * the push and capture and releases the engine. onDestroy skips its own cleanup in that case,
     * so teardown runs once on each path.
     */
    override fun onPause() {
        super.onPause()

        if(isFinishing){
            leaveRoom()
            NetworkUtils.unregisterNetworkStatusChangedListener(this)
            handler.removeCallbacksAndMessages(null)
            EventBusUtils.unRegister(this)
            timer.cancel()
            mEngine?.stopAudioProcessingDump()
            mEngine?.stopCapture()
            mEngine?.stopMergeStream(null)//停止推流
            mEngine?.destroy()
            view_video_player.stopPlayback()
            heightProvider?.onDestroy()
        }

    }
    /**
     * Fire-and-forget: the trimmed text goes to the server, and nothing is added to liveMessages
     * here. The list only grows from live_room_message events.
     */
    private fun sendMessage(message: String) {
        OkGoUtil.getInstance().sendRequest(LiveRoomMessage::class.java,Request_SendRoomMessage(roomId, message.trim()),
            object : OnNetResponseListener<LiveRoomMessage> {
                override fun onResponseSucess(
                    isSucess: Boolean,
                    code: Int,
                    msg: String?,
                    data: LiveRoomMessage?
                ) {
                }

                override fun onResponseFail(code: Int, msg: String?) {
                }
            }
        )
    }

    /**
     * 发送双击礼物消息
     */
    private fun sendDoubleHitMessage(rewardSerid: String) {
        // Carries only roomId and the reward serial; it is triggered by the
        // live_room_double_hit_message_send event with a non-empty string.
        OkGoUtil.getInstance().sendRequest(String::class.java, Request_SendRoomMessage().apply {
            this.roomId = this@LiveRoomActivity.roomId
            this.rewardSerid = rewardSerid
        }, object : OnNetResponseListener<String> {
            override fun onResponseSucess(
                isSucess: Boolean,
                code: Int,
                msg: String?,
                data: String?
            ) {
            }

            override fun onResponseFail(code: Int, msg: String?) {
            }
        })
    }


    private var focusUtil : FocusUtil?= null

    /**
     * On success it stores and binds the data, then asks the ViewModel for fan-group detail; on
     * failure it only shows the message.
     */
    private fun fetchRoomInfo() {
        OkGoUtil.getInstance().sendRequest(Entity_Room_Info::class.java, Request_LiveRoomInfo(roomId), object : OnNetResponseListener<Entity_Room_Info> {
            override fun onResponseSucess(
                isSucess: Boolean,
                code: Int,
                msg: String?,
                data: Entity_Room_Info?
            ) {
                if (isSucess && data != null) {
                    entityRoomInfo= data
                    setRoomInfo(data)
                    fetchFansGroupDetail()
                }
            }

            override fun onResponseFail(code: Int, msg: String?) {
                Toa(msg)
            }

        })
    }

    /**
     * 拉取粉丝团信息
     */
    private fun fetchFansGroupDetail() {
        redPacketViewModel.fetchFanGroupDetail(roomId)
    }


    /**
     * Called only from onPause when finishing; the response is ignored.
     */
    private fun leaveRoom(){
        OkGoUtil.getInstance().sendRequest(String::class.java, Request_Leave_LiveRoom(roomId), object : OnNetResponseListener<String> {
            override fun onResponseSucess(
                isSucess: Boolean,
                code: Int,
                msg: String?,
                data: String?
            ) {
            }

            override fun onResponseFail(code: Int, msg: String?) {
            }
        })
    }
    /**
     * Shows the server's message on any answer delivered to the success callback; failures are
     * silent.
     */
    private fun sendPraise() {
        OkGoUtil.getInstance().sendRequest(String::class.java, Request_LiveRoomSendPraise(roomId),object : OnNetResponseListener<String> {

            override fun onResponseSucess(
                isSucess: Boolean,
                code: Int,
                msg: String?,
                data: String?
            ) {
                Toa(msg)
            }

            override fun onResponseFail(code: Int, msg: String?) {
            }
        })
    }

    /**
     * Logs the uid and requests the current user's profile; both callbacks ignore the result.
     */
    private fun getMyUserInfoReq() {
        L.e("aaaaa","uid="+UserInstance.getInstance().uid)
        OkGoUtil.getInstance().sendRequest(Entity_UserCenter::class.java, Request_getUserCenterInfo(UserInstance.getInstance().uid), object : OnNetResponseListener<Entity_UserCenter> {
            override fun onResponseSucess(
                isSucess: Boolean,
                code: Int,
                msg: String?,
                data: Entity_UserCenter?
            ) {
            }

            override fun onResponseFail(code: Int, msg: String?) {
            }
        })
    }

    /**
     * Builds the side banner for a gift message; rewardNum is parsed as an integer and the send
     * time is the local clock.
     */
    private fun addGift(liveRoomMessage: LiveRoomMessage) {
        val data = GiftModel()
        data.setGiftId(liveRoomMessage.rewardId)
            .setGiftName(liveRoomMessage.rewardName)
            .setGiftCount(liveRoomMessage.rewardNum.toInt())
            .setGiftPic(liveRoomMessage.rewardImage)
            .setSendUserId(liveRoomMessage.userId)
            .setSendUserName(liveRoomMessage.userName)
            .setSendUserPic(liveRoomMessage.userImage)
            .setSendGiftTime(System.currentTimeMillis())
        giftControl?.loadGift(data)
    }

    /**
     * Builds the entry banner with the fixed "joined" text and the message's decoration
     * background; no count is set.
     */
    private fun enterAnim(liveRoomMessage: LiveRoomMessage) {
        val data = GiftModel()
        data.setGiftId(liveRoomMessage.rewardId)
            .setGiftName(liveRoomMessage.rewardName)
            .setBrief("加入了直播间")
            .setBgUrl(liveRoomMessage.decorateImgUrl)
            .setSendUserId(liveRoomMessage.userId)
            .setSendUserName(liveRoomMessage.userName)
            .setSendUserPic(liveRoomMessage.userImage)
        enterControl?.loadGift(data)
    }


    /**
     * True means each incoming message scrolls the list to its end; false shows the new-message
     * tip instead.
     */
    private var autoScroll = true

    /**
     * Set when a message arrives while autoScroll is off, and cleared when the tip is tapped.
     */
    private var hasNewMessage: Boolean = false//新消息提示

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        // Taps that SingleClickAspect reports as fast repeats are dropped before any other check.
        if (SingleClickAspect.isFastDoubleClick()) {
            return
        }

        // Until room info has loaded, every click here except close and back is ignored,
        // including share and start.
        if(entityRoomInfo==null && v?.id != R.id.img_close_page && v?.id != R.id.img_back){
            return
        }
        when (v?.id) {
            // Opens the room info dialog. Its follow callback keeps isAttent and the follow button
            // in step, using the same "0" means following rule as setRoomInfo.
            R.id.ly_room_info, R.id.img_live_anchor -> {
                if (entityRoom == null) return
                liveRoomDialog.show(entityRoom!!, entityRoomInfo,object :LiveRoomDialog.FocusChangeListener{
                    override fun focus(isFocus: Boolean) {
                        entityRoomInfo?.isAttent = if(isFocus)  "0" else "1"
                        if(!TextUtils.equals(entityRoomInfo?.isAttent,"0")){
                            tv_attention.text = "关注"
                            tv_attention.visibility = View.VISIBLE
                        }else{
                            tv_attention.visibility = View.GONE
                        }
                    }
                })
            }
            R.id.ll_user_count -> {
                // Uses the same fragment and tag as a tap on the audience strip in onItemClick.
                LiveRoomOnlineUserFragment.newInstance(roomId).show(supportFragmentManager, "11111")
            }
            R.id.tv_message_box, R.id.tv_message_box_horizontal -> {
                KeyboardUtils.showSoftInput(et_message)
            }
            R.id.ly_gift, R.id.ly_gift_horizontal -> {
                showGift()
            }

            R.id.tv_send_message -> {
                // Only the untrimmed text is checked, so whitespace-only input is still sent, then
                // trimmed to empty in sendMessage.
                if (et_message.text.toString().isEmpty()) {
                    KeyboardUtils.hideSoftInput(v)
                    return
                }
                val message = et_message.text.toString()
                // The field is cleared and the keyboard hidden before the request goes out,
                // without waiting for the server.
                et_message.setText("")
                KeyboardUtils.hideSoftInput(v)
                sendMessage( message)
            }
            R.id.ly_bottom -> {
                KeyboardUtils.hideSoftInput(v)
            }
            // Jumps to the newest message and turns following back on.
            R.id.tv_new_message_tip -> {
                autoScroll = true
                hasNewMessage = false
                rv_message_list.scrollToPosition(liveRoomMessageAdapter.itemCount - 1)
                tv_new_message_tip.visibility = View.GONE
            }
            R.id.img_back -> {
                onBackPressed()
            }
            R.id.img_share -> {

                if (entityRoom == null) return
                val shareInfo = Entity_ShareInfo()
                shareInfo.type = "share_live_room"
                shareInfo.userId = UserInstance.getInstance().uid
                shareInfo.url = entityRoom?.shareUrl
                val newInstance = CommonShareDialog.newInstance(shareInfo)
                newInstance.show(supportFragmentManager)
            }

            R.id.img_close_page -> {
                finish()
            }

            // Reloads the HD address instead of the RTMP one set in setRoomInfo, restarts playback
            // and spins whichever refresh icon was tapped. It also restarts the 5-second
            // auto-hide.
            R.id.img_refresh_live, R.id.img_refresh_live_horizontal -> {
                delayHideMediaController()
                view_video_player.setVideoPath(entityRoom?.liveUrlHd)
                view_video_player.start()
                val anim = AnimationUtils.loadAnimation(applicationContext, R.anim.anim_refresh_live_room)
                if(v?.id == R.id.img_refresh_live){
                    img_refresh_live.startAnimation(anim)
                }else if(v?.id == R.id.img_refresh_live_horizontal){
                    img_refresh_live_horizontal.startAnimation(anim)
                }
            }
            // The heart animation starts at once, without waiting for the praise request.
            R.id.img_love_star -> {
                sendPraise()
                heart.launchHeart()
            }
            R.id.img_full_screen, com.garmerio.android.im.R.id.img_back -> {
                // Toggles orientation; the layout change itself happens in onConfigurationChanged.
                if(ScreenUtils.isPortrait()){
                    ScreenUtils.setLandscape(this)
                }else{
                    ScreenUtils.setPortrait(this)
                }
            }
            R.id.tv_attention -> {
                // Sends a follow request when not following and an unfollow when following;
                // onFocus updates the state when FocusUtil reports back.
                if(!TextUtils.equals(entityRoomInfo?.isAttent,"0")){
                    focusUtil!!.focusUserReq(entityRoom?.userId)
                }else{
                    focusUtil!!.cancelFocusReq(entityRoom?.userId)
                }
            }
            R.id.ly_live_video -> {
                toggleInfoLayout()
            }
            R.id.img_danmu_option -> {
                // Flips the setting, applies it through enableDanma, restarts the auto-hide and
                // swaps the icon to match the new state.
                disableDanmaku = !disableDanmaku
                setDamakuStatus()
                delayHideMediaController()
                if(disableDanmaku){
                    img_danmu_option.setImageResource(R.mipmap.ic_live_btn_danmu_off)
                }else{
                    img_danmu_option.setImageResource(R.mipmap.ic_live_icon_danmu_on)
                }
            }
            R.id.img_red_packet -> {
                RedPacketDialog().show(supportFragmentManager, "123")
            }
            R.id.img_create_red_packet -> {
                // Opens the red-packet creation screen with "type" 1 and this room's id.
                Go2Utils.go(this, RedPacketCreateActivity::class.java, Bundle().apply {
                    this.putInt("type", 1)
                    this.putString("roomId", roomId)
                })
            }
            R.id.img_group_fans -> {
                // The fan-group sheet receives the room id, roomType 2 and whether the user is
                // already a room fan.
                val bundle: Bundle = Bundle()
                bundle.putString("id", roomId)
                bundle.putBoolean("isChatRoom", false)
                bundle.putInt("roomType", 2)
                bundle.putBoolean("isFansGroup",isFans)
                FansGroupFragment.newInstance(bundle).show(supportFragmentManager, "1234")
            }
            R.id.start_live -> {
                // Goes through updateRoomInfo when the server has no title or cover, when the
                // typed title differs from the saved one, or when a new cover was uploaded. For
                // example, saved title "A", typed "A" and no upload starts the live directly.
                val title: String? = entityRoomInfo?.liveRoom?.title
                val cover: String? = entityRoomInfo?.liveRoom?.liveImgUrl
                if (title == null || cover == null || title != et_chat_room_title.text.toString() || coverImage != null) {
                    updateRoomInfo()
                }else{
                    startLive()
                }
            }
            R.id.ll_choose_cover -> {
                // 800 is the request code that onActivityResult checks to pick up the chosen
                // cover.
                checkPicPermiss(800)
            }
            R.id.ly_live_ranking -> {
                LiveRoomRankingFragment.newInstance(roomId).show(supportFragmentManager, "11111")
            }
        }
    }

    /**
     * Asks for storage read and write first; only when both are granted does the gallery open,
     * with type passed on as the request code.
     */
    private fun checkPicPermiss(type: Int) {
        Acp.getInstance(this).request(
            AcpOptions.Builder().setPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).build(), object : AcpListener {
                override fun onGranted() {
                    selectPicFromPhoto(type)
                }

                override fun onDenied(permissions: MutableList<String>) {
                    Toa(permissions.toString() + "权限拒绝")
                }
            })
    }

    /**
     * Picks one image (camera allowed), crops it square with a free-style frame and compresses it.
     * The result returns to onActivityResult under viewID.
     */
    private fun selectPicFromPhoto(viewID: Int) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)
            .loadImageEngine(GlideEngine.createGlideEngine())
            .minSelectNum(1)
            .imageSpanCount(4)// 每行显示个数 int
            .selectionMode(PictureConfig.SINGLE)
            .previewImage(true)
            .isCamera(true)
            .cameraFileName(".png")
            .isZoomAnim(true)
            .enableCrop(true)
            .compress(true)
            .withAspectRatio(1, 1)
            .hideBottomControls(true)// 隐藏底部包含预览和完成
            .freeStyleCropEnabled(true)
            .circleDimmedLayer(false)// 是否圆形裁剪
            .showCropFrame(true)// 是否显示裁剪边框。circleDimmedLayer（true）时无效
            .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .minimumCompressSize(100)// 小于多少KB的图片不压缩
            .synOrAsy(true) // 同步true或异步false 压缩 默认同步
            .isDragFrame(true)// 是否可拖动裁剪框(固定)
            .forResult(viewID)
    }

    /**
     * Read from the intent in initData; when true, the screen runs in host mode whatever room data
     * was passed.
     */
    var fromUserCenter = false
    /**
     * Shows the first compressed image as the cover right away and uploads it as APic_<current
     * millis>.png; a clock value of 12345 gives APic_12345.png. coverImage is set only once
     * onUpLoadSucess reports success.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode==Activity.RESULT_OK && requestCode==800){
            val selectList = PictureSelector.obtainMultipleResult(data)
            if(selectList != null && selectList.size > 0 ){
                val media = selectList[0]
                val file = File(media.compressPath)
                GlideUtil.setLocalImage(img_live_cover, media)
                L.i("file图片-----》", file.exists().toString() + "")
                if (file.exists()) {
                    val path = "APic_" + System.currentTimeMillis() + ".png"
                    qiNiuUpLoadUtil!!.upLoadFile(file, path, qiNiuUpLoadUtil!!.getToken(), requestCode)
                } else {
                    Toa("获取图片失败")
                }
            }
        }
    }

    /**
     * In landscape the info bar and the horizontal interact bar toggle together; in portrait the
     * play controls toggle. Each show arms the auto-hide.
     */
    private fun toggleInfoLayout() {
        if(isLanscape){
            if(ly_live_info.visibility == View.VISIBLE){
                ly_live_info.visibility = View.GONE
                ly_live_interact_horizontal.visibility = View.GONE
            }else{
                ly_live_info.visibility = View.VISIBLE
                ly_live_interact_horizontal.visibility = View.VISIBLE
                delayHideMediaController()
            }
        }else{
            if(ll_video_play_control.visibility== View.GONE){
                ll_video_play_control.visibility = View.VISIBLE
                delayHideMediaController()
            }else{
                ll_video_play_control.visibility = View.GONE
            }
        }
    }

    /**
     * The what value that the handler in onCreate treats as a request to hide the overlays.
     */
    private val HIDE_MEDIA_CONTROLLER = 291

    /**
     * Removing the pending message first restarts the 5000 ms window. For example, taps at 0 s and
     * 3 s hide the overlays at 8 s, not at 5 s.
     */
    private fun delayHideMediaController() {
        handler.removeMessages(HIDE_MEDIA_CONTROLLER)
        handler.sendEmptyMessageDelayed(HIDE_MEDIA_CONTROLLER, 5000)
    }

    /**
     * Only hides, never shows, so a delayed message arriving after the user already hid the
     * overlays does nothing.
     */
    private fun hideInfoLayout() {
        if(isLanscape){
            if(ly_live_info.visibility == View.VISIBLE){
                ly_live_info.visibility = View.GONE
                ly_live_interact_horizontal.visibility = View.GONE
            }
        }else{
            if(ll_video_play_control.visibility==View.VISIBLE){
                ll_video_play_control.visibility = View.GONE
            }
        }
    }

    private var isSlidingToLast: Boolean = false

    /**
     * Delivered on the main thread. Type "1" is a gift, "2" is an entry and "15" is a red-packet
     * change. Only the listed chat types reach the message list and danmaku, so gifts appear as
     * banners and animations but not as chat lines.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: MessageEvent) {
        when (event.type) {
            "live_room_message" -> {
                val message = event.data as LiveRoomMessage
                when(message.type){
                    "1"->{
                        tv_contribute_ranking.text = "贡献榜 ${message.totalMoney}"
                        // The ranking total is updated from the message, and the gift always gets
                        // a banner. The full-screen animation is queued only when the message has
                        // a dynamic image and animations are not turned off.
                        addGift(message)
                        if(!TextUtils.isEmpty(message.rewardDynamicImage) && !closeShowGiftAnim){
                            giftQuene.add(message)
                            playGiftAnim()
                        }
                    }
                    "2"->{
                        val peopleNum = message.peopleNum
                        tv_user_count.text = peopleNum
                        // The entry banner plays only when isDecorate is "0"; the viewer count
                        // updates either way.
                        if(TextUtils.equals(message.isDecorate,"0")){
                            enterAnim(message)
                        }
                    }
                    "15"->{
                        redPacketViewModel.getRedPacket(roomId)
                    }
                }
                // Danmaku are added only in landscape with danmaku turned on; chat lines are kept
                // in the list in either orientation.
                if (arrayListOf("0", "2", "3", "4", "5", "6", "8","9").contains(message.type)){
                    if(enableDanma()){
                        addDanmaku(message)
                    }
                    // Once the list holds more than 1000 messages it is cut down to the tail
                    // starting at index 950. For example, at 1001 entries, indices 950 to 1000 are
                    // kept, which is 51 messages. The full notify is needed because every position
                    // shifts.
                    if (liveMessages.size > 1000) {
                        val list = ArrayList<LiveRoomMessage>(liveMessages.subList(950, liveMessages.size))
                        liveMessages.clear()
                        liveMessages.addAll(list)
                        liveRoomMessageAdapter.notifyDataSetChanged()
                    }
                    liveMessages.add(message)
                    // The new message always lands at the end, after any trimming above.
                    liveRoomMessageAdapter.notifyItemInserted(liveMessages.size - 1)
                }

                // Runs for every live_room_message, including gift and entry messages that added
                // no chat line.
                if (autoScroll) {
                    tv_new_message_tip.visibility = View.GONE
                    rv_message_list.scrollToPosition(liveMessages.size - 1)
                } else {
                    hasNewMessage = true
                    tv_new_message_tip.visibility = View.VISIBLE
                }
            }
            "live_room_leave_room" ->{
                finish()
            }
            "activity_close_message" ->{
                finish()
            }
            "live_room_show_gift_panel" -> {
               showGift()
            }
            "live_room_double_hit_message_send" -> {
                // Ignored when the payload is null or an empty string.
                if (event.data != null && !TextUtils.isEmpty(event.data as String)) {
                    sendDoubleHitMessage(event.data as String)
                }
            }
        }
    }

    /**
     * Needs both entityRoom and entityRoomInfo loaded, since every field is read with !!; the
     * click path checks this first in onClick.
     */
    private fun showGift() {
        FragmentReward.newInstance(Bundle().apply {
            this.putInt("rewardType",2)
            this.putString("toUserId",entityRoom!!.userId)
            this.putString("id",entityRoom!!.id)
            this.putBoolean("isFans",entityRoom!!.isRoomFans)
            this.putInt("level",entityRoomInfo!!.liveRoom.roomFansLevel)
        }).show(supportFragmentManager,"FragmentReward")
    }


    /**
     * Covers destruction without finishing, where onPause skipped teardown. This path does not
     * send the leave request or stop capture.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!isFinishing) {
            NetworkUtils.unregisterNetworkStatusChangedListener(this)
            handler.removeCallbacksAndMessages(null)
            EventBusUtils.unRegister(this)
            timer.cancel()
            mEngine?.destroy()
            view_video_player.stopPlayback()
            heightProvider?.onDestroy()
        }
    }

    /**
     * Danmaku show only in landscape and only while the user has not turned them off.
     */
    private fun enableDanma()=isLanscape && !disableDanmaku

    lateinit var parse: SVGAParser


    /**
     * Plays the head of giftQuene. The flag is set before the download so a second call while
     * parsing returns at once, and the head stays queued until the callbacks remove it.
     */
    private fun playGiftAnim(){
        if(giftQuene.size == 0 || isPlayGiftAnim) return
        isPlayGiftAnim=true

        val url = giftQuene[0].rewardDynamicImage
        parse.parse(URL(url), object : SVGAParser.ParseCompletion{
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val svgaDrawable = SVGADrawable(videoItem)
                svgaPlayer.scaleType= ImageView.ScaleType.CENTER_CROP
                val videowidth=videoItem.videoSize.width
                val videoheight=videoItem.videoSize.height
                val screenwidth=ScreenUtil.getScreenWidthPixels(this@LiveRoomActivity)
                svgaPlayer.setImageDrawable(svgaDrawable)
                svgaPlayer.startAnimation()
                isPlayGiftAnim=true
            }

            // A failed download is dropped like a finished one, so one bad gift does not block the
            // gifts queued behind it.
            override fun onError() {
                isPlayGiftAnim=false
                if(giftQuene.size > 0){
                    giftQuene.removeAt(0)
                }
                if(giftQuene.size > 0){
                    playGiftAnim()
                }
            }

        })
    }

    var giftList : List<Entity_Gift>? = null
    /**
     * FIFO of gift messages waiting for the SVGA player; index 0 is the one loading or playing.
     */
    var giftQuene = ArrayList<LiveRoomMessage>()
    var giftControl: GiftControl ?= null
    var enterControl: RoomEnterAnimControl ?= null

    /**
     * Any tap in the audience strip opens the full online list, whatever the position.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (SingleClickAspect.isFastDoubleClick()) return
        LiveRoomOnlineUserFragment.newInstance(roomId).show(supportFragmentManager, "11111")
    }

    private fun showOnLineAudience() {
        LiveRoomOnlineUserFragment.newInstance(roomId).show(supportFragmentManager, "2222")
    }

    /**
     * In landscape, back only returns to portrait. With the cover panel still up, the host has not
     * gone live, so back behaves normally. A live host gets the exit sheet. A viewer with overlay
     * permission leaves into a floating player, and one without it sees the permission prompt.
     */
    override fun onBackPressed() {

        if(ScreenUtils.isLandscape()){
            ScreenUtils.setPortrait(this)
            return
        }
        if (ll_cover.visibility == View.VISIBLE){
            super.onBackPressed()
        } else {
            if (isAnchor) {
                LiveRoomExitFragment.newInstance(isAnchor).show(supportFragmentManager, "exit")
            } else {
                if (PermissionUtils.checkPermission(this)) {
                    // showFloatWindow already finishes the screen; the second finish has no
                    // further effect.
                    showFloatWindow()
                    finish()
                } else {
                    showFloatViewTip()
                }
            }
        }

    }

    private fun showFloatViewTip() {
        openFloatDialog.show()
    }

    /**
     * With overlay permission, it floats the player when room info is loaded and finishes either
     * way. Without it, it asks for permission, re-enters itself on a grant and finishes on a
     * refusal.
     */
    private fun showFloatWindow() {
        if (PermissionUtils.checkPermission(this)) {
            if(entityRoomInfo != null){
                FloatUtils.showFloatVideo(this, entityRoomInfo!!)
            }
            finish()
        } else {
            PermissionUtils.requestPermission(
                this,
                object : OnPermissionResult {
                    override fun permissionResult(isOpen: Boolean) {
                        if (isOpen) {
                            showFloatWindow()
                        } else {
                            finish()
                        }
                    }
                }
            )
        }
    }


    /**
     * danmaku
     */

    var mContext: DanmakuContext? = null
    /**
     * Right-to-left scrolling danmaku are limited to 5 lines, and overlap is prevented for both
     * scrolling and top-fixed danmaku. Drawing starts once the view reports prepared. A tap on the
     * danmaku layer toggles the info overlays like a tap on the video.
     */
    fun initDanmaku(){
        val maxLinesPair: MutableMap<Int, Int> = HashMap()
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 5 // 滚动弹幕最大显示5行
        val overlappingEnablePair: MutableMap<Int, Boolean> = HashMap()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true
        mContext = DanmakuContext.create()
        mContext!!.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3f)
            .setDuplicateMergingEnabled(false)
            .setScrollSpeedFactor(1.2f)
            .setScaleTextSize(1.2f)
            .setMaximumLines(maxLinesPair)
            .preventOverlapping(overlappingEnablePair)
            .setDanmakuMargin(40)

        // Prepared with an empty parser, so the view starts with no danmaku and shows only those
        // added live.
        danmakuView.prepare(danmakuParser, mContext)
        danmakuView.setCallback(object : DrawHandler.Callback{
            override fun prepared() {
                danmakuView.start()
            }

            override fun updateTimer(timer: DanmakuTimer?) {

            }

            override fun danmakuShown(danmaku: BaseDanmaku) {

            }

            override fun drawingFinished() {

            }
        })
        danmakuView.setOnDanmakuClickListener(object :IDanmakuView.OnDanmakuClickListener{
            override fun onDanmakuClick(danmakus: IDanmakus?): Boolean {
                return false
            }

            override fun onDanmakuLongClick(danmakus: IDanmakus?): Boolean {
                return false
            }

            override fun onViewClick(view: IDanmakuView?): Boolean {
                toggleInfoLayout()
                // Returning false leaves the tap unconsumed by the danmaku view.
                return false
            }

        })
        danmakuView.enableDanmakuDrawingCache(true)

    }
    private val danmakuParser: BaseDanmakuParser = object : BaseDanmakuParser() {
        override fun parse(): IDanmakus {
            return Danmakus()
        }
    }
    /**
     * Creates a live danmaku for the message text, scheduled 600 ahead of the view's current time
     * so it enters just after being added.
     */
    private fun addDanmaku(liveRoomMessage: LiveRoomMessage) {
        val message = liveRoomMessage.text

        val danmaku: BaseDanmaku = mContext!!.mDanmakuFactory.createDanmaku(1)
        if (danmaku == null || danmakuView == null) {
            return
        }

        danmaku.text = message
        danmaku.padding = 5
        danmaku.priority = 0
        danmaku.isLive = true
        danmaku.time = danmakuView.currentTime + 600
        // 13 sp converted to pixels for this device.
        danmaku.textSize = ScreenUtil.sp2pxF(applicationContext, 13f).toFloat()
        danmaku.textColor = Color.WHITE
        danmaku.textShadowColor = Color.WHITE
        danmakuView.addDanmaku(danmaku)
    }
    /**
     * Runs on each rotation. Landscape stretches the video to full height, hides the portrait
     * chrome and the chat list and shows danmaku. Portrait restores the 87 dp top margin and the
     * ratio-sized video and shows the chat list again. Both paths then rebuild the height
     * provider.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val layoutParams = video_layout.layoutParams as ViewGroup.MarginLayoutParams
        val containerLayoutParams = ly_live_interact_container.layoutParams as RelativeLayout.LayoutParams
        val videoAreaLayoutParams = ly_live_video.layoutParams as ConstraintLayout.LayoutParams

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            isLanscape = true
            view_video_player.setDisplayAspectRatio(1)
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, and the ratio is removed so the video
            // fills the screen height.
            layoutParams.height = -1
            videoAreaLayoutParams.height = -1
            layoutParams.topMargin = 0
            videoAreaLayoutParams.dimensionRatio = null
            ImmersionBar.hideStatusBar(window)
            img_back.visibility = View.VISIBLE

            //隐藏操作
            ly_live_ranking.visibility = View.GONE
            ly_live_info.visibility = View.GONE
            ly_live_interact.visibility = View.GONE
            img_full_screen.visibility = View.GONE
            ll_top_right.visibility = View.GONE
            tv_new_message_tip.visibility = View.GONE
            rv_message_list.visibility = View.GONE
            ll_video_play_control.visibility = View.GONE
            // The interact container is no longer pinned below the video; the portrait branch adds
            // the rule back against video_layout.
            containerLayoutParams.removeRule(RelativeLayout.BELOW)

            ly_live_interact_horizontal.visibility = View.GONE
            danmakuView.show()
        } else {
            //竖屏
            isLanscape = false
            view_video_player.setDisplayAspectRatio(2)
            layoutParams.topMargin = ScreenUtil.dip2px(applicationContext, 87f)
            // -2 is WRAP_CONTENT. The video area's height of 0 with a dimension ratio lets
            // ConstraintLayout size it from its width.
            layoutParams.height = -2
            videoAreaLayoutParams.height = 0
            videoAreaLayoutParams.dimensionRatio = "w,212:375"
            ImmersionBar.showStatusBar(window)
            img_back.visibility = View.GONE

            ly_live_info.visibility = View.VISIBLE
            ly_live_ranking.visibility = View.VISIBLE
            ly_live_interact.visibility = View.VISIBLE
            ll_top_right.visibility = View.VISIBLE

            rv_message_list.visibility = View.VISIBLE
            containerLayoutParams.addRule(RelativeLayout.BELOW, R.id.video_layout)

            // The list was hidden in landscape, so following is turned back on and the list jumps
            // to the newest message.
            autoScroll = true
            rv_message_list.scrollToPosition(liveRoomMessageAdapter.itemCount - 1)
            tv_new_message_tip.visibility = View.GONE
            img_full_screen.visibility = View.VISIBLE
            ll_video_play_control.visibility = View.GONE

            ly_live_interact_horizontal.visibility = View.GONE
            // Danmaku on screen are cleared before hiding, so none remain when the screen rotates
            // back to landscape.
            danmakuView.clearDanmakusOnScreen()
            danmakuView.hide()
        }
        ly_live_video.layoutParams = videoAreaLayoutParams
        // The old provider is dismissed before a new one is made for the new orientation.
        heightProvider?.dismiss()
        heightProvider = HeightProvider(this).init()
            .setHeightListener(object : HeightProvider.HeightListener {
                override fun onHeightChanged(height: Int) {

                    if(height > 0 ){

                        ly_bottom.visibility = View.VISIBLE
                        ly_message.visibility = View.VISIBLE
                        ly_message.translationY = -height.toFloat()

                    }else{
                        ly_bottom.visibility = View.GONE
                        ly_message.visibility = View.GONE
                        ly_message.translationY = 0f
                    }
                }

            })
    }

    private var heightProvider: HeightProvider? = null

    /**
     * Shows or hides the danmaku view to match enableDanma.
     */
    private fun setDamakuStatus() {
        if(enableDanma()) danmakuView.show() else danmakuView.hide()
    }

    /**
     * A follow hides the button; an unfollow leaves it as it is, but isAttent becomes "1" so the
     * next tap follows again.
     */
    override fun onFocus(focusUtil: FocusUtil?, userId: String, isFocus: Boolean) {
        if(isFocus){
            tv_attention.visibility = View.GONE
        }
        entityRoomInfo?.isAttent = if(isFocus)  "0" else "1"
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        connect()
    }

    /**
     * Reloads and restarts the HD stream on reconnect. findViewById with a safe call does nothing
     * if the player view cannot be found.
     */
    private fun connect(){
        findViewById<VideoPlayer>(R.id.view_video_player)?.setVideoPath(entityRoom?.liveUrlHd)
        findViewById<VideoPlayer>(R.id.view_video_player)?.start()
    }

    override fun onDisconnected() {
        showNetDisconnectTip()
    }
    /**
     * Merge-layout options keyed by track id. Local and remote publishes add entries, and remote
     * unpublishes remove them.
     */
    private var tracks: HashMap<String, QNMergeTrackOption> = HashMap()

    /**
     * Every stored option is set to 640 by 480 on each call before being returned. The list holds
     * the same option objects stored in the map.
     */
    private fun getTracks(): List<QNMergeTrackOption>? {
        val list: MutableList<QNMergeTrackOption> = java.util.ArrayList()
        for (entry: Map.Entry<String, QNMergeTrackOption> in tracks.entries) {
            entry.value.width=(640)
            entry.value.height=(480)
            list.add(entry.value)
        }
        return list
    }

    override fun onAudioSourceAvailable(
        audioBuffer: ByteBuffer?,
        size: Int,
        sampleRate: Int,
        channels: Int,
        bitsPerSample: Int,
        timeStamp: Long
    ) {

    }

    override fun onAudioSourceAvailable(p0: ByteBuffer?, p1: Int, p2: Long) {

    }

    override fun onAudioRouteChanged(p0: QNAudioDevice?) {

    }

    override fun onCreateMergeJobSuccess(p0: String?) {

    }

    override fun onCreateForwardJobSuccess(p0: String?) {

    }

    override fun onError(p0: Int, p1: String?) {

    }

    override fun onKickedOut(p0: String?) {

    }

    /**
     * Turns on statistics for every client. Only the host adds its own published tracks to the
     * merge layout and pushes the new layout.
     */
    override fun onLocalPublished(p0: MutableList<QNTrackInfo>?) {
        mEngine!!.enableStatistics()
        if (isAnchor) {
            for (trackInfo: QNTrackInfo in p0!!) {
                val trackId = trackInfo?.trackId
                val trackOption: QNMergeTrackOption = QNMergeTrackOption()
                trackOption.setTrackId(trackId!!)
                tracks[trackId] = trackOption
            }
            mEngine!!.setMergeStreamLayouts(
                getTracks(),
                null
            )
        }

    }

    override fun onMessageReceived(p0: QNCustomMessage?) {

    }

    override fun onRemoteStatisticsUpdated(p0: MutableList<QNStatisticsReport>?) {

    }

    override fun onRemoteUserJoined(p0: String?, p1: String?) {

    }

    override fun onRemoteUserLeft(p0: String?) {

    }

    /**
     * The host re-sends the current layout unchanged when a remote user mutes.
     */
    override fun onRemoteUserMuted(p0: String?, p1: MutableList<QNTrackInfo>?) {
        if (isAnchor) {
            mEngine!!.setMergeStreamLayouts(getTracks(), null)
        }
    }

    override fun onRemoteUserReconnected(p0: String?) {

    }

    override fun onRemoteUserReconnecting(p0: String?) {

    }

    override fun onRoomLeft() {

    }

    /**
     * Completes the host's join: once the room is connected, capture starts and the tracks built
     * in initLocalTrackInfoList are published, which leads to onLocalPublished.
     */
    override fun onRoomStateChanged(p0: QNRoomState?) {
        when {
            p0 == QNRoomState.CONNECTED -> {
                mEngine!!.startCapture()
                mEngine!!.publishTracks(mLocalTrackList)
            }
        }
    }

    override fun onStatisticsUpdated(p0: QNStatisticsReport?) {

    }

    override fun onSubscribed(p0: String?, p1: MutableList<QNTrackInfo>?) {

    }

    override fun onSubscribedProfileChanged(p0: String?, p1: MutableList<QNTrackInfo>?) {

    }

    override fun onUserClick(s: String?) {

    }

    override fun recharge() {

    }

    /**
     * The host drops the remote user's tracks from the layout and pushes the shorter layout.
     */
    override fun onRemoteUnpublished(p0: String?, p1: MutableList<QNTrackInfo>?) {
        if (isAnchor) {
            for (trackInfo: QNTrackInfo in p1!!) {
                val trackId = trackInfo?.trackId
                tracks.remove(trackId!!)
            }
            mEngine!!.setMergeStreamLayouts(
                getTracks(),
                null
            )
        }

    }

    /**
     * Every client records the remote tracks in the map, but only the host pushes the layout to
     * the engine.
     */
    override fun onRemotePublished(p0: String?, p1: MutableList<QNTrackInfo>?) {
        for (trackInfo: QNTrackInfo in p1!!) {
            val trackId = trackInfo?.trackId
            val trackOption: QNMergeTrackOption = QNMergeTrackOption()
            trackOption.setTrackId(trackId!!)
            tracks[trackId] = trackOption
        }
        if (isAnchor) {
            mEngine!!.setMergeStreamLayouts(
                getTracks(),
                null
            )
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 124 is handled, and only the host retries startLive after
        // verifyPermissions accepts the results.
        if (requestCode == 124) {
            if (permissionChecker.verifyPermissions(grantResults)) {
                if(isAnchor){
                    startLive()
                }
            }
        }
    }

    /**
     * Storing the path makes the next start_live tap save the new cover through updateRoomInfo. A
     * failed upload leaves coverImage unchanged.
     */
    override fun onUpLoadSucess(key: String?, qiniuPath: String?, tag: Any?) {
        coverImage= qiniuPath
    }

    override fun onUpLoadFail(statusCode: Int, key: String?, tag: Any?) {

    }

    override fun onUpLoading(key: String?, percent: Double, tag: Any?) {

    }
    private fun showNetDisconnectTip() {
    }

    /**
     * Layout inflated for this screen.
     */
    override fun getContentViewId(): Int {
        return R.layout.activity_live_room
    }
}
