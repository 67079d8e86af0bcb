// The conversation fragment that ConversationActivity puts in relativeLayout_main, addressed by the rong:// URI
// given to setUri.
package com.garmerio.android.ui.im;

import io.rong.imkit.fragment.ConversationFragment;

/**
 * The SDK's conversation view as is; setUri (conversation type and targetId) comes from the SDK
 * fragment and is the only call the activity makes.
 */
public class ConversationFragmentEx extends ConversationFragment {
}
