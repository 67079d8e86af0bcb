/*
 * Loads images into ImageViews through Glide, with one static helper for each mix of source type,
 * crop mode, size and fallback drawables. Each helper builds a RequestOptions and then runs
 * Glide.with(view context).load(source).apply(options).into(view). LoadIngRes and LoadErrRes are
 * shared, mutable defaults that most helpers read at call time. Helpers wrapped in try/catch
 * swallow exceptions or only print them; the rest let exceptions reach the caller.
 */
package com.garmerio.android.utils.glide;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garmerio.android.R;
import com.garmerio.android.common.config.Urls;

import java.io.File;

/**
 * @desc Glide图片加载封装
 */
public class GlideUtil {
    /**
     * Error drawable for helpers that take no explicit fallback. It is not final, so reassigning
     * it changes every later load that reads it.
     */
    public static int LoadErrRes = R.mipmap.ic_launcher;
    /**
     * Placeholder shown while loading. By default it is the same launcher icon as LoadErrRes.
     */
    public static int LoadIngRes = R.mipmap.ic_launcher;

    /**
     * 设置序列化图片 正方形Center_Crop
     *
     * @param imageView 载体
     * @param url       图片地址
     * @param errorImg  加载中及加载失败时的图片
     */
    public static void setImgByUrl(ImageView imageView, final String url, int errorImg) {
        // Any exception here, such as a null imageView failing at getContext, is swallowed without
        // logging.
        try {
            // errorImg serves as both the placeholder and the error drawable.
            // DiskCacheStrategy.ALL keeps both the source data and the transformed result on disk.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(errorImg)
                    .error(errorImg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                    .priority(Priority.NORMAL);
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    /**
     * 设置序列化图片 正方形Center_Crop
     * 图片加载中不使用默认图片
     *
     * @param imageView 载体
     * @param url       图片地址
     */
    public static void setImgByUrlNoHolder(ImageView imageView, final String url) {
        try {
            // Only an error drawable is set, so LoadIngRes is not shown during the load.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error(LoadErrRes)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                    .priority(Priority.NORMAL);
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    /**
     * 设置序列化图片 正方形Center_Crop
     *
     * @param imageView 载体
     * @param url       图片地址
     */
    public static void setImgByUrl(ImageView imageView, final String url) {
        try {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(LoadIngRes)
                    .error(LoadErrRes)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                    .priority(Priority.NORMAL);
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置个人头像
     *
     * @param imageView 载体
     * @param url       图片地址
     */
    public static void setAvatar(ImageView imageView, final String url) {
        try {

            // The default avatar covers both the loading state and the failed state.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.ic_default_avatar)
                    .error(R.mipmap.ic_default_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                    .priority(Priority.NORMAL);

            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置序列化图片 正方形Center_Crop  有无Banner
     *
     * @param imageView 载体
     * @param url       图片地址
     */
    public static void setImgByUrl(ImageView imageView, final String url, boolean isBanner) {
        try {
            // isBanner picks one drawable for both states: the banner default when true,
            // LoadIngRes when false. So the non-banner error state shows LoadIngRes, not
            // LoadErrRes.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(!isBanner ? LoadIngRes : R.mipmap.ic_default_banner)
                    .error(!isBanner ? LoadIngRes : R.mipmap.ic_default_banner)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                    .priority(Priority.NORMAL);
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置序列化图片 不裁剪
     *
     * @param imageView 载体
     * @param url       图片地址
     */
    public static void setImgByUrlNoScale(ImageView imageView, final String url) {
        try {

            // No crop is requested, so Glide falls back to a transformation derived from the
            // ImageView's scaleType.
            RequestOptions options = new RequestOptions()
                    .placeholder(LoadIngRes)
                    .error(LoadErrRes)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                    .priority(Priority.NORMAL);
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置序列化图片 按原图尺寸加载
     *
     * @param imageView 载体
     * @param url       图片地址
     */
    public static void setImgByUrlFitCenter(ImageView imageView, final String url) {
        try {
            // override(SIZE_ORIGINAL) decodes at the source's own pixel size instead of the view's
            // bounds, so large images take more memory.
            RequestOptions options = new RequestOptions()
                    .placeholder(LoadIngRes)
                    .error(LoadErrRes)
                    .override(Target.SIZE_ORIGINAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                    .priority(Priority.NORMAL);
            // asBitmap yields a single static bitmap, so an animated GIF shows only its first
            // frame.
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置本地图片 正方形Center_Crop
     *
     * @param imageView 载体
     * @param file      图片地址
     */
    public static void setImgByFile(ImageView imageView, File file) {
        // Unlike the URL helpers there is no try/catch here, so a null imageView throws to the
        // caller; a missing file ends in LoadErrRes.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(LoadIngRes)
                .error(LoadErrRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                .priority(Priority.NORMAL);
        Glide.with(imageView.getContext())
                .load(file)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置图片选择器中的本地图片
     *
     * @param imageView 载体
     * @param media     选择的图片
     */
    public static void setLocalImage(ImageView imageView, LocalMedia media) {
        // The path comes from PictureSelectorFileUtils.getPath (cut, original or compressed) and
        // is null for null media or an empty path.
        String path = PictureSelectorFileUtils.getPath(media);
        // Only a placeholder is set, so a failed load shows no error drawable.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher);
        // A path that PictureMimeType.isContent accepts is loaded as a Uri only when it is the
        // untouched original; cut or compressed results load as plain path strings. media is
        // dereferenced here, so null media throws.
        Glide.with(imageView.getContext())
                .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ? (Object) Uri.parse(path) : (Object) path)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void setImgByUrl(ImageView imageView, int resId) {
        // Loads a drawable resource ID. No error drawable is set.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(LoadIngRes).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.NORMAL);
        Glide.with(imageView.getContext())
                .load(resId)
                .apply(options)
                .into(imageView);
    }

    public static void setVipLevel(ImageView imageView, String level){
        // A null or empty level hides the view; otherwise the view is shown and the URL from
        // Urls.vipLevel is loaded at original size through setImgByUrlFitCenter.
        if (TextUtils.isEmpty(level)){
            imageView.setVisibility(View.GONE);
        }else {
            imageView.setVisibility(View.VISIBLE);
            setImgByUrlFitCenter(imageView, Urls.vipLevel(level));
        }
    }

    /**
     * 设置Gif资源图片
     *
     * @param imageView 载体
     * @param res       图片资源
     */
    public static void setGifByUrl(ImageView imageView, int res) {
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(LoadIngRes)
                    .error(LoadErrRes)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                    .priority(Priority.NORMAL);
            Glide.with(imageView.getContext())
                    .asGif()
                    .load(res)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
