/*
 * Hosts the decoration screen. It inflates the app's decorate layout, asks for EventBus delivery,
 * and on first setup places a DecorateFragment into the container view.
 */
package com.garmerio.android.ui.fragment.mine.decorate

import com.qmuiteam.qmui.R
import com.garmerio.android.base.BaseActivity
import com.garmerio.android.im.event.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的装扮
 */
class DecorateActivity :BaseActivity(){

    override fun getContentViewId(): Int {
        return com.garmerio.android.R.layout.activity_decorate
    }

    override fun openEventBus(): Boolean {
        return true
    }

    override fun initData() {
        // The container id comes from the imported QMUI R class, not the app's R. The null check
        // stops a recreated activity from stacking a second fragment over the restored one.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container,DecorateFragment())
                .commitAllowingStateLoss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: MessageEvent){

        event.type
    }
}
