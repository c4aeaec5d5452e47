/*
 * Dashboard row for dark web alerts, built from the enrolled flag and the darkweb_alerts count in
 * the feature state.
 */
package com.lanretro.mynorton.internal.dashboard;

import com.lanretro.mynorton.PluralIds;
import com.lanretro.mynorton.StringIds;
import com.lanretro.mynorton.internal.models.FeatureState;

final class DarkWebAlertsItem extends FeatureItemBase {
    final FeatureListModel model;

    DarkWebAlertsItem(FeatureListModel model, FeatureState rawModel) {
        super(model, rawModel);
        this.model = model;
    }

    @Override
    public final boolean isVisible() {
        return rawModel.isEntitled() && isEnrolled();
    }

    @Override
    public final int getActionState() {
        // Returns only 2 (enrolled) or 1; unlike the bureau and identity items, there is no
        // enrollment_state 4 case.
        return isEnrolled() ? 2 : 1;
    }

    @Override
    public final String getSummary() {
        if (isEnrolled()) {
            int alertCount = this.rawModel.getInt("darkweb_alerts");
            // A positive count uses the plural string, so a count of 3 fills in 3; zero or a
            // negative count shows the no-alerts text.
            return alertCount > 0
                    ? model.context.getResources().getQuantityString(PluralIds.darkWebAlerts, alertCount, alertCount)
                    : model.context.getString(StringIds.darkWebNoAlerts);
        } else {
            return model.context.getString(StringIds.darkWebNotEnrolled);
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
