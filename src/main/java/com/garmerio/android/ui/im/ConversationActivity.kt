/*
 * Hosts a RongCloud chat with one target in ConversationFragmentEx, driven by the launching
 * intent's data URI. The targetId, title and skillId query parameters and the conversation type in
 * the last path segment all come from that URI. onCreate sets up the toolbar and the fragment,
 * then fetches the target's profile to cache it locally and refresh the IM user info. Each
 * onResume posts to /messageSystem/recommend, and setSkillInfo turns the reply into the order bar.
 * setSkillInfo also stores type and entitySkill, which the create-order button reads later, so
 * that button depends on a reply having arrived first.
 */
package com.garmerio.android.ui.im

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.facebook.stetho.common.ReflectionUtil
import com.gyf.immersionbar.ImmersionBar
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response
import com.ruffian.library.widget.RImageView
import com.ruffian.library.widget.RTextView
import com.garmerio.android.R
import com.garmerio.android.common.dao.UserDaoManager
import com.garmerio.android.common.entity.Entity_OrderSkill
import com.garmerio.android.common.entity.Entity_Skill
import com.garmerio.android.common.entity.Entity_UserCenter
import com.garmerio.android.common.net.JsonCallBack
import com.garmerio.android.common.net.RequestUtil
import com.garmerio.android.common.net.Rsp
import com.garmerio.android.common.util.Go2Utils
import com.garmerio.android.utils.UserInstance
import com.garmerio.android.utils.net.OkGoUtil
import com.garmerio.android.utils.net.request.login.Request_myInfo
import com.garmerio.android.utils.net.response.OnNetResponseListener
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.UserInfo
import java.io.Serializable
import java.util.Locale

class ConversationActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Parsed in onCreate from the URI's last path segment. It is null until then.
     */
    private var mConversationType: Conversation.ConversationType? = null

    //目标 Id
   private var mTargetId: String = ""

    //聊天的标题
   private var title: String = ""
   /**
    * Holds entity.type from the latest recommend reply and stays empty until one arrives. onClick
    * compares it with "userSkill" to choose which screen to open.
    */
   private var type:String=""
   private var skillId:String?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before setContentView, because requestWindowFeature must come before content is
        // added.
        statusInit()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Every later step reads query parameters from the data URI, so without one the activity
        // closes at once.
        if (intent == null || intent.data == null) {
            finish()
            return
        }
       skillId =intent.data!!.getQueryParameter("skillId")
        //从intent获取想要聊天的用户id
        mTargetId = intent.data!!.getQueryParameter("targetId")!!
        title=intent.data!!.getQueryParameter("title") ?: ""
        // With no title in the URI, the nickname cached by fetchUserInfo on an earlier visit is
        // used. With no cached record, the title stays empty.
        if (TextUtils.isEmpty(title)){
            val center = UserDaoManager.findById(mTargetId)
            if (center !=null){
                title =center.nickName
            }
        }
        val titleName = findViewById<TextView>(R.id.tv_title)
        titleName.text = title


        // 会话类型（单聊，群聊，系统等）
        mConversationType  = Conversation.ConversationType.valueOf(
            intent.data!!.lastPathSegment!!.uppercase(
                Locale.US
            )
        )
        findViewById<TextView>(R.id.tv_left).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_person).setOnClickListener(this)
        val user = UserInstance.getInstance()
        // When the target is the current user, the profile button is hidden.
        if (TextUtils.equals(user.uid, mTargetId)){
            findViewById<ImageView>(R.id.img_person).visibility=View.GONE
        }
        /**
         * 展示会话Fragment
         */
        val conversationFragmentEx = ConversationFragmentEx()
        val uri = Uri.parse("rong://" + applicationInfo.packageName).buildUpon()
            .appendPath("conversation").appendPath(mConversationType!!.name.lowercase(Locale.getDefault()))
            .appendQueryParameter("targetId", mTargetId).build()
        conversationFragmentEx.setUri(uri)
        val trans = supportFragmentManager.beginTransaction()
        // replace swaps out whatever fragment is already in relativeLayout_main. commit applies
        // the change asynchronously.
        trans.replace(R.id.relativeLayout_main, conversationFragmentEx)
        trans.commit()
        findViewById<RTextView>(R.id.tv_create_order).setOnClickListener(this)
        //更新用户信息
        fetchUserInfo()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not just once in onCreate, so the order bar is
        // refetched each time the screen is shown.
        fetchDataList()
    }
    protected fun statusInit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            ImmersionBar.with(this)
                .statusBarColor(R.color.white) // 状态栏颜色
                .statusBarDarkFont(true)// 状态栏暗色
                .init()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // The settings screen receives the target id under the key "mTargetId".
            R.id.img_person ->{
                val bundle=Bundle()
                bundle.putString("mTargetId",mTargetId)
                Go2Utils.go(this,ConversationSettingActivity::class.java,bundle)
            }
            R.id.tv_left ->{
                finish()
            }
            R.id.tv_create_order ->{
                // A "userSkill" type opens the confirm-order screen with the whole entitySkill. Every
                // other type opens order detail by id. Both screens are looked up by class name at
                // runtime.
                if (type.equals("userSkill")){
                    var c:Class<*>?=ReflectionUtil.tryGetClassForName("com.garmerio.android.ui.activity.find.Activity_ConfirmOrder")
                    val intent = Intent(this, c)
                    intent.putExtra("entitySkill",entitySkill as Serializable?)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }else{
                    // This branch reads entitySkill, which setSkillInfo assigns only for "order"
                    // and "userSkill" replies. For an "order" reply this is the order's id.
                    val id = entitySkill!!.id
                    var c:Class<*>?=ReflectionUtil.tryGetClassForName("com.garmerio.android.ui.activity.mine.Activity_OrderDetail")
                    val intent = Intent(this, c)
                    intent.putExtra("id",id)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Replaced only when a reply has type "order" or "userSkill". A "common" reply leaves the
     * previous value in place.
     */
    private var entitySkill: Entity_Skill?=null

    /**
     * 拿服务
     */
    private fun fetchDataList(){
        val params = HashMap<String, String>()
        params["outUserId"]=mTargetId
        // The target id is sent as outUserId. Only a non-null body flagged successful reaches
        // setSkillInfo. Errors go to the base handler and leave the bar unchanged.
        RequestUtil.post(
            "/messageSystem/recommend",
            params,
            object : JsonCallBack<Rsp<Entity_OrderSkill>>() {
                override fun onSuccess(mResponse: Response<Rsp<Entity_OrderSkill>>) {
                    if (mResponse.body() != null) {
                        if (mResponse.body().isSuccess) {
                            setSkillInfo(mResponse.body().data)
                        }
                    }
                }

                override fun onError(mResponse: Response<Rsp<Entity_OrderSkill>>) {
                    super.onError(mResponse)
                }
            },
            CacheMode.FIRST_CACHE_THEN_REQUEST
        )
    }
    /**
     * Requests the "basic" profile of the target. On success, UserDaoManager stores it, which is
     * where onCreate looks up fallback titles. IMManager also receives the rongyunId, nickname and
     * avatar so the chat can show them. Failures are ignored.
     */
    private fun fetchUserInfo() {
        OkGoUtil.getInstance().sendRequest(
            Entity_UserCenter::class.java,
            Request_myInfo(mTargetId, "basic"),
            object : OnNetResponseListener<Entity_UserCenter> {
                override fun onResponseSucess(
                    isSucess: Boolean,
                    code: Int,
                    msg: String?,
                    data: Entity_UserCenter?
                ) {
                    if (isSucess && data != null) {
                        UserDaoManager.insert(data)
                        IMManager.refreshUserInfo(
                            UserInfo(
                                data.rongyunId,
                                data.nickName,
                                Uri.parse(data.headPortrait)
                            )
                        )
                    }
                }

                override fun onResponseFail(code: Int, msg: String?) {}
            })
    }

    /**
     * "common" hides the order bar, and "order" or "userSkill" fill and show it. Any other type
     * leaves the bar as it was. The price line joins two strings, so skillPrice "50" and skillUnit
     * "/hour" display as "50/hour".
     */
    private fun setSkillInfo(entity: Entity_OrderSkill) {
        val skill = entity.data
        this.type=entity.type
        when(type){
            "common" ->{
                findViewById<LinearLayout>(R.id.ll_order).visibility=View.GONE
            }
            "order","userSkill" ->{
                entitySkill =entity.data
                findViewById<TextView>(R.id.tv_skill_name).text = skill.industryLeafName
                findViewById<TextView>(R.id.tv_skill_unit).text = skill.skillPrice + skill.skillUnit
                findViewById<TextView>(R.id.tv_skill_time).text = skill.timeDesc
                // An empty or null time description hides its row instead of showing a blank line.
                if (skill.timeDesc.isNullOrEmpty()){
                    findViewById<TextView>(R.id.tv_skill_time).visibility=View.GONE
                }
                Glide.with(this).load(skill.industryLeafPic)
                    .into(findViewById<View>(R.id.img_skill) as RImageView)

                findViewById<LinearLayout>(R.id.ll_order).visibility=View.VISIBLE
                // Only "order" replies relabel the button from orderStatus. A status not listed
                // keeps whatever text the button already had, and "userSkill" keeps the layout's
                // label.
                if (type.equals("order")){
                    when(skill.orderStatus){
                        //完成
                        "completed" ->{
                            findViewById<RTextView>(R.id.tv_create_order).text="已完成"
                        }
                        //            取消
                        "canceled" ->{
                            findViewById<RTextView>(R.id.tv_create_order).text="已取消"
                        }
                        //            服务中
                        "going" ->{
                            findViewById<RTextView>(R.id.tv_create_order).text="服务中"
                        }
                        //            待接单
                        "toReceive" ->{
                            findViewById<RTextView>(R.id.tv_create_order).text="待接单"
                        }
                        // 待服务
                        "toServer" ->{
                            findViewById<RTextView>(R.id.tv_create_order).text="待服务"
                        }
                        //    待支付
                        "paying" ->{
                            findViewById<RTextView>(R.id.tv_create_order).text="待付款"
                        }
                        //            申请退款
                        "applyRefund" ->{
                            findViewById<RTextView>(R.id.tv_create_order).text="申请退款中"
                        }
                        //退款成功
                        "refundSucess" ->{
                            findViewById<RTextView>(R.id.tv_create_order).text="退款成功"
                        }
                        //      待评价
                        "sevaluate" ->{
                            findViewById<RTextView>(R.id.tv_create_order).text="待评价"
                        }
                        //        售后服务
                        "afterSale" ->{
                            findViewById<RTextView>(R.id.tv_create_order).text="售后服务"
                        }
                    }
                }
            }
        }
    }




}
