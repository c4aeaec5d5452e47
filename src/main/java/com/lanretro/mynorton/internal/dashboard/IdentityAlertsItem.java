/*
 * Dashboard row for identity alerts, built from the enrolled flag, enrollment_state and the
 * identity_alerts count. It uses the same three action states as the bureau item: 2, 5 and 1.
 */
package com.lanretro.mynorton.internal.dashboard;

import com.lanretro.mynorton.PluralIds;
import com.lanretro.mynorton.StringIds;
import com.lanretro.mynorton.internal.models.FeatureState;

final class IdentityAlertsItem extends FeatureItemBase {
    final FeatureListModel model;

    IdentityAlertsItem(FeatureListModel model, FeatureState rawModel) {
        super(model, rawModel);
        this.model = model;
    }

    @Override
    public final boolean isVisible() {
        return rawModel.isEntitled() && isEnrolled();
    }

    @Override
    public final int getActionState() {
        // Enrolled takes precedence over enrollment_state, so an enrolled feature with state 4
        // still returns 2.
        if (isEnrolled()) {
            return 2;
        } else
        if (this.getEnrollmentState() == 4) {
            return 5;
        } else {
            return 1;
        }
    }

    @Override
    public final String getSummary() {
        if (isEnrolled()) {
            int identityAlertCount = this.rawModel.getInt("identity_alerts");
            // A positive count uses the plural text, so 2 alerts fills in 2; zero falls back to
            // the none text.
            return identityAlertCount > 0
                    ? this.model.context.getResources().getQuantityString(PluralIds.identityAlerts, identityAlertCount, identityAlertCount)
                    : this.model.context.getString(StringIds.identityAlertsNone);

        } else if(getEnrollmentState()==4) {
            return this.model.context.getString(StringIds.identityAlertsEnrollmentState4);
        } else {
            return this.model.context.getString(StringIds.identityAlertsNotEnrolled);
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
