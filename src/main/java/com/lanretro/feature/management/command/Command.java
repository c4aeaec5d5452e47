package com.lanretro.feature.management.command;

import android.content.Context;
import android.os.Bundle;

/**
 * Command object abstract class.
 */
abstract class Command {
    protected Context context;
    protected String action;
    protected State state;

    private com.lanretro.maf.ce.MAFCENode node;
    private com.lanretro.maf.ce.MAFCEActionAddress actionAddress;

    /**
     * The node and action address are kept so the command can later be matched to, and answered
     * on, the action that created it.
     */
    public Command(Context context, String action, State state,
                   com.lanretro.maf.ce.MAFCENode node, com.lanretro.maf.ce.MAFCEActionAddress actionAddress) {
        this.context = context;
        this.action = action;
        this.state = state;
        this.node = node;
        this.actionAddress = actionAddress;
    }

    /**
     * Get the action of current command.
     * @return the action string
     */
    public String getAction() {
        return action;
    }

    /**
     * Get the current executing state.
     * @return the state
     */
    public State getState() {
        return state;
    }

    /**
     * Get the MAFCE Node.
     * @return MAFCE node
     */
    public com.lanretro.maf.ce.MAFCENode getNode() {
        return node;
    }

    /**
     * Get the MAFCE action address.
     * @return the action address
     */
    public com.lanretro.maf.ce.MAFCEActionAddress getActionAddress() {
        return actionAddress;
    }

    /**
     * Handle the result of current command's execution.
     * @param resultCode operation result code
     * @param result result bundle
     */
    public abstract void handleResult(int resultCode, Bundle result);

    /**
     * Return the result code of current command execution.
     * @return result code
     */
    public abstract int getResultCode();

    /**
     * A command starts as Pending and moves to Running once it executes; there is no finished
     * state, so completion goes through handleResult and getResultCode.
     */
    public enum State {
        Pending,
        Running,
    }
}
