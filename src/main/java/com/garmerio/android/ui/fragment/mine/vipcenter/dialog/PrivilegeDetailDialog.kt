/*
 * Shows one Entity_Privilege in a full-width dialog. The caller builds it through newInstance with
 * a Bundle holding the privilege under the key "data". onViewCreated reads that privilege and
 * fills the name, condition, description and cover image. Tapping the close icon or the container
 * layout dismisses the dialog. A listener with open and notOpen callbacks can be stored through
 * setOnClickListener.
 */
package com.garmerio.android.ui.fragment.mine.vipcenter.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.garmerio.android.R
import com.garmerio.android.entity.live.Entity_Privilege
import com.garmerio.android.utils.glide.GlideUtil

class PrivilegeDetailDialog : DialogFragment(), View.OnClickListener {

    private var onClickListener: OnClickListener? = null

    interface OnClickListener {
        fun open()
        fun notOpen()
    }

    /**
     * Assigned in onViewCreated from the arguments, so reading it before the view exists throws
     * because it is lateinit.
     */
    private lateinit var privilege: Entity_Privilege
    companion object {

        /**
         * The bundle must hold a Serializable Entity_Privilege under "data". Without it, the cast
         * in onViewCreated throws, and null arguments fail on the !!.
         */
        fun newInstance(bundle: Bundle): PrivilegeDetailDialog {
            val fragment = PrivilegeDetailDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the RedPacketDialog theme applies to it.
        setStyle(STYLE_NORMAL, R.style.RedPacketDialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_privilege_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments!!
        privilege = bundle.getSerializable("data") as Entity_Privilege

        requireView().findViewById<ImageView>(R.id.img_close).setOnClickListener(this)
        // The container gets its own handler, so a tap anywhere on that layout closes the dialog,
        // not only a tap on the close icon.
        requireView().findViewById<RelativeLayout>(R.id.container).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                dismiss()
            }
        })


        requireView().findViewById<TextView>(R.id.tv_name).run {
            text = privilege.name
        }

        requireView().findViewById<TextView>(R.id.tv_condition).run {
            text = privilege.condition
        }


        requireView().findViewById<TextView>(R.id.tv_breif).run {
            text = privilege.describe
        }
        requireView().findViewById<ImageView>(R.id.img_cover).run {
            // Loads the colour image URL of the privilege into the cover view through GlideUtil.
            GlideUtil.setImgByUrl(this, privilege.imgUrlColor)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog exists by onActivityCreated. The safe calls skip the sizing if it does not.
        val window = dialog?.window
        val windowsParams = window?.attributes
        //设置对话框大小
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setWindowAnimations(R.style.LiveRoomInfoDialog)
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }


    /**
     * Only img_close is matched here. Clicks from any other view passed in do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close -> dismiss()
        }
    }
}
