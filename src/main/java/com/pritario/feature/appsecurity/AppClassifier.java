/*
 * Turns an app's greyware behaviour map and its battery and data usage ratings into an
 * ApplicationCategory: an overall rating plus a list of risk categories, each with its own rating.
 * classifyApp first rates ads, privacy and unusual behaviour through BehaviorUtils, keeps those
 * that pass per-category thresholds, and orders them with ValueKeyComparator; the first entry's
 * rating becomes the overall rating. Usage risks are considered only when no behaviour risk
 * qualified or the overall rating is LOW, and they always enter at LOW. RiskCategory numbers are
 * the keys that tie the intermediate map back to enum constants.
 */
package com.pritario.feature.appsecurity;

import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;
import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating$ScoreRating;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.lanretro.feature.appadvisor.BehaviorUtils;
import com.lanretro.feature.appadvisor.ValueKeyComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Class defines App Category logic based on scanning result
 */
public class AppClassifier {

    /**
     * Class define more detail information of a certain App
     */
    public static class ApplicationCategory {
        /**
         * Stays NONE unless classifyApp finds an eligible behaviour risk or a high usage rating.
         */
        public PartnerService$PerformanceRating$ScoreRating rating = PartnerService$PerformanceRating$ScoreRating.NONE; //overall rating
        /**
         * Null until classifyApp assigns it; after that it may be empty, and it holds the sorted
         * behaviour risks followed by any battery and then data usage risks.
         */
        public List<Pair<RiskCategory, PartnerService$PerformanceRating$ScoreRating>> risks; //risk categories with their ratings

        /**
         * Enum class define risk categories
         */
        public enum RiskCategory {
            HIGH_DATA_USAGE_RISK(0, 0), //high data usage
            HIGH_BATTERY_USAGE_RISK(1, 1), //high battery usage
            INTRUSIVE_ADS_RISK(2, 2),  //Intrusive ads
            UNUSUAL_BEHAVIOUR_RISK(3, 3), //Unusual behaviours
            PRIVACY_RISK(4, 4),       //Privacy risk
            MALWARE(5, 5); //Potential Malware

            /**
             * Reverses getNumber for 0 through 4; any other number yields null.
             */
            public static RiskCategory valueOf(final int value) {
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

            public final int getNumber() {
                return value;
            }

            private final int index;
            private final int value;

            RiskCategory(final int i, final int v) {
                index = i;
                value = v;
            }

        }
    }

    /**
     * Method classify an App will into which risk categories and return more detail information
     */
    public static ApplicationCategory classifyApp(@NonNull Map<PartnerService$GreywareBehavior$Behavior, Integer> greywareBehaviors,
                                                  PartnerService$PerformanceRating$ScoreRating batteryUsage, PartnerService$PerformanceRating$ScoreRating dataUsage) {
        PartnerService$PerformanceRating$ScoreRating ads = BehaviorUtils.computeScoreRating(greywareBehaviors, 3);
        PartnerService$PerformanceRating$ScoreRating privacy = BehaviorUtils.computeScoreRating(greywareBehaviors, 1);
        PartnerService$PerformanceRating$ScoreRating unusualBehaviour = BehaviorUtils.computeScoreRating(greywareBehaviors, 2);

        ApplicationCategory category = new ApplicationCategory();
        List<Pair<ApplicationCategory.RiskCategory, PartnerService$PerformanceRating$ScoreRating>> results =
                new ArrayList<>();

        // Keyed by RiskCategory number and valued by rating number, so each category appears at
        // most once.
        TreeMap<Integer, Integer> eligibles = new TreeMap<>();

        //prepare eligibles
        if (privacy.getNumber() >= PartnerService$PerformanceRating$ScoreRating.LOW.getNumber()) {
            // Thresholds differ per category: privacy qualifies from LOW, unusual behaviour from
            // MEDIUM, and ads only from HIGH.
            eligibles.put(ApplicationCategory.RiskCategory.PRIVACY_RISK.getNumber(), privacy.getNumber());
        }
        if (unusualBehaviour.getNumber() >= PartnerService$PerformanceRating$ScoreRating.MEDIUM.getNumber()) {
            eligibles.put(ApplicationCategory.RiskCategory.UNUSUAL_BEHAVIOUR_RISK.getNumber(), unusualBehaviour.getNumber());
        }
        if (ads.getNumber() >= PartnerService$PerformanceRating$ScoreRating.HIGH.getNumber()) {
            eligibles.put(ApplicationCategory.RiskCategory.INTRUSIVE_ADS_RISK.getNumber(), ads.getNumber());
        }

        //give order base on rating value
        if (!eligibles.isEmpty()) {
            ArrayList<Map.Entry<Integer, Integer>> list = new ArrayList<Map.Entry<Integer, Integer>>(eligibles.entrySet());
            // The rating of whichever entry ValueKeyComparator places first becomes the overall
            // rating.
            Collections.sort(list, new ValueKeyComparator());

            //set section category rating
            category.rating = PartnerService$PerformanceRating$ScoreRating.valueOf(list.get(0).getValue());

            //prepare results
            for (Map.Entry<Integer, Integer> map : list) {
                // Keys here are only 2, 3 and 4, and valueOf maps each of them to a constant.
                ApplicationCategory.RiskCategory riskCategory = ApplicationCategory.RiskCategory.valueOf(map.getKey());
                results.add(new Pair<>(riskCategory,
                        PartnerService$PerformanceRating$ScoreRating.valueOf(map.getValue())));
            }
        }

        //if no grayware behavior high risk or simply low
        if (results.isEmpty() ||
                category.rating == PartnerService$PerformanceRating$ScoreRating.LOW) {
            // Reached when no behaviour risk qualified or the top behaviour rating is LOW.
            // Example: privacy at LOW alone gives rating LOW and [(PRIVACY_RISK, LOW)]; with
            // battery usage at HIGH the list gains (HIGH_BATTERY_USAGE_RISK, LOW) and the rating
            // stays LOW. Had privacy been MEDIUM, battery usage would be ignored.
            int batteryRating = batteryUsage.getNumber();
            if (batteryRating >= PartnerService$PerformanceRating$ScoreRating.HIGH.getNumber()) {
                // Usage needs HIGH to qualify but is recorded at LOW. Setting the rating to LOW
                // either keeps it as it was or replaces NONE when the list was empty.
                results.add(new Pair<>(
                        ApplicationCategory.RiskCategory.HIGH_BATTERY_USAGE_RISK,
                        PartnerService$PerformanceRating$ScoreRating.LOW));
                category.rating = PartnerService$PerformanceRating$ScoreRating.LOW;
            }

            if (dataUsage.getNumber() >= PartnerService$PerformanceRating$ScoreRating.HIGH.getNumber()) {
                results.add(new Pair<>(
                        ApplicationCategory.RiskCategory.HIGH_DATA_USAGE_RISK,
                        PartnerService$PerformanceRating$ScoreRating.LOW));
                category.rating = PartnerService$PerformanceRating$ScoreRating.LOW;
            }
        }

        // When nothing qualifies, risks is an empty list and the rating remains NONE.
        category.risks = results;
        return category;
    }
}
