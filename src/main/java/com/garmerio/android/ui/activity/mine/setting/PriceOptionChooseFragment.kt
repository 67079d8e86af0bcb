/*
 * Bottom sheet with five tappable options. Tapping one sends that option's text to the host
 * activity through ChooseCallback and closes the sheet. newInstance stores isAnchor in the
 * arguments, and onCreate reads it back. onAttach keeps the host as the callback only when the
 * host implements ChooseCallback; otherwise a tap just dismisses the sheet. onStart defers setup
 * of the sheet container until after it is laid out.
 */
package com.garmerio.android.ui.activity.mine.setting

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ruffian.library.widget.RTextView
import com.garmerio.android.R

class PriceOptionChooseFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private var isAnchor: Boolean = false
    private var chooseCallback: ChooseCallback? = null
    private var activity: Activity? = null

    companion object {
        /**
         * Create the fragment through this method, since onCreate expects the "isAnchor" argument
         * to be present.
         */
        fun newInstance(isAnchor: Boolean): PriceOptionChooseFragment {
            val fragment = PriceOptionChooseFragment()
            val bundle = Bundle()
            bundle.putBoolean("isAnchor", isAnchor)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment was created without arguments.
        isAnchor = arguments!!.getBoolean("isAnchor")
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws when the fragment is attached to a context that isn't an Activity.
        activity = context as Activity
        if (activity is ChooseCallback) {
            chooseCallback = activity as ChooseCallback
        }
    }

    private var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    override fun onStart() {
        super.onStart()
        val view: View = view!!
        // The work is posted so it runs after the dialog has placed the view inside its container,
        // when the parent's CoordinatorLayout params and behavior can be read.
        view.post {
            val params = (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior

            mBottomSheetBehavior = behavior as BottomSheetBehavior<FrameLayout>
            if (mBottomSheetBehavior != null) {
                // With hideable off, dragging the sheet down can't hide it completely.
                mBottomSheetBehavior!!.isHideable = false //设置不可隐藏
            }

            // 背景透明
            (view.parent as View).setBackgroundColor(0);

            var attributes: WindowManager.LayoutParams? = dialog?.window?.attributes
            dialog?.window?.attributes = attributes;
        }

    }

    interface ChooseCallback {
        fun choose(value: String)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_price_option_choose, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each of the five options uses this fragment as its click listener, so onClick tells them
        // apart only by their text.
        view!!.findViewById<RTextView>(R.id.tv1).setOnClickListener(this)
        view!!.findViewById<RTextView>(R.id.tv2).setOnClickListener(this)
        view!!.findViewById<RTextView>(R.id.tv3).setOnClickListener(this)
        view!!.findViewById<RTextView>(R.id.tv4).setOnClickListener(this)
        view!!.findViewById<RTextView>(R.id.tv5).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The tapped view is cast to TextView and its displayed text is passed on. With no
        // callback, the sheet is still dismissed.
        chooseCallback?.choose((v as TextView).text.toString())
        dismiss()
    }
}
