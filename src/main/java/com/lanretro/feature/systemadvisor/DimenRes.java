package com.lanretro.feature.systemadvisor;

/**
 * The dimen resources of the system advisor.
 */
final class DimenRes {
    static final int rooted_step_icon_size = R.dimen.sa_rooted_step_icon_size;
}
