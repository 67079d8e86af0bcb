// The envelope of calls whose payload is plain text or ignored.
package com.garmerio.android.common.net;

public class BaseResponseString extends BaseResponseT<String> {
}
