/*
 * Privacy settings screen. Of the switches, only switch_button2 does anything: bindEvent loads its
 * state from the "config_close_gift_anim" preference (default false), and onCheckedChanged writes
 * each change back. The privacy policy row opens Activity_PrivacyPolicy, and the toolbar's left
 * button closes the screen.
 */
package com.garmerio.android.ui.activity.mine.setting

import android.content.Context
import android.content.Intent
import android.view.View
import butterknife.BindView
import butterknife.OnClick
import com.suke.widget.SwitchButton
import com.garmerio.android.R
import com.garmerio.android.base.BaseActivity
import com.garmerio.android.common.util.SPUtils
import com.garmerio.android.view.toolbar.MyToolBar
import com.garmerio.android.view.toolbar.OnToolBarListener

class Activity_PrivacySetting : BaseActivity() , OnToolBarListener ,SwitchButton.OnCheckedChangeListener{

    /**
     * Filled by ButterKnife; JvmField exposes it as a plain field so the binding can assign it.
     * bindEvent dereferences it with !!, so it must be bound first.
     */
    @kotlin.jvm.JvmField
    @BindView(R.id.myToolBar)
    var myToolBar: MyToolBar? = null

    override fun initData() {

    }

    override fun bindEvent() {
        super.bindEvent()
        myToolBar!!.setOnToolBarListener(this);
        SPUtils.getBoolean("message_notice", true)
        var gift = SPUtils.getBoolean("config_close_gift_anim", false)
        SPUtils.getBoolean("message_voice", true)
        SPUtils.getBoolean("message_notice", true)
        SPUtils.getBoolean("message_vibrate", true)
        SPUtils.getBoolean("message_voice", true)
        SPUtils.getBoolean("message_notice", true)
        SPUtils.getBoolean("message_vibrate", true)
        var button2 = findViewById<SwitchButton>(R.id.switch_button2)
        // The stored value is applied before the listener is attached, so setting the initial
        // state doesn't trigger a write back to preferences.
        button2.isChecked = gift

        findViewById<SwitchButton>(R.id.switch_button2).setOnCheckedChangeListener(this)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_privacysetting
    }

    companion object {
        @JvmStatic
        fun open(context : Context){
            var intent = Intent(context,Activity_PrivacySetting::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * ButterKnife routes clicks on the policy row here, and the when dispatches on the clicked
     * view's id.
     */
    @OnClick(R.id.ll_PrivacyPolicy)
    fun click(view: View) {
        when (view.getId()) {
            R.id.ll_PrivacyPolicy ->{
                Activity_PrivacyPolicy.open(this)
            }
        }
    }

    override fun onLeftEvent(view: View) {
        finish()
    }

    override fun onRightEvent(view: View, isRight: Boolean) {
    }

    /**
     * The view may be null; a null id matches no branch, and nothing happens.
     */
    override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
        var id = view?.id
        when (id) {
            R.id.switch_button -> {
            }
            // The switch's checked state is stored as the flag directly, so checked means true.
            R.id.switch_button2 -> SPUtils.setBoolean("config_close_gift_anim", isChecked)
            R.id.switch_button3,R.id.switch_button4,R.id.switch_button5 -> {
            }
            R.id.switch_button6,R.id.switch_button7 -> {
            }
        }
    }

}
