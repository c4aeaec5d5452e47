/*
 * Supplies a fixed, ordered set of dashboard sections as a read-only view: a data model section, a
 * license-state compound of two sections, a feature-state compound of two sections, and a final
 * section.
 */
package com.lanretro.mynorton.internal.dashboard;

import com.lanretro.mynorton.MyNorton$SectionInfo;
import com.lanretro.mynorton.SectionInfoProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

final class DashboardSectionList implements SectionInfoProvider {
    private final Collection<MyNorton$SectionInfo> featureSections =
            Arrays.asList(FeatureListFragment.activeFeaturesSection(),
                    FeatureListFragment.availableFeaturesSection());

    private final Collection<MyNorton$SectionInfo> stateSections =
            Arrays.asList(ProductStateFragment.licenseStateSection(),
                    ClientStateFragment.createSectionInfo());

    /**
     * Uses featureSections and stateSections, so those fields must stay declared above this one;
     * field initializers run in order and would otherwise see null.
     */
    private final List<MyNorton$SectionInfo> allSections = Arrays.asList(
            new MyNorton$SectionInfo("com.lanretro.mynorton.internal.dashboard.DashboardSections.DataModelFragment.SECTION_ID_DATA_MODEL",
                    DashboardSections$DataModelFragment.class),
            CompoundFragment.newInstance("com.lanretro.mynorton.MyNorton$SectionInfo.SECTION_ID_LICENSE_STATE", stateSections),
            CompoundFragment.newInstance("com.lanretro.mynorton.MyNorton$SectionInfo.SECTION_ID_FEATURE_STATE", featureSections),
            new MyNorton$SectionInfo("com.lanretro.mynorton.MyNorton$SectionInfo.SECTION_ID_MORE_NORTON",
                    MoreNortonFragment.class));

    /**
     * A growable copy of the fixed-size list. getSectionInfos wraps it without copying, so callers
     * see any later change to it but cannot change it themselves.
     */
    private List<MyNorton$SectionInfo> sections = new ArrayList<>(allSections);

    @Override
    public final Collection<MyNorton$SectionInfo> getSectionInfos() {
        return Collections.unmodifiableList(sections);
    }
}
