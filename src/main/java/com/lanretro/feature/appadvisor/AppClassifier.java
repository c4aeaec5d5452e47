package com.lanretro.feature.appadvisor;

import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;
import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating$ScoreRating;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Sorts an app into risk categories from its behavior scores and its battery and data usage
 * ratings (the same rules as program B's app security classifier).
 */
final class AppClassifier {

    private AppClassifier() {
    }

    /**
     * An app's overall rating and its risk categories with their ratings, highest first.
     */
    static final class ApplicationCategory {
        PartnerService$PerformanceRating$ScoreRating rating = PartnerService$PerformanceRating$ScoreRating.NONE;
        List<Pair<RiskCategory, PartnerService$PerformanceRating$ScoreRating>> risks;

        PartnerService$PerformanceRating$ScoreRating getRating() {
            return rating;
        }

        List<Pair<RiskCategory, PartnerService$PerformanceRating$ScoreRating>> getRisks() {
            return risks;
        }

        List<Pair<RiskCategory, PartnerService$PerformanceRating$ScoreRating>> getRiskRatings() {
            return risks;
        }

        enum RiskCategory {
            HIGH_DATA_USAGE_RISK(0),
            HIGH_BATTERY_USAGE_RISK(1),
            INTRUSIVE_ADS_RISK(2),
            UNUSUAL_BEHAVIOUR_RISK(3),
            PRIVACY_RISK(4),
            MALWARE(5);

            private final int value;

            RiskCategory(int value) {
                this.value = value;
            }

            final int getNumber() {
                return value;
            }

            /** MALWARE and unknown numbers give null. */
            static RiskCategory valueOf(int value) {
                switch (value) {
                    case 0:
                        return HIGH_DATA_USAGE_RISK;
                    case 1:
                        return HIGH_BATTERY_USAGE_RISK;
                    case 2:
                        return INTRUSIVE_ADS_RISK;
                    case 3:
                        return UNUSUAL_BEHAVIOUR_RISK;
                    case 4:
                        return PRIVACY_RISK;
                    default:
                        return null;
                }
            }
        }
    }

    /**
     * Privacy counts from LOW, unusual behaviour from MEDIUM and intrusive ads from HIGH; with none
     * of them (or only a LOW one) a HIGH battery or data usage adds a LOW usage risk.
     */
    @NonNull
    static ApplicationCategory classify(@NonNull Map<PartnerService$GreywareBehavior$Behavior, Integer> behaviorScores,
                                        @NonNull PartnerService$PerformanceRating$ScoreRating batteryUsage,
                                        @NonNull PartnerService$PerformanceRating$ScoreRating dataUsage) {
        PartnerService$PerformanceRating$ScoreRating privacy = BehaviorUtils.computeScoreRating(behaviorScores, 1);
        PartnerService$PerformanceRating$ScoreRating unusual = BehaviorUtils.computeScoreRating(behaviorScores, 2);
        PartnerService$PerformanceRating$ScoreRating ads = BehaviorUtils.computeScoreRating(behaviorScores, 3);

        ApplicationCategory category = new ApplicationCategory();
        List<Pair<ApplicationCategory.RiskCategory, PartnerService$PerformanceRating$ScoreRating>> results = new ArrayList<>();
        TreeMap<Integer, Integer> eligibles = new TreeMap<>();
        if (privacy.getNumber() >= PartnerService$PerformanceRating$ScoreRating.LOW.getNumber()) {
            eligibles.put(ApplicationCategory.RiskCategory.PRIVACY_RISK.getNumber(), privacy.getNumber());
        }
        if (unusual.getNumber() >= PartnerService$PerformanceRating$ScoreRating.MEDIUM.getNumber()) {
            eligibles.put(ApplicationCategory.RiskCategory.UNUSUAL_BEHAVIOUR_RISK.getNumber(), unusual.getNumber());
        }
        if (ads.getNumber() >= PartnerService$PerformanceRating$ScoreRating.HIGH.getNumber()) {
            eligibles.put(ApplicationCategory.RiskCategory.INTRUSIVE_ADS_RISK.getNumber(), ads.getNumber());
        }
        if (!eligibles.isEmpty()) {
            List<Map.Entry<Integer, Integer>> list = new ArrayList<>(eligibles.entrySet());
            Collections.sort(list, new ValueKeyComparator());
            category.rating = PartnerService$PerformanceRating$ScoreRating.valueOf(list.get(0).getValue());
            for (Map.Entry<Integer, Integer> entry : list) {
                results.add(new Pair<>(ApplicationCategory.RiskCategory.valueOf(entry.getKey()),
                        PartnerService$PerformanceRating$ScoreRating.valueOf(entry.getValue())));
            }
        }
        if (results.isEmpty() || category.rating == PartnerService$PerformanceRating$ScoreRating.LOW) {
            if (batteryUsage.getNumber() >= PartnerService$PerformanceRating$ScoreRating.HIGH.getNumber()) {
                results.add(new Pair<>(ApplicationCategory.RiskCategory.HIGH_BATTERY_USAGE_RISK,
                        PartnerService$PerformanceRating$ScoreRating.LOW));
                category.rating = PartnerService$PerformanceRating$ScoreRating.LOW;
            }
            if (dataUsage.getNumber() >= PartnerService$PerformanceRating$ScoreRating.HIGH.getNumber()) {
                results.add(new Pair<>(ApplicationCategory.RiskCategory.HIGH_DATA_USAGE_RISK,
                        PartnerService$PerformanceRating$ScoreRating.LOW));
                category.rating = PartnerService$PerformanceRating$ScoreRating.LOW;
            }
        }
        category.risks = results;
        return category;
    }
}
