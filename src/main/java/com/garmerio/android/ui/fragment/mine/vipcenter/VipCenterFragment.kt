/*
 * Builds the VIP center screen: a toolbar whose left button finishes the host activity, and a tab
 * strip over a pager with one VipTypeListFragment per VIP type. It reuses the tab layout of the
 * decoration screen.
 */
package com.garmerio.android.ui.fragment.mine.vipcenter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.garmerio.android.R
import com.garmerio.android.base.BaseFragment
import com.garmerio.android.view.toolbar.MyToolBar
import com.garmerio.android.view.toolbar.OnToolBarListener

/**
 * 会员中心 (route /mine/VipCenter): one VipTypeListFragment page per VIP type, by the currency it is earned in.
 */
class VipCenterFragment : BaseFragment(), OnToolBarListener {

    /**
     * Parallel to titles: money goes with 鱼乐币会员, integral with 海螺会员, and coin with 海星会员.
     */
    private val types = arrayOf("money", "integral", "coin")
    private val titles = arrayOf("鱼乐币会员", "海螺会员", "海星会员")

    override fun getContentViewId(): Int = R.layout.fragment_module_tabs

    override fun initData() {
        val toolBar = requireView().findViewById<MyToolBar>(R.id.myToolBar)
        toolBar.setTitle("会员中心")
        toolBar.setOnToolBarListener(this)
        val fragments = ArrayList<Fragment>()
        for (type in types) {
            // The type is passed under the key Type, with a capital T, unlike the decoration
            // pages' type.
            fragments.add(VipTypeListFragment.newInstance(Bundle().apply { putString("Type", type) }))
        }
        // No current tab is set here, and no argument chooses the start page.
        requireView().findViewById<SlidingTabLayout>(R.id.stl_TopicTab)
            .setViewPager(requireView().findViewById<ViewPager>(R.id.viewPager), titles, requireActivity(), fragments)
    }

    override fun onLeftEvent(v: View?) {
        activity?.finish()
    }

    override fun onRightEvent(v: View?, isTextBtn: Boolean) {
    }
}
