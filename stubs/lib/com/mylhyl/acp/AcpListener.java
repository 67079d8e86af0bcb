// Stand-in for Acp (com.mylhyl.acp), which Maven Central doesn't serve: the answer to a
// permission request.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    /** Every permission asked for is held. */
    void onGranted();

    /** These permissions (of those asked for) were refused. */
    void onDenied(List<String> permissions);
}
