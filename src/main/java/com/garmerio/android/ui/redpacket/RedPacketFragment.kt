/*
 * Screen for creating a red packet in a room. It reads the room and currency type from its
 * arguments, cleans up the two number fields as the user types, and decides after each change
 * whether the send button may be enabled. The text watchers, the four option rows and the message
 * field all lead into enableSend. That method clears the tip and disables sending, then re-checks
 * the amount range, the packet count limit and, for the fourth option, a non-blank message.
 * redpacketThreshold holds the chosen option and is read by submit, which posts the request and
 * closes the host activity on success.
 */
package com.garmerio.android.ui.redpacket

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import com.garmerio.android.R
import com.garmerio.android.base.BaseFragment
import com.garmerio.android.utils.net.OkGoUtil
import com.garmerio.android.utils.net.request.live.Request_CreateRedPacket
import com.garmerio.android.utils.net.response.OnNetResponseListener

class RedPacketFragment : BaseFragment(), View.OnClickListener {

    /**
     * Room the packet is created in; set from the "roomId" argument, or an empty string when that
     * key is absent.
     */
    private lateinit var roomId: String
    /**
     * Selected option row as a string from "1" to "4"; it starts at "1" to match img_1 being
     * pre-selected in onViewCreated.
     */
    private var redpacketThreshold :String = "1"
    /**
     * Currency sent to the server: "integral" when the "type" argument is 1, otherwise "coin",
     * which includes a missing argument because getInt then yields 0.
     */
    private lateinit var moneyType: String

    companion object {
        /**
         * Builds the fragment with its argument bundle. onViewCreated reads "roomId" and "type"
         * from it through arguments!!, so the bundle must be set before the view is created.
         */
        fun instance(bundle: Bundle): RedPacketFragment {
            val fragment = RedPacketFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        roomId = arguments!!.getString("roomId", "")
        moneyType =  if (arguments!!.getInt("type") == 1) {
            "integral"
        } else {
            "coin"
        }
        // The same type check picks the currency label and icon shown beside the amount; the label
        // text is also put into the minimum-amount tip in enableSend.
        if (arguments!!.getInt("type") == 1) {
            requireView().findViewById<TextView>(R.id.tv_money_type).text = "海螺"
            requireView().findViewById<ImageView>(R.id.img_icon).setImageResource(R.mipmap.icon_star_diamond_coin)
        } else {
            requireView().findViewById<TextView>(R.id.tv_money_type).text = "海星"
            requireView().findViewById<ImageView>(R.id.img_icon).setImageResource(R.mipmap.ic_diamond_coin)
        }
        // Sizes the statuView placeholder to the status bar through ImmersionBar.
        ImmersionBar.with(this).statusBarView(requireView().findViewById(R.id.statuView)).init()
        // All four option rows share this fragment's onClick, which handles them as a single
        // choice.
        requireView().findViewById<RLinearLayout>(R.id.ll_1).setOnClickListener(this)
        requireView().findViewById<RLinearLayout>(R.id.ll_2).setOnClickListener(this)
        requireView().findViewById<RLinearLayout>(R.id.ll_3).setOnClickListener(this)
        requireView().findViewById<RLinearLayout>(R.id.ll_4).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.finish()
            }
        })

        // Pre-selects the first option so the screen matches the initial redpacketThreshold of
        // "1".
        requireView().findViewById<ImageView>(R.id.img_1).isSelected = true
        requireView().findViewById<EditText>(R.id.et_total_money).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // An emptied field is rewritten to "0"; setText runs this watcher again with the
                // new text.
                if (s.toString().isEmpty()) {
                    requireView().findViewById<EditText>(R.id.et_total_money).setText("0")
                } else {
                    // Drops one leading zero: typing 5 after the default "0" gives "05", which
                    // becomes "5".
                    if (s.toString().startsWith("0") && s.toString().length > 1) {
                        requireView().findViewById<EditText>(R.id.et_total_money).setText(s.toString().substring(1))
                    }
                    // Caps the amount at 100000, the same upper bound enableSend checks, so 150000
                    // is replaced by "100000".
                    if (s.toString().toInt() > 100000) {
                        requireView().findViewById<EditText>(R.id.et_total_money).setText("100000")
                    }
                }
                // Runs after every edit, including the edits made by the rewrites above.
                enableSend()
            }

        })

        requireView().findViewById<EditText>(R.id.et_total_count).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // Same clean-up as the amount field, with a cap of 1000 packets: empty becomes
                // "0", "012" becomes "12" and 2500 becomes "1000".
                if (s.toString().isEmpty()) {
                    requireView().findViewById<EditText>(R.id.et_total_count).setText("0")
                } else {
                    if (s.toString().startsWith("0") && s.toString().length > 1) {
                        requireView().findViewById<EditText>(R.id.et_total_count).setText(s.toString().substring(1))
                    }
                    if (s.toString().toInt() > 1000) {
                        requireView().findViewById<EditText>(R.id.et_total_count).setText("1000")
                    }
                }
                enableSend()
            }

        })

        // Every change to the message re-runs the send check, so clearing or filling it turns the
        // button off or on while option 4 is chosen.
        requireView().findViewById<REditText>(R.id.et_danmu).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enableSend()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        requireView().findViewById<ImageView>(R.id.tv_info).setOnClickListener {

        }
        requireView().findViewById<RTextView>(R.id.tv_send_red_packet).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                submit()
            }

        })

    }

    /**
     * Works out from the current field values whether sending is allowed. It starts with the tip
     * hidden and the button disabled, so any failed check or early return leaves sending off, and
     * only the fully valid path enables it. Example: an amount of 500 allows 50 packets, so a
     * count of 60 shows the limit tip, while a count of 40 updates the total and enables sending.
     */
    private fun enableSend() {
        requireView().findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
        requireView().findViewById<RTextView>(R.id.tv_send_red_packet).isEnabled = false
        // An empty field counts as 0. For the amount this falls into the below-100 branch; for the
        // count it leaves sending disabled with no tip.
        var totalMoney = if (requireView().findViewById<EditText>(R.id.et_total_money).text.toString().isEmpty()) {0} else {
            requireView().findViewById<EditText>(R.id.et_total_money).text.toString().toInt()
        }
        var totalCount = if (requireView().findViewById<EditText>(R.id.et_total_count).text.toString().isEmpty()) {0} else {
            requireView().findViewById<EditText>(R.id.et_total_count).text.toString().toInt()
        }
        // Amounts outside 100 to 100000 show the minimum-amount tip with the current currency
        // label; for example, 50 fails here.
        if (100 > totalMoney || 100000 < totalMoney) {
            requireView().findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_tip).text = "红包金额不可低于100${requireView().findViewById<TextView>(R.id.tv_money_type).text}"
        } else {
            // at most one packet per 10 units of the total amount
            var defRedPacketNumber = totalMoney / 10
            // A count of 0 shows no tip but keeps the button disabled.
            if (totalCount > 0) {
                if (totalCount > defRedPacketNumber) {
                    requireView().findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_tip).text = "当前红包金额最多只能发${defRedPacketNumber}个"
                } else {
                    // The shown total is updated only once both the amount and the count pass.
                    requireView().findViewById<TextView>(R.id.tv_total_money).text = "${totalMoney}"
                    // With option 4 selected, a blank or whitespace-only message keeps sending
                    // disabled.
                    if (requireView().findViewById<ImageView>(R.id.img_4).isSelected
                        && requireView().findViewById<REditText>(R.id.et_danmu).text.trim().isEmpty()) {
                        return
                    }
                    requireView().findViewById<RTextView>(R.id.tv_send_red_packet).isEnabled = true
                }
            }
        }
    }

    override fun initData() {

    }

    /**
     * Clears every indicator and hides the message field before selecting the tapped row. This way
     * exactly one of the four rows stays selected, and the message field shows only for row 4.
     */
    override fun onClick(v: View?) {
        requireView().findViewById<ImageView>(R.id.img_1).isSelected = false
        requireView().findViewById<ImageView>(R.id.img_2).isSelected = false
        requireView().findViewById<ImageView>(R.id.img_3).isSelected = false
        requireView().findViewById<ImageView>(R.id.img_4).isSelected = false
        requireView().findViewById<REditText>(R.id.et_danmu).visibility = View.GONE

        when (v?.id) {
            R.id.ll_1 -> {
                redpacketThreshold = "1"
                requireView().findViewById<ImageView>(R.id.img_1).isSelected = true
            }
            R.id.ll_2 -> {
                redpacketThreshold = "2"
                requireView().findViewById<ImageView>(R.id.img_2).isSelected = true
            }
            R.id.ll_3 -> {
                redpacketThreshold =  "3"
                requireView().findViewById<ImageView>(R.id.img_3).isSelected = true
            }
            R.id.ll_4 -> {
                redpacketThreshold = "4"
                requireView().findViewById<ImageView>(R.id.img_4).isSelected = true
                requireView().findViewById<REditText>(R.id.et_danmu).visibility = View.VISIBLE
            }
        }
        // Re-checks sending, because switching to or from option 4 changes whether a message is
        // required.
        enableSend()
    }


    /**
     * Sends the trimmed field text for amount and count as strings. It relies on enableSend having
     * checked those values before the send button could be pressed.
     */
    private fun  submit() {
        showLoadingDialog()
        var request = Request_CreateRedPacket()
        request.roomId = roomId
        request.redpacketType = moneyType
        request.redpacketAmount = requireView().findViewById<EditText>(R.id.et_total_money).text.trim().toString()
        request.redpacketCount = requireView().findViewById<EditText>(R.id.et_total_count).text.trim().toString()
        // The message is added only for option 4; other options leave redpacketDesc unset.
        if (redpacketThreshold == "4") {
            request.redpacketDesc = requireView().findViewById<REditText>(R.id.et_danmu).text.trim().toString()
        }
        request.redpacketThreshold = redpacketThreshold
        // The response body is typed as Any and not read; only the success flag and the message
        // drive the screen, and the loading dialog is hidden in every outcome.
        OkGoUtil.getInstance().sendRequest(Any::class.java, request,object : OnNetResponseListener<Any> {
            override fun onResponseSucess(
                isSucess: Boolean,
                code: Int,
                msg: String?,
                data: Any?
            ) {
                hideLoadingDialog()
                if (isSucess) {
                    Toa("红包创建成功")
                    // A successful creation closes the host activity, which ends the flow.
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

    /**
     * Layout resource for this screen, handed to BaseFragment.
     */
    override fun getContentViewId(): Int = R.layout.fragment_red_packet

}
