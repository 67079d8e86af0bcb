// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.fragment.UriFragment), which Maven Central doesn't serve: a fragment
// configured by a "rong://" URI, kept in its arguments so it survives re-creation.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class UriFragment extends Fragment {
    public static final String RONG_URI = "RONG_URI";

    public void setUri(Uri uri) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        args.putParcelable(RONG_URI, uri);
    }

    public Uri getUri() {
        Bundle args = getArguments();
        return args == null ? null : (Uri) args.getParcelable(RONG_URI);
    }
}
