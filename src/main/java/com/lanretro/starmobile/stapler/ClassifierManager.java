package com.lanretro.starmobile.stapler;

public interface ClassifierManager extends ClassifierInfo {

    /**
     * Looks up a classifier by name; throws StaplerException when it cannot be provided.
     */
    IClassifier getClassifier(String name) throws StaplerException;

    /**
     * Adds a scan record to the Stapler
     *
     * @param record the record to be processed
     */
    void addRequest(Request record) throws StaplerException;

    /**
     * Passes a preference to Stapler
     *
     * @param key the preference key
     * @param value the value of the key
     */
    void putPreference(String key, String value) throws StaplerException;

    /**
     * Enables or disables Stapler
     *
     * @param enabled true to enable Stapler or false to disable it
     *
     */
    void setEnabled(boolean enabled) throws StaplerException;

    void removeClassifier(String name);

    /**
     * Returns the manager to its initial state; may throw StaplerException.
     */
    void reset() throws StaplerException;

}
