/*
 * Shows a recharge screen for one balance kind, chosen by the "type" argument, and loads the
 * purchasable options, the payment methods and the user's current balance over the network. The
 * chosen option and payment method live only in the two adapters' index fields, which onItemClick
 * and the pay-type listener write and onClick and createPay read. Tapping the recharge button
 * creates an order, then a pre-order whose response class depends on the pay code, and hands the
 * result to the WeChat SDK, to MelrafenPay or to PayWebActivity. Outcomes return through an
 * EventBus "wx_pay" message or onActivityResult, and the balance is re-requested on resume.
 */
package com.garmerio.android.ui.universe.pay

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.melrafen.mobile.OnMelrafenListener
import com.melrafen.mobile.PreOrder
import com.melrafen.mobile.MelrafenPay
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.garmerio.android.R
import com.garmerio.android.adapter.dynamic.Adapter_PayType
import com.garmerio.android.adapter.dynamic.Adapter_RechargeData
import com.garmerio.android.base.BaseFragment
import com.garmerio.android.common.entity.Entity_UserCenter
import com.garmerio.android.common.event.EventBusCode
import com.garmerio.android.common.util.Go2Utils
import com.garmerio.android.entity.order.Entity_Create_Order
import com.garmerio.android.entity.order.Entity_PayType_Option
import com.garmerio.android.entity.order.Entity_Recharge_Option
import com.garmerio.android.entity.pay.RongbaoPayResult
import com.garmerio.android.entity.pay.WxPayEntity
import com.garmerio.android.im.event.MessageEvent
import com.garmerio.android.im.utils.EventBusUtils
import com.garmerio.android.utils.AppUtil
import com.garmerio.android.utils.L
import com.garmerio.android.utils.UserInstance
import com.garmerio.android.utils.net.OkGoUtil
import com.garmerio.android.utils.net.request.login.Request_getUserCenterInfo
import com.garmerio.android.utils.net.request.order.Request_Create_Preview_Recharge_Order
import com.garmerio.android.utils.net.request.order.Request_Create_Recharge_Order
import com.garmerio.android.utils.net.request.order.Request_PayType
import com.garmerio.android.utils.net.request.order.Request_RechargeOption
import com.garmerio.android.utils.net.response.OnNetResponseListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * @describe 充值页面
 */
class FragmentRecharge : BaseFragment(), OnItemClickListener, View.OnClickListener {

    /**
     * Left empty; all setup happens in onViewCreated, once the view exists.
     */
    override fun initData() {

    }

    /**
     * Becomes true only after onViewCreated has wired both lists and made its first balance
     * request; onResume checks it before refreshing.
     */
    private var inited = false
    private var adapter_rechargeData: Adapter_RechargeData? = null
    private var payTypeAdapter: Adapter_PayType? = null
    /**
     * The same list instance backs Adapter_RechargeData, so fetchReChargeOptions only appends to
     * it and notifies; nothing here clears it, so a second fetch would add to the existing
     * entries.
     */
    var datas = ArrayList<Entity_Recharge_Option>()
    /**
     * Shared with Adapter_PayType in the same way datas is shared with the option adapter.
     */
    var types = ArrayList<Entity_PayType_Option>()
    /**
     * Balance kind from the arguments; "money", "integral" and "coin" get their own labels and
     * balance field, and the value is also sent as moneyType when options are fetched. createPay's
     * parameter of the same name shadows it and carries a pay code instead.
     */
    private var type: String? = null
    /**
     * Picks the layout: the pop variant when true, the full-page one otherwise.
     */
    private var fromBottom: Boolean = false

    override fun getContentViewId(): Int {

        // Runs before the view is inflated; with no arguments bundle the !! throws a
        // NullPointerException, so the fragment must be built through newInstance or given
        // arguments first. A missing key yields false.
        fromBottom = arguments?.getBoolean("fromBottom", false)!!
        return if (fromBottom) {
            R.layout.fragment_recharge_pop
        } else {
            R.layout.fragment_recharge
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime and released in onDestroy, so "wx_pay" events
        // are still received while the view is torn down.
        EventBusUtils.register(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Must be read before the adapter and the fetches below, which all depend on it.
        type = arguments?.getString("type")

        // Two-column grid of recharge options.
        requireView().findViewById<RecyclerView>(R.id.rv_RechargeList).layoutManager =
            GridLayoutManager(context, 2)
        adapter_rechargeData = Adapter_RechargeData(datas).apply {
            setType(this@FragmentRecharge.type)
            // Index 0 preselects the first option, so createPay has a valid position as soon as
            // data arrives.
            index = 0
            setOnItemClickListener(this@FragmentRecharge)
        }

        payTypeAdapter = Adapter_PayType(types)
        adapter_rechargeData!!.index = 0
        payTypeAdapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Only stores the tapped position; onClick later reads this index as the chosen
                // payment method.
                payTypeAdapter!!.index = position
            }
        })

        requireView().findViewById<RecyclerView>(R.id.payTypeList).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.payTypeList).adapter = payTypeAdapter
        requireView().findViewById<TextView>(R.id.tv_ToRecharge).setOnClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_RechargeList).adapter = adapter_rechargeData
        // Both fetches are asynchronous, so the lists stay empty until their responses arrive;
        // onClick and createPay return early while a list is empty.
        fetchReChargeOptions()
        fetchPayType()

        inited = true

        getMyUserInfoReq()

        // Any other type value leaves the layout's default labels in place.
        when (type) {
            "money" -> {
                requireView().findViewById<TextView>(R.id.tv_recharge)?.text = "鱼乐币余额"
                requireView().findViewById<TextView>(R.id.tv_recharge_title)?.text = "请选择充值鱼乐币"


            }
            "integral" -> {
                requireView().findViewById<TextView>(R.id.tv_recharge)?.text = "海螺余额"
                requireView().findViewById<TextView>(R.id.tv_recharge_title)?.text = "请选择充值海螺"

            }
            "coin" -> {
                requireView().findViewById<TextView>(R.id.tv_recharge)?.text = "海星余额"
                requireView().findViewById<TextView>(R.id.tv_recharge_title)?.text = "请选择充值海星"

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the balance each time the fragment returns to the foreground, for example
        // after the user comes back from a payment app.
        if (inited) {
            getMyUserInfoReq()
        }
    }


    /**
     * Fetches the user-center record for the current uid, saves it into UserInstance, posts
     * EventBusCode(103) for other subscribers and then writes the balance field matching type into
     * tv_total_money. view?.let is used because the response can arrive after the view has been
     * destroyed; a failure shows only a toast.
     */
    private fun getMyUserInfoReq() {

        L.e("aaaaa", "uid=" + UserInstance.getInstance().uid)

        OkGoUtil.getInstance().sendRequest(
            Entity_UserCenter::class.java,
            Request_getUserCenterInfo(UserInstance.getInstance().uid),
            object : OnNetResponseListener<Entity_UserCenter> {
                override fun onResponseFail(
                    code: Int,
                    msg: String
                ) {
                    Toa("获取数据失败")
                }

                override fun onResponseSucess(
                    isSucess: Boolean,
                    code: Int,
                    msg: String,
                    data: Entity_UserCenter?
                ) {
                    if (isSucess && data != null) {
                        UserInstance.getInstance().saveUserInfo(data)
                        // Posted only after saveUserInfo, so subscribers reacting to 103 read the
                        // new data.
                        EventBus.getDefault().post(EventBusCode(103))

                        // Maps the balance kind to the entity field, e.g. "coin" shows
                        // data.currentCoin; an unknown type updates nothing.
                        when (type) {
                            "money" ->
                                view?.let {
                                    it.findViewById<TextView>(R.id.tv_total_money)?.text =
                                        data.currentMoney
                                }
                            "integral" ->
                                view?.let {
                                    it.findViewById<TextView>(R.id.tv_total_money)?.text =
                                        data.currentIntegral
                                }
                            "coin" ->
                                view?.let {
                                    it.findViewById<TextView>(R.id.tv_total_money)?.text =
                                        data.currentCoin
                                }
                        }
                    }
                }
            }
        )
    }

    private fun fetchReChargeOptions() {
        val request_rechargeOption = Request_RechargeOption()
        // The server filters the offered options by this balance kind.
        request_rechargeOption.moneyType = type
        OkGoUtil.getInstance().sendRequest(
            Array<Entity_Recharge_Option>::class.java,
            request_rechargeOption,
            object : OnNetResponseListener<Array<Entity_Recharge_Option>> {
                override fun onResponseFail(
                    code: Int,
                    msg: String
                ) {
                    Toa("获取数据失败")
                }

                override fun onResponseSucess(
                    isSucess: Boolean,
                    code: Int,
                    msg: String,
                    data: Array<Entity_Recharge_Option>?
                ) {
                    if (isSucess && data != null) {
                        datas.addAll(data)
                        // notifyDataSetChanged redraws the whole grid, since the adapter holds
                        // this very list.
                        adapter_rechargeData!!.notifyDataSetChanged()
                    }
                }
            }
        )
    }

    private fun fetchPayType() {
        val request_payType = Request_PayType()

        OkGoUtil.getInstance().sendRequest(
            Array<Entity_PayType_Option>::class.java,
            request_payType,
            object : OnNetResponseListener<Array<Entity_PayType_Option>> {
                override fun onResponseFail(
                    code: Int,
                    msg: String
                ) {
                    Toa("获取数据失败")
                }

                override fun onResponseSucess(
                    isSucess: Boolean,
                    code: Int,
                    msg: String,
                    data: Array<Entity_PayType_Option>?
                ) {
                    if (isSucess && data != null) {
                        types.addAll(data)
                        // The selected index is not reset here, so it stays at its default
                        // position until the user taps.
                        payTypeAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        )
    }

    /**
     * Grid taps store the position as the chosen option, unselect the custom-amount row
     * ll_RechargeP, and drop focus and the keyboard from et_Price. createPay reads only this
     * index, never the typed amount.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //点击充值
        adapter_rechargeData!!.index = position
        requireView().findViewById<LinearLayout>(R.id.ll_RechargeP).isSelected = false
        requireView().findViewById<EditText>(R.id.et_Price).clearFocus()
        AppUtil.hideSofeInputMethod(
            activity,
            requireView().findViewById<EditText>(R.id.et_Price)
        )
    }

    override fun onClick(v: View?) {
        //点击充值
        when (v?.id) {
            R.id.tv_ToRecharge -> {
                // Example: three pay types loaded and the second one tapped gives index 1, so
                // getItem(1).payCode is handed to createPay.
                val position = payTypeAdapter?.index
                // Returns silently when no payment methods have loaded yet.
                if (payTypeAdapter!!.data.size == 0) return
                val current = payTypeAdapter!!.getItem(position!!)
                val payCode = current!!.payCode

                createPay(payCode)
            }
        }
    }


    //创建支付
    private fun createPay(type: String) {
        // type here is the pay code, not the balance kind. If no options have loaded, nothing
        // happens; otherwise the option at the selected index is looked up and its id, held in a
        // local named outTradeNo, is sent as optionId.
        if (adapter_rechargeData!!.itemCount == 0) return
        val current = adapter_rechargeData!!.getItem(adapter_rechargeData!!.index)
        val outTradeNo = current!!.id
        createReChargeOrder(type, outTradeNo)
    }

    //创建充值订单
    private fun createReChargeOrder(type: String, optionId: String) {
        // The dialog stays up across both requests; the failure paths here and the callbacks of
        // the three known pay codes below hide it.
        showLoadingDialog()
        OkGoUtil.getInstance().sendRequest(
            Entity_Create_Order::class.java,
            Request_Create_Recharge_Order(optionId),
            object : OnNetResponseListener<Entity_Create_Order> {
                override fun onResponseFail(
                    code: Int,
                    msg: String
                ) {
                    hideLoadingDialog()
                    Toa(msg)
                }

                override fun onResponseSucess(
                    isSucess: Boolean,
                    code: Int,
                    msg: String,
                    data: Entity_Create_Order?
                ) {
                    // On success, the server's outTradeNo, not the option id, is chained into the
                    // pre-order request with the same pay code.
                    if (isSucess && data != null) createPreviewReChargeOrder(
                        type,
                        data.outTradeNo
                    ) else hideLoadingDialog()
                }
            }
        )
    }


    //生成充值预订单
    private fun createPreviewReChargeOrder(type: String, outTradeNo: String) {
        // One request object is built and reused, and the expected response class is chosen per
        // pay code. A code other than the three listed sends nothing.
        val request_create_preview_recharge_order =
            Request_Create_Preview_Recharge_Order(outTradeNo, type)
        when (type) {
            "MICROPAYMENT" -> {
                //微信充值
                OkGoUtil.getInstance().sendRequest(
                    WxPayEntity::class.java,
                    request_create_preview_recharge_order,
                    object : OnNetResponseListener<WxPayEntity> {
                        override fun onResponseFail(
                            code: Int,
                            msg: String
                        ) {
                            hideLoadingDialog()
                            Toa(msg)
                        }

                        override fun onResponseSucess(
                            isSucess: Boolean,
                            code: Int,
                            msg: String,
                            data: WxPayEntity?
                        ) {
                            // Hidden before launching the payment so the dialog does not cover the
                            // external flow.
                            hideLoadingDialog()
                            if (isSucess && data != null) wxpay(data) else Toa(msg)
                        }
                    }
                )
            }
            "YSFPAY" -> {
                //云闪付
                OkGoUtil.getInstance().sendRequest(
                    PreOrder::class.java,
                    request_create_preview_recharge_order,
                    object : OnNetResponseListener<PreOrder> {
                        override fun onResponseFail(
                            code: Int,
                            msg: String
                        ) {
                            hideLoadingDialog()
                            Toa(msg)
                        }

                        override fun onResponseSucess(
                            isSucess: Boolean,
                            code: Int,
                            msg: String,
                            data: PreOrder?
                        ) {
                            hideLoadingDialog()
                            if (isSucess && data != null) rongbaopay(data) else Toa(msg)
                        }
                    }
                )
            }
            "REAPALPAY" -> {
                //融宝充值
                OkGoUtil.getInstance().sendRequest(
                    RongbaoPayResult::class.java,
                    request_create_preview_recharge_order,
                    object : OnNetResponseListener<RongbaoPayResult> {
                        override fun onResponseFail(
                            code: Int,
                            msg: String
                        ) {
                            hideLoadingDialog()
                            Toa(msg)
                        }

                        override fun onResponseSucess(
                            isSucess: Boolean,
                            code: Int,
                            msg: String,
                            data: RongbaoPayResult?
                        ) {
                            hideLoadingDialog()
                            if (isSucess && data != null) {
                                // The returned payHtml is passed under the "url" key, titled "支付",
                                // to PayWebActivity, which handles the rest of this path.
                                Go2Utils.go(
                                    requireContext(),
                                    PayWebActivity::class.java,
                                    Bundle().apply {
                                        putString("url", data.payHtml)
                                        putString("title", "支付")
                                    }
                                )
                            } else {
                                Toa(msg)
                            }
                        }
                    })
            }

        }
    }

    /**
     * Copies the server's pre-pay fields into a WeChat PayReq, with mchId going into partnerId and
     * a fixed package value, then sends it through an API created from the activity with a null
     * app id. The outcome is expected later as a "wx_pay" MessageEvent.
     */
    private fun wxpay(data: WxPayEntity) {
        val payReq = PayReq()
        payReq.appId = data.appId
        payReq.partnerId = data.mchId
        payReq.prepayId = data.prepayId
        payReq.packageValue = "Sign=WXPay"
        payReq.nonceStr = data.nonceStr
        payReq.timeStamp = data.timeStamp
        payReq.sign = data.sign
        val iwxApi = WXAPIFactory.createWXAPI(activity, null)
        iwxApi.sendReq(payReq)
    }

    private fun rongbaopay(preOrder: PreOrder) {
        // The pay SDK is bound to the hosting activity; every response string it reports is shown
        // as a short toast without further parsing.
        MelrafenPay(2, true)
            .addActivity(requireActivity())
            .pay(preOrder, object :
                OnMelrafenListener {
                override fun onResponse(s: String) {
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show()

                }
            }
            )
    }

    /**
     * Protected accessors for the adapters, letting subclasses read or replace them; replacing one
     * does not reattach it to its RecyclerView.
     */
    protected fun getAdapter_rechargeData(): Adapter_RechargeData? {
        return adapter_rechargeData
    }

    protected fun setAdapter_rechargeData(
        adapter_rechargeData: Adapter_RechargeData?
    ) {
        this.adapter_rechargeData = adapter_rechargeData
    }

    protected fun getPayTypeAdapter(): Adapter_PayType? {
        return payTypeAdapter
    }

    protected fun setPayTypeAdapter(payTypeAdapter: Adapter_PayType?) {
        this.payTypeAdapter = payTypeAdapter
    }

    /**
     * Delivered on the main thread. For "wx_pay" it hides the loading dialog and re-requests the
     * balance whatever the outcome. event.data must be a BaseResp or the cast throws; errCode 0
     * counts as success and any other value as failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: MessageEvent) {
        when (event.type) {
            "wx_pay" -> {
                hideLoadingDialog()
                //充值成功，刷新。
                getMyUserInfoReq()
                if ((event.data as BaseResp).errCode == 0) {
                    Toa("支付成功!")
                } else {
                    Toa("支付失败!")
                }
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unRegister(this)
    }

    /**
     * Handles a result intent whose extras carry "pay_result". With a null intent nothing is
     * shown, but an intent without extras makes the !! throw. "success", "fail" and "cancel" are
     * matched ignoring case; any other value leaves resultMsg as the empty string it started with,
     * which is still passed to Toa.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (data == null) {
            return
        }
        val pay_result = data.extras!!.getString("pay_result")
        var resultMsg = ""

        if ("success".equals(pay_result, ignoreCase = true)) {

            // For a success, an optional "result_data" JSON with "sign" and "data" fields is
            // parsed and passed to verify; the message below is set regardless of what verify
            // returns.
            if (data.hasExtra("result_data")) {
                val result = data.extras!!.getString("result_data")
                try {
                    val resultJson = JSONObject(result)
                    val sign = resultJson.getString("sign")
                    val dataOrg = resultJson.getString("data")
                    val ret = verify(dataOrg, sign, "00")
                } catch (e: JSONException) {
                    // A malformed JSON is only logged, and the result still reports success.
                    e.printStackTrace()
                }
            }
            resultMsg = "支付成功！"
        } else if ("fail".equals(pay_result, ignoreCase = true)) {
            resultMsg = "支付失败！"
        } else if ("cancel".equals(pay_result, ignoreCase = true)) {
            resultMsg = "用户取消了支付"
        }
        Toa(resultMsg)
    }

    // The signature is not checked; every result is reported as valid.
    private fun verify(msg: String, sign64: String, mode: String): Boolean {
        return true
    }

    companion object {
        /**
         * Default fromBottom is false. Both values go into the arguments bundle that
         * getContentViewId and onViewCreated read later, so they must be set here, before the
         * fragment is attached.
         */
        fun newInstance(type: String, fromBottom: Boolean = false): FragmentRecharge {
            return FragmentRecharge().apply {
                val bundle = Bundle()
                bundle.putString("type", type)
                bundle.putBoolean("fromBottom", fromBottom)
                arguments = bundle
            }
        }
    }
}
