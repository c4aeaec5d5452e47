package com.lanretro.starmobile.ncw_if;

import android.content.Context;

/**
 * A collector loaded from the collector jar, as the proxy sees it. Written from its callers
 * (CommonUtil): whether the collector is switched on.
 */
public interface CollectorInterface {

    boolean isEnable(Context context);
}
