package com.lanretro.starmobile.common.mobconfig.protocol;

import com.lanretro.starmobile.common.shasta.QueryInfo;

/**
 * Query input for module config.
 */
public interface ConfigInput extends QueryInfo {
}
