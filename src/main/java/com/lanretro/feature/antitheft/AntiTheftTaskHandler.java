/*
 * Receives portal tasks through the TaskInfoCallback interface and turns each into an anti-theft
 * Command for the controller. It first checks that the feature is active, then matches the task's
 * type id against fixed ids to pick a command type, attaching a lock message only for lock tasks.
 * The command is passed on only when some type was chosen.
 */
package com.lanretro.feature.antitheft;

import android.content.Context;

import com.lanretro.feature.oxygenclient.RecipeCook;
import com.lanretro.feature.oxygenclient.TaskInfo;
import com.lanretro.feature.oxygenclient.TaskInfoCallback;
import com.lanretro.symlog.SymLogger;

final class AntiTheftTaskHandler implements TaskInfoCallback {
    /**
     * Application context, so the handler can outlive whatever context created it without holding
     * onto that context.
     */
    private final Context appContext;

    AntiTheftTaskHandler(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Maps the task type id to an anti-theft command and hands it to the controller.
     */
    @Override
    public final void deliver(TaskInfo taskInfo) {
        // When the feature is off, the task is logged and dropped before any Command is built, so
        // nothing reaches the controller.
        if (!AntiTheftServices.getInstance().getController(appContext).isFeatureActive()) {
            SymLogger.debug("ATRecipeTaskHandler",
                "Anti-theft feature disabled, web commands not handled: " + taskInfo.getTask().getName());
            return;
        }
        String typeId = taskInfo.getTask().getTypeId();

        // Every command from this path carries the task and the PORTAL sender, set before the type
        // is known.
        Command command = new Command();
        command.setTaskInfo(taskInfo).setSender(Command.CommandSender.PORTAL);

        // Five different type ids all map to the same settings-update command.
        if (typeId.equals("6825ce70-0429-4ef0-a6f8-489d11f22875")
            || typeId.equals("9a858b29-9cf2-4c26-9c6a-6d2fe4ca945e")
            || typeId.equals("a888a090-9690-4a21-a60f-33f10947a9fd")
            || typeId.equals("2a4408f5-9529-41e1-9344-b343a95bab7d")
            || typeId.equals("b90d2e75-2453-48a8-a1ba-cc5a0354ccf5")) {
            command.setCommandType(Command.CommandType.UPDATE_SETTINGS);

        } else if (typeId.equals("59b2a38e-1006-4ad8-ac20-d5fe2a9a1787")) {
            // The payload is null when the task data has no Message entry, since null is passed as
            // the default.
            command.setCommandType(Command.CommandType.LOCK);
            // the portal's lock message, shown over the keyguard
            command.setPayload(RecipeCook.getStringValue(taskInfo.getTask().getTaskDataList(), "Message", null));

        } else if (typeId.equals("d5378fb4-67ea-48e1-9791-435e6bbf179e")) {
            command.setCommandType(Command.CommandType.LOCATE);

        } else if (typeId.equals("6c327f0e-f890-4d20-90ef-070ba6e9667f")) {
            command.setCommandType(Command.CommandType.SCREAM);

        } else if (typeId.equals("a91187b5-a939-4eae-8bf7-699498f8fd48")) {
            command.setCommandType(Command.CommandType.RESET_PASSCODE);

        } else if (typeId.equals("892cbadb-5925-4b5e-b32a-3fbe1e7f99e5")) {
            command.setCommandType(Command.CommandType.SNEAK_PEEK);

        } else if (typeId.equals("cdd347e6-8433-4ff4-a4ef-84a7c41a98d1")) {
            command.setCommandType(Command.CommandType.WIPE);

        } else if (typeId.equals("3db58b14-af06-41aa-92d8-5742bca80bc9")) {
            command.setCommandType(Command.CommandType.CAN_LOCK);

        } else if (typeId.equals("0926fcac-23af-4433-a74e-7260175419f0")) {
            command.setCommandType(Command.CommandType.CAN_RESET_PASSWORD);

        } else if (typeId.equals("0f3c7b41-7d60-4346-8552-26e82d00b96f")) {
            command.setCommandType(Command.CommandType.CAN_WIPE);

        } else if (typeId.equals("7d1a2a35-d46e-4bc1-a78a-d36a7cbf0df9")) {
            command.setCommandType(Command.CommandType.CAN_LOCATE);

        } else if (typeId.equals("bb53f91b-2f28-49dc-8f4a-bcd9c91dd0aa")) {
            command.setCommandType(Command.CommandType.CAN_SNEAK_PEEK);

        } else {
            // An unrecognised id leaves the command type unset, and the check below then skips the
            // controller.
            SymLogger.error("ATRecipeTaskHandler", "Unknown task type id - " + typeId);
        }

        // Only a command whose type was set is executed. The controller is looked up again here
        // rather than cached.
        if (command.getCommandType() != null) {
            AntiTheftServices.getInstance().getController(appContext).executeCommand(command);
        }
    }
}
