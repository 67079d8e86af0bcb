/*
 * Shows one drawable resource in a fragment. The resource id and a last flag travel through the
 * argument bundle, are read back in onCreateView and used in onViewCreated. Only when last is true
 * does tapping the image open the login screen and finish the host activity.
 */
package com.garmerio.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garmerio.android.R;
import com.garmerio.android.ui.activity.login.Activity_Login;

public class ImageFragment extends Fragment {
    ImageView imageView;
    boolean last;
    int res;

    /**
     * Stores res and last under the keys "res" and "last", which onCreateView reads back;
     * arguments are kept when the fragment is recreated.
     */
    public static ImageFragment newInstancce(int res,boolean last){
        ImageFragment imageFragment=new ImageFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("res",res);
        bundle.putBoolean("last",last);
        imageFragment.setArguments(bundle);
        return imageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_image,null);
        // Read here because onCreateView runs before onViewCreated, so res is already set when the
        // image is assigned.
        res=getArguments().getInt("res");
        last=getArguments().getBoolean("last");
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView=view.findViewById(R.id.image);
        imageView.setImageResource(res);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on pages with last false are ignored; e.g. with three pages only the third,
                // created with last true, leads on to login.
                if(last){
                    Activity_Login.open(getActivity());
                    getActivity().finish();
                }
            }
        });
    }
}
