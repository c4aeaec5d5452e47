package com.lanretro.liveupdate;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.lanretro.liveupdate.exception.IllegalThreadException;
import com.lanretro.symlog.SymLogger;

import java.util.HashMap;

/**
 * Entry point for Live update
 */
public final class LiveUpdate {

    /**
     * Always the application context, so a passed Activity is not held past its life.
     */
    private Context context;// ApplicationContext
    private RunningStatus runningStatus = RunningStatus.IDLE;// liveupdate running status
    private Handler handler;
    private HandlerThread workerThread;
    private LiveUpdateCanceller canceller;
    private HashMap<String, String> componentData;
    private HashMap<String, String> settings;

    /**
     * Constructor<br>
     * User can use the status reporter to monitor update status/progress
     * @param context context to use
     * @param component a hashmap that should contain non-empty values for the keys:<br>
     * lu.registration.component_product_id<br>
     * lu.registration.component_product_version<br>
     * lu.registration.component_product_language<br>
     * @param settings list parameters to run LiveUpdate, must not be empty if given:
     * lu.settings.battery_threshold_level : set battery level percentage should stop or run liveupdate / Default is 20%
     * lu.settings.wifi_only : set wifi only check / Default is true
     * lu.settings.enable_roaming : set network roaming check /Default is false
     * lu.settings.internal_storage_only : set LiveUpdate use internal storage
     * to download and unzip patch / Default is true<br>
     */
    public LiveUpdate(Context context, HashMap<String, String> component, HashMap<String, String> settings){

        SymLogger.debug(TAG, "Entered in method LiveUpdate");

        // Settings may be null, but context and component may not.
        if (context == null || component == null){
            SymLogger.error(TAG, "Context or component is null.");
            throw new NullPointerException("context or component must not be null");
        }
        // A non-null but empty settings map is rejected; pass null to get every default.
        if (settings !=null && settings.size() == 0){
            SymLogger.error(TAG, "Live update setting object is empty or component data is empty or not complete.");
            throw new IllegalArgumentException();
        }

        boolean valid = validateComponentData(component);

        if (valid == false){
            SymLogger.error(TAG, "Live update setting object is empty or component data is empty or not complete.");
            throw new IllegalArgumentException();
        }

        // Copies of both maps are kept, so caller changes after construction do not reach the
        // worker.
        this.componentData = new HashMap<String, String>(component);

        // default settings
        if (settings != null) {
          this.settings = new HashMap<String, String>(settings);
        } else {
          this.settings = new HashMap<String, String>();
        }

        this.context = context.getApplicationContext();

        // One canceller serves every run of this instance.
        canceller = new LiveUpdateCanceller(this);
    }

    /**
     * Start running Live update and runs on the worker thread.<br>
     * This is an asynchronous function call, result will be returned via StatusReporter<br>
     *
     */
    public final void run(StatusReporter stuReporter){
        SymLogger.debug(TAG, "Entered in method run to run LiveUpdate process.");

        // Must run on the main thread; any other thread gets IllegalThreadException.
        checkIfCallingFromMainThread(context);

        // A second run while RUNNING throws instead of queuing another worker.
        if (isRunning()){
            throw new RuntimeException("LiveUpdate is already in running state");
        }
        runningStatus = RunningStatus.RUNNING;

        ReportHandler repHandler = new ReportHandler();
        repHandler.setReporter(stuReporter);

        // The worker thread and its handler are made once and reused while workerThread is
        // non-null.
        if(workerThread == null) {
            workerThread = new HandlerThread(this.getClass().getName() + "_working_thread");
            workerThread.start();
            handler = new Handler(workerThread.getLooper());
        }

        // The update itself runs on the worker thread; results return through repHandler on the
        // main looper.
        handler.post(new UpdateWorker(this.context, componentData, repHandler, canceller, settings));
    }

  /**
   * Called through the canceller once a run ends; it resets state to IDLE so run may be called
   * again.
   */
  final synchronized void exit() {
    SymLogger.debug(TAG, "Entered in method exit()");
    runningStatus = RunningStatus.IDLE;

    // The cancelled flag is cleared so the next run does not see a stale cancel.
    if (canceller.isCancelled()) {
      canceller.cancelled.compareAndSet(true, false);
    }

    // The worker thread is quit and cleared, so a later run makes a fresh thread and handler.
    workerThread.quit();
    workerThread = null;
  }

    /**
     * Check if current thread is ui thread.
     * Note: if current thread is not ui thread, it will throw IllegalThreadException
     */
    private void checkIfCallingFromMainThread(Context context) {
        SymLogger.debug(TAG, "Entered in method checkIfCallingFromMainThread(Context context)");
        if (context == null) {
            throw new NullPointerException();
        }
        Thread uiThread = context.getMainLooper().getThread();
        Thread curThread = Thread.currentThread();
        if (uiThread.getId() != curThread.getId()) {
            throw new IllegalThreadException();
        }
    }

    /**
     * Check if the component data contains product id, version and language.
     * @return true if the component data is complete, false otherwise.
     */
    private boolean validateComponentData(HashMap<String, String> aComponent) {

        SymLogger.debug(TAG, "Entered in method validateComponentData ");

        boolean isValid = true;
		  // An empty map, or any of the three keys missing or empty, fails the check.
		  if (aComponent.size() == 0
        || TextUtils.isEmpty(aComponent.get("lu.registration.component_product_id"))
        || TextUtils.isEmpty(aComponent.get("lu.registration.component_product_version"))
        || TextUtils.isEmpty(aComponent.get("lu.registration.component_product_language"))) {
			  SymLogger.debug(TAG, "Component data is null, invalid or incomplete.");
            isValid = false;
		  }

        return isValid;
    }

    /**
     * return if the life-cycle state is RUNNING
     */
    private synchronized boolean isRunning() {
        return runningStatus == RunningStatus.RUNNING;
    }

    private static final String TAG = "LiveUpdate";

    enum RunningStatus {
        IDLE, RUNNING
    }

}
