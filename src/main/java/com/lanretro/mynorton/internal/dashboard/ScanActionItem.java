/*
 * Dashboard item for action id 101; both constructors ignore the given id and tag and pass 101 to
 * ActionItem.
 */
package com.lanretro.mynorton.internal.dashboard;

final class ScanActionItem extends ActionItem {

    ScanActionItem(final ProductActionProvider host, final int id, final ActionTag tag) {
        this(host, 101);
    }

    private ScanActionItem(final ProductActionProvider host, final int id) {
        super(host, 101);
    }

    @Override
    public final DashboardFeatureAction getAction() {
        return presenter.createAction(getActionState());
    }
}
