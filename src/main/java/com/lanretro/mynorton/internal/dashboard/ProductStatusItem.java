/*
 * Dashboard row whose visibility, action state (2 when active, 1 when not) and summary all follow
 * isProductActive, that is, whether the feature's package appears in the card set.
 */
package com.lanretro.mynorton.internal.dashboard;

import com.lanretro.mynorton.StringIds;
import com.lanretro.mynorton.internal.models.FeatureState;

final class ProductStatusItem extends FeatureItemBase {
    final FeatureListModel model;

    ProductStatusItem(FeatureListModel model, FeatureState rawModel) {
        super(model, rawModel);
        this.model = model;
    }

    @Override
    public final boolean isVisible() {
        // Each call runs isProductActive again, so visibility, state and summary are each
        // recomputed separately.
        return rawModel.isEntitled() && isProductActive();
    }

    @Override
    public final int getActionState() {
        return isProductActive() ? 2 : 1;
    }

    @Override
    public final String getSummary() {
        return this.isProductActive() ? model.context.getString(StringIds.productActiveSummary) : model.context.getString(StringIds.productInactiveSummary);
    }

    @Override
    public final DashboardFeatureAction getAction() {
        return actionFactory.createAction(getActionState());
    }
}
