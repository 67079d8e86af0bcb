// PictureSelector's image engine, loading the picker's thumbnails, folders, previews and GIFs through Glide.
package com.garmerio.android.ui.popwindows.publish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * One shared engine; PictureSelector keeps no state in it.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Created lazily and shared by every caller of createGlideEngine.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Double-checked creation. The outer check skips the lock once the engine exists. The inner
     * check, made under the lock, stops two threads that both saw null from each creating an
     * engine.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * Preview of a plain image.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Plain load straight into the view. Glide sizes the request from the ImageView and
        // applies no options.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview that may be a long image: long images go to the tiling view, others to the plain
     * ImageView. The callback brackets the load with its loading indicator.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // Shows the loading indicator before the request starts. Both the success and the failure
        // callbacks below hide it.
        if (callback != null) {
            callback.onShowLoading();
        }
        // Loads a Bitmap instead of loading into a view, because the width and height must be
        // known first. Only then can showBitmap pick which view displays it.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // The indicator is hidden before the bitmap is shown.
                showBitmap(resource, imageView, longImageView);
            }

            @Override
            public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
                // On failure, neither view changes; only the indicator is hidden.
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            // Left empty because this target keeps no reference of its own to the bitmap.
            @Override
            public void onLoadCleared(@Nullable android.graphics.drawable.Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                          final SubsamplingScaleImageView longImageView) {
        // Same path as the callback version above, without the loading indicator.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                showBitmap(resource, imageView, longImageView);
            }

            @Override
            public void onLoadCleared(@Nullable android.graphics.drawable.Drawable placeholder) {
            }
        });
    }

    private static void showBitmap(Bitmap resource, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // An image counts as long only when a tiling view is given and MediaUtils.isLongImg judges
        // its dimensions long. With a null longImageView, every image goes to the plain ImageView.
        boolean isLongImage = longImageView != null && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
        if (longImageView != null) {
            // Together with the next line, this leaves exactly one of the two views visible when
            // the tiling view exists.
            longImageView.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
        }
        imageView.setVisibility(isLongImage ? View.GONE : View.VISIBLE);
        if (isLongImage) {
            // Long images start at full width, scrolled to the top.
            longImageView.setQuickScaleEnabled(true);
            longImageView.setZoomEnabled(true);
            // The double-tap zoom animation lasts 100 ms.
            longImageView.setDoubleTapZoomDuration(100);
            // At minimum zoom, center-crop scaling makes the image fill the view on both axes.
            longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
            longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
        } else {
            imageView.setImageBitmap(resource);
        }
    }

    /**
     * Album folder cover: a small centre-cropped square.
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Decoding as a Bitmap shows a still frame for animated covers. The image is decoded at
        // 180×180 px and cropped to fill that square.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .override(180, 180)
                        .centerCrop()
                        .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Decodes as a GIF so the animation plays, which the Bitmap paths above would drop.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * Grid thumbnail of the picker list.
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Decodes grid cells at 200×200 px, centre-cropped. The library placeholder shows until
        // the image arrives.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .override(200, 200)
                        .centerCrop()
                        .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder))
                .into(imageView);
    }
}
