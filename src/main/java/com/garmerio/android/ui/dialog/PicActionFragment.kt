// The bottom sheet shown on a long press on a post's picture, offering to save the picture to the gallery.
package com.garmerio.android.ui.dialog

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garmerio.android.R
import com.garmerio.android.common.util.ToastUtils

/**
 * 图片操作: 保存图片 / 取消. The picture is fetched through Glide (from its cache when it was just
 * shown) and written to the gallery as a JPEG.
 */
class PicActionFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Read back from the arguments in onCreate; when it is null or empty, savePicture shows a
     * toast and returns before any load starts.
     */
    private var imageUrl: String? = null
    /**
     * Set just before the Glide load, so that saveToGallery, which runs in the load callback after
     * the sheet is dismissed, still has a content resolver; if it is null there, the save reports
     * failure.
     */
    private var appContext: Context? = null
    /**
     * Assigned in the runnable posted from onStart and used only there, to stop the sheet from
     * being dragged away.
     */
    private var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    companion object {
        /**
         * The URL travels in the arguments bundle under "imageUrl", so it survives the fragment
         * being recreated; onCreate reads it back under the same key.
         */
        fun newInstance(imageUrl: String?): PicActionFragment {
            val fragment = PicActionFragment()
            val bundle = Bundle()
            bundle.putString("imageUrl", imageUrl)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageUrl = arguments?.getString("imageUrl")
    }

    override fun onStart() {
        super.onStart()
        val view = requireView()
        // Posted so the sheet's container is attached; its params then carry the behavior.
        view.post {
            // The sheet's container; its CoordinatorLayout params hold the BottomSheetBehavior.
            val parent = view.parent as View
            val params = parent.layoutParams as CoordinatorLayout.LayoutParams
            mBottomSheetBehavior = params.behavior as BottomSheetBehavior<FrameLayout>
            mBottomSheetBehavior?.isHideable = false
            // Color 0 is fully transparent, so only the inflated layout's own background shows.
            parent.setBackgroundColor(0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_pic_action, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_save).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener(this)
    }

    /**
     * Every click dismisses the sheet, and only tv_save starts a save first; the load it starts
     * goes on after the dismissal.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_save) {
            savePicture()
        }
        dismiss()
    }

    private fun savePicture() {
        val url = imageUrl
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("图片地址为空")
            return
        }
        // The application context outlives this sheet, which is dismissed before the load ends.
        val context = requireContext().applicationContext
        appContext = context
        // asBitmap gives a decoded Bitmap that compress can write; because the target is a
        // CustomTarget tied to the application context, the load does not depend on the sheet's
        // views.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    ToastUtils.show(if (saveToGallery(resource)) "已保存到相册" else "保存失败")
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    ToastUtils.show("保存失败")
                }

                // Nothing needs releasing, since the bitmap is used only inside onResourceReady.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Inserts the picture into MediaStore (Pictures/ on Android 10 and later) and writes it there.
     */
    private fun saveToGallery(bitmap: Bitmap): Boolean {
        val resolver = appContext?.contentResolver ?: return false
        val values = ContentValues()
        // The name comes from the current time in milliseconds, so saves made at different moments
        // get different names.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // RELATIVE_PATH exists only from Android 10; earlier versions insert the row without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        return try {
            // A null row from insert means nothing was created, and that is reported as a failure.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
            // use closes the stream even if compress throws; the result is compress's own success
            // flag, a null stream gives false, and quality 100 is the highest JPEG quality.
            resolver.openOutputStream(uri)?.use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            } ?: false
        } catch (e: Exception) {
            // Any exception from inserting, opening or writing makes the save count as failed.
            false
        }
    }
}
