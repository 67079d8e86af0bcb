// The file Glide 4.x keeps for a URL in its disk cache (downloading it into the cache when absent). Blocks, so
// call it off the main thread (PictureSelector asks for cache paths from its worker).
package com.garmerio.android.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImageCacheUtils {

    /**
     * Returns null when the image cannot be fetched.
     */
    public static File getCacheFileTo4x(Context context, String url) {
        try {
            return Glide.with(context).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
