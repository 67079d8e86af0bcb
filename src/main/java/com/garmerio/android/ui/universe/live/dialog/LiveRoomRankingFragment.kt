/*
 * Shows a bottom-sheet dialog with two ranking pages for one room, switched by a tab indicator,
 * and a footer row about the current user. newInstance stores the room id and chat-room flag, and
 * onCreateView reads them to build page type 0 and page type 1 and bind the pager to the tabs.
 * Between onCreate and onDestroy the fragment listens on the event bus:
 * "live_room_hide_ranking_list" closes the sheet. "live_room_update_my_rank" refreshes the footer
 * only when its type matches the page on screen. Clicking the footer button closes the sheet and
 * posts "live_room_show_gift_panel".
 */
package com.garmerio.android.ui.universe.live.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.internal.LinkedTreeMap
import com.ruffian.library.widget.RTextView
import com.garmerio.android.R
import com.garmerio.android.common.widget.AvatarWidget
import com.garmerio.android.im.event.MessageEvent
import com.garmerio.android.im.utils.EventBusUtils
import com.garmerio.android.ui.universe.live.LiveRoomRankingAudienceFragment
import com.garmerio.android.utils.UserInstance
import com.garmerio.android.utils.ScreenUtil
import com.garmerio.android.utils.glide.GlideUtil

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 直播间排名
 */
class LiveRoomRankingFragment : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Read from the arguments in onCreateView and passed to both pages.
     */
    private var roomId: String = ""
    private var isChatRoom = false
    private var magicIndicator: MagicIndicator? = null

    private var viewPager: ViewPager? = null
    /**
     * Tab titles; each index lines up with the page at the same index in fragments, and the size
     * sets the tab count.
     */
    var mDataList = arrayOf("日榜", "周榜")

    /**
     * Filled in onCreateView; position 0 and 1 match the type argument given to each page and the
     * extraInt1 checked in onEventMessage.
     */
    private var fragments = ArrayList<Fragment>()

    companion object {
        /**
         * 创建LiveRoomRankingFragment，必须由此方法创建
         */
        fun newInstance(id: String, isChatRoom: Boolean = false): LiveRoomRankingFragment {
            val fragment = LiveRoomRankingFragment()
            val arguments = Bundle()
            // These keys must match the ones read back in onCreateView.
            arguments.putString("id", id)
            arguments.putBoolean("isChatRoom", isChatRoom)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unRegister in onDestroy; onEventMessage receives events only between these
        // two calls.
        EventBusUtils.register(this)
    }

    /**
     * Assigned inside the posted block in onStart, once the sheet container and its behavior
     * exist.
     */
    private var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout?>? = null
    override fun onStart() {
        super.onStart()
        val view = requireView()
        // Posted so it runs after attach and layout: the parent is the sheet container whose
        // CoordinatorLayout params carry the BottomSheetBehavior, and measuredHeight is only known
        // after measuring.
        view.post {
            val parent = view.parent as View
            val params = parent.layoutParams
            val behavior = (params as CoordinatorLayout.LayoutParams).behavior
            mBottomSheetBehavior = behavior as BottomSheetBehavior<FrameLayout?>
            // Not hideable, so a downward drag cannot close the sheet. Expanded, with a peek
            // height equal to the content height, so the whole content shows.
            mBottomSheetBehavior!!.isHideable = false
            mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            mBottomSheetBehavior!!.peekHeight = view.measuredHeight
            // A transparent container lets the layout's own background show, and dimAmount 0
            // leaves the screen behind undimmed.
            parent.setBackgroundColor(Color.TRANSPARENT)
            val wl = dialog?.window?.attributes
            wl?.dimAmount = 0f
            dialog?.window?.attributes = wl
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView =
            inflater.inflate(R.layout.fragment_live_room_ranking, container, false)
        magicIndicator = contentView.findViewById(R.id.magic_indicator)
        viewPager = contentView.findViewById(R.id.view_pager)

        // Must run after viewPager is looked up, because the indicator is bound to it; the adapter
        // is attached further down.
        initMagicIndicator()

        // The arguments come only from newInstance; a missing id makes this line throw.
        roomId = arguments!!.getString("id")!!
        isChatRoom = arguments!!.getBoolean("isChatRoom")

        // The second argument picks the page type; the order matches the titles in mDataList.
        fragments.add(LiveRoomRankingAudienceFragment.newInstance(roomId, 0, isChatRoom))
        fragments.add(LiveRoomRankingAudienceFragment.newInstance(roomId, 1, isChatRoom))


        // Keeps one page on each side alive, so with two pages neither is destroyed on swipe.
        viewPager?.offscreenPageLimit = 1
        // childFragmentManager nests the pages in this dialog's fragment lifecycle.
        viewPager?.adapter = PagerAdapter(childFragmentManager)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The footer starts with the signed-in user's avatar and nickname until a rank update
        // event replaces them.
        val entityUser = UserInstance.getInstance().entityUser

        requireView().findViewById<AvatarWidget>(R.id.img_my_avatar).setAvatar(
            entityUser.headPortrait,
        )
        val tvMyUsername = requireView().findViewById<TextView>(R.id.tv_my_username)
        tvMyUsername.text = entityUser.nickName

        // The only view wired to onClick.
        requireView().findViewById<RTextView>(R.id.tv_my_ranking).setOnClickListener(this)
    }


    private fun initMagicIndicator() {
        val commonNavigator =
            CommonNavigator(context)
        commonNavigator.adapter = object :
            CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Uses the title array, not fragments; both hold two entries.
                return mDataList.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                //自定义角标
                val badgePagerTitleView =
                    BadgePagerTitleView(context)
                // The inner title switches between the normal and selected colors as pages change.
                // It is wrapped in a BadgePagerTitleView so a badge can be attached.
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = Color.parseColor("#0C0C0C")
                simplePagerTitleView.selectedColor = Color.parseColor("#617BE8")
                simplePagerTitleView.text = mDataList[index]
                simplePagerTitleView.typeface = Typeface.DEFAULT_BOLD
                simplePagerTitleView.textSize = 13F
                // Tapping a title moves the pager to the same index.
                simplePagerTitleView.setOnClickListener { viewPager?.currentItem = index }
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed 10dp lineWidth instead of the title's
                // width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = ScreenUtil.dip2px(getContext(), 10F).toFloat()
                indicator.lineHeight = ScreenUtil.dip2px(getContext(), 1.5F).toFloat()
                indicator.setColors(Color.parseColor("#617BE8"))
                return indicator
            }
        }
        magicIndicator?.navigator = commonNavigator
        // Keeps the indicator in step with swipes on the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    /**
     * viewPager适配器
     */
    inner class PagerAdapter(fg: FragmentManager) : FragmentStatePagerAdapter(fg) {

        override fun getItem(position: Int): Fragment {
            // Returns the instances built in onCreateView instead of creating new ones.
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    /**
     * Delivered on the main thread because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: MessageEvent) {
        when (event.type) {
            "live_room_hide_ranking_list" -> {
                dismiss()
            }

            "live_room_update_my_rank" -> {
                val roomType = event.extraInt1
                // 判断是否当前榜单
                if (roomType == 0 && viewPager?.currentItem != 0) {
                    return
                }

                if (roomType == 1 && viewPager?.currentItem != 1) {
                    return
                }

                // The payload is a map parsed by Gson, where JSON numbers arrive as Double; that
                // is why memberLevel and rank are tested for Double.
                val msgBody = event.data as LinkedTreeMap<String, Any?>

                var level = 0;

                // 更新会员信息
                if (msgBody["memberLevel"] != null) {
                    // For example, 3.0 becomes 3 and then "3"; a non-Double value gives level 0.
                    level = if (msgBody["memberLevel"] is Double) {
                        (msgBody["memberLevel"] as Double).toInt()
                    } else {
                        0
                    }
                    // Runs only when memberLevel is present; otherwise the level image keeps what
                    // it showed before.
                    GlideUtil.setVipLevel(
                        requireView().findViewById<ImageView>(R.id.tv_my_level),
                        "$level"
                    )
                }

                // Both keys are cast straight to String, so they must be present as strings.
                val headPortrait = msgBody["headPortrait"] as String
                val nickName = msgBody["nickName"] as String
                val rank = msgBody["rank"]

                // A String rank is shown as is, a Double 12.0 shows "12", and an Int shows as is.
                // Any other type leaves the previous text.
                if (rank != null) {
                    if (rank is String) {
                        requireView().findViewById<TextView>(R.id.tv_my_ranking_level).text = rank
                    } else if (rank is Double) {
                        requireView().findViewById<TextView>(R.id.tv_my_ranking_level).text =
                            rank.toInt().toString()
                    } else if (rank is Int) {
                        requireView().findViewById<TextView>(R.id.tv_my_ranking_level).text =
                            rank.toString()
                    }
                }
                requireView().findViewById<AvatarWidget>(R.id.img_my_avatar).setAvatar(
                    headPortrait,
                )
                val tvMyUsername = requireView().findViewById<TextView>(R.id.tv_my_username)
                tvMyUsername.text = nickName
                val tvMyRanking = requireView().findViewById<RTextView>(R.id.tv_my_ranking)
                // The footer button label is reset on every applied update.
                tvMyRanking.text = "我要上榜"
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unRegister(this)
    }

    override fun onClick(v: View?) {
        // Closes the sheet first, then posts the event that asks another part of the app to open
        // the gift panel.
        dismiss()
        EventBusUtils.sendMessage(MessageEvent("live_room_show_gift_panel"))
    }
}
