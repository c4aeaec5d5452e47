package com.lanretro.mynorton.internal.dashboard;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanretro.mynorton.R;
import com.lanretro.mynorton.MyNorton$SectionInfo;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Section that stacks child sections, in the given order, under one section id.
 */
public class CompoundFragment extends Fragment {
    private static final String ARGS_KEY_SECTIONS = "sections";

    static MyNorton$SectionInfo newInstance(String id, Collection<MyNorton$SectionInfo> sections) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARGS_KEY_SECTIONS, new ArrayList<>(sections));
        return new MyNorton$SectionInfo(id, CompoundFragment.class, args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setId(R.id.section_container);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a restore the child fragment manager already holds the children.
        if (getChildFragmentManager().getFragments().isEmpty()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            ArrayList<MyNorton$SectionInfo> sections = getArguments().getParcelableArrayList(ARGS_KEY_SECTIONS);
            for (MyNorton$SectionInfo section : sections) {
                transaction.add(view.getId(), section.createFragment(getContext()), section.id);
            }
            transaction.commit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The parent passes its visibility hint on; the children get it too.
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                child.setUserVisibleHint(isVisibleToUser);
            }
        }
    }
}
