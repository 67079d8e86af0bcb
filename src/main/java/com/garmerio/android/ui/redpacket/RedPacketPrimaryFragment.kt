/*
 * Lets the user enter a red packet amount and message, then creates the packet for the chat
 * partner through a network request. Once the view exists, onViewCreated wires the cancel and send
 * controls and a watcher on the amount field. The watcher normalises the typed text, mirrors it
 * into a display label and calls enableSend, which decides whether the send button is usable.
 * Sending reads the amount, the description and the targetId argument and shows a loading dialog
 * while the request runs. On success the host activity is closed; otherwise the failure message is
 * shown as a toast.
 */
package com.garmerio.android.ui.redpacket

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.garmerio.android.R
import com.garmerio.android.base.BaseFragment
import com.garmerio.android.utils.net.OkGoUtil
import com.garmerio.android.utils.net.request.live.Request_CreateRedPacket
import com.garmerio.android.utils.net.response.OnNetResponseListener

class RedPacketPrimaryFragment : BaseFragment(), View.OnClickListener{

    /**
     * Sent as the packet type with every request; nothing in this class reassigns it.
     */
    private var type = "money"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this)
            .statusBarView(requireView().findViewById(R.id.statuView))
            .init()
        // A lambda that calls submit replaces this listener further down, so both paths end in
        // submit.
        requireView().findViewById<RTextView>(R.id.tv_send_red_packet)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            activity?.finish()
        }
        requireView().findViewById<EditText>(R.id.et_total_money).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty input falls back to "0"; a leading zero is stripped and the amount is capped at 200
                if (s.toString().isEmpty()) {
                    // Calling setText here re-enters this watcher with the new text, so an emptied
                    // field comes through a second time as "0" and that pass leaves sending
                    // disabled.
                    requireView().findViewById<EditText>(R.id.et_total_money).setText("0")
                } else {
                    if (s.toString().startsWith("0") && s.toString().length > 1) {
                        // Only one leading zero is removed per pass: "05" becomes "5", and the
                        // re-entered watcher checks the shortened text again.
                        requireView().findViewById<EditText>(R.id.et_total_money).setText(s.toString().substring(1))
                    }
                    // The cap is checked against the text as typed, so "350" is replaced by "200".
                    if (s.toString().toInt() > 200) {
                        requireView().findViewById<EditText>(R.id.et_total_money).setText("200")
                    }
                    // The label copies the field after any replacement, trimmed of surrounding
                    // whitespace.
                    requireView().findViewById<TextView>(R.id.tv_total_money).text = requireView().findViewById<EditText>(R.id.et_total_money).text.trim()
                }
                enableSend()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        requireView().findViewById<ImageView>(R.id.tv_info).setOnClickListener {
        }
        requireView().findViewById<RTextView>(R.id.tv_send_red_packet)?.setOnClickListener { submit() }
    }

    private fun enableSend() {
        // An empty field or an amount of exactly zero counts as invalid and shows the empty-amount
        // tip; any other amount hides the tip and allows sending.
        if (requireView().findViewById<EditText>(R.id.et_total_money).text.toString().isEmpty() || requireView().findViewById<EditText>(R.id.et_total_money).text.toString().toInt() == 0) {
            requireView().findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_tip).text = "红包金额不能为空"
            requireView().findViewById<RTextView>(R.id.tv_send_red_packet).isEnabled = false
        } else {
            requireView().findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
            requireView().findViewById<RTextView>(R.id.tv_send_red_packet).isEnabled = true
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_red_packet_primary
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_send_red_packet -> {
                submit()
            }
        }
    }

    private fun submit() {
        showLoadingDialog()
        val data = Request_CreateRedPacket()
        data.redpacketType = type
        // The packet is for the chat's other user.
        data.userId = arguments?.getString("targetId")
        // The amount is sent as trimmed text, not as a number.
        data.redpacketAmount = requireView().findViewById<EditText>(R.id.et_total_money).text.trim().toString()
        // Blank description falls back to the field's hint
        data.redpacketDesc = if (requireView().findViewById<REditText>(R.id.et_danmu).text.trim().isEmpty()) {
            requireView().findViewById<REditText>(R.id.et_danmu).hint
        } else {
            requireView().findViewById<REditText>(R.id.et_danmu).text.trim()
        }.toString()
        // The response body is not read; only the success flag and the message decide the outcome.
        OkGoUtil.getInstance().sendRequest(Any::class.java, data, object : OnNetResponseListener<Any> {
            override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, data: Any?) {
                // The dialog is hidden on every outcome before any toast appears.
                hideLoadingDialog()
                if (isSucess) {
                    Toa("红包创建成功")
                    // Closing the activity after a successful create leaves the send screen.
                    activity?.finish()
                } else {
                    Toa(msg)
                }
            }

            override fun onResponseFail(code: Int, msg: String?) {
                hideLoadingDialog()
                Toa(msg)
            }
        })
    }

}
