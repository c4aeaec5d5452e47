package com.lanretro.feature.systemadvisor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.lanretro.starmobile.dendrite.BaseChecker;
import com.lanretro.starmobile.dendrite.CheckTask;
import com.lanretro.starmobile.dendrite.DeveloperOptionChecker;
import com.lanretro.starmobile.dendrite.DeviceHygieneScanner;
import com.lanretro.starmobile.dendrite.KrackScanner;
import com.lanretro.starmobile.dendrite.LockScreenChecker;
import com.lanretro.starmobile.dendrite.ResultLevel;
import com.lanretro.starmobile.dendrite.RootDetector;
import com.lanretro.starmobile.dendrite.StorageEncryptionCheckTask;
import com.lanretro.starmobile.dendrite.TouchIdScanner;
import com.lanretro.starmobile.dendrite.UnknownSourcesScanner;
import com.lanretro.starmobile.dendrite.UsbDebugChecker;
import com.lanretro.starmobile.stapler.Encoder;
import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.ScanAttributes;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The risk list (also the screens' risk manager): a scan runs the dendrite device checks on a
 * worker thread, each through the check runner the scan engine uses, stores one risk per type and
 * hands the list to the observers on the main thread.
 */
class RiskRepository {

    private static final String TAG = "RiskRepository";
    private static final String PREFS = "system_advisor_risks";

    private final Context context;
    private final SharedPreferences prefs;
    private final List<RiskObserver> observers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "SystemAdvisorScan");
            thread.setDaemon(true);
            return thread;
        }
    });
    private RiskListCallback riskListCallback;

    RiskRepository(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Starts a scan; the callback, if any, is called with the risks when it ends, after the
     * observers.
     */
    final void scanRisks(final RiskListCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final List<Risk> risks = runChecks();
                storeRisks(risks);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyObservers(risks);
                        RiskListCallback pending = riskListCallback;
                        riskListCallback = null;
                        if (pending != null) {
                            pending.onScanFinished(risks);
                        }
                        if (callback != null) {
                            callback.onScanFinished(risks);
                        }
                    }
                });
            }
        });
    }

    /**
     * The callback the next scan's end is handed to; null drops a pending one.
     */
    final void setRiskListCallback(RiskListCallback callback) {
        riskListCallback = callback;
    }

    /**
     * A new observer gets the stored risks at once, when a scan has stored any.
     */
    final void addRiskObserver(RiskObserver observer) {
        observers.add(observer);
        List<Risk> stored = getStoredRisks();
        if (!stored.isEmpty()) {
            observer.onRisksUpdated(stored);
        }
    }

    final void removeRiskObserver(RiskObserver observer) {
        observers.remove(observer);
    }

    final void clearObservers() {
        observers.clear();
    }

    final void clearStoredRisks() {
        prefs.edit().clear().apply();
        notifyObservers(Collections.<Risk>emptyList());
    }

    final List<Risk> getStoredRisks() {
        List<Risk> risks = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            risks.add(new Risk(Integer.parseInt(entry.getKey()), (Integer) entry.getValue()));
        }
        return risks;
    }

    private void storeRisks(Collection<Risk> risks) {
        SharedPreferences.Editor editor = prefs.edit().clear();
        for (Risk risk : risks) {
            editor.putInt(Integer.toString(risk.getType()), risk.getStatus());
        }
        editor.commit();
    }

    private void notifyObservers(Collection<Risk> risks) {
        for (RiskObserver observer : observers) {
            observer.onRisksUpdated(risks);
        }
    }

    private List<Risk> runChecks() {
        List<Risk> risks = new ArrayList<>();
        risks.add(runCheck(RiskTypeRegistry.ROOTED, new RootDetector(context), "DeviceRooted"));
        risks.add(runCheck(RiskTypeRegistry.FIRMWARE, new DeviceHygieneScanner(context), "DeviceHygiene"));
        risks.add(new Risk(RiskTypeRegistry.KRACK, runKrackCheck()));
        risks.add(runCheck(RiskTypeRegistry.TOUCH_ID, new TouchIdScanner(context), "TouchIDSafety"));
        risks.add(runCheck(RiskTypeRegistry.LOCK_SCREEN, new LockScreenChecker(context), "LockScreen"));
        risks.add(runCheck(RiskTypeRegistry.DEVELOPER_OPTIONS, new DeveloperOptionChecker(context), "DeveloperOption"));
        risks.add(runCheck(RiskTypeRegistry.USB_DEBUGGING, new UsbDebugChecker(context), "USBDebug"));
        risks.add(runCheck(RiskTypeRegistry.UNKNOWN_SOURCES, new UnknownSourcesScanner(context), "UnknownSources"));
        risks.add(runCheck(RiskTypeRegistry.STORAGE_ENCRYPTION, new StorageEncryptionCheckTask(context), "StorageEncryption"));
        return risks;
    }

    /**
     * Error 13 (not supported here) gives status 3, any other error 2; a "negative" class (nothing
     * found) gives 0, any other class 1.
     */
    static int toStatus(ScanAttributes classification) {
        int error = classification.getPriority();
        if (error == 13) {
            return 3;
        }
        if (error != 0) {
            return 2;
        }
        return "negative".equals(classification.getAttribute("class")) ? 0 : 1;
    }

    private Risk runCheck(int type, BaseChecker checker, String name) {
        List<ScanAttributes> results = new CheckTask(context, checker, name)
                .processRecords(Collections.<Request>singletonList(new DeviceScanRequest(type)));
        int status = toStatus(results.get(0));
        SymLogger.debug(TAG, name + ": " + results.get(0).getAttribute("comment") + " -> " + status);
        return new Risk(type, status);
    }

    private int runKrackCheck() {
        KrackScanner krack = new KrackScanner();
        krack.performCheck();
        if (krack.getStatus() == ResultLevel.VULNERABLE) {
            return 1;
        }
        return krack.getStatus() == ResultLevel.SAFE ? 0 : 2;
    }

    /**
     * The one scan job a device check is run for.
     */
    private static final class DeviceScanRequest implements Request {
        private final long id;

        DeviceScanRequest(long id) {
            this.id = id;
        }

        @Override
        public long getId() {
            return id;
        }

        @Override
        public void addMatches(List<ScanAttributes> attributes) {
        }

        @Override
        public void removeMatches(List<ScanAttributes> attributes) {
        }

        @Override
        public Object getData() {
            return null;
        }

        @Override
        public Encoder getEncoder() {
            return null;
        }
    }
}
