/*
 * Shows a MaterialDialog inflated from the dialog_clear_cache layout and routes taps on its two
 * text views through this class's own onClick. Either tap dismisses the dialog and then calls
 * open() or notOpen() on the listener, if one was set. The listener is read at click time, so it
 * can be set before or after show(); with none set, a tap only dismisses.
 */
package com.garmerio.android.ui.universe.live.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.garmerio.android.R

class ClearCacheDialog(activity: Activity) : View.OnClickListener {
    lateinit var dialog: MaterialDialog
    private var onClickListener: OnClickListener? = null


    init {
        dialog = MaterialDialog(activity)
        dialog.customView(viewRes = R.layout.dialog_clear_cache)
        val open = dialog.view.findViewById<TextView>(R.id.tv_open)
        val not_open = dialog.view.findViewById<TextView>(R.id.tv_not_open)

        open.setOnClickListener(this)
        not_open.setOnClickListener(this)
    }

    fun show() {
        dialog.show()
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * A null view or any id other than tv_open and tv_not_open matches no branch, and the dialog
     * stays open.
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


    /**
     * Each callback runs only after dismiss() has already been called.
     */
    interface OnClickListener {
        fun open()
        fun notOpen()
    }


}
