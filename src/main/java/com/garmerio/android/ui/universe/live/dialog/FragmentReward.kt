/*
 * Shows a bottom-sheet gift panel that sends rewards to one user, or in a chat room to the
 * selected mic members, and keeps a short "combo" mode alive between sends. Arguments fill a
 * ViewPager of GiftFragment pages with a matching tab strip. isSendEnable reads the selected gift
 * of the current page and the balance text to switch tv_Send on or off. A tap on tv_Send goes
 * through onClick to toRewardLiveRoomReq, which picks one of four requests by page index and
 * rewardType. A returned rewardSerid opens combo mode: the state shared here is rewardSerid, num,
 * prevGift and the handler's delayed messages, and sendDoubleHitMessage reports the combo when it
 * closes. onCreateView must run before onViewCreated, because it sets redVPageViewMode, viewPager
 * and the tab titles that onViewCreated relies on.
 */
package com.garmerio.android.ui.universe.live.dialog

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import biz.laenger.android.vpbs.BottomSheetUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ruffian.library.widget.RTextView
import com.garmerio.android.R
import com.garmerio.android.common.entity.Entity_UserCenter
import com.garmerio.android.common.net.BaseResponseT
import com.garmerio.android.entity.dynamic.Entity_Gift
import com.garmerio.android.entity.live.Entity_Reward
import com.garmerio.android.im.event.MessageEvent
import com.garmerio.android.im.utils.EventBusUtils
import com.garmerio.android.ui.universe.live.GiftFragment
import com.garmerio.android.ui.universe.live.adapter.MicMemberAdapter
import com.garmerio.android.ui.universe.live.viewmodel.RedPacketViewModel
import com.garmerio.android.ui.universe.pay.RechargeFragment
import com.garmerio.android.utils.ScreenUtil
import com.garmerio.android.utils.UserInstance
import com.garmerio.android.utils.net.OkGoUtil
import com.garmerio.android.utils.net.request.live.Request_SendRoomMessage
import com.garmerio.android.utils.net.request.live.Request_giftBagReward_LiveRoom
import com.garmerio.android.utils.net.request.live.Request_rewardGiftRewardBagVoiceRoom
import com.garmerio.android.utils.net.request.live.Request_rewardGiftRewardVoiceRoom
import com.garmerio.android.utils.net.request.live.Request_rewardGiftReward_LiveRoom
import com.garmerio.android.utils.net.response.OnNetResponseListener
import com.garmerio.android.view.WrapContentHeightViewPager

import io.netopen.hotbitmapgg.library.view.RingProgressBar

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  打赏
 */
class FragmentReward : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Holds the combo series id from the last reward response; null or empty means no combo is
     * open. While it is set, each new request carries it. It is reported through
     * sendDoubleHitMessage before it is cleared: in the handler, in dismiss, in isSendEnable on a
     * gift switch, and in the failure callbacks.
     */
    var rewardSerid: String? = null  //连击id
    /**
     * Sent with each request while a combo is open, then incremented. With no combo it is reset to
     * 0. Example: rewardSerid S, num 2, so the next request sends S with 2 and num becomes 3. The
     * voice-room success callback overwrites it with the server's rewardSerSort.
     */
    var num: Int = 0 //连击次数

    /**
     * Taken from the activity's ViewModelProvider, so the balance and the bag refreshes are shared
     * with other fragments of the same activity. It is assigned in onCreateView, and the handler's
     * 4660 branch and both observers need it set.
     */
    lateinit var redVPageViewMode: RedPacketViewModel

    /**
     * Read from the arguments and passed to the gift and fan-club pages. When false, a later true
     * isFansGroup value makes the send button be re-checked.
     */
    private var isFans: Boolean = false

    /**
     * When true and rewardType is not 3, only the single gift page is built and its title list is
     * set in onCreateView.
     */
    private var hideFans: Boolean = false

    /**
     * Filled in asynchronously in onStart's posted block, so it stays null until the view is
     * attached to the sheet.
     */
    private var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * A copy of the current page's selection, refreshed on each isSendEnable run. tv_Send stores
     * this cached value in prevGift, not a fresh read from the page.
     */
    private var selectGift: Entity_Gift? = null

    /**
     * The tab adapter's count reads mDataList when it is asked, so mDataList must already hold its
     * final titles when initMagicIndicator runs.
     */
    private lateinit var adapter: CommonNavigatorAdapter

    private var magicIndicator: MagicIndicator? = null

    var viewPager: WrapContentHeightViewPager? = null

    /**
     * Tab titles, one per page in fragments. The three-entry default is always replaced before
     * initMagicIndicator reads it: one title when hideFans is set outside the chat room, two
     * titles in every other case. This matches fragments.size each time.
     */
    var mDataList: Array<String> = arrayOf("礼物", "粉丝团", "背包")

    /**
     * Drives the ring countdown of the combo button. It is cancelled whenever the combo closes
     * early, so the ring does not keep draining after the button is hidden.
     */
    var valueAnimator: ValueAnimator? = null

    /**
     * The handler `what` code that closes the combo. It is posted 3000 ms after each send or combo
     * tap, and removed again when the combo is closed by other means.
     */
    val doubleHitEnd = 1

    /**
     * Registers with the event bus here and unregisters in onDestroy, so onEventMessage receives
     * mic-list updates for the whole fragment lifetime and not just while the view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
    }

    override fun onStart() {
        super.onStart()
        // The bottom sheet container is the parent of this view. view.post defers the lookup until
        // the view has been added to it, so parent and its layout params can be read.
        val view = requireView()
        view.post {
            val parent = view.parent as View
            // Expects the parent to sit inside a CoordinatorLayout. The behaviour stored in its
            // layout params is the BottomSheetBehavior that controls the sheet.
            val params = parent.layoutParams as CoordinatorLayout.LayoutParams

            //使用behavior获取contentView的BottomSheetView
            mBottomSheetBehavior = params.behavior as BottomSheetBehavior<FrameLayout>

            //这个属性如果不设置为true,则dialog无法在初始时下滑dismiss
            mBottomSheetBehavior?.isHideable = false
            //设置Dialog默认完全展开
            mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            //背景透明
            parent.setBackgroundColor(Color.TRANSPARENT)


            //设置无蒙层
            var lp = dialog?.getWindow()?.getAttributes();
            // A dim amount of 0 leaves the content behind the dialog undimmed. The changed
            // attributes only take effect once written back with setAttributes.
            lp?.dimAmount = 0f;
            dialog?.getWindow()?.setAttributes(lp);
        }
    }

    /**
     * Message codes: doubleHitEnd closes the combo after 3 s without a tap, 4660 refreshes the bag
     * list, and 4661 shows its message (msg.obj) and opens recharge. All are posted with a delay,
     * and dismiss clears them all (closing by back does not).
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == doubleHitEnd) {
                // Runs 3 s after the last send or combo tap. sendDoubleHitMessage is called while
                // rewardSerid is still set, and the counters are reset only after it. A sheet closed by
                // back (not dismiss) has no view by then, but its combo is still reported.
                view?.findViewById<RelativeLayout>(R.id.double_hit_layout)?.visibility = View.GONE
                view?.findViewById<RTextView>(R.id.tv_Send)?.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(rewardSerid)) {
                    sendDoubleHitMessage()
                }
                rewardSerid = ""
                num = 0
            } else if (msg.what == 4660) {
                // Reached 600 ms after a successful chat-room bag send, so the bag page reloads
                // with the new counts through the shared view model.
                redVPageViewMode.refreshBag(rewardType, "")
            } else if (msg.what == 4661) {
                context?.let { Toast.makeText(it, msg.obj.toString(), Toast.LENGTH_SHORT).show() }
                // The tap is posted on this same handler, so removeCallbacksAndMessages in dismiss
                // cancels it once it is queued. Every 4661 ends in this tap on tv_Recharge 800 ms
                // later while the view still exists.
                postDelayed(object : Runnable {
                    override fun run() {
                        view?.findViewById<TextView>(R.id.tv_Recharge)?.performClick()
                    }
                }, 800)
            }
        }
    }

    companion object {

        /**
         * The bundle must hold every key that onCreateView and onViewCreated read: isFans,
         * hideFans, zcr, anchor, hasZcr, rewardType, id, level, roomId, toUserId and micUser. Both
         * methods call requireArguments, which throws when no arguments are set.
         */
        fun newInstance(bundle: Bundle): FragmentReward {
            val fragmentRewardDialog = FragmentReward()
            fragmentRewardDialog.arguments = bundle
            return fragmentRewardDialog
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_reward, container, false)
        // Missing boolean keys read as false, so a bundle without isFans or hideFans shows the
        // fan-club page with a non-fan state.
        isFans = requireArguments().getBoolean("isFans")

        hideFans = requireArguments().getBoolean("hideFans")

        // Both are Serializable user entities. Either can be absent, and then it stays null and is
        // not inserted into the mic member list in onViewCreated.
        zcr = requireArguments().getSerializable("zcr") as Entity_UserCenter?
        anchor = requireArguments().getSerializable("anchor") as Entity_UserCenter?

        magicIndicator = root.findViewById<View>(R.id.magic_indicator) as MagicIndicator?
        viewPager = root.findViewById<View>(R.id.view_pager) as WrapContentHeightViewPager?
        viewPager?.setOffscreenPageLimit(3)

        // This title list stands only when rewardType is not 3. onViewCreated overwrites mDataList
        // in the chat room, and outside it whenever hideFans is false.
        if (hideFans) {
            mDataList = arrayOf("礼物")
        }
        // The cast requires the host to be a FragmentActivity. Scoping the ViewModel to the
        // activity rather than this dialog keeps the balance values after the sheet closes.
        redVPageViewMode = ViewModelProvider(activity as FragmentActivity).get(RedPacketViewModel::class.java)
        // Hooks the pager into the bottom-sheet library's scroll handling, so the sheet follows
        // scrolling on the page that is currently shown.
        BottomSheetUtils.setupViewPager(viewPager)
        return root
    }


    /**
     * Builds the pages and tabs, wires the send, combo, recharge and join buttons, and binds the
     * balance observers. In the chat room it also builds the horizontal mic member list whose
     * selection is a condition for sending.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val entity = UserInstance.getInstance().entityUser
        requireView().findViewById<TextView>(R.id.tv_join_in).setOnClickListener(this)
        requireView().findViewById<RTextView>(R.id.tv_Send).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.double_hit_layout).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_Recharge).setOnClickListener(this)
        var bundleArgument = requireArguments()
        hasZcr = bundleArgument.getBoolean("hasZcr", false)
        rewardType = bundleArgument.getInt("rewardType")
        // Used as the room or target id in every reward request and in sendDoubleHitMessage. It
        // defaults to an empty string when the key is absent.
        id_2 = bundleArgument.getString("id", "")
        // The fan level goes only to the fan-club page bundle.
        var levelFans = bundleArgument.getInt("level", 0)
        var roomId = bundleArgument.getString("roomId")

        // Compared with the signed-in user's uid in toRewardLiveRoomReq, which refuses to send a
        // reward to oneself outside the chat-room pages.
        toUserId = bundleArgument.getString("toUserId", "")
        var bundle = Bundle()
        bundle.putInt("rewardType", rewardType)
        bundle.putString("toUserId", toUserId)
        bundle.putString("roomId", roomId)
        bundle.putBoolean("isFans", isFans)
        //礼物
        bundle.putBoolean("isFansGroup", false)
        bundle.putInt("pos", 0)
        var giftFragment = GiftFragment.newInstance(bundle)
        // The callback only runs isSendEnable for its effects on the buttons, hint and combo
        // state. The returned value is dropped.
        giftFragment.setSelectGiftListener(object : GiftFragment.SelectGiftListener {
            override fun onSelect() {
                if (!isSendEnable()) {
                    return
                }
            }
        })
        // Page order matters. Index 0 is the gift page; index 1 is the bag page in the chat room
        // (rewardType 3) and the fan-club page elsewhere unless hideFans is set. isSendEnable, onClick and
        // toRewardLiveRoomReq choose behaviour by this index.
        fragments.add(giftFragment)
        // In the chat room the second page is the bag, built with pos 2 but placed at pager index
        // 1. toRewardLiveRoomReq sends bag requests when index 1 and rewardType 3 hold together.
        if (rewardType == 3) {
            // 聊天室
            mDataList = arrayOf("礼物", "背包")
            var bundle = Bundle()
            bundle.putInt("rewardType", rewardType)
            bundle.putString("toUserId", toUserId)
            bundle.putString("roomId", roomId)
            bundle.putBoolean("isFansGroup", false)
            bundle.putInt("pos", 2)
            var giftFragment = GiftFragment.newInstance(bundle)
            giftFragment.setSelectGiftListener(object : GiftFragment.SelectGiftListener {
                override fun onSelect() {
                    if (!isSendEnable()) {
                        return
                    }
                }
            })
            // Index 1 now holds the bag page, so the pager has exactly two pages in the chat room.
            fragments.add(giftFragment)
        } else if (!hideFans) {
            // 直播间、社区
            mDataList = arrayOf("礼物", "粉丝团")
            var bundle = Bundle()
            bundle.putInt("rewardType", rewardType)
            bundle.putString("toUserId", toUserId)
            bundle.putString("roomId", roomId)

            //粉丝团
            bundle.putBoolean("isFans", isFans)
            bundle.putBoolean("isFansGroup", true)
            bundle.putInt("pos", 1)
            bundle.putInt("level", levelFans)
            var giftFragment = GiftFragment.newInstance(bundle)
            // The fan-club page sits at index 1. Its isFansGroup flag tells GiftFragment which
            // gift list to show.
            fragments.add(giftFragment)
            giftFragment.setSelectGiftListener(object : GiftFragment.SelectGiftListener {
                override fun onSelect() {
                    if (!isSendEnable()) {
                        return
                    }
                }
            })
        }
        // Setting the limit to the page count keeps every page's view alive, so switching tabs
        // does not rebuild the gift lists.
        viewPager?.setOffscreenPageLimit(fragments.size)
        // Uses childFragmentManager so the pages belong to this dialog. PagerAdapter hands out the
        // instances already held in fragments.
        viewPager?.adapter = PagerAdapter(childFragmentManager)

        // Runs after mDataList has its final value, because the navigator reads the titles when it
        // builds the tabs.
        initMagicIndicator()

        // Only the chat room uses the diamond coin icon. The community and live room types share
        // the star diamond icon.
        if (rewardType == REWARD_TYPE_CHAT_ROOM) {
            requireView().findViewById<ImageView>(R.id.img_money_type).setImageResource(R.mipmap.ic_diamond_coin)
        } else {
            requireView().findViewById<ImageView>(R.id.img_money_type).setImageResource(R.mipmap.icon_star_diamond_coin)
        }

        (redVPageViewMode.totalMoney).observe(this, Observer<String> {
            requireView().findViewById<TextView>(R.id.tv_total_money).run {
                text = it
            }
        })
        // 粉丝团状态变化时刷新发送按钮
        redVPageViewMode.isFansGroup.observe(this, Observer {
            if (!isFans && it) {
                isSendEnable()
            }
        })
        //  刷新用户余额
        redVPageViewMode.fetchMoney(rewardType)

        //聊天室  麦上用户
        (requireArguments().getSerializable("micUser") as ArrayList<Entity_UserCenter>?)?.let {
            micMember = it
        }

        zcr?.let {
            micMember.add(0, it)
        }
        anchor?.let {
            micMember.add(0, it)
        }
        // The adapter is given the same list object as micMember. onEventMessage therefore updates
        // it in place and only needs notifyDataSetChanged.
        micMemberAdapter = MicMemberAdapter(R.layout.item_mic_member_gift_horizontal, micMember)

        micMemberAdapter.setHasZcr(zcr != null)
        micMemberAdapter.setHasAnchor(anchor != null)
        // Toggles the tapped entity's isChecked flag. Unchecking any member clears the adapter's
        // select-all state, and the action label follows it ("取消" when all are selected, "全选"
        // otherwise). isSendEnable runs last because an empty members() list disables sending in
        // the chat room.
        micMemberAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                micMember.get(position).apply {
                    isChecked = !isChecked
                }
                micMemberAdapter.notifyDataSetChanged()
                if (!micMember.get(position).isChecked) {
                    micMemberAdapter.setSelectAll(false)
                }

                if (micMemberAdapter.isSelectAll) {
                    requireView().findViewById<RTextView>(R.id.tv_action).run {
                        isSelected = true
                        text = "取消"
                    }
                } else {
                    requireView().findViewById<RTextView>(R.id.tv_action).run {
                        isSelected = false
                        text = "全选"
                    }
                }
                isSendEnable()
            }
        })
        requireView().findViewById<RecyclerView>(R.id.mic_list).apply {
            layoutManager = LinearLayoutManager(this@FragmentReward.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = micMemberAdapter
        }
        // selectAll() changes the adapter's selection, and the label and selected state are then
        // read back from isSelectAll rather than assumed. Sending is re-checked afterwards.
        requireView().findViewById<RTextView>(R.id.tv_action).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                micMemberAdapter.selectAll()
                if (micMemberAdapter.isSelectAll) {
                    requireView().findViewById<RTextView>(R.id.tv_action).run {
                        isSelected = true
                        text = "取消"
                    }
                } else {
                    requireView().findViewById<RTextView>(R.id.tv_action).run {
                        isSelected = false
                        text = "全选"
                    }
                }
                isSendEnable()
            }
        })
        // The unavailable-gift hint starts hidden. isSendEnable shows it again only for gifts with
        // unableType 1 or 2.
        requireView().findViewById<FrameLayout>(R.id.header_layout).visibility = View.GONE
        // The chat room starts with send disabled because no gift and no member has been chosen
        // yet. Every other type hides the mic list.
        if (rewardType == 3) {// 聊天室
            requireView().findViewById<FrameLayout>(R.id.mic_layout).visibility = View.VISIBLE
            requireView().findViewById<RTextView>(R.id.tv_Send).isEnabled = false
        } else {
            requireView().findViewById<FrameLayout>(R.id.mic_layout).visibility = View.GONE
        }
    }

    /**
     * Values compared against rewardType. Only REWARD_TYPE_LIVE_ROOM and REWARD_TYPE_CHAT_ROOM
     * change the request giftType and the recharge type; any other value is handled like the
     * community case.
     */
    val REWARD_TYPE_COMMUNITY = 1

    val REWARD_TYPE_LIVE_ROOM = 2
    val REWARD_TYPE_CHAT_ROOM = 3
    /**
     * Set in onViewCreated, so any send or combo report before that point would touch an
     * uninitialised property.
     */
    private lateinit var id_2: String
    private lateinit var toUserId: String
    /**
     * The gift sent last from tv_Send. isSendEnable compares the new selection's id with it to
     * decide whether a running combo must close.
     */
    private var prevGift: Entity_Gift? = null
    private var hasZcr = false//是否有主持人  一般聊天室会有
    private var zcr: Entity_UserCenter? = null
    private var anchor: Entity_UserCenter? = null// 主播
    /**
     * Page instances in pager order, all GiftFragment. Code here casts each entry to GiftFragment
     * and looks entries up by viewPager.currentItem.
     */
    private var fragments: ArrayList<Fragment> = ArrayList()
    /**
     * The chat-room recipients shown in mic_list. Its order decides the order of the
     * comma-separated ids in the voice-room requests.
     */
    private var micMember: ArrayList<Entity_UserCenter> = ArrayList()
    private var rewardType = REWARD_TYPE_COMMUNITY
    /**
     * Builds one bold title per mDataList entry and a fixed-size indicator line, then binds the
     * indicator to the pager's scrolling. The page listener re-runs isSendEnable so the send state
     * and mic list follow the page that is shown.
     */
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(context)
        adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            // Each plain title is wrapped in a badge container. A tap on a title switches the
            // pager to that index, and the pager's own listener then updates the send state.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView: SimplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.setNormalColor(Color.parseColor("#9e9e9e"))
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"))
                simplePagerTitleView.text = mDataList[index]
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD)
                simplePagerTitleView.setTextSize(14f)

                simplePagerTitleView.setOnClickListener {
                    viewPager?.currentItem = index
                }
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                return badgePagerTitleView
            }

            // MODE_EXACTLY gives the line a fixed width of 12 dp and a height of 2 dp, converted
            // to pixels for this context, instead of the title's width.
            override fun getIndicator(context: Context): IPagerIndicator? {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineWidth = ScreenUtil.dip2px(this@FragmentReward.context, 12f).toFloat()
                linePagerIndicator.lineHeight = ScreenUtil.dip2px(this@FragmentReward.context, 2f).toFloat()
                linePagerIndicator.yOffset = 0f
                linePagerIndicator.setColors(Color.parseColor("#747cea"))
                return linePagerIndicator
            }
        }
        commonNavigator.adapter = adapter
        magicIndicator?.setNavigator(commonNavigator)
        ViewPagerHelper.bind(magicIndicator, viewPager)
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                isSendEnable()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })
    }

    /**
     * Delivered on the main thread. Only the current-mic-user event is handled; its data must be a
     * list of Entity_UserCenter. The list contents are replaced in place, which drops any anchor
     * or zcr inserted earlier unless the event list contains them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: MessageEvent) {
        when (event.type) {
            "live_room_update_current_mic_user" -> {
                (event.data as List<Entity_UserCenter>).apply {
                    micMember.clear()
                    micMember.addAll(this)
                }
                micMemberAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns the prebuilt instances from fragments instead of creating new ones, so listeners set
     * in onViewCreated stay attached to the pages.
     */
    inner class PagerAdapter(fg: FragmentManager) : FragmentStatePagerAdapter(fg) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    private lateinit var micMemberAdapter: MicMemberAdapter

    private var level = 0

    /**
     * Returns whether a send may go ahead, and updates tv_Send's enabled state, mic_layout
     * visibility and the hint as it goes. A changed gift also closes a running combo. The return
     * statements inside run blocks leave isSendEnable itself, because run is inline.
     */
    private fun isSendEnable(): Boolean {
        // Needs viewPager, which is only set in onCreateView.
        val index: Int = viewPager?.currentItem!!//获取当前页

        //隐藏提示
        requireView().findViewById<FrameLayout>(R.id.header_layout).visibility = View.GONE

        // Re-reads the selection from the current page each time, so switching pages also switches
        // the gift being checked.
        var fragment = fragments[index] as GiftFragment
        selectGift = fragment.selectGift

        // Example: rewardType 3 on index 0 with no members selected shows the mic list, disables
        // tv_Send and returns false before the gift is looked at.
        if (index == 0 || index == 1) {
            //聊天室选中麦上用户
            if (rewardType == 3) {
                requireView().findViewById<FrameLayout>(R.id.mic_layout).visibility = View.VISIBLE
                if (micMemberAdapter.members().size == 0) {
                    requireView().findViewById<RTextView>(R.id.tv_Send).run {
                        isEnabled = false
                        return false
                    }
                }
            } else {
                requireView().findViewById<FrameLayout>(R.id.mic_layout).visibility = View.GONE
            }
        } else {
            requireView().findViewById<FrameLayout>(R.id.mic_layout).visibility = View.GONE
        }

        // No selection, or one the gift entity marks as empty, disables sending. No combo or hint
        // state is changed in that case.
        if (selectGift == null || selectGift!!.isEmpty) {
            requireView().findViewById<RTextView>(R.id.tv_Send).run {
                isEnabled = false
            }
            return false
        }

        // Both ids come from the id field unless the pager is on index 2, where giftId is compared
        // instead.
        var selectId: String? = selectGift?.id//选择id
        var prevGiftId: String? = prevGift?.id//上个选择id
        if (index == 2) {
            selectId = selectGift?.giftId
            prevGiftId = prevGift?.giftId
        }

        //上个选择不为空 并且 选择id与上个选择id不相等
        if (prevGift != null && !TextUtils.equals(selectId, prevGiftId)) {
            handler.removeMessages(doubleHitEnd)
            requireView().findViewById<RelativeLayout>(R.id.double_hit_layout).visibility = View.GONE
            requireView().findViewById<RTextView>(R.id.tv_Send).visibility = View.VISIBLE
            //进度条置满
            requireView().findViewById<RingProgressBar>(R.id.progressBar).progress = 100
            // 停止动画
            valueAnimator?.cancel()

            if (!TextUtils.isEmpty(rewardSerid)) {
                sendDoubleHitMessage()
                rewardSerid = ""
                num = 0
            }
        }

        // unableType 1 shows the hint together with the ll_right part, and 2 shows the hint
        // without it. Any other positive value only disables sending, with no hint.
        if (selectGift!!.unableType > 0) {//不可选择
            requireView().findViewById<RTextView>(R.id.tv_Send).run {
                isEnabled = false
                //显示提示
                if (selectGift!!.unableType == 1) {
                    requireView().findViewById<FrameLayout>(R.id.header_layout).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_hint).text = selectGift!!.hint
                    requireView().findViewById<LinearLayout>(R.id.ll_right).visibility = View.VISIBLE
                } else if (selectGift!!.unableType == 2) {
                    requireView().findViewById<FrameLayout>(R.id.header_layout).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_right).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_hint).text = selectGift!!.hint
                }
                return false
            }
        } else {
            // tv_Send is enabled before the balance check. Example: balance "50" with gift money
            // "100" returns false but leaves the button tappable, and the tap then hits the
            // low-balance message in onClick. A price that does not parse counts as 0, so it
            // always passes.
            requireView().findViewById<RTextView>(R.id.tv_Send).run {
                isEnabled = true
                // A page that has lost its selection since the earlier read ends the check with
                // false.
                var selectGift: Entity_Gift? = (fragments[index] as GiftFragment).selectGift ?: return false
                var money: String = requireView().findViewById<TextView>(R.id.tv_total_money).text.toString()
                if (index == 0 || index == 1) {
                    try {
                        var giftMoney: Float = selectGift?.money?.toFloatOrNull() ?: 0F
                        var totalMoney: Float = money.toFloatOrNull() ?: 0F
                        if (totalMoney < giftMoney) {
                            return false
                        }
                    } catch (e: Exception) {

                    }
                }
                requireView().findViewById<RTextView>(R.id.tv_Send).run {
                    isEnabled = true
                }
                return true
            }
        }
    }

    /**
     * Pairs with the registration in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unRegister(this)
    }

    /**
     * Handles the join, combo, recharge and send buttons. The combo and send branches both end in
     * toRewardLiveRoomReq.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the fan-club sheet as a child of this dialog with the same id, the reward type
            // as roomType and isChatRoom always true. The "id" argument must be present or the !!
            // throws.
            R.id.tv_join_in -> {// 去加入或更多粉丝团
                var idString = requireArguments().getString("id")!!
                var bundle = Bundle().apply {
                    putString("id", idString)
                    putInt("roomType", rewardType)


                    putBoolean("isChatRoom", true)
                }
                FansGroupFragment.newInstance(bundle).show(childFragmentManager, "1234")
            }
            // A combo tap swaps tv_Send for the combo button and replays the scale and ring
            // animations. It also moves the close message 3 s past this tap, then sends again with
            // the current rewardSerid and num.
            R.id.double_hit_layout -> {

                requireView().findViewById<RTextView>(R.id.tv_Send)?.visibility = View.GONE
                var visibility = requireView().findViewById<RelativeLayout>(R.id.double_hit_layout)?.visibility
                if (visibility == View.GONE) {
                    requireView().findViewById<RelativeLayout>(R.id.double_hit_layout)?.visibility = View.VISIBLE
                }
                setTabAnim()
                setProgressAnim()
                handler.removeMessages(doubleHitEnd)
                var msg = Message.obtain()
                msg.what = doubleHitEnd
                handler.sendMessageDelayed(msg, 3000)

                toRewardLiveRoomReq()
            }

            // Dismissing first clears every queued handler message and reports any open combo. The
            // recharge sheet is then shown on the activity's manager, because this dialog is going
            // away.
            R.id.tv_Recharge -> {
                dismiss()
                var type: String
                // Live room maps to "integral", chat room to "coin", and any other type to
                // "money".
                if (rewardType == REWARD_TYPE_LIVE_ROOM) {
                    type = "integral"
                } else if (rewardType == REWARD_TYPE_CHAT_ROOM) {
                    type = "coin"
                } else {
                    type = "money"
                }
                RechargeFragment.newInstance(type, true).show((context as AppCompatActivity).supportFragmentManager, "recharge")
            }
            // Sends the current page's gift after a balance check on pages 0 and 1. Example:
            // balance "30" and gift "50" post the low-balance 4661 message after 400 ms, so the
            // recharge tap follows 800 ms later. A balance of "80" sends instead.
            R.id.tv_Send -> {
                var giftFragment = fragments[viewPager!!.currentItem] as GiftFragment
                var fragmentSelectGift = giftFragment.selectGift
                fragmentSelectGift ?: return

                var money: String = requireView().findViewById<TextView>(R.id.tv_total_money).text.toString()
                var type: Int = viewPager!!.currentItem

                if (type == 0 || type == 1) {
                    try {
                        var a: Float = money.toFloatOrNull() ?: 0F
                        var giftMoney: Float = (fragmentSelectGift?.money)?.toFloatOrNull() ?: 0F
                        if (a < giftMoney) {
                            var msg = Message()
                            msg.what = 4661
                            msg.obj = "余额不足,请充值"
                            handler.removeMessages(4661)
                            handler.sendMessageDelayed(msg, 400)
                            return
                        }
                    } catch (e: Exception) {

                    }
                }

                //赠送
                toRewardLiveRoomReq()

                // Records the selection cached by the last isSendEnable run, so the next gift
                // switch can be detected.
                prevGift = selectGift
                // Chat-room bag sends never enter combo mode. Their success callback reports the
                // series and clears it right away.
                if (viewPager?.currentItem == 1 && rewardType == 3) {
                    return
                }
                // Combo mode starts before the response arrives. A response without a rewardSerid
                // hides it again and restores tv_Send.
                requireView().findViewById<RelativeLayout>(R.id.double_hit_layout)?.visibility = View.VISIBLE
                requireView().findViewById<RTextView>(R.id.tv_Send)?.visibility = View.GONE
                setProgressAnim()
                var msg = Message.obtain()
                msg.what = doubleHitEnd
                handler.sendMessageDelayed(msg, 3000)
            }
        }
    }

    /**
     * The scale animator for the combo button, kept so the next tap can pause it before starting a
     * new one.
     */
    var animator: ObjectAnimator? = null

    /**
     * Refills the ring and drains it from 100 to 0 over 3000 ms, the same delay as the
     * doubleHitEnd message, so the ring is empty when the combo closes. The earlier animator is
     * paused before being replaced. Updates go through view?, so they do nothing once the view is
     * gone.
     */
    private fun setProgressAnim() {
        requireView().findViewById<RingProgressBar>(R.id.progressBar)?.setProgress(100)
        if (valueAnimator != null) {
            valueAnimator?.pause()
        }
        valueAnimator = ValueAnimator.ofInt(100, 0)
        valueAnimator?.duration = 3000
        valueAnimator?.startDelay = 0
        valueAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Int
                view?.findViewById<RingProgressBar>(R.id.progressBar)?.setProgress(value)
            }
        })
        valueAnimator?.start()
    }

    /**
     * Each tap scales the combo button from 1.3 through 1 to 0.9 over 1200 ms with overshoot. The
     * button keeps the 0.9 scale until the next tap restarts the animation.
     */
    private fun setTabAnim() {
        if (animator != null) animator?.pause()

        val sX = PropertyValuesHolder.ofFloat("scaleX", 1.3f, 1f, 0.9f)
        val sY = PropertyValuesHolder.ofFloat("scaleY", 1.3f, 1f, 0.9f)
        animator = ObjectAnimator.ofPropertyValuesHolder(requireView().findViewById<RelativeLayout>(R.id.double_hit_layout), sX, sY)

        animator?.interpolator = OvershootInterpolator()
        animator?.setStartDelay(0)
        //处理变缩动画
        animator?.duration = 1200
        animator?.start()
    }

    /**
     * Clears all pending handler work, including queued recharge taps and the combo close, then
     * restores the send button. Because the queued close is gone, an open combo is reported here
     * instead of by the handler.
     */
    override fun dismiss() {
        super.dismiss()
        handler.removeMessages(doubleHitEnd)
        handler.removeCallbacksAndMessages(null)

        requireView().findViewById<RelativeLayout>(R.id.double_hit_layout)?.visibility = View.GONE
        requireView().findViewById<RTextView>(R.id.tv_Send)?.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(rewardSerid)) {
            sendDoubleHitMessage()
            rewardSerid = ""
            num = 0
        }
    }

    /**
     * Picks the request by page and rewardType: index 0 in the chat room sends a voice-room gift
     * to the selected members, and index 1 there sends a bag gift to them. Otherwise it refuses to
     * reward toUserId when that is the user's own uid, sends a bag gift on index 2 and a regular
     * gift on the remaining pages. Only the bag send in the chat room leaves out rewardSerid and
     * num.
     */
    private fun toRewardLiveRoomReq() {
        var giftFragment = fragments[viewPager!!.currentItem] as GiftFragment
        var fragmentSelectGift = giftFragment.selectGift
        fragmentSelectGift ?: return
        // Every branch uses the id field, except the two bag branches, which send giftId.
        var giftId: String? = fragmentSelectGift.id
        if (viewPager?.currentItem == 0 && rewardType == 3) {
            var selectMic = micMemberAdapter.members()
            var stringBuilder = StringBuilder()
            // A member whose userId equals the user's own uid ends the whole method before any
            // request, because forEach is inline. Example: members [u1, u2] build "u1,u2," and
            // then "u1,u2". An empty selection gives "".
            selectMic.forEach {
                stringBuilder.append(it.userId)
                stringBuilder.append(",")
                var userInstance = UserInstance.getInstance()
                if (TextUtils.equals(userInstance!!.uid, it.userId)) {
                    var msg = Message()
                    msg.what = 4661
                    msg.obj = "不能给自己打赏哦"
                    handler.removeMessages(4661)
                    handler.sendMessageDelayed(msg, 400)
                    return
                }
            }
            var selects: String? = ""
            if (stringBuilder.endsWith(",")) {
                selects = stringBuilder.substring(0, stringBuilder.length - 1)
            } else {
                selects = ""
            }
            var reward = Request_rewardGiftRewardVoiceRoom(id_2, giftId, selects)
            // Example: the first tap sends num 0 with an empty series. The server returns series
            // S, and num is set to its rewardSerSort value. The next combo tap sends S with that
            // number and then increments num.
            if (!TextUtils.isEmpty(rewardSerid)) {
                reward.setRewardSerid(rewardSerid)
                reward.setNum(num)
                num++
            } else {
                num = 0
                reward.setNum(0)
                reward.setRewardSerid("")
            }
            OkGoUtil.getInstance().sendRequest(reward, object : OnNetResponseListener<BaseResponseT<Entity_Reward?>> {
                override fun onResponseFail(resultCode: Int, message: String?) {
                    // An open combo is reported, then rewardSerid is nulled just before the
                    // emptiness check, so a failure always closes the combo UI.
                    if (!TextUtils.isEmpty(rewardSerid)) {
                        sendDoubleHitMessage()
                    }
                    rewardSerid = null
                    if (TextUtils.isEmpty(rewardSerid)) {
                        handler.removeMessages(doubleHitEnd)
                        view?.findViewById<RelativeLayout>(R.id.double_hit_layout)?.visibility = View.GONE
                        view?.findViewById<RTextView>(R.id.tv_Send)?.visibility = View.VISIBLE
                        //进度条置满
                        view?.findViewById<RingProgressBar>(R.id.progressBar)?.progress = 100
                        // 停止动画
                        valueAnimator?.cancel()
                    }
                    if (context == null) return
                    var msg = Message()
                    msg.what = 4661
                    msg.obj = message
                    handler.removeMessages(4661)
                    handler.sendMessageDelayed(msg, 400)
                }

                // The series is cleared first and only set again from a successful body. An empty
                // returned series closes combo mode at once.
                override fun onResponseSucess(isSucess: Boolean, resultCode: Int, message: String?, t: BaseResponseT<Entity_Reward?>?) {
                    rewardSerid = null
                    if (isSucess && t != null) {
                        rewardSerid = t.data?.rewardSerid
                        if (TextUtils.isEmpty(rewardSerid)) {
                            handler.removeMessages(doubleHitEnd)
                            view?.findViewById<RelativeLayout>(R.id.double_hit_layout)?.visibility = View.GONE
                            view?.findViewById<RTextView>(R.id.tv_Send)?.visibility = View.VISIBLE
                            //进度条置满
                            view?.findViewById<RingProgressBar>(R.id.progressBar)?.progress = 100
                            // 停止动画
                            valueAnimator?.cancel()
                        }
                        // The server's sort number replaces the local counter, so the next combo
                        // request continues from the value the server returned.
                        num = t.data?.rewardSerSort!!
                        // The balance is written directly to the view and also to the shared view
                        // model, so the observer and other screens see the new amount.
                        view?.findViewById<TextView>(R.id.tv_total_money)?.text = t.data?.currentMoney
                        redVPageViewMode.totalMoney.value = t.data?.currentMoney
                    } else {
                        var msg = Message()
                        msg.what = 4661
                        msg.obj = message
                        handler.removeMessages(4661)
                        handler.sendMessageDelayed(msg, 400)
                    }
                }
            })
            return
        } else if (viewPager?.currentItem == 1 && rewardType == 3) {
            // Recipients are collected and checked against the user's own uid in the same way as
            // the gift branch.
            var selectMic = micMemberAdapter.members()
            var stringBuilder = StringBuilder()
            selectMic.forEach {
                stringBuilder.append(it.userId)
                stringBuilder.append(",")
                var userInstance = UserInstance.getInstance()
                if (TextUtils.equals(userInstance!!.uid, it.userId)) {
                    var msg = Message()
                    msg.what = 4661
                    msg.obj = "不能给自己打赏哦"
                    handler.removeMessages(4661)
                    handler.sendMessageDelayed(msg, 400)
                    return
                }
            }
            var selects: String? = ""
            if (stringBuilder.endsWith(",")) {
                selects = stringBuilder.substring(0, stringBuilder.length - 1)
            } else {
                selects = ""
            }
            //背包礼物送
            var bagGiftId = fragmentSelectGift.giftId
            // Bag gifts to mic members carry no series or number, so they never join a running
            // combo.
            var reward = Request_rewardGiftRewardBagVoiceRoom(id_2, bagGiftId, selects)

            OkGoUtil.getInstance().sendRequest(reward, object : OnNetResponseListener<BaseResponseT<Entity_Reward?>> {
                override fun onResponseFail(resultCode: Int, message: String?) {
                    rewardSerid = null
                    if (context == null) return
                    var msg = Message()
                    msg.what = 4661
                    msg.obj = message
                    handler.removeMessages(4661)
                    handler.sendMessageDelayed(msg, 400)
                }

                override fun onResponseSucess(isSucess: Boolean, resultCode: Int, message: String?, t: BaseResponseT<Entity_Reward?>?) {
                    // The returned series is reported right away and then cleared, which ends each
                    // bag send as a finished combo of one. The bag page reloads 600 ms later
                    // through the 4660 message.
                    if (isSucess && t != null && t.data != null) {
                        rewardSerid = t.data?.rewardSerid
                        sendDoubleHitMessage()
                        rewardSerid = null
                        handler.removeMessages(4660)
                        handler.sendEmptyMessageDelayed(4660, 600)
                    } else {
                        var msg = Message()
                        msg.what = 4661
                        msg.obj = message
                        handler.removeMessages(4661)
                        handler.sendMessageDelayed(msg, 400)
                    }
                }
            })
            return
        }


        //不给自己打赏
        var userInstance = UserInstance.getInstance()
        if (TextUtils.equals(userInstance!!.uid, toUserId)) {
            var msg = Message()
            msg.what = 4661
            msg.obj = "不能给自己打赏哦"
            handler.removeMessages(4661)
            handler.sendMessageDelayed(msg, 400)
            return
        }

        // Bag gift to a single user, with the same series and num handling as the other combo
        // requests.
        if (viewPager?.currentItem == 2) {
            val reward = Request_giftBagReward_LiveRoom(id_2, toUserId, giftId)

            if (!TextUtils.isEmpty(rewardSerid)) {
                reward.setRewardSerid(rewardSerid)
                reward.setNum(num)
                num++
            } else {
                num = 0
                reward.setNum(0)
                reward.setRewardSerid("")
            }
            // The giftType is set only for the live room and the chat room; community requests
            // leave it unset.
            if (rewardType == REWARD_TYPE_LIVE_ROOM) {
                reward.setGiftType("liveRoom")
            } else if (rewardType == REWARD_TYPE_CHAT_ROOM) {
                reward.setGiftType("chatRoom")
            }
            OkGoUtil.getInstance().sendRequest(reward, object : OnNetResponseListener<BaseResponseT<Entity_Reward?>?> {
                // The series is cleared and then replaced with the returned one, so a body without
                // a series closes combo mode and refills the ring.
                override fun onResponseSucess(isSucess: Boolean, resultCode: Int, message: String?, t: BaseResponseT<Entity_Reward?>?) {
                    rewardSerid = null
                    if (isSucess && t != null) {
                        rewardSerid = t.data?.rewardSerid

                        if (TextUtils.isEmpty(rewardSerid)) {
                            handler.removeMessages(doubleHitEnd)
                            requireView().findViewById<RelativeLayout>(R.id.double_hit_layout)?.visibility = View.GONE
                            requireView().findViewById<RTextView>(R.id.tv_Send)?.visibility = View.VISIBLE
                            //进度条置满
                            requireView().findViewById<RingProgressBar>(R.id.progressBar).progress = 100
                            // 停止动画
                            valueAnimator?.cancel()
                        }

                        redVPageViewMode.totalMoney.value = t.data?.currentMoney
                        // The page is read when the response arrives, so the bag reloads only if
                        // index 1 is showing at that moment.
                        if (viewPager?.currentItem == 1) {
                            redVPageViewMode.refreshBag(rewardType, "")
                        }
                    } else {
                        var msg = Message()
                        msg.what = 4661
                        msg.obj = message
                        handler.removeMessages(4661)
                        handler.sendMessageDelayed(msg, 400)
                    }
                }

                // On failure an open series is reported first, then cleared, so the emptiness
                // check that follows always closes the combo UI before the error message is
                // queued.
                override fun onResponseFail(resultCode: Int, message: String?) {
                    if (!TextUtils.isEmpty(rewardSerid)) {
                        sendDoubleHitMessage()
                    }
                    rewardSerid = null
                    if (TextUtils.isEmpty(rewardSerid)) {
                        handler.removeMessages(doubleHitEnd)
                        view?.findViewById<RelativeLayout>(R.id.double_hit_layout)?.visibility = View.GONE
                        view?.findViewById<RTextView>(R.id.tv_Send)?.visibility = View.VISIBLE
                        //进度条置满
                        view?.findViewById<RingProgressBar>(R.id.progressBar)?.progress = 100
                        // 停止动画
                        valueAnimator?.cancel()
                    }
                    if (context == null) return
                    var msg = Message()
                    msg.what = 4661
                    msg.obj = message
                    handler.removeMessages(4661)
                    handler.sendMessageDelayed(msg, 400)
                }
            })
        } else {

            // Regular gift to a single user. Type is "1" for a fan-club gift and "0" otherwise.
            val reward = Request_rewardGiftReward_LiveRoom(id_2, toUserId, giftId)
            reward.setType(if (fragmentSelectGift.isFans) "1" else "0")

            if (!TextUtils.isEmpty(rewardSerid)) {
                reward.setRewardSerid(rewardSerid)
                reward.setNum(num)
                num++
            } else {
                num = 0
                reward.setNum(0)
                reward.setRewardSerid("")
            }
            if (rewardType == REWARD_TYPE_LIVE_ROOM) {
                reward.setGiftType("liveRoom")
            } else if (rewardType == REWARD_TYPE_CHAT_ROOM) {
                reward.setGiftType("chatRoom")
            }
            OkGoUtil.getInstance().sendRequest(reward, object : OnNetResponseListener<BaseResponseT<Entity_Reward?>?> {
                // Same handling as the bag branch: store the returned series, close combo mode
                // when none comes back, and push the new balance to the shared view model.
                override fun onResponseSucess(isSucess: Boolean, resultCode: Int, message: String?, t: BaseResponseT<Entity_Reward?>?) {
                    rewardSerid = null
                    if (isSucess && t != null) {
                        rewardSerid = t.data?.rewardSerid

                        if (TextUtils.isEmpty(rewardSerid)) {
                            handler.removeMessages(doubleHitEnd)
                            requireView().findViewById<RelativeLayout>(R.id.double_hit_layout)?.visibility = View.GONE
                            requireView().findViewById<RTextView>(R.id.tv_Send)?.visibility = View.VISIBLE
                            //进度条置满
                            requireView().findViewById<RingProgressBar>(R.id.progressBar).progress = 100
                            // 停止动画
                            valueAnimator?.cancel()
                        }

                        redVPageViewMode.totalMoney.value = t.data?.currentMoney
                        if (viewPager?.currentItem == 1) {
                            redVPageViewMode.refreshBag(rewardType, "")
                        }
                    } else {
                        var msg = Message()
                        msg.what = 4661
                        msg.obj = message
                        handler.removeMessages(4661)
                        handler.sendMessageDelayed(msg, 400)
                    }
                }

                // Reports an open combo, clears it, closes the combo UI and then queues the
                // server's message. That message leads on to the recharge tap.
                override fun onResponseFail(resultCode: Int, message: String?) {
                    if (!TextUtils.isEmpty(rewardSerid)) {
                        sendDoubleHitMessage()
                    }
                    rewardSerid = null
                    if (TextUtils.isEmpty(rewardSerid)) {
                        handler.removeMessages(doubleHitEnd)
                        view?.findViewById<RelativeLayout>(R.id.double_hit_layout)?.visibility = View.GONE
                        view?.findViewById<RTextView>(R.id.tv_Send)?.visibility = View.VISIBLE
                        //进度条置满
                        view?.findViewById<RingProgressBar>(R.id.progressBar)?.progress = 100
                        // 停止动画
                        valueAnimator?.cancel()
                    }
                    if (context == null) return
                    var msg = Message()
                    msg.what = 4661
                    msg.obj = message
                    handler.removeMessages(4661)
                    handler.sendMessageDelayed(msg, 400)
                }
            })
        }


    }

    /**
     * Posts a room message carrying id_2 and the current rewardSerid; both responses are ignored.
     * Every caller runs it before clearing rewardSerid, because the series is read at call time.
     */
    fun sendDoubleHitMessage() {
        val request = Request_SendRoomMessage()
        request.roomId = id_2
        request.rewardSerid = rewardSerid
        OkGoUtil.getInstance().sendRequest(String::class.java, request, object : OnNetResponseListener<String?> {
            override fun onResponseSucess(isSucess: Boolean, resultCode: Int, message: String?, t: String?) {
            }

            override fun onResponseFail(resultCode: Int, message: String?) {
            }
        })
    }
}
