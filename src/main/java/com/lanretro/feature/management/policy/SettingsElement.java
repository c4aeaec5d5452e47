/*
 * Acts as an element on the MAFCE bus that answers "setPolicy" actions. onAction reads the action
 * name and interrupts the action if the name is empty or unknown. Otherwise setPolicy passes the
 * "maf.settings.policy" JSON to applySettings, which parses it into a Policy, validates every
 * setting and only then applies them, logging each change through a PolicyLogger. On success the
 * action is completed with the OK code. Any failure completes it with the error code and the first
 * failed setting. Plain messages are logged and dropped.
 */
package com.lanretro.feature.management.policy;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.lanretro.feature.management.R;
import com.lanretro.maf.ce.MAFCEActionAddress;
import com.lanretro.maf.ce.MAFCEAttributes;
import com.lanretro.maf.ce.MAFCEElement;
import com.lanretro.maf.ce.MAFCEElementAddress;
import com.lanretro.maf.ce.MAFCEMessage;
import com.lanretro.maf.ce.MAFCENode;
import com.lanretro.mobilesecurity.ActivityLogHelper;
import com.lanretro.symlog.FlowLog;
import com.lanretro.symlog.Logger;
import com.lanretro.webkitbridge.api.Bridge;

import java.util.Locale;

/**
 * SettingsElement is responsible for handling and responding to settings actions.
 */
public class SettingsElement implements MAFCEElement {
    /**
     * sendResponse compares the outgoing "code" with this string to choose the success or error
     * flow-log entry.
     */
    private static final String successCode = String.valueOf(Bridge.ResponseStatus.OK.value());
    /**
     * The error code sent is one more than API_NEXT's numeric value, as a string.
     */
    private static final String errorCode = String.valueOf(Bridge.ResponseStatus.API_NEXT.value() + 1);

    @Override
    public MAFCEAttributes onElementAdded(MAFCENode node) {
        Logger.info("SettingsElement", "ManagementElement added.");
        return MAFCENode.createAttributes("Settings", "1");
    }

    @Override
    public void onElementRemoved(MAFCENode node, boolean removed) {
        Logger.info("SettingsElement", "ManagementElement removed.");
    }

    @Override
    public void onBusStabilized(MAFCENode node) {
        Logger.info("SettingsElement", "MAFCEBus stabilized.");
    }

    @Override
    public void onMessage(MAFCENode node, MAFCEMessage message,
                          MAFCEElementAddress sourceElementAddress, MAFCEElementAddress targetElementAddress) {
        // Non-action messages are never processed, only logged with the sender's name and
        // revision.
        Logger.info("SettingsElement", String.format("Message received from %s-%s, but discarded.",
                sourceElementAddress == null ? "null" : sourceElementAddress.get("maf.ce.name"),
                sourceElementAddress == null ? "null" : sourceElementAddress.get("maf.ce.revision")));
    }

    @Override
    public void onAction(MAFCENode node, MAFCEMessage message,
                         MAFCEElementAddress sourceAddress,
                         MAFCEElementAddress targetAddress,
                         MAFCEActionAddress actionAddress) {
        Logger.info("SettingsElement", String.format("Message received from %s-%s.",
                sourceAddress == null ? "null" : sourceAddress.get("maf.ce.name"),
                sourceAddress == null ? "null" : sourceAddress.get("maf.ce.revision")));

        String action = message.get("maf.settings.action");
        if (TextUtils.isEmpty(action)) {
            Logger.error("SettingsElement", "empty AntiMalware action, action interrupted.");
            // Each path through onAction ends the action once: here or below via interruptAction,
            // or in setPolicy via completeAction.
            node.interruptAction(actionAddress);
            return;
        }

        // Logged only after the empty check, so interrupted empty actions get no request entry.
        FlowLog.logRequest(FlowLog.Entity.NMS_WEBKITBRIDGE,
                FlowLog.Entity.NMS_MANAGEMENT, action, message);
        Logger.debug("SettingsElement", "Action: " + action);
        if (action.equals("setPolicy")) {
            // A missing policy entry ends up as a parse failure, because Gson returns null for
            // null input and applySettings then throws with an empty setting name.
            setPolicy(node, actionAddress, message.get("maf.settings.policy"));
        } else {
            Logger.debug("SettingsElement", "unrecognized action, action interrupted.");
            node.interruptAction(actionAddress);
        }
    }

    private void setPolicy(MAFCENode node, MAFCEActionAddress actionAddress, String settingsJson) {
        try {
            // Apply the settings enforced by the policy.
            Logger.debug("SettingsElement", String.format("receive setPolicy JSON: %s", settingsJson));

            // Throws ApplySettingException on a parse, validate or apply failure, skipping the
            // success response below.
            applySettings(node.getApplicationContext(), settingsJson);

            Logger.debug("SettingsElement", "Policy set successful.");
            MAFCEMessage response = new MAFCEMessage();
            response.put("code", successCode);
            sendResponse(node, actionAddress, response);
        } catch (ApplySettingException ex) {
            String failedSetting = ex.mFristFailedSetting;
            Logger.info("SettingsElement", "Policy set failed.");
            // If the sdcard key failed, data is
            // {"firstFailedSetting":"maf.settings.antimalware.scan.sdcard"}; a failure that names
            // no setting gives an empty value.
            String data = String.format(Locale.US, "{\"%s\":\"%s\"}", "firstFailedSetting", failedSetting);
            MAFCEMessage response = new MAFCEMessage();
            response.put("code", errorCode);
            response.put("data", data);
            sendResponse(node, actionAddress, response);
        }
    }

    private void applySettings(final Context context, String settingsJson) throws ApplySettingException {
        String failedSetting = "";
        // Captures context so the policy settings classes can write activity logs without holding
        // a Context themselves.
        PolicyLogger logger = new PolicyLogger() {
            @Override
            public void insertActivityLog(int featureNameResId, int settingResId) {
                SettingsElement.logSettingChange(context, featureNameResId, settingResId);
            }
        };

        Policy policy = Policy.fromJson(settingsJson);
        if (policy == null) {
            throw new ApplySettingException("");
        }

        // Every key is checked before any is applied, so an invalid policy changes nothing. An
        // apply failure, however, stops at that key and leaves earlier keys already written.
        Pair<Boolean, String> result = policy.validate(logger);
        if (!result.first) {
            // Policy.validate returns null as the setting when the whole settings map is missing,
            // which becomes "".
            failedSetting = TextUtils.isEmpty(result.second) ? "" : result.second;
            throw new ApplySettingException(failedSetting);
        }

        result = policy.apply(logger);
        if (!result.first) {
            failedSetting = TextUtils.isEmpty(result.second) ? "" : result.second;
            Logger.error("SettingsElement", String.format("Apply setting %s failed!", failedSetting));
            throw new ApplySettingException(failedSetting);
        }
    }

    static void logSettingChange(Context context, int nameResId, int valueResId) {
        // The format string takes the feature name and then the value description, e.g. the scan
        // SD card name and "on".
        String formatString = context.getString(R.string.log_managment_change_setting);
        String feature = context.getString(nameResId);
        String action = context.getString(valueResId);
        String message = String.format(formatString, feature, action);
        String featureName = context.getString(R.string.log_management_module_name);
        ActivityLogHelper.addLog(context, featureName, message);
    }

    /**
     * Respond to action.
     *
     * @param node          MAFCENode
     * @param actionAddress current processing action address.
     * @param message       the response data.
     */
    private static void sendResponse(MAFCENode node, MAFCEActionAddress actionAddress, MAFCEMessage message) {
        node.completeAction(actionAddress, message);
        // TextUtils.equals tolerates a missing code, which is logged as an error.
        if (TextUtils.equals(message.get("code"), successCode)) {
            FlowLog.logResponse(FlowLog.Entity.NMS_MANAGEMENT, FlowLog.Entity.NMS_WEBKITBRIDGE,
                    FlowLog.ResponseType.SUCCESS.toString(), message, FlowLog.ResponseType.SUCCESS);
        } else {
            FlowLog.logResponse(FlowLog.Entity.NMS_MANAGEMENT, FlowLog.Entity.NMS_WEBKITBRIDGE,
                    FlowLog.ResponseType.ERROR.toString(), message, FlowLog.ResponseType.ERROR);
        }
    }


    /**
     * Carries the first failed setting name to setPolicy; "" when no setting can be named.
     */
    static final class ApplySettingException extends Exception {
        private static final long serialVersionUID = 1L;

        String mFristFailedSetting;

        ApplySettingException(String setting) {
            mFristFailedSetting = setting;
        }
    }
}
