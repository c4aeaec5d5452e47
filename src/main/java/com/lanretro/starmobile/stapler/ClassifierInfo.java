package com.lanretro.starmobile.stapler;

/**
 * Interface for a Classifier as exposed to external users of Stapler.
 */
public interface ClassifierInfo {

    /**
     * Returns the version number of a classifier
     */
    int getVersion();

    /**
     * Returns a String identifying the name of the classifier.
     */
    String getName();
}
