/*
 * Chooses which path of a picker result to use: the cut path when the result is cut but not
 * compressed, the original path when it is neither, and the compressed path whenever it is
 * compressed. Null media or an empty original path gives null.
 */
package com.garmerio.android.utils.glide;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

public class PictureSelectorFileUtils {
    /**
     * 根据裁剪或压缩后的照片，获取实际的路径
     * @param media
     * @return
     */
    public static String getPath(LocalMedia media){
        if (media!=null&&!TextUtils.isEmpty(media.getPath())){
            if (media.isCut()&&!media.isCompressed()){
                return media.getCutPath();
            }else  if (!media.isCompressed()&&(!media.isCut()||!media.isCompressed())){
                return media.getPath();
            }else {
                return media.getCompressPath();
            }
        }else{
            return null;
        }
    }
}
