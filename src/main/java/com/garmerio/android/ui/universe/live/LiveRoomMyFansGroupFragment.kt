/*
 * Shows a live room's fans group panel in one of two modes: join offers for non-members, or level
 * progress and renewal for members. Both modes are driven by a fans group detail LiveData on a
 * view model shared across the activity. The fragment reads its group id and flags from arguments
 * in onCreate and wires two grids in onViewCreated. It then fetches the detail, and refetches
 * after a join succeeds or an EventBus refresh event arrives. The submit button either opens the
 * renewal dialog or calls the repository to join with the selected option. EventBus registration
 * in onCreate is paired with unregistration in onDestroy.
 */
package com.garmerio.android.ui.universe.live

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ruffian.library.widget.RTextView
import com.garmerio.android.R
import com.garmerio.android.common.net.BaseResponseT
import com.garmerio.android.common.util.ToastUtils
import com.garmerio.android.entity.live.Entity_Privilege
import com.garmerio.android.entity.order.Entity_Recharge_Option
import com.garmerio.android.im.event.MessageEvent
import com.garmerio.android.im.utils.EventBusUtils
import com.garmerio.android.ui.universe.live.adapter.Adapter_RechargeFansGroup
import com.garmerio.android.ui.universe.live.adapter.LivePrivilegeListAdapter
import com.garmerio.android.ui.universe.live.dialog.ReNewFansGroupFragment
import com.garmerio.android.ui.universe.live.viewmodel.RedPacketRepository
import com.garmerio.android.ui.universe.live.viewmodel.RedPacketViewModel
import com.garmerio.android.ui.universe.pay.RechargeFragment
import com.garmerio.android.utils.net.response.OnNetResponseListener
import java.text.SimpleDateFormat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveRoomMyFansGroupFragment : Fragment(), OnItemClickListener,
    View.OnClickListener {
    /**
     * Sent to the recharge adapter; in submit() it also selects the recharge currency: 2 gives
     * "integral", 3 gives "coin", anything else gives "money".
     */
    private var roomType = 0
    private lateinit var redPacketViewModel: RedPacketViewModel
    private lateinit var redPacketRepository: RedPacketRepository
    private lateinit var rechargeFansAdapter: Adapter_RechargeFansGroup // 充值选项列表
    private lateinit var fansPrivilegeAdapter: LivePrivilegeListAdapter //粉丝特权列表
    /**
     * These two lists are the adapters' backing data; the detail observer refills them in place,
     * so they must keep the same instances.
     */
    private var privileges = ArrayList<Entity_Privilege>()
    private var rechargeOptions = ArrayList<Entity_Recharge_Option>()
    /**
     * Seeded from the "isFansGroup" argument, then replaced by each detail update; it decides
     * whether submit renews or joins.
     */
    private var isRoomFans = false
    private var isChatRoom = false
    private var groupId = ""

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            sendMessage()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
        // Scoped to the activity rather than this fragment, so other fragments in the same
        // activity share the same detail LiveData and fetch calls.
        redPacketViewModel = ViewModelProvider(activity!!)[RedPacketViewModel::class.java]
        redPacketRepository = RedPacketRepository()
        // The "id" argument is required: a missing arguments bundle or a missing key throws here.
        groupId = arguments!!.getString("id")!!
        roomType = arguments!!.getInt("roomType")
        isChatRoom =  arguments!!.getBoolean("isChatRoom")
        isRoomFans =  arguments!!.getBoolean("isFansGroup")

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_fans_group, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.requireView().findViewById<RTextView>(R.id.tv_submit).setOnClickListener(this)
        // The adapter receives roomType before the grid is bound, so the first bind already sees
        // it.
        rechargeFansAdapter = Adapter_RechargeFansGroup(rechargeOptions)
        rechargeFansAdapter.setType(roomType)
        this.requireView().findViewById<RecyclerView>(R.id.rechargeList).layoutManager = GridLayoutManager(context, 2)
        this.requireView().findViewById<RecyclerView>(R.id.rechargeList).adapter = rechargeFansAdapter
        this.requireView().findViewById<RecyclerView>(R.id.rechargeList).isNestedScrollingEnabled = true
        rechargeFansAdapter.setOnItemClickListener(this)

        fansPrivilegeAdapter = LivePrivilegeListAdapter(R.layout.item_group_fans_privilege, privileges)
        fansPrivilegeAdapter.setChatRoom(isChatRoom)
        this.requireView().findViewById<RecyclerView>(R.id.list).layoutManager = GridLayoutManager(context, 3)
        this.requireView().findViewById<RecyclerView>(R.id.list).adapter = fansPrivilegeAdapter
        this.requireView().findViewById<RecyclerView>(R.id.list).isNestedScrollingEnabled = true
        // Both grids report taps to onItemClick, which filters by adapter type.
        fansPrivilegeAdapter.setOnItemClickListener(this)

        // Observed with the view lifecycle, so updates stop when the view is destroyed even though
        // the fragment outlives it; a null detail is ignored.
        redPacketViewModel.getFansGroupDetail().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                isRoomFans = it.isRoomFans()
                privileges?.clear()
                privileges?.addAll(it.getRoomFansPrivilegeList())
                rechargeOptions.clear()
                rechargeOptions.addAll(it.getRoomFansDicList())
                // The member view shows the info panel and hides the recharge grid; the join view
                // does the reverse. The options are still refreshed in both cases because the
                // renewal dialog receives them.
                if (isRoomFans) {
                    this.requireView().findViewById<RTextView>(R.id.tv_submit).text = "续费粉丝团"
                    this.requireView().findViewById<View>(R.id.line).visibility = View.GONE

                    this.requireView().findViewById<TextView>(R.id.tv_fans_privilege_label).text = "我的特权"

                    this.requireView().findViewById<LinearLayout>(R.id.ll_fans_info).visibility = View.VISIBLE
                    this.requireView().findViewById<RecyclerView>(R.id.rechargeList).visibility = View.GONE

                    // Integral is scaled by 100 before dividing by the level maximum, giving a
                    // percentage: 350 of 1000 gives 35000 / 1000 = 35. A non-numeric string throws
                    // NumberFormatException.
                    val pro = if (it.getUserTotalIntegral().isNullOrEmpty()) 0f
                    else it.getUserTotalIntegral()!!.toFloat() * 100

                    val max = if (it.getLevelMaxIntegral().isNullOrEmpty()) 0f
                    else it.getLevelMaxIntegral()!!.toFloat()

                    // When the maximum is empty, the divisor is 0f, and the float division gives
                    // Infinity (toInt gives Int.MAX_VALUE) or NaN (toInt gives 0). ProgressBar
                    // clamps the result to its range.
                    this.requireView().findViewById<ProgressBar>(R.id.progress_level).progress = (pro/ (max)).toInt()

                    this.requireView().findViewById<TextView>(R.id.tv_my_count).text = it.getUserTotalIntegral()
                    // The labels show the current and next level, so level 3 shows "LV3" and
                    // "LV4".
                    this.requireView().findViewById<TextView>(R.id.tv_level1).text = "LV${it.level}"
                    this.requireView().findViewById<TextView>(R.id.tv_level2).text =
                        "LV${(it.level + 1)}"
                    fansPrivilegeAdapter.notifyDataSetChanged()
                    // The validity time is parsed with TimeUtils' default pattern and shown again
                    // as a date only.
                    this.requireView().findViewById<TextView>(R.id.tv_valid_date).text =  TimeUtils.millis2String(TimeUtils.string2Millis(it.getUserValidityTime()), SimpleDateFormat("yyyy-MM-dd"))

                } else {
                    fansPrivilegeAdapter.notifyDataSetChanged()
                    rechargeFansAdapter.notifyDataSetChanged()
                    this.requireView().findViewById<RTextView>(R.id.tv_submit).text = "加入粉丝团"
                    this.requireView().findViewById<LinearLayout>(R.id.ll_fans_info).visibility = View.GONE
                    this.requireView().findViewById<RecyclerView>(R.id.rechargeList).visibility = View.VISIBLE
                    this.requireView().findViewById<TextView>(R.id.tv_fans_privilege_label).text = "加入粉丝团,享受以下特权"
                }
            }
        })
        // The initial fetch is skipped when the group id is empty; the observer is still
        // registered, so data fetched elsewhere through the shared view model still renders.
        if (!TextUtils.isEmpty(groupId)) {
            redPacketViewModel.fetchFanGroupDetail(groupId)
        }
    }

    /**
     * Only taps on the recharge grid change the selection; taps on privileges do nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter is Adapter_RechargeFansGroup) {
                rechargeFansAdapter.setIndex(position)
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_submit -> {
                // Members get the renewal dialog with the current options and group id;
                // non-members join directly through submit().
                if (isRoomFans) {
                    val reNewFansGroupFragment = ReNewFansGroupFragment.newInstance(Bundle().also {
                        it.putSerializable("data", rechargeOptions)
                        it.putString("id", groupId)
                    })
                    reNewFansGroupFragment.show(childFragmentManager, "ReNewFansGroupFragment")
                } else {
                    submit()
                }
            }
        }
    }

    private fun submit(){
        // Joins with whichever option the recharge adapter has marked as selected through
        // onItemClick.
        val item = rechargeFansAdapter.getItem(rechargeFansAdapter.getIndex())
        redPacketRepository.addFansGroup(groupId, item.getId(), object : OnNetResponseListener<BaseResponseT<String>> {
            override fun onResponseSucess(
                isSucess: Boolean,
                code: Int,
                msg: String?,
                data: BaseResponseT<String>?
            ) {
                if (isSucess) {
                    ToastUtils.show(msg)
                    // A successful join refetches the detail, so the observer switches the panel
                    // into member mode.
                    redPacketViewModel.fetchFanGroupDetail(groupId)
                }else {
                    // Only code 65555 is handled: a top-up prompt, a "fans_group_hide" broadcast,
                    // then the recharge dialog in the currency chosen by roomType. Other failure
                    // codes show nothing.
                    if (code == 65555) {
                        ToastUtils.show("余额不足,请充值")
                        EventBusUtils.sendMessage(MessageEvent("fans_group_hide"))
                        // The dialog is shown on the activity's fragment manager, not
                        // childFragmentManager, so it does not depend on this panel staying open.
                        // This needs the host context to be an AppCompatActivity.
                        RechargeFragment.newInstance(if (roomType == 2) "integral" else if (roomType == 3) "coin" else "money", true).show((context as AppCompatActivity).supportFragmentManager, "recharge")
                    }
                }
            }
            // Transport-level failures only show the server or library message.
            override fun onResponseFail(code: Int, msg: String?) {
                ToastUtils.show(msg)
            }
        })
    }

    /**
     * Delivered on the main thread. Both event types trigger the same refetch, and the observer
     * applies the result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: MessageEvent) {
        when(event.type) {
            "fans_group_recharge_success" ->  redPacketViewModel.fetchFanGroupDetail(groupId)
            "refresh_fans_group_status" ->  redPacketViewModel.fetchFanGroupDetail(groupId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unRegister(this)
    }

    private fun sendMessage() {

    }

    companion object {

        /**
         * The bundle must hold "id" (String), "roomType", "isChatRoom" and "isFansGroup", as read
         * in onCreate.
         */
        fun newInstance(bundle: Bundle) : LiveRoomMyFansGroupFragment {
            val liveRoomMyFansGroupFragment = LiveRoomMyFansGroupFragment()
            liveRoomMyFansGroupFragment.arguments = bundle

            return liveRoomMyFansGroupFragment
        }

    }

}
