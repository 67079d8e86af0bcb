/*
 * Bottom sheet that lists recharge options for a fans group in a two-column grid and submits the
 * chosen one. The arguments carry the group id under "id" and the option list under "data".
 * onCreateView reads the id, and onViewCreated fills the list, builds the adapter and repository
 * and wires the clicks. Picking a grid item stores its position in the adapter and enables the
 * submit button, and submit sends that option's id with the group id through the repository. A
 * successful reply posts a refresh_fans_group_status event on the event bus, and the fragment
 * stays registered on that bus from onCreate until onDestroy.
 */
package com.garmerio.android.ui.universe.live.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ruffian.library.widget.RTextView
import com.garmerio.android.R
import com.garmerio.android.common.net.BaseResponseT
import com.garmerio.android.entity.order.Entity_Recharge_Option
import com.garmerio.android.im.event.MessageEvent
import com.garmerio.android.im.utils.EventBusUtils
import com.garmerio.android.ui.universe.live.adapter.Adapter_RechargeFansGroup
import com.garmerio.android.ui.universe.live.viewmodel.RedPacketRepository
import com.garmerio.android.utils.UserInstance
import com.garmerio.android.utils.net.response.OnNetResponseListener
import kotlinx.android.synthetic.main.fragment_renew_fans_group.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReNewFansGroupFragment : BottomSheetDialogFragment(), View.OnClickListener, OnItemClickListener {


    private lateinit var rechargeFansAdapter: Adapter_RechargeFansGroup
    private val rechargeOptions = ArrayList<Entity_Recharge_Option>()
    /**
     * Group id read from the "id" argument in onCreateView, and submit sends it with the chosen
     * option's id.
     */
    private var id = ""

    //bottomSheetBehavior
    private var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    private var isChatRoom: Boolean = false

    companion object {
        fun newInstance(id: String, isChatRoom: Boolean = false): ReNewFansGroupFragment {
            val fragment = ReNewFansGroupFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putBoolean("isChatRoom", isChatRoom)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Takes the bundle as given, so the caller must supply the "id" string and the "data" list
         * that the view callbacks read.
         */
        fun newInstance(bundle: Bundle): ReNewFansGroupFragment {
            val fragment = ReNewFansGroupFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so onEventMessage only receives events while
        // the fragment exists.
        EventBusUtils.register(this)

    }

    override fun onStart() {
        super.onStart()
        val root = view!!
        // Posted so it runs after the view is attached and measured, because the parent sheet
        // container and measuredHeight are only usable then.
        root.post(Runnable {
            val parent = root.parent as View
            val params = parent.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior
            mBottomSheetBehavior = behavior as BottomSheetBehavior<FrameLayout>
            // With hideable off and the peek height set to the full content height, the collapsed
            // state still shows the whole sheet, and a drag down cannot hide it.
            mBottomSheetBehavior?.setHideable(false)
            mBottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
            mBottomSheetBehavior?.setPeekHeight(root.measuredHeight)
            // Clears the container's own background so only the inflated layout's background is
            // drawn.
            parent.setBackgroundColor(Color.TRANSPARENT)
            val attributes = dialog?.window?.attributes
            dialog?.window?.setAttributes(attributes)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_renew_fans_group, container, false)
        id = arguments!!.getString("id")!!
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val instance = UserInstance.getInstance().entityUser
        // The "data" argument must hold a list of Entity_Recharge_Option.
        rechargeOptions.addAll(arguments!!.getSerializable("data") as MutableList<Entity_Recharge_Option>)
        redPacketRepository = RedPacketRepository()
        rechargeFansAdapter = Adapter_RechargeFansGroup(rechargeOptions)
        // Shows two columns of options. The adapter shares rechargeOptions, so grid positions
        // index straight into that list in submit.
        recyclerview.layoutManager = GridLayoutManager(context, 2)
        recyclerview.adapter = rechargeFansAdapter
        recyclerview.isNestedScrollingEnabled = true
        rechargeFansAdapter.setOnItemClickListener(this)
        tv_submit.setOnClickListener(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: MessageEvent) {
        event.type
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unRegister(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_submit -> {
                submit()
            }
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The adapter keeps the selected position, and submit reads it back with getIndex to pick
        // the option.
        rechargeFansAdapter.index = position
        val tvSubmit: RTextView = requireView().findViewById(R.id.tv_submit)
        tvSubmit.isEnabled = true
    }

    private lateinit var redPacketRepository: RedPacketRepository

    private fun submit() {
        val option = rechargeOptions[rechargeFansAdapter.getIndex()]
        redPacketRepository.addFansGroup(id, option.id, object :
            OnNetResponseListener<BaseResponseT<String>> {
            override fun onResponseSucess(
                isSucess: Boolean,
                code: Int,
                msg: String?,
                `object`: BaseResponseT<String>?
            ) {
                // The server message is shown on success and on failure alike.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                if (isSucess) {
                    // Other subscribers on the bus can refresh the fans group state from this
                    // event.
                    EventBusUtils.sendMessage(MessageEvent("refresh_fans_group_status"))
                }
            }

            override fun onResponseFail(code: Int, msg: String?) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            }
        })

    }

}
