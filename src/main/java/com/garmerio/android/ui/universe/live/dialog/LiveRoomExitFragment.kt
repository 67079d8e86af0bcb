/*
 * Bottom sheet for leaving a live room. The anchor's action reads as ending the live, while a
 * viewer also gets an option to shrink the room to a mini view. It must be created through
 * newInstance, because onCreate reads isAnchor from the arguments bundle and throws without it.
 * After layout, onStart makes the sheet non-hideable, transparent and undimmed. Each button
 * dismisses the sheet, and the action button also finishes the host activity.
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

class LiveRoomExitFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private var activity: Activity? = null
    private var isAnchor = false
    private var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isAnchor = arguments!!.getBoolean("isAnchor")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The attaching context must be an Activity, or this cast throws.
        activity = context as Activity
    }

    override fun onStart() {
        super.onStart()
        val view = requireView()
        // Posted so it runs after layout. The view's parent is the sheet container inside a
        // CoordinatorLayout, and the container's behavior is the BottomSheetBehavior.
        view.post {
            val parent = view.parent as View
            val layoutParams = parent.layoutParams
            val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior
            mBottomSheetBehavior = behavior as BottomSheetBehavior<FrameLayout>
            // Dragging cannot hide the sheet; it closes through dismiss().
            mBottomSheetBehavior?.isHideable = false
            parent.setBackgroundColor(Color.TRANSPARENT)

            // 不设置背景变暗
            val layoutParams2 = dialog?.window?.attributes
            layoutParams2?.dimAmount = 0F
            dialog?.window?.attributes = layoutParams2
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_exit_live, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tv_action).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_mini).setOnClickListener(this)

        // Only viewers get the mini option and its divider made visible.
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
                activity?.finish()
            }
            com.garmerio.android.im.R.id.tv_cancel -> {
                dismiss()
            }
            // mini() runs only when the host is a LiveVoiceRoomActivity; otherwise the tap just
            // dismisses.
            R.id.tv_mini -> {
                (activity as? LiveVoiceRoomActivity)?.mini()
                dismiss()
            }
        }
    }

    companion object {
        fun newInstance(isAnchor: Boolean) = LiveRoomExitFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isAnchor", isAnchor)
            }
        }
    }
}
