/*
 * Holds one app's privacy risk state: three maps that bucket behaviors by high, medium and low
 * rating, a numeric risk level, and flags that a loader fills in. compareTo orders entries so that
 * a lower riskLevel comes first, and any trusted entry is ranked as if its level were 5.
 */
package com.lanretro.feature.appadvisor;

import android.support.annotation.NonNull;

import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;

import java.util.HashMap;
import java.util.Map;

final class AppRiskEntry implements Comparable {
    final String packageName;
    final boolean installedSystemApp;

    boolean trusted;
    int riskLevel;

    final Map<PartnerService$GreywareBehavior$Behavior, BehaviorInfo> lowRiskBehaviors;
    final Map<PartnerService$GreywareBehavior$Behavior, BehaviorInfo> mediumRiskBehaviors;
    final Map<PartnerService$GreywareBehavior$Behavior, BehaviorInfo> highRiskBehaviors;

    boolean lowRiskOnly;

    BehaviorInfo topBehavior;
    boolean hasDetections;

    @Override
    public final int compareTo(@NonNull Object another) {
        AppRiskEntry entry = (AppRiskEntry) another;
        if (this.trusted == entry.trusted) {
            return riskLevel - entry.riskLevel;
        } else {
            int lhs = this.trusted ? 5 : this.riskLevel;
            int rhs = entry.trusted ? 5 : entry.riskLevel;
            return lhs - rhs;
        }
    }

    // NOTE packageName can be a path for non-installed apps and thus does not necessarily
    // represent what's typically meant by the phrase "package name"
    public AppRiskEntry(@NonNull String packageName, boolean trusted, boolean installedSystemApp) {
        this.packageName = packageName;
        this.trusted = trusted;
        // This is the default level until a loader assigns one, and it stays the level of any
        // entry that is never reassigned.
        this.riskLevel = 3;
        this.installedSystemApp = installedSystemApp;
        highRiskBehaviors = new HashMap<>();
        mediumRiskBehaviors = new HashMap<>();
        lowRiskBehaviors = new HashMap<>();
        lowRiskOnly = false;
    }
}
