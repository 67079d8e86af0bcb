/*
 * Shows a bottom sheet that lets the user call a fixed customer-service number or cancel. The
 * tv_action and tv_cancel buttons both go to onClick. The action button asks for the CALL_PHONE
 * permission, places the call once it is granted, and closes the sheet right away without waiting
 * for the answer. In onStart, after layout, the sheet is made non-hideable and its container
 * background is made transparent.
 */
package com.garmerio.android.ui.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PhoneUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garmerio.android.R

class CustomServerFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Set in onAttach. The cast throws ClassCastException if the host context is not an Activity.
     */
    private var attachedActivity: Activity? = null



    companion object {
        /**
         * The arguments are an empty Bundle, so the sheet needs no input to be built.
         */
        fun newInstance(): CustomServerFragment {
            val fragment = CustomServerFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedActivity = context as Activity
    }

    override fun onStart() {
        super.onStart()
        val view: View = requireView()
        // Posted so that the parent container and its CoordinatorLayout behavior exist before they
        // are cast and changed.
        view.post(Runnable {
            val parent = view.parent as View
            val params = parent.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior
            mBottomSheetBehavior = behavior as BottomSheetBehavior<FrameLayout>

            // With isHideable false, dragging the sheet down cannot hide it, so the buttons are
            // the way to close it.
            mBottomSheetBehavior?.isHideable = false
            //设置view背景，默认为白色，这里会露出圆角
            parent.setBackgroundColor(Color.TRANSPARENT)
            val attributes: WindowManager.LayoutParams? = getDialog()?.getWindow()?.getAttributes()
            getDialog()?.getWindow()?.setAttributes(attributes)
        })
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_custom_server, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_action).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)

    }


    /**
     * dismiss() runs right after call() starts the permission request, so the sheet is already
     * closed when the grant or denial arrives.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_action -> {
                call()
                dismiss()
            }
            com.garmerio.android.im.R.id.tv_cancel -> {
                dismiss()
            }
        }
    }

    private fun call() {
        // PhoneUtils.call places the call directly, which needs CALL_PHONE. The user is asked only
        // if the permission is not yet granted. The toast uses the application's context, since
        // the sheet is dismissed by the time the answer comes.
        val appContext = requireContext().applicationContext
        // The request is made with the permission's full string name, and the callback receives
        // the result.
        PermissionUtils.permission("android.permission.CALL_PHONE")
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    PhoneUtils.call("400-0000-000")
                }

                override fun onDenied() {
                    Toast.makeText(appContext, "已拒绝拨打电话权限", Toast.LENGTH_SHORT).show()
                }
            }).request()

    }


}
