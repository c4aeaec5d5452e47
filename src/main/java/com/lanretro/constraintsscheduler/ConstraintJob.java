package com.lanretro.constraintsscheduler;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.MainThread;

import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the job which needs to get executed when all {@Constraints} conditions are met
 */
public abstract class ConstraintJob {

    private static final String TAG = "Job";

    /**
     * FRESH_START and RESUME share the values 0 and 1 with CANCEL and PAUSE, so an int alone
     * cannot tell a start id from a stop id.
     */
    public static final int FRESH_START = 0;
    public static final int RESUME = 1;
    public static final int CANCEL = 0;
    public static final int PAUSE = 1;

    //msg types
    private static final int MSG_TIMER = 0;
    /**
     * JobHandler switches on the literal values 0 and 1, and the checkers post and remove message
     * 0 directly, so these values must not change.
     */
    private static final int MSG_JOB_START = 1;

    ConstraintJobInfo mConstraintJobInfo;
    Context mContext;
    JobHandler mJobHandler;
    boolean mIsCancelled;
    /**
     * Checkers overwrite this field in startListening and unregister whatever it holds in
     * stopListening, so the same listener is added and removed.
     */
    ConstraintListener mChangeListener  = new JobConditionListener(this);

    private List<ConstraintChecker> mConstraintsCheckers;
    private ConstraintChecker mConstraintToBeMet;
    private long mLastExecutionTime;

    /**
     * This method has to overriden if this job intend to do any work when the constraint is matched
     */
    public abstract void onStart(Context context, ConstraintsScheduler scheduler, ConstraintJobInfo info, int startId);

    /**
     * This method has to be overriden if the job detects that the job is not able to run all the pending work
     */
    public abstract void onStop(Context context, ConstraintsScheduler scheduler, ConstraintJobInfo info, int stopId);

    /**
     * This method has to be called whenever job finishes its work
     */
    @CallSuper
    @MainThread
    public void finish(){
        // After cancel the handler and job info are null, so finish returns before reporting
        // completion or touching mJobHandler.
        if(mIsCancelled){
            SymLogger.debug(TAG,"job is already cancelled, return from finish");
            return;
        }
        ConstraintsScheduler.getInstance().onJobFinished(getClass().getName(), mLastExecutionTime);
        if(mConstraintToBeMet != null){
            mConstraintToBeMet.stopListening();
            mConstraintToBeMet = null;
        }
        // This drops a start message that is still queued, so a finished job is not started again
        // by a stale message.
        mJobHandler.removeMessages(MSG_JOB_START);
    }

    /**
     * This method gets called from the job scheduler by the client and it considers metadata associated with the Job and
     * listens for the changes in the constraints and executes the job when the constraints are matched
     */
    void execute(Context context, ConstraintJobInfo info){
        SymLogger.debug(TAG, "execute for job:"+info.getJobClass());

        mContext = context;
        mConstraintJobInfo = info;
        // Messages run on the main looper, so startJob and timer rechecks always arrive on the
        // main thread.
        mJobHandler = new JobHandler(this, context.getMainLooper());
        mConstraintsCheckers = new ArrayList<>();

        if(info.hasScreenIdle()){
            SymLogger.debug(TAG,"add screen idle constraints");
            mConstraintsCheckers.add(new IdleConstraintChecker(this));
        }

        if(info.hasNetworkConstraints()){
            SymLogger.debug(TAG,"add network constraints");
            mConstraintsCheckers.add(new NetworkConstraintChecker(this));
        }

        if(info.hasBatteryConstraints()){
            SymLogger.debug(TAG,"add battery constraints");
            mConstraintsCheckers.add(new BatteryConstraintChecker(this));
        }


        // With no checkers the job is started right away, because checkConstraint then finds
        // nothing unmet.
        executeJob();
    }

    /**
     * Called by listeners and timers; each call that finds every constraint met queues one more
     * start message.
     */
    final void executeJob(){
        if (checkConstraint()) {
            mJobHandler.sendEmptyMessage(MSG_JOB_START);
        }
    }

    final void startJob(){
        onStart(mContext,ConstraintsScheduler.getInstance(),mConstraintJobInfo,FRESH_START);
    }

    /**
     *
     * @return true if all the constraints are matched,else false
     */
    private boolean checkConstraint() {
        // Unregister the current constraint listener until we
        // figure out whether or not all of the constraints are met
        // again.
        SymLogger.debug(TAG,"checking constraint");
        // A checker whose constraint now holds is dropped so the scan below starts again from the
        // first checker.
        if(mConstraintToBeMet != null && mConstraintToBeMet.isSatisfied()){
            mConstraintToBeMet.stopListening();
            mConstraintToBeMet = null;
        }
        // Only one checker listens at a time; if the current one is still unmet it keeps listening
        // and the list is not scanned again.
        if(mConstraintToBeMet == null){
            mConstraintToBeMet =  getUnmetConstraint();
            // Change Handler if necessary
            if (mConstraintToBeMet != null) {
                mConstraintToBeMet.startListening(mChangeListener);
            }
        }
        return (mConstraintToBeMet == null);
    }


    /**
     *
     * @return the first constraint which is not matched with the current state otherwise null
     */
    private ConstraintChecker getUnmetConstraint(){
        SymLogger.debug(TAG,"Get unmatched constraint");
        // Checkers are scanned in the order they were added: idle, then network, then battery.
        for(ConstraintChecker constraintChecker: mConstraintsCheckers){
            if(!constraintChecker.isSatisfied()){
                SymLogger.debug(TAG,"constraints not matched");
                return constraintChecker;
            }
        }
        return null;
    }


    void cancel(){
        SymLogger.debug(TAG,"cancel called");
        // JobHandler checks this flag first, so messages already dispatched are ignored after
        // cancel.
        mIsCancelled = true;
        if(mConstraintToBeMet != null){
            mConstraintToBeMet.stopListening();

            mConstraintToBeMet = null;
        }
        if(mChangeListener != null && mJobHandler != null){
            mJobHandler.removeMessages(MSG_JOB_START);
        }
        mJobHandler = null;
        mConstraintJobInfo = null;
        mContext = null;
    }

    void setLastExecutionTime(long executionTime){
        this.mLastExecutionTime = executionTime;
    }

}
