/*
 * Shows a fixed list of report reasons, lets the user mark one, and closes with a toast on submit.
 * initData attaches the reason list to the adapter and wires the row, submit-button and toolbar
 * listeners. A row click marks that position in the adapter and enables the submit button. A
 * submit click shows a toast and finishes the activity; the chosen position is not passed anywhere
 * in this code.
 */
package com.garmerio.android.ui.universe.live

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ruffian.library.widget.RTextView
import com.garmerio.android.R
import com.garmerio.android.base.BaseActivity
import com.garmerio.android.common.util.ToastUtils
import com.garmerio.android.ui.universe.live.adapter.ReportAnchorAdapter
import com.garmerio.android.view.toolbar.MyToolBar
import com.garmerio.android.view.toolbar.OnToolBarListener

class ReportAnchorActivity : BaseActivity(), View.OnClickListener, OnToolBarListener, OnItemClickListener {
    /**
     * Eleven labels, one row each, so a clicked position is an index into this list.
     */
    var title = arrayListOf("政治","色情","诈骗","侵权","反感内容","脱离平台","侮辱诋毁","广告拉人","宣传外挂","扰乱平台秩序","其他原因")

    lateinit var adapter:ReportAnchorAdapter
    override fun initData() {
        adapter = ReportAnchorAdapter(R.layout.item_report_anchor,title)
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        adapter.setOnItemClickListener(this)

        findViewById<RTextView>(R.id.tv_submit).setOnClickListener(this)
        findViewById<MyToolBar>(R.id.myToolBar).setOnToolBarListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The parameter named adapter shadows the field, so this.adapter reaches
        // ReportAnchorAdapter to call setCheck.
        this.adapter.setCheck(position)
        // Submit becomes enabled here after a row is chosen; its starting state comes from the
        // layout.
        findViewById<RTextView>(R.id.tv_submit).isEnabled = true
    }

    /**
     * tv_submit is the only view given this listener, so every call here is a submit.
     */
    override fun onClick(v: View?) {
        ToastUtils.show("举报成功")
        finish()
    }

    override fun onLeftEvent(view: View?) {
        finish()
    }

    /**
     * Right-side toolbar events are ignored.
     */
    override fun onRightEvent(view: View?, isRight: Boolean) {
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_report_anchor
    }
}
