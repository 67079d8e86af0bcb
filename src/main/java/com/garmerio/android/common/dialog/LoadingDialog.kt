/*
 * Builds a MaterialDialog around a custom loading layout and exposes show and dismiss, which pass
 * straight to it. A click listener can be stored through setOnClickListener.
 */
package com.garmerio.android.common.dialog

import android.app.Activity
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.wang.avi.AVLoadingIndicatorView
import com.garmerio.android.common.R

class LoadingDialog : View.OnClickListener {

    /**
     * Always assigned in the constructor, so it is set before show or dismiss can run.
     */
    lateinit var dialog: MaterialDialog
    private var onClickListener: OnClickListener? = null

    constructor(activity: Activity) {

        dialog = MaterialDialog(activity)
        dialog.customView(R.layout.layout_dialog_loading)
        // A tap outside the dialog does not close it, so dismiss has to be called.
        dialog.cancelOnTouchOutside(false)
        dialog.view.findViewById<AVLoadingIndicatorView>(R.id.avi)
    }

    fun show() {
        dialog.show()
    }

    fun dismiss(){
        dialog.dismiss()
    }

    interface OnClickListener {
        fun open()
        fun notOpen()
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }


    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }


    companion object {
        /**
         * Each call builds a new dialog rather than returning a shared one.
         */
        fun getInstance(activity: Activity): LoadingDialog {
            return LoadingDialog(activity)
        }
    }

}
