package com.lanretro.feature.appadvisor;

import android.support.annotation.NonNull;

import com.lanretro.starmobile.protobuf.PartnerService;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;

/**
 * Click listener to be implemented by whoever uses a BehaviorIconAdapter.
 */
interface BehaviorClickListener {

    /**
     * A callback for when a behavior icon is clicked on.
     *
     * @param behavior Clicked behavior type.
     */
    public void onBehaviorClick(@NonNull PartnerService$GreywareBehavior$Behavior behavior);
}
