/*
 * Marker type for reputation results; adds nothing to ReputationBase.
 */
package com.lanretro.starmobile.ahoy;

public interface ReputationResult extends ReputationBase {
}
