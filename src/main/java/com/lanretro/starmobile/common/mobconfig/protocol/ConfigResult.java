/*
 * Empty interface extending ResponseInfo, adding no members of its own.
 */
package com.lanretro.starmobile.common.mobconfig.protocol;

import com.lanretro.starmobile.common.shasta.ResponseInfo;

public interface ConfigResult extends ResponseInfo {
}
