/*
 * Shows a bottom-sheet menu for leaving a voice room, with action, cancel, minimize and share
 * entries. newInstance stores isAnchor, onCreate reads it, and onViewCreated uses it to change the
 * action label for the anchor or to reveal the minimize entry for everyone else. onAttach keeps
 * the host activity. onClick uses it to finish the screen, or, when the host is a
 * LiveVoiceRoomActivity, to call mini() or showShare().
 */
package com.garmerio.android.ui.universe.live.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garmerio.android.R
import com.garmerio.android.ui.universe.live.LiveVoiceRoomActivity

class LiveRoomVoiceExitFragment : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Set in onAttach and used by onClick to act on the host screen.
     */
    private var activity: Activity? = null
    private var isAnchor: Boolean = false
    private var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout?>? = null

    companion object {
        /**
         * 创建LiveRoomVoiceExitFragment，必须由此方法创建
         *
         * @param isAnchor 是否主播
         */
        fun newInstance(isAnchor: Boolean): LiveRoomVoiceExitFragment {
            val fragment = LiveRoomVoiceExitFragment()
            val arguments = Bundle()
            arguments.putBoolean("isAnchor", isAnchor)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate, so it is ready before onViewCreated sets up the labels.
        isAnchor = arguments!!.getBoolean("isAnchor")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }

    override fun onStart() {
        super.onStart()
        val view = requireView()
        // Posted so the sheet container and its behavior exist. Unlike the ranking sheet, this one
        // only turns off hiding and leaves the state and peek height unchanged.
        view.post {
            val parent = view.parent as View
            val params = parent.layoutParams
            val behavior = (params as CoordinatorLayout.LayoutParams).behavior
            mBottomSheetBehavior = behavior as BottomSheetBehavior<FrameLayout?>
            mBottomSheetBehavior!!.isHideable = false
            parent.setBackgroundColor(Color.TRANSPARENT)
            val wl = dialog?.window?.attributes
            wl?.dimAmount = 0f
            dialog?.window?.attributes = wl
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_exit_chat_room, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_action).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_mini).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_share).setOnClickListener(this)

        // The anchor gets a different action label. Other users get the minimize entry and its
        // divider made visible.
        if (isAnchor) {
            requireView().findViewById<TextView>(R.id.tv_action).text = "结束直播"
        } else {
            requireView().findViewById<TextView>(R.id.tv_mini).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.line).visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_action -> {
                dismiss()
                // Finishing the host activity after dismissing closes the room screen itself.
                activity?.finish()
            }
            com.garmerio.android.im.R.id.tv_cancel -> {
                // Only closes the sheet.
                dismiss()
            }
            R.id.tv_mini -> {
                // mini() is called only when the host is a LiveVoiceRoomActivity; any other host
                // just sees the sheet close.
                if (activity is LiveVoiceRoomActivity) {
                    (activity as LiveVoiceRoomActivity).mini()
                }
                dismiss()
            }
            R.id.tv_share -> {
                dismiss()
                // The sheet is dismissed before the host is asked to show the share UI.
                if (activity is LiveVoiceRoomActivity) {
                    (activity as LiveVoiceRoomActivity).showShare()
                }
            }

        }
    }
}
