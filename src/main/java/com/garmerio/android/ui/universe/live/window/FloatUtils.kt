/*
 * Shows a draggable, app-level floating window for a live room, pinned to the right edge. For
 * video rooms, a texture view plays the room's RTMP stream. For audio rooms, a PLMediaPlayer
 * without a view plays the stream under an animated cover image. Both entry points first dismiss
 * any float tagged "liveRoom" or "audioRoom", so a new call replaces whichever float is showing.
 * Playback is torn down from the EasyFloat dismiss callback. Tapping the float opens the full room
 * screen through Go2Utils, and context must be non-null because it is unwrapped with !!.
 */
package com.garmerio.android.ui.universe.live.window

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import com.makeramen.roundedimageview.RoundedImageView
import com.pili.pldroid.player.PLMediaPlayer
import com.pili.pldroid.player.PLOnPreparedListener
import com.pili.pldroid.player.widget.PLVideoTextureView
import com.garmerio.android.R
import com.garmerio.android.common.util.Go2Utils
import com.garmerio.android.entity.live.Entity_Room_Info
import com.garmerio.android.ui.universe.live.LiveRoomActivity
import com.garmerio.android.ui.universe.live.LiveVoiceRoomActivity
import com.garmerio.android.utils.glide.GlideUtil

object FloatUtils {


    /*---------------------------------视频浮窗------------------------------------------------------*/
    fun showFloatVideo(context: Activity?,room: Entity_Room_Info) {
        // Clearing both tags before showing keeps each tag to a single window, and an audio float
        // is replaced by a video one.
        EasyFloat.dismissAppFloat("liveRoom")
        EasyFloat.dismissAppFloat("audioRoom")
        // Declared outside the layout callback so that the dismiss callback below can stop the
        // same view. It stays null until the layout is inflated.
        var videoView: PLVideoTextureView? = null
        EasyFloat.with(context!!).setLayout(R.layout.window_float_video)
            { view ->
                videoView = view.findViewById(R.id.video_view)
                videoView?.setDisplayAspectRatio(2)
                val imgClose: ImageView = view.findViewById(R.id.img_close_float_view)
                val cover: LinearLayout = view.findViewById(R.id.float_cover)
                val refresh: LinearLayout = view.findViewById(R.id.refresh_layout)
                // Closing pauses and dismisses the float, and stopPlayback then runs in the
                // dismiss callback.
                imgClose.setOnClickListener {
                    videoView?.pause()
                    EasyFloat.dismissAppFloat("liveRoom")

                }
                videoView?.setVideoPath(room.liveRoom.liveUrlRtmp)
                // Any playback error shows the refresh overlay so the user can retry.
                videoView?.setOnErrorListener {
                    refresh.visibility = View.VISIBLE
                    false
                }
                // Playback starts only after the stream is prepared, which also hides any retry
                // overlay left from an earlier error.
                videoView?.setOnPreparedListener {
                    refresh.visibility = View.GONE
                    videoView?.start()
                }
                // Launches the room screen from the application context, with the room id passed
                // as a string under "room_Id".
                cover.setOnClickListener {
                    var bundle = Bundle()
                    bundle.putString("room_Id", room.liveRoom.id.toString())
                    Go2Utils.go(
                        context.applicationContext,
                        LiveRoomActivity::class.java,
                        bundle
                    )
                }
                // The retry calls start() on the existing path without setting it again.
                refresh.setOnClickListener {
                    videoView?.start()
                    refresh.visibility = View.GONE
                }
            }.setShowPattern(ShowPattern.FOREGROUND)
            .setSidePattern(SidePattern.DEFAULT)
            .setAppFloatAnimator(null)
            .setTag("liveRoom")
            .setDragEnable(true)
            .hasEditText(false)
            .setGravity(Gravity.CENTER_VERTICAL or Gravity.RIGHT)
            .registerCallbacks(object : OnFloatCallbacks {
                override fun createdResult(
                    isCreated: Boolean,
                    msg: String?,
                    view: View?
                ) {
                }

                override fun show(view: View) {}
                override fun hide(view: View) {}
                // This is the video player's only teardown. It runs whether the float closes
                // through its own button or through a later show call.
                override fun dismiss() {
                    videoView?.stopPlayback()
                }

                override fun touchEvent(
                    view: View,
                    event: MotionEvent
                ) {
                }

                override fun drag(view: View, event: MotionEvent) {}
                override fun dragEnd(view: View) {}
            }).show()
    }


    /*------------------------------音频浮窗---------------------------------------------------------------*/
    fun showFloatAudio(context: Activity?,room: Entity_Room_Info) {
        EasyFloat.dismissAppFloat("liveRoom")
        EasyFloat.dismissAppFloat("audioRoom")
        // The player is created and begins preparing before the float window is requested, so
        // audio can start while the window is still being built.
        var player: PLMediaPlayer? = null
        player = PLMediaPlayer(context)
        // Starts playback as soon as the asynchronous preparation finishes.
        player.setOnPreparedListener(PLOnPreparedListener {
            player.start()
        })
        // Exceptions from setDataSource or prepareAsync are caught and ignored, and the float is
        // still shown.
        try {
            player.setDataSource(room.liveRoom?.liveUrlRtmp)
            player.prepareAsync()
        } catch (e: java.lang.Exception) {
        }
        EasyFloat.with(context!!).setLayout(R.layout.window_float_audio)
            { view ->
                val imageView = view.findViewById<RoundedImageView>(R.id.image_view)
                val imageViewClose = view.findViewById<ImageView>(R.id.img_close_float_view)
                val url = room.liveRoom.liveImgUrl
                GlideUtil.setImgByUrl(
                    imageView,
                    url
                )
                // Loads the animation resource and runs it on the cover image.
                val glideSize: Animation = AnimationUtils.loadAnimation(
                    context,
                    R.anim.anim_mini_chat_room
                )
                imageView.startAnimation(glideSize)
                imageViewClose.setOnClickListener {
                    EasyFloat.dismissAppFloat("audioRoom")
                }
                // Passes the room object as a Serializable as well as its id string, whereas the
                // video float passes only the id.
                imageView.setOnClickListener {
                    val bundle: Bundle = Bundle()
                    bundle.putSerializable("room", room.liveRoom)
                    bundle.putString("room_Id", room.liveRoom.id.toString())
                    Go2Utils.go(
                        context.applicationContext,
                        LiveVoiceRoomActivity::class.java,
                        bundle
                    )
                }
            }.setShowPattern(ShowPattern.FOREGROUND)
            .setSidePattern(SidePattern.DEFAULT)
            .setAppFloatAnimator(null)
            .setTag("audioRoom")
            .setDragEnable(true)
            .hasEditText(false)
            .setGravity(Gravity.CENTER_VERTICAL or Gravity.RIGHT)
            .registerCallbacks(object : OnFloatCallbacks {
                override fun createdResult(
                    isCreated: Boolean,
                    msg: String?,
                    view: View?
                ) {
                    // If EasyFloat could not create the window, the player that is already
                    // preparing or playing is stopped and released here.
                    if (!isCreated) {
                        player?.stop()
                        player?.release()
                    }
                }

                override fun show(view: View) {}
                override fun hide(view: View) {}
                // Each show builds a new player, so releasing this one on dismiss ends its use for
                // good.
                override fun dismiss() {
                    player?.stop()
                    player?.release()
                }

                override fun touchEvent(
                    view: View,
                    event: MotionEvent
                ) {
                }

                override fun drag(view: View, event: MotionEvent) {}
                override fun dragEnd(view: View) {}
            }).show()
    }
}
