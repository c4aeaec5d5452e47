/*
 * Runs the in-app request for a rating or feedback as a set of numbered states. The state is kept
 * separately for automatic and manual requests and persisted in a private preferences file, so
 * progress survives restarts. Public entry points and the wizard's accept/ignore callbacks all go
 * through handleEvent, which picks a per-state handler. Each handler returns the next state and
 * may start timers, register local broadcast receivers, or open the wizard, a survey page or the
 * store listing. The automatic flow waits for a trigger, prompts, and after one decline retries
 * once fourteen days later before stopping for good.
 */
package com.lanretro.mobilesecurity.feedback;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.mobilesecurity.AppServices;
import com.lanretro.symlog.SymLogger;

import java.util.Timer;

/**
 * state machine for user feedback
 */
public final class FeedbackStateMachine {

    /**
     * Preferences file named PREF; it holds both persisted states, the retry flag and the two
     * timestamps the windows are measured from.
     */
    final SharedPreferences prefs;
    // states
    static final int WAITING_TO_ASK_FEEDBACK = 1;
    /**
     * These numeric values are what gets written to preferences, so renumbering them would misread
     * states already stored.
     */
    static final int READY_TO_ASK_FEEDBACK = 2;
    static final int PROMPTING_FOR_FEEDBACK = 3;
    static final int PROMPTING_FOR_PORTAL_FEEDBACK = 4;
    static final int PROMPTING_FOR_APP_STORE_FEEDBACK = 5;
    static final int RETRY_FEEDBACK = 6;
    /**
     * STOP_ASK_FEEDBACK has no case in handleEvent, so once a source reaches it every event falls
     * to default and the state never changes again.
     */
    static final int STOP_ASK_FEEDBACK = 7;

    public static final String PREF = "user_feedback_pref";
    // AUTO feedback
    private static final String AUTO_STATE = "current_state_auto";
    // MANUAL feedback
    private static final String MANUAL_STATE = "current_state_manual";

    /**
     * IS_RETRYING is only ever set to true in this class and is never cleared, which is what
     * limits the automatic flow to a single retry.
     */
    private static final String IS_RETRYING = "is_retrying";
    private static final String POST_FIRST_SCAN_TIME_MILLIS = "post_first_scan_time_millis";
    private static final String RETRY_START_TIME_MILLIS = "retry_start_time_mills";

    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, one week; it is widened to long when added to the
     * stored timestamps.
     */
    private static final int FEEDBACK_DELAY = 7 * 24 * 60 * 60 * 1000;
    /**
     * 1,209,600,000 ms, fourteen days, still below Integer.MAX_VALUE of 2,147,483,647, so the int
     * arithmetic does not overflow.
     */
    private static final int RETRY_DELAY = 14 * 24 * 60 * 60 * 1000;

    // event
    static final int EVENT_START = 0;
    /**
     * Event codes only need to be distinct; EVENT_RELAUNCH comes from manual requests and is
     * handled like EVENT_RATE_BUTTON in the ready state.
     */
    static final int EVENT_RELAUNCH = 7;
    static final int EVENT_RATE_BUTTON = 1;
    static final int EVENT_POTENTIALLY_SUCCESS_EVENT = 2;
    static final int EVENT_SCAN_COMPLETE = 3;
    static final int EVENT_RETRY_TIMER_REACHED = 4;
    static final int EVENT_REJECT = 5;
    static final int EVENT_ACCEPT = 6;

    //broadcast receiver
    private BroadcastReceiver threatScanReceiver;
    /**
     * A null receiver field means nothing is registered, and the register and unregister methods
     * check it so repeated calls do nothing extra.
     */
    private FeatureEventReceiver featureReceiver;

    // task
    private Timer postScanTimer;
    /**
     * Each schedule call stores a fresh Timer here; cancelPostScan and cancelRetry do nothing if
     * no timer was ever created.
     */
    private Timer retryTimer;

    //source
    static final int MANUAL = 0;
    /**
     * The source code selects which of autoState and manualState an event reads and updates.
     */
    static final int AUTO = 1;

    /**
     * The application context lets the machine outlive the caller's Context; this is why every
     * startActivity call adds FLAG_ACTIVITY_NEW_TASK.
     */
    private final Context context;

    // The states are per feedback request source  i.e. automatic / manual.
    int autoState ;
    /**
     * autoState and manualState mirror AUTO_STATE and MANUAL_STATE, and applyState updates the
     * field and the preference together.
     */
    private int manualState;

    /**
     * On first run the automatic flow starts out waiting and the manual flow starts out ready.
     */
    public FeedbackStateMachine(@NonNull Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        autoState = prefs.getInt(AUTO_STATE, WAITING_TO_ASK_FEEDBACK);
        manualState = prefs.getInt(MANUAL_STATE, READY_TO_ASK_FEEDBACK);
    }

    /**
     * start machine
     */
    public final void start() {
        // Arms the automatic flow. From waiting it registers receivers or the post-scan timer, and
        // from retry it re-arms or ends the retry window; in every other state EVENT_START leaves
        // the state unchanged.
        handleEvent(autoState, EVENT_START, AUTO);
    }

    /**
     * request to show the rating prompt.
     */
    public final void requestRating() {
        // Only produces a prompt when the automatic state is READY_TO_ASK_FEEDBACK; every other
        // handler keeps its state for this event.
        handleEvent(autoState, EVENT_RATE_BUTTON, AUTO);
    }

    public final void requestFeedbackNow() {
        // A manual request always starts from the ready state
        manualState = READY_TO_ASK_FEEDBACK ;
        // Because the state was just forced to ready, EVENT_RELAUNCH always opens the wizard, even
        // after an earlier manual STOP; the automatic state is untouched.
        handleEvent(manualState, EVENT_RELAUNCH, MANUAL);
    }

    final void onPromptAccepted(int source) {
        // The source comes back from the wizard, so accept and reject act only on the flow that
        // opened the prompt.
        handleEvent(getStateFor(source), EVENT_ACCEPT, source);
    }

    final void onPromptIgnored(int source) {
        handleEvent(getStateFor(source), EVENT_REJECT, source);
    }

    // get current state from source
    final int getStateFor(int source) {
        // Any value other than AUTO, including unknown ones, reads manualState.
        return AUTO == source ? autoState : manualState;
    }


    // core state machine
    final void handleEvent(int currentState, int event, int source) {
        // currentState comes from the caller. Each handler returns the next state and may already
        // have launched an activity or scheduled a timer before returning.
        SymLogger.debug("FeedbackStateMachine", "Event:" + event + " Source:" + source
                + " Current State:" + currentState);
        int newState = currentState;
        switch (currentState) {
            case WAITING_TO_ASK_FEEDBACK:
                newState = handleWaitingState(event, source);
                break;
            case READY_TO_ASK_FEEDBACK:
                newState = handleReadyState(event, source);
                break;
            case PROMPTING_FOR_FEEDBACK:
                newState = handlePromptingState(event, source);
                break;
            case PROMPTING_FOR_PORTAL_FEEDBACK:
                newState = handlePromptingPortalState(event, source);
                break;
            case PROMPTING_FOR_APP_STORE_FEEDBACK:
                newState = handlePromptingAppStoreState(event, source);
                break;
            case RETRY_FEEDBACK:
                newState = handleRetryState(event, source);
                break;
            // STOP_ASK_FEEDBACK and unknown values land here, leaving newState equal to
            // currentState.
            default:
                break;
        }
        // Persist only on a real transition; a handler that returns the same state writes nothing,
        // e.g. RETRY_FEEDBACK after rescheduling on start.
        if (currentState != newState) {
            SymLogger.debug("FeedbackStateMachine", "Current State:" + currentState
                    + " New state:" + newState);
            applyState(newState, source);
        }
    }

    private int handleWaitingState(int event, int source) {
        SymLogger.debug("FeedbackStateMachine", "Handling event " + event
                + " for WaitingToAskFeedback with source as " + source);
        switch (event) {
            case EVENT_START:
                // Once a retry has begun, only the feature receiver is registered and no post-scan
                // timer is armed.
                if (isRetrying()) {
                    registerFeatureReceiver();
                } else if (isUnlimitedLicense()) {
                    // An unlimited licence relies on receivers alone, with no timer, so either a
                    // success event or scan completion can move the flow to ready.
                    registerFeatureReceiver();
                    registerThreatScannerReceiver();
                } else {
                    // The post scan window is already over: ready to ask right away
                    if (isPostScanWindowExpired()) {
                        // For example, if the stored first-scan time is 8 days ago, 8 days exceeds
                        // 7, so the flow goes straight to ready without registering anything.
                        return READY_TO_ASK_FEEDBACK;
                    }
                    registerFeatureReceiver();
                    // Otherwise the timer fires at first-scan time plus 7 days; a stored time 2
                    // days ago gives a delay of 5 days.
                    schedulePostScanFeedback();
                }
                break;
            // Tears down everything EVENT_START may have armed, so nothing left over from this
            // round keeps running.
            case EVENT_POTENTIALLY_SUCCESS_EVENT:
                unregisterFeatureReceiver();
                unregisterThreatScannerReceiver();
                cancelPostScan();
                return READY_TO_ASK_FEEDBACK;
            case EVENT_SCAN_COMPLETE:
                unregisterFeatureReceiver();
                cancelPostScan();
                return READY_TO_ASK_FEEDBACK;
            default:
                break;
        }
        return WAITING_TO_ASK_FEEDBACK;
    }

    // current READY State...
    private int handleReadyState(int event, int source) {
        SymLogger.debug("FeedbackStateMachine", "Handling event " + event
                + " for ReadyToAskFeedback with source as " + source);
        int state;
        // Both rate and relaunch choose the first prompt by sign-in: signed-in users get the
        // general prompt and others go directly to the store prompt. The source is passed to the
        // wizard as well.
        if (event == EVENT_RATE_BUTTON) {
            AppServices.getInstance();
            if (AppServices.isSignedIn()) {
                state = PROMPTING_FOR_FEEDBACK;
            } else {
                state = PROMPTING_FOR_APP_STORE_FEEDBACK;
            }
            launchRatingActivity(source);
        } else if (event == EVENT_RELAUNCH) {
            AppServices.getInstance();
            if (AppServices.isSignedIn()) {
                state = PROMPTING_FOR_FEEDBACK;
            } else {
                state = PROMPTING_FOR_APP_STORE_FEEDBACK;
            }
            SymLogger.debug("FeedbackStateMachine",
                    "Start the feedback wizard for state:" + state);
            launchRatingActivity(source);
        } else {
            // Any other event, including start and the triggers, keeps the flow ready.
            state = READY_TO_ASK_FEEDBACK;
        }
        return state;
    }

    private static int handlePromptingState(int event, int source) {
        SymLogger.debug("FeedbackStateMachine", "Handling event " + event
                + " for PromptingForFeedback with source as " + source);
        int state = PROMPTING_FOR_FEEDBACK; // stay here
        // For signed-in users, declining the general prompt leads to the portal prompt and
        // accepting leads to the store prompt; any other event stays put.
        if (event == EVENT_REJECT) {
            // switch to the portal feedback one
            state = PROMPTING_FOR_PORTAL_FEEDBACK;
        } else if (event == EVENT_ACCEPT) {
            // switch to app store one
            state = PROMPTING_FOR_APP_STORE_FEEDBACK;
        }
        return state;
    }

    // accept jumps to the feedback site, reject retries once for auto
    private int handlePromptingPortalState(int event, int source) {
        SymLogger.debug("FeedbackStateMachine", "Handling event " + event
                + " for PromptingForPortalFeedback with source as " + source);
        int state = PROMPTING_FOR_PORTAL_FEEDBACK;
        // A manual decline returns to ready so it can be requested again. An automatic decline
        // starts the single retry the first time and ends asking the second time.
        if (event == EVENT_REJECT) {
            if (MANUAL == source) {
                state = READY_TO_ASK_FEEDBACK;
            } else {
                if (!isRetrying()) {
                    beginRetry();
                    state = RETRY_FEEDBACK;
                } else {
                    // auto: already retried once, it's the end.
                    state = STOP_ASK_FEEDBACK;
                }
            }
        } else if (event == EVENT_ACCEPT) {
            SymLogger.debug("FeedbackStateMachine", "Leaving feedback on portal");
            Uri.Builder builder = Uri.parse("http://feedback.example/PFB/pFeedback_form.aspx")
                    .buildUpon();
            new SurveyUtils();
            // Opens the survey page with the portal form address, and the state then becomes
            // STOP_ASK_FEEDBACK.
            SurveyUtils.openSurveyPage(context, builder);
            state = STOP_ASK_FEEDBACK;
        }
        return state;
    }

    private int handlePromptingAppStoreState(int event, int source) {
        SymLogger.debug("FeedbackStateMachine", "Handling event " + event
                + " for PromptingForAppStoreFeedback with source as " + source);
        int state = PROMPTING_FOR_APP_STORE_FEEDBACK;
        // Same decline rule as the portal prompt: manual goes back to ready, automatic retries
        // once and then stops.
        if (event == EVENT_REJECT) {
            // reject, retry
            if (MANUAL == source) {
                state = READY_TO_ASK_FEEDBACK;
            } else {
                if (!isRetrying()) {
                    //auto retry
                    beginRetry();
                    state = RETRY_FEEDBACK;
                } else {
                    // auto: already retried once, it's the end.
                    state = STOP_ASK_FEEDBACK;
                }
            }
        } else if (event == EVENT_ACCEPT) {
            SymLogger.debug("FeedbackStateMachine", "Rated app on app store");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

            // Uses the market: scheme when the Play Store package is installed and a web listing
            // otherwise; both are built from this app's package name.
            if (isPackageInstalled("com.android.vending")) {
                intent.setData(
                        Uri.parse("market://details?id=" + context.getPackageName()));
            } else {
                intent.setData(Uri.parse("https://market.android.com/details?id="
                        + context.getPackageName()));
            }
            // A missing handler for the intent is only logged; the flow still moves to
            // STOP_ASK_FEEDBACK, so the user is not asked again.
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                SymLogger.warn("FeedbackStateMachine", "Activity not found:" + e
                        .getMessage());
            }
            state = STOP_ASK_FEEDBACK;
        }
        return state;
    }

    private int handleRetryState(int event, int source) {
        SymLogger.debug("FeedbackStateMachine", "Handling event " + event
                + " for RetryToAskFeedback with source as " + source);
        int state;
        // The 14-day window from RETRY_START_TIME_MILLIS decides the outcome. If the retry began
        // 15 days ago, the flow returns to waiting with the feature receiver. If it began 3 days
        // ago, a timer is re-armed for the remaining 11 days and the state stays RETRY_FEEDBACK.
        if (event == EVENT_START) {
            if (isRetryWindowExpired()) {
                state = WAITING_TO_ASK_FEEDBACK;
                registerFeatureReceiver();
            } else {
                state = RETRY_FEEDBACK;
                scheduleRetry();
            }
        } else if (event == EVENT_RETRY_TIMER_REACHED) {
            // Back in waiting, IS_RETRYING stays true, so a later EVENT_START there skips the
            // post-scan timer.
            state = WAITING_TO_ASK_FEEDBACK;
            registerFeatureReceiver();
        } else {
            state = RETRY_FEEDBACK;
        }
        return state;
    }

    private void applyState(int newState, int source) {
        if (MANUAL == source) {
            manualState = newState;
            prefs.edit().putInt(MANUAL_STATE, newState).apply();
            // Finishing through the manual flow also ends the automatic one: its state is forced
            // to STOP and all timers and receivers are released. An automatic transition to STOP
            // only writes its own state.
            if (newState == STOP_ASK_FEEDBACK) {
                //we already finished feedback
                autoState = newState;
                prefs.edit().putInt(AUTO_STATE, newState).apply();
                cancelPostScan();
                cancelRetry();
                unregisterFeatureReceiver();
                unregisterThreatScannerReceiver();
            }
        } else if (AUTO == source) {
            autoState = newState;
            // apply() persists asynchronously, but later events read the in-memory field, so they
            // see the new state at once.
            prefs.edit().putInt(AUTO_STATE, newState).apply();
        }
    }

    private boolean isRetrying() {
        // This stays false until beginRetry runs.
        return prefs.getBoolean(IS_RETRYING, false);
    }

    private boolean isRetryWindowExpired() {
        final long now = System.currentTimeMillis();
        // A missing start time defaults to now, so the window counts as not expired. The
        // comparison is strict, so exactly 14 days after the start still counts as inside.
        return prefs.getLong(RETRY_START_TIME_MILLIS, now) + RETRY_DELAY < now;
    }

    private void beginRetry() {
        // The start time is written before scheduleRetry reads it back; apply() updates the
        // in-memory preferences at once, so the delay is a full 14 days.
        prefs.edit().putBoolean(IS_RETRYING, true).apply();
        prefs.edit().putLong(RETRY_START_TIME_MILLIS, System.currentTimeMillis()).apply();
        scheduleRetry();
    }

    private void scheduleRetry() {
        this.retryTimer = new Timer();
        final RetryTask retryTask = new RetryTask(this);
        final long retryStartTime = prefs.getLong(RETRY_START_TIME_MILLIS,
                System.currentTimeMillis());
        // For example, a start 3 days ago gives start + 14 days − now = 11 days in milliseconds.
        long startAfter = (retryStartTime + RETRY_DELAY) - System.currentTimeMillis();
        SymLogger.debug("FeedbackStateMachine", "Scheduled startRetry for feedback");
        this.retryTimer.schedule(retryTask, startAfter);
    }

    private void cancelRetry() {
        if (this.retryTimer == null) {
            return;
        }
        this.retryTimer.cancel();
    }

    // only for unlimited license
    private static boolean isUnlimitedLicense() {
        AppServices.getInstance();
        // A licence expiry of -1 is treated as unlimited.
        return -1 == AppServices.getThreatScanner().getLicenseExpiry();
    }

    private boolean isPostScanWindowExpired() {
        final long now = System.currentTimeMillis();
        // Same rule as the retry window: a missing timestamp means now, and exactly 7 days still
        // counts as inside.
        return prefs.getLong(POST_FIRST_SCAN_TIME_MILLIS, now) + FEEDBACK_DELAY < now;
    }

    /**
     * This method does not check the window itself; handleWaitingState calls
     * isPostScanWindowExpired before it.
     */
    final void schedulePostScanFeedback() {
        this.postScanTimer = new Timer();
        final PostScanTask postScanTask = new PostScanTask(this);
        final long postScanTime = prefs.getLong(POST_FIRST_SCAN_TIME_MILLIS,
                System.currentTimeMillis());
        long startAfter = (postScanTime + FEEDBACK_DELAY) - System.currentTimeMillis();
        SymLogger.debug("FeedbackStateMachine", "Scheduled post scan feedback");
        this.postScanTimer.schedule(postScanTask, startAfter);
    }

    private void cancelPostScan() {
        if (this.postScanTimer == null) {
            return;
        }
        this.postScanTimer.cancel();
    }

    private void launchRatingActivity(int eventSource) {
        SymLogger.debug("FeedbackStateMachine", "Rating event received, "
                + "rating activity triggered");
        final Intent feedbackIntent = new Intent();
        feedbackIntent.setClass(this.context, FeedbackWizardActivity.class);
        // The source travels as an extra so the wizard can tell which flow opened it. SINGLE_TOP
        // reuses a wizard already on top rather than stacking another.
        feedbackIntent.putExtra("com.lanretro.mobilesecurity.feedback.EVENT_SOURCE", eventSource);
        feedbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                .FLAG_ACTIVITY_SINGLE_TOP);
        this.context.startActivity(feedbackIntent);
    }

    /**
     * register feature event
     */
    private void registerFeatureReceiver() {
        // Returning early means a repeated EVENT_START does not register a second receiver.
        if (this.featureReceiver != null) {
            return;
        }
        SymLogger.debug("FeedbackStateMachine", "Register for feature events");
        featureReceiver = new FeatureEventReceiver(this);
        final IntentFilter filter = new IntentFilter();
        filter.addAction("webprotection.intent.action.\u200bURL_BLOCKED_SUCCESS");
        filter.addAction("antimalware.intent.action.allmalwarescleaned");
        filter.addAction("appadvisor.intent.action.privacy.risk.app.uninstall");
        filter.addAction("appadvisor.intent.action.privacy.risk.app.disable");
        // LocalBroadcastManager delivers only broadcasts sent in-process through the same manager.
        LocalBroadcastManager.getInstance(this.context).registerReceiver(featureReceiver, filter);
    }

    private void unregisterFeatureReceiver() {
        if (featureReceiver == null) {
            return;
        }
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(featureReceiver);
        SymLogger.debug("FeedbackStateMachine", "Unregistered for rating");
        // Clearing the field lets a later registerFeatureReceiver create a new receiver.
        this.featureReceiver = null;
    }

    /**
     * Register for scan complete intent
     */
    private void registerThreatScannerReceiver() {

        // This receiver is registered only on the unlimited-licence path of the waiting state.
        if (threatScanReceiver != null) {
            return;
        }
        IntentFilter intentListener = new IntentFilter(
                "threatScanner.intent.action.threat_scanner_state_changed");
        threatScanReceiver = new ThreatScanReceiver(this);
        LocalBroadcastManager.getInstance(this.context).registerReceiver(threatScanReceiver,
                intentListener);

    }

    final void unregisterThreatScannerReceiver() {
        if (threatScanReceiver == null) {
            return;
        }
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(threatScanReceiver);
        threatScanReceiver = null;
    }


    private boolean isPackageInstalled(@NonNull String packageName) {
        try {
            // getPackageInfo serves as an existence test; NameNotFoundException means the package
            // is not installed and is logged as an error.
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            SymLogger.error("FeedbackStateMachine", e.getMessage());
            return false;
        }
        return true;
    }

}
