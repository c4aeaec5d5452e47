/*
 * Runs a remote management command by loading its URL in one background WebkitBridge. The URL,
 * auth token, retry state and a pending flag are kept as JSON in private shared preferences.
 * submitCommand stores the URL and calls loadPendingCommand, which starts a bridge unless one is
 * already running; the bridge is held in a static field, so only one runs at a time across
 * instances. When it closes, onBridgeClosed either loads a newer pending command, drops the stored
 * one, schedules an AlarmManager retry with doubling delay, or waits for a static connectivity
 * receiver to load the command again once the network is back.
 */
package com.lanretro.feature.management;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanretro.feature.psl.AppContextProvider;
import com.lanretro.util.network.NetworkUtils;
import com.lanretro.mobilesecurity.ping.TelemetryPing;
import com.lanretro.symlog.Logger;
import com.lanretro.util.BridgeHeaderUtils;
import com.lanretro.webkitbridge.api.Bridge.BridgeErrorCallback;
import com.lanretro.webkitbridge.api.Bridge.BridgeListener;
import com.lanretro.webkitbridge.api.Bridge.CloseEvent;
import com.lanretro.webkitbridge.api.BridgeDataParams;
import com.lanretro.webkitbridge.bridge.WebkitBridge;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;

public class CommandWebBridge implements BridgeListener {
    private static final String LOG_TAG = "CommandWebBridge";
    private static final String MGT_PREFERENCE = "management.command_web_bridge";
    private static final String COMMAND_URL_INFO_KEY = "command_url_info";

    /**
     * Shared by every instance; it is non-null while a bridge is running and is cleared in
     * onBridgeClosed.
     */
    private static WebkitBridge hiddenBridge = null;
    private Context context;
    /**
     * Set when a bridge is created and read in onBridgeClosed to report how long the command took.
     */
    private long bridgeStartTime;
    
    // Registered only when the bridge fails because of a network issue;
    // unregistered again once the network has recovered.
    static BroadcastReceiver connectivityReceiver;

    CommandWebBridge(Context context) {
        this.context = context.getApplicationContext();
    }

    /* @return: command web bridge configuration. If failed, return null. */
    private String loadConfigForUrl(String commandUrl) {
        // Reads the raw config resource line by line, dropping line breaks, then formats it with
        // the URL's host as argument {0}. A malformed URL or read error returns null, which
        // createBridge treats as failure.
        InputStream input = null;
        BufferedReader reader = null;
        StringBuilder builder;
        String line;
        String configStr = null;
        try {
            Logger.info(LOG_TAG, "command URL: " + commandUrl);
            URL url = new URL(commandUrl);
            String host = url.getHost();
            input = context.getResources().openRawResource(R.raw.bridge_config_management);
            reader = new BufferedReader(new InputStreamReader(input));
            builder = new StringBuilder();
            while ((line = reader.readLine()) != null)
                builder.append(line);
            reader.close();
            String originStr = builder.toString();
            // MessageFormat also treats single quotes and any other braces in the resource as
            // syntax, so literal ones there must be quoted to come through unchanged.
            configStr = MessageFormat.format(originStr, host);
        } catch (MalformedURLException mE) {
            Logger.error(LOG_TAG, mE.getMessage());
        } catch (IOException iE) {
            Logger.error(LOG_TAG, iE.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException iE2) {
                    // ignored
                }
            }

            if (input != null) {
                try {
                    input.close();
                } catch (IOException iE3) {
                    // ignored
                }
            }
        }

        return configStr;
    }

    void resetRetryPeriod() {
        CommandUrlInfo commandInfo = this.loadCommandUrlInfo();
        if (commandInfo == null) {
            Logger.info(LOG_TAG, "no command be found to reset retry peroid");
        } else {
            // Zeroing both fields restarts the backoff, so the next scheduleRetry begins again at
            // five minutes with a fresh two-day window.
            commandInfo.mRetryPeroid = 0;
            commandInfo.mStartRetryTime = 0;
            saveCommandUrlInfo(commandInfo);

            Intent i = AlarmHelper.buildCommandIntent(context);
            // Built with the same intent, request code 0 and flags as in scheduleRetry, so it
            // matches the scheduled PendingIntent and cancel removes that alarm.
            PendingIntent app = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(
                                                       Context.ALARM_SERVICE);
            alarmManager.cancel(app);
        }
    }

    /**
     * The URL is stored before loading, so a command submitted while a bridge runs is kept as
     * pending and picked up when that bridge closes.
     */
    void submitCommand(String commandUrl, String authToken) {
        Logger.debug(LOG_TAG,
                String.format("command URL:%s", commandUrl));
        saveCommandUrl(commandUrl, authToken);
        loadPendingCommand();
    }

    /**
     * 
     * @return true if there is a loading task, else false. 
     */
    boolean loadPendingCommand() {
        // When the feature is off the stored command is dropped as well and false is returned.
        if (!new AppContextProvider().getSettings().getFeatures().isRemoteCommandEnabled()) {
            Logger.debug(LOG_TAG, "Remote Command feature is disabled");
            clearCommandUrlInfo();
            return false;
        }
        
        boolean loadSuccess = false;
        // A second call while a bridge runs reports true without starting another, leaving any
        // newly stored URL to be shifted in when the running bridge closes.
        if (hiddenBridge != null) {
            Logger.info(LOG_TAG, "one hidden webview is running!");
            loadSuccess = true;
        } else {
            CommandUrlInfo commandInfo = loadCommandUrlInfo();
            if (commandInfo != null) {
                /* load pending command URL */
                hiddenBridge = this.createBridge(commandInfo.mUrl, commandInfo.mAuthToken);
                if (hiddenBridge != null) {
                    // The pending flag is cleared because this URL is now running; a later
                    // submitCommand sets it again.
                    commandInfo.mHasPendingCommand = false;
                    saveCommandUrlInfo(commandInfo);
                }
                loadSuccess = true;
            }
        }

        return loadSuccess;
    }

    private WebkitBridge createBridge(String commandUrl, String authToken) {
        WebkitBridge hiddenBridge = null;
        String bridgeConfigStr = this.loadConfigForUrl(commandUrl);
        if (bridgeConfigStr == null) {
            Logger.error(LOG_TAG,
                    "Failed to generate webkit bridge config for URL: " + commandUrl);
            // A config failure drops the stored command rather than scheduling a retry.
            clearCommandUrlInfo();
        } else {
            Logger.debug(LOG_TAG, "bridge config: " + bridgeConfigStr);
            bridgeStartTime = System.currentTimeMillis();

            Pair<String, String> headerPair = BridgeHeaderUtils.getCustomHeader(context);
            // The request carries the header pair from BridgeHeaderUtils plus the auth token
            // header, and this instance is registered as the listener, so its bridgeStartTime is
            // the one onBridgeClosed reads.
            BridgeDataParams bridgeDataParams =
                    BridgeDataParams.create().setStartUrl(commandUrl)
                            .addCustomHttpHeader(headerPair.first, headerPair.second)
                            .addCustomHttpHeader("X-Symc-Auth-Token", authToken)
                            .setConfigJsonString(bridgeConfigStr)
                            .setWebAppTimeOut(6 * 10);
            hiddenBridge = WebkitBridge.createBackgroundInstance(context, bridgeDataParams, this);
        }

        return hiddenBridge;
    }

    /**
     * After this close, onBridgeClosed sees ON_NATIVE_REQUEST and clears both the bridge field and
     * the stored command.
     */
    static void closeHiddenBridge() {
        if (hiddenBridge != null) {
            hiddenBridge.close(CloseEvent.ON_NATIVE_REQUEST);
            Logger.info(LOG_TAG, "close the running remote command webkit birdge");
        }
    }

    /**
     * Each call reloads the stored info, so the period doubles from whatever the previous failure
     * saved.
     */
    private void scheduleRetry() {
        CommandUrlInfo commandUrlInfo = loadCommandUrlInfo();
        if (commandUrlInfo == null) {
            Logger.error(LOG_TAG, "no command needs to schedule retry!");
        } else {

            /*
             * If meet error, we will reload the command.
             * The next reload time = 5mins * 2^(count of previous failure)
             * 1st time: 5mins
             * 2nd time: 10mins
             * 3rd time: 20mins
             * . . .
             * n time:   5mins * 2^n-1
             *
             * When the pending request time is more than 2 days, stop reload and drop the request.
             */
            if (0 == commandUrlInfo.mStartRetryTime) {
                commandUrlInfo.mStartRetryTime = System.currentTimeMillis();
                commandUrlInfo.mRetryPeroid = 5 * 60 * 1000;
            } else {
                // For example, a saved period of 300,000 ms becomes 600,000 ms on the second
                // failure and 1,200,000 ms on the third.
                commandUrlInfo.mRetryPeroid = commandUrlInfo.mRetryPeroid * 2;
            }

            // The window is 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, measured from the first
            // failure. Once that much time has passed, a failure drops the command instead of
            // scheduling. Math.abs also covers a wall clock set back before the start time.
            if (Math.abs(System.currentTimeMillis()
                    - commandUrlInfo.mStartRetryTime) > 2 * 24 * 60 * 60 * 1000) {
                Logger.error(LOG_TAG, "stop retry and drop the loading command URL request!");
                clearCommandUrlInfo();
            } else {
                saveCommandUrlInfo(commandUrlInfo);
                Logger.info(LOG_TAG, String.format(
                        "schedule an alarm to reload command %s seconds later!",
                        commandUrlInfo.mRetryPeroid / 1000));
                Intent i = AlarmHelper.buildCommandIntent(context);
                PendingIntent app = PendingIntent.
                        getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager alarmManager =
                        (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // ELAPSED_REALTIME_WAKEUP counts from boot and wakes the device, so the delay is
                // unaffected by wall clock changes; when it fires, it starts the service from
                // AlarmHelper.buildCommandIntent.
                alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + commandUrlInfo.mRetryPeroid, app);
            }
        }
    }

    /**
     * A first command is stored with the pending flag false, because loadPendingCommand starts it
     * straight away. When info already exists, the URL and token are overwritten and the flag set,
     * while the retry fields are kept.
     */
    private void saveCommandUrl(String commandUrl, String authToken) {
        CommandUrlInfo commandUrlInfo = loadCommandUrlInfo();
        if (commandUrlInfo == null) {
            commandUrlInfo = new CommandUrlInfo(commandUrl, authToken);

        } else {
            commandUrlInfo.mUrl = commandUrl;
            commandUrlInfo.mAuthToken = authToken;
            commandUrlInfo.mHasPendingCommand = true;
        }

        saveCommandUrlInfo(commandUrlInfo);

    }

    /**
     * Returns true and clears the flag when another command is waiting; with nothing waiting, the
     * finished command is removed from preferences.
     */
    private boolean shiftPendingCommand() {
        boolean ret = false;
        CommandUrlInfo commandUrlInfo = loadCommandUrlInfo();
        if (commandUrlInfo == null) {
            Logger.info(LOG_TAG, "no pending command to shift!");
        } else if (commandUrlInfo.mHasPendingCommand) {
            commandUrlInfo.mHasPendingCommand = false;
            saveCommandUrlInfo(commandUrlInfo);
            ret = true;
        } else {
            clearCommandUrlInfo();
        }
        return ret;
    }

    private CommandUrlInfo loadCommandUrlInfo() {
        SharedPreferences prefences = context.getSharedPreferences(MGT_PREFERENCE, Context.MODE_PRIVATE);
        // The empty default stands for no stored command. Malformed JSON is removed so it is not
        // parsed again, and null is returned.
        String commandUrlStr = prefences.getString(COMMAND_URL_INFO_KEY, "");
        CommandUrlInfo commandUrlInfo = null;
        if (!TextUtils.isEmpty(commandUrlStr)) {
            try {
                commandUrlInfo = new Gson().fromJson(commandUrlStr,
                        (new CommandUrlInfoTypeToken(this)).getType());
            } catch (JsonSyntaxException jE) {
                Logger.error(LOG_TAG, "deserialze command list failed!");
                clearCommandUrlInfo();
            }
        }

        return commandUrlInfo;
    }
    
    /**
     * apply writes to disk asynchronously, but later reads in this process already see the new
     * value.
     */
    private void saveCommandUrlInfo(CommandUrlInfo commandUrlInfo) {
        SharedPreferences prefences = context.getSharedPreferences(MGT_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefences.edit();
        String json = new Gson().toJson(commandUrlInfo, (new CommandUrlInfoSaveTypeToken(this)).getType());
        editor.putString(COMMAND_URL_INFO_KEY, json);
        editor.apply();
    }

    private void clearCommandUrlInfo() {
        SharedPreferences prefences = context.getSharedPreferences(MGT_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefences.edit();
        editor.remove(COMMAND_URL_INFO_KEY);
        editor.apply();
    }

    private static void clearHiddenBridge() {
        hiddenBridge = null;
    }

    @Override
    public void onBridgeClosed(CloseEvent closeEvent, String errorCode) {
        Logger.debug(LOG_TAG, "bridge closed");
        // Cleared first so that loadPendingCommand below, or any later call, can start a new
        // bridge.
        clearHiddenBridge();

        long totalManagementTime = System.currentTimeMillis() - bridgeStartTime;
        TelemetryPing.recordManagementTime(context, totalManagementTime);

        // ON_WEB_REQUEST is the command finishing normally, ON_NATIVE_REQUEST comes from
        // closeHiddenBridge, and ON_APP_TIMEOUT is retried with backoff.
        if(closeEvent == CloseEvent.ON_WEB_REQUEST) {
            /* load the next command if one is pending */
            if (shiftPendingCommand()) {
                Logger.info(LOG_TAG, "load the pending command");
                loadPendingCommand();
            }
        } else if(closeEvent == CloseEvent.ON_NATIVE_REQUEST) {
            Logger.info(LOG_TAG, "close webkit bridge as native requested");
            clearCommandUrlInfo();
        } else if (closeEvent == CloseEvent.ON_APP_TIMEOUT) {
            /* this means the bridge failed to load the command within 1 minutes.
            *  reload command later
            */
            scheduleRetry();
        } else if (closeEvent == CloseEvent.ON_WEB_ERROR) {
            int errorCodeInt = Integer.valueOf(errorCode);
            Logger.info(LOG_TAG, "bridge closed, receive WebViewClient error code : " + errorCodeInt);
            // Only host lookup, connect, time-out and I/O errors count as network problems worth
            // retrying, and any other code drops the command. With the network up, the retry waits
            // for the backoff alarm; otherwise it waits for a connectivity change.
            if (errorCodeInt == WebViewClient.ERROR_HOST_LOOKUP
                    || errorCodeInt == WebViewClient.ERROR_CONNECT
                    || errorCodeInt == WebViewClient.ERROR_TIMEOUT
                    || errorCodeInt == WebViewClient.ERROR_IO) {
                if (NetworkUtils.isNetworkAvailable(context, false)) {
                    scheduleRetry();
                } else {
                    Logger.info(LOG_TAG, "Network issue, reload the command url when network change.");
                    registerConnectivityObserver(context);
                }
            } else {
                Logger.error(LOG_TAG, String.format("Unexpected Error, event : %s, data : %s",
                        closeEvent.toString(), errorCode));
                clearCommandUrlInfo();
            }
        } else {
            Logger.error(LOG_TAG, String.format("Unexpected Error, event : %s, data : %s",
                    closeEvent.toString(), errorCode));
            clearCommandUrlInfo();
        }
    }

    @Override
    public void onBridgeHttpError(int errorCode, String description, String failingUrl, BridgeErrorCallback callback) {
        Logger.warn(LOG_TAG,"onBridgeHttpError called with errorCode = " + errorCode);
        callback.cancel();
    }

    @Override
    public void onBridgeSslError(int errorCode, String description, String failingUrl, BridgeErrorCallback callback) {
        Logger.warn(LOG_TAG,"onBridgeSslError called with errorCode = " + errorCode);
        // we would like to cancel any HTTP page load if there's any SSL error
        callback.cancel();
    }

    @Override
    public void onBridgeFormResubmission(BridgeErrorCallback callback) {
        Logger.warn(LOG_TAG,"onBridgeFormResubmission called");
        callback.proceed();
    }

    static void registerConnectivityObserver(@NonNull Context context) {
        // The static field keeps a single receiver registered however many failures occur;
        // ConnectivityChangeObserver unregisters it and resets the field when the network returns.
        if(connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityChangeObserver();
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(connectivityReceiver, filter); 
        }
    }

    /**
     * Command URL state that is saved to and loaded from shared preferences.
     */
    static class CommandUrlInfo {
        String getUrl() {
            return mUrl;
        }

        String getAuthToken() {
            return mAuthToken;
        }

        long getRetryPeroid() {
            return mRetryPeroid;
        }

        long getStartRetryTime() {
            return mStartRetryTime;
        }

        boolean getHasPendingCommand() {
            return mHasPendingCommand;
        }

        /**
         * A new command starts with no retry history and no pending flag.
         */
        CommandUrlInfo(String url, String authToken) {
            mUrl = url;
            mAuthToken = authToken;
            mRetryPeroid = 0;
            mStartRetryTime = 0;
            mHasPendingCommand = false;
        }

        String mUrl;
        String mAuthToken;
        long mRetryPeroid; //exponential retry period in milliseconds
        long mStartRetryTime; // Record the first start retry time. 
        /**
         * Set by saveCommandUrl when a command was already stored, and cleared once that URL is
         * loaded or shifted in.
         */
        boolean mHasPendingCommand;
    }

    /*
     * This class observes the network change if there is any loading task failed because of
     * network issue 
     */
    public static class ConnectivityChangeObserver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Changes that leave the network down are ignored. On recovery the receiver removes
            // itself before loading, so one recovery triggers a single reload.
            if (NetworkUtils.isNetworkAvailable(context, false)) {
                context.unregisterReceiver(CommandWebBridge.connectivityReceiver);
                CommandWebBridge.connectivityReceiver = null;
                Logger.info("CommandWebBridge", "network recovered load command URL again!");
                // A fresh instance is enough because all command state lives in shared preferences
                // and the static bridge field.
                CommandWebBridge commandWebBridge = new CommandWebBridge(context);
                commandWebBridge.loadPendingCommand();
            }
        }

    }

}
