/*
 * Runs as an Android service that receives beachhead management intents, dispatches each by its
 * action to state sync, event sending, unbinding or IP updates, and stops itself once no start id
 * is outstanding. onCreate builds the tag manager, the request queue and the endpoint data
 * restored from the local file; the state updaters and the lazily created event sender share all
 * three. Each start id is recorded in onCommandStarted and released through onCommandStopped,
 * either directly here or after being passed along to the MessageHandler or event sender doing the
 * work. Enrollment and serial lookups are public methods callable on the instance, for example
 * through the binder.
 */
package com.lanretro.feature.management.beachhead;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.Request;
import com.lanretro.mobilesecurity.management.beachhead.BHEndpoint$BHEndpointData;
import com.lanretro.mobilesecurity.management.beachhead.BHEndpoint$EnrollAttribute;
import com.lanretro.mobilesecurity.management.beachhead.BHEventBase;
import com.lanretro.symlog.Logger;
import com.lanretro.systeminfo.SystemInfoManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * This class is the Beachhead endpoint business logic, 
 * it manages all the logic flows.
 */
public final class BHEndPointLogic extends Service {

	private final String TAG = "BHEndPointLogic";
	
	private final BHEndPointBinder binder = new BHEndPointBinder(this);
	
	/**
	 * This used for management of task that this service processing. 
	 */
	private List<Integer> startIds;
	/**
	 * Most recent start id; stopSelf(int) stops the service only if no newer start has arrived
	 * since this id.
	 */
	private int lastStartId = 0;
	
	BHEndpoint$BHEndpointData endpointData;
	BHRequestQueue beachheadSender;
	
	private BHEventSender eventSender;
	
	private BHTagManager tagManager;
	
	/**
	 * Called first in onStartCommand, so the id is tracked before any handling path can release
	 * it.
	 */
	private void onCommandStarted(int startId) {
		Logger.debug(TAG, "onCommandStarted, startId = " + startId);
		lastStartId = startId;
		startIds.add(startId);
	}
	
	/**
	 * Unknown or already released ids are skipped by the contains check, and Integer.valueOf makes
	 * remove work by value, not by index. Example: ids 1 and 2 are active; stopping 1 leaves [2]
	 * and nothing happens, then stopping 2 empties the list and calls stopSelf(2).
	 */
	final void onCommandStopped(int startId) {
		Logger.debug(TAG, "onCommandStopped, startId = " + startId);
		if (startIds.contains(startId)) {
			startIds.remove(Integer.valueOf(startId));
		}
		
		if (startIds.isEmpty()) {
			Logger.debug(TAG, "stop bhendpoint sevice!");
			stopSelf(lastStartId);
		}
	}
	
	/**
	 * Copies the tag manager's event flag onto the request queue's set of enabled tags for
	 * "BHTagEvent".
	 */
	final void sendTagEvent() {
		if (!tagManager.isEventTagDisabled()) {
			beachheadSender.enableTag("BHTagEvent");
		} else {
			beachheadSender.disableTag("BHTagEvent");
		}
	}
	
	final void sendTagState() {
		if (!tagManager.isStateTagDisabled()) {
			beachheadSender.enableTag("BHTagState");
		} else {
			beachheadSender.disableTag("BHTagState");
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		Logger.debug(TAG, "onCreate. instance = " + this);
		// The tag manager is built first because the queue takes it, and the restored endpoint
		// data reaches the queue before any request can be added.
		tagManager	= new BHTagManager(this);
		beachheadSender	= new BHRequestQueue(this, tagManager);
		endpointData	= BHEndpoint$BHEndpointData.restoreFromLocalFile(this);
		beachheadSender.setEndpointData(endpointData);
		tagManager.setListener(new SignInClickListener(this));
		startIds		= new ArrayList<Integer>();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.debug(TAG, "onDestroy. instance = " + this);
		beachheadSender.release();
		tagManager.release();
		tagManager = null;
		
		// The event sender exists only if getEventSender was called at some point.
		if (eventSender != null) {
			eventSender.release();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		onCommandStarted(startId);
		if (intent != null) {
			handleIntent(intent, startId);
		} else {
			onCommandStopped(startId);
		}
		return START_STICKY;
	}
	
	private void handleIntent(Intent intent, int startId) {
		String action = intent.getAction();
		
		// handle sync state action
        if ("management.beachhead.intent.action.SYNC_BHSTATE".equals(action)) {
            syncBHState(startId);
        } else if ("management.beachhead.intent.action.SYNC_BHEVENT".equals(action)) {
        // handle sync event action
            syncBHEvent(startId);
        } else if ("management.beachhead.intent.action.SEND_CACHED_BHEVENT".equals(action)) {
            sendAllCachedEvents(startId);
        } else if ("management.beachhead.intent.action.UNBIND_ENDPOINT".equals(action)) {
        // handle unbind endpoint action
            unbindEndpoint(startId);
        } else if ("management.beachhead.intent.action.BHOPSTATEACTION".equals(action)) {
        // handle update endpoint state action
            updateBHState(intent, startId);
        } else if ("management.beachhead.intent.action.SEND_EVENT".equals(action)) {
            // Handle send event 
            List<BHEventBase> eventList = new ArrayList<BHEventBase>();
            
            // The empty list is replaced by the extra, which is null if the extra is absent.
            eventList = (ArrayList<BHEventBase>) intent
                    .getSerializableExtra("management.beachhead.intent.extra.EVENT_LIST");

            // Scheduling defaults to true when the extra is missing.
            boolean scheduleStatus = intent.getBooleanExtra(
                    "management.beachhead.intent.extra.SCHEDULE_STATUS", true);

            addBHEvents(eventList, scheduleStatus, startId);
        } else if ("management.beachhead.intent.action.UPDATE_IP_ADDRESSES".equals(action)) {
            // Handle update ip addresses
            ArrayList<String> ipAddresses = (ArrayList<String>) intent
                    .getSerializableExtra("management.beachhead.intent.extra.IP_ADDRESS_LIST");
            // The addresses are stored and persisted first, so the state updater created next gets
            // endpointData already holding them.
            endpointData.updateIpAddresses(ipAddresses
                    .toArray(new String[ipAddresses.size()]));
            endpointData.saveToLocalFile(this);
            updateBHState(intent, startId);
        } else {
            // The id is still released, otherwise an unknown action would keep the service
            // running.
            Logger.warn(TAG, "unable to recongnise action: " + action);
            onCommandStopped(startId);
        }
	}
	
	/**
	 * Static, so callers can check for a saved endpoint without a running service.
	 */
	public static boolean hasLocalData(Context context) {
		File dataFile = new File(context.getFilesDir(),
									"bhendpoint.ser");
		return dataFile.exists();
	}
	
	public void enrollFromAttribute(String attribute, EnrollListener listener) {
		BHEndpoint$EnrollAttribute ea = BHEndpoint$EnrollAttribute.fromJson(attribute);	
		// A parse failure is reported as code -1 and no request is sent.
		if (ea == null) {
			listener.onError(-1, "Parse CT attribute failed!");
			return;
		}
		
		String url = String.format(Locale.US, "%s?scsem-api-version=%d&scsem-api-revision=%d", 
				ea.getEnrollUrl(), 1, 1);
		Logger.debug(TAG, "Start bootstrap client, url=" + url);
		BHRequest req = new BHRequest(Request.Method.GET, url, 
				"", new EnrollResponseListener(this, ea, listener), new PackageReceiver(this, listener));
		req.addHeader("x-epmp-customer-id", ea.getCustomId());
		req.addHeader("x-epmp-domain-id", ea.getCustomDomainId());
		beachheadSender.addRequest(req, false);
	}
	
	public void fetchSerialInfo(String vendorId, String customId, EnrollListener listener) {
        // Both serial sources are requested in one call; the results go to ActivateClickListener
        // along with the vendor and custom ids.
        List<String> props = Arrays.asList(
                "maf.si.android.os.Build.SERIAL",
                "maf.si.android.os.SystemProperties.ril.serialnumber");
        
        SystemInfoManager manager = SystemInfoManager.getInstance();
        manager.requestInfo(new ActivateClickListener(this, vendorId, customId, listener), props);
	}
	
	private void updateBHState(Intent intent, int startId) {
	    Logger.debug(TAG, "updateBHState");
        // The intent is applied before getState is read, so the handler receives the updated state
        // together with the start id.
        BHStateUpdater updater = createStateUpdater();
        updater.applyIntent(intent);
        updater.execute(new MessageHandler(this, startId, updater.getState()));
	}
	
	BHStateUpdater createStateUpdater() {
	    Context context = getApplicationContext();
		return new BHStateUpdater(context, endpointData, beachheadSender);
	}
	
    /**
     * Clearing the credential and the local data needs no network call, so the id is released
     * right away.
     */
    private void unbindEndpoint(int startId) {
        Logger.debug(TAG, "handleUnbindEndpoint");
        beachheadSender.setCredential((String) null);
        endpointData.resetLocalData(this);
        
        onCommandStopped(startId);
    }
	
    /**
     * Same flow as updateBHState but without applying an intent, so the current stored state is
     * sent.
     */
    private void syncBHState(int startId) {
    	Logger.debug(TAG, "syncBHState");
        BHStateUpdater updater = createStateUpdater();
        updater.execute(new MessageHandler(this, startId, updater.getState()));
    }
    
    /**
     * Syncs the BH events.
     */
    private void syncBHEvent(int startId) {
    	Logger.debug(TAG, "syncBHEvent");
    	getEventSender().syncEvents(startId);
    }
    
    private void addBHEvents(List<BHEventBase> eventList, boolean scheduleStatus,
            int startId) {
        Logger.debug(TAG, "addBHEvent");
        getEventSender().addEvents(eventList, scheduleStatus, startId);
    }
    
    private void sendAllCachedEvents(int startId) {
        Logger.debug(TAG, "sendAllCachedEvents");
        getEventSender().sendCachedEvents(startId);
    }
    
    /**
     * Created on first use and then reused for all later event intents, sharing this service's
     * endpoint data and request queue.
     */
    BHEventSender getEventSender() {
        if (eventSender == null)
            eventSender = new BHEventSender(getApplicationContext(), endpointData, beachheadSender,
                    new PartnerCodeClickListener(this));
        return eventSender;
    }
}
