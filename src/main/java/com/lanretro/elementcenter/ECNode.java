package com.lanretro.elementcenter;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;

/** Implements an application service that supports element network interaction. */
public abstract class ECNode extends Service {

    /** Monitor notified of node life cycle events. */
    private final ECMonitor monitor = ECMonitor.getInstance();

    /**
     * Current node state, one of {@link #STATE_CREATED}, {@link #STATE_CHANGING}, {@link
     * #STATE_SYNCING}, {@link #STATE_RUNNING} or {@link #STATE_STOPPED}.
     */
    int state = STATE_CREATED;
    /** Node state value when service has been created. */
    public static final int STATE_CREATED = 0;
    /** Node state value while elements are being changed. */
    public static final int STATE_CHANGING = 1;
    /** Node state value when waiting for convergence. */
    public static final int STATE_SYNCING = 2;
    /** Node state value when bus is stable. */
    public static final int STATE_RUNNING = 3;
    /** Node state value when service has been destroyed. */
    public static final int STATE_STOPPED = 4;

    /**
     * Node identifier.  As in {@link ECPeer#nid}, fields of the array represent the following:
     * beacon, flat component name, package name, class name, bus, instance.
     */
    private String[] nid = null;
    /** Index for beacon in {@link ECNode#nid} and {@link ECPeer#nid}. */
    static final int NID_LUID = 0;
    /** Index for flat component name in {@link ECNode#nid} and {@link ECPeer#nid}. */
    static final int NID_FLAT = 1;
    /** Index for package name in {@link ECNode#nid} and {@link ECPeer#nid}. */
    static final int NID_PACKAGE = 2;
    /** Index for class name in {@link ECNode#nid} and {@link ECPeer#nid}. */
    static final int NID_CLASS = 3;
    /** Index for bus in {@link ECNode#nid} and {@link ECPeer#nid}. */
    static final int NID_BUS = 4;
    /** Index for instance in {@link ECNode#nid} and {@link ECPeer#nid}. */
    static final int NID_INSTANCE = 5;

    /** List of elements. */
    private final ArrayList<ECElement> elements = new ArrayList<>();
    /** List of attributes of elements. */
    private final ArrayList<ECAttributes> elementAttributes = new ArrayList<>();
    /** List of unique identifiers of elements. */
    private final ArrayList<String> elementLuids = new ArrayList<>();
    /** List of last bus stable iteration when element was notified. */
    private final ArrayList<Byte> elementBusStableIterations = new ArrayList<>();
    /** Last bus stable iteration. */
    private byte busStableIteration = 0;

    /** List of unique identifiers of peers that sent incoming messages. */
    private final ArrayList<String> incomingMessageLuids = new ArrayList<>();
    /** List of payloads of incoming messages. */
    private final ArrayList<String[]> incomingMessagePlds = new ArrayList<>();
    /** List of unique identifiers of source elements of incoming messages. */
    private final ArrayList<String> incomingMessageSrcs = new ArrayList<>();
    /** List of unique identifiers of destination elements of incoming messages. */
    private final ArrayList<String> incomingMessageDsts = new ArrayList<>();

    /** List of unique identifiers of peers that sent incoming actions. */
    private final ArrayList<String> incomingActionLuids = new ArrayList<>();
    /** List of payloads of incoming actions. */
    private final ArrayList<String[]> incomingActionPlds = new ArrayList<>();
    /** List of unique identifiers of source elements of incoming actions. */
    private final ArrayList<String> incomingActionSrcs = new ArrayList<>();
    /** List of unique identifiers of destination elements of incoming actions. */
    private final ArrayList<String> incomingActionDsts = new ArrayList<>();
    /** List of actions ids of incoming actions. */
    private final ArrayList<String> incomingActionActs = new ArrayList<>();

    /** List of unique identifiers of peers that sent action replies. */
    private final ArrayList<String> replyLuids = new ArrayList<>();
    /** List of payloads of action replies. */
    private final ArrayList<String[]> replyPlds = new ArrayList<>();
    /** List of action ids of action replies. */
    private final ArrayList<String> replyActs = new ArrayList<>();
    /** List of message types of action replies. */
    private final ArrayList<Integer> replyTypes = new ArrayList<>();

    /** List of actions waiting to be notified of a reply. */
    private final ArrayList<ECAction> pendingActions = new ArrayList<>();
    /** List of message types of actions waiting to be notified. */
    private final ArrayList<Integer> pendingTypes = new ArrayList<>();
    /** List of payloads of actions waiting to be notified. */
    private final ArrayList<ECPayload> pendingPayloads = new ArrayList<>();

    /** List of origin addresses used to reply actions. */
    private final ArrayList<ECActionAddress> actionAddresses = new ArrayList<>();
    /** List of unique identifiers of peers that sent actions. */
    private final ArrayList<String> actionLuids = new ArrayList<>();
    /** List of action ids to reply actions as received. */
    private final ArrayList<String> actionActs = new ArrayList<>();

    /** List of actions waiting for replies. */
    private final ArrayList<ECAction> actionsInFlight = new ArrayList<>();
    /** List of unique identifiers of peers for actions waiting for replies. */
    private final ArrayList<String> inFlightLuids = new ArrayList<>();
    /** List of action ids of actions waiting for replies. */
    private final ArrayList<String> inFlightActionIds = new ArrayList<>();

    /**
     * List of peers on the bus taking part in the discovery process.  Instances of {@link ECPeer}
     * also keep track of the conversation with each peer: binding, hello, node, bus and failure.
     */
    private final ArrayList<ECPeer> peers = new ArrayList<>();
    /** <code>ECSecurity</code> instance. */
    ECSecurity security = null;
    /** Pending intent sent to peers with every message. */
    private PendingIntent pendingIntent = null;
    /** Base messenger for IPC. */
    private Messenger messenger = null;
    /** Scheduling handler to process messages asynchronously. */
    ECScheduler scheduler = null;
    /** Broadcast receiver to detect changes in packages. */
    private BroadcastReceiver packageReceiver = null;
    /** Counts pending bus scan requests; the bus only becomes stable while it is zero. */
    final AtomicInteger refreshBusCounter = new AtomicInteger(0);
    /**
     * Nesting level of {@link #addElement}; {@link #tryStabilize} refuses while it is positive.
     */
    private final AtomicInteger addElementNestLevel = new AtomicInteger(0);

    /** Describes the current state of the node as a list of lines.
     *
     * @param aResult Array list to collect the state.
     * @param aName Name of the variable to use for this object.
     * @return Array list with state collected.
     */
    private ArrayList<String> describeNode(ArrayList<String> aResult, String aName) {

        // Describe monitor

        describeObject(aResult, aName + ".mMonitor", monitor);

        // Describe state

        describeState(aResult, aName + ".mState", state);

        // Describe mNid

        describeNid(aResult, aName + ".mNid", nid);

        // Describe elements

        {
            int lItemsElement = elements.size();
            int lItemsElementAttributes = elementAttributes.size();
            int lItemsElementLuids = elementLuids.size();
            int lItemsElementBusStableIterations = elementBusStableIterations.size();
            // A single object at a time, so take the maximum number of items
            int lItems = lItemsElement;
            if (lItems < lItemsElementAttributes) {
                lItems = lItemsElementAttributes;
            }
            if (lItems < lItemsElementLuids) {
                lItems = lItemsElementLuids;
            }
            if (lItems < lItemsElementBusStableIterations) {
                lItems = lItemsElementBusStableIterations;
            }
            aResult.add(aName + ".mElement* max items=" + lItems);
            for (int lIndex = 0; lIndex < lItems; lIndex++) {
                {
                    String lName = aName + ".mElementInterfaces[" + lIndex + "]";
                    if (lIndex >= lItemsElement) {
                        aResult.add(lName + " is missing");
                    }
                    else {
                        describeObject(aResult, lName, elements.get(lIndex));
                    }
                }
                {
                    String lName = aName + ".mElementLuids[" + lIndex + "]";
                    if (lIndex >= lItemsElementLuids) {
                        aResult.add(lName + " is missing");
                    }
                    else {
                        describeString(aResult, lName, elementLuids.get(lIndex));
                    }
                }
                {
                    String lName = aName + ".mElementBusStableIterations[" + lIndex + "]";
                    if (lIndex >= lItemsElementBusStableIterations) {
                        aResult.add(lName + " is missing");
                    }
                    else {
                        if (elementBusStableIterations.get(lIndex) == null) {
                            aResult.add(lName + " is null");
                        }
                        else {
                            aResult.add(lName + "=" +
                                        (int) elementBusStableIterations.get(lIndex).byteValue());
                        }
                    }
                }
                {
                    String lName = aName + ".mElementAttributes[" + lIndex + "]";
                    if (lIndex >= lItemsElementAttributes) {
                        aResult.add(lName + " is missing");
                    }
                    else {
                        describeAddress(aResult, lName, elementAttributes.get(lIndex));
                    }
                }
            }
        }

        // Other members

        aResult.add(aName + ".mBusStableIteration=" + busStableIteration);

        // Describe incoming messages

        {
            int lItemsIncomingMessageLuids = incomingMessageLuids.size();
            int lItemsIncomingMessagePlds = incomingMessagePlds.size();
            int lItemsIncomingMessageSrcs = incomingMessageSrcs.size();
            int lItemsIncomingMessageDsts = incomingMessageDsts.size();
            // An item in each array at a time, so take the maximum number of items
            int lItems = lItemsIncomingMessageLuids;
            if (lItems < lItemsIncomingMessagePlds) {
                lItems = lItemsIncomingMessagePlds;
            }
            if (lItems < lItemsIncomingMessageSrcs) {
                lItems = lItemsIncomingMessageSrcs;
            }
            if (lItems < lItemsIncomingMessageDsts) {
                lItems = lItemsIncomingMessageDsts;
            }
            aResult.add(aName + ".mIncomingMessage* max items=" + lItems);
            for (int lIndex = 0; lIndex < lItems; lIndex++) {
                {
                    String lName = aName + ".mIncomingMessageLuids[" + lIndex + "]";
                    if (lIndex >= lItemsIncomingMessageLuids) {
                        aResult.add(lName + " is missing");
                    }
                    else {
                        describeString(aResult, lName, incomingMessageLuids.get(lIndex));
                    }
                }
                {
                    String lName = aName + ".mIncomingMessageSrcs[" + lIndex + "]";
                    if (lIndex >= lItemsIncomingMessageSrcs) {
                        aResult.add(lName + " is missing");
                    }
                    else {
                        describeString(aResult, lName, incomingMessageSrcs.get(lIndex));
                    }
                }
                {
                    String lName = aName + ".mIncomingMessageDsts[" + lIndex + "]";
                    if (lIndex >= lItemsIncomingMessageDsts) {
                        aResult.add(lName + " is missing");
                    }
                    else {
                        describeString(aResult, lName, incomingMessageDsts.get(lIndex));
                    }
                }
                {
                    String lName = aName + ".mIncomingMessagePlds[" + lIndex + "]";
                    if (lIndex >= lItemsIncomingMessagePlds) {
                        aResult.add(lName + " is missing");
                    }
                    else {
                        describeArray(aResult, lName, incomingMessagePlds.get(lIndex));
                    }
                }
            }
        }

        // Describe incoming actions

        {
            int lItemsIncomingActionLuids = incomingActionLuids.size();
            int lItemsIncomingActionPlds = incomingActionPlds.size();
            int lItemsIncomingActionSrcs = incomingActionSrcs.size();
            int lItemsIncomingActionDsts = incomingActionDsts.size();
            int lItemsIncomingActionActs = incomingActionActs.size();
            // An item in each array at a time, so take the maximum number of items
            int lItems = lItemsIncomingActionLuids;
            if (lItems < lItemsIncomingActionPlds) {
                lItems = lItemsIncomingActionPlds;
            }
            if (lItems < lItemsIncomingActionSrcs) {
                lItems = lItemsIncomingActionSrcs;
            }
            if (lItems < lItemsIncomingActionDsts) {
                lItems = lItemsIncomingActionDsts;
            }
            if (lItems < lItemsIncomingActionActs) {
                lItems = lItemsIncomingActionActs;
            }
            aResult.add(aName + ".mIncomingAction* max items=" + lItems);
            for (int lIndex = 0; lIndex < lItems; lIndex++) {
                {
                    String lName = aName + ".mIncomingActionLuids[" + lIndex + "]";
                    if (lIndex >= lItemsIncomingActionLuids) {
                        aResult.add(lName + " is missing");
                    }
                    else {
                        describeString(aResult, lName, incomingActionLuids.get(lIndex));
                    }
                }
                {
                    String lName = aName + ".mIncomingActionSrcs[" + lIndex + "]";
                    if (lIndex >= lItemsIncomingActionSrcs) {
                        aResult.add(lName + " is missing");
                    }
                    else {
                        describeString(aResult, lName, incomingActionSrcs.get(lIndex));
                    }
                }
                {
                    String lName = aName + ".mIncomingActionDsts[" + lIndex + "]";
                    if (lIndex >= lItemsIncomingActionDsts) {
                        aResult.add(lName + " is missing");
                    }
                    else {
                        describeString(aResult, lName, incomingActionDsts.get(lIndex));
                    }
                }
                {
                    String lName = aName + ".mIncomingActionActs[" + lIndex + "]";
                    if (lIndex >= lItemsIncomingActionActs) {
                        aResult.add(lName + " is missing");
                    }
                    else {
                        describeString(aResult, lName, incomingActionActs.get(lIndex));
                    }
                }
                {
                    String lName = aName + ".mIncomingActionPlds[" + lIndex + "]";
                    if (lIndex >= lItemsIncomingActionPlds) {
                        aResult.add(lName + " is missing");
                    }
                    else {
                        describeArray(aResult, lName, incomingActionPlds.get(lIndex));
                    }
                }
            }
        }

        // Describe action replies

        {
            int lItemsReplyLuids = replyLuids.size();
            int lItemsReplyPlds = replyPlds.size();
            int lItemsReplyActs = replyActs.size();
            int lItemsReplyTypes = replyTypes.size();
            // An item in each array at a time, so take the maximum number of items
            int lItems = lItemsReplyLuids;
            if (lItems < lItemsReplyPlds) {
                lItems = lItemsReplyPlds;
            }
            if (lItems < lItemsReplyActs) {
                lItems = lItemsReplyActs;
            }
            if (lItems < lItemsReplyTypes) {
                lItems = lItemsReplyTypes;
            }
            aResult.add(aName + ".mIncomingActionReply* max items=" + lItems);
            for (int lIndex = 0; lIndex < lItems; lIndex++) {
                {
                    String lName = aName + ".mIncomingActionReplyLuids[" + lIndex + "]";
                    if (lIndex >= lItemsReplyLuids) {
                        aResult.add(lName + " is missing");
                    }
                    else {
                        describeString(aResult, lName, replyLuids.get(lIndex));
                    }
                }
                {
                    String lName = aName + ".mIncomingActionReplyActs[" + lIndex + "]";
                    if (lIndex >= lItemsReplyActs) {
                        aResult.add(lName + " is missing");
                    }
                    else {
                        describeString(aResult, lName, replyActs.get(lIndex));
                    }
                }
                {
                    String lName = aName + ".mIncomingActionReplyTypes[" + lIndex + "]";
                    if (lIndex >= lItemsReplyTypes) {
                        aResult.add(lName + " is missing");
                    }
                    else {
                        if (replyTypes.get(lIndex) == null) {
                            aResult.add(lName + " is null");
                        }
                        else {
                            aResult.add(lName + "=" + replyTypes.get(lIndex).intValue());
                        }
                    }
                }
                {
                    String lName = aName + ".mIncomingActionReplyPlds[" + lIndex + "]";
                    if (lIndex >= lItemsReplyPlds) {
                        aResult.add(lName + " is missing");
                    }
                    else {
                        describeArray(aResult, lName, replyPlds.get(lIndex));
                    }
                }
            }
        }

        // Describe peers

        if (peers == null) {
            aResult.add(aName + ".mTrackers is null");
        }
        else {
            aResult.add(aName + ".mTrackers items=" + peers.size());
            for (int lIndex = 0; lIndex < peers.size(); lIndex++) {
                describePeer(aResult, aName + ".mTrackers[" + lIndex + "]", peers.get(lIndex));
            }
        }

        // Describe objects

        describeObject(aResult, aName + ".mSecurity", security);
        describeObject(aResult, aName + ".mPendingIntent", pendingIntent);
        describeObject(aResult, aName + ".mMessenger", messenger);
        describeObject(aResult, aName + ".mSchedulingHandler", scheduler);

        // hasMessages

        if (scheduler != null) {
            String lName = aName + ".mSchedulingHandler.hasMessages(";
            // Codes 0 to 5 are the scheduler message codes used by the schedule methods below.
            aResult.add(lName + "SCHED_NODEDIED)=" + scheduler.hasMessages(0));
            aResult.add(lName + "SCHED_MANAGENODE)=" + scheduler.hasMessages(1));
            aResult.add(lName + "SCHED_MANAGEINCOMINGMESSAGES)=" + scheduler.hasMessages(2));
            aResult.add(lName + "SCHED_MANAGEINCOMINGACTIONS)=" + scheduler.hasMessages(3));
            aResult.add(lName + "SCHED_MANAGEINCOMINGACTIONREPLIES)=" + scheduler.hasMessages(4));
            aResult.add(lName + "SCHED_MANAGEACTIONREPLIES)=" + scheduler.hasMessages(5));
        }

        // Others

        describeObject(aResult, aName + ".mBroadcastReceiver", packageReceiver);
        describeObject(aResult, aName + ".mRefreshBusCounter", refreshBusCounter);

        // Value of integer flag(s)

        if (refreshBusCounter != null) {
            aResult.add(aName + ".mRefreshBusCounter.get()=" + refreshBusCounter.get());
        }
        describeObject(aResult, aName + ".mAddElementNestLevel", addElementNestLevel);
        if (addElementNestLevel != null) {
            aResult.add(aName + ".mAddElementNestLevel.get()=" + addElementNestLevel.get());
        }

        return aResult;
    }

    /** For use by {@link #describeNode}. */
    private static ArrayList<String> describeState(ArrayList<String> aResult, String aName,
                                                   int aState) {
        String lState;
        switch (aState) {
        case STATE_CREATED:
            lState = "STATE_CREATED";
            break;
        case STATE_CHANGING:
            lState = "STATE_CHANGING";
            break;
        case STATE_SYNCING:
            lState = "STATE_SYNCING";
            break;
        case STATE_RUNNING:
            lState = "STATE_RUNNING";
            break;
        case STATE_STOPPED:
            lState = "STATE_STOPPED";
            break;
        default:
            lState = String.valueOf(aState);
            break;
        }
        return describeString(aResult, aName, lState);
    }

    /** For use by {@link #describeNode} and {@link #describePeer}. */
    private static ArrayList<String> describeNid(ArrayList<String> aResult, String aName,
                                                 String[] aNid) {
        if (aNid == null) {
            aResult.add(aName + " is null");
        }
        else {
            aResult.add(aName + " items=" + aNid.length);
            for (int lIndex = 0; lIndex < aNid.length; lIndex++) {
                String lName = aName;
                switch (lIndex) {
                case NID_LUID:
                    lName += "[NID_LUID]";
                    break;
                case NID_FLAT:
                    lName += "[NID_FLAT]";
                    break;
                case NID_PACKAGE:
                    lName += "[NID_PACKAGE]";
                    break;
                case NID_CLASS:
                    lName += "[NID_CLASS]";
                    break;
                case NID_BUS:
                    lName += "[NID_BUS]";
                    break;
                case NID_INSTANCE:
                    lName += "[NID_INSTANCE]";
                    break;
                default:
                    lName += "[" + lIndex + "]";
                    break;
                }
                lName += (aNid[lIndex] == null) ? " is null" : ("=" + aNid[lIndex]);
                aResult.add(lName);
            }
        }
        return aResult;
    }

    /** For use by {@link #describeNode}. */
    private static ArrayList<String> describePeer(ArrayList<String> aResult, String aName,
                                                  ECPeer aPeer) {
        if (aPeer == null) {
            aResult.add(aName + " is null");
        }
        else {

            // Describe mNid

            describeNid(aResult, aName + ".mNid", aPeer.nid);

            // Describe mStartBind

            describeObject(aResult, aName + ".mStartBind", aPeer.startBind);

            // Describe mMessenger

            describeObject(aResult, aName + ".mMessenger", aPeer.messenger);

            // Describe flags & other members

            aResult.add(aName + ".mSentHello=" + aPeer.sentHello);
            aResult.add(aName + ".mSentNode=" + aPeer.sentNode);
            aResult.add(aName + ".mSentBus=" + aPeer.sentBus);
            describeObject(aResult, aName + ".mMessengerDeathTrap", aPeer.deathTrap);
            aResult.add(aName + ".mReceivedNode=" + aPeer.receivedNode);

            // Describe element addresses

            {
                int lItemsIds = aPeer.elementAddresses.size();
                int lItemsAddress = aPeer.elementLuids.size();
                // An item in each array at a time, so take the maximum number of items
                int lItems = lItemsIds;
                if (lItems < lItemsAddress) {
                    lItems = lItemsAddress;
                }
                aResult.add(aName + ".mElement* max items=" + lItems);
                for (int lIndex = 0; lIndex < lItems; lIndex++) {
                    {
                        String lName = aName + ".mElementLuids[" + lIndex + "]";
                        if (lIndex >= lItemsAddress) {
                            aResult.add(lName + " is missing");
                        }
                        else {
                            describeString(aResult, lName, aPeer.elementLuids.get(lIndex));
                        }
                    }
                    {
                        String lName = aName + ".mElementAddresses[" + lIndex + "]";
                        if (lIndex >= lItemsIds) {
                            aResult.add(lName + " is missing");
                        }
                        else {
                            describeAddress(aResult, lName, aPeer.elementAddresses.get(lIndex));
                        }
                    }
                }
            }

            // Describe received bus

            describeArray(aResult, aName + ".mReceivedBus", aPeer.receivedBus);

            // Describe remaining member variables

            aResult.add(aName + ".mGone=" + aPeer.gone);
        }

        return aResult;
    }

    /** For use by {@link #describeNode} and {@link #describePeer}. */
    private static ArrayList<String> describeAddress(ArrayList<String> aResult, String aName,
                                                     HashMap<String, String> aAddress) {
        if (aAddress == null) {
            aResult.add(aName + " is null");
        }
        else {
            aResult.add(aName + " items=" + aAddress.size());
            Set<Map.Entry<String, String>> lEntries = aAddress.entrySet();
            for (Map.Entry<String, String> lItem: lEntries) {
                String lKey = lItem.getKey();
                String lValue = lItem.getValue();
                String lName = aName + "[" + ((lKey == null) ? "null" : lKey) + "]";
                lName += (lValue == null) ? " is null" : ("=" + lValue);
                aResult.add(lName);
            }
        }
        return aResult;
    }

    /** For use by {@link #describeNode} and {@link #describePeer}. */
    private static ArrayList<String> describeArray(ArrayList<String> aResult, String aName,
                                                   String[] aArray) {
        if (aArray == null) {
            aResult.add(aName + " is null");
        }
        else {
            aResult.add(aName + " items=" + aArray.length);
            for (int lIndex = 0; lIndex < aArray.length; lIndex++) {
                String lName = aName + "[" + lIndex + "]";
                lName += (aArray[lIndex] == null) ? " is null" : ("=" + aArray[lIndex]);
                aResult.add(lName);
            }
        }
        return aResult;
    }

    /** For use by {@link #describeNode} and {@link #describePeer}. */
    private static ArrayList<String> describeString(ArrayList<String> aResult, String aName,
                                                    String aString) {
        aResult.add(aName + ((aString == null) ? " is null" : ("=" + aString)));
        return aResult;
    }

    /** For use by {@link #describeNode} and {@link #describePeer}. */
    private static ArrayList<String> describeObject(ArrayList<String> aResult, String aName,
                                                    Object aObject) {
        // Only whether the object exists is reported, never its contents.
        aResult.add(aName + ((aObject == null) ? " is null" : " is good"));
        return aResult;
    }

    @Override
    public final void onCreate() {

        Log.d("ECNode", "onCreate()");

        // Initialize the component

        if (state == STATE_CREATED) {
            // Changing first lets addElement below work; it throws in STATE_CREATED.
            state = STATE_CHANGING;

            // Create NID

            nid = buildNid(new ComponentName(this, getClass()), ECUtil.newBeacon());

            // Create remaining members

            security = new ECSecurity(this, "i");
            // Sent with every outgoing message as part of the bundle under key "i".
            pendingIntent = PendingIntent.getService(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
            messenger = new Messenger(new ECIncomingHandler(this));
            scheduler = new ECScheduler(this);

            // Listen to changes in packages

            {
                IntentFilter lPackageFilter = new IntentFilter();
                lPackageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
                lPackageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
                lPackageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                lPackageFilter.addDataScheme("package");
                packageReceiver = new ECPackageReceiver(this);
                registerReceiver(packageReceiver, lPackageFilter);
            }
            // The scan request must come before the first tryStabilize, since stabilizing waits
            // for refreshBusCounter to return to zero.
            refreshBus();

            // Add a simple element

            addElement(new ECSimpleElement());

            // Notify application

            onStarted();

            // Signal monitor

            monitor.announce(this, ECMonitor$Announcement.Start);

            // Try stabilizing

            tryStabilize();
        }
    }

    @Override
    public final void onDestroy() {

        Log.d("ECNode", "onDestroy()");

        int lState = state;
        // Set before cleanup so handlers and scheduled runs that come later return at once.
        state = STATE_STOPPED;

        // A service that never finished onCreate, or was already destroyed, has nothing to
        // release.
        if ((lState == STATE_CREATED) || (lState == STATE_STOPPED)) {
            return;
        }

        // Undo registration of components

        unregisterReceiver(packageReceiver);
        pendingIntent.cancel();
        security.shutdown();
        while (! peers.isEmpty()) {
            removePeer(0);
        }

        // Discard remaining actions

        while (! pendingActions.isEmpty()) {
            ECAction lAction = pendingActions.remove(0);
            int lType = pendingTypes.remove(0).intValue();
            // A reply of type 6 keeps the action in flight, so that action is discarded again
            // below from actionsInFlight; skipping it here avoids calling onDiscard twice for one
            // action.
            if (lType != 6) {
                lAction.onDiscard(this);
            }
        }
        while (! actionsInFlight.isEmpty()) {
            ECAction lAction = actionsInFlight.remove(0);
            lAction.onDiscard(this);
        }

        // Remove elements from the container (notify each element individually)

        for (int lIndex = elements.size(); lIndex > 0; lIndex--) {
            ECElement lElement = elements.remove(lIndex - 1);
            lElement.detach(this, true);
        }

        // Notify application

        onStopped();

        // Signal monitor

        monitor.announce(this, ECMonitor$Announcement.Stop);
    }

    @Override
    public final int onStartCommand(Intent aIntent, int aFlags, int aStartId) {

        // We supply our own API, the args should be irrelevant

        Log.d("ECNode", "onStartCommand()");
        return START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent aIntent) {

        Log.d("ECNode", "onBind()");
        return messenger.getBinder();
    }

    @Override
    public final boolean onUnbind(Intent aIntent) {

        Log.d("ECNode", "onUnbind()");
        // Returning false means onRebind is not called for later binds.
        return false;
    }

    @Override
    public final void onRebind(Intent aIntent) {

        Log.d("ECNode", "onRebind()");
    }

    // Handlers for incoming events

    /** Handles a failed connection to a peer. */
    void handleNodeFailed(ECPeer aPeer) {

        Log.d("ECNode", "onNodeFailed()");

        // Only while changing or syncing

        if ((state != STATE_CHANGING) && (state != STATE_SYNCING)) {
            return;
        }

        if (! aPeer.gone) {
            aPeer.gone = true;

            // Provoke management

            scheduleManageNode();
        }
    }

    /** Handles a connection established to a peer. */
    void handleNodeBound(ECPeer aPeer, IBinder aService) {

        Log.d("ECNode", "onNodeBound()");

        // Only while changing or syncing

        if ((state != STATE_CHANGING) && (state != STATE_SYNCING)) {
            return;
        }

        if (! aPeer.gone) {

            // Store the messenger

            aPeer.messenger = new Messenger(aService);

            // Provoke management

            scheduleManageNode();
        }
    }

    /** Handles the death of a peer process. */
    void handleNodeDied(ECPeer aPeer) {

        Log.d("ECNode", "onNodeDied()");

        if ((state == STATE_CREATED) || (state == STATE_STOPPED)) {
            return;
        }

        // Report node failed

        if (! aPeer.gone) {
            aPeer.gone = true;
            // The dead tracker stays in the list with gone set; manageNode2 removes it with
            // removePeer, while this new entry starts the reconnection.
            addPeer(aPeer.nid, true);

            // Restart the election if running

            if (state != STATE_RUNNING) {
                clearPeerFlags(false, true, false);
            }
            else {
                refreshLuids();
                clearPeerFlags(true, true, true);
                state = STATE_SYNCING;
            }

            // Provoke management

            scheduleManageNode();
        }
    }

    /** Handles a possible change of the bus, such as a change in packages. */
    void handlePossibleBusChange() {

        Log.d("ECNode", "onPossibleBusChange()");

        if ((state == STATE_CREATED) || (state == STATE_STOPPED)) {
            return;
        }

        // Request new scan

        refreshBus();
    }

    /** Handles an incoming MSG_HELLO. */
    void handleMessageHello(String[] aNid, Messenger aMessenger) {

        Log.d("ECNode", "onMessageHello()");

        if ((state == STATE_CREATED) || (state == STATE_STOPPED)) {
            return;
        }

        // Quick check for arguments

        if ((aMessenger == null) || (aNid == null) || (aNid[NID_LUID].length() <= 0)) {
            throw new RuntimeException("MSG_HELLO protocol violation: arguments");
        }

        // Merge or newly discovered node

        Log.d("ECNode", "onMessageHello() aNid[NID_LUID]=" + aNid[NID_LUID] +
                     " aNid[NID_FLAT]=" + aNid[NID_FLAT]);
        ECPeer lTracker = peerByNid(aNid);
        if (lTracker != null) {

            // A known peer must not have introduced itself yet

            Log.d("ECNode", "onMessageHello() known node");
            // A known tracker may take a hello only while its beacon is still empty and no death
            // link exists; a second hello from the same component is rejected with an exception.
            if ((lTracker.nid[NID_LUID].length() > 0) || (lTracker.deathTrap != null)) {
                throw new RuntimeException("MSG_HELLO protocol violation: reintroduction");
            }

            // The copy takes the announced beacon; until then the tracker was found only by flat
            // component name, through peerByNid.
            lTracker.nid = ECUtil.copyNid(aNid);
            lTracker.deathTrap = aMessenger;
            try {
                lTracker.deathTrap.getBinder().linkToDeath(lTracker, 0);
            }
            catch (RemoteException lException) {
                Log.d("ECNode", "onMessageHello() known linkToDeath()=" + lException);
                lTracker.deathTrap = null;
                lTracker.gone = true;
                addPeer(lTracker.nid, true);

                // Restart

                refreshLuids();
                clearPeerFlags(true, true, true);
                scheduleManageNode();
                return;
            }

            // A tracker that already existed without a beacon means an election is in progress, so
            // being in STATE_RUNNING here would contradict that.
            if ((state != STATE_CHANGING) && (state != STATE_SYNCING)) {
                throw new RuntimeException("Incorrect conclusion about our state");
            }
        }
        else {

            // Add the new tracker and restart the election

            Log.d("ECNode", "onMessageHello() unknown node");
            lTracker = addPeer(aNid, false);
            lTracker.deathTrap = aMessenger;
            try {
                lTracker.deathTrap.getBinder().linkToDeath(lTracker, 0);
            }
            catch (RemoteException lException) {
                Log.d("ECNode", "onMessageHello() unknown linkToDeath()=" + lException);
                lTracker.deathTrap = null;
                lTracker.gone = true;
                addPeer(lTracker.nid, true);

                // Restart

                refreshLuids();
                clearPeerFlags(true, true, true);
                if (state == STATE_RUNNING) {
                    state = STATE_SYNCING;
                }
                scheduleManageNode();
                return;
            }

            // A new peer outside running only makes this node resend its bus; while running, the
            // local identifiers are also renewed and the node returns to syncing.
            if (state != STATE_RUNNING) {
                clearPeerFlags(false, true, false);
            }
            else {
                refreshLuids();
                clearPeerFlags(true, true, true);
                state = STATE_SYNCING;
            }
        }

        // Provoke management

        scheduleManageNode();
    }

    /** Handles an incoming MSG_NODE. */
    void handleMessageNode(String aLuid, String[] aNode) {

        Log.d("ECNode", "onMessageNode(aLuid=" + aLuid + ")");

        if ((state == STATE_CREATED) || (state == STATE_STOPPED)) {
            return;
        }

        // Search for tracker with NID matching with aLuid

        ECPeer lTracker = peerByLuid(aLuid);
        if (lTracker != null) {

            // Unpack the element identifiers and addresses: luid, count, then key/value pairs

            if (aNode == null) {
                Log.d("ECNode", "onMessageNode() missing node");
                return;
            }
            ArrayList<String> lLuids = new ArrayList<>();
            ArrayList<ECElementAddress> lAddresses = new ArrayList<>();
            int lIndex = 0;
            while (lIndex < aNode.length) {
                // Each entry needs at least its identifier and a count; a trailing lone identifier
                // or a null identifier makes the message malformed.
                if ((lIndex + 1 >= aNode.length) || (aNode[lIndex] == null)) {
                    Log.d("ECNode", "onMessageNode() malformed node");
                    return;
                }
                String lLuid = aNode[lIndex++];
                int lLength;
                try {
                    lLength = Integer.parseInt(aNode[lIndex++]);
                }
                catch (NumberFormatException lException) {
                    Log.d("ECNode", "onMessageNode() malformed count=" + lException);
                    return;
                }
                // The count must fit in what is left of the array; each attribute takes two slots,
                // so with 7 slots left at most 3 pairs are accepted. Any malformed entry drops the
                // whole message, and the peer's previous element list stays.
                if ((lLength < 0) || (lLength > (aNode.length - lIndex) / 2)) {
                    Log.d("ECNode", "onMessageNode() malformed count=" + lLength);
                    return;
                }
                ECElementAddress lAddress = new ECElementAddress();
                while (lLength > 0) {
                    lAddress.put(aNode[lIndex++], aNode[lIndex++]);
                    lLength--;
                }
                // The node fields of the sending peer are added to each remote element address, so
                // a search in findElementAddresses can match on the peer's bus, package or
                // instance as well.
                putNidAttributes(lTracker.nid, lAddress);
                lLuids.add(lLuid);
                lAddresses.add(lAddress);
            }

            // New element information while running restarts the election with fresh local
            // identifiers, so peers cannot keep routing to identifiers from the stable bus.
            if (state == STATE_RUNNING) {
                refreshLuids();
                clearPeerFlags(true, true, true);
                state = STATE_SYNCING;
            }

            lTracker.receivedNode = true;
            lTracker.elementLuids.clear();
            lTracker.elementAddresses.clear();
            lTracker.elementLuids.addAll(lLuids);
            lTracker.elementAddresses.addAll(lAddresses);

            // Forget any bus received earlier and resend our bus to all peers

            lTracker.receivedBus = null;
            clearPeerFlags(false, true, false);

            // Provoke management

            scheduleManageNode();
        }
    }

    /** Handles an incoming MSG_BUS. */
    void handleMessageBus(String aLuid, String[] aBus) {

        Log.d("ECNode", "onMessageBus(aLuid=" + aLuid + ")");

        if ((state == STATE_CREATED) || (state == STATE_STOPPED)) {
            return;
        }

        // Store bus in the received tracker

        ECPeer lTracker = peerByLuid(aLuid);
        if (lTracker != null) {

            // A bus received while running restarts the election

            if (state != STATE_RUNNING) {
                // While running, the received bus is not stored; the election restarts and all
                // received buses are cleared, so the peer has to send a new one.
                lTracker.receivedBus = aBus;
            }
            else {
                refreshLuids();
                clearPeerFlags(true, true, true);
                state = STATE_SYNCING;
            }

            // Provoke management

            scheduleManageNode();
        }
    }

    /** Queues an incoming message (MSG_SEND). */
    void queueMessage(String aSrcLuid, String[] aPayload,
                              String aSrcAddr, String aDstAddr) {

        Log.d("ECNode", "onMessageSend(aLuid=" + aSrcLuid + " aDst=" + aDstAddr + ")");

        if ((state == STATE_CREATED) || (state == STATE_STOPPED)) {
            return;
        }

        // Append arguments

        incomingMessageLuids.add(aSrcLuid);
        incomingMessagePlds.add(aPayload);
        incomingMessageSrcs.add(aSrcAddr);
        incomingMessageDsts.add(aDstAddr);

        // Post a request to the handler only when the bus is stable

        if (state == STATE_RUNNING) {
            scheduleIncomingMessages();
        }
    }

    /** Queues an incoming action (MSG_TAKE). */
    final void queueAction(String aSrcLuid, String[] aPayload,
                           String aSrcAddr, String aDstAddr, String aAction) {

        Log.d("ECNode", "onMessageTakeAction(aLuid=" + aSrcLuid + " aDst=" + aDstAddr +
                     " aAct=" + aAction + ")");

        if ((state == STATE_CREATED) || (state == STATE_STOPPED)) {
            return;
        }

        // Append arguments

        incomingActionLuids.add(aSrcLuid);
        incomingActionPlds.add(aPayload);
        incomingActionSrcs.add(aSrcAddr);
        incomingActionDsts.add(aDstAddr);
        incomingActionActs.add(aAction);

        // Post a request to the handler only when the bus is stable

        if (state == STATE_RUNNING) {
            scheduleIncomingActions();
        }
    }

    /** Queues an incoming reply to an action. */
    void queueReplyAction(String aSrcLuid, String[] aPayload, String aAction, int aType) {

        Log.d("ECNode", "onMessageReplyAction(aLuid=" + aSrcLuid + " aAct=" + aAction +
                     " aType=" + aType + ")");

        if ((state == STATE_CREATED) || (state == STATE_STOPPED)) {
            return;
        }

        // Append arguments

        replyLuids.add(aSrcLuid);
        replyPlds.add(aPayload);
        replyActs.add(aAction);
        replyTypes.add(aType);

        // Post a request to the handler

        scheduleIncomingActionReplies();
    }

    /** Schedules a run of {@link #manageNode2} unless one is already pending. */
    void scheduleManageNode() {

        if (! scheduler.hasMessages(1)) {
            if (! scheduler.sendEmptyMessage(1)) {
                // The same message code is never queued twice, so many requests in a row cause a
                // single run.
                Log.d("ECNode", "manageNode() sendEmptyMessage()=false");
            }
        }
    }

    /**
     * Drives the election: removes failed peers, binds and greets peers, sends MSG_NODE and
     * MSG_BUS, and makes the bus stable once all peers agree on it.
     */
    final void manageNode2() {

        Log.d("ECNode", "onManageNode()");

        // Only while changing or syncing

        if ((state != STATE_CHANGING) && (state != STATE_SYNCING)) {
            return;
        }

        // Search for trackers in known states

        int lGoneIndex = -1;
        ECPeer lPeerUnbound = null, lPeerUnsent = null, lPeerUnhello = null;
        ECPeer lPeerChanging = null, lPeerRawNode = null, lPeerUnnode = null;
        ECPeer lPeerUnbus = null, lPeerUnnamed = null, lPeerRawBus = null;
        // The scan runs backwards and overwrites each candidate, so every slot ends up holding the
        // lowest-index peer in that condition; only one action is taken per run, then the run is
        // rescheduled.
        for (int lIndex = peers.size(); lIndex > 0;) {
            ECPeer lTracker = peers.get(--lIndex);
            if (lTracker.gone) {
                lGoneIndex = lIndex;
            }
            else if (lTracker.startBind == null) {
                lPeerUnbound = lTracker;
            }
            else if (lTracker.messenger == null) {
                lPeerUnsent = lTracker;
            }
            else if (! lTracker.sentHello) {
                lPeerUnhello = lTracker;
            }
            else if (state == STATE_CHANGING) {
                lPeerChanging = lTracker;
            }
            else if (! lTracker.sentNode) {
                lPeerUnnode = lTracker;
            }
            else if (! lTracker.sentBus) {
                lPeerUnbus = lTracker;
            }
            // A peer with an empty beacon has not sent MSG_HELLO yet, or is the replacement entry
            // added for a gone peer; either one blocks stabilizing.
            if (lTracker.nid[NID_LUID].length() <= 0) {
                lPeerUnnamed = lTracker;
            }
            if (! lTracker.receivedNode) {
                lPeerRawNode = lTracker;
            }
            // Peer whose bus has not been received yet
            if (lTracker.receivedBus == null) {
                lPeerRawBus = lTracker;
            }
        }
        // While any peer's element list is still unknown, MSG_BUS is held back, because the bus we
        // would send could not yet include that peer's elements.
        if (lPeerRawNode != null) {
            lPeerUnbus = null;
        }

        // Manage failed peers

        if (lGoneIndex >= 0) {
            removePeer(lGoneIndex);

            // Bus change - continue with the algorithm

            scheduleManageNode();
        }

        // Bind to unbound peers

        else if (lPeerUnbound != null) {
            lPeerUnbound.startBind = new ECConnection(this, lPeerUnbound.nid[NID_PACKAGE],
                                                      lPeerUnbound.nid[NID_CLASS], lPeerUnbound);

            scheduleManageNode();
        }

        // Send MSG_HELLO to unsent peers

        else if (lPeerUnhello != null) {
            lPeerUnhello.sentHello = true;
            Bundle lData = new Bundle();
            lData.putParcelable("i", pendingIntent);
            lData.putStringArray("x", nid);
            Message lMessage = Message.obtain(null, 1);
            lMessage.setData(lData);
            lMessage.replyTo = new Messenger(new ECReplyHandler());
            try {
                lPeerUnhello.messenger.send(lMessage);
            }
            catch (RemoteException lException) {
                Log.d("ECNode", "onManageNode() send(MSG_HELLO)=" + lException);
                lPeerUnhello.sentHello = false;
                lPeerUnhello.gone = true;
                addPeer(lPeerUnhello.nid, true);
            }

            scheduleManageNode();
        }

        // Send MSG_NODE

        else if (lPeerUnnode != null) {
            lPeerUnnode.sentNode = true;
            Bundle lData = new Bundle();
            lData.putParcelable("i", pendingIntent);
            lData.putString("l", nid[NID_LUID]);
            lData.putStringArray("n", encodeAttributes());
            Message lMessage = Message.obtain(null, 2);
            lMessage.setData(lData);
            try {
                lPeerUnnode.messenger.send(lMessage);
            }
            catch (RemoteException lException) {
                Log.d("ECNode", "onManageNode() send(MSG_NODE)=" + lException);
                lPeerUnnode.sentNode = false;
                lPeerUnnode.gone = true;
                addPeer(lPeerUnnode.nid, true);
            }

            scheduleManageNode();
        }

        // Send MSG_BUS

        else if (lPeerUnbus != null) {
            lPeerUnbus.sentBus = true;
            Bundle lData = new Bundle();
            lData.putParcelable("i", pendingIntent);
            lData.putString("l", nid[NID_LUID]);
            lData.putStringArray("b", encodeBus());
            Message lMessage = Message.obtain(null, 3);
            lMessage.setData(lData);
            try {
                lPeerUnbus.messenger.send(lMessage);
            }
            catch (RemoteException lException) {
                Log.d("ECNode", "onManageNode() send(MSG_BUS)=" + lException);
                lPeerUnbus.sentBus = false;
                lPeerUnbus.gone = true;
                addPeer(lPeerUnbus.nid, true);
            }

            scheduleManageNode();
        }

        // Build the full-consensus bus

        else if ((lPeerUnsent == null) && (lPeerChanging == null) && (lPeerUnnamed == null) &&
                 (lPeerRawNode == null) && (lPeerRawBus == null) &&
                 (refreshBusCounter.get() == 0) &&
                 // If local peer is on the bus
                 (peerByNid(this.nid) != null)) {
            // The bus becomes stable only when every peer, including this node's own entry,
            // reported exactly the bus this node computes; one mismatch keeps the node syncing
            // until a new MSG_BUS arrives.
            String[] lBus = encodeBus();
            for (ECPeer lPeer : peers) {
                if (! ECUtil.sameBus(lPeer.receivedBus, lBus)) {
                    lBus = null;
                    break;
                }
            }
            if (lBus != null) {
                state = STATE_RUNNING;

                // Process replies received so far and forget actions from the previous bus

                manageIncomingActionReplies2();
                // Origin records from the previous bus are dropped, so a late replyAction2 for an
                // old action finds no record and sends nothing.
                actionAddresses.clear();
                actionLuids.clear();
                actionActs.clear();

                // Actions still in flight belong to the previous bus, whose element identifiers
                // were all replaced; they are failed with type 103, the bus-failed callback, and
                // none waits for a reply that can no longer match.
                inFlightLuids.clear();
                inFlightActionIds.clear();
                while (! actionsInFlight.isEmpty()) {
                    pendingActions.add(actionsInFlight.remove(0));
                    pendingTypes.add(Integer.valueOf(103));
                    pendingPayloads.add(null);
                }

                // Process queued messages and actions

                if (! incomingMessageLuids.isEmpty()) {
                    scheduleIncomingMessages();
                }
                if (! incomingActionLuids.isEmpty()) {
                    scheduleIncomingActions();
                }

                // Deliver pending action replies

                if (! pendingActions.isEmpty()) {
                    scheduleActionReplies();
                }

                // Notify application

                busStableIteration++;
                onBusStable();

                // Signal monitor

                monitor.announce(this, ECMonitor$Announcement.BusStable);

                // Notify every element not yet notified of this iteration

                while (true) {
                    // Restarting the scan after every callback lets an element added during
                    // onBusStable be picked up in the same stable iteration.
                    int lIndex = 0;
                    while ((lIndex < elements.size()) &&
                           (busStableIteration == elementBusStableIterations.get(lIndex).byteValue())) {
                        lIndex++;
                    }
                    if (lIndex >= elements.size()) {
                        break;
                    }
                    // Each element is marked before its callback runs, and the scan restarts from
                    // index 0 each time, so a callback that adds or removes elements cannot make
                    // another element be notified twice or skipped.
                    elementBusStableIterations.set(lIndex, Byte.valueOf(busStableIteration));
                    elements.get(lIndex).onBusStable(this);
                }
            }
        }
    }

    //
    // Support for incoming messages.  One item is delivered per run; the run is rescheduled while
    // items remain.
    //

    /** Schedules processing of queued incoming messages. */
    private void scheduleIncomingMessages() {

        if (! scheduler.hasMessages(2)) {
            if (! scheduler.sendEmptyMessage(2)) {
                Log.d("ECNode", "manageIncomingMessages() sendEmptyMessage()=false");
            }
        }
    }

    final void manageIncomingMessages2() {

        Log.d("ECNode", "onManageIncomingMessages()");

        if (state != STATE_RUNNING) {
            return;
        }

        // Deliver the first incoming message that can be delivered

        while (! incomingMessageLuids.isEmpty()) {
            String lSrcLuid = incomingMessageLuids.remove(0);
            String[] lArray = incomingMessagePlds.remove(0);
            String lSrcAddress = incomingMessageSrcs.remove(0);
            String lDstAddress = incomingMessageDsts.remove(0);

            // Ignore messages from unknown peers

            if (peerByLuid(lSrcLuid) == null) {
                continue;
            }

            // Redirect to element, if possible

            ECElementAddress lSrcAddr = null;
            {
                if (lSrcAddress != null) {
                    ECLocation lLocation = findLuid(lSrcAddress);
                    if (lLocation == null) {
                        continue;
                    }
                    lSrcAddr = peers.get(lLocation.peerIndex).elementAddresses.get(
                        lLocation.elementIndex);
                }
            }
            ECLocation lLocation = findLuid(lDstAddress);
            if (lLocation != null) {
                ECElementAddress lDstAddr = peers.get(lLocation.peerIndex).elementAddresses.get(
                    lLocation.elementIndex);
                // The destination must be an element of this node; a message addressed to an
                // element of another peer is dropped.
                int lIndex = elementLuids.size() - 1;
                while ((lIndex >= 0) && (! elementLuids.get(lIndex).equals(lDstAddress))) {
                    lIndex--;
                }
                if (lIndex >= 0) {
                    ECElement lElement = elements.get(lIndex);
                    try {
                        lElement.onIncomingMessage(this, arrayToPayload(lArray), lSrcAddr,
                                                   lDstAddr);
                    }
                    finally {

                        // Continue with the remaining messages in a later run

                        if (! incomingMessageLuids.isEmpty()) {
                            if (state == STATE_RUNNING) {
                                scheduleIncomingMessages();
                            }
                        }
                    }
                    // Stopping after one delivery lets other scheduled work run between elements'
                    // callbacks.
                    break;
                }
            }
        }
    }

    /** Schedules processing of queued incoming actions. */
    private void scheduleIncomingActions() {

        if (! scheduler.hasMessages(3)) {
            if (! scheduler.sendEmptyMessage(3)) {
                Log.d("ECNode", "manageIncomingActions() sendEmptyMessage()=false");
            }
        }
    }

    final void manageIncomingActions2() {

        Log.d("ECNode", "onManageIncomingActions()");

        if (state != STATE_RUNNING) {
            return;
        }

        // Deliver the first incoming action that can be delivered

        while (! incomingActionLuids.isEmpty()) {
            String lSrcLuid = incomingActionLuids.remove(0);
            String[] lArray = incomingActionPlds.remove(0);
            String lSrcAddress = incomingActionSrcs.remove(0);
            String lDstAddress = incomingActionDsts.remove(0);
            String lAction = incomingActionActs.remove(0);

            // Ignore actions from unknown peers

            ECPeer lTracker = peerByLuid(lSrcLuid);
            if (lTracker == null) {
                continue;
            }

            // Redirect to element, if possible

            ECElementAddress lSrcAddr = null;
            if (lSrcAddress != null) {
                ECLocation lLocation = findLuid(lSrcAddress);
                if (lLocation == null) {
                    continue;
                }
                lSrcAddr = peers.get(lLocation.peerIndex).elementAddresses.get(lLocation.elementIndex);
            }
            ECLocation lLocation = findLuid(lDstAddress);
            if (lLocation != null) {
                ECElementAddress lDstAddr = peers.get(lLocation.peerIndex).elementAddresses.get(lLocation.elementIndex);
                int lIndex = elementLuids.size() - 1;
                while ((lIndex >= 0) && (! elementLuids.get(lIndex).equals(lDstAddress))) {
                    lIndex--;
                }
                if (lIndex >= 0) {
                    ECElement lElement = elements.get(lIndex);
                    ECActionAddress lOriAddr = new ECActionAddress();
                    putNidAttributes(lTracker.nid, lOriAddr);
                    // The origin record is stored before the callback so the element can call
                    // replyAction2 from inside onIncomingAction.
                    actionAddresses.add(lOriAddr);
                    actionLuids.add(lSrcLuid);
                    actionActs.add(lAction);
                    try {
                        lElement.onIncomingAction(this, arrayToPayload(lArray), lSrcAddr, lDstAddr,
                                                  lOriAddr);
                    }
                    finally {

                        // Continue with the remaining actions in a later run

                        if (! incomingActionLuids.isEmpty()) {
                            if (state == STATE_RUNNING) {
                                scheduleIncomingActions();
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    /** Schedules processing of queued replies to actions sent by elements. */
    private void scheduleIncomingActionReplies() {

        if (! scheduler.hasMessages(4)) {
            if (! scheduler.sendEmptyMessage(4)) {
                Log.d("ECNode", "manageIncomingActionReplies() sendEmptyMessage()=" + false);
            }
        }
    }

    final void manageIncomingActionReplies2() {

        Log.d("ECNode", "onManageIncomingActionReplies()");

        if ((state == STATE_CREATED) || (state == STATE_STOPPED)) {
            return;
        }

        // Match replies with the actions waiting for them

        while (! replyLuids.isEmpty()) {
            String lSrcLuid = replyLuids.remove(0);
            String[] lArray = replyPlds.remove(0);
            String lAction = replyActs.remove(0);
            int lType = replyTypes.remove(0).intValue();

            // Ignore replies from unknown peers

            if (peerByLuid(lSrcLuid) == null) {
                continue;
            }

            // The search runs backwards and takes the first entry whose peer beacon and action id
            // both match; a reply for an unknown action is dropped without notice.
            for (int lIndex = actionsInFlight.size(); lIndex > 0;) {
                --lIndex;
                if (inFlightLuids.get(lIndex).equals(lSrcLuid)) {
                    if (inFlightActionIds.get(lIndex).equals(lAction)) {
                        ECAction lOwner = actionsInFlight.get(lIndex);

                        // Type 6 keeps the action waiting for further replies

                        if (lType != 6) {
                            actionsInFlight.remove(lIndex);
                            inFlightLuids.remove(lIndex);
                            inFlightActionIds.remove(lIndex);
                        }
                        pendingActions.add(lOwner);
                        pendingTypes.add(Integer.valueOf(lType));
                        pendingPayloads.add((lArray != null) ? arrayToPayload(lArray) : null);
                        break;
                    }
                }
            }
        }

        // Post the pending replies to be delivered

        if (! pendingActions.isEmpty()) {
            scheduleActionReplies();
        }
    }

    /** Schedules delivery of pending action replies. */
    private void scheduleActionReplies() {

        if (! scheduler.hasMessages(5)) {
            if (! scheduler.sendEmptyMessage(5)) {
                Log.d("ECNode", "manageActionReplies() sendEmptyMessage()=false");
            }
        }
    }

    /** Delivers the first pending action reply to its action. */
    final void manageActionReplies2() {

        Log.d("ECNode", "onManageActionReplies()");

        if ((state == STATE_CREATED) || (state == STATE_STOPPED)) {
            return;
        }

        if (! pendingActions.isEmpty()) {
            ECAction lAction = pendingActions.remove(0);
            ECPayload lPayload = pendingPayloads.remove(0);
            int lType = pendingTypes.remove(0).intValue();
            try {
                switch (lType) {
                case 6:
                    lAction.onProgress(this, lPayload);
                    break;
                case 7:
                    lAction.onSuccess(this, lPayload);
                    break;
                case 8:
                    lAction.onCompleted(this);
                    break;
                case 101:
                    lAction.onNoAddress(this);
                    break;
                case 102:
                    lAction.onNoDestination(this);
                    break;
                case 103:
                    lAction.onBusFailed(this);
                    break;
                default:
                    break;
                }
            }
            finally {

                // Continue with the remaining replies in a later run

                if (! pendingActions.isEmpty()) {
                    // Pending replies go on being delivered while syncing; only a created or
                    // stopped node halts the chain.
                    if ((state != STATE_CREATED) && (state != STATE_STOPPED)) {
                        scheduleActionReplies();
                    }
                }
            }
        }
    }

    /** Request a scan of the bus (typically, due to a change in packages). */
    final void refreshBus() {

        // The first request starts a scan. A second request made during a scan stays counted,
        // presumably so the scan task runs again. Further requests are dropped, so the counter
        // never exceeds 2.
        int lRequests = refreshBusCounter.incrementAndGet();
        if (lRequests == 1) {
            ECBusScanTask lTask = new ECBusScanTask(this);
            lTask.execute(this, nid[NID_BUS]);
        }
        if (lRequests > 2) {
            refreshBusCounter.decrementAndGet();
        }
    }

    /**
     * Builds the node identifier for the given component name.
     *
     * @param aName Name of the component.  The simple class name must have three parts separated
     *     by underscores: "ECNode", a bus name and an instance name.
     * @param aLuid Beacon of the node.
     * @return The node identifier, or {@code null} when the class name does not match.
     */
    static String[] buildNid(ComponentName aName, String aLuid) {
        String[] lResult = null;

        String lFullClassName = aName.getShortClassName();
        int lClassPos = lFullClassName.lastIndexOf(".");
        if (lClassPos >= 0) {
            // For a class named ECNode_main_one, the bus is "main" and the instance is "one"; any
            // other count of parts gives a null identifier.
            String[] lPieces = lFullClassName.substring(lClassPos + 1).split("_");
            if ((lPieces.length == 3) && (lPieces[0].equals("ECNode")) &&
                (lPieces[1].length() > 0) && (lPieces[2].length() > 0)) {
                // Array order must follow the NID_* index constants, since every other method
                // reads the fields by those indexes.
                lResult = new String[] {aLuid, aName.flattenToString(),
                                        aName.getPackageName(), aName.getClassName(),
                                        lPieces[1], lPieces[2]};
            }
        }
        return lResult;
    }

    /** Sets the node information fields in the given attributes. */
    private static void putNidAttributes(String[] aNid, ECAttributes aAttributes) {
        aAttributes.put("ec.n.beacon", aNid[NID_LUID]);
        aAttributes.put("ec.n.flat", aNid[NID_FLAT]);
        aAttributes.put("ec.n.package", aNid[NID_PACKAGE]);
        aAttributes.put("ec.n.class", aNid[NID_CLASS]);
        aAttributes.put("ec.n.bus", aNid[NID_BUS]);
        aAttributes.put("ec.n.instance", aNid[NID_INSTANCE]);
    }

    //
    // Handling the list of peers.
    //

    /** Adds a new peer with the given NID; a gone peer gets an empty beacon. */
    ECPeer addPeer(String[] aNid, boolean aGone) {

        String[] lNid = ECUtil.copyNid(aNid);
        if (aGone) {
            // An empty beacon marks the entry as not yet introduced, which is what
            // handleMessageHello requires before accepting a hello.
            lNid[NID_LUID] = "";
        }
        ECPeer lTracker = new ECPeer(this);
        lTracker.nid = lNid;
        peers.add(lTracker);
        return lTracker;
    }

    /** Removes and disposes a peer indexed in {@link ECNode#peers}. */
    private void removePeer(int aPeerIndex) {

        ECPeer lTracker = peers.get(aPeerIndex);
        lTracker.gone = true;

        // Flush death trap and connection object

        if (lTracker.deathTrap != null) {
            try {
                // The unlink failure is only logged; the trap is cleared anyway so removal always
                // goes on.
                lTracker.deathTrap.getBinder().unlinkToDeath(lTracker, 0);
            }
            catch (NoSuchElementException lException) {
                Log.d("ECNode", "removeTracker() unlinkToDeath()=" + lException);
            }
            lTracker.deathTrap = null;
        }
        if (lTracker.startBind != null) {
            lTracker.startBind.stop();
            lTracker.startBind = null;
        }

        // Remove the object

        peers.remove(aPeerIndex);
    }

    /** Encodes the local elements as luid, attribute count and key/value pairs. */
    private String[] encodeAttributes() {
        ArrayList<String> lResult = new ArrayList<>();
        // Walked from last to first; the peer decodes the entries in handleMessageNode in that
        // same order.
        int lIndex = elementLuids.size();
        while (lIndex > 0) {
            --lIndex;
            lResult.add(elementLuids.get(lIndex));
            ECAttributes lAttributes = elementAttributes.get(lIndex);
            lResult.add(String.valueOf(lAttributes.size()));
            Set<Map.Entry<String, String>> lEntries = lAttributes.entrySet();
            for (Map.Entry<String, String> lItem: lEntries) {
                lResult.add(lItem.getKey());
                lResult.add(lItem.getValue());
            }
        }
        return lResult.toArray(new String[0]);
    }

    /** Encodes the bus as seen by this node, followed by its CRC32 checksum. */
    private String[] encodeBus() {
        ArrayList<String> lResult = new ArrayList<>();

        CRC32 lChecksum = new CRC32();
        // Peers and element identifiers are sorted so every node computes the same list and
        // checksum for the same bus, whatever the local order.
        ArrayList<ECPeer> lPeers1 = new ArrayList<>(peers);
        Collections.sort(lPeers1, new ECPeerNidComparator(this));
        for (ECPeer lPeer : lPeers1) {

            // Store the beacon of the peer

            lResult.add(lPeer.nid[NID_LUID]);
            lChecksum.update(lPeer.nid[NID_LUID].getBytes());

            // Append the count and the sorted element identifiers

            ArrayList<String> lLuids1 = new ArrayList<>(lPeer.elementLuids);
            Collections.sort(lLuids1, new ECLuidComparator(this));
            int lIndex = lLuids1.size();
            lResult.add(String.valueOf(lIndex));
            // CRC32.update(int) adds only the low 8 bits of the count, so counts such as 1 and 257
            // add the same byte; the count string in the list itself still differs.
            lChecksum.update(lIndex);
            while (lIndex > 0) {
                --lIndex;
                String lLuid = lLuids1.get(lIndex);
                lResult.add(lLuid);
                lChecksum.update(lLuid.getBytes());
            }
        }
        lResult.add(String.valueOf(lChecksum.getValue()));
        return lResult.toArray(new String[0]);
    }

    private static String[] payloadToArray(ECPayload aPayload) {
        ArrayList<String> lResult = new ArrayList<>();
        Set<Map.Entry<String, String>> lEntries = aPayload.entrySet();
        for (Map.Entry<String, String> lItem: lEntries) {
            lResult.add(lItem.getKey());
            lResult.add(lItem.getValue());
        }
        return lResult.toArray(new String[0]);
    }

    private static ECPayload arrayToPayload(String[] aArray) {
        ECPayload lResult = new ECPayload();
        if (aArray != null) {
            int lIndex = 0;
            // A trailing unpaired key is ignored; a null array gives an empty payload.
            while (lIndex + 1 < aArray.length) {
                lResult.put(aArray[lIndex++], aArray[lIndex++]);
            }
        }
        return lResult;
    }

    /** Assigns new identifiers to all local elements. */
    final void refreshLuids() {
        int lIndex = elementLuids.size();
        while (lIndex > 0) {
            // Renewing every local identifier means messages and replies addressed under the
            // previous bus no longer find their element.
            elementLuids.set(--lIndex, ECUtil.newBeacon());
        }
    }

    /** Resets the flags in all the peers on the bus of this node. */
    private void clearPeerFlags(boolean aFlagNode, boolean aFlagBus, boolean aBus) {
        for (ECPeer lPeer : peers) {
            if (aFlagNode) {
                lPeer.sentNode = false;
            }
            if (aFlagBus) {
                lPeer.sentBus = false;
            }
            if (aBus) {
                lPeer.receivedBus = null;
            }
        }
    }

    private ECLocation findLuid(String aLuid) {

        for (int lIndex = peers.size(); lIndex > 0;) {
            ECPeer lTracker = peers.get(--lIndex);
            if (! lTracker.gone) {
                // Only live peers are searched; the highest-index peer wins if two report the same
                // identifier.
                int lElementIndex = lTracker.elementLuids.indexOf(aLuid);
                if (lElementIndex >= 0) {
                    return new ECLocation(this, lIndex, lElementIndex);
                }
            }
        }

        // Not found

        return null;
    }

    private ECLocation findAddress(ECElementAddress aAddress) {

        for (int lIndex = peers.size(); lIndex > 0;) {
            ECPeer lTracker = peers.get(--lIndex);
            if (! lTracker.gone) {
                int lElementIndex = ECUtil.indexOfAddress(lTracker.elementAddresses, aAddress);
                if (lElementIndex >= 0) {
                    return new ECLocation(this, lIndex, lElementIndex);
                }
            }
        }

        // Not found

        return null;
    }

    private ECPeer peerByLuid(String aLuid) {

        for (ECPeer lPeer : peers) {
            if (! lPeer.gone) {
                if (lPeer.nid[NID_LUID].equals(aLuid)) {
                    return lPeer;
                }
            }
        }

        return null;
    }

    ECPeer peerByNid(String[] aNid) {

        for (ECPeer lTracker : peers) {
            if (! lTracker.gone) {
                // Peers are matched by flat component name, not by beacon, because a tracker may
                // not have a beacon yet.
                if (lTracker.nid[NID_FLAT].equals(aNid[NID_FLAT])) {
                    return lTracker;
                }
            }
        }

        return null;
    }

    //
    // Static methods for starting & verifying node services
    //

    /**
     * Starts the node service of the given class.
     *
     * @param aContext Current context.
     * @param aClass Derived class of ECNode.
     * @return {@code true} when the service was found and started.
     */
    public static boolean startNodeService(Context aContext, Class<?> aClass) {
        if ((aContext == null) || (aClass == null)) {
            throw new ECIllegalArgumentException();
        }
        return aContext.startService(new Intent(aContext, aClass)) != null;
    }

    /**
     * Checks the arguments for a node service.
     *
     * @param aContext Current context.
     * @param aClass Derived class of ECNode.
     */
    public static void verifyNodeService(Context aContext, Class<?> aClass) {
        if ((aContext == null) || (aClass == null)) {
            throw new ECIllegalArgumentException();
        }
    }

    //
    // Public methods
    //

    /**
     * Adds an {@code ECElement} to this {@code ECNode}.  Use {@link #removeElement} to remove the
     * element.
     *
     * @param aElement Element to add to and bind with this node.
     * @throws ECIllegalArgumentException The element is {@code null} or already added to this node.
     * @throws ECIllegalStateException The component has not been initialized or is shutting down.
     * @throws ECIllegalThreadException We are not currently on the main thread.
     */
    public final void addElement(ECElement aElement) {
        if (! ECUtil.isMainThread()) {
            throw new ECIllegalThreadException();
        }
        if ((state == STATE_CREATED) || (state == STATE_STOPPED)) {
            throw new ECIllegalStateException();
        }
        if ((aElement == null) || (ECUtil.indexOfElement(elements, aElement) >= 0)) {
            throw new ECIllegalArgumentException();
        }

        // Any change in the set of elements sends the node back to changing with new identifiers;
        // it stays there until tryStabilize is called.
        if (state != STATE_CHANGING) {

            // Refresh election

            refreshLuids();
            clearPeerFlags(true, true, true);
            state = STATE_CHANGING;
        }

        // Provoke management (continue election later)

        scheduleManageNode();

        // Initialize the element

        addElementNestLevel.incrementAndGet();
        // The nest level is positive only while createAttributes runs, so tryStabilize called from
        // that callback returns false; the finally block keeps the level balanced when it throws.
        ECAttributes lAttributes;
        try {
            lAttributes = new ECAttributes(aElement.createAttributes(this));
        }
        finally {
            addElementNestLevel.decrementAndGet();
        }
        // This beacon stays in the attributes for the life of the element, while its identifier in
        // elementLuids is renewed at every election; addresses are therefore matched by
        // attributes, not by identifier.
        lAttributes.put("ec.e.beacon", ECUtil.newBeacon());

        // Append to the collection of elements

        elements.add(aElement);
        elementAttributes.add(lAttributes);
        elementLuids.add(ECUtil.newBeacon());
        // A new element starts with the current iteration, so it is notified only at the next time
        // the bus becomes stable, not the one already announced.
        elementBusStableIterations.add(Byte.valueOf(busStableIteration));
    }

    /**
     * Removes the specified {@link ECElement} previously added with {@link #addElement}.
     *
     * @param aElement The element to remove.
     * @return {@code true} when the element was found and removed.
     * @throws ECIllegalArgumentException The element is {@code null}.
     * @throws ECIllegalStateException When the node has not been initialized or is terminating.
     * @throws ECIllegalThreadException We are not currently on the main thread.
     */
    public final boolean removeElement(ECElement aElement) {
        if (! ECUtil.isMainThread()) {
            throw new ECIllegalThreadException();
        }
        if ((state == STATE_CREATED) || (state == STATE_STOPPED)) {
            throw new ECIllegalStateException();
        }
        if (aElement == null) {
            throw new ECIllegalArgumentException();
        }

        if (state != STATE_CHANGING) {

            // Refresh election

            refreshLuids();
            clearPeerFlags(true, true, true);
            state = STATE_CHANGING;
        }

        // Provoke management

        scheduleManageNode();

        // Locate the element

        boolean lSuccess = false;
        int lIndex = ECUtil.elementIndex(elements, aElement);
        if (lIndex >= 0) {
            lSuccess = true;
            // All four parallel lists are shortened at the same index, so they stay aligned with
            // elements.
            elementBusStableIterations.remove(lIndex);
            elementLuids.remove(lIndex);
            elementAttributes.remove(lIndex);
            ECElement lElement = elements.remove(lIndex);
            lElement.detach(this, false);
        }
        return lSuccess;
    }

    /**
     * Ask the node to stabilize.  That is not possible while an element is being added.
     *
     * @return {@code false} when called while an element is being added.
     * @throws ECIllegalStateException When the node has not been initialized or is terminating.
     * @throws ECIllegalThreadException We are not currently on the main thread.
     */
    public final boolean tryStabilize() {
        boolean lSettled = true;

        if (! ECUtil.isMainThread()) {
            throw new ECIllegalThreadException();
        }
        if ((state == STATE_CREATED) || (state == STATE_STOPPED)) {
            throw new ECIllegalStateException();
        }
        if (addElementNestLevel.get() > 0) {
            lSettled = false;
        }
        else {
            // From changing, the election simply goes on. From running or syncing, identifiers are
            // renewed first, so calling this while running always forces a new election.
            if (state == STATE_CHANGING) {

                // Continue the election

            }
            else {

                // Refresh election

                refreshLuids();
                clearPeerFlags(true, true, true);
            }
            state = STATE_SYNCING;

            // Provoke management

            scheduleManageNode();
        }
        return lSettled;
    }

    /**
     * Locate addresses of remote elements with matching attributes.
     *
     * @param aAttributes Pattern of attributes for the search.  Set to {@code null} for all
     *     addresses.
     * @return The matching addresses, or {@code null} when the bus is not stable.
     * @throws ECIllegalStateException When the node has not been initialized or is terminating.
     * @throws ECIllegalThreadException We are not currently on the main thread.
     */
    public final List<ECElementAddress> findElementAddresses(ECAttributes aAttributes) {
        ArrayList<ECElementAddress> lResult = null;

        if (! ECUtil.isMainThread()) {
            throw new ECIllegalThreadException();
        }
        if ((state == STATE_CREATED) || (state == STATE_STOPPED)) {
            throw new ECIllegalStateException();
        }
        if (state != STATE_RUNNING) {

            // Bus is not stable, return null

            lResult = null;
        }
        else {

            ECAttributes lArguments = (aAttributes == null) ? (new ECAttributes()) : aAttributes;
            lResult = new ArrayList<>();
            // The result holds the peers' own address objects, this node's entry included, not
            // copies.
            for (ECPeer lPeer : peers) {
                for (ECElementAddress lAddress : lPeer.elementAddresses) {
                    for (Map.Entry<String, String> lIter: lArguments.entrySet()) {
                        String lKey = lIter.getKey();
                        // An absent key fails the match even when the pattern value is null; a
                        // null pattern value matches only a key stored with a null value.
                        if (! lAddress.containsKey(lKey)) {
                            lAddress = null;
                            break;
                        }
                        String lValue = lIter.getValue();
                        String lTest = lAddress.get(lKey);
                        if (((lValue == null) && (lTest != null)) ||
                            ((lValue != null) && ((lTest == null) || (! lValue.equals(lTest))))) {
                            lAddress = null;
                            break;
                        }
                    }
                    if (lAddress != null) {
                        lResult.add(lAddress);
                    }
                }
            }
        }
        return lResult;
    }

    /**
     * Sends a payload to another element on the bus and waits for replies through {@link ECAction}.
     *
     * @param aPayload Payload to send to the other element.
     * @param aStart Source address, may be {@code null}.
     * @param aFinish Destination address.
     * @param aOwner Object to receive the reply.
     * @return {@code true} when the action was sent or a reply was queued, {@code false} when the
     *     bus is not stable.
     * @throws ECIllegalArgumentException A required argument is {@code null} or the action is
     *     already pending.
     * @throws ECIllegalStateException The component has not been initialized or is shutting down.
     * @throws ECIllegalThreadException We are not currently on the main thread.
     */
    public final boolean takeAction2(ECPayload aPayload,
                                     ECElementAddress aStart, ECElementAddress aFinish,
                                     ECAction aOwner) {
        if (! ECUtil.isMainThread()) {
            throw new ECIllegalThreadException();
        }
        if ((state == STATE_CREATED) || (state == STATE_STOPPED)) {
            throw new ECIllegalStateException();
        }
        // An action can be pending only once, counting both in flight and waiting for delivery, so
        // one owner never gets two answers mixed up.
        if ((aPayload == null) || (aFinish == null) || (aOwner == null) ||
            (ECUtil.containsAction(actionsInFlight, aOwner) ||
             ECUtil.containsAction(pendingActions, aOwner)))

        {
            throw new ECIllegalArgumentException();
        }
        boolean aResult = true;
        if (state != STATE_RUNNING) {
            aResult = false;
        }
        else {

            // Get arguments

            Bundle lData = new Bundle();
            String lSrc = null;
            if (aStart != null) {
                ECLocation lLocation = findAddress(aStart);
                if (lLocation == null) {
                    // Source element does not exist
                    pendingActions.add(aOwner);
                    pendingTypes.add(Integer.valueOf(101));
                    pendingPayloads.add(null);
                    scheduleActionReplies();
                    return true;
                }
                lSrc = peers.get(lLocation.peerIndex).elementLuids.get(lLocation.elementIndex);
            }
            String lDst = null;
            {
                ECLocation lLocation = findAddress(aFinish);
                if (lLocation == null) {
                    // Destination element does not exist
                    pendingActions.add(aOwner);
                    pendingTypes.add(Integer.valueOf(102));
                    pendingPayloads.add(null);
                    scheduleActionReplies();
                    return true;
                }
                ECPeer lTracker = peers.get(lLocation.peerIndex);
                lDst = lTracker.elementLuids.get(lLocation.elementIndex);

                // Build bundle with a new action id

                String lAction = ECUtil.newBeacon();
                lData.putParcelable("i", pendingIntent);
                lData.putString("l", nid[NID_LUID]);
                lData.putStringArray("p", payloadToArray(aPayload));
                lData.putString("d", lDst);
                lData.putString("a", lAction);
                if (lSrc != null) {
                    lData.putString("s", lSrc);
                }
                Message lMessage = Message.obtain(null, 5);
                lMessage.setData(lData);
                try {
                    lTracker.messenger.send(lMessage);
                }
                catch (RemoteException lException) {

                    // Notify failure and restart management afterwards

                    Log.d("ECNode", "takeAction() send()=" + lException);
                    // A failed send marks the peer gone, adds a replacement entry, restarts the
                    // election and fails the action with 103.
                    lTracker.gone = true;
                    addPeer(lTracker.nid, true);
                    refreshLuids();
                    clearPeerFlags(true, true, true);
                    state = STATE_SYNCING;
                    scheduleManageNode();
                    pendingActions.add(aOwner);
                    pendingTypes.add(Integer.valueOf(103));
                    pendingPayloads.add(null);
                    scheduleActionReplies();
                    return true;
                }

                // Remember the action until replies arrive, but only if the send did not fail

                actionsInFlight.add(aOwner);
                inFlightLuids.add(lTracker.nid[NID_LUID]);
                inFlightActionIds.add(lAction);
            }
        }
        return aResult;
    }

    /**
     * Replies to an action received from elsewhere on the bus.
     *
     * @param aOrigin Originating address for the action as received by the element.
     * @param aPayload Reply payload.
     * @throws ECIllegalArgumentException {@code null} {@code origin} or {@code payload}
     * @throws ECIllegalStateException Node has not been initialized or is terminating.
     * @throws ECIllegalThreadException Current thread is not the main thread of the application.
     */
    public final void replyAction2(ECActionAddress aOrigin, ECPayload aPayload) {
        if (! ECUtil.isMainThread()) {
            throw new ECIllegalThreadException();
        }
        if ((state == STATE_CREATED) || (state == STATE_STOPPED)) {
            throw new ECIllegalStateException();
        }
        if ((aOrigin == null) || (aPayload == null)) {
            throw new ECIllegalArgumentException();
        }

        // Send the reply to the original messenger

        sendReply(aOrigin, aPayload, 7);
    }

    /** Sends a reply of the given message type to the origin of an action. */
    private void sendReply(ECActionAddress aOrigin, ECPayload aPayload, int aType) {

        // Outside STATE_RUNNING the reply is dropped silently and the record is kept.
        if (state == STATE_RUNNING) {

            // Find the action reply address

            int lIndex = ECUtil.indexOfAction(actionAddresses, aOrigin);
            if (lIndex >= 0) {
                String lLuid = actionLuids.get(lIndex);
                String lAction = actionActs.get(lIndex);
                // Type 7, which replyAction2 sends, removes the record, so each received action
                // can be answered only once through replyAction2.
                if (aType != 6) {

                    // Type 6 keeps the record for further replies

                    actionAddresses.remove(lIndex);
                    actionLuids.remove(lIndex);
                    actionActs.remove(lIndex);
                }

                // Send the reply to the messenger of the originating peer

                ECPeer lTracker = peerByLuid(lLuid);
                if (lTracker != null) {
                    Bundle lData = new Bundle();
                    lData.putParcelable("i", pendingIntent);
                    lData.putString("l", nid[NID_LUID]);
                    lData.putString("a", lAction);
                    if (aPayload != null) {
                        lData.putStringArray("p", payloadToArray(aPayload));
                    }
                    Message lMessage = Message.obtain(null, aType);
                    lMessage.setData(lData);
                    try {
                        lTracker.messenger.send(lMessage);
                    }
                    catch (RemoteException lException) {

                        // Fail and restart management afterwards

                        Log.d("ECNode", "replyAction() send()=" + lException);
                        lTracker.gone = true;
                        addPeer(lTracker.nid, true);
                        refreshLuids();
                        clearPeerFlags(true, true, true);
                        state = STATE_SYNCING;
                        scheduleManageNode();
                    }
                }
            }
        }
    }

    /**
     * True when the bus has been synced.
     * @return {@code true} when the bus is stable.
     * @throws ECIllegalStateException Node has not been initialized or is terminating.
     * @throws ECIllegalThreadException We are not currently on the main thread.
     */
    public final boolean isBusStable() {
        if (! ECUtil.isMainThread()) {
            throw new ECIllegalThreadException();
        }
        if ((state == STATE_CREATED) || (state == STATE_STOPPED)) {
            throw new ECIllegalStateException();
        }
        return state == STATE_RUNNING;
    }

    /** Method called back when the node has been started. */
    public void onStarted() {
    }

    /**
     * Method called back when the node has been destroyed, after pending actions have been
     * discarded and the elements have been detached.
     */
    public void onStopped() {
    }

    /** Method called back when the bus has become stable, before the elements are notified. */
    public void onBusStable() {
    }

    /**
     * Indicates whether the node has been started and not stopped yet.
     *
     * @return {@code true} between creation and destruction of the service.
     * @throws ECIllegalThreadException We are not currently on the main thread.
     */
    public final boolean isStarted() {
        if (! ECUtil.isMainThread()) {
            throw new ECIllegalThreadException();
        }
        return (state != STATE_CREATED) && (state != STATE_STOPPED);
    }
}
