/*
 * Builds the decoration screen: a toolbar whose left button finishes the host activity, and a tab
 * strip over a pager with one DecorateTypeListFragment per decoration type. Types and tab titles
 * are parallel arrays. The tab that opens first comes from the fragment arguments.
 */
package com.garmerio.android.ui.fragment.mine.decorate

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
 * 我的装扮 (route /mine/DecorateMy): one page of owned items per decoration type. The "Position" argument opens the
 * page of that index (3 the chat bubbles, 4 the chat backgrounds, as the chat settings ask).
 */
class DecorateMyFragment : BaseFragment(), OnToolBarListener {

    /**
     * Matched by index with titles, so index 1 pairs entrance with 进场特效. Both arrays must keep the
     * same length and order.
     */
    private val types = arrayOf("head_portrait_box", "entrance", "homePage", "message_bubble", "chat_background")
    private val titles = arrayOf("头像框", "进场特效", "主页装扮", "聊天气泡", "聊天背景")

    override fun getContentViewId(): Int = R.layout.fragment_module_tabs

    override fun initData() {
        // requireView throws if this runs before the fragment's view exists.
        val toolBar = requireView().findViewById<MyToolBar>(R.id.myToolBar)
        toolBar.setTitle("我的装扮")
        toolBar.setOnToolBarListener(this)
        val fragments = ArrayList<Fragment>()
        for (type in types) {
            // Every page is told to hide its toolbar and gets its own type string.
            fragments.add(DecorateTypeListFragment.newInstance(Bundle().apply {
                putBoolean("hideToolbar", true)
                putString("type", type)
            }))
        }
        val tabs = requireView().findViewById<SlidingTabLayout>(R.id.stl_TopicTab)
        tabs.setViewPager(requireView().findViewById<ViewPager>(R.id.viewPager), titles, requireActivity(), fragments)
        // With no arguments, or no Position, tab 0 opens; Position 4 opens the chat_background
        // page.
        tabs.setCurrentTab(arguments?.getInt("Position", 0) ?: 0)
    }

    override fun onLeftEvent(v: View?) {
        activity?.finish()
    }

    override fun onRightEvent(v: View?, isTextBtn: Boolean) {
    }
}
