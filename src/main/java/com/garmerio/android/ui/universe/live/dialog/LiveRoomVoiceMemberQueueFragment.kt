/*
 * Shows a bottom-sheet dialog that lists a voice room's mic queue and lets the current user join,
 * leave or act on it. newInstance packs the room, seat index, mic id and manager flag into
 * arguments; onCreateView reads them and decides whether the user is the anchor (room owner or
 * manager). Anchors see the full queue and tap a row's child view to place that member on a seat
 * through upStream. Other viewers get one button whose state cycles between applying, cancelling
 * the queue and leaving the mic. The audiences list backing the adapter, the status flag, micId
 * and an activity-scoped VoiceRoomViewModel hold the shared state, and fetchMember refreshes it
 * from the server.
 */
package com.garmerio.android.ui.universe.live.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.makeramen.roundedimageview.RoundedImageView
import com.ruffian.library.widget.RTextView
import com.garmerio.android.R
import com.garmerio.android.common.entity.Entity_UserCenter
import com.garmerio.android.common.util.ToastUtils
import com.garmerio.android.entity.live.Entity_Room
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

class LiveRoomVoiceMemberQueueFragment : BottomSheetDialogFragment(), OnItemClickListener,
    OnItemChildClickListener, View.OnClickListener {
    /**
     * Room id taken from entityRoom.id in onCreateView; every request built here is constructed
     * with it.
     */
    private var id: String = ""
    /**
     * Inflated in onViewCreated with the current user's avatar and nickname, then set as the
     * adapter's empty view whenever no queue is to be shown.
     */
    lateinit var emptyView: View
    private var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * The adapter holds the audiences list itself, so code mutates audiences and then calls
     * notifyDataSetChanged instead of handing over a new list.
     */
    private lateinit var liveRoomRankingAudienceAdapter: LiveRoomVoiceMemberQueueAdapter
    private var audiences: ArrayList<Entity_UserCenter> = arrayListOf()
    /**
     * 1 while the current user is on the mic, 0 otherwise; onClick checks it first, so a value of
     * 1 sends every button press to downStream.
     */
    private var status: Int = 0
    /**
     * Seat index from the arguments, -1 by default in newInstance; upStream copies it into the
     * request only when it is 0 or more.
     */
    private var position: Int = 0
    /**
     * Starts as the argument value and is replaced in fetchMember by the id of the current user's
     * own queue entry; cancel and remove requests send it as their micId.
     */
    private var micId: String? = null
    /**
     * True for the room owner or a manager; it picks the anchor UI in onViewCreated and makes the
     * ViewModel observers ignore changes.
     */
    private var isAnchor: Boolean = false
    private var entityRoom: Entity_Room? = null
    private var isManager: Boolean = false
    /**
     * Left empty, so tapping a row does nothing; only child views inside a row react, through
     * onItemChildClick.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    private lateinit var voiceRoomViewModel: VoiceRoomViewModel

    override fun onStart() {
        super.onStart()
        val view = this.requireView()
        // Make the sheet non-hideable, transparent and without background dimming
        view.post {
            val parent = view.parent as View
            val params = parent.layoutParams as CoordinatorLayout.LayoutParams
            mBottomSheetBehavior = params.behavior as BottomSheetBehavior<FrameLayout>
            // Dragging the sheet down therefore cannot hide it.
            mBottomSheetBehavior?.isHideable = false
            parent.setBackgroundColor(Color.TRANSPARENT)
            val windowParams: WindowManager.LayoutParams? = dialog?.window?.attributes
            // Zero dim leaves the room behind the sheet fully visible; the attributes are assigned
            // back so the window applies the change.
            windowParams?.dimAmount = 0.0f
            dialog?.window?.attributes = windowParams
        }
    }


    companion object {
        /**
         * The defaults mean no particular seat, an empty mic id and no manager rights; the room
         * must be non-null, because onCreateView force-unwraps it.
         */
        fun newInstance(
            entityRoom: Entity_Room?,
            position: Int = -1,
            micId: String = "",
            isManager: Boolean = false
        ): LiveRoomVoiceMemberQueueFragment {
            val args = Bundle()
            val fragment = LiveRoomVoiceMemberQueueFragment()
            args.putSerializable("room", entityRoom)
            args.putInt("position", position)
            args.putString("micId", micId)
            args.putBoolean("isManager", isManager)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View =
            inflater.inflate(R.layout.fragment_live_room_voice_member_queue, container, false)
        // The arguments must come from newInstance; the !! calls throw if the fragment was created
        // without them.
        this.entityRoom = arguments!!.getSerializable("room") as Entity_Room?
        this.position = arguments!!.getInt("position")
        this.micId = arguments!!.getString("micId")
        this.id = this.entityRoom!!.id.toString()
        this.isManager = arguments!!.getBoolean("isManager")
        // Example: room userId "42" and current uid "42" give true; a manager gets true whatever
        // the uids are.
        this.isAnchor = TextUtils.equals(
            this.entityRoom!!.userId,
            UserInstance.getInstance().uid
        ) || isManager
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here rather than at field declaration so that setAnchor receives the isAnchor
        // value read in onCreateView.
        liveRoomRankingAudienceAdapter =
            LiveRoomVoiceMemberQueueAdapter(R.layout.item_fragment_live_room_voice_member_queue,
                audiences)
        liveRoomRankingAudienceAdapter.setAnchor(isAnchor)
        liveRoomRankingAudienceAdapter.setOnItemClickListener(this)
        liveRoomRankingAudienceAdapter.setOnItemChildClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter =
            liveRoomRankingAudienceAdapter
        emptyView =
            LayoutInflater.from(context).inflate(R.layout.layout_empty_voice_member_queue, null)
        val userInfo = UserInstance.getInstance().readUserInfo()
        GlideUtil.setAvatar(
            emptyView.findViewById<RoundedImageView>(com.garmerio.android.im.R.id.img_avatar),
            userInfo.headPortrait
        )
        emptyView.findViewById<TextView>(com.garmerio.android.im.R.id.img_name).text =
            userInfo.nickName
        this.requireView().findViewById<RTextView>(R.id.tv_request_add).setOnClickListener(this)
        // Scoped to the activity, so the mic and queue flags and the cached queue members persist
        // across openings of this dialog.
        this.voiceRoomViewModel =
            ViewModelProvider(this.activity!!).get(VoiceRoomViewModel::class.java)
        // For viewers, a change in mic state re-runs setStatus so the title and button follow it.
        voiceRoomViewModel.observer(this, { aBoolean ->
            if (!isAnchor) {
                setStatus(aBoolean)
            }
        })
        // Only a true value is acted on, switching the button to its selected cancel state; false
        // leaves the UI as it is.
        voiceRoomViewModel.observerQueue(this, { aBoolean ->
            if (!isAnchor) {
                if (aBoolean) {
                    requireView().findViewById<RTextView>(R.id.tv_request_add).text = "取消排队"
                    requireView().findViewById<RTextView>(R.id.tv_request_add).isSelected = true
                    liveRoomRankingAudienceAdapter.removeEmptyView()
                }
            }
        })
        // Anchors never see the request button; a manager gets a management title, while the owner
        // gets a blank title and no divider line.
        if (this.isAnchor) {
            this.requireView().findViewById<RTextView>(R.id.tv_request_add).visibility = View.GONE
            if (isManager) {
                this.requireView().findViewById<RTextView>(R.id.tv_title).text = "上麦管理"
            } else {
                this.requireView().findViewById<View>(R.id.view_line).visibility = View.GONE
                this.requireView().findViewById<RTextView>(R.id.tv_title).text = ""
            }
        } else {
            // For viewers the mic state wins over the queue state; only a user who is not on the
            // mic but is queued gets the cancel button.
            val status = voiceRoomViewModel.getMicStatus()
            val queueStatus = voiceRoomViewModel.getMicQueue()
            setStatus(status)
            if (status) {
                setStatus(voiceRoomViewModel.getMicStatus())
            } else {
                if (queueStatus) {
                    this.requireView().findViewById<RTextView>(R.id.tv_request_add).text = "取消排队"
                    this.requireView().findViewById<RTextView>(R.id.tv_request_add).isSelected = true
                    voiceRoomViewModel.setQueueStatus(true)
                    // Cached members from the ViewModel fill the list right away, before the fetch
                    // below replaces them.
                    if (voiceRoomViewModel.getQueueMembers() != null) {
                        this.audiences.addAll(voiceRoomViewModel.getQueueMembers())
                    }
                    liveRoomRankingAudienceAdapter.notifyDataSetChanged()
                } else {
                    liveRoomRankingAudienceAdapter.setEmptyView(emptyView)
                    this.requireView().findViewById<RTextView>(R.id.tv_title).text = "上麦互动"
                    this.requireView().findViewById<RTextView>(R.id.tv_request_add).text = "申请上麦"
                    this.requireView().findViewById<RTextView>(R.id.tv_request_add).isSelected = false
                }
            }
        }
        // Runs for both roles; the result overwrites whatever audiences holds at this point.
        this.fetchMember()
    }

    /**
     * True marks the user as on the mic, shows the leave label and empties the list, because an
     * on-mic user sees no queue; false resets the labels without clearing the list.
     */
    private fun setStatus(it: Boolean) {
        if (it) {
            this.status = 1
            this.requireView().findViewById<RTextView>(R.id.tv_title).text = "正在连麦中"
            this.requireView().findViewById<RTextView>(R.id.tv_request_add).text = "我要下麦"
            this.requireView().findViewById<RTextView>(R.id.tv_request_add).isSelected = false
            this.liveRoomRankingAudienceAdapter.setEmptyView(this.emptyView)
            this.audiences.clear()
            liveRoomRankingAudienceAdapter.notifyDataSetChanged()
        } else {
            this.status = 0
            this.liveRoomRankingAudienceAdapter.setEmptyView(this.emptyView)
            this.requireView().findViewById<RTextView>(R.id.tv_title).text = "上麦互动"
            this.requireView().findViewById<RTextView>(R.id.tv_request_add).text = "申请上麦"
            this.requireView().findViewById<RTextView>(R.id.tv_request_add).isSelected = false
        }
    }

    /**
     * The button's isSelected state serves as the "queued" flag: status 1 leaves the mic, selected
     * cancels the queue entry, unselected applies to join.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_request_add -> {
                if (status == 1) {
                    // micId comes from the arguments or from fetchMember; the !! throws if both
                    // left it null.
                    downStream(micId!!)
                    return
                }
                if (this.requireView().findViewById<RTextView>(R.id.tv_request_add).isSelected) {
                    this.requireView().findViewById<RTextView>(R.id.tv_title).text = "上麦互动"
                    this.requireView().findViewById<RTextView>(R.id.tv_request_add).text = "申请上麦"
                    this.requireView().findViewById<RTextView>(R.id.tv_request_add).isSelected = false
                    // The UI and the ViewModel flag are reset before the cancel request is sent,
                    // and requestCancel does not act on its result.
                    this.audiences.clear()
                    this.liveRoomRankingAudienceAdapter.notifyDataSetChanged()
                    voiceRoomViewModel.setQueueStatus(false)
                    this.liveRoomRankingAudienceAdapter.setEmptyView(this.emptyView)
                    this.requestCancel(micId!!)
                } else {
                    // The button switches to its cancel state before the server answers; a failed
                    // requestAdd switches it back.
                    this.requireView().findViewById<RTextView>(R.id.tv_request_add).text = "取消排队"
                    this.requireView().findViewById<RTextView>(R.id.tv_request_add).isSelected = true
                    voiceRoomViewModel.setQueueStatus(true)
                    liveRoomRankingAudienceAdapter.removeEmptyView()
                    this.requestAdd()
                }
            }
        }
    }

    /**
     * On success the member list is fetched again, which finds the user's own entry and position;
     * on failure the queue flag and the button are reset, and the null view check covers a dialog
     * closed before the answer arrives.
     */
    private fun requestAdd() {
        val requestAddVoice = Request_AddVoice(this.id)
        OkGoUtil.getInstance()
            .sendRequest(String::class.java,
                requestAddVoice,
                object : OnNetResponseListener<String?> {
                    override fun onResponseSucess(
                        isSucess: Boolean,
                        code: Int,
                        msg: String?,
                        data: String?
                    ) {
                        fetchMember()
                    }

                    override fun onResponseFail(code: Int, msg: String?) {
                        voiceRoomViewModel.setQueueStatus(false)
                        val root = this@LiveRoomVoiceMemberQueueFragment.view ?: return
                        root.findViewById<RTextView>(R.id.tv_request_add).text = "申请上麦"
                        root.findViewById<RTextView>(R.id.tv_request_add).isSelected = false
                        liveRoomRankingAudienceAdapter.setEmptyView(emptyView)
                    }
                })
    }

    /**
     * The parameter is the mic id, while the request is built with the room id in the field
     * this.id.
     */
    private fun requestCancel(id: String) {
        val requestAddVoice = Request_CancelAddVoice(this.id)
        requestAddVoice.micId = id
        OkGoUtil.getInstance()
            .sendRequest(String::class.java,
                requestAddVoice,
                object : OnNetResponseListener<String?> {
                    override fun onResponseSucess(
                        isSucess: Boolean,
                        code: Int,
                        msg: String?,
                        data: String?
                    ) {

                    }

                    override fun onResponseFail(code: Int, msg: String?) {}
                })
    }


    /**
     * Called only from onItemChildClick; a successful reply closes the dialog, and an unsuccessful
     * one shows the server's message.
     */
    private fun upStream(micId: String, position: Int) {
        val requestAddVoice = Request_AddPositionVoice(this.id)
        requestAddVoice.micId = micId
        status = 1
        // With the default -1, micSequece is not set on the request.
        if (position >= 0) {
            requestAddVoice.micSequece = position
        }
        OkGoUtil.getInstance()
            .sendRequest(String::class.java,
                requestAddVoice,
                object : OnNetResponseListener<String?> {
                    override fun onResponseSucess(
                        isSucess: Boolean,
                        code: Int,
                        msg: String?,
                        data: String?
                    ) {
                        if (isSucess) {
                            dismiss()
                        } else {
                            ToastUtils.show(msg)
                        }
                    }

                    override fun onResponseFail(code: Int, msg: String?) {}
                })
    }

    /**
     * The UI, the list and the queue flag are reset before the remove request is sent, and the
     * reply is ignored.
     */
    private fun downStream(micId: String) {
        this.status = 0
        this.requireView().findViewById<RTextView>(R.id.tv_title).text = "上麦互动"
        this.requireView().findViewById<RTextView>(R.id.tv_request_add).text = "申请上麦"
        this.requireView().findViewById<RTextView>(R.id.tv_request_add).isSelected = false
        this.audiences.clear()
        this.liveRoomRankingAudienceAdapter.notifyDataSetChanged()
        voiceRoomViewModel.setQueueStatus(false)
        this.liveRoomRankingAudienceAdapter.setEmptyView(this.emptyView)
        val requestAddVoice = Request_RemoveVoice(this.id)
        requestAddVoice.micId = micId
        OkGoUtil.getInstance()
            .sendRequest(String::class.java,
                requestAddVoice,
                object : OnNetResponseListener<String?> {
                    override fun onResponseSucess(
                        isSucess: Boolean,
                        code: Int,
                        msg: String?,
                        data: String?
                    ) {
                    }

                    override fun onResponseFail(code: Int, msg: String?) {}
                })
    }

    /**
     * Clears audiences first, so every outcome starts from an empty list before it is refilled or
     * left empty.
     */
    private fun fetchMember() {
        val request_AllRoomMember = Request_VoiceMemberList(this.id)
        OkGoUtil.getInstance()
            .sendRequest(Array<Entity_UserCenter>::class.java,
                request_AllRoomMember,
                object : OnNetResponseListener<Array<Entity_UserCenter>> {
                    override fun onResponseSucess(
                        isSucess: Boolean,
                        code: Int,
                        msg: String?,
                        data: Array<Entity_UserCenter>?
                    ) {
                        audiences.clear()
                        if (isSucess && data != null) {
                            if (data.isNotEmpty()) {
                                val asList = data.asList()
                                // Anchors get the whole list, and it is cached in the ViewModel
                                // for later openings.
                                if (isAnchor) {
                                    this@LiveRoomVoiceMemberQueueFragment.audiences.addAll(asList)
                                    voiceRoomViewModel.setQueueMembers(audiences)
                                } else {
                                    // Viewers see the list only if their own uid is in it;
                                    // otherwise audiences stays empty.
                                    var ownId: String? = null
                                    // The loop does not break, so if several entries match the
                                    // uid, the last one's id is kept.
                                    for (entityUserCenter: Entity_UserCenter? in asList) {
                                        if (TextUtils.equals(
                                                entityUserCenter!!.userId,
                                                UserInstance.getInstance().uid
                                            )
                                        ) {
                                            ownId = entityUserCenter.id
                                        }
                                    }
                                    // The id must be non-empty and must not be the literal text
                                    // "null".
                                    if (!TextUtils.isEmpty(ownId) && !TextUtils.equals(
                                            ownId,
                                            "null"
                                        )
                                    ) {
                                        micId = ownId
                                        this@LiveRoomVoiceMemberQueueFragment.audiences.addAll(asList)
                                        voiceRoomViewModel.setQueueMembers(audiences)
                                        val uid = UserInstance.getInstance().uid
                                        // Example: the user at index 2 scrolls the list to row 2,
                                        // and the title shows position 3 because it is one-based.
                                        var position = 0
                                        for (i in this@LiveRoomVoiceMemberQueueFragment.audiences.indices) {
                                            val userCenter = audiences[i]
                                            if (TextUtils.equals(uid, userCenter.userId)) {
                                                position = i
                                                break
                                            }
                                        }
                                        // Returning here when the view is gone also skips the
                                        // notifyDataSetChanged at the end.
                                        val root = this@LiveRoomVoiceMemberQueueFragment.view ?: return
                                        root.findViewById<RecyclerView>(R.id.recyclerview)
                                            .smoothScrollToPosition(position)
                                        root.findViewById<RTextView>(R.id.tv_title).text =
                                            "您当前的位置(" + (position + 1) + ")"
                                        root.findViewById<RTextView>(R.id.tv_request_add).text =
                                            "取消排队"
                                        root.findViewById<RTextView>(R.id.tv_request_add).isSelected =
                                            true
                                    }
                                }
                            } else {
                                liveRoomRankingAudienceAdapter.setEmptyView(emptyView)
                            }
                        } else {
                            liveRoomRankingAudienceAdapter.setEmptyView(emptyView)
                        }
                        // Refreshes the adapter for all outcomes that reach this point, including
                        // an emptied list.
                        liveRoomRankingAudienceAdapter.notifyDataSetChanged()
                    }

                    // A failed fetch shows the empty view with an empty list.
                    override fun onResponseFail(code: Int, msg: String?) {
                        liveRoomRankingAudienceAdapter.setEmptyView(emptyView)
                        this@LiveRoomVoiceMemberQueueFragment.audiences.clear()
                        liveRoomRankingAudienceAdapter.notifyDataSetChanged()
                    }
                })
    }

    /**
     * The tapped entry's id becomes the micId of the seat request, and the seat index is the one
     * this dialog was opened with.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = this.liveRoomRankingAudienceAdapter.getItem(position)
        this.upStream(item!!.id, this.position)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this fragment from the activity-scoped ViewModel it subscribed to in
        // onViewCreated.
        voiceRoomViewModel.removeObserver(this)
    }
}
