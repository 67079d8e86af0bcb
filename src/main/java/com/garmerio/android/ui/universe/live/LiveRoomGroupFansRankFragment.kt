/*
 * Shows one page of a live room's fan-group ranking, either the contribution board or the
 * admiration board, chosen by the "pos" argument. The fragment reads its room id, board type and
 * chat-room flag from arguments in onCreate, builds the list adapter over its own audiences list
 * in onViewCreated, and then requests the matching board. The contribution board also fills a
 * bottom panel with the current user's rank, points and gap to the board. A successful load, or
 * the page becoming visible, posts a rank-update event on the event bus, and tapping a row opens
 * that user's profile and posts an event to hide the ranking list.
 */
package com.garmerio.android.ui.universe.live

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.makeramen.roundedimageview.RoundedImageView
import com.garmerio.android.R
import com.garmerio.android.common.net.BaseResponseT
import com.garmerio.android.entity.live.Entity_FansGroupRank
import com.garmerio.android.entity.live.Entity_Rank_User
import com.garmerio.android.entity.live.Entity_RoomRankList
import com.garmerio.android.im.event.MessageEvent
import com.garmerio.android.im.utils.EventBusUtils
import com.garmerio.android.ui.activity.find.Activity_GameUserInfo
import com.garmerio.android.ui.universe.live.adapter.LiveRoomGroupFansRankingAdapter
import com.garmerio.android.ui.universe.live.viewmodel.RedPacketRepository
import com.garmerio.android.utils.glide.GlideUtil
import com.garmerio.android.utils.net.OkGoUtil
import com.garmerio.android.utils.net.request.base.IRequestEntity
import com.garmerio.android.utils.net.request.live.Request_FansGroupLoveRankList
import com.garmerio.android.utils.net.request.live.Request_FansGroupRankList
import com.garmerio.android.utils.net.response.OnNetResponseListener

class LiveRoomGroupFansRankFragment: Fragment(), OnItemClickListener {
    /**
     * Read only by sendMessage; while it is null no rank-update event is posted.
     */
    private var rankData: Entity_RoomRankList? = null
    /**
     * The adapter is built on this same list object, so rankList appends to it and then calls
     * notifyDataSetChanged instead of handing the adapter new data.
     */
    private var audiences = ArrayList<Entity_Rank_User>()
    private lateinit var liveRoomGroupFanAdapter: LiveRoomGroupFansRankingAdapter
    private var redPacRepository: RedPacketRepository? = null
    private var type  = 0 // 0 贡献榜 ，1 爱慕榜
    /**
     * Room or group id taken from the "id" argument and passed to whichever board request rankList
     * sends.
     */
    private var id_2 = ""
    private var isChatRoom = false
    companion object{
        fun newInstance(bundle: Bundle) = LiveRoomGroupFansRankFragment().apply {
            arguments = bundle
        }
    }

    /**
     * Re-posts the rank-update event each time this page is shown to the user, for example when it
     * is swiped back into view in a pager.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            sendMessage()
        }
    }

    override fun onResume() {
        super.onResume()
    }
    /**
     * Needs arguments with a non-null "id" string, or the double-bang calls throw; a missing "pos"
     * reads as 0 and selects the contribution board.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        redPacRepository = RedPacketRepository()
        id_2 = arguments!!.getString("id")!!
        type =  arguments!!.getInt("pos")
        isChatRoom = arguments!!.getBoolean("isChatRoom")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):View {
        return inflater.inflate(R.layout.fragment_live_room_fans_group_rank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list field outlives the view, and rankList only appends, so it is cleared first to
        // keep a re-created view from showing every row twice.
        audiences.clear()
        liveRoomGroupFanAdapter= LiveRoomGroupFansRankingAdapter(R.layout.item_fragment_group_fans_ranking,audiences)
        liveRoomGroupFanAdapter.setPos(type)
        liveRoomGroupFanAdapter.setChatRoom(isChatRoom)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager=LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter=liveRoomGroupFanAdapter
        liveRoomGroupFanAdapter.setOnItemClickListener(this)
        // A new request is sent on every view creation, which is why the list is cleared just
        // above.
        rankList()
    }

    /**
     * Type 0 shows the bottom panel and loads an Entity_FansGroupRank holding both the rows and
     * the user's own standing. Any other type hides the panel and loads a plain list of users.
     */
    private fun rankList() {
        if (type == 0){
            requireView().findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE

            var entity: IRequestEntity = Request_FansGroupRankList(id_2)
            OkGoUtil.getInstance().sendRequest(entity,object : OnNetResponseListener<BaseResponseT<Entity_FansGroupRank>> {
                override fun onResponseSucess(
                    isSucess: Boolean,
                    code: Int,
                    msg: String?,
                    data: BaseResponseT<Entity_FansGroupRank>?
                ) {
                    // The response can arrive after the view is destroyed, and requireView below
                    // would then throw.
                    if (view == null) return
                    if (isSucess && data?.data != null) {
                        audiences.addAll(data.data.list)
                        liveRoomGroupFanAdapter.notifyDataSetChanged()
                        sendMessage()
                        // The rank number is shown as plain text, e.g. rank 7 becomes "7".
                        requireView().findViewById<TextView>(R.id.tv_ranking_level).text =  if((data as BaseResponseT<Entity_FansGroupRank>).data.rank > 99) {(data as BaseResponseT<Entity_FansGroupRank>).data.rank}else{(data as BaseResponseT<Entity_FansGroupRank>).data.rank}.toString()
                        GlideUtil.setImgByUrl(requireView().findViewById<RoundedImageView>(R.id.img_audience), data.data.headPortrait)
                        requireView().findViewById<TextView>(R.id.tv_current_count).text = "${data.data.monthIntegral}积分"
                        requireView().findViewById<TextView>(R.id.tv_audience_name).text = data.data.nickName
                        // diffIntegral is compared as text: "0" hides the hint, while "120" shows
                        // it with 120 as the points still needed.
                        if (TextUtils.equals( data.data.diffIntegral,"0")){
                            requireView().findViewById<TextView>(R.id.tv_need_count).visibility =View.GONE
                        }else{
                            requireView().findViewById<TextView>(R.id.tv_need_count).visibility =View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_need_count).text = "距离上榜还需${(data as BaseResponseT<Entity_FansGroupRank>).data.diffIntegral}积分"
                        }
                    }
                    // Runs after the success callback whether or not data arrived; onResponseFail
                    // does nothing, so a failed request leaves the list as it was.
                    if (audiences.size == 0){
                        liveRoomGroupFanAdapter.setEmptyView(R.layout.ll_empty_data)
                    }
                }

                override fun onResponseFail(code: Int, msg: String?) {

                }

            })
        }else{
            // The admiration board has no personal summary, so the bottom panel is hidden.
            requireView().findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE

            var entity: IRequestEntity = Request_FansGroupLoveRankList(id_2)
            OkGoUtil.getInstance().sendRequest(entity,object : OnNetResponseListener<BaseResponseT<List<Entity_Rank_User>>> {
                override fun onResponseSucess(
                    isSucess: Boolean,
                    code: Int,
                    msg: String?,
                    data: BaseResponseT<List<Entity_Rank_User>>?
                ) {
                    if (isSucess && data?.data != null) {
                        audiences.addAll(data.data)
                        liveRoomGroupFanAdapter.notifyDataSetChanged()
                        sendMessage()
                    }
                    // Same empty-state rule as the contribution board: an empty list after a
                    // response shows the empty layout.
                    if (audiences.size == 0){
                        liveRoomGroupFanAdapter.setEmptyView(R.layout.ll_empty_data)
                    }
                }

                override fun onResponseFail(code: Int, msg: String?) {

                }

            })
        }
    }

    /**
     * Posts "live_room_update_my_rank" with rankData's extra, and puts the board type in extraInt1
     * so the receiver can tell which board sent it.
     */
    private fun sendMessage() {
        if (rankData == null) return
        EventBusUtils.sendMessage(MessageEvent("live_room_update_my_rank", rankData!!.extra).apply {
            extraInt1 = this@LiveRoomGroupFansRankFragment.type
        })
    }

    /**
     * Opens the profile of the tapped row's rewardUserId, then posts an event asking the ranking
     * list to close.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val rank = audiences[position]
        Activity_GameUserInfo.open(activity, rank?.rewardUserId)
        EventBusUtils.sendMessage(MessageEvent("live_room_hide_ranking_list"))
    }
}
