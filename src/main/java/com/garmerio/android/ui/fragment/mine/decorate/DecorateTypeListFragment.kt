/*
 * Shows one category of profile decorations, chosen by the "type" argument, as a selectable grid
 * or list with a live preview and one action button that sets, clears, buys or obtains the
 * selected item. Each onResume calls fetchTypeList, whose success handler rebuilds the flat list
 * in setUpView from titled groups, picks a default selection, swaps in the adapter and preview
 * that suit the type, then calls setAction to relabel the button. Item clicks update
 * currentDecorate and the preview, and button clicks call DecorateRepository and then fetch the
 * list again. currentDecorate and index outlive each fetch, so a selection is kept across
 * refreshes.
 */
package com.garmerio.android.ui.fragment.mine.decorate

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import com.garmerio.android.R
import com.garmerio.android.adapter.mine.decorate.BaseDecorateAdapter
import com.garmerio.android.adapter.mine.decorate.BaseDecorateEnterAnimAdapter
import com.garmerio.android.adapter.mine.decorate.DecorateChatBgAdapter
import com.garmerio.android.base.BaseFragment
import com.garmerio.android.common.annotation.aspect.SingleClickAspect
import com.garmerio.android.common.dialog.LoadingDialog
import com.garmerio.android.common.entity.Entity_UserCenter
import com.garmerio.android.common.net.BaseResponseT
import com.garmerio.android.common.util.Go2Utils
import com.garmerio.android.common.util.NinePatchBuilder
import com.garmerio.android.common.widget.AvatarWidget
import com.garmerio.android.entity.mine.Entity_Decorate
import com.garmerio.android.entity.mine.Entity_DecorateMap
import com.garmerio.android.im.event.MessageEvent
import com.garmerio.android.ui.fragment.mine.decorate.dialog.DecoratePayFragment
import com.garmerio.android.ui.fragment.mine.decorate.viewmodel.DecorateRepository
import com.garmerio.android.utils.BitmapUtil
import com.garmerio.android.utils.UserInstance
import com.garmerio.android.utils.net.response.OnNetResponseListener
import com.garmerio.android.view.GiftModel
import com.garmerio.android.view.RoomEnterAnimControl
import java.util.ArrayList
import jp.wasabeef.glide.transformations.BlurTransformation
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Handles its own button clicks and adapter item clicks, and receives EventBus messages through
 * onEventMessage.
 */
class DecorateTypeListFragment : BaseFragment(), View.OnClickListener, OnItemClickListener {

    private var loadingDialog: LoadingDialog? = null
    /**
     * Position of the selected row in decorates, header rows included; it is handed to each
     * adapter and updated on every item click.
     */
    private var index = 0
    /**
     * Null until the first fetched group with items supplies its first entry; every preview and
     * the action button read this object.
     */
    private var currentDecorate: Entity_Decorate? = null //当前选择中装扮
    /**
     * Flat list shared by reference with whichever adapter setUpView creates; it holds header rows
     * made from group titles, each followed by that group's items.
     */
    private val decorates = ArrayList<Entity_Decorate>()
    private var hideToolbar = false
    /**
     * Decoration category from the arguments; setUpView and onItemClick branch on "entrance",
     * "homePage", "message_bubble", "chat_background" and "head_portrait_box".
     */
    private var type:String = ""
    /**
     * Assigned only in setUpView, so it stays uninitialized until the first successful fetch.
     */
    lateinit var adapter: BaseQuickAdapter<Entity_Decorate, BaseViewHolder>
    /**
     * Drives the looping entrance-animation preview; it exists only for the "entrance" type once
     * something is selected.
     */
    var enterControl: RoomEnterAnimControl? = null
    /**
     * Snapshot of the user read once in onViewCreated; prevAnim takes the sender name and avatar
     * from it.
     */
    private lateinit var userCenter:Entity_UserCenter

    companion object {
        /**
         * Callers pass "hideToolbar", "type" and "title" in the bundle; onViewCreated reads them.
         */
        fun newInstance(bundle: Bundle): DecorateTypeListFragment {
            val fragment = DecorateTypeListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_decorate_type_list
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume brings back changes made on other screens, such as the purchase
        // or VIP pages opened from onClick.
        fetchTypeList()
    }

    override fun initData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = LoadingDialog.getInstance(activity!!)
        decorates.clear()
        userCenter = UserInstance.getInstance().readUserInfo()
        // Three columns by default; the "entrance" branch of setUpView replaces this with a
        // single-column linear layout.
        requireView().findViewById<RecyclerView>(R.id.decorateList).run {
            layoutManager = GridLayoutManager(this@DecorateTypeListFragment.context,3)
        }
        // When the toolbar is hidden the title argument is never read; hideToolbar is also passed
        // on to getDecorateList.
        arguments?.run {
            hideToolbar = getBoolean("hideToolbar",false)
            type = getString("type","")
            if (hideToolbar){
                requireView().findViewById<RLinearLayout>(R.id.titleBar).visibility = View.GONE
            }else{
                requireView().findViewById<RTextView>(R.id.tv_title).text = arguments?.getString("title")
            }
        }

        // Blurred copy of the user's avatar as the backdrop (Glide blur radius 26, sampling 6);
        // setUpView makes it visible only for previewing types.
        Glide.with(this).asBitmap()
            .load(UserInstance.getInstance().readUserInfo().headPortrait)
            .centerCrop()
            .apply(RequestOptions.bitmapTransform(BlurTransformation(26,6)))
            .into(requireView().findViewById<ImageView>(R.id.img_bg))
        // Lays the status bar over the statuView placeholder with dark icons.
        ImmersionBar.with(this)
            .statusBarView(requireView().findViewById<View>(R.id.statuView))
            .statusBarDarkFont(true)
            .init()
        requireView().findViewById<View>(R.id.tv_cancel).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tv_action).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tv_my_decorate).setOnClickListener(this)
    }

    /**
     * Builds a gift-style message whose background is the selected decoration image, and sends it
     * as the user, so the entrance effect plays as it would in a room.
     */
    private fun prevAnim() {
        val t = GiftModel()
        t.setGiftId("")
            .setGiftName("")
            .setBrief("测试")
            .setBgUrl(currentDecorate?.imgUrl)
            .setSendUserId("124")
            .setSendUserName(userCenter.nickName)
            .setSendUserPic(userCenter.headPortrait)
        // No-op while enterControl is null, which is the case for every type except "entrance".
        enterControl?.loadGift(t)

    }

    override fun onClick(v: View?) {
        // Drops a second tap that comes too soon, so the network call or dialog below is not
        // started twice.
        if (SingleClickAspect.isFastDoubleClick()) {
            return
        }
        when (v?.id) {
            com.garmerio.android.im.R.id.tv_cancel -> activity?.finish()
            // An owned item toggles whether it is the default; an unowned item opens the pay
            // dialog when isBuy is set, and otherwise opens the VIP center.
            R.id.tv_action -> {
                if (currentDecorate != null) {
                    if (currentDecorate!!.isHave) {
                        showLoadingDialog()
                        // The second argument is the requested new state: true when the item is
                        // not default yet, false when it is.
                        DecorateRepository.setDecorate(currentDecorate!!.userDecorateInfoId,
                            !currentDecorate!!.isDefault, object : OnNetResponseListener<BaseResponseT<String>> {
                                override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, d: BaseResponseT<String>?) {
                                    hideLoadingDialog()
                                    Toast.makeText(context,msg,Toast.LENGTH_SHORT).show()
                                    // The server message is shown even on failure, but local state
                                    // changes only on success.
                                    if (!isSucess) return
                                    if (currentDecorate!!.isDefault) {
                                        currentDecorate!!.setIsDefault("1")
                                    } else {
                                        currentDecorate!!.setIsDefault("0")
                                    }
                                    setAction()
                                    // Fetching again brings the other items' flags up to date
                                    // after the change on the server.
                                    fetchTypeList()
                                }
                                override fun onResponseFail(code: Int, msg: String?) {
                                    hideLoadingDialog()
                                    Toast.makeText(context,msg,Toast.LENGTH_SHORT).show()
                                }
                            })
                    } else {
                        if (currentDecorate!!.isBuy) {
                            DecoratePayFragment.newInstance(currentDecorate!!).show(childFragmentManager, "DecoratePayFragment")
                        } else {
                            Go2Utils.goModule(context, "/mine/VipCenter")
                        }
                    }
                }
            }
            // The "FullScreen" flag is passed on to the owned-decorations screen.
            R.id.tv_my_decorate -> {
                val b = Bundle()
                b.putBoolean("FullScreen", true)
                Go2Utils.goModule(context,"/mine/DecorateMy",b)
            }
        }
    }

    /**
     * Both outcomes hide the loading overlay; only success touches the list.
     */
    private fun fetchTypeList() {

        DecorateRepository.getDecorateList(type,hideToolbar,object :OnNetResponseListener<BaseResponseT<List<Entity_DecorateMap>>>{
            override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, data: BaseResponseT<List<Entity_DecorateMap>>?) {
                view?.findViewById<FrameLayout>(R.id.ll_loading)?.visibility = View.GONE
                if (isSucess){
                    // Stops any running entrance preview and empties decorates before the rebuild,
                    // since setUpView only appends.
                    enterControl?.cleanAll()
                    decorates.clear()
                    // Forces data non-null on success, so a successful response without a body
                    // throws here.
                    setUpView(data!!.data)
                }
            }

            override fun onResponseFail(code: Int, msg: String?) {
                view?.findViewById<FrameLayout>(R.id.ll_loading)?.visibility = View.GONE
            }

        })
    }

    /**
     * Rebuilds decorates from groups in order, keeps or picks currentDecorate, chooses the adapter
     * and preview by type, then attaches the adapter and refreshes the button.
     */
    private fun setUpView(decorateMap: List<Entity_DecorateMap>) {
        var isEmpty = true
        // The action bar is shown as soon as any group has items; the empty layout only when none
        // does.
        for ( i in decorateMap.indices){
            val map = decorateMap[i].list
            if (map != null && map.isNotEmpty()){
                requireView().findViewById<LinearLayout>(R.id.ll_action).visibility = View.VISIBLE//如果有数据则显示底部栏
                isEmpty = false
                break
            }
        }
        if (isEmpty){
            requireView().findViewById<FrameLayout>(R.id.ll_empty_layout).visibility = View.VISIBLE
        }
        for(i in decorateMap.indices) {
            val title = decorateMap[i].title
            // Across refetches the kept selection is an old object, so its userDecorateInfoId is
            // copied from the fresh entry with the same id, because setDecorate sends that field.
            if (currentDecorate != null){
                if (decorateMap[i].list != null && decorateMap[i].list.isNotEmpty()){
                    for (j in decorateMap[i].list.indices){
                        val map = decorateMap[i].list[j]
                        if (TextUtils.equals(currentDecorate!!.id,map.id)){//同步id相同项的userDecorateInfoId
                            currentDecorate!!.userDecorateInfoId = map.userDecorateInfoId
                        }
                    }
                }
            }
            // The first group with items supplies the default selection. Example: if group 0 is
            // titled and has items, its header lands at position 0 and its first item at 1, so
            // index becomes i + 1 = 1.
            if (decorateMap[i].list != null && decorateMap[i].list.isNotEmpty() && currentDecorate == null) {
                currentDecorate = decorateMap[i].list[0]
                if (TextUtils.isEmpty(title)) {
                    if (index == 0) index = 0
                }else{
                    if (index == 0) index = i + 1
                }
            }
            // A titled group gets a header row; untitled groups add only their items.
            if (!TextUtils.isEmpty(title)){
                val t = Entity_Decorate()
                t.typeName = title
                t.setHeadType(true)
                decorates.add(t)
            }
            decorateMap[i].list?.let { decorates.addAll(it) }
        }
        // Default adapter for most types; the "entrance" and "chat_background" branches replace
        // it.
        adapter = BaseDecorateAdapter(decorates,index)
        // Only types with a selection get a preview; "homePage" keeps the default adapter and
        // shows no preview.
        when (type) {
            "entrance" -> {
                if (currentDecorate != null){
                    requireView().findViewById<ImageView>(R.id.img_bg).visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.ll_enter_anim).visibility = View.VISIBLE
                    // Each rebuild replaces the controller, so the old one is released first.
                    enterControl?.destroy()
                    enterControl = RoomEnterAnimControl(context)
                    enterControl?.setAnimListener(object :RoomEnterAnimControl.AnimListener{
                        // Starting prevAnim again when a run ends keeps the preview looping.
                        override fun end() = prevAnim()
                    })
                    // Passes 1 as the second argument to setGiftLayout.
                    enterControl?.setGiftLayout(requireView().findViewById<LinearLayout>(R.id.ll_anim_container),1)
                    requireView().findViewById<RecyclerView>(R.id.decorateList).run {
                        layoutManager = LinearLayoutManager(this@DecorateTypeListFragment.context)
                    }
                    adapter = BaseDecorateEnterAnimAdapter(decorates,index)
                    prevAnim()
                }
            }
            "homePage" -> {

            }
            "message_bubble" -> {
                if (currentDecorate != null){
                    requireView().findViewById<RelativeLayout>(R.id.ll_message_box).visibility = View.VISIBLE
                    setMessageBox()
                    requireView().findViewById<ImageView>(R.id.img_bg).visibility = View.VISIBLE
                }
            }
            "chat_background" ->{
                adapter = DecorateChatBgAdapter(decorates,index)
            }
            "head_portrait_box" ->{
                if (currentDecorate != null){
                    requireView().findViewById<RelativeLayout>(R.id.ll_header_box).visibility = View.VISIBLE
                    // Applies the selected frame to a freshly read user object so the preview
                    // avatar shows it.
                    val entityUserCenter = UserInstance.getInstance().readUserInfo()
                    entityUserCenter.setHead_portrait_box(currentDecorate!!.imgUrl)
                    requireView().findViewById<ImageView>(R.id.img_bg).visibility = View.VISIBLE
                    requireView().findViewById<AvatarWidget>(R.id.avatar).setUser(entityUserCenter)
                }
            }
        }
        // Registers this fragment for item clicks on every rebuilt adapter, so onItemClick sees
        // whichever adapter is current.
        adapter.setOnItemClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.decorateList).adapter = adapter
        adapter.notifyDataSetChanged()
        setAction()
    }

    /**
     * Picks one of four labels from the ownership flags: owned items show set or unset by
     * isDefault, unowned ones buy or obtain by isBuy. With no selection the button is left
     * unchanged.
     */
    private fun setAction() {
        if (currentDecorate != null){
            requireView().findViewById<LinearLayout>(R.id.ll_action).visibility = View.VISIBLE
            if (currentDecorate!!.isHave){
                if (currentDecorate!!.isDefault){
                    requireView().findViewById<RTextView>(R.id.tv_action).text = "取消设置"
                }else{
                    requireView().findViewById<RTextView>(R.id.tv_action).text = "设置"
                }
            }else{
                if (currentDecorate!!.isBuy){
                    requireView().findViewById<RTextView>(R.id.tv_action).text = "立即购买"
                }else{
                    requireView().findViewById<RTextView>(R.id.tv_action).text = "立即获取"
                }
            }
        }
    }

    /**
     * The adapter argument is the clicked one; its class tells which index setter to call and how
     * to refresh the preview.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The entrance list restarts the animation with the new item instead of going through the
        // per-type switch.
        if(adapter is BaseDecorateEnterAnimAdapter){
            adapter.setIndex(position)
            currentDecorate = (adapter.getItem(position))
            enterControl?.cleanAll()
            prevAnim()
        }else{
            // The selected row is marked on the adapter first, before currentDecorate changes.
            if(adapter is BaseDecorateAdapter) adapter.setIndex(position)
            else if(adapter is DecorateChatBgAdapter) adapter.setIndex(position)
            val decorate = adapter.getItem(position) as Entity_Decorate
            currentDecorate = decorate
            when(type){
                "entrance" ->{

                }
                "homePage" ->{

                }
                "message_bubble" -> {
                    setMessageBox()
                }
                "chat_background" ->{

                }
                "head_portrait_box" ->{
                    val entityUserCenter = UserInstance.getInstance().readUserInfo()
                    entityUserCenter.setHeadPortraitBox(decorate.imgUrl)
                    requireView().findViewById<AvatarWidget>(R.id.avatar).setUser(entityUserCenter)
                }
            }
        }
        setAction()
        // Saved so the next setUpView after a refetch passes the same highlighted position to the
        // new adapter.
        index = position
    }

    /**
     * Loads the selected bubble image at full size and turns it into a nine-patch, so both sample
     * messages stretch it around their text.
     */
    private fun setMessageBox() {
        val options = RequestOptions()
            .placeholder(R.drawable.rc_ic_bubble_right)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.NORMAL)
        Glide.with(requireView().findViewById<TextView>(R.id.tv_example_1).context)
            .asBitmap()
            .load(currentDecorate?.imgUrl)
            .apply(options)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val res = context!!.resources
                    val bitmap = BitmapUtil.getBackground(resource)
                    // A centered region of 1 on each axis stretches only the middle of the bubble,
                    // so the corners keep their shape.
                    val chunk = NinePatchBuilder(res,bitmap)
                        .addXCenteredRegion(1)
                        .addYCenteredRegion(1)
                        .build()
                    // The same drawable instance is set on both example views.
                    requireView().findViewById<TextView>(R.id.tv_example_1).background = chunk
                    requireView().findViewById<TextView>(R.id.tv_example_2).background = chunk
                }
            })

    }

    /**
     * Runs on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: MessageEvent) {
        val eventName = event.type
        when (eventName) {
            "decorate_pay_success" -> {
                // After a purchase the selection is marked with "0" through setIsHave and the
                // button is relabeled at once; the fetch that follows brings in the server's
                // state.
                currentDecorate?.setIsHave("0")
                setAction()
                fetchTypeList()
            }
        }
    }
    /**
     * Answers true to BaseFragment's openEventBus, on which onEventMessage depends for its events.
     */
    override fun openEventBus(): Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        // Releases the entrance preview controller, which is otherwise kept running in a loop by
        // its end listener.
        enterControl?.destroy()
    }
}
