/*
 * Loads, edits and deletes the user's single bank card for receiving payouts. initView fetches any
 * saved card; when one comes back, its four fields are filled in and the delete tab is shown, and
 * otherwise that tab is hidden. A bank picked in ChooseBankFragment comes back through choose()
 * and is kept apart from the fetched record, so the record's id is still sent. Submitting checks
 * the fields before it posts, and deleting first asks for confirmation; on success, either action
 * shows a tip and closes the activity one second later.
 */
package com.garmerio.android.ui.universe.pay

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.ruffian.library.widget.RTextView
import com.worker.common.base.BaseFragment
import com.garmerio.android.R
import com.garmerio.android.common.entity.Entity_UserCenter
import com.garmerio.android.common.net.JsonCallBack2
import com.garmerio.android.common.net.RequestUtil
import com.garmerio.android.common.net.Rsp
import com.garmerio.android.entity.pay.BankBean

class FragmentBackCard : BaseFragment(),View.OnClickListener,ChooseBankFragment.ChooseCallBack {

    /**
     * The card record loaded from the server. Its id goes into both the submit and delete
     * requests, and null means the user has no saved card yet.
     */
    private var bankBean:BankBean? = null
    /**
     * The bank picked in the chooser dialog. It takes precedence over the fetched record's bankId
     * when submitting.
     */
    private var localBankBan:BankBean? = null

    override fun onResume() {
        super.onResume()

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_back_card_info
    }

    override fun initView() {
        setTitle("收款信息")
        addClickIds(R.id.tab_choose_bank,R.id.tab_submit,R.id.tab_delete)

        // The fetch sends an empty parameter map; the fields stay empty unless the call succeeds
        // and data is present.
        RequestUtil.post("https://user-api.paycenter.example",HashMap(),object :JsonCallBack2<Rsp<BankBean>>(){
            override fun onSuccess(success: Boolean, message: String?, rsp: Rsp<BankBean>?) {
                bankBean = rsp?.data
                // Both the success flag and non-null data are required, so a failed call is
                // treated like having no card and the delete tab stays hidden.
                if(success&&bankBean!=null){
                    requireView().findViewById<EditText>(R.id.tv_user_name).setText(bankBean!!.holderName)
                    requireView().findViewById<TextView>(R.id.tv_back_name).setText(bankBean!!.bankName)
                    requireView().findViewById<EditText>(R.id.et_bank_detail_name).setText(bankBean!!.bankAddress)
                    requireView().findViewById<EditText>(R.id.et_bank_card_num).setText(bankBean!!.cardNumber)
                    requireView().findViewById<RTextView>(R.id.tab_delete).visibility = View.VISIBLE
                }else{
                    requireView().findViewById<RTextView>(R.id.tab_delete).visibility = View.GONE
                }

            }

            override fun onFinish() {
                super.onFinish()
                hideLoading()
            }
        })

    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tab_submit->{
                submit()
            }
            R.id.tab_choose_bank->{
                // The picked bank comes back through choose().
                ChooseBankFragment.newInstance().show(childFragmentManager,"123")
            }
            R.id.tab_delete->{
                MaterialDialog(requireActivity()).show {
                    customView(R.layout.dialog_delete_bank_card_tip)
                    val tvReject = findViewById<TextView>(R.id.tv_reject)
                    val tvSure = findViewById<TextView>(R.id.tv_agree)
                    // The dialog is dismissed before the request starts, so it does not sit over
                    // the loading indicator.
                    tvSure.setOnClickListener {
                        this.dismiss()
                        deleteBankCard();
                    }
                    tvReject.setOnClickListener {
                        this.dismiss()
                    }
                }
            }
        }
    }
    fun deleteBankCard(){
        showLoading()
        // Only the fetched record's id is sent; when no card was loaded, that value is null.
        RequestUtil.post("https://user-api.paycenter.example", hashMapOf("id" to this.bankBean?.id) as HashMap<String, Any>,
                object : JsonCallBack2<Rsp<String>>() {
                    override fun onSuccess(success: Boolean, message: String?, rsp: Rsp<String>?) {
                        if (success ) {
                            showTipDialog("删除成功", Status.SUCCESS)
                            // Finishing waits 1000 ms so the success tip stays visible before the
                            // screen closes.
                            baseHandler.postDelayed({
                                requireActivity().finish()
                            }, 1000)
                        }else{
                            showTipDialog(message,Status.INFO)
                        }
                    }

                    override fun onFinish() {
                        super.onFinish()
                        hideLoading()
                    }
                })
    }
    private fun submit() {
        val name = requireView().findViewById<EditText>(R.id.tv_user_name).text.trim().toString()
        // The picked bank's id wins over the fetched record's bankId. For example, picking a bank
        // with id 5 while the saved card has bankId 3 sends 5.
        val bankId = if(localBankBan!=null){
            localBankBan!!.id
        }else{
            bankBean?.bankId
        }
        val bankDetailName = requireView().findViewById<EditText>(R.id.et_bank_detail_name).text.trim().toString()
        val cardNum = requireView().findViewById<EditText>(R.id.et_bank_card_num).text.trim().toString()
        // The checks run in screen order: name, bank, branch, card number. The first empty one
        // shows its prompt and returns without sending anything.
        if(TextUtils.isEmpty(name)){
            showTipDialog("请输入收款人姓名")
            return
        }
        // Either a fetched card or a picked bank satisfies the bank check.
        if(bankBean==null&&localBankBan==null){
            showTipDialog("请选择所属银行")
            return
        }
        if(TextUtils.isEmpty(bankDetailName)){
            showTipDialog("请输入开户行")
            return
        }
        if(TextUtils.isEmpty(cardNum)){
            showTipDialog("请输入卡号")
            return
        }
        showLoading("正在提交")

        RequestUtil.post("https://user-api.paycenter.example", hashMapOf(
                "id" to this.bankBean?.id,
                "bankId" to bankId,
                "cardNumber" to cardNum,
                "bankAddress" to bankDetailName,
                "holderName" to name
               ) as HashMap<String, Any>,object: JsonCallBack2<Rsp<Entity_UserCenter>>() {

            override fun onSuccess(success: Boolean, message: String?, rsp: Rsp<Entity_UserCenter>?) {
                if (success) {

                    // The message depends only on whether a card was fetched, so editing an
                    // existing card shows the modify text even after a new bank is picked.
                    showTipDialog(if(bankBean!=null)"修改成功" else "提交成功", Status.SUCCESS)
                    baseHandler.postDelayed({
                        requireActivity().finish()
                    }, 1000)
                }else{
                    showTipDialog(message,Status.INFO)
                }
            }

            override fun onFinish() {
                super.onFinish()
                hideLoading()
            }

        })


    }

    /**
     * Only the bank label is updated; the other fields keep what the user typed.
     */
    override fun choose(bankBean: BankBean) {
        localBankBan = bankBean
        requireView().findViewById<TextView>(R.id.tv_back_name).setText(bankBean.bankName)
    }
}
