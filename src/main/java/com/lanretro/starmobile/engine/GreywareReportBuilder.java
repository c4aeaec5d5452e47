/*
 * Turns a status code and a list of integer-keyed behavior maps into a nested CallbackStore
 * message. The constructor keeps the list and counts entries flagged custom under key 7. getReport
 * builds a DeviceMessage from behaviors without a map under key 5. getEntries builds
 * GreywareMessage entries from behaviors that have such a map, each expanded by buildBehaviors.
 * Both getters cache their result, and toMessage calls them only when status is 0.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.IoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the greyware result message from the given behavior maps.
 */
public final class GreywareReportBuilder {
    private GreywareRuleF report;
    private List<ReadableSlotStore> entries;
    /**
     * Number of behaviors whose key 7 holds Boolean true; getReport compares it with its detection
     * count.
     */
    int customCount = 0;
    int status;
    List<Map<Integer, Object>> behaviors;

    public GreywareReportBuilder(int status, List<Map<Integer, Object>> behaviors) {
        this.status = status;
        // A null or empty list is replaced by an empty one, so later loops need no null check and
        // customCount stays 0.
        if (behaviors != null && !behaviors.isEmpty()) {
            this.behaviors = behaviors;
            countCustomDetections(behaviors);
        } else {
            this.behaviors = Collections.emptyList();
        }
    }

    /**
     * Maps each named behavior to a BehaviorMessage in the map's insertion order: slot 1 the
     * upper-cased name, 2 the type from key 1, 3 its severity from scoreLevelTwo, 4 the value
     * under key 2, and a fixed 80 in slot 5 with its scoreLevelThree score in slot 6. Returns null
     * for a null or empty map.
     */
    private static List<GreywareRuleA> buildBehaviors(LinkedHashMap<String, Map<Integer, Object>> entry) {
        if (entry == null || entry.isEmpty()) {
            StarMobileLog.debug("MSE Greyware behaivors is null or empty");
            return null;
        }
        List<GreywareRuleA> behaviors = new ArrayList<GreywareRuleA>(entry.size());
        for (Map.Entry<String, Map<Integer, Object>> behaviorporp : entry.entrySet()) {
            GreywareRuleA behaviorMessage = new BehaviorMessage();
            String id = IoUtils.toUpperEnglish(behaviorporp.getKey());
            Map<Integer, Object> props = behaviorporp.getValue();
            behaviorMessage.put(1, id);

            Integer type = (Integer) props.get(1);
            behaviorMessage.put(2, type);

            int severity = RiskScores.scoreLevelTwo(type);
            behaviorMessage.put(3, severity);

            behaviorMessage.put(5, 80);
            behaviorMessage.put(6, RiskScores.scoreLevelThree(80));

            behaviorMessage.put(4, props.get(2));

            behaviors.add(behaviorMessage);
        }

        return behaviors;
    }

    // count the custom detection number
    private void countCustomDetections(List<Map<Integer, Object>> behaviors) {
        for (Map<Integer, Object> entry : behaviors) {
            Boolean isCustom = (Boolean) entry.get(7);
            if (isCustom != null && isCustom) {
                customCount++;
            }
        }
    }

    public List<ReadableSlotStore> getEntries() {
        if (entries != null) {
            // Already returned cached result
            return entries;
        } if (behaviors.isEmpty()) {
            // An empty behavior list yields null rather than an empty list.
            return null;
        } else {
            // Only behaviors holding a map under key 5 give an entry; if none do, entries stays
            // null, so the method returns null and later calls run the loop again.
            for (Map<Integer, Object> behavior : behaviors) {
                LinkedHashMap<String, Map<Integer, Object>> mseBehaviours = (LinkedHashMap<String, Map<Integer, Object>>) behavior.get(5);
                if (mseBehaviours != null) {
                    if (entries == null) {
                        entries = new ArrayList<ReadableSlotStore>();
                    }
                    ReadableSlotStore message = new GreywareMessage();
                    // Slots 1 and 2 take behavior keys 2 and 1 in swapped order, slot 3 carries
                    // over, and slot 4 comes from key 6.
                    message.put(1, behavior.get(2));
                    message.put(2, behavior.get(1));
                    message.put(3, behavior.get(3));
                    message.put(4, behavior.get(6));
                    message.put(5, buildBehaviors(mseBehaviours));
                    entries.add(message);
                }
            }

            return entries;
        }
    }

    /**
     * Returns the greyware report built from the behaviors that carry no
     * behavior map. The report is built once and then cached.
     */
    public GreywareRuleF getReport() {
        if (this.report != null) {
            // Already returned cached result
            return this.report;
        } else {
            List<GreywareRuleB> detections = null;
            for (Map<Integer, Object> behavior : this.behaviors) {
                // Behaviors with a map under key 5 belong to getEntries and are left out here.
                if (behavior.get(5) == null) {
                    if (detections == null) {
                        detections = new ArrayList<GreywareRuleB>();
                    }
                    GreywareRuleB message = new ReputationMessage();
                    message.put(2, behavior.get(2));
                    message.put(1, behavior.get(1));
                    message.put(3, behavior.get(3));
                    detections.add(message);
                }
            }

            this.report = new DeviceMessage();

            // customCount covers all behaviors, mapped or not; with 3 detections and 3 custom
            // flags the code is 10, with 2 custom flags it is -111.
            if (detections != null) {
                // Code -111 unless every detection is a custom one, else 10
                if (this.customCount != detections.size()) {
                    StarMobileLog.debug("total mse detection count is %d, custom detected is %d",
                            detections.size(), this.customCount);
                    this.report.put(1, -111);
                } else {
                    this.report.put(1, 10);
                }
                // update detections
                this.report.put(4, detections);
            } else {
                // detection list is empty
                this.report.put(1, 10);
            }
            // Set type according to the code in field 1
            this.report.put(2, RiskScores.scoreLevelOne((Integer) this.report.get(1)));

            return this.report;
        }
    }

    public SlotStore toMessage() {
        SlotStore messageMessage = new CallbackStore();
        messageMessage.put(1, status);
        // Report and entries are added only when status is 0
        if (status == 0) {
            // Slot 3 may be null when no behavior has a map.
            messageMessage.put(2, getReport());
            messageMessage.put(3, getEntries());
        }
        return messageMessage;
    }
}
