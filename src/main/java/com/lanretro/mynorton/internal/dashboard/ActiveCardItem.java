/*
 * Dashboard card whose on/off state comes from the base class's isProductActive check. Its
 * priority, 2 when active and 1 otherwise, selects both the title string and, through
 * actionMapper, the icon.
 */
package com.lanretro.mynorton.internal.dashboard;

import com.lanretro.mynorton.StringIds;
import com.lanretro.mynorton.internal.models.FeatureState;

final class ActiveCardItem extends FeatureItemBase {
    final FeatureListModel dashboard;

    ActiveCardItem(FeatureListModel featureListModel, FeatureState featureModel) {
        super(featureListModel, featureModel);
        this.dashboard = featureListModel;
    }

    @Override
    public boolean isVisible() {
        // Shown only for an entitled feature that is currently active.
        return rawModel.isEntitled() && isProductActive();
    }

    @Override
    public int getPriority() {
        if (isProductActive()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public String getTitle() {
        if (isProductActive()) {
            return this.dashboard.context.getString(StringIds.active_on);
        } else {
            return this.dashboard.context.getString(StringIds.active_off);
        }
    }

    @Override
    public DashboardFeatureAction getIcon() {
        // The icon is keyed on the priority, so the icon and the title follow the same active
        // check.
        return actionMapper.forState(this.getPriority());
    }
}
