/*
 * Fills the app-security screen with the fragments collected for 4. After the layout is inflated,
 * each FragmentInfo is attached into content_app_security through ChildTagFragment.attachChild.
 * All of them share one child-fragment transaction that is committed once.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FragmentInfo;

import java.util.ArrayList;
import java.util.List;

public class AppSecurityFragment extends ChildTagFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_security, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        List<FragmentInfo> fragmentInfos = new ArrayList<>();
        // collectFragmentInfo fills the empty list passed in, using the fragment's own context.
        App.fromContext(getContext()).collectFragmentInfo(4, fragmentInfos);

        for (FragmentInfo fragmentInfo : fragmentInfos) {
            attachChild(R.id.content_app_security, fragmentTransaction, fragmentInfo);
        }
        // Runs on every view creation. When the list is empty it commits an empty transaction.
        fragmentTransaction.commit();
    }
}
