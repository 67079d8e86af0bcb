// One worn decoration (head-portrait box, chat bubble, chat background, entrance effect, home page) inside a
// user's PrivilegeMap; BaseModel reads its picture.
package com.garmerio.android.common.base;

import java.io.Serializable;

public class Decoration_Info implements Serializable {

    private String imgUrl;// 装饰图片地址

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
