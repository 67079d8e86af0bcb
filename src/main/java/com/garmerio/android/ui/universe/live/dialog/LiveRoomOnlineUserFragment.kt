// The bottom sheet with the online users of a live / voice room, hosting LiveRoomOnlineAudienceFragment.
package com.garmerio.android.ui.universe.live.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garmerio.android.im.event.MessageEvent
import com.garmerio.android.im.utils.EventBusUtils
import com.garmerio.android.ui.universe.live.LiveRoomOnlineAudienceFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 在线用户. The list page asks to close this sheet with "live_room_hide_online_list" when a user is
 * opened.
 */
class LiveRoomOnlineUserFragment : BottomSheetDialogFragment() {

    /**
     * The container id is generated at run time, so it is saved in the instance state and
     * restored. The restored child list fragment then finds a container with the same id.
     */
    private var containerId = View.generateViewId()

    companion object {
        fun newInstance(roomId: String): LiveRoomOnlineUserFragment {
            val fragment = LiveRoomOnlineUserFragment()
            val bundle = Bundle()
            bundle.putString("id", roomId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate so the id matches the container the child fragments were
        // saved with. On first creation, the freshly generated id is kept.
        containerId = savedInstanceState?.getInt("containerId", containerId) ?: containerId
        super.onCreate(savedInstanceState)
        // Registration lasts the whole fragment lifetime and is paired with unRegister in
        // onDestroy.
        EventBusUtils.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = inflater.context
        val metrics = context.resources.displayMetrics
        // Built in code rather than from a layout: a white column with a 48dp title above the list
        // container.
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)

        val title = TextView(context)
        title.text = "在线用户"
        title.setTextColor(Color.parseColor("#0C0C0C"))
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        title.typeface = Typeface.DEFAULT_BOLD
        title.gravity = Gravity.CENTER
        // Converts 48dp to whole pixels; for example, at density 3.0 this is 144 px.
        val titleHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, metrics).toInt()
        root.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight))

        // The list takes half of the screen height.
        val list = FrameLayout(context)
        list.id = containerId
        // Uses integer division, so a display 2341 px tall gives a 1170 px list.
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, metrics.heightPixels / 2))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds the list only on first creation. After a restore, the child fragment manager puts
        // the saved list fragment back, and replacing here would rebuild it and discard that
        // state.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(containerId, LiveRoomOnlineAudienceFragment.newInstance(requireArguments().getString("id") ?: ""))
                .commit()
        }
    }

    override fun onStart() {
        super.onStart()
        val view = requireView()
        view.post {
            val parent = view.parent as View
            val behavior = BottomSheetBehavior.from(parent)
            // Opens fully expanded instead of at the sheet's default peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // No dimming, like the ranking sheet.
            val wl = dialog?.window?.attributes
            wl?.dimAmount = 0f
            // The changed attributes take effect only once they are written back to the window.
            dialog?.window?.attributes = wl
        }
    }

    /**
     * Delivered on the main thread because dismissing the sheet touches the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: MessageEvent) {
        if (event.type == "live_room_hide_online_list") {
            // Allowing state loss lets an event that arrives after the state was saved still close
            // the sheet without an exception.
            dismissAllowingStateLoss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the id so onCreate can restore it after the fragment is recreated.
        outState.putInt("containerId", containerId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so the event bus no longer holds the destroyed fragment or delivers events
        // to it.
        EventBusUtils.unRegister(this)
    }
}
