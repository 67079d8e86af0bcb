// The recharge page (FragmentRecharge) as a bottom sheet, opened from gift panels when the balance is too low.
package com.garmerio.android.ui.universe.pay

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * type is "money", "integral" or "coin"; fromBottom picks FragmentRecharge's sheet layout
 * (fragment_recharge_pop). The page does the recharge itself.
 */
class RechargeFragment : BottomSheetDialogFragment() {

    /**
     * The ID of the container that hosts FragmentRecharge. It is generated per instance and saved
     * in onSaveInstanceState, so a re-created sheet gives its container the same ID the restored
     * child fragment was placed in.
     */
    private var containerId = View.generateViewId()

    companion object {
        fun newInstance(type: String, fromBottom: Boolean = true): RechargeFragment {
            val fragment = RechargeFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putBoolean("fromBottom", fromBottom)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Takes the saved ID before super.onCreate and before any view is built, so onCreateView
        // reuses it. On a first creation the freshly generated ID is kept.
        containerId = savedInstanceState?.getInt("containerId", containerId) ?: containerId
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("containerId", containerId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The container is built in code: white, full width and wrapping its content. The sheet is
        // therefore as tall as the recharge page inside it.
        val root = FrameLayout(inflater.context)
        root.id = containerId
        root.setBackgroundColor(Color.WHITE)
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a re-creation the child fragment manager restores the page itself.
        if (savedInstanceState == null) {
            // A missing type falls back to "money", and a missing fromBottom falls back to true.
            val args = requireArguments()
            childFragmentManager.beginTransaction()
                .replace(containerId, FragmentRecharge.newInstance(args.getString("type") ?: "money", args.getBoolean("fromBottom", true)))
                .commit()
        }
    }

    override fun onStart() {
        super.onStart()
        val view = requireView()
        // Posted so it runs once the view sits in the sheet, whose container is its parent.
        // Expanded with skipCollapsed, the sheet opens fully and hides when dragged down rather
        // than stopping at a collapsed height.
        view.post {
            val parent = view.parent as View
            val behavior = BottomSheetBehavior.from(parent)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
    }
}
