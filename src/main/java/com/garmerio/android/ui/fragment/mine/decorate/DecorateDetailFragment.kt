/*
 * Shows one decoration item passed in through the fragment arguments. It reads the item in
 * onCreate, and onViewCreated and onClick then depend on it. The screen shows a blurred avatar
 * background and a preview chosen by decorateType. A single action button's label and behaviour
 * follow the item's isHave, isDefault and isBuy flags: it toggles the default via
 * DecorateRepository, opens a pay dialog, or routes to the VIP centre. A "decorate_pay_success"
 * MessageEvent closes the hosting activity.
 */
package com.garmerio.android.ui.fragment.mine.decorate

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.ruffian.library.widget.RTextView
import com.garmerio.android.R
import com.garmerio.android.base.BaseFragment
import com.garmerio.android.common.annotation.aspect.SingleClickAspect
import com.garmerio.android.common.net.BaseResponseT
import com.garmerio.android.common.util.Go2Utils
import com.garmerio.android.common.widget.AvatarWidget
import com.garmerio.android.entity.mine.Entity_Decorate
import com.garmerio.android.im.event.MessageEvent
import com.garmerio.android.ui.fragment.mine.decorate.dialog.DecoratePayFragment
import com.garmerio.android.ui.fragment.mine.decorate.viewmodel.DecorateRepository
import com.garmerio.android.utils.UserInstance
import com.garmerio.android.utils.glide.GlideUtil
import com.garmerio.android.utils.net.response.OnNetResponseListener
import jp.wasabeef.glide.transformations.BlurTransformation
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DecorateDetailFragment : BaseFragment(),View.OnClickListener {

    /**
     * Assigned only when arguments exist, yet onViewCreated and onClick read it unchecked, so the
     * fragment needs a "data" argument before its view is created.
     */
    lateinit var data: Entity_Decorate
    override fun getContentViewId(): Int {
        return R.layout.fragment_decorate_detail
    }

    var fullScreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // A missing or non-Entity_Decorate "data" entry throws here, because the cast targets
            // a non-null type.
            data = arguments?.getSerializable("data") as Entity_Decorate
            // getBoolean returns false when "FullScreen" is absent.
            fullScreen = arguments?.getBoolean("FullScreen",false)!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sizes the statuView placeholder to the status bar and switches the bar to dark icons to
        // suit a light background.
        ImmersionBar.with(this)
            .statusBarView(requireView().findViewById(R.id.statuView))
            .statusBarDarkFont(true)
            .init()

        // The background is the current user's own avatar, not the decoration image.
        val backgroundUrl = UserInstance.getInstance().readUserInfo().headPortrait

        Glide.with(this)
            .asBitmap()
            .load(backgroundUrl)
            .centerCrop()
            .apply(RequestOptions.bitmapTransform(BlurTransformation(26,10)))
            .into(requireView().findViewById(R.id.img_bg))

        requireView().findViewById<RTextView>(R.id.tv_action).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.tv_cancel).setOnClickListener(this)

        // Label rules: owned and default gives the cancel-setting label, owned and not default
        // gives set, unowned and buyable gives buy now, and unowned and not buyable gives get now.
        if (data.isHave){
            if (data.isDefault) {
                requireView().findViewById<RTextView>(R.id.tv_action).text = "取消设置"
            }else{
                requireView().findViewById<RTextView>(R.id.tv_action).text = "设置"
            }

        }else{
            if(data.isBuy) {
                requireView().findViewById<RTextView>(R.id.tv_action).text = "立即购买"
            }else{
                requireView().findViewById<RTextView>(R.id.tv_action).text = "立即获取"
            }
        }


        val decorateType = data.decorateType

        requireView().findViewById<RTextView>(R.id.tv_title).text = data.className
        // Only these two types fill a preview area; any other decorateType shows just the title.
        when(decorateType){
            "head_portrait_box"->{
                requireView().findViewById<RelativeLayout>(R.id.ll_header_box).visibility = View.VISIBLE

                val userInfo = UserInstance.getInstance().readUserInfo()

                // Gives the user info this item's frame image so that AvatarWidget draws the
                // user's avatar inside the frame being previewed.
                userInfo.headPortraitBox = data.imgUrl

                requireView().findViewById<AvatarWidget>(R.id.avatar).setUser(userInfo)
                requireView().findViewById<TextView>(R.id.tv_header_box).text = data.decorateName
            }
            "chat_background"->{
                val tvName = requireView().findViewById<TextView>(R.id.tv_message_bg)
                tvName.text = data.decorateName
                val imgBg = requireView().findViewById<ImageView>(R.id.img_message_bg)
                // The chat-background preview loads the item image into its own ImageView; the
                // avatar is not used here.
                GlideUtil.setImgByUrl(imgBg,data.imgUrl)
            }
        }
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        // Drops taps that arrive too soon after the previous one, so the request or dialog below
        // is not launched twice.
        if (SingleClickAspect.isFastDoubleClick()){
            return
        }


        when(v?.id){
            R.id.tv_action->{

                // Owned items call the server; unowned items never make a network call from this
                // screen.
                if (data.isHave) {
                    showLoadingDialog()
                    val userDecorateInfoId = data.userDecorateInfoId
                    // Sends the opposite of the current state: when isDefault is true, false is
                    // requested, and the reverse.
                    DecorateRepository.setDecorate(userDecorateInfoId,!data.isDefault,object : OnNetResponseListener<BaseResponseT<String>>{
                        override fun onResponseSucess(
                            isSucess: Boolean,
                            code: Int,
                            msg: String?,
                            d: BaseResponseT<String>?
                        ) {
                            hideLoadingDialog()
                            // The server message is toasted whether or not the request succeeded.
                            Toast.makeText(context,msg,Toast.LENGTH_SHORT).show()

                            if (isSucess){
                                if (data.isDefault){
                                    data.setIsDefault("1")
                                }else{
                                    data.setIsDefault("0")
                                }

                                // Recomputes the label with the same rules as onViewCreated, using
                                // data as left by the update above.
                                if (data.isHave) {
                                    if (data.isDefault) {
                                        requireView().findViewById<RTextView>(R.id.tv_action).text = "取消设置"
                                    } else {
                                        requireView().findViewById<RTextView>(R.id.tv_action).text = "设置"
                                    }
                                }else{
                                    if (data.isBuy) {
                                        requireView().findViewById<RTextView>(R.id.tv_action).text = "立即购买"
                                    }else{
                                        requireView().findViewById<RTextView>(R.id.tv_action).text = "立即获取"
                                    }
                                }


                            }




                        }

                        // On failure data and the label stay as they were; only the loading dialog
                        // is dismissed.
                        override fun onResponseFail(code: Int, msg: String?) {
                            hideLoadingDialog()
                            Toast.makeText(context,msg,Toast.LENGTH_SHORT).show()
                        }

                    })
                }else{

                    // Buyable items open the pay dialog as a child of this fragment; the others go
                    // to the "/mine/VipCenter" route.
                    if(data.isBuy){

                        DecoratePayFragment.newInstance(data)
                            .show(childFragmentManager,"DecoratePayFragment")
                    }else{
                        Go2Utils.goModule(context,"/mine/VipCenter")
                    }

                }
            }

            R.id.tv_cancel->{
                // Finishes the whole hosting activity, not just this fragment.
                activity?.finish()
            }
        }
    }
    /**
     * Returning true asks the base class for EventBus delivery, which the subscriber below needs.
     */
    override fun openEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: MessageEvent){

        // Only "decorate_pay_success" is handled, and it closes the activity on the main thread;
        // every other event type is ignored.
        when(event.type){
            "decorate_pay_success"->{
                activity?.finish()
            }
        }

    }
}
