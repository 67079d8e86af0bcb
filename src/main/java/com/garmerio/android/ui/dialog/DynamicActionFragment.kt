/*
 * Shows a bottom-sheet dialog with three paged lists (rewards, comments, likes) for one community
 * post, plus a tab strip that follows and drives the pager. newInstance stores the post id and
 * starting tab in the arguments, which onCreateView reads back. onViewCreated then builds the
 * three child fragments, attaches them to the ViewPager and binds the MagicIndicator. The comment
 * fragment reports a send action back through onComment, which posts the new comment and closes
 * the sheet on success. The show flag and firstShow gate dismissing and reloading across repeated
 * show calls.
 */
package com.garmerio.android.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garmerio.android.R
import com.garmerio.android.common.event.EventBusCode
import com.garmerio.android.common.util.ToastUtils
import com.garmerio.android.ui.popwindows.reward.CommentListViewFragment
import com.garmerio.android.ui.popwindows.reward.RewardListViewFragment
import com.garmerio.android.ui.popwindows.reward.ZanListViewFragment
import com.garmerio.android.utils.AppUtil
import com.garmerio.android.utils.ScreenUtil
import com.garmerio.android.utils.net.OkGoUtil
import com.garmerio.android.utils.net.request.dynamic.Request_createComment
import com.garmerio.android.utils.net.response.OnNetResponseListener
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import org.greenrobot.eventbus.EventBus

class DynamicActionFragment : BottomSheetDialogFragment(), ZanListViewFragment.OnZanClickListener,
    CommentListViewFragment.OnCommentClickListener {

    /**
     * Post id read from the "id" argument and passed to every child list and to the create-comment
     * request.
     */
    private var communityInfoId: String? = null
    private var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Set by show(transaction, tag) and cleared by dismiss, so a second dismiss call does nothing.
     */
    var show = false
    lateinit var fragment1: RewardListViewFragment
    lateinit var fragment2: CommentListViewFragment
    lateinit var fragment3: ZanListViewFragment
    private var viewPager: ViewPager? = null
    /**
     * Page order here must match titles: position 0 is rewards, 1 comments, 2 likes.
     */
    private var fragments: ArrayList<Fragment> = arrayListOf()
    val titles = arrayOf("打赏", "评论", "点赞")

    /**
     * Stays true until the first show, when fragment1..3 are not yet assigned and cannot be
     * refreshed.
     */
    private var firstShow = true

    companion object {
        /**
         * The default index 1 opens the sheet on the comment page.
         */
        fun newInstance(id: String, index: Int = 1): DynamicActionFragment {
            val fragment = DynamicActionFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putInt("index", index)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onCreateView, so the view exists here.
        val view = this.view!!

        // The sheet container is reached through the view's parent, so this waits until the view
        // has been posted into the dialog's layout.
        view.post {
            val parent = view.parent as View

            val params = parent.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior

            // The container's CoordinatorLayout params carry a BottomSheetBehavior; turning off
            // hideable stops a downward drag from dismissing the sheet.
            mBottomSheetBehavior = behavior as BottomSheetBehavior<FrameLayout>
            mBottomSheetBehavior?.setHideable(false)
            // A transparent container lets the inflated layout's own background show.
            parent.setBackgroundColor(0)

            val attributes = dialog?.window?.attributes

            dialog?.window?.attributes = attributes

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_dynamic_action, container, false)

        // A missing "id" argument throws here.
        communityInfoId = arguments!!.getString("id")!!
        // Overwrites the default of 1 in the index field declared further down.
        index = arguments!!.getInt("index")

        viewPager = view.findViewById(R.id.view_pager)

        return view

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragment1 = RewardListViewFragment.newInstance(communityInfoId)
        fragment2 = CommentListViewFragment.newInstance(communityInfoId)
        fragment3 = ZanListViewFragment.newInstance(communityInfoId)

        // Clearing first keeps the list at exactly three pages if the view is created again.
        fragments.clear()
        fragments.add(fragment1)
        fragments.add(fragment2)
        fragments.add(fragment3)

        // With three pages and a limit of 1, the middle comment page keeps both neighbours alive.
        viewPager?.offscreenPageLimit = 1
        // childFragmentManager ties the pages' lifecycle to this dialog rather than to the
        // activity.
        viewPager?.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getItem(position: Int) = fragments.get(position)
            override fun getCount() = fragments.size
        }

        // Runs after the adapter is set, because ViewPagerHelper.bind needs a pager with pages.
        initMagicIndicator()

        // Set after binding so the tab strip starts on the same page, e.g. index 2 selects the
        // likes tab.
        viewPager?.currentItem = index

        fragment2.setOnCommentClickListener(this)
        fragment3.setOnZanClickListener(this)

    }

    /**
     * 初始化指示器
     */
    private fun initMagicIndicator() {
        // Adjust mode spreads the three titles evenly across the strip's width.
        val commonNavigator = CommonNavigator(context)
        commonNavigator.setAdjustMode(true)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            // Each title is a colour-transition view wrapped in a badge view; tapping it moves the
            // pager to that position.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = Color.parseColor("#0C0C0C")
                simplePagerTitleView.selectedColor = Color.parseColor("#617BE8")
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.typeface = Typeface.DEFAULT_BOLD

                simplePagerTitleView.textSize = 13f
                simplePagerTitleView.setOnClickListener {
                    viewPager?.currentItem = index
                }

                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView

                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at the fixed lineWidth (10dp) rather than the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = ScreenUtil.dip2px(this@DynamicActionFragment.context, 10f).toFloat()
                indicator.lineHeight = ScreenUtil.dip2px(this@DynamicActionFragment.context, 1.5f).toFloat()
                indicator.setColors(Color.parseColor("#617BE8"))
                return indicator
            }
        })
        val magicIndicator = view!!.findViewById<MagicIndicator>(R.id.magicIndicator)
        magicIndicator?.navigator = commonNavigator
        // Binding forwards pager scroll and selection events to the indicator so the underline
        // tracks swipes.
        ViewPagerHelper.bind(view!!.findViewById<MagicIndicator>(R.id.magicIndicator), viewPager)
    }

    fun initData() {


    }

    fun onClick(v: View?) {
        dismiss()
    }

    fun isShow() = show

    /**
     * dismissAllowingStateLoss avoids an exception when the dismissal happens after state has been
     * saved.
     */
    override fun dismiss() {
        if (isShow()) {
            show = false
            dismissAllowingStateLoss()
        }
    }

    /**
     * On every show after the first, all three lists reload so a reopened sheet shows current
     * data.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        show = true
        if (!firstShow) {
            fragment1.refresh()
            fragment2.refresh()
            fragment3.refresh()
        }
        firstShow = false
        return super.show(transaction, tag)

    }

    private var index = 1;
    /**
     * Needs the view to have been created, since viewPager is only set in onCreateView.
     */
    fun setCurrentIndex(index: Int) {
        viewPager!!.currentItem = index
    }

    /**
     * isReply = 1 is sent with every comment from this sheet. On success it posts event code 108,
     * reloads the comment list from page 1, clears the input, hides the keyboard and closes the
     * sheet.
     */
    private fun createCommentReq(content: String, v: EditText) {
        val request = Request_createComment(communityInfoId, content)
        request.isReply = 1
        OkGoUtil.getInstance()
            .sendRequest(Any::class.java, request, object : OnNetResponseListener<Any?> {
                override fun onResponseSucess(sucess: Boolean, errType: Int, msg: String?, data: Any?) {
                    if (sucess) {
                        EventBus.getDefault().post(EventBusCode(108))
                        fragment2.selectCommentListReq(1)
                        v.setText("")
                        AppUtil.hideSofeInputMethod(activity, v)
                        dismissAllowingStateLoss()
                    }
                }

                override fun onResponseFail(failType: Int, errStr: String?) {
                    // A failed call only shows a toast. A completed call with sucess false does
                    // nothing.
                    ToastUtils.show("获取数据失败")
                }
            })
    }

    /**
     * Blank input is ignored, so no empty comment is sent; editText must not be null.
     */
    override fun onComment(
        rewardView: CommentListViewFragment?,
        clickType: Int,
        editText: EditText?
    ) {
        val s = editText!!.text.toString()
        if (!TextUtils.isEmpty(s)) {
            createCommentReq(s, editText)
        }
    }

    override fun onZanSekect(rewardView: ZanListViewFragment?, clickType: Int) {

    }

    override fun onZanNum(rewardView: ZanListViewFragment?, zanNum: Int) {
    }

    override fun onCommentNum(rewardView: CommentListViewFragment?, num: Int) {

    }

}
