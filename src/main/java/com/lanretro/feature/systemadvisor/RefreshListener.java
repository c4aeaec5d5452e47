/*
 * Single-method callback that implementers use to recompute their display from data they already
 * hold.
 */
package com.lanretro.feature.systemadvisor;

interface RefreshListener {
    void onRefresh();
}
