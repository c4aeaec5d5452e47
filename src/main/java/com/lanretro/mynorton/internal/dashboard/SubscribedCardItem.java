/*
 * Models a dashboard feature card visible only for an entitled feature whose product is active. It
 * maps the active flag to action state 2 or 1, a subscribed on or off summary string and the
 * action built from that state.
 */
package com.lanretro.mynorton.internal.dashboard;

import com.lanretro.mynorton.StringIds;
import com.lanretro.mynorton.internal.models.FeatureState;

final class SubscribedCardItem extends FeatureItemBase {
    /**
     * Same object as the base's model, kept for its context when resolving the summary strings.
     */
    final FeatureListModel dashboard;

    SubscribedCardItem(FeatureListModel featureListModel, FeatureState featureModel) {
        super(featureListModel, featureModel);
        this.dashboard = featureListModel;
    }

    @Override
    public boolean isVisible() {
        return rawModel.isEntitled() && isProductActive();
    }

    @Override
    public int getActionState() {
        // State 2 when active, 1 otherwise; getAction picks the action by it.
        if (isProductActive()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public String getSummary() {
        if (isProductActive()) {
            return this.dashboard.context.getString(StringIds.subscribed_on);
        } else {
            return this.dashboard.context.getString(StringIds.subscribed_off);
        }
    }

    @Override
    public DashboardFeatureAction getAction() {
        return actionFactory.createAction(getActionState());
    }
}
