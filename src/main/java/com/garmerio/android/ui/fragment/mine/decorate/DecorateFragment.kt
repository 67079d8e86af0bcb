/*
 * Shows a decoration home screen with a banner, a five-column grid of categories and a
 * three-column grid of decoration items grouped under section header rows. onViewCreated creates
 * both adapters over the fragment's own lists, sets up click handling and starts a user info
 * request. onResume reloads the home data every time, clearing and refilling both lists in place
 * before notifying the adapters. Clicks are routed by which adapter raised them, and the shared
 * index value is pushed to BaseDecorateAdapter when it is built, after each load and on each item
 * click.
 */
package com.garmerio.android.ui.fragment.mine.decorate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.ruffian.library.widget.RTextView
import com.stx.xhb.xbanner.XBanner
import com.garmerio.android.R
import com.garmerio.android.adapter.mine.decorate.BaseDecorateAdapter
import com.garmerio.android.adapter.mine.decorate.DecorateTypeAdapter
import com.garmerio.android.base.BaseFragment
import com.garmerio.android.common.annotation.aspect.SingleClickAspect
import com.garmerio.android.common.entity.Entity_UserCenter
import com.garmerio.android.common.net.BaseResponseT
import com.garmerio.android.common.util.Go2Utils
import com.garmerio.android.entity.mine.Entity_Decorate
import com.garmerio.android.entity.mine.Entity_DecorateHome
import com.garmerio.android.entity.mine.Entity_DecorateType
import com.garmerio.android.ui.fragment.mine.decorate.viewmodel.DecorateRepository
import com.garmerio.android.utils.glide.MyXBannerAdapter
import com.garmerio.android.utils.net.OkGoUtil
import com.garmerio.android.utils.net.request.login.Request_myInfo
import com.garmerio.android.utils.net.response.OnNetResponseListener

class DecorateFragment : BaseFragment(), View.OnClickListener, OnItemClickListener {
    /**
     * Starts at 1. The first load sets it to one more than the position of the first group with
     * items; item clicks set it to the clicked adapter position.
     */
    private var index = 1
    private val decorateTypes = ArrayList<Entity_DecorateType>()
    /**
     * fetchHomeData clears and refills these same list objects rather than replacing them, so the
     * adapters built over them in onViewCreated see the new rows after notifyDataSetChanged.
     */
    private val decorates = ArrayList<Entity_Decorate>()
    /**
     * Stays null until a load finds a group with items, then keeps that first item, because the
     * load only assigns it while it is still null.
     */
    private var currentDecorate: Entity_Decorate? = null
    lateinit var adapter: BaseDecorateAdapter
    lateinit var typeAdapter: DecorateTypeAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun initData() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, parent, savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared before the adapters are created, so a re-created view shows empty grids until
        // onResume loads data.
        decorates.clear()
        decorateTypes.clear()

        adapter = BaseDecorateAdapter(decorates, index)
        typeAdapter = DecorateTypeAdapter(decorateTypes)

        val list = requireView().findViewById<RecyclerView>(R.id.decorateList)
        list.layoutManager = GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.decorateList).adapter = adapter


        requireView().findViewById<RecyclerView>(R.id.headerTypeList).layoutManager =
            GridLayoutManager(context, 5)
        requireView().findViewById<RecyclerView>(R.id.headerTypeList).adapter = typeAdapter

        adapter.setOnItemClickListener(this)
        typeAdapter.setOnItemClickListener(this)

        fetchUserInfo()

        // Binds the status bar to the statuView placeholder and uses dark status bar icons.
        ImmersionBar.with(this)
            .statusBarView(requireView().findViewById<View>(R.id.statuView))
            .statusBarDarkFont(true)
            .init()
        requireView().findViewById<ImageView>(R.id.tv_cancel).setOnClickListener(this)
        requireView().findViewById<RTextView>(R.id.tv_my_decorate).setOnClickListener(this)
    }


    override fun getContentViewId(): Int {
        return R.layout.fragment_decorate
    }

    override fun onClick(v: View?) {
        // Repeated taps that arrive too quickly are dropped before any navigation happens.
        if (SingleClickAspect.isFastDoubleClick()) return

        when (v?.id) {
            R.id.tv_my_decorate -> {
                Go2Utils.goModule(
                    context,
                    "/mine/DecorateMy",
                    Bundle().apply {
                        // Every navigation in this fragment passes FullScreen as true.
                        putBoolean("FullScreen", true)
                    })
            }
            R.id.tv_cancel -> activity?.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a detail or list screen shows fresh data.
        fetchHomeData()
    }

    private fun fetchHomeData() {
        DecorateRepository.getDecorateHome(object :
            OnNetResponseListener<BaseResponseT<Entity_DecorateHome>> {
            override fun onResponseSucess(
                isSucess: Boolean,
                code: Int,
                msg: String?,
                data: BaseResponseT<Entity_DecorateHome>?
            ) {
                // The loading overlay is hidden on both success and failure, before the result is
                // checked.
                requireView().findViewById<FrameLayout>(R.id.ll_loading)?.let {
                    it.visibility = View.GONE
                }

                if (isSucess) {
                    val entity = data?.data
                    // The response entity is asserted non-null here, so a successful response has
                    // to carry data.
                    val bannerBeans = entity!!.bannerList
                    val types = entity.classList
                    // This local shadows the field of the same name, which is why the field is
                    // reached through this@DecorateFragment below.
                    val decorates = entity.list
                    this@DecorateFragment.decorates.clear()
                    this@DecorateFragment.decorateTypes.clear()

                    // The banner card is only made visible when banners exist, and nothing here
                    // hides it again on a later empty reload.
                    if (!bannerBeans.isNullOrEmpty()) {
                        requireView().findViewById<XBanner>(R.id.xbanner)
                            .setBannerData(bannerBeans)
                        requireView().findViewById<XBanner>(R.id.xbanner)
                            .loadImage(MyXBannerAdapter())
                        requireView().findViewById<CardView>(R.id.cardview).visibility =
                            View.VISIBLE
                    }
                    this@DecorateFragment.decorateTypes.addAll(types)
                    typeAdapter.notifyDataSetChanged()

                    // Each group adds one header row (headType true, typeName set to its title)
                    // and then its items. For example, groups A with two items and B with a null
                    // list give: header A, A1, A2, header B.
                    for (i in decorates.indices) {
                        // The check for a null currentDecorate means only the first load can move
                        // index. For example, groups [empty, [x, y]] set currentDecorate to x and
                        // index to 2.
                        if (decorates[i].list != null && decorates[i].list.size > 0 && currentDecorate == null) {
                            currentDecorate = decorates[i].list[0]
                            index = i + 1
                        }
                        val item = Entity_Decorate()
                        item.typeName = decorates[i].title
                        item.headType = true
                        this@DecorateFragment.decorates.add(item)
                        if (decorates[i].list != null)
                            this@DecorateFragment.decorates.addAll(decorates[i].list)
                    }
                    // The index is pushed before the refresh so that the redrawn rows use it.
                    adapter.setIndex(index)
                    adapter.notifyDataSetChanged()
                }
            }

            override fun onResponseFail(code: Int, msg: String?) {
                // On failure both lists keep whatever the previous load put in them.
                requireView().findViewById<FrameLayout>(R.id.ll_loading)?.let {
                    it.visibility = View.GONE
                }
            }
        })
    }


    /**
     * 网络请求 我的用户信息
     */
    private fun fetchUserInfo() {
        OkGoUtil.getInstance().sendRequest(
            Entity_UserCenter::class.java,
            Request_myInfo("", "basic"),
            object : OnNetResponseListener<Entity_UserCenter> {
                override fun onResponseSucess(
                    isSucess: Boolean,
                    code: Int,
                    msg: String?,
                    data: Entity_UserCenter?
                ) {
                }

                override fun onResponseFail(code: Int, msg: String?) {
                }
            })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Both grids share this listener, so the adapter's type decides which screen opens.
        when (adapter) {
            is BaseDecorateAdapter -> {
                // This is a flat adapter position that counts header rows, unlike the group-based
                // value set during loading.
                index = position
                adapter.setIndex(position)
                Go2Utils.goModule(
                    context,
                    "/mine/DecorateTypeDetail",
                    Bundle().apply {
                        // The clicked row itself is handed to the detail screen as a Serializable.
                        putSerializable("data", adapter.getItem(position))
                        putBoolean("FullScreen", true)
                    })
            }
            is DecorateTypeAdapter -> {
                // Category rows open a list screen filtered by the category's type, with className
                // used as the title.
                val item = adapter.getItem(position) as Entity_DecorateType
                Go2Utils.goModule(
                    context,
                    "/mine/DecorateTypeList",
                    Bundle().apply {
                        putString("type", item.type)
                        putString("title", item.className)
                        putBoolean("FullScreen", true)
                    })
            }
        }
    }
}
