// Stand-in for RongCloud IMLib 2.x (io.rong.message.ImageMessage), which Maven Central doesn't serve: an image
// message, "RC:ImgMsg", carrying the image's URI. The app only tells it apart with instanceof.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri remoteUri;

    public ImageMessage(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }

    public ImageMessage(byte[] data) {
        super(data);
        try {
            String uri = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("imageUri", null);
            remoteUri = uri == null ? null : Uri.parse(uri);
        } catch (JSONException | RuntimeException ignored) {
            // Unreadable body: no image.
        }
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    /** The address the IM service gave the uploaded picture. */
    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("imageUri", remoteUri == null ? "" : remoteUri.toString());
        } catch (JSONException ignored) {
            // Only a string is put.
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return new ImageMessage(source.createByteArray());
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
