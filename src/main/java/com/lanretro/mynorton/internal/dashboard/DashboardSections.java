package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;

import com.lanretro.mynorton.EntitlementViewModel;
import com.lanretro.mynorton.MyNorton$SectionInfo;

import java.util.Collection;

/**
 * Entry point to the dashboard sections.
 */
public final class DashboardSections {
    private static final DashboardSections INSTANCE = new DashboardSections();
    private final DashboardSectionList sectionList = new DashboardSectionList();

    public static DashboardSections getInstance() {
        return INSTANCE;
    }

    public final Collection<MyNorton$SectionInfo> getSections() {
        return sectionList.getSectionInfos();
    }

    static DashboardViewModel getViewModel(Fragment fragment) {
        return ViewModelProviders.of(fragment.getActivity()).get(DashboardViewModel.class);
    }

    /**
     * Walks up the parent fragments, then the activity, to the first EntitlementViewModel.
     */
    static EntitlementViewModel findContainerCallback(Fragment fragment) {
        for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof EntitlementViewModel) {
                return (EntitlementViewModel) parent;
            }
        }
        return fragment.getActivity() instanceof EntitlementViewModel ? (EntitlementViewModel) fragment.getActivity() : null;
    }
}
