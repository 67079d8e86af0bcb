/*
 * Hosts one fragment picked at runtime. onCreate reads a route path and a FullScreen flag from the
 * launching intent's extras, asks ARouter to build the fragment with all the extras passed on, and
 * puts it into R.id.container. When FullScreen is set, the fast fade animation is applied both
 * when opening and in finish.
 */
package com.garmerio.android.common.base

import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.garmerio.android.common.R

class ModuleActivity : AppCompatActivity() {

    var fullScreen: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // This has to run before content is set, so it comes ahead of super.onCreate and
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_module)
        ImmersionBar.with(this)
            .transparentStatusBar()  //透明状态栏
            .statusBarDarkFont(true)
            .init()
        // The !! means starting this activity without extras throws; a missing flag counts as
        // false.
        fullScreen = intent.extras!!.getBoolean("FullScreen", false)
        if (fullScreen) {
            overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out)
        }

        val path = intent.extras!!.getString("path", "")
        val postcard = ARouter.getInstance().build(path)
        // The cast throws if the path resolves to anything other than a Fragment.
        val fragment = postcard.with(intent.extras).navigation() as Fragment
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Setting the animation right after super.finish makes the closing use the fade too.
        if (fullScreen) {
            overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out)
        }
    }
}
