/*
 * ManagementFeature connects a managed device to reporting and remote-command services. On
 * creation it initializes AlarmHelper, tries to register a SPOC remote-command callback, and
 * subscribes a receiver for data-clear, login, Oxygen node and device-bound broadcasts. It then
 * adds threat and state reporting if the license allows it. processEvents dispatches broadcasts by
 * action: a bind re-registers reporting, a data clear removes the SPOC callback and reporting, a
 * Management node change re-reads the command server info, and threat, web protection and live
 * update broadcasts go to AlarmHelper or CommandFeature. The fields mCallBack, mOnNMSAlarm and
 * mFeatureEventsReceiver record what is registered so it can be removed later and is not added
 * twice.
 */
package com.lanretro.feature.management;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.lanretro.feature.management.command.CommandFeature;
import com.lanretro.feature.management.command.liveupdate.LiveUpdateComponent;
import com.lanretro.feature.management.command.liveupdate.LiveUpdateResponse;
import com.lanretro.feature.oxygenclient.OxygenClient;
import com.lanretro.feature.psl.LicenseStatus;
import com.lanretro.feature.psl.AppContextProvider;
import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.feature.threatscanner.ThreatUris;
import com.lanretro.featurelib.Feature;
import com.lanretro.mobilesecurity.common.NMSAlarmMgr;
import com.lanretro.spoc.SPOC;
import com.lanretro.spoc.BumpListener;
import com.lanretro.symlog.Logger;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagementFeature extends Feature {
    private static final String TAG = "ManagementFeature";
    /**
     * These are the JSON keys that parseCommandServerInfo looks for in the Management node's
     * ServerInfo string. Each key that is present is copied into CommandServerStore.
     */
    private static final String NMS_CMD_SPOC_CHANNEL = "NMS_CMD_SPOC_CHANNEL";
    private static final String NMS_CMD_SPOC_APP_ID = "NMS_CMD_SPOC_APP_ID";
    private static final String NMS_CMD_URL = "NMS_CMD_URL";
    private static final String NMS_CMD_PROTOCOL_TYPE = "NMS_CMD_PROTOCOL_TYPE";
    private static final String NMS_CMD_AUTH_TOKEN = "NMS_CMD_AUTH_TOKEN";
    /**
     * This is the SPOC callback for remote commands. It is null until registerRemoteCommandSpoc
     * registers one, and is set back to null on CLEAR_ALL_DATA. When SPOC is registered again, the
     * same object is reused after its old registration is removed.
     */
    private BumpListener mCallBack;
    /**
     * This is the state-report listener on NMSAlarmMgr. It is non-null only while it is added, so
     * the null check in registeraAllEvents stops it being added a second time.
     */
    private DeviceStateAlarm mOnNMSAlarm;
    
    /**
     * This receiver handles threat scanner, web protection and live update broadcasts. It is null
     * whenever it is not registered with LocalBroadcastManager.
     */
    BroadcastReceiver mFeatureEventsReceiver = null;
    
    public ManagementFeature(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AlarmHelper.initialize(mContext);

        // Calling this at startup does nothing unless the license enables remote commands, the
        // Oxygen client is bound and the Management node holds a non-empty ServerInfo.
        registerRemoteCommandSpoc();
        
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter actionIntentFilter = new IntentFilter();
        actionIntentFilter.addAction("psl.intent.action.CLEAR_ALL_DATA");
        actionIntentFilter.addAction("psl.intent.action.LOGIN_STATUS_CHANGED");
        actionIntentFilter.addAction("oxygenclient.intent.action.OXYGEN_NODE_CHANGE");
        actionIntentFilter.addAction("oxygenclient.intent.action.DEVICE_GETS_BOUND");
        actionIntentFilter.addAction("management.mdrbind.intent.action.DEVICE_BOUND");
        // This receiver is not kept in a field and is not unregistered here. Unlike
        // mFeatureEventsReceiver, it stays registered after CLEAR_ALL_DATA, so a later bind
        // broadcast can turn reporting back on.
        localBroadcastManager.registerReceiver(new ManagementStateReceiver(this), actionIntentFilter);
        // Both kinds of reporting depend on the current license, so on a license without reporting
        // this registers nothing.
        registeraAllEvents();

    }

    /**
     * The license is read again on each call, so a license that enables reporting later takes
     * effect on the next bind broadcast. The null check makes repeated calls harmless.
     */
    private void registerFeatureEvents() {
        // Register the receiver only if we need to report to the server
        if (shouldReport()) {
            com.lanretro.symlog.Logger.debug(TAG, "Reporting events and state is enabled");
            if (mFeatureEventsReceiver == null) {
                com.lanretro.symlog.Logger.debug(TAG, "Registering listener for threat scanner and web protection");                
                IntentFilter threatsIntentFilter = new IntentFilter();
                threatsIntentFilter.addAction("threatScanner.intent.action.threat_scanner_state_changed");
                threatsIntentFilter.addAction("webprotection.intent.action.malicious.website");
                threatsIntentFilter.addAction("intent.action.liveupdate_status");
                mFeatureEventsReceiver = new ThreatEventReceiver(this);
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
                localBroadcastManager.registerReceiver(mFeatureEventsReceiver, threatsIntentFilter);
            }
        }
    }

    /**
     * This runs at creation and on each device-bound broadcast. Feature events need either state
     * or event reporting, but the periodic state alarm needs state reporting alone. For example, a
     * license with only event reporting gets the receiver but no DeviceStateAlarm.
     */
    private void registeraAllEvents() {
        // register the listener for all events
        registerFeatureEvents();
        if (shouldReportState()) {
            com.lanretro.symlog.Logger.debug(TAG, "should report state");            
            // initialize state report alarm
            if (mOnNMSAlarm == null) {
                com.lanretro.symlog.Logger.debug(TAG, "register DeviceStateAlarm");            
                mOnNMSAlarm = new DeviceStateAlarm(mContext);
                NMSAlarmMgr.getInstance(mContext).addListener(mOnNMSAlarm);
            }
        }
    }

    /**
     * Setting the field back to null lets a later registerFeatureEvents register a fresh receiver.
     */
    private void unregisterFeatureEvents() {
        // Unregister receiver if exists
        if(mFeatureEventsReceiver != null) {
            com.lanretro.symlog.Logger.debug(TAG, "Unregistering listener for threat scanner and web protection");
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mFeatureEventsReceiver);
            mFeatureEventsReceiver = null;
        }
    }

    /**
     * This reverses registeraAllEvents in full, so after it runs both null checks there allow
     * registration again.
     */
    private void unregisterAllEvents() {
        unregisterFeatureEvents();

        // stop state alarm
        if (mOnNMSAlarm != null) {
            NMSAlarmMgr.getInstance(mContext).removeListener(mOnNMSAlarm);
            mOnNMSAlarm = null;
        }
    }
    
    /**
     * Each call builds a new AppContextProvider and reads the license status afresh, so the result
     * follows license changes.
     */
    private boolean shouldReport() {
        LicenseStatus licenseStatus = new AppContextProvider().getLicenseManager().getLicenseStatus();        
        return (licenseStatus.isStateReportingEnabled() || licenseStatus.isEventReportingEnabled());
    }

    private boolean shouldReportState() {
        LicenseStatus licenseStatus = new AppContextProvider().getLicenseManager().getLicenseStatus();        
        return licenseStatus.isStateReportingEnabled();
    }

    /**
     * The intent must carry an action, because a switch on a null String throws
     * NullPointerException. The cases that are not listed fall through to default and are ignored.
     */
    final void processEvents(@android.support.annotation.NonNull Context context, @android.support.annotation.NonNull Intent intent) {
        switch (intent.getAction()) {
        case "management.mdrbind.intent.action.DEVICE_BOUND":
        case "oxygenclient.intent.action.DEVICE_GETS_BOUND":
            // devices becomes managed
        	// reRegister timer/listener for state report
        	registeraAllEvents();
            return;
        // Clearing all data undoes this feature's registrations: it clears AlarmHelper data, drops
        // the SPOC callback and stops reporting. The receiver registered in onCreate stays in
        // place.
        case "psl.intent.action.CLEAR_ALL_DATA":
            AlarmHelper.clearData(context);
            if (mCallBack != null) {            	
            	SPOC.getInstance().unregisterCallback(mCallBack);
            	mCallBack = null;
            }
            
            unregisterAllEvents();
            return;
        case "psl.intent.action.LOGIN_STATUS_CHANGED":
            // Data is cleared only when the status is 2. When the extra is missing, the value is
            // -1 and the broadcast is ignored.
            if (2 == intent.getIntExtra("psl.intent.extra.LOGIN_STATUS", -1)) {
                AlarmHelper.clearData(context);
            }

            return;
        case "oxygenclient.intent.action.OXYGEN_NODE_CHANGE":
            // The node list is used without a null check, so this action must always carry the
            // NODE_LIST extra. Changes to other nodes are ignored, and only /24/Management
            // triggers a fresh read of ServerInfo and re-registration with SPOC.
            LinkedList<String> modifiedNodes = (LinkedList<String>) intent.getSerializableExtra("oxygenclient.intent.extra.NODE_LIST");
            if (modifiedNodes.contains("/24/Management")) {
                registerRemoteCommandSpoc();
            } 
            return;
        case "threatScanner.intent.action.threat_scanner_state_changed":
            Bundle bundle = intent.getBundleExtra("threatScanner.intent.extra.info");
            if (bundle != null) {
                processThreatScannerEvent(context, bundle);
            }
            return;
        case "webprotection.intent.action.malicious.website":
            String packageName = intent.getStringExtra("package.name");
            String url = intent.getStringExtra("malicious.url");
            long detectionTime = intent.getLongExtra("detection.time", -1);
            // -1 is the default for a missing detection.time. A report therefore needs the package
            // name, the URL and the time all present.
            if(packageName != null && url != null && detectionTime != -1) {
                AlarmHelper.reportMaliciousWebsite(context, packageName, url, detectionTime);
            }
            return;
        case "intent.action.liveupdate_status":
        	int state = intent.getIntExtra("intent.extra.liveupdate.state", 0);
        	// State 1 sends nothing. Every other state, including 0 when the extra is missing,
        	// answers the runLiveUpdate command.
        	if (1 != state) {
        		Logger.debug(TAG, "state" + state);
        		Bundle bd = new Bundle();
        		LiveUpdateResponse response = new LiveUpdateResponse();
        		// Each component map must carry a numeric sequence number. A missing or
        		// non-numeric value makes Long.parseLong throw and stops the whole response. A
        		// missing component list is answered with no components.
        		List<Map<String, String>> components = (List<Map<String, String>>) intent.getSerializableExtra("intent.extra.liveupdate.completed_components");
        		for (Map<String, String> c : components != null ? components : new LinkedList<Map<String, String>>()) {
        			LiveUpdateComponent component = new LiveUpdateComponent(
    					c.get("lu.registration.component_product_name"), 
    					LiveUpdateComponent.getStatus(c.get("lu.observer.component_status")),
    					c.get("lu.registration.component_product_version"), 
    					c.get("lu.registration.component_product_language"), 
    					Long.parseLong(c.get("lu.registration.component_sequence_number")));
        			response.components.add(component);
        		}
        		
        		Logger.debug(TAG, "" + components);
        		bd.putSerializable("maf.remotecommand.response", response);
        		// The response is sent under the command name runLiveUpdate, with the
        		// LiveUpdateResponse stored under the key maf.remotecommand.response.
        		CommandFeature.sendResponse(context, "runLiveUpdate", bd);
        	}

            return;
        default:
            return;
        }
    }

    private void processThreatScannerEvent(@NonNull Context context, @NonNull final Bundle bundle) {

        // React to the different scan states posted by threat scanner
        switch (bundle.getInt("threatScanner.intent.extra.state")) {

            // scan finished
            case 2:
                Logger.debug(TAG, "Processing scan finished event");
                int scanType = bundle.getInt("threatScanner.intent.extra.scan_type");
                int scanResultsStatus = bundle.getInt("threatScanner.intent.extra.param_scan_status_code");

                // Based on the type of scan finished event (single app or bulk), we will send a notification to the service
                if (scanType == 0) {
                    int id = bundle.getInt("threatScanner.intent.extra.threat_index");
                    if (id > 0 && scanResultsStatus == 0) {
                        notifySingleScanResult(id);
                    }
                } else if (scanType == 1) {
                    AlarmHelper.reportBulkScanFinished(context, scanResultsStatus);
                }
                break;

            case 5:
                // For state 5 the whole bundle is passed on without being checked.
                AlarmHelper.reportThreatEvent(context, bundle);
                break;
        }
    }

    /**
     * The method looks up the threat row by _id through ThreatScanner. It reports whether the
     * threat is malicious and whether it is an installed non-system app. When the cursor is null
     * or has no rows, nothing is reported.
     */
    private void notifySingleScanResult(int id) {
        Logger.debug(TAG, "Retrieving single scan results");

        ThreatScanner instance = ThreatScanner.getInstance();

        // We need to fetch the threat type for the given threat id to determine if the result is for a third party app
        String[] projection = {"threatType", "isMalicious"};
        String selection = String.format(Locale.US, "%s = ?", "_id");
        String[] selectionArgs = {String.valueOf(id)};
        Cursor cursor = instance.query(ThreatUris.threatUri, projection, selection, selectionArgs, null);

        if (cursor == null) {
            Logger.debug(TAG, "Null cursor for id : " + id);
        } else if(cursor.getCount() < 1) {
            Logger.debug(TAG, "No Records found for id : " + id);
            cursor.close();
        } else {
            boolean isInstalledThirdPartyApp = false;
            boolean isMalicious = false;
            int idxThreatType = cursor.getColumnIndex("threatType");
            int idxMalicious = cursor.getColumnIndex("isMalicious");
            // When the row count is one, the loop reads a single row. If several rows matched, the
            // values from the last row are used. Enum.valueOf throws IllegalArgumentException if
            // threatType is not a name in ThreatType.
            while (cursor.moveToNext()) {
                isInstalledThirdPartyApp = ThreatScanner.ThreatType.valueOf(cursor.getString(idxThreatType))
                        == ThreatScanner.ThreatType.InstalledNonSystemApp;
                isMalicious = cursor.getInt(idxMalicious) == 1;
            }
            cursor.close();

            AlarmHelper.reportSingleScanResult(mContext, id, isMalicious, isInstalledThirdPartyApp);
        }
    }

    /**
     * Registration needs, in order: remote commands enabled by the license, a bound Oxygen client
     * and a non-empty ServerInfo. After that it needs a nonzero server id, a nonzero channel and a
     * non-empty app id. The channel and app id are read back from CommandServerStore after
     * parsing, not taken straight from the JSON. For example, when the client is unbound,
     * serverInfo stays empty, serverId stays 0, and nothing is registered or logged beyond the
     * first info line.
     */
    private void registerRemoteCommandSpoc() {
    	Logger.info(TAG, "register remote command SPOC channel.");
        LicenseStatus licenseStatus = new AppContextProvider().getLicenseManager().getLicenseStatus();

        if(licenseStatus.isRemoteCommandEnabled()) {
            int channel;
            String appId;
            String serverInfo = "";
            long serverId = 0;

		// get command server info from Oxygen node and store in data store
	        if(OxygenClient.getInstance().isBound()) {
	            serverInfo = OxygenClient.getInstance().getStringSetting("/24/Management", "ServerInfo", "");
	            serverId = OxygenClient.getInstance().getServerId();
	        }
	        
	        // An empty ServerInfo skips everything, so any SPOC callback that is already
	        // registered stays as it is.
	        if (!TextUtils.isEmpty(serverInfo)) {
	        	CommandServerStore.init(mContext);
	            parseCommandServerInfo(mContext, serverInfo);
	            channel = CommandServerStore.getSpocChannel(mContext);
	            Logger.info(TAG, String.format(Locale.US, "command server info in data store: channel = %d.", channel));
	            appId = CommandServerStore.getSpocAppId(mContext);
	            
	            if(serverId != 0 && channel != 0 && !TextUtils.isEmpty(appId)) {
	                // The callback object is created once. On later calls its old registration is
	                // removed before it is registered again with the server id, channel and app id
	                // that may have changed.
	                if(mCallBack == null){
	                    mCallBack = new RemoteCommandCallback(this);
	                }
	                else {
	                	// unregister the callback remote listener first
	                    SPOC.getInstance().unregisterCallback(mCallBack);
	                }
	
	                SPOC.getInstance().register(mCallBack, String.valueOf(serverId), channel, appId);
	                Logger.info(TAG, String.format("remote command SPOC channel registered. %s:%d (appid=%s)",
	                		String.valueOf(serverId), channel, appId));
	            } else {
	            	Logger.debug(TAG, String.format("can not find remote command SPOC to listen to. %s:%d (appid=%s)",
	            			String.valueOf(serverId), channel, appId));
	            }
	        }
        }
    }

    /**
     * Each recognised key found in the JSON is written to CommandServerStore, and keys that are
     * missing leave the stored values as they are. Malformed JSON is caught and logged, and so is
     * a channel value that getInt cannot convert. The keys are written in order (URL, protocol,
     * channel, app id, token), so if the channel fails, the URL and protocol are already stored
     * while the app id and token are not.
     */
    private void parseCommandServerInfo(Context context, String serverInfo) { 

        Logger.debug(TAG, "parse command server info from Oxygen data store node.");
        // the server info carries the auth token, so its content is not logged
        Logger.info(TAG, "ServerInfo on O2 received.");
        try {
            JSONObject jsonObject = new JSONObject(serverInfo);
            
            if(jsonObject.has(NMS_CMD_URL)) {
            	CommandServerStore.setCommandUrl(context, jsonObject.getString(NMS_CMD_URL));
            }
            
            if(jsonObject.has(NMS_CMD_PROTOCOL_TYPE)) {
            	CommandServerStore.setProtocolType(context, jsonObject.getString(NMS_CMD_PROTOCOL_TYPE));
            }
            
            if(jsonObject.has(NMS_CMD_SPOC_CHANNEL)) {
            	CommandServerStore.setSpocChannel(context, jsonObject.getInt(NMS_CMD_SPOC_CHANNEL));
            }
            
            if(jsonObject.has(NMS_CMD_SPOC_APP_ID)) {
            	CommandServerStore.setSpocAppId(context, jsonObject.getString(NMS_CMD_SPOC_APP_ID));
            }
            
            if(jsonObject.has(NMS_CMD_AUTH_TOKEN)) {
            	CommandServerStore.setAuthToken(context, jsonObject.getString(NMS_CMD_AUTH_TOKEN));
            }
        } catch (JSONException jsonExp) {
            com.lanretro.symlog.Logger.error(TAG, "can not get remote command server info");

        }
    }
}
