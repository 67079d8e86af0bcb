/*
 * Shows a pageable grid of gifts, eight per page, taken from a RedPacketViewModel shared across
 * the activity, and keeps at most one gift selected across all pages. onCreate reads the fragment
 * arguments. onViewCreated fetches the list if none is cached, observes it, and rebuilds every
 * page through initRewardData. initRewardData makes one WrapGridView with its own MyAdapter per
 * page and hands the grids to the ViewPager. When a gift is drawn, its unableType, hint and isFans
 * fields are set from the viewer's fan status and level, so other code can read why a gift is
 * locked.
 */
package com.garmerio.android.ui.universe.live

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.ruffian.library.widget.RTextView
import com.garmerio.android.R
import com.garmerio.android.entity.dynamic.Entity_Gift
import com.garmerio.android.entity.live.Entity_GiftList
import com.garmerio.android.ui.universe.live.viewmodel.RedPacketViewModel
import com.garmerio.android.utils.glide.GlideUtil
import com.garmerio.android.view.WrapContentHeightViewPager
import com.garmerio.android.view.WrapGridView

class GiftFragment : Fragment() {
    /**
     * adapters and gridViews are parallel lists in which index i is page i, and MyAdapter.p
     * indexes back into gridViews. initRewardData clears and refills both together.
     */
    var adapters = ArrayList<MyAdapter>()
    val gridViews: MutableList<WrapGridView> = ArrayList()
    protected var rootView: View? = null
    private var doubleHitLayout: RelativeLayout? = null
    private val orientation = 1
    private lateinit var redPacketViewModel: RedPacketViewModel
    private var level: Int = 0
    private var rewardSerid: String? = null
    private var num: Int = 0
    private var toUserId: String? = null
    private var isLive: Boolean = false
    private var roomId: String? = null
    private var isFan: Boolean = false
    private var isFansGroup: Boolean = false
    /**
     * Called only after a user click changes the selection. The default selection made in
     * initRewardData does not call it.
     */
    private var selectGiftListener: SelectGiftListener?=null
    private var index: Int = 0
    private var tipText: String? = null

    companion object {
        fun newInstance(bundle: Bundle): GiftFragment {
            val fragment = GiftFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Returns the gift of the first page whose adapter has pos >= 0, or null before any data has
     * arrived. The click handler clears every page first, so a click leaves a single page holding
     * a selection.
     */
    val selectGift: Entity_Gift?
        get() {
            for (adapter in adapters) {
                if (adapter.selectedGift != null) {
                    return adapter.selectedGift
                }
            }
            return null
        }
    /**
     * arguments must be set, as newInstance does, or the non-null assertions throw. Missing keys
     * read as 0, false or null. rewardType and roomId must be read here because onViewCreated
     * passes them to fetchGiftList.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rewardType  = this!!.arguments?.getInt("rewardType")!!
        posIndex = this!!.arguments!!.getInt("pos")
        level = this!!.arguments!!.getInt("level")
        toUserId = this!!.arguments!!.getString("toUserId")
        roomId = this!!.arguments!!.getString("roomId")
        isFan = this!!.arguments!!.getBoolean("isFans")
        isFansGroup = this!!.arguments!!.getBoolean("isFansGroup")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gift, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the activity, so other fragments of that activity share its
        // list. A fetch is only requested while no normal gift list is cached yet.
        redPacketViewModel = ViewModelProvider(activity!!).get(RedPacketViewModel::class.java)

        if (redPacketViewModel.giftList.value?.giftList == null){
            redPacketViewModel.fetchGiftList(this.rewardType,this.roomId)
        }
        // posIndex picks the list for this tab: 0 is the normal gifts, 1 is the fans-group gifts,
        // and any other value is the bag list. Every emission rebuilds all pages.
        redPacketViewModel.giftList.observe(viewLifecycleOwner, object : Observer<Entity_GiftList> {
            override fun onChanged(list: Entity_GiftList) {
                if (posIndex == 0) {
                    if (list.giftList != null) initRewardData(list.giftList)
                } else if (posIndex == 1) {
                    if (list.fansGroupGiftList != null) initRewardData(list.fansGroupGiftList)
                } else {
                    initRewardData(list.giftBagList)
                }
            }
        })

        // Fires when the view model reports fans-group membership. The flag only changes when this
        // tab shows fans-group gifts and the viewer was not a fan yet. isFan then becomes true and
        // every page redraws so the locks clear. Nothing here sets it back to false.
        redPacketViewModel.isFansGroup.observe(this, object : Observer<Boolean>{
            override fun onChanged(b: Boolean) {
                if (!isFan){
                    if(b && isFansGroup){
                        isFan = b
                        for (adapter in adapters){
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        })

    }
    override fun onDestroy() {
        super.onDestroy()
    }

    val REWARD_TYPE_COMMUNITY = 1
    val REWARD_TYPE_LIVE_ROOM = 2
    val REWARD_TYPE_CHAT_ROOM = 3
    /**
     * Passed to fetchGiftList. In getView, a value of 2 selects the star-diamond coin icon and any
     * other value selects the plain diamond icon.
     */
    private var rewardType = 1//1:话题房红包，2：直播间礼物，3：聊天室礼物
    private var posIndex =0//0 普通礼物 1 粉丝团礼物 2背包礼物
    /**
     * Steps: remember the old selection, detach the old grids, split the list into pages of 8
     * padded with empty gifts, build a grid per page, choose a selection and install a new
     * PagerAdapter. The method needs a created view because it calls requireView.
     */
    fun initRewardData(arrayList: List<Entity_Gift>) {
        var lastIndex = 0
        var lastPage = 0
        // If several old pages held a selection, the last one scanned wins. Only the bag tab uses
        // the saved page and index later.
        if (gridViews.size > 0){
            // 记录旧页面中已选中的页码和位置
            for ((page, view) in gridViews.withIndex()){
                val adapter = view.adapter as MyAdapter
                val selectedGift = adapter.selectedGift
                val index = adapter.index
                if (selectedGift != null){
                    lastPage = page
                    lastIndex = index
                }
                view.onItemClickListener = null
                view.adapter = null
            }
        }
        gridViews.clear()
        adapters.clear()
        // 每页8个礼物，最后一页不足时补空位
        var count1 = arrayList.size / 8
        if (arrayList.size % 8 != 0) {
            count1++
        }
        val dataS: MutableList<List<Entity_Gift>> = ArrayList()
        for (i in 0 until count1) {
            val children: MutableList<Entity_Gift> = ArrayList()
            for (j in 8 * i until 8 * (i + 1)) {
                if (j > arrayList.size - 1) {
                    val gift = Entity_Gift()
                    gift.isEmpty = true
                    children.add(gift)
                    continue
                }
                val child = arrayList[j]
                children.add(child)
            }
            dataS.add(children)
        }
        // An empty list gives count1 = 0. This loop then runs once and adds one page of 8 empty
        // placeholders, so the pager still shows a blank grid.
        if (count1 == 0) {
            for (i in 0 until count1 + 1) {
                val children: MutableList<Entity_Gift> = ArrayList()
                for (j in 8 * i until 8 * (i + 1)) {
                    val gift = Entity_Gift()
                    gift.isEmpty = true
                    children.add(gift)
                }
                dataS.add(children)
            }
        }
        var needSelectAdapter: MyAdapter? = null
        var currentPage = 0
        for (i in dataS.indices) {
            val gridView: WrapGridView = LayoutInflater.from(context).inflate(R.layout.layout_gridview, null).findViewById(R.id.gridview)
            val adapter = MyAdapter(i, dataS[i])
            // Example: a bag selection at page 1, slot 3 becomes select(3) on page 1's new
            // adapter, and the pager opens on page 1. With no prior selection, lastPage and
            // lastIndex stay 0, which gives the same result as the default.
            if (posIndex == 2){
                if (i == lastPage && adapter.count >= lastIndex){
                    adapter.select(lastIndex)
                    currentPage = lastPage
                    needSelectAdapter = adapter
                }
            }
            adapter.notifyDataSetChanged()
            adapters.add(adapter)
            gridView.adapter = adapter

            // Landscape shows one row of 8 columns, while portrait shows the same 8 items as two
            // rows of 4.
            if (ScreenUtils.isLandscape()){
                gridView.numColumns = 8
            }else{
                gridView.numColumns = 4
            }
            /**
             * GridView item点击事件
             */
            gridView.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    val gift = adapter.getItem(position) as Entity_Gift
                    // getView sets isBag back to false each time an item is drawn. The true value
                    // set here lasts only until that item is redrawn.
                    if (posIndex == 2){
                        gift.isBag = true
                    }
                    // Clicking a placeholder leaves the current selection unchanged.
                    if (gift.isEmpty) return@OnItemClickListener
                    // Clearing every page before marking the clicked slot keeps at most one
                    // selection across all pages.
                    for (i in adapters.indices) {
                        adapters[i].resetIndex()
                    }
                    adapter.setIndex(position)
                    selectGiftListener?.onSelect()
                }

            gridViews.add(gridView)
        }
        // When no selection was restored, slot 0 of page 0 is chosen without notifying the
        // adapter. The grid has not been drawn yet, so its first draw shows the highlight. For an
        // empty list this selects a placeholder, and selectGift then returns a gift with isEmpty
        // set.
        if (needSelectAdapter == null && adapters.size > 0){
            adapters[0].select()
        }

        // With a limit of 3, the pager keeps up to 3 pages on each side of the current one
        // attached. resetIndex and setIndex only reach views that are attached.
        requireView().findViewById<WrapContentHeightViewPager>(R.id.viewPager)!!.offscreenPageLimit = 3
        if (requireView().findViewById<WrapContentHeightViewPager>(R.id.viewPager)!!.adapter != null) requireView().findViewById<WrapContentHeightViewPager>(R.id.viewPager)!!.adapter!!.notifyDataSetChanged()
        // The adapter reads gridViews on each call, so every page reuses its prebuilt grid instead
        // of inflating a new view for that position.
        val adapter: PagerAdapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return gridViews.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(gridViews[position])
                return gridViews[position]
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view == obj
            }
        }
        requireView().findViewById<WrapContentHeightViewPager>(R.id.viewPager)!!.adapter = adapter
        // The pager starts on page 0, so it only needs moving for a restored page after the first.
        if (currentPage > 0){
            requireView().findViewById<WrapContentHeightViewPager>(R.id.viewPager).currentItem = currentPage
        }
    }

    /**
     * p is this page's index into gridViews. pos is the selected slot within the page, or -1 when
     * nothing is selected.
     */
    inner class MyAdapter(var p: Int, var data: List<Entity_Gift>) : BaseAdapter() {
        var pos = -1

        init {
            // Every new page adapter resets the fragment's index to -1.
            this@GiftFragment.index = -1
        }

        override fun getCount(): Int {
            return data.size
        }

        override fun getItem(position: Int): Any? {
            return data[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
        /**
         * Clears the highlight on the grid child at pos, if that child exists, and then forgets
         * the selection. With pos = -1, getChildAt returns null, so only the reset happens.
         */
        fun resetIndex(){
            val gridView = gridViews[p]
            val childAt = gridView.getChildAt(pos)
            if (childAt != null) {
                val impRl: View = childAt.findViewById(R.id.ll_Select)
                impRl.isSelected = false
            }
            pos = -1
        }

        val selectedGift: Entity_Gift?
            get() {
                return if (pos >= 0) data[pos] else null
            }

        /**
         * Marks the child view at position as selected directly, without a full redraw. A later
         * getView also applies the highlight because it compares pos with position.
         */
        fun setIndex(position: Int) {
            pos = position
            val gridView = gridViews[p]
            val childAt = gridView.getChildAt(pos)
            if (childAt != null) {
                val impRl: View = childAt.findViewById<View>(R.id.ll_Select)
                impRl.isSelected = true
            }
        }
        val index: Int
            get() = pos

        /**
         * Besides binding the views, this resets and rewrites the gift's isBag, unableType, hint
         * and isFans fields. It also reads the fragment's isFan, isFansGroup and level, so a
         * redraw is needed for changes in those to show.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val gift = getItem(position) as Entity_Gift
            gift.isBag = false
            var holder: ViewHolder? = null
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_viewpageritem, null)
                val tvCoinNum: RTextView = convertView.findViewById(R.id.tv_CoinNum)
                holder = ViewHolder()
                holder.tv_CoinNum = tvCoinNum
                holder.imageView = convertView.findViewById(R.id.item_image)
                holder.imgLock = convertView.findViewById(R.id.img_lock)
                holder.tv_level = convertView.findViewById(R.id.tv_level)
                holder.img_coin_type = convertView.findViewById(R.id.img_coin_type)
                holder.item_text = convertView.findViewById(R.id.item_text)
                holder.ll_Select = convertView.findViewById<View>(R.id.ll_Select)
                if (convertView != null) {
                    convertView.tag = holder
                }
            } else {
                holder = convertView.tag as ViewHolder?
            }

            // unableType is recomputed on every draw: 0 means usable, 1 means the viewer has not
            // joined the fans group, and 2 means the viewer's level is too low.
            gift.unableType = 0
            // Placeholders clear the text, image and lock. The coin count is set to INVISIBLE
            // rather than GONE, so the cell keeps its layout.
            if (gift.isEmpty) {
                //空白
                holder!!.item_text!!.text = ""
                holder.imageView!!.setImageDrawable(null)
                holder.imgLock!!.visibility = View.GONE
                holder.tv_level!!.visibility = View.GONE
                holder.tv_CoinNum!!.visibility = View.INVISIBLE
            } else {
                holder!!.imageView!!.imageAlpha =255
                holder.tv_CoinNum!!.visibility = View.VISIBLE
                holder.ll_Select!!.setSelected(pos == position)
                holder.item_text!!.text = gift.name

                holder.tv_CoinNum!!.text = gift.money
                GlideUtil.setImgByUrl(holder.imageView, gift.ingUrl)
                if (rewardType == 2){
                    holder.img_coin_type!!.setImageResource(R.mipmap.icon_star_diamond_coin)
                }else{
                    holder.img_coin_type!!.setImageResource(R.mipmap.ic_diamond_coin)
                }
                holder.item_text!!.setTextColor(Color.parseColor("#ffffff"))
                var level1:Int = 0
                // An empty levelLimit means no level requirement. A non-numeric value makes toInt
                // throw NumberFormatException.
                if (TextUtils.isEmpty(gift.levelLimit)){
                    level1 = 0
                }else{
                    level1 = gift.levelLimit.toInt()
                }
                // isFansGroup is the flag for the whole tab, so every gift on it is treated as a
                // fans-group gift. Example: at level 5, a gift with levelLimit "8" gets unableType
                // 2, a lock, the label "LV 8" and alpha 100.
                if (isFansGroup){
                    gift.isFans = true
                    //礼物是粉丝团礼物
                    if (isFan){
                        //是粉丝
                        if (this@GiftFragment.level >= level1){
                            //等级达标
                            holder.imgLock!!.visibility = View.GONE
                            holder.tv_level!!.visibility = View.GONE
                        }else{
                            gift.unableType = 2
                            gift.hint = "等级达到LV"+gift.levelLimit+",解锁本礼物"
                            holder.imageView!!.imageAlpha = 100
                            holder.imgLock!!.visibility = View.VISIBLE
                            holder.tv_level!!.visibility = View.VISIBLE
                            holder.tv_level!!.text = "LV "+gift.levelLimit
                        }
                    }else{
                        gift.hint = "加入粉丝团后解锁"
                        gift.unableType = 1
                        holder.tv_level!!.text = "LV "+gift.levelLimit
                        holder.imgLock!!.visibility = View.VISIBLE
                        holder.tv_level!!.visibility = View.VISIBLE
                        holder.imageView!!.imageAlpha = 100
                    }
                }else{
                    holder.imgLock!!.visibility = View.GONE
                    holder.imageView!!.imageAlpha = 255
                    //不是粉丝团礼物
                }
            }

            return convertView!!
        }

        inner class ViewHolder {
            var money: TextView? = null
            var name: TextView? = null
            var tv_CoinNum: RTextView? = null
            var item_text: TextView? = null
            var imageView: ImageView? = null
            var imgLock: ImageView? = null
            var tv_level: TextView? = null
            var ll_Select: View? = null
            var img_coin_type: ImageView? = null
        }

        /**
         * Sets the selection without notifying the adapter. It is only used before the grid first
         * draws.
         */
        fun select() {
            pos = 0
        }

        /**
         * 自定义选中index
         */
        fun select(index:Int) {
            // Unlike select(), this redraws the page so the highlight shows at once.
            pos = index
            this.notifyDataSetChanged()
        }

    }

    /**
     * The listener is stored as a plain reference and replaces any earlier one.
     */
    fun setSelectGiftListener(listener: SelectGiftListener) {
        selectGiftListener = listener
    }

    interface SelectGiftListener {
        fun onSelect()
    }
}
