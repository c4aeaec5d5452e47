package com.lanretro.starmobile.definitionsfiles;

import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.Behavior;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.Expression;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains the information of a behavior.
 */
public final class BehaviorInfo {
    private String name;
    private int severity;
    private List<GreywareBehaviorCategory> categories;
    /**
     * This stays null when the proto field is absent, so callers must check for null before
     * unboxing.
     */
    private Integer leakObject; // nullable
    /**
     * This stays null when the behavior has no requirements expression.
     */
    private MalwareDefsProtobuf.Expression requirements; // nullable
    /**
     * Both indexes come from the counters in BehaviorRegistry, so they are not positions within a
     * single file.
     */
    private int groupIndex;
    private int behaviorIndex;

    /**
     * Instantiates a new Behavior info object.
     *
     * @param behavior the proto representation of behaviorg
     * @param groupIndex the index of the behavior group that behavior belongs to
     * @param behaviorIndex the index (globally unique) of the behavior in behavior list
     */
    public BehaviorInfo(MalwareDefsProtobuf.Behavior behavior, int groupIndex, int behaviorIndex) {
        // load runs before the indexes are assigned; it does not read them.
        load(behavior);
        this.groupIndex = groupIndex;
        this.behaviorIndex = behaviorIndex;
    }

    private void load(MalwareDefsProtobuf.Behavior behavior) {
        // The lower-cased id is the key used in BehaviorRegistry, so lookups there ignore case.
        this.name = IoUtils.toLowerEnglish(behavior.getId());
        this.severity = behavior.getSeverity();
        this.categories = new ArrayList<GreywareBehaviorCategory>();
        // Unknown category codes become MISC, so this list can hold duplicate MISC entries but
        // never unrecognised values.
        for (int c : behavior.getCategorisList()) {
            this.categories.add(GreywareBehaviorCategory.valueOf(c));
        }
        // The raw int is kept and not mapped through GreywareBehaviorLeakObject, so codes not in
        // that enum pass through unchanged.
        if (behavior.hasLeakObject()) {
            this.leakObject = behavior.getLeakObject();
        }
        if (behavior.hasRequirements()) {
            this.requirements = behavior.getRequirements();
        }
    }

    /**
     * Getter method for the index of behavior group.
     *
     * @return the index of behavior group
     */
    public int getGroupIndex() {
        return groupIndex;
    }

    /**
     * Getter method for the index of behavior in behavior list.
     *
     * @return the the index of behavior in behavior list
     */
    public int getBehaviorIndex() {
        return behaviorIndex;
    }

    /**
     * Get the behavior name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Get the severity of the behavior.
     *
     * @return the severity
     */
    public int getSeverity() {
        return severity;
    }

    /**
     * Get the behavior categories.
     *
     * @return the categories
     */
    public List<GreywareBehaviorCategory> getCategories() {
        // This returns the internal list itself, so changes made by callers are visible here.
        return categories;
    }

    /**
     * Get the leak object.
     *
     * @return the leak object
     */
    public Integer getLeakObject() {
        return leakObject;
    }

    /**
     * Get the requirements.
     *
     * @return the requirements
     */
    public MalwareDefsProtobuf.Expression getRequirements() {
        return requirements;
    }
}
