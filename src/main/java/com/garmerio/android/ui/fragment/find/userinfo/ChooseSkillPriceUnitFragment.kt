// The bottom sheet where a seller picks the price unit of a skill (Activity_EditGodAuth, "et_Unit").
package com.garmerio.android.ui.fragment.find.userinfo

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
import com.garmerio.android.im.event.MessageEvent
import com.garmerio.android.im.utils.EventBusUtils

/**
 * Uses the five-option sheet of PriceOptionChooseFragment with the units as labels. The chosen
 * unit is posted as MessageEvent("set_skill_price_unit", unit); the price is shown as price + unit,
 * e.g. "30元/局".
 */
class ChooseSkillPriceUnitFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Index i labels the view ids[i] in onViewCreated, so this array needs an entry for each of
     * the five option views, in the same order.
     */
    private val units = arrayOf("元/局", "元/小时", "元/半小时", "元/次", "元/天")
    private var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    companion object {
        fun newInstance(): ChooseSkillPriceUnitFragment {
            return ChooseSkillPriceUnitFragment()
        }
    }

    override fun onStart() {
        super.onStart()
        val view = requireView()
        // Deferred with post so the parent of the fragment's view exists and has its
        // CoordinatorLayout params, which carry the sheet's BottomSheetBehavior.
        view.post {
            val params = (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
            mBottomSheetBehavior = params.behavior as BottomSheetBehavior<FrameLayout>
            // With hiding off, dragging the sheet down does not hide it.
            mBottomSheetBehavior?.isHideable = false
            // 背景透明
            (view.parent as View).setBackgroundColor(0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_price_option_choose, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These five views come from the layout inflated in onCreateView, and each gets one unit
        // as its text.
        val ids = intArrayOf(R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5)
        for (i in ids.indices) {
            val option = view.findViewById<TextView>(ids[i])
            option.text = units[i]
            option.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        // The tapped view's text is the unit set in onViewCreated, because only those TextViews
        // have this listener. Receivers look for the "set_skill_price_unit" event.
        EventBusUtils.sendMessage(MessageEvent("set_skill_price_unit", (v as TextView).text.toString()))
        // The sheet closes after each pick, so a second tap on the same sheet cannot post again.
        dismiss()
    }
}
