package com.lanretro.starmobile.definitionsfiles;

import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.Behavior;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.BehaviorGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Class to maintain all behaviors defined in a grayware behavior file.
 * This class maintains a global counter for behavior group and behavior.
 * When loading multiple grayware behavior files, continue the counting.
 */
public final class BehaviorRegistry {
    /**
     * The counters are static, so indexes keep rising across all registries and across loaded
     * files. For example, after one file with 2 groups and 5 behaviors, the next file starts at
     * group 2 and behavior 5.
     */
    private static int groupCounter = 0;
    private static int behaviorCounter = 0;
    /**
     * LinkedHashMap keeps the behaviors in registration order.
     */
    private final Map<String, BehaviorInfo> behaviors = new LinkedHashMap<String, BehaviorInfo>();

    /**
     * Gets behavior map.
     *
     * @return the behavior map with behavior name as key, and information of the behavior as value
     */
    public Map<String, BehaviorInfo> getBehaviors() {
        return behaviors;
    }

    /**
     * Load behavior group list and register the behaviors in BehaviorRegistry.
     *
     * @param behaviorGroups behavior group list obtained from a behavior file
     */
    public void register(List<MalwareDefsProtobuf.BehaviorGroup> behaviorGroups) {
        Iterator<MalwareDefsProtobuf.BehaviorGroup> iterator = behaviorGroups.iterator();
        while (iterator.hasNext()) {
            MalwareDefsProtobuf.BehaviorGroup group = iterator.next();
            for (MalwareDefsProtobuf.Behavior behavior : group.getBehaviorList()) {
                BehaviorInfo info = new BehaviorInfo(behavior, groupCounter, behaviorCounter);
                // Every behavior takes a new index, even when its name replaces an earlier entry.
                behaviorCounter++;
                String name = IoUtils.toLowerEnglish(info.getName());
                // When a name is registered again, the later definition replaces the earlier one
                // in the map.
                behaviors.put(name, info);
            }
            groupCounter++;
            // The group counter advances even for an empty group, so group indexes can skip
            // numbers.
            iterator.remove();
        }
    }

    /**
     * Get behavior severity from behavior name.
     *
     * @param name the behavior name
     * @return the severity of the behavior
     */
    public int getSeverity(String name) {
        name = IoUtils.toLowerEnglish(name);
        BehaviorInfo info = behaviors.get(name);
        if (info == null) {
            // An unknown name throws here, unlike getCategories, which falls back to MISC.
            throw new IllegalArgumentException("Behavior not defined: " + name);
        } else {
            return info.getSeverity();
        }
    }

    /**
     * Get leak object of a behavior.
     *
     * @param name the behavior name
     * @return the leak object of the behavior
     */
    public Integer getLeakObject(String name) {
        name = IoUtils.toLowerEnglish(name);
        BehaviorInfo info = behaviors.get(name);
        if (info == null) {
            throw new IllegalArgumentException("Behavior not defined: " + name);
        } else {
            // This may return null when the behavior has no leak object.
            return info.getLeakObject();
        }
    }

    /**
     * Deduplicates behaviors by behavior group.
     * For behaviors in the same group, only the one with the lowest behavior index is kept
     * and returned as result.
     *
     * @param behaviors the behaviors to be deduped
     * @return list of behavior names, at most one per behavior group
     */
    public List<String> dedupeByCategory(List<String> behaviors) {
        Map<Integer, BehaviorInfo> groupMapping = new LinkedHashMap<Integer, BehaviorInfo>();
        for (String name : behaviors) {
            name = IoUtils.toLowerEnglish(name);
            BehaviorInfo info = this.behaviors.get(name);
            // Names that are not registered are dropped from the result without an error.
            if (info == null) {
                // Behavior not defined: skip it
                continue;
            }
            BehaviorInfo found = groupMapping.get(info.getGroupIndex());
            // Skip dup behaviors and later-defined behaviors in same group
            if (found == null || info.getBehaviorIndex() < found.getBehaviorIndex()) {
                groupMapping.put(info.getGroupIndex(), info);
            }
        }
        // Make final list of behavior names
        List<String> result = new ArrayList<String>();
        // Results follow the order in which each group was first seen in the input, and names come
        // back lower-cased.
        for (BehaviorInfo behavior : groupMapping.values()) {
            result.add(behavior.getName());
        }
        return result;
    }

    /**
     * Get category of a behavior.
     *
     * @param name the behavior name
     * @return the list of integers representing category of a behavior
     */
    public List<Integer> getCategories(String name) {
        name = IoUtils.toLowerEnglish(name);
        BehaviorInfo info = behaviors.get(name);
        if (info == null) {
            // Behavior not defined: return MISC category
            return Arrays.asList(GreywareBehaviorCategory.MISC.getValue());
        } else {
            List<Integer> result = new ArrayList<Integer>();
            for (GreywareBehaviorCategory g : info.getCategories()) {
                result.add(g.getValue());
            }
            return result;
        }
    }
}
