package com.lanretro.constraintsscheduler;

/**
 * This interface provides the facility to add the custom constraint checker for the job depending on
 * the constraint conditions which need to get met prior to start the job
 */
interface ConstraintChecker{

    /**
     * Checks whether the constraint conditions are currently met
     * @return true if constraint satisfied, otherwise false
     */
    boolean isSatisfied();

    /**
     * Implementations here always return false, and callers ignore the result.
     */
    boolean stopListening();

    /**
     * The listener passed in is stored on the job and registered for change callbacks.
     */
    boolean startListening(ConstraintListener listener);
}
