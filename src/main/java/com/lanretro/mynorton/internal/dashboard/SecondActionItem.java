/*
 * Dashboard item for action id 102; both constructors ignore the given id and tag and pass 102 to
 * ActionItem.
 */
package com.lanretro.mynorton.internal.dashboard;

final class SecondActionItem extends ActionItem {

    SecondActionItem(final ProductActionProvider host, final int id, final ActionTag tag) {
        this(host, 102);
    }

    private SecondActionItem(final ProductActionProvider host, final int id) {
        super(host, 102);
    }

    @Override
    public final DashboardFeatureAction getAction() {
        return presenter.createAction(getActionState());
    }
}
