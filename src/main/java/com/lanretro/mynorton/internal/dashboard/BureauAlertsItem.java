/*
 * Dashboard row for bureau alerts, built from the enrolled flag, enrollment_state and bureau_count
 * in the feature state. The action state it computes picks both the summary branch and the action
 * built by the shared factory.
 */
package com.lanretro.mynorton.internal.dashboard;

import com.lanretro.mynorton.PluralIds;
import com.lanretro.mynorton.StringIds;
import com.lanretro.mynorton.internal.models.FeatureState;

final class BureauAlertsItem extends FeatureItemBase {
    final FeatureListModel model;

    BureauAlertsItem(FeatureListModel model, FeatureState rawModel) {
        super(model, rawModel);
        this.model = model;
    }

    @Override
    public final boolean isVisible() {
        return rawModel.isEntitled() && isEnrolled();
    }

    @Override
    public final int getActionState() {
        // Enrolled gives 2, enrollment_state 4 gives 5, anything else gives 1. For example,
        // enrolled false with state 4 yields 5.
        if (isEnrolled()) {
            return 2;
        } else
        if (getEnrollmentState() == 4) {
            return 5;
        } else {
            return 1;
        }
    }

    @Override
    public final String getSummary() {
        if (isEnrolled()) {
            // The plural text is used even for zero, so a count of 0 still goes through
            // getQuantityString.
            int bureauCount = rawModel.getInt("bureau_count");
            return model.context.getResources().getQuantityString(PluralIds.bureauCount, bureauCount, bureauCount);
        } else
        if (getEnrollmentState() == 4) {
            return model.context.getString(StringIds.bureauAlertsEnrollmentState4);
        } else {
            return model.context.getString(StringIds.bureauAlertsNotEnrolled);
        }
    }

    @Override
    public final DashboardFeatureAction getAction() {
        return actionFactory.createAction(getActionState());
    }

    private boolean isEnrolled() {
        return rawModel.getBoolean("enrolled");
    }
}
