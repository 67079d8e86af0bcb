/*
 * Shows one other user's header (level badge, name, avatar) and links to that user's profile, two
 * decoration screens and a report screen. The user is picked by the "mTargetId" extra. onCreate
 * reads that id, then fetches the user's basic profile once to fill the header and push their name
 * and avatar into IMManager. Each onResume re-fetches the signed-in user's own profile, saves it
 * through UserDaoManager and refreshes their IM entry too. Network failures are ignored in both
 * requests.
 */
package com.garmerio.android.ui.im

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.gyf.immersionbar.ImmersionBar
import com.garmerio.android.R
import com.garmerio.android.common.dao.UserDaoManager
import com.garmerio.android.common.entity.Entity_UserCenter
import com.garmerio.android.common.util.Go2Utils
import com.garmerio.android.common.widget.AvatarWidget
import com.garmerio.android.ui.activity.find.Activity_GameUserInfo
import com.garmerio.android.ui.universe.live.ReportAnchorActivity
import com.garmerio.android.utils.L
import com.garmerio.android.utils.UserInstance
import com.garmerio.android.utils.glide.GlideUtil
import com.garmerio.android.utils.net.OkGoUtil
import com.garmerio.android.utils.net.request.login.Request_getUserCenterInfo
import com.garmerio.android.utils.net.request.login.Request_myInfo
import com.garmerio.android.utils.net.response.OnNetResponseListener

import io.rong.imlib.model.UserInfo

class ConversationSettingActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Empty until onCreate reads the "mTargetId" extra, and stays empty if that key is absent.
     */
    private var mTargetId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and setContentView because requestWindowFeature only works
        // before the window's content is set.
        statusInit()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation_setting)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false)
        findViewById<LinearLayout>(R.id.ll_message_bg).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_message_box).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_userInfo).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_left).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_report).setOnClickListener(this)
        // The launch intent must carry extras, otherwise the !! throws; fetchUserInfo uses this
        // id, so this line must come first.
        mTargetId = intent.extras!!.getString("mTargetId", "")
        fetchUserInfo()

    }

    override fun onResume() {
        super.onResume()
        // Runs on the first resume too, so the own-profile request fires right after the
        // target-profile request and again each time the screen returns to the foreground.
        getMyUserInfoReq()
    }

    protected fun statusInit() {
        // On API levels below 19 the window keeps its default title bar and status bar styling.
        if (Build.VERSION.SDK_INT >= 19) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)

            ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init()
        }
    }

    override fun onClick(v: View?) {
        // Both decoration rows open the same "/mine/DecorateMy" route and differ only in the
        // "Position" int they pass (4 for ll_message_bg, 3 for ll_message_box).
        when (v?.id) {
            R.id.tv_left -> {
                finish()
            }
            R.id.ll_userInfo -> {
                Activity_GameUserInfo.open(this, mTargetId)
            }
            R.id.ll_message_bg -> {
                val bundle = Bundle()
                bundle.putInt("Position", 4)
                Go2Utils.goModule(this, "/mine/DecorateMy", bundle)
            }
            R.id.ll_message_box -> {
                val bundle = Bundle()
                bundle.putInt("Position", 3)
                Go2Utils.goModule(this, "/mine/DecorateMy", bundle)
            }
            R.id.ll_report -> {
                Go2Utils.go(this, ReportAnchorActivity::class.java)
            }
        }

    }

    private fun getMyUserInfoReq() {
        L.e("aaaaa", "uid=" + UserInstance.getInstance().uid)
        OkGoUtil.getInstance().sendRequest(
            Entity_UserCenter::class.java,
            Request_getUserCenterInfo(UserInstance.getInstance().uid),
            object : OnNetResponseListener<Entity_UserCenter?> {
                override fun onResponseSucess(
                    isSucess: Boolean,
                    code: Int,
                    msg: String,
                    data: Entity_UserCenter?
                ) {
                    // A failed request or null data leaves the stored user and the IM cache
                    // unchanged.
                    if (isSucess && data != null) {
                        // The locally saved user's token is copied onto the fresh record before
                        // insert, so the saved record keeps that token whatever the response held;
                        // if readUserInfo returns null, the token is set to null.
                        val user = UserInstance.getInstance().readUserInfo()
                        data.token = user?.token
                        UserDaoManager.insert(data)
                        // Updates the IM layer's name and avatar for the signed-in user's
                        // rongyunId with the values just fetched.
                        IMManager.refreshUserInfo(
                            UserInfo(
                                data.rongyunId,
                                data.nickName,
                                Uri.parse(data.headPortrait)
                            )
                        )
                    }
                }

                override fun onResponseFail(code: Int, msg: String) {}
            })
    }

    private fun fetchUserInfo() {
        OkGoUtil.getInstance().sendRequest(
            Entity_UserCenter::class.java,
            Request_myInfo(mTargetId, "basic"),
            object : OnNetResponseListener<Entity_UserCenter> {
                override fun onResponseSucess(
                    isSucess: Boolean,
                    code: Int,
                    msg: String,
                    data: Entity_UserCenter?
                ) {
                    // On success, the IM entry for the target's rongyunId is refreshed first, then
                    // the header views are looked up and filled from the same data.
                    if (isSucess && data != null) {
                        IMManager.refreshUserInfo(
                            UserInfo(
                                data.rongyunId,
                                data.nickName,
                                Uri.parse(data.headPortrait)
                            )
                        )

                        GlideUtil.setVipLevel(findViewById<ImageView>(R.id.img_level), data.memberLevel)
                        findViewById<TextView>(R.id.tv_name).text = data.nickName
                        findViewById<AvatarWidget>(R.id.avatar).setUser(data)
                    }
                }

                // On failure the header keeps whatever the layout shows by default.
                override fun onResponseFail(code: Int, msg: String) {}
            }
        )
    }
}
