/*
 * Shows the online audience of one live room as a list and lets the user open a listed user's page
 * from it. The room id travels from newInstance through the fragment arguments to onCreate, and
 * onCreate runs before onViewCreated uses it. onViewCreated builds the adapter on the audiences
 * list and then requests the first load. A successful response refills that list, refreshes the
 * adapter and posts the whole list as an event. Tapping a row opens Activity_GameUserInfo for that
 * user and posts an event asking for the online list to be hidden.
 */
package com.garmerio.android.ui.universe.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.garmerio.android.R
import com.garmerio.android.common.entity.Entity_UserCenter
import com.garmerio.android.entity.live.Entity_RoomUserList
import com.garmerio.android.im.event.MessageEvent
import com.garmerio.android.im.utils.EventBusUtils
import com.garmerio.android.ui.activity.find.Activity_GameUserInfo
import com.garmerio.android.ui.universe.live.adapter.LiveRoomOnlineAudienceAdapter
import com.garmerio.android.utils.net.OkGoUtil
import com.garmerio.android.utils.net.request.live.Request_LiveRoomOnlineList
import com.garmerio.android.utils.net.response.OnNetResponseListener

class LiveRoomOnlineAudienceFragment : Fragment(), OnItemClickListener {
    /**
     * Stays empty until onCreate copies the "id" argument; the request in rankList reads it.
     */
    private var roomId: String = ""
    /**
     * Set in onViewCreated; rankList's callback calls notifyDataSetChanged on it, so the request
     * must not start before this is assigned.
     */
    private lateinit var liveRoomRankingAudienceAdapter: LiveRoomOnlineAudienceAdapter

    /**
     * Records are cleared before each successful response is added, so each successful response
     * replaces what is already shown.
     */
    private var audiences: ArrayList<Entity_UserCenter> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both !! throw if the fragment has no arguments or no "id" string; newInstance is the
        // path shown here that supplies them.
        roomId = arguments!!.getString("id")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_live_room_ranking_audience, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Later loads mutate audiences in place and then only call notifyDataSetChanged, so the
        // adapter must keep reading this same list.
        liveRoomRankingAudienceAdapter = LiveRoomOnlineAudienceAdapter(
            R.layout.item_fragment_live_room_online_audience,
            audiences
        )
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = liveRoomRankingAudienceAdapter
        liveRoomRankingAudienceAdapter.setOnItemClickListener(this)
        // Runs on every view creation, so a recreated view fetches the list again.
        rankList()
    }

    private fun rankList() {
        // The second argument is always 1 here, so every load sends the same request for this
        // room.
        val params = Request_LiveRoomOnlineList(roomId, 1)
        OkGoUtil.getInstance().sendRequest(Entity_RoomUserList::class.java, params, object : OnNetResponseListener<Entity_RoomUserList> {
            override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, data: Entity_RoomUserList?) {
                // A failed or empty-bodied response leaves the current rows untouched, and
                // onResponseFail does nothing, so errors are silent.
                if (isSucess && data != null) {
                    audiences.clear()
                    audiences.addAll(data.records)
                    liveRoomRankingAudienceAdapter.notifyDataSetChanged()
                    // Other screens get the loaded online list through this event. It is posted
                    // only after a successful load, together with the whole loaded list.
                    EventBusUtils.sendMessage(
                        MessageEvent(
                            "live_room_refresh_online_list",
                            audiences
                        )
                    )
                }
            }

            override fun onResponseFail(code: Int, msg: String?) {
            }
        })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes audiences directly, which matches the rows because the adapter
        // shows this same list.
        Activity_GameUserInfo.open(activity, audiences[position]?.id)
        EventBusUtils.sendMessage(MessageEvent("live_room_hide_online_list"))
    }

    companion object {
        /**
         * The "id" key must match the one onCreate reads.
         */
        fun newInstance(id: String): LiveRoomOnlineAudienceFragment {
            val fragment = LiveRoomOnlineAudienceFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}
