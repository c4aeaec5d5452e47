/*
 * A single callback that asks its implementer to present the plan-choice dialog.
 */
package com.lanretro.feature.appadvisor;

interface ChoosePlanListener {
    void showChoosePlanDialog();
}
