/*
 * Binds banner items to their views for the XBanner library, and offers a static helper that takes
 * a video frame as a thumbnail. loadBanner dispatches on item type: a String URL or an Integer
 * resource loads straight into the view as an ImageView. A SimpleBannerInfo is unwrapped through
 * getXBannerUrl and loaded the same way, with extra handling when the view is a FrameLayout. Null
 * items and any other types are ignored.
 */
package com.garmerio.android.utils.glide;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.stx.xhb.xbanner.XBannerAdapter;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.Hashtable;

public class MyXBannerAdapter implements XBannerAdapter {
    @Override
    public void loadBanner(RelativeLayout banner, Object item, View view, int position) {

        if (item!=null){
            if (item instanceof String) {
                // String items get the banner default drawable for both the loading and failed
                // states.
                GlideUtil.setImgByUrl((ImageView) view, (String) item, true);
            } else if (item instanceof Integer) {
                GlideUtil.setImgByUrl((ImageView) view, (Integer) item);
            } else if (item instanceof SimpleBannerInfo) {
                SimpleBannerInfo bannerInfo = (SimpleBannerInfo) item;
                Object itemValue = bannerInfo.getXBannerUrl();

                // For a FrameLayout, child 0 must be the image and child 1 the play icon, or the
                // casts fail. The icon is visible only for video entries.
                if (view instanceof FrameLayout) {
                    boolean video = bannerInfo.isVideo();
                    FrameLayout fl = (FrameLayout) view;
                    ImageView iv = (ImageView) fl.getChildAt(0);
                    ImageView playIv = (ImageView) fl.getChildAt(1);
                    playIv.setVisibility(video ? View.VISIBLE : View.GONE);
                    if (itemValue instanceof String) {
                        // Video covers load with the generic LoadIngRes/LoadErrRes drawables;
                        // image entries use the banner default.
                        if (video){
                            GlideUtil.setImgByUrl(iv, (String) itemValue);
                        }else {
                            GlideUtil.setImgByUrl(iv, (String) itemValue,true);
                        }
                    } else if (itemValue instanceof Integer) {
                        GlideUtil.setImgByUrl(iv, (Integer) itemValue);
                    }
                } else {
                    if (itemValue instanceof String) {
                        GlideUtil.setImgByUrl((ImageView) view, (String) itemValue,true);
                    } else if (itemValue instanceof Integer) {
                        GlideUtil.setImgByUrl((ImageView) view, (Integer) itemValue);
                    }
                }
            }
        }
    }

    /**
     * Reads the nearest sync frame at time 0 from a remote or local video, then resizes it by
     * kind. Returns null when the frame cannot be read.
     */
    public static Bitmap createVideoThumbnail(String filePath, int kind) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // http, https and widevine sources take the header-map overload with empty headers;
            // anything else is treated as a local path. A null filePath throws here, is caught
            // below, and yields null.
            if (filePath.startsWith("http://")
                    || filePath.startsWith("https://")
                    || filePath.startsWith("widevine://")) {
                retriever.setDataSource(filePath, new Hashtable<String, String>());
            } else {
                retriever.setDataSource(filePath);
            }
            // Both catch blocks only print the exception, leaving bitmap null.
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                // Runs whether or not extraction succeeded; failures during release are only
                // printed.
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                ex.printStackTrace();
            }
        }
        if (bitmap == null) return null;

        if (kind == MediaStore.Images.Thumbnails.MINI_KIND) {
            // Scale down the bitmap if it's too large.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int max = Math.max(width, height);
            // MINI_KIND caps the longer side at 512 and keeps the aspect ratio. For example,
            // 1920x1080 gives scale 512/1920 ≈ 0.267, which yields 512x288.
            if (max > 512) {
                float scale = 512f / max;
                int w = Math.round(scale * width);
                int h = Math.round(scale * height);
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
        } else if (kind == MediaStore.Images.Thumbnails.MICRO_KIND) {
            // MICRO_KIND center-crops to 96x96 and recycles the input frame. Any other kind
            // returns the frame unscaled.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap,
                    96,
                    96,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
}
