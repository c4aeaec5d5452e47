package com.lanretro.starmobile.beryllium;

import com.google.protobuf.ByteString;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.engine.GreywareRuleA;
import com.lanretro.starmobile.engine.GreywareRuleC;
import com.lanretro.starmobile.engine.GreywareRuleD;
import com.lanretro.starmobile.engine.GreywareRuleE;
import com.lanretro.starmobile.engine.SlotStore;
import com.lanretro.starmobile.engine.ReadableSlotStore;
import com.lanretro.starmobile.engine.BehaviorMessage;
import com.lanretro.starmobile.engine.Callback;
import com.lanretro.starmobile.engine.GreywareMessage;
import com.lanretro.starmobile.engine.LeakMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper to parse greyware protobuf message
 */
public final class GreywareReporter {
    /**
     * Copies the summary config into slot 6 of the store and reports success; with no config,
     * returns without calling the callback.
     */
    public static void reportSummary(SlotStore store, Packet request, Callback callback) {
        if (!request.hasConfig()) return;

        final Policy info = request.config;
        GreywareRuleC summary = new SummaryMessage();
        if (info.hasMinLevel()) summary.put(1, info.minLevel);
        if (info.hasMaxLevel()) summary.put(2, info.maxLevel);
        if (info.hasTimeout()) summary.put(3, info.timeout);
        if (info.hasRetries()) summary.put(4, info.retries);
        if (info.hasInterval()) summary.put(6, info.interval);
        // The presence of retries, not of limit, decides whether slot 7 is written, so limit is
        // copied only when retries is set.
        if (info.hasRetries()) summary.put(7, info.limit);
        // Slot 5 is written only when there is at least one rule; an empty rule list leaves it
        // unset.
        if (info.getRulesCount() > 0) {
            final List<GreywareRuleD> list = new ArrayList<>();
            for (Threshold tag : info.rules) {
                final GreywareRuleD tagMessage = new TagMessage();
                tagMessage.put(1, tag.value);
                list.add(tagMessage);
            }
            summary.put(5, list);
        }
        // The callback fires only after the slot is stored, so a listener sees the filled store.
        store.put(6, summary);
        callback.setEnabled(true);
    }

    /**
     * Turns each greyware entry into a slot map and stores the whole list in slot 3; with no
     * batch, the callback is never called.
     */
    public static void reportGreyware(String name, SlotStore store, Packet request, Callback callback) {
        if (!request.hasBatch()) return;

        final Catalog batch = request.batch;
        if (batch == null) return;

        final List<ReadableSlotStore> list = new ArrayList<>();
        for (Record item : batch.entries) {
            final ReadableSlotStore label = new GreywareMessage();
            if (item.hasLabel()) {
                StarMobileLog.verbose("Decode greyware %s", item.getLabel());
                label.put(1, item.getLabel());
            }
            if (item.hasPriority()) label.put(2, item.priority);
            if (item.hasFlags()) label.put(4, item.flags);
            if (item.hasDescription()) {
                // The description holds either a String or a ByteString still in wire form.
                final Object raw = item.description;
                String description;
                if (raw instanceof String) {
                    description = (String) raw;
                } else {
                    // Cache the decoded text only when the bytes are valid UTF-8
                    final ByteString bytes = (ByteString) raw;
                    // Invalid UTF-8 still decodes, with replacement characters, and is reported
                    // this way, but the raw bytes are kept so the next read decodes them again.
                    description = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        item.description = description;
                    }
                }
                label.put(3, description);
            }
            // Slot 5 is always written, even as an empty list when the entry has no behaviors.
            List<GreywareRuleA> rules = new ArrayList<>(item.items.size());
            for (Item rule : item.items) {
                final GreywareRuleA behavior = new BehaviorMessage();
                if (rule.hasName()) {
                    StarMobileLog.verbose("Decode behavior %s", rule.getName());
                    behavior.put(1, rule.getName());
                }
                if (rule.hasCount()) behavior.put(5, rule.count);
                // Slot 8 is filled only when the behavior carries leak info; its inner slot
                // numbers do not follow the order in which fields are checked.
                if (rule.hasInfo()) {
                    final LeakInfo location = rule.info;
                    final GreywareRuleE tag = new LeakMessage();
                    if (location.hasLevel()) {
                        StarMobileLog.verbose("Decode leak object: %s", location.level);
                        tag.put(1, location.level);
                    }
                    if (location.hasCount()) {
                        StarMobileLog.verbose("Decode leak type: %s", location.count);
                        tag.put(2, location.count);
                    }
                    if (location.hasTitle()) {
                        StarMobileLog.verbose("Decode leak dest: %s", location.getTitle());
                        tag.put(3, location.getTitle());
                    }
                    if (location.hasNote()) {
                        StarMobileLog.verbose("Decode leak dest address: %s", location.getNote());
                        tag.put(8, location.getNote());
                    }
                    if (location.hasSubtitle()) {
                        StarMobileLog.verbose("Decode leak dest org: %s", location.getSubtitle());
                        tag.put(6, location.getSubtitle());
                    }
                    if (location.hasRatio()) {
                        StarMobileLog.verbose("Decode leak dest Latitude: %s", location.ratio);
                        tag.put(5, location.ratio);
                    }
                    if (location.hasWeight()) {
                        StarMobileLog.verbose("Decode leak dest Longnitude: %s", location.weight);
                        tag.put(4, location.weight);
                    }
                    if (location.hasSummary()) {
                        StarMobileLog.verbose("Decode leak dest country: " + location.getSummary());
                        tag.put(7, location.getSummary());
                    }
                    if (location.hasExtra()) {
                        StarMobileLog.verbose("Decode leak dest city: " + location.getExtra());
                        tag.put(9, location.getExtra());
                    }
                    behavior.put(8, tag);
                }
                rules.add(behavior);
            }
            label.put(5, rules);
            list.add(label);
        }
        // An empty batch still stores an empty list and reports success.
        store.put(3, list);
        StarMobileLog.alwaysInfo("BG : " + name + " : H. C" + list.size());
        callback.setEnabled(true);
    }
}
