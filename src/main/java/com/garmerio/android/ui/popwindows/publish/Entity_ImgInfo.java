// One cell of the picture/video grids (GridMoreImgUtil, GridMorePhotoUtil, GridMoreVideoUtil and their adapters).
package com.garmerio.android.ui.popwindows.publish;

import java.io.File;
import java.io.Serializable;

/**
 * A picked file, or the "add" cell when resId is -1 (urlId then names its icon, e.g.
 * "res:ic_camera"). Picked files use resId 1.
 */
public class Entity_ImgInfo implements Serializable {

    private int resId;
    private String urlId;
    private File file;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getUrlId() {
        return urlId;
    }

    public void setUrlId(String urlId) {
        this.urlId = urlId;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
