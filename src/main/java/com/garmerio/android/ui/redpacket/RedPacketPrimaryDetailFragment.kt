/*
 * Detail screen for a red packet. It reads the room and currency type from its arguments, sizes
 * the status bar placeholder, and requests the packet detail for the "id" argument through
 * RedPacketRepository. The cancel control is routed through this fragment's onClick, which closes
 * the host activity.
 */
package com.garmerio.android.ui.redpacket

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.gyf.immersionbar.ImmersionBar
import com.garmerio.android.R
import com.garmerio.android.base.BaseFragment
import com.garmerio.android.common.net.BaseResponseT
import com.garmerio.android.ui.universe.live.viewmodel.RedPacketRepository
import com.garmerio.android.utils.net.response.OnNetResponseListener

class RedPacketPrimaryDetailFragment : BaseFragment(), View.OnClickListener {

    private lateinit var roomId: String
    private var redpacketThreshold: String = "1"
    private lateinit var moneyType: String
    private lateinit var redRepository: RedPacketRepository
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The repository is created each time the view is created, before the detail request that
        // uses it.
        redRepository = RedPacketRepository()

        requireView().findViewById<ImageView>(R.id.tv_cancel).setOnClickListener(this)
        roomId = arguments!!.getString("roomId", "")
        // "integral" when the "type" argument is 1, otherwise "coin", which includes a missing
        // argument.
        moneyType =  if (arguments!!.getInt("type") == 1) {
            "integral"
        } else {
            "coin"
        }
        ImmersionBar.with(this).statusBarView(requireView().findViewById(R.id.statuView)).init()

        // A missing "id" argument is sent as an empty string.
        redRepository.getPrimaryRedPacketDetail(arguments!!.getString("id", ""), object : OnNetResponseListener<BaseResponseT<Any>> {
            override fun onResponseSucess(
                isSucess: Boolean,
                code: Int,
                msg: String?,
                data: BaseResponseT<Any>?
            ) {

            }

            override fun onResponseFail(code: Int, msg: String?) {

            }

        })



    }

    override fun initData() {

    }

    /**
     * Only tv_cancel is registered with this listener; finishing the activity closes the screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                activity?.finish()
            }
        }
    }

    override fun getContentViewId(): Int = R.layout.fragment_red_packet_primary_detail

}
