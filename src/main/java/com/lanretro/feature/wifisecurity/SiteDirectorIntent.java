/*
 * Builds a view intent for a fixed web page, adding category and platform query parameters. A
 * partner id and a part-unit id are appended only when each is non-empty.
 */
package com.lanretro.feature.wifisecurity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Intent builder for SiteDirector.
 */
final class SiteDirectorIntent {

    static Intent build() {
        StringBuilder sb = new StringBuilder("https://sitedirector.example/932743328/");
        sb.append("?ssdcat=308&").append("os=android");

        // Each identifier is read through a newly created initializer and product info object.
        String partnerId = WifiServiceLocator.getInstance().createPslInitializer().createProductInfo().getTid();
        if (!TextUtils.isEmpty(partnerId)) {
            sb.append("&partnerid=").append(partnerId);
        }

        String partUnitId = WifiServiceLocator.getInstance().createPslInitializer().createProductInfo().getPartUnitId();
        if (!TextUtils.isEmpty(partUnitId)) {
            sb.append("&partunitid=").append(partUnitId);
        }

        return new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString()));
    }
}
