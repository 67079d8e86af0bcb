/*
 * Shows a bottom-sheet purchase prompt for one decoration item, displaying its price next to the
 * current user's balance and buying it when the action button is tapped. newInstance stores the
 * item in the arguments, and onCreateView reads it back and starts the balance request.
 * onViewCreated then binds the price and the click handlers. The buy request runs behind a
 * reusable progress dialog that both outcomes hide. Only a successful purchase closes the sheet
 * and broadcasts "decorate_pay_success" so other screens can react.
 */
package com.garmerio.android.ui.fragment.mine.decorate.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ruffian.library.widget.RTextView
import com.garmerio.android.R
import com.garmerio.android.common.entity.Entity_UserCenter
import com.garmerio.android.common.event.EventBusCode
import com.garmerio.android.common.net.BaseResponseT
import com.garmerio.android.entity.mine.Entity_Decorate
import com.garmerio.android.im.event.MessageEvent
import com.garmerio.android.im.utils.EventBusUtils
import com.garmerio.android.ui.fragment.mine.decorate.viewmodel.DecorateRepository
import com.garmerio.android.utils.DialogUtil
import com.garmerio.android.utils.L
import com.garmerio.android.utils.UserInstance
import com.garmerio.android.utils.net.OkGoUtil
import com.garmerio.android.utils.net.request.login.Request_getUserCenterInfo
import com.garmerio.android.utils.net.response.OnNetResponseListener

import org.greenrobot.eventbus.EventBus

class DecoratePayFragment : BottomSheetDialogFragment(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance(data: Entity_Decorate): DecoratePayFragment {
            val fragment = DecoratePayFragment()
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Filled in onCreateView. onViewCreated and onClick dereference it with !!, so the fragment
     * must be built through newInstance.
     */
    private var data: Entity_Decorate? = null
    /**
     * Stays null until the runnable posted in onStart has run.
     */
    private var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Created on the first showLoadingDialog call and reused for every later request.
     */
    private var mProgressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val rootView = requireView()
        // Posting waits until the view is attached inside the sheet container, whose
        // CoordinatorLayout params carry the BottomSheetBehavior cast below.
        rootView.post {
            val view = rootView.parent as View
            val params = view.layoutParams as CoordinatorLayout.LayoutParams
            mBottomSheetBehavior = params.behavior as BottomSheetBehavior<FrameLayout>
            // With hiding disabled, dragging down cannot dismiss the sheet, so it closes only
            // through img_close or a successful purchase.
            mBottomSheetBehavior?.isHideable = false

            // Clearing the container background lets the inflated layout's own background be the
            // visible shape.
            view.setBackgroundColor(Color.TRANSPARENT)
            val layoutParams = dialog?.window?.attributes
            dialog?.window?.attributes = layoutParams
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_decorate_buy, container, false)

        // Read before getMyUserInfoReq and onViewCreated run, both of which rely on the field
        // being set.
        data = requireArguments().getSerializable("data") as Entity_Decorate?

        getMyUserInfoReq()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RTextView>(R.id.tv_money).text = data!!.price
        requireView().findViewById<RTextView>(R.id.tv_action).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.img_close).setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.tv_action -> {
                // Both callbacks below call hideLoadingDialog, so the progress dialog never
                // outlives the request.
                showLoadingDialog("正在支付中...")
                DecorateRepository.buyDecorate(data!!.id, object : OnNetResponseListener<BaseResponseT<String>> {
                    override fun onResponseSucess(
                        isSucess: Boolean,
                        code: Int,
                        msg: String,
                        data: BaseResponseT<String>?
                    ) {

                        // The server message is toasted whether or not isSucess is true, so a
                        // rejected purchase still shows its reason.
                        hideLoadingDialog()
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                        if (isSucess) {
                            // On failure the sheet stays open so the user can retry; dismissing
                            // comes before the broadcast.
                            dismiss()
                            EventBusUtils.sendMessage(MessageEvent("decorate_pay_success"))
                        }
                    }

                    override fun onResponseFail(code: Int, msg: String) {
                        hideLoadingDialog()
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                    }
                })
            }

            R.id.img_close -> dismiss()
            else -> {}
        }
    }

    /**
     * 获得用户信息
     */
    private fun getMyUserInfoReq() {
        L.e("aaaaa", "uid=" + UserInstance.getInstance().uid)
        // Requests the profile for the current uid; only its currentMoney is shown here.
        OkGoUtil.getInstance().sendRequest(
            Entity_UserCenter::class.java,
            Request_getUserCenterInfo(UserInstance.getInstance().uid),
            object : OnNetResponseListener<Entity_UserCenter> {
                override fun onResponseSucess(
                    isSucess: Boolean,
                    code: Int,
                    msg: String,
                    entity: Entity_UserCenter?
                ) {
                    if (isSucess) {
                        if (entity != null) {
                            // Posts an EventBusCode on the default bus every time the profile
                            // loads successfully, before the balance is written.
                            EventBus.getDefault().post(EventBusCode(103))

                            // The view is null if the fragment's view is gone when the response
                            // arrives; the safe calls then skip the update.
                            val tvMoney = this@DecoratePayFragment.view?.findViewById<RTextView?>(R.id.tv_current_money)
                            tvMoney?.text = entity.currentMoney
                        }
                    }
                }

                // Failures are ignored, so the balance keeps the layout's default text.
                override fun onResponseFail(code: Int, msg: String) {

                }
            })
    }

    /**
     * 显示加载dialog
     */
    protected fun showLoadingDialog(text: String?) {
        // The dialog is bound to the context of the first call and reused afterwards.
        if (mProgressDialog == null) {
            mProgressDialog = DialogUtil.createProgressDiaolg(context, text, false)
        }
        // If the dialog is already showing, nothing changes, including its text, so a second
        // call's text is ignored.
        if (!mProgressDialog!!.isShowing) {
            if (text != null) {
                val tvTitle =
                    mProgressDialog!!.findViewById<TextView>(R.id.tvProgress)
                tvTitle?.text = text
            }
            mProgressDialog!!.show()
        }
    }


    /**
     * 隐藏dialog
     */
    protected fun hideLoadingDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
        }
    }
}
