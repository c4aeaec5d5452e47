/*
 * Fragment that only inflates the fragment_main layout and returns it, with no state or behaviour
 * of its own.
 */
package com.lanretro.mobilesecurity.ui.g4;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.reliancejio.mobilesecurity.R;

public class MainFragment extends Fragment {

    /**
     * The public no-argument constructor lets the framework recreate the fragment.
     */
    public MainFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }
}
