// The envelope read by the common module's RequestUtil callbacks (JsonCallBack, JsonCallBack2): the same envelope as
// BaseResponseT, under the common module's name.
package com.garmerio.android.common.net;

public class Rsp<T> extends BaseResponseT<T> {
}
