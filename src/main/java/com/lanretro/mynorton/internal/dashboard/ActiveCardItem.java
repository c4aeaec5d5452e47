/*
 * Models a dashboard feature card that appears only for an entitled feature whose product is
 * active. It turns the active flag into a numeric action state, an on or off summary string and
 * the action built from that state.
 */
package com.lanretro.mynorton.internal.dashboard;

import com.lanretro.mynorton.StringIds;
import com.lanretro.mynorton.internal.models.FeatureState;

final class ActiveCardItem extends FeatureItemBase {
    /**
     * The same model object handed to the base constructor, kept here for its context when
     * resolving summary strings.
     */
    final FeatureListModel dashboard;

    ActiveCardItem(FeatureListModel featureListModel, FeatureState featureModel) {
        super(featureListModel, featureModel);
        this.dashboard = featureListModel;
    }

    @Override
    public boolean isVisible() {
        return rawModel.isEntitled() && isProductActive();
    }

    @Override
    public int getActionState() {
        // State 2 when active, 1 otherwise; getAction maps this number to an action.
        if (isProductActive()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public String getSummary() {
        if (isProductActive()) {
            return this.dashboard.context.getString(StringIds.active_on);
        } else {
            return this.dashboard.context.getString(StringIds.active_off);
        }
    }

    @Override
    public DashboardFeatureAction getAction() {
        return actionFactory.createAction(getActionState());
    }
}
