/*
 * Shows one ranking of a live room's audience, chosen by room id and type, and shares the current
 * user's rank data with other screens. The arguments that newInstance stores are read in onCreate;
 * onViewCreated sets up the adapter and loads the first response. Each successful load keeps the
 * response in rankData, refills audiences and calls sendMessage. sendMessage posts
 * "live_room_update_my_rank" with the response's extra, tagged with type. It also runs whenever
 * setUserVisibleHint reports the page as visible, but only once a response is held. Tapping a row
 * opens that row's rewardUserId and posts an event asking for the ranking list to be hidden.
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
import com.garmerio.android.entity.live.Entity_Rank_User
import com.garmerio.android.entity.live.Entity_RoomRankList
import com.garmerio.android.im.event.MessageEvent
import com.garmerio.android.im.utils.EventBusUtils
import com.garmerio.android.ui.activity.find.Activity_GameUserInfo
import com.garmerio.android.ui.universe.live.adapter.LiveRoomRankingAudienceAdapter
import com.garmerio.android.utils.net.OkGoUtil
import com.garmerio.android.utils.net.request.live.Request_LiveRoomRankList
import com.garmerio.android.utils.net.response.OnNetResponseListener

class LiveRoomRankingAudienceFragment : Fragment(), OnItemClickListener {
    private var roomId: String = ""
    /**
     * Used twice: sent in the request and attached to the rank event as extraInt1, so a listener
     * can tell which ranking the extra belongs to.
     */
    private var type: Int = 0
    /**
     * Only passed on to the adapter.
     */
    private var isChatRoom = false
    private lateinit var liveRoomRankingAudienceAdapter: LiveRoomRankingAudienceAdapter

    private var audiences: ArrayList<Entity_Rank_User> = ArrayList()

    /**
     * Null until the first successful response; sendMessage uses it as its gate.
     */
    private var rankData: Entity_RoomRankList? = null

    /**
     * This can fire before any response arrives, or even before onCreate; sendMessage then returns
     * at once because rankData is still null.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Re-posting the stored extra when the page becomes visible again lets listeners show the
        // rank for the type now on screen.
        if (isVisibleToUser) {
            sendMessage()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        roomId = arguments!!.getString("id")!!
        // getInt and getBoolean give 0 and false when a key is absent, so only a missing "id"
        // makes onCreate throw.
        type = arguments!!.getInt("type")
        isChatRoom = arguments!!.getBoolean("isChatRoom")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_live_room_ranking_audience, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        liveRoomRankingAudienceAdapter =
            LiveRoomRankingAudienceAdapter(R.layout.item_fragment_live_room_ranking_audience, audiences)
        // The flag is given to the adapter before the adapter is attached to the list.
        liveRoomRankingAudienceAdapter.setChatRoom(isChatRoom)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = liveRoomRankingAudienceAdapter
        liveRoomRankingAudienceAdapter.setOnItemClickListener(this)
        rankList()
    }

    private fun rankList() {
        val params = Request_LiveRoomRankList(roomId, type, 1)
        OkGoUtil.getInstance().sendRequest(Entity_RoomRankList::class.java, params, object : OnNetResponseListener<Entity_RoomRankList> {
            override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, data: Entity_RoomRankList?) {
                if (isSucess && data != null) {
                    // Stored before sendMessage runs, because sendMessage reads rankData rather
                    // than data.
                    rankData = data
                    audiences.clear()
                    audiences.addAll(data.records)
                    liveRoomRankingAudienceAdapter.notifyDataSetChanged()
                    // Posted after every successful load, whether or not the page is visible at
                    // that moment.
                    sendMessage()
                }
            }

            override fun onResponseFail(code: Int, msg: String?) {
            }
        })
    }

    private fun sendMessage() {
        if (rankData == null) {
            return
        }
        // rankData is non-null here, but its extra may still be null, and the event then carries
        // null.
        val eventBus = MessageEvent("live_room_update_my_rank", rankData?.extra)
        eventBus.setExtraInt1(type)
        EventBusUtils.sendMessage(eventBus)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Rows are opened by rewardUserId, not by another id field of Entity_Rank_User.
        Activity_GameUserInfo.open(activity, audiences[position]?.rewardUserId)
        EventBusUtils.sendMessage(MessageEvent("live_room_hide_ranking_list"))
    }

    companion object {
        /**
         * The three keys must match those read in onCreate.
         */
        fun newInstance(id: String, type: Int, isChatRoom: Boolean): LiveRoomRankingAudienceFragment {
            val fragment =
                LiveRoomRankingAudienceFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putInt("type", type)
            bundle.putBoolean("isChatRoom", isChatRoom)
            fragment.arguments = bundle
            return fragment
        }
    }
}
