/*
 * A bottom sheet dialog showing a fans-group panel. It has a header (avatar, name, monthly points,
 * rank, member count) and a three-page ViewPager whose tab strip is a MagicIndicator bound to that
 * pager. The arguments "id", "isFansGroup" and "isChatRoom" are read in onCreateView and copied
 * into the page bundles. Header data arrives through the activity-scoped RedPacketViewModel.
 * EventBus messages, registered in onCreate and unregistered in onDestroy, either refetch that
 * data or close the sheet. onStart waits for a layout pass, then expands the sheet to its measured
 * height and removes the background dim.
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
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ruffian.library.widget.RTextView
import com.garmerio.android.R
import com.garmerio.android.common.widget.AvatarWidget
import com.garmerio.android.im.event.MessageEvent
import com.garmerio.android.im.utils.EventBusUtils
import com.garmerio.android.ui.universe.live.LiveRoomGroupFansRankFragment
import com.garmerio.android.ui.universe.live.LiveRoomMyFansGroupFragment
import com.garmerio.android.ui.universe.live.viewmodel.RedPacketRepository
import com.garmerio.android.ui.universe.live.viewmodel.RedPacketViewModel
import com.garmerio.android.utils.ScreenUtil
import com.garmerio.android.utils.UserInstance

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

class FansGroupFragment : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Read from the "isFansGroup" argument. When true, the first tab gets the alternate title and
     * the label image is shown from the start.
     */
    private var isFansGroup: Boolean = false
    private var isChatRoom: Boolean = false
    /**
     * Value of the required "id" argument, passed on to both rank pages and to
     * fetchFanGroupDetail.
     */
    private var id_2: String = ""
    /**
     * Assigned in initMagicIndicator, which onCreateView runs before onViewCreated, so the
     * isFansGroup observer can call notifyDataSetChanged on it.
     */
    private lateinit var adapter: CommonNavigatorAdapter
    /**
     * Tab titles matched to pages by index. Its size (3) must equal the size of fragments, because
     * the indicator and the pager are bound position by position.
     */
    var mDataList: Array<String?> = arrayOf("加入粉丝团", "团战榜", "真爱榜")
    private var magicIndicator: MagicIndicator? = null
    var viewPager: ViewPager? = null
    /**
     * Filled once in onCreateView and read by PagerAdapter by position.
     */
    private val fragments = ArrayList<Fragment>()
    private lateinit var redPacketViewMode: RedPacketViewModel
    private lateinit var redPacketRepository: RedPacketRepository
    private var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout?>? = null
    private lateinit var icon_live_gift: AvatarWidget

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the host activity, so other screens in the same activity share this ViewModel.
        // The !! throws if the fragment is not attached.
        redPacketViewMode = ViewModelProvider(activity!!)[RedPacketViewModel::class.java]
        redPacketRepository = RedPacketRepository()
        // Needed for onEventMessage to receive events; it is paired with unRegister in onDestroy.
        EventBusUtils.register(this)
    }

    override fun onStart() {
        super.onStart()
        val rootView = requireView()
        // Posting defers this work until the view sits in the dialog's sheet container and has
        // been measured, so the parent lookup and getMeasuredHeight see real values.
        rootView.post(Runnable {
            val parent = rootView.getParent() as View
            // The cast throws if the parent's layout params are not CoordinatorLayout params.
            val params = (parent.getLayoutParams() as CoordinatorLayout.LayoutParams)
            mBottomSheetBehavior =
                params.getBehavior() as BottomSheetBehavior<FrameLayout?>
            if (mBottomSheetBehavior != null) {
                // With hiding disabled, dragging the sheet down cannot hide it.
                mBottomSheetBehavior!!.isHideable = false
                //设置BottomSheetDialog初始高度
                mBottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
                // Peek height equals the full content height, so even the collapsed state shows
                // the whole panel.
                mBottomSheetBehavior!!.setPeekHeight(rootView.getMeasuredHeight())
            }
            parent.setBackgroundColor(Color.TRANSPARENT)
            val params2 = dialog?.window?.getAttributes()
            // A dim amount of 0 stops the activity behind the dialog from being shaded.
            params2?.dimAmount = 0f
            dialog?.getWindow()?.setAttributes(params2)
        })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View =
            inflater.inflate(R.layout.fragment_frans_group, container, false)
        // Both !! operators throw if the arguments or the "id" entry are missing.
        id_2 = arguments!!.getString("id")!!
        isFansGroup = arguments!!.getBoolean("isFansGroup")
        isChatRoom = arguments!!.getBoolean("isChatRoom")
        icon_live_gift = view.findViewById(R.id.img_anchor)
        magicIndicator = view.findViewById(R.id.magic_indicator)
        viewPager = view.findViewById(R.id.view_pager)
        // Must run after magicIndicator and viewPager are assigned, because it binds the two.
        initMagicIndicator()
        // The first page receives this fragment's own argument bundle.
        fragments.add(LiveRoomMyFansGroupFragment.newInstance(arguments!!))
        // The two rank pages get identical bundles except for "pos": 0 here and 1 below.
        var bundle: Bundle? = Bundle()
        bundle!!.putString("id", id_2)
        bundle.putBoolean("isChatRoom", isChatRoom)
        bundle.putBoolean("isFansGroup", isFansGroup)
        bundle.putInt("pos", 0)
        fragments.add(LiveRoomGroupFansRankFragment.newInstance(bundle))
        arguments!!.putInt("pos", 1)
        bundle = Bundle()
        bundle!!.putString("id", id_2)
        bundle.putBoolean("isChatRoom", isChatRoom)
        bundle.putBoolean("isFansGroup", isFansGroup)
        bundle.putInt("pos", 1)
        fragments.add(LiveRoomGroupFansRankFragment.newInstance(bundle))
        // A limit of 3 with three pages keeps every page alive once created.
        viewPager?.setOffscreenPageLimit(3)
        viewPager?.setAdapter(PagerAdapter(childFragmentManager))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userInfo = UserInstance.getInstance().entityUser
        requireView().findViewById<ImageView>(R.id.img_group_fans_label)
            .visibility = if (isFansGroup) View.VISIBLE else View.GONE
        // Null emissions are ignored and leave the header unchanged.
        redPacketViewMode.fansGroupDetail.observe(this) {
            if (it != null) {
                icon_live_gift.setAvatar(it.roomUserHeadPortrait)
                requireView().findViewById<TextView>(R.id.tv_anchor).text = it.roomUserName
                requireView().findViewById<RTextView>(R.id.tv_coin).text =
                    "本月积分" + it.monthIntegral
                requireView().findViewById<RTextView>(R.id.tv_rank).text =
                    "本月排名" + it.rank
                requireView().findViewById<RTextView>(R.id.tv_member).text =
                    "成员" + it.num
            }
        }

        // The emitted value is not read. Any emission, when the sheet was opened with isFansGroup
        // false, switches the first tab title and shows the label. The field itself is never
        // updated, so later emissions repeat this.
        redPacketViewMode.isFansGroup.observe(this) {
            if (!isFansGroup) {
                mDataList = arrayOf("我的粉丝团", "团战榜", "真爱榜")
                adapter.notifyDataSetChanged()
                requireView().findViewById<ImageView>(R.id.img_group_fans_label)
                    .visibility = View.VISIBLE
            }
        }

    }

    /**
     * 初始化magic
     */
    private fun initMagicIndicator() {
        // Titles are chosen before the adapter exists, because getCount and getTitleView read
        // mDataList.
        if (isFansGroup) {
            mDataList = arrayOf("我的粉丝团", "团战榜", "真爱榜")
        }
        val commonNavigator = CommonNavigator(context)
        adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            // Each tab is a colour-fading title wrapped in a badge container. Tapping it selects
            // the page with the same index.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = BadgePagerTitleView(context)
                val pagerTitleView = ColorTransitionPagerTitleView(context)
                pagerTitleView.normalColor = Color.parseColor("#c7c7c7")
                pagerTitleView.selectedColor = Color.parseColor("#222222")
                pagerTitleView.text = mDataList[index]
                pagerTitleView.typeface = Typeface.DEFAULT_BOLD
                pagerTitleView.setTextSize(15f)
                pagerTitleView.setOnClickListener { viewPager?.setCurrentItem(index) }
                titleView.innerPagerTitleView = pagerTitleView
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws a fixed 20dp line instead of one matching the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth =
                    ScreenUtil.dip2px(getContext(), 20f).toFloat()
                indicator.lineHeight =
                    ScreenUtil.dip2px(getContext(), 2f).toFloat()
                indicator.yOffset = 0f
                indicator.setColors(Color.parseColor("#747cea"))
                return indicator
            }
        }
        commonNavigator.adapter = adapter
        magicIndicator?.setNavigator(commonNavigator)
        // Keeps the indicator in step with pager scrolling and page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    /**
     * Delivered on the main thread, so the handler can dismiss the dialog and trigger ViewModel
     * work directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: MessageEvent) {
        // Any other event type is ignored.
        when (event.type) {
            "refresh_fans_group_status" -> redPacketViewMode.fetchFanGroupDetail(id_2)
            "fans_group_hide" -> dismissAllowingStateLoss()
        }
    }

    inner class PagerAdapter(fg: FragmentManager) :
        FragmentStatePagerAdapter(fg) {
        override fun getItem(position: Int): Fragment {
            // Returns a prebuilt instance. The state adapter asks for it whenever that page has to
            // be created.
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unRegister(this)
    }

    /**
     * Closes the sheet, then broadcasts a request to show the gift panel.
     */
    override fun onClick(v: View?) {
        dismiss()
        EventBusUtils.sendMessage(MessageEvent("live_room_show_gift_panel"))
    }

    companion object {
        /**
         * The bundle must contain "id". A missing "isFansGroup" or "isChatRoom" reads as false.
         */
        fun newInstance(bundle: Bundle): FansGroupFragment {
            val fragment = FansGroupFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
