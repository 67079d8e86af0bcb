// 提交意见反馈 (img: uploaded image URLs joined with commas). The URL path is not in the first commit; this one follows
// the siblings' controller/action style.
package com.garmerio.android.utils.net.request.dynamic;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 提交意见反馈 (img: uploaded image URLs joined with commas)
 */
public class Request_createFeedback extends IRequestEntity {
    @RequestParam
    public String content;
    @RequestParam
    public String img;

    public Request_createFeedback() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("feedback/createFeedback");
    }
}
