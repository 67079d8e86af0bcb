/*
 * Wraps a MaterialDialog built from a custom tip layout with two buttons, open and not open. The
 * constructor builds the dialog and wires both buttons to this object. show displays it, and each
 * button dismisses the dialog before calling the matching callback of the listener passed to
 * setOnClickListener, if one was set.
 */
package com.garmerio.android.ui.universe.live.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.garmerio.android.R

class OpenFloatWindowDialog(activity: Activity) : View.OnClickListener {

    lateinit var dialog: MaterialDialog
    private var onClickListener: OnClickListener? = null

    init {
        dialog = MaterialDialog(activity)
        dialog.customView(R.layout.dialog_open_float_window_tip)

        val tvOpen: TextView = dialog.view.findViewById(R.id.tv_open)
        val tvNotOpen: TextView = dialog.view.findViewById(R.id.tv_not_open)
        tvOpen.setOnClickListener(this)
        tvNotOpen.setOnClickListener(this)
    }


    fun show() {
        dialog.show()
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * A tap still closes the dialog when no listener was set, because the listener is optional.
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
