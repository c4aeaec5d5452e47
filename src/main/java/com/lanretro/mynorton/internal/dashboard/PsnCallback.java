/*
 * Receives the account model and records its psn on the fragment's license resolver. The first
 * call creates the resolver. Later calls only replace the psn, so a fallback or license data
 * already set on the resolver by the other callbacks is kept.
 */
package com.lanretro.mynorton.internal.dashboard;

import com.lanretro.mynorton.internal.models.AuthorityStateDto;
import com.lanretro.mynorton.internal.models.LicenseResolver;
import com.lanretro.mynorton.internal.models.ValueListener;

final class PsnCallback implements ValueListener {

    final DashboardSections$DataModelFragment fragment;

    PsnCallback(final DashboardSections$DataModelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(final Object object) {
        final AuthorityStateDto model = (AuthorityStateDto) object;
        final String psn = model.getString("psn");
        if (this.fragment.source == null) {
            this.fragment.source = new LicenseResolver(psn);
        } else {
            this.fragment.source.setPsn(psn);
        }
    }
}
