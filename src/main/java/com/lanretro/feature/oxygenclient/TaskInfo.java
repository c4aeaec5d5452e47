/*
 * Pairs a recipe task with its RecipeInfo and keeps the task's state in OxygenClient settings,
 * under a path built from the two instance IDs. updateState commits state, substate and a
 * modification time in one editor batch, then calls updateRecipeState on the recipe. getState and
 * getSubstate read the stored numbers back; absent values read as RUNNING and GENERIC_ERROR.
 */
package com.lanretro.feature.oxygenclient;

import java.util.Date;

public final class TaskInfo {
    private RecipeTask$Task task;
    private RecipeInfo recipeInfo;

    public TaskInfo(RecipeTask$Task task, RecipeInfo recipeInfo) {
        this.task = task;
        this.recipeInfo = recipeInfo;
    }
    public RecipeTask$Task getTask() {
        return task;
    }

    public void updateState(TaskInfo$TaskState state, TaskInfo$TaskSubstate substate) {
        OxygenClient.getInstance().getAccountsStatus()
            .setInt(getTaskPath(), "State", state.number())
            .setInt(getTaskPath(), "SubState", substate.number())
            .setLong(getTaskPath(), "ModifiedUTC", new Date().getTime())
            .commit();

        recipeInfo.updateRecipeState();
    }

    TaskInfo$TaskState getState() {
        return TaskInfo$TaskState.valueOf(OxygenClient.getInstance()
                .getIntSetting(getTaskPath(), "State", TaskInfo$TaskState.RUNNING.number()));
    }

    TaskInfo$TaskSubstate getSubstate() {
        return TaskInfo$TaskSubstate.valueOf(OxygenClient.getInstance()
                .getIntSetting(getTaskPath(), "SubState",
                        TaskInfo$TaskSubstate.GENERIC_ERROR.number()));
    }

    public RecipeInfo getRecipeInfo() {
        return recipeInfo;
    }

    private String getTaskPath() {
        // For recipe ID r1 and task ID t1, this yields /1/Recipes/Queue/r1/Tasks/t1.
        return String.format("%s/%s/Tasks/%s",
                "/1/Recipes/Queue",
                recipeInfo.getRecipe().getInstanceId(),
                task.getInstanceId());
    }
}
