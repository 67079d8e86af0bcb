/*
 * Splash entry screen that first requires a stored privacy-policy agreement and then routes the
 * user onward. After agreement, processEnter sends first-time users to the intro screen. Otherwise
 * it shows a splash banner, taken from the cached list when a stored user id exists, and refreshes
 * that cache from the network in every case. Showing a banner starts a one-second handler
 * countdown that ends in openMain, and the skip label can cut it short. openMain picks the main
 * screen (after starting a chat connect with the stored token) or the login screen, and the policy
 * dialog's links open WebActivity.
 */
package com.garmerio.android.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.binaryfork.spanny.Spanny
import com.garmerio.android.R
import com.garmerio.android.base.BaseActivity
import com.garmerio.android.common.App
import com.garmerio.android.common.util.Go2Utils
import com.garmerio.android.common.util.SPUtils
import com.garmerio.android.entity.home.Entity_Banner
import com.garmerio.android.ui.activity.login.Activity_Login
import com.garmerio.android.utils.CustomLinkMovementMethod
import com.garmerio.android.utils.L
import com.garmerio.android.utils.UserInstance
import com.garmerio.android.utils.glide.GlideUtil
import com.garmerio.android.utils.net.OkGoUtil
import com.garmerio.android.utils.net.request.base.INetUtil
import com.garmerio.android.utils.net.request.home.Request_getindexdata
import com.garmerio.android.utils.net.response.OnNetResponseListener
import com.garmerio.android.utils.sp.AppSPUtils
import com.garmerio.android.view.toolbar.OnToolBarListener

import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient

import kotlinx.android.synthetic.main.activity_in.*

class Activity_In : BaseActivity(), OnToolBarListener {


    override fun getContentViewId(): Int {
        return R.layout.activity_in
    }


    // Set true only when processEnter finds a stored user id; it decides both whether cached
    // banners are used and whether openMain may go to the main screen.
    var isOnline: Boolean = false
    var banners: List<Entity_Banner>? = null
    // True when the cache held at least one banner that is already on screen; the failure callback
    // then lets the countdown finish instead of leaving at once.
    var userLocal: Boolean = false

    // Agreement is checked first so that no database, user or network work happens before the user
    // accepts the policy dialog.
    override fun initData() {
        val isAgree = SPUtils.getBoolean("agree_privacy_policy", false)
        if (!isAgree) {
            showPrivacyPolicy()
        } else {
            processEnter()
        }
    }

    private fun processEnter() {
        val isFirst = SPUtils.getBoolean("is_first_enter_app", true)
        val userId = SPUtils.getString("userId", "")
        // A non-empty stored user id counts as a signed-in user: the per-user database is opened
        // and isOnline is raised.
        if (!TextUtils.isEmpty(userId)) {
            App.instance.setUpDatabase(userId)//创建本地数据库
            isOnline = true
        }

        // The first-launch flag is cleared before leaving, so the intro screen appears only once;
        // this path makes no banner request.
        if (isFirst) {
            SPUtils.setBoolean("is_first_enter_app", false)
            Activity_AppIntro.open(this)
            finish()
        } else {
            if (isOnline) {
                banners = AppSPUtils.getInstance().bannerList


                // Example: a cache of two banners gives userLocal true and the first banner is
                // shown at once; a null or empty cache leaves display to the network response.
                userLocal = banners != null && banners!!.size > 0
                if (userLocal) {
                    setBannerImage(banners!!)
                }

                // Passing userLocal means the request only refreshes the cache when a cached
                // banner is already showing.
                getHomeIndexReq(userLocal)
            } else {
                // Without a user id the cache is ignored and the splash depends entirely on the
                // network response.
                getHomeIndexReq(false)
            }
        }
    }

    @OnClick(R.id.tv_Time)
    fun click(v: View) {
        when (v.id) {
            R.id.tv_Time -> {
                // Removing the pending countdown message keeps the handler from calling openMain a
                // second time after the skip.
                handler.removeMessages(100)
                openMain()
            }
        }
    }

    override fun bindEvent() {
        super.bindEvent()
    }

    override fun onLeftEvent(view: View) {
        finish()
    }

    override fun onRightEvent(view: View, isRight: Boolean) {
    }

    /**
     * 获取引导页图片
     */
    private fun getHomeIndexReq(isJustGetCache: Boolean) {

        OkGoUtil.getInstance().sendRequest(
            Array<Entity_Banner>::class.java,
            Request_getindexdata("screenIndex"),
            object : OnNetResponseListener<Array<Entity_Banner>> {
                // If a cached banner is already counting down, a failure is ignored and the
                // countdown decides when to leave.
                override fun onResponseFail(code: Int, msg: String?) {
                    if (!userLocal) {
                        openMain()
                        finish()
                    }
                }

                override fun onResponseSucess(
                    isSucess: Boolean, code: Int, msg: String?, data: Array<Entity_Banner>?
                ) {
                    if (isSucess && data != null && data.isNotEmpty()) {
                        val banners = data.toList()
                        // The fresh list is cached even when it is not displayed, so the next
                        // launch can show it immediately.
                        AppSPUtils.getInstance().saveBannerList(banners)
                        if (!isJustGetCache) {
                            setBannerImage(banners)//没有显示缓存图片时才显示网络图片
                        }
                    } else {
                        // With no cached banner on screen, a successful but empty response skips
                        // the splash image entirely; otherwise the running countdown leaves.
                        if (!isJustGetCache) {
                            openMain()
                        }
                    }
                }
            })
    }


    // Only the first banner is used, so callers must pass a non-empty list; both callers check
    // that before calling. The delayed message starts the countdown.
    private fun setBannerImage(banners: List<Entity_Banner>) {
        val banner = banners[0]
        GlideUtil.setImgByUrlNoHolder(imageView, banner.imgUrl)
        tv_Time.visibility = View.VISIBLE
        handler.sendEmptyMessageDelayed(100, 1000)
    }

    // Both branches finish this screen. The chat connect is asynchronous and its callbacks only
    // log, so navigation neither waits for nor depends on its outcome.
    private fun openMain() {
        if (isOnline && UserInstance.getInstance() != null && UserInstance.getInstance()
                .readUserInfo() != null
        ) {

            val userInfo = UserInstance.getInstance().readUserInfo()

            // Only whether the token is empty is logged, not the token itself.
            L.e("token " + if (TextUtils.isEmpty(userInfo.rongyunToken)) "empty" else "set")
            RongIM.connect(UserInstance.getInstance().readUserInfo()
                .rongyunToken, object : RongIMClient.ConnectCallbackEx() {
                override fun onTokenIncorrect() {
                    L.e("connect onTokenIncorrect")
                }

                override fun onSuccess(s: String) {
                    L.e("connect success$s")
                }

                override fun onError(errorCode: RongIMClient.ErrorCode) {
                    L.e("connect error " + errorCode.message)
                }

                override fun OnDatabaseOpened(databaseOpenStatus: RongIMClient.DatabaseOpenStatus) {}
            })
            MainActivity.open(this)
            finish()
        } else {
            Activity_Login.open(this)
            finish()
        }
    }

    // Seconds left on the splash countdown, decremented by each handler message.
    private var time = 3


    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Trace from time = 3: the first message shows "2 跳过", the second shows "1 跳过", and
            // the third reaches 0 and calls openMain, about three seconds after setBannerImage.
            time--
            if (time > 0) {
                tv_Time.text = "$time 跳过"
                sendEmptyMessageDelayed(100, 1000)
            } else {
                openMain()
            }
        }
    }


    // Assigned only after the dialog is shown, so back presses can tell whether the policy prompt
    // is up.
    private var privacyPolicyDialog: MaterialDialog? = null

    // Before agreement, back finishes the screen once the dialog is up and behaves normally
    // otherwise; after agreement, back presses are consumed with no action.
    override fun onBackPressed() {
        val isAgree = SPUtils.getBoolean("agree_privacy_policy", false)
        if (!isAgree) {
            if (privacyPolicyDialog != null) {
                finish()
            } else {
                super.onBackPressed()
            }
        }
    }

    private fun showPrivacyPolicy() {
        val inflate = LayoutInflater.from(this).inflate(R.layout.layout_privacy_policy, null, false)
        val dialog = MaterialDialog(this)
        dialog.customView(view = inflate, noVerticalPadding = true)
        val agree = inflate.findViewById<TextView>(R.id.tv_agree)
        val reject = inflate.findViewById<TextView>(R.id.tv_reject)
        val privacy = inflate.findViewById<TextView>(R.id.tv_privacy_policy)
        privacy.movementMethod = CustomLinkMovementMethod.getInstance()
        val spanny = Spanny()
        spanny.append("为了更好落实、贯彻国家网络安全管理制度，星河伴游特此定制本《星河伴游隐私权协议》（简称隐私权协议）《星河伴游用户协议》，我们将按业界成熟的安全标准，采取相应的安全保护措施来保护您的个人信息。特别注意，星河伴游为保护未成年人健康成长，任何18周岁以下的未成年人注册账号或使用本服务应事先取得法定监护人的书面同意。您可以点击")
        spanny.append("《星河伴游用户协议》")
        spanny.append("、")
        spanny.append("《隐私政策》")
        spanny.append("阅读完整的协议内容")
        // 160..170 和 171..177 分别是上面追加的两个协议标题
        spanny.setSpan(
            CustomClickableSpan(
                INetUtil.getRequestUrl("/sysAgreement/getAgreementHtml?type=userAgreement"),
                "用户协议", dialog.context
            ), 160, 170, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanny.setSpan(
            CustomClickableSpan(
                INetUtil.getRequestUrl("/sysAgreement/getAgreementHtml?type=ys"), "隐私政策",
                dialog.context
            ), 171, 177, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        privacy.text = spanny
        // Agreeing stores the flag before continuing, so later launches skip this dialog and go
        // straight from initData to processEnter.
        agree.setOnClickListener {
            SPUtils.setBoolean("agree_privacy_policy", true)
            dialog.dismiss()
            processEnter()
        }
        // Rejecting stores nothing, so the dialog appears again on the next launch.
        reject.setOnClickListener {
            finish()
        }
        dialog.show()
        privacyPolicyDialog = dialog
    }

    // Span for one agreement title; the "url" and "title" extras it sends match the keys
    // WebActivity reads in onCreate.
    class CustomClickableSpan(
        private val url: String, private val title: String, private val context: Context
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            Go2Utils.go(context, WebActivity::class.java, Bundle().apply {
                putString("url", url)
                putString("title", title)
            })
        }

        /**
         * super keeps the default link styling, and then the color and background are overridden
         * so the titles render dark blue on white.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#0000AD")
            ds.bgColor = Color.WHITE
        }
    }

    companion object {
        /**
         * Starts the splash screen from any context with no intent flags or extras.
         */
        fun open(context: Context) {
            val intent = Intent(context, Activity_In::class.java)

            context.startActivity(intent)
        }
    }
}
