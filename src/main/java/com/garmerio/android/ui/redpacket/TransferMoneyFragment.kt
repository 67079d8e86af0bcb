/*
 * Lets the user transfer money to the chat partner named by the targetId argument. onViewCreated
 * stores that id, starts a profile request and meanwhile fills the avatar and nickname from the IM
 * user cache. It then wires the cancel and send controls and a watcher on the amount field. The
 * watcher normalises and caps the amount and calls enableSend, which turns the send button on only
 * for a non-zero amount. Sending posts the amount and receiver id behind a loading dialog, closes
 * the activity on success and otherwise shows the failure message as a toast.
 */
package com.garmerio.android.ui.redpacket

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.ruffian.library.widget.RTextView
import com.garmerio.android.R
import com.garmerio.android.base.BaseFragment
import com.garmerio.android.common.entity.Entity_UserCenter
import com.garmerio.android.utils.glide.GlideUtil
import com.garmerio.android.utils.net.OkGoUtil
import com.garmerio.android.utils.net.request.live.Request_CreateTransferMoney
import com.garmerio.android.utils.net.request.login.Request_myInfo
import com.garmerio.android.utils.net.response.OnNetResponseListener

import io.rong.imkit.userInfoCache.RongUserInfoManager

class TransferMoneyFragment : BaseFragment(), View.OnClickListener{

    /**
     * Set once in onViewCreated before any other use, then read by fetchUserInfo and submit.
     */
    private lateinit var targetId: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This line requires an arguments bundle; if the key is missing, the id is an empty string
        // rather than null.
        targetId = arguments?.getString("targetId", "")!!
        // The request is started before the cache lookup, and its callback later writes to the
        // same avatar and nickname views.
        fetchUserInfo()
        // Show the cached IM user info until the server response arrives
        val rongUserInfo = RongUserInfoManager.getInstance().getUserInfo(targetId)
        if (rongUserInfo != null) {
            // portraitUri is converted with toString before it is passed on as a URL.
            GlideUtil.setImgByUrl(requireView().findViewById(R.id.img_avatar), rongUserInfo.portraitUri.toString())
            requireView().findViewById<TextView>(R.id.tv_nickname).text = rongUserInfo.name
        }
        ImmersionBar.with(this)
            .statusBarView(requireView().findViewById(R.id.statuView))
            .statusBarDarkFont(true)
            .init()

        requireView().findViewById<RTextView>(R.id.tv_send_red_packet)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            activity?.finish()
        }
        requireView().findViewById<EditText>(R.id.et_total_money).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty input falls back to "0"; a leading zero is stripped and the amount is capped at 100000
                if (s.toString().isEmpty()) {
                    // setText re-enters this watcher, so an emptied field passes through a second
                    // time as "0" and sending stays disabled.
                    requireView().findViewById<EditText>(R.id.et_total_money).setText("0")
                } else {
                    if (s.toString().startsWith("0") && s.toString().length > 1) {
                        requireView().findViewById<EditText>(R.id.et_total_money).setText(s.toString().substring(1))
                    }
                    // For example, "250000" is replaced by "100000", and the re-entered pass then
                    // finds the value within range.
                    if (s.toString().toInt() > 100000) {
                        requireView().findViewById<EditText>(R.id.et_total_money).setText("100000")
                    }
                }
                enableSend()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        requireView().findViewById<RTextView>(R.id.tv_send_red_packet)?.setOnClickListener { submit() }
    }

    private fun enableSend() {
        // Only the button state changes here: "0" or an empty field turns it off, and "1" turns it
        // on.
        requireView().findViewById<RTextView>(R.id.tv_send_red_packet).isEnabled =
            !(requireView().findViewById<EditText>(R.id.et_total_money).text.toString().isEmpty() || requireView().findViewById<EditText>(R.id.et_total_money).text.toString().toInt() == 0)
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_transfer_money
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

    private fun fetchUserInfo() {
        // Requests the target's basic profile; failures are ignored, so the cached values or the
        // layout defaults stay on screen.
        OkGoUtil.getInstance().sendRequest(Entity_UserCenter::class.java, Request_myInfo(targetId, "basic"), object: OnNetResponseListener<Entity_UserCenter> {
            override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, data: Entity_UserCenter?) {
                if (isSucess && data != null) {
                    // The fragment's view may be gone by the time the response arrives, and in
                    // that case the update is skipped.
                    val root = this@TransferMoneyFragment.view ?: return
                    GlideUtil.setImgByUrl(root.findViewById(R.id.img_avatar), data.headPortrait)
                    root.findViewById<TextView>(R.id.tv_nickname).text = data.nickName
                }
            }

            override fun onResponseFail(code: Int, msg: String?) {

            }
        })
    }

    private fun submit() {
        showLoadingDialog()
        val data = Request_CreateTransferMoney()
        // The amount is sent as trimmed text, not as a number.
        data.money = requireView().findViewById<EditText>(R.id.et_total_money).text.trim().toString()
        data.receiverId = targetId
        // Only the success flag and the message are used; the body is typed as Any and never read.
        OkGoUtil.getInstance().sendRequest(Any::class.java, data, object : OnNetResponseListener<Any> {
            override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, data: Any?) {
                // The dialog is hidden on every outcome before any feedback is shown.
                hideLoadingDialog()
                if (isSucess) {
                    Toa("转账成功")
                    // Closing the activity after a successful transfer leaves the transfer screen.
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
