/*
 * Builds the same two-button flow as the clear-cache dialog, but on the
 * dialog_open_float_window_tip layout. The constructor inflates the view and makes this object the
 * click handler for tv_open and tv_not_open. A tap dismisses the dialog and then reports the
 * choice to the listener stored by setOnClickListener. Taps with no listener set just close it.
 */
package com.garmerio.android.ui.universe.live.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.garmerio.android.R

class ExitLiveDialog(activity: Activity) : View.OnClickListener {
    lateinit var dialog: MaterialDialog
    private var onClickListener: OnClickListener? = null


    init {
        dialog = MaterialDialog(activity)
        dialog.customView(viewRes = R.layout.dialog_open_float_window_tip)
        val open = dialog.view.findViewById<TextView>(R.id.tv_open)
        val not_open = dialog.view.findViewById<TextView>(R.id.tv_not_open)

        open.setOnClickListener(this)
        not_open.setOnClickListener(this)
    }

    fun show() {
        dialog.show()
    }

    /**
     * A second call replaces the earlier listener; only one is kept.
     */
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * A null view or any unmatched id falls through without dismissing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_open -> {
                dialog.dismiss()
                onClickListener?.open()
            }
            R.id.tv_not_open -> {
                dialog.dismiss()
                onClickListener?.notOpen()
            }
        }
    }


    interface OnClickListener {
        fun open()
        fun notOpen()
    }


}
