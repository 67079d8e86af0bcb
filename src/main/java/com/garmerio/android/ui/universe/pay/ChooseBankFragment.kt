// The dialog in which FragmentBackCard's user picks the bank of the card.
package com.garmerio.android.ui.universe.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garmerio.android.R
import com.garmerio.android.common.net.JsonCallBack2
import com.garmerio.android.common.net.RequestUtil
import com.garmerio.android.common.net.Rsp
import com.garmerio.android.common.util.ToastUtils
import com.garmerio.android.entity.pay.BankBean

/**
 * Loads the banks from the server and hands the tapped one to the parent fragment (or, without one,
 * the activity) through ChooseCallBack.
 */
class ChooseBankFragment : DialogFragment(), OnItemClickListener {

    /**
     * Implemented by whoever opened the dialog, either a parent fragment or the activity.
     * onItemClick looks it up at tap time instead of keeping a reference.
     */
    interface ChooseCallBack {
        fun choose(bankBean: BankBean)
    }

    /**
     * fetchBanks clears and refills this list, and onItemClick reads the tapped bank from it by
     * position. Rows therefore have to stay in the order of this list.
     */
    private val banks = ArrayList<BankBean>()
    /**
     * Set in onViewCreated before fetchBanks is called, because the request's success callback
     * calls notifyDataSetChanged on it.
     */
    private lateinit var adapter: BankAdapter

    companion object {
        /** The server path of the bank list (a path of the "common" request stack, RequestUtil). */
        const val BANK_LIST_URL = "bank/list"

        /**
         * Takes no arguments. The bank list is fetched by the dialog itself.
         */
        fun newInstance(): ChooseBankFragment {
            return ChooseBankFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_choose_bank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built before fetchBanks runs, so the adapter exists whenever the response arrives.
        adapter = BankAdapter(banks)
        adapter.setOnItemClickListener(this)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        fetchBanks()
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog has a window. It stretches the window to full width and
        // lets its height follow the content. When there is no dialog or window, the null-safe
        // calls skip it.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun fetchBanks() {
        // Posts an empty parameter map. On success with non-null data, the list is replaced whole
        // (clear, then addAll), so a repeated fetch never duplicates rows, and an empty list
        // leaves the dialog empty. On failure or null data, the server message is shown as a
        // toast, or a fixed fallback text when the message is null.
        RequestUtil.post(BANK_LIST_URL, HashMap(), object : JsonCallBack2<Rsp<List<BankBean>>>() {
            override fun onSuccess(success: Boolean, message: String?, rsp: Rsp<List<BankBean>>?) {
                val data = rsp?.data
                if (success && data != null) {
                    banks.clear()
                    banks.addAll(data)
                    adapter.notifyDataSetChanged()
                } else {
                    ToastUtils.show(message ?: "获取银行列表失败")
                }
            }
        })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bank = banks[position]
        // The parent fragment is tried first, and the activity only when there is no parent or it
        // is not a ChooseCallBack. If neither implements it, the tap just closes the dialog.
        val callBack = (parentFragment as? ChooseCallBack) ?: (activity as? ChooseCallBack)
        callBack?.choose(bank)
        dismiss()
    }

    private class BankAdapter(data: MutableList<BankBean>) : BaseQuickAdapter<BankBean, BaseViewHolder>(R.layout.item_choose_bank, data) {
        override fun convert(holder: BaseViewHolder, item: BankBean) {
            // Each row shows only the bank name.
            holder.setText(R.id.tv_bank_name, item.bankName)
        }
    }
}
