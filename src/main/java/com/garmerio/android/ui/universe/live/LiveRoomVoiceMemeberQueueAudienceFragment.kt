/*
 * Shows a voice live room's queue of members waiting to go on the mic, for the room and type
 * passed in its arguments. For audience users, a single button joins or leaves the queue. The
 * screen changes first, then a network request is sent, and a failed request puts the old state
 * back. Each member-list fetch refills the shared list, shows the viewer's place in the queue and
 * stores the viewer's queue entry id for later cancels. The queued flag is shared with other
 * screens through an activity-scoped VoiceRoomViewModel, whose observers drive the empty view.
 * When the viewer is the room owner, the queue controls are hidden and tapping a row's child view
 * sends a request to move that member onto a mic position.
 */
package com.garmerio.android.ui.universe.live

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ruffian.library.widget.RTextView
import com.garmerio.android.R
import com.garmerio.android.common.entity.Entity_UserCenter
import com.garmerio.android.entity.live.Entity_Room
import com.garmerio.android.entity.live.Entity_RoomRankList
import com.garmerio.android.ui.universe.live.adapter.LiveRoomVoiceMemberQueueAdapter
import com.garmerio.android.ui.universe.live.viewmodel.VoiceRoomViewModel
import com.garmerio.android.utils.UserInstance
import com.garmerio.android.utils.glide.GlideUtil
import com.garmerio.android.utils.net.OkGoUtil
import com.garmerio.android.utils.net.request.live.Request_AddPositionVoice
import com.garmerio.android.utils.net.request.live.Request_AddVoice
import com.garmerio.android.utils.net.request.live.Request_CancelAddVoice
import com.garmerio.android.utils.net.request.live.Request_RemoveVoice
import com.garmerio.android.utils.net.request.live.Request_VoiceMemberList
import com.garmerio.android.utils.net.response.OnNetResponseListener

/**
 * 语音直播间上麦排队列表
 */
class LiveRoomVoiceMemeberQueueAudienceFragment: Fragment(), OnItemClickListener, View.OnClickListener , OnItemChildClickListener{
    /**
     * Set in onCreate from the "room" argument and not null after that.
     */
    private var entityRoom: Entity_Room? = null
    /**
     * Room id as text, passed to the constructor of every request this fragment sends.
     */
    private var id_2 = ""
    private lateinit var liveRoomRankingAudienceAdapter: LiveRoomVoiceMemberQueueAdapter
    /**
     * True when the room's userId equals the signed-in uid; it hides the queue controls and makes
     * both view-model observers return early.
     */
    private var isAnchor: Boolean = false

    /**
     * Shows the signed-in user's avatar and nickname; it is attached whenever the viewer is not
     * queued or the fetched list is empty.
     */
    lateinit var emptyView: View

    private var rankData: Entity_RoomRankList? = null

    /**
     * The "type" argument from newInstance; upStream sends it as the mic sequence only when it is
     * above zero.
     */
    private var position: Int = 0
    /**
     * The adapter holds this same list instance, so clearing or refilling it followed by
     * notifyDataSetChanged updates the rows.
     */
    private var audiences = arrayListOf<Entity_UserCenter>()
    private lateinit var voiceRoomViewModel: VoiceRoomViewModel

    /**
     * Id of the viewer's own entry in the last fetched list, sent with the cancel request; it
     * stays empty until a fetch finds the viewer.
     */
    private var micId = ""
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the arguments that newInstance puts in; without a "room" entry this throws.
        entityRoom = arguments!!.getSerializable("room") as Entity_Room
        id_2 = entityRoom!!.id.toString()
        position = arguments!!.getInt("type")
        isAnchor = TextUtils.equals(entityRoom!!.userId, UserInstance.getInstance().uid)


    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_live_room_voice_queue_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built on the audiences list itself, not a copy, so later changes to audiences show up in
        // the rows.
        liveRoomRankingAudienceAdapter =
            LiveRoomVoiceMemberQueueAdapter(R.layout.item_fragment_live_room_voice_member_queue,
                audiences
            )
        liveRoomRankingAudienceAdapter.setAnchor(isAnchor)
        liveRoomRankingAudienceAdapter.setOnItemChildClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter =
            liveRoomRankingAudienceAdapter

        // Inflated once here and reused by every setEmptyView call below.
        emptyView = LayoutInflater.from(context)
            .inflate(R.layout.layout_empty_voice_member_queue, null)

        val userInfo = UserInstance.getInstance().readUserInfo()
        val imgAvatar = emptyView.findViewById<ImageView>(R.id.img_avatar)
        val nickName = emptyView.findViewById<TextView>(R.id.tv_user_name)
        if (isAnchor) {
            requireView().findViewById<RTextView>(R.id.tv_title).visibility = View.GONE
            requireView().findViewById<RTextView>(R.id.tv_request_add).visibility = View.GONE
        }

        // Requires stored user info; the empty view always shows the signed-in user.
        GlideUtil.setImgByUrl(imgAvatar, userInfo!!.headPortrait)
        nickName.text = userInfo!!.nickName
        liveRoomRankingAudienceAdapter.setOnItemClickListener(this)
        requireView().findViewById<RTextView>(R.id.tv_request_add).setOnClickListener(this)
        // The first fetch runs before the view-model observers are registered.
        fetchMember()

        // Scoped to the activity, so other fragments of the same activity read and set the same
        // queue status.
        voiceRoomViewModel = ViewModelProvider(activity!!).get(VoiceRoomViewModel::class.java)
        // A true value moves a non-owner to the on-mic labels and clears the list. The button's
        // selection is also cleared, so onClick treats the viewer as not queued.
        voiceRoomViewModel.observer(this, Observer {
            if (isAnchor) {
                return@Observer
            }

            if (it) {
                requireView().findViewById<RTextView>(R.id.tv_title).text = "正在连麦中"
                requireView().findViewById<RTextView>(R.id.tv_request_add).text = "我要下麦"
                requireView().findViewById<RTextView>(R.id.tv_request_add).isSelected = false
                audiences.clear()
                liveRoomRankingAudienceAdapter.notifyDataSetChanged()
            }
        })
        // True means queued, which hides the empty view; false shows it.
        voiceRoomViewModel.observerQueue(this, Observer {
            if (isAnchor) {
                return@Observer
            }
            if (it) {
                liveRoomRankingAudienceAdapter.setEmptyView(emptyView)
            } else {
                liveRoomRankingAudienceAdapter.removeEmptyView()
            }
        })

    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }


    /**
     * The button's selected state is the queued flag: selected sends a cancel, and unselected
     * sends a join.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_request_add -> {
                if (requireView().findViewById<RTextView>(R.id.tv_request_add).isSelected) {
                    // The screen and shared queue flag reset before the cancel request is sent,
                    // and a failed cancel restores the queued state.
                    requireView().findViewById<RTextView>(R.id.tv_title).text = "上麦互动"
                    requireView().findViewById<RTextView>(R.id.tv_request_add).text = "申请上麦"
                    requireView().findViewById<RTextView>(R.id.tv_request_add).isSelected = false
                    audiences.clear()
                    liveRoomRankingAudienceAdapter.notifyDataSetChanged()
                    voiceRoomViewModel.setQueueStatus(false)
                    liveRoomRankingAudienceAdapter.setEmptyView(emptyView)
                    // Uses the micId found by the last fetch, which is still empty if no fetch has
                    // found the viewer.
                    requestCancel(micId)
                } else {
                    // The screen switches to queued before the join request returns; requestAdd
                    // undoes it through showNotQueued on failure.
                    requireView().findViewById<RTextView>(R.id.tv_request_add).text = "取消排队"
                    requireView().findViewById<RTextView>(R.id.tv_request_add).isSelected = true
                    voiceRoomViewModel.setQueueStatus(true)
                    liveRoomRankingAudienceAdapter.removeEmptyView()
                    requestAdd()
                }

            }
        }
    }

    /**
     * The type flag means queued when true. The queued branch leaves the title alone, since
     * fetchMember writes the position there; the not-queued branch also clears the list.
     */
    private fun setStatus(type: Boolean) {
        if (isAnchor) {
            requireView().findViewById<RTextView>(R.id.tv_title).visibility = View.GONE
            requireView().findViewById<RTextView>(R.id.tv_request_add).visibility = View.GONE
        } else {
            requireView().findViewById<RTextView>(R.id.tv_title).visibility = View.VISIBLE
            requireView().findViewById<RTextView>(R.id.tv_request_add).visibility = View.VISIBLE
            if (type) {
                requireView().findViewById<RTextView>(R.id.tv_request_add).text = "取消排队"
                requireView().findViewById<RTextView>(R.id.tv_request_add).isSelected = true
            } else {
                requireView().findViewById<RTextView>(R.id.tv_title).text = "上麦互动"
                requireView().findViewById<RTextView>(R.id.tv_request_add).text = "申请上麦"
                requireView().findViewById<RTextView>(R.id.tv_request_add).isSelected = false
                audiences.clear()
                liveRoomRankingAudienceAdapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * Runs from network callbacks, so it returns early once the view is gone to avoid requireView
     * throwing.
     */
    private fun showNotQueued() {
        if (view == null) return
        setStatus(false)
        voiceRoomViewModel.setQueueStatus(false)
        liveRoomRankingAudienceAdapter.setEmptyView(emptyView)
    }

    /**
     * Used to undo a failed cancel; it also fetches the list again, because the cancel branch of
     * onClick cleared it.
     */
    private fun showQueued() {
        if (view == null) return
        setStatus(true)
        voiceRoomViewModel.setQueueStatus(true)
        liveRoomRankingAudienceAdapter.removeEmptyView()
        fetchMember()
    }

    /**
     * On success the list is fetched again, which fills in the viewer's position and micId.
     */
    private fun requestAdd() {
        val request = Request_AddVoice(id_2)
        OkGoUtil.getInstance().sendRequest(String::class.java,
            request,
            object : OnNetResponseListener<String> {
                override fun onResponseSucess(
                    isSucess: Boolean,
                    code: Int,
                    msg: String?,
                    data: String?
                ) {
                    // An unsuccessful response returns the screen to its not-queued state.
                    if (isSucess) {
                        fetchMember()
                    } else {
                        showNotQueued()
                    }
                }

                override fun onResponseFail(code: Int, msg: String?) {
                    showNotQueued()
                }

            })
    }

    /**
     * Only failures act here: a successful cancel keeps the not-queued state that onClick already
     * set.
     */
    private fun requestCancel(id: String) {
        val request = Request_CancelAddVoice(id_2)
        request.micId = id
        OkGoUtil.getInstance().sendRequest(String::class.java,
            request,
            object : OnNetResponseListener<String> {
                override fun onResponseSucess(
                    isSucess: Boolean,
                    code: Int,
                    msg: String?,
                    data: String?
                ) {
                    if (!isSucess) {
                        showQueued()
                    }
                }

                override fun onResponseFail(code: Int, msg: String?) {
                    showQueued()
                }

            })

    }

    private fun upStream(id: String, position: Int) {
        val request = Request_AddPositionVoice(id_2)
        request.micId = id
        // With a type of 0 the sequence field is left unset on the request.
        if (position > 0) {
            request.micSequece = position
        }
        OkGoUtil.getInstance().sendRequest(String::class.java,
            request,
            object : OnNetResponseListener<String> {
                override fun onResponseSucess(
                    isSucess: Boolean,
                    code: Int,
                    msg: String?,
                    data: String?
                ) {

                }

                override fun onResponseFail(code: Int, msg: String?) {

                }

            })
    }

    /**
     * Sends a removal for the given micId, and the response in both callbacks is ignored.
     */
    private fun downStream(id: String, position: Int) {
        val request = Request_RemoveVoice(id_2)
        request.micId = id
        OkGoUtil.getInstance().sendRequest(String::class.java,
            request,
            object : OnNetResponseListener<String> {
                override fun onResponseSucess(
                    isSucess: Boolean,
                    code: Int,
                    msg: String?,
                    data: String?
                ) {

                }

                override fun onResponseFail(code: Int, msg: String?) {

                }

            })
    }

    /**
     * Refills the queue from the server. A failed or empty result only attaches the empty view and
     * leaves audiences as it was.
     */
    private fun fetchMember() {
        val request = Request_VoiceMemberList(id_2)
        OkGoUtil.getInstance().sendRequest(Array<Entity_UserCenter>::class.java,
            request,
            object : OnNetResponseListener<Array<Entity_UserCenter>> {
                override fun onResponseSucess(
                    isSucess: Boolean,
                    code: Int,
                    msg: String?,
                    data: Array<Entity_UserCenter>?
                ) {
                    // The response can arrive after the view is destroyed; without this guard,
                    // requireView below would throw.
                    if (view == null) return
                    if (isSucess && data != null && data.isNotEmpty()) {
                        // The fetched entries replace whatever audiences already holds.
                        audiences.clear()
                        audiences.addAll(data.asList())
                        liveRoomRankingAudienceAdapter.notifyDataSetChanged()

                        // The position is the viewer's 1-based index in the list. For example,
                        // being second gives "您当前的位置(2)".
                        val index = audiences.indexOfFirst { TextUtils.equals(it.userId, UserInstance.getInstance().uid) }
                        // If the viewer is not in the list, the title and button keep their
                        // current text.
                        if (index >= 0) {
                            requireView().findViewById<RTextView>(R.id.tv_title).text = "您当前的位置(${index + 1})"
                            requireView().findViewById<RTextView>(R.id.tv_request_add).text = "取消排队"
                            requireView().findViewById<RTextView>(R.id.tv_request_add).isSelected = true
                        }
                        // If more than one entry matches the viewer, the last one sets micId; if
                        // none matches, micId keeps its old value.
                        audiences.forEach {
                            if (TextUtils.equals(it.userId , UserInstance.getInstance().uid)){
                                micId = it.id
                            }
                        }
                    } else {
                        liveRoomRankingAudienceAdapter.setEmptyView(emptyView)

                    }
                }

                // A transport failure is handled the same way as an empty list.
                override fun onResponseFail(code: Int, msg: String?) {
                    liveRoomRankingAudienceAdapter.setEmptyView(emptyView)
                }

            })
    }

    companion object {
        /**
         * Stores the room and type under the keys that onCreate reads back.
         */
        fun newInstance(entityRoom: Entity_Room, type: Int): LiveRoomVoiceMemeberQueueAudienceFragment {
            val fragment = LiveRoomVoiceMemeberQueueAudienceFragment()
            val bundle = Bundle()
            bundle.putSerializable("room", entityRoom)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row index is only used to look up the item. The item's id is sent as micId, along
        // with the fragment's own type field, not the row index.
        upStream(liveRoomRankingAudienceAdapter.getItem(position)!!.id, this.position)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the observers registered with this fragment as owner, since the view model
        // outlives it in the activity.
        voiceRoomViewModel.removeObserver(this)
    }
}
