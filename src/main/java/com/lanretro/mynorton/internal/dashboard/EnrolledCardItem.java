/*
 * Models a dashboard feature card shown only for an entitled feature whose raw model has its
 * enrolled flag set. It maps that flag to action state 2 or 1, an enrolled on or off summary
 * string and the action built from the state.
 */
package com.lanretro.mynorton.internal.dashboard;

import com.lanretro.mynorton.StringIds;
import com.lanretro.mynorton.internal.models.FeatureState;

final class EnrolledCardItem extends FeatureItemBase {
    final FeatureListModel dashboard;

    EnrolledCardItem(FeatureListModel featureListModel, FeatureState featureModel) {
        super(featureListModel, featureModel);
        this.dashboard = featureListModel;
    }

    @Override
    public boolean isVisible() {
        return rawModel.isEntitled() && isEnrolled();
    }

    @Override
    public int getActionState() {
        // State 2 when enrolled, 1 otherwise; getAction picks the action by this number.
        if (isEnrolled()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public String getSummary() {
        if (isEnrolled()) {
            return this.dashboard.context.getString(StringIds.enrolled_on);
        } else {
            return this.dashboard.context.getString(StringIds.enrolled_off);
        }
    }

    @Override
    public DashboardFeatureAction getAction() {
        return actionFactory.createAction(getActionState());
    }

    private boolean isEnrolled() {
        // Read from the raw feature model on every call rather than kept in this item.
        return this.rawModel.getBoolean("enrolled");
    }
}
