/*
 * Generates an RSA key pair in the Android key store on a background thread and hands it to a
 * callback on the main thread. A static list keeps at most one pending task per alias, so repeated
 * requests for the same alias share one task. Tasks leave the list when they finish or are
 * cancelled. The list is unsynchronised and is touched only from main-thread methods and
 * AsyncTask's main-thread callbacks.
 */
package com.lanretro.keystore;

import android.content.Context;
import android.os.AsyncTask;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyProperties;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import javax.security.auth.x500.X500Principal;

import com.lanretro.symlog.SymLogger;

final class KeyPairGenerationTask extends AsyncTask<Void, Void, KeyPair> {
    /**
     * Holds tasks made by obtain that have not yet finished, been cancelled or been removed.
     */
    private static List<KeyPairGenerationTask> pendingTasks = new ArrayList<>();

    private final Context context;
    private final String alias;
    private KeyPairCallback callback;

    @MainThread
    static KeyPairGenerationTask obtain(Context context, String alias) {

        KeyPairGenerationTask task = null;
        for (int i = 0; i < pendingTasks.size(); i++) {
            if (pendingTasks.get(i).alias.equals(alias)) {
                task = pendingTasks.get(i);
                break;
            }
        }

        if (task == null) {
            task = new KeyPairGenerationTask(context, alias);
            pendingTasks.add(task);
        }

        return task;
    }

    @MainThread
    static boolean cancelAndRemove(String alias, boolean cancelIfRunning) {
        boolean found = false;
        Iterator iterator = pendingTasks.iterator();

        while (iterator.hasNext()) {
            KeyPairGenerationTask task = (KeyPairGenerationTask) iterator.next();
            if (task.alias.equals(alias)) {
                found = true;
                if (cancelIfRunning) {
                    task.cancel(true);
                }
                iterator.remove();
                break;
            }
        }

       return found;
    }

    private KeyPairGenerationTask(Context appContext, String keyAlias) {
        context = appContext;
        alias = keyAlias;
    }

    @MainThread
    final void start(KeyPairCallback calledBack) {
        // The callback must be set before execution because onPostExecute calls it without a
        // check. The thread pool lets tasks for different aliases run in parallel.
        callback = calledBack;
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    @WorkerThread
    protected final KeyPair doInBackground(Void[] params) {
        return generateKeyPair(params);
    }

    @Override
    protected final void onCancelled() {
        SymLogger.debug("KeyStoreHelper", "onCancelled: alias=" + alias);
        super.onCancelled();
        KeyPairGenerationTask.cancelAndRemove(alias, false);
    }

    @Override
    @MainThread
    protected final void onPostExecute(KeyPair keyPair) {
        SymLogger.debug("KeyStoreHelper", "onPostExecute: alias=" + alias);
        // The task is unlisted before the callback runs, so a later obtain for this alias yields a
        // fresh task.
        KeyPairGenerationTask.cancelAndRemove(alias, false);
        callback.onKeyPairGenerated(alias, keyPair);
    }

    @WorkerThread
    @Nullable
    private KeyPair generateKeyPair(Void... voids) {
        SymLogger.debug("KeyStoreHelper", "doInBackground: alias=" + alias);

        try {
            Calendar start = new GregorianCalendar();
            Calendar end = new GregorianCalendar();
            end.add(Calendar.YEAR, 50);

            KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                    .setAlias(alias)
                    .setSubject(new X500Principal("CN=" + alias))
                    .setSerialNumber(BigInteger.valueOf(Math.abs(alias.hashCode())))
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime())
                    .build();

            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
            generator.initialize(spec);

            return generator.generateKeyPair();
        } catch (GeneralSecurityException|IllegalStateException|NullPointerException e) {
            SymLogger.error("KeyStoreHelper", "An exception occurs when generating RSA key pair.", e);
            return null;
        }
    }
}
