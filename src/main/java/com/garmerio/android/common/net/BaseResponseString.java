// Stand-in for the missing project class com.garmerio.android.common.net.BaseResponseString: the
// envelope of calls whose payload is plain text or ignored.
package com.garmerio.android.common.net;

public class BaseResponseString extends BaseResponseT<String> {
}
