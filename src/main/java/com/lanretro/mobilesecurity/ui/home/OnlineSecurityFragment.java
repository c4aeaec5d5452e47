/*
 * Fills the online security screen with the fragments features provide for id 5. Each one is
 * attached to a single container through attachChild, all within one transaction.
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

public class OnlineSecurityFragment extends ChildTagFragment {
    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_online_security, container, false);
    }

    @Override // android.support.v4.app.Fragment
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        List<FragmentInfo> list = new ArrayList<>();
        // Entries are attached in the order they are collected. Unlike the drawer, this list is
        // not sorted here.
        App.fromContext(getContext()).collectFragmentInfo(5, list);
        for (FragmentInfo info : list) {
            attachChild(R.id.online_security_features, transaction, info);
        }
        // A single commit covers every attached entry, so they are added together.
        transaction.commit();
    }
}
