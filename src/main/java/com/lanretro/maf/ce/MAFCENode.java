/*
 * Runs one Node of a message bus as an Android service: it takes its identity from its own class
 * name, tracks each peer Node in a NodeTracker, and drives a bind, HELLO, NODE, BUS handshake from
 * onManageNode until every peer reports the same packed Bus as its own. Messenger callbacks only
 * append to parallel queue lists and post numbered work to the scheduler, whose handlers pass
 * queued Messages, Actions and Action replies to local Elements or observers. The state field
 * gates all of it, and any peer change while running renews Element LUIDs and returns to syncing.
 */
package com.lanretro.maf.ce;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;

/**
 * Node is an Android service. Node interface consists of the following:<br>
 * <br>
 * In the transport layer:<br>
 * 1. State transitions. Node lifetime is Android service lifetime;<br>
 * 2. Service Intent, and Node identity;<br>
 * 3. Bus management. Used by Nodes to locate each other;<br>
 * 4. Node management. Used by Nodes to track each other;<br>
 * 5. Message management. Used by Nodes to exchange messages;<br>
 * 6. System broadcasts related to Bus and Node dynamic management.<br>
 * <br>
 * In the service:<br>
 * 1. Element management. Creates the actual Node operational context;<br>
 * 2. Message management. Used by Elements to exchange messages;<br>
 * 3. Action management. Used by Elements to make coordinated decisions.
 */
public abstract class MAFCENode extends Service {
   // Singleton
   final MAFCEMonitor monitor = MAFCEMonitor.getInstance();

   // Service object life-cycle: 0 created, 1 changing, 2 syncing, 3 running, 4 stopped.
   int state = 0;
   /**
    * The static Node identifier is: {@code nid[0]=luid, nid[1]=flat, nid[2]=pkg, nid[3]=cls, nid[4]=bus, nid[5]=instance}
    * NID data member is the static identity of Node object. It is computed once, and never updated.
    */
   private String[] nid = null;

   // Element Interface
   private final ArrayList<MAFCEElement> elements = new ArrayList<MAFCEElement>();
   // Element attributes.
   private final ArrayList<MAFCEAttributes> elementAttributes = new ArrayList<MAFCEAttributes>();
   // Element Id.
   private final ArrayList<String> elementLuids = new ArrayList<String>();
   // After bus became stable, Elements become stable one by one over time.
   // Bus-stable iteration becomes increased at each "bus-stability" event.
   private final ArrayList<Byte> elementBusStableIterations = new ArrayList<Byte>();
   /**
    * elements, elementAttributes, elementLuids and elementBusStableIterations are kept in step, so
    * index i of each describes the same Element. This counter goes up at each Bus-stable event,
    * and each Element's entry is brought up to it when that Element is told. The byte wraps from
    * 127 to -128, which still works because it is only ever compared for equality.
    */
   private byte busStableIteration = 0;

   // Buffered Messages received from other Nodes to be passed to their destination Elements.
   // There are two message queues: one for pure messages, the other for actions.
   private final ArrayList<String> incomingMessageLuids = new ArrayList<String>();
   /**
    * The four incomingMessage lists are parallel queues: each received Message appends one entry
    * to each (sender Node LUID, packed name and value strings, source and destination Element
    * LUIDs), and onManageIncomingMessages removes index 0 from all four together.
    */
   private final ArrayList<String[]> incomingMessageMsgs = new ArrayList<String[]>();
   private final ArrayList<String> incomingMessageSrcs = new ArrayList<String>();
   private final ArrayList<String> incomingMessageDsts = new ArrayList<String>();

   // Buffered Actions received from other Nodes to be passed to their destination Elements.
   private final ArrayList<String> incomingActionLuids = new ArrayList<String>();
   /**
    * Same parallel-queue rule for Actions, with the Action id kept in incomingActionActs; entries
    * wait here while the Node is not running.
    */
   private final ArrayList<String[]> incomingActionMsgs = new ArrayList<String[]>();
   private final ArrayList<String> incomingActionSrcs = new ArrayList<String>();
   private final ArrayList<String> incomingActionDsts = new ArrayList<String>();
   private final ArrayList<String> incomingActionActs = new ArrayList<String>();
   // Buffered Action replies received from other Nodes.
   private final ArrayList<String> incomingActionReplyLuids = new ArrayList<String>();
   /**
    * Reply entries hold the replying Node's LUID, the optional packed Message, the Action id and
    * the reply type, matched later against activeActionLuids and activeActionIds.
    */
   private final ArrayList<String[]> incomingActionReplyMsgs = new ArrayList<String[]>();
   private final ArrayList<String> incomingActionReplyActs = new ArrayList<String>();
   private final ArrayList<Integer> incomingActionReplyTypes = new ArrayList<Integer>();

   // Buffered Action replies to have a decision on.
   // Reply types: 6 report, 7 complete, 8 interrupted by Element, 101/102/103 interrupted by source/destination/Bus.
   private final ArrayList<MAFCEActionObserver> pendingActions = new ArrayList<MAFCEActionObserver>();
   /**
    * pendingActions, pendingActionResults and pendingActionMessages are parallel; the message is
    * null for interrupts. A report (6) may sit here while the same observer is still in
    * activeActions.
    */
   private final ArrayList<Integer> pendingActionResults = new ArrayList<Integer>();
   private final ArrayList<MAFCEMessage> pendingActionMessages = new ArrayList<MAFCEMessage>();

   // Mapping an Action Address to Action Id.
   private final ArrayList<MAFCEActionAddress> actionAddresses = new ArrayList<MAFCEActionAddress>();
   /**
    * For Actions received from other Nodes: the address handed to the local Element, the sending
    * Node's LUID and the Action id, so replyAction can route a report, completion or interrupt
    * back. All three lists are cleared whenever the Bus becomes stable.
    */
   private final ArrayList<String> actionLuids = new ArrayList<String>();
   private final ArrayList<String> actionActs = new ArrayList<String>();

   // Active Actions are those sent, and not completed or interrupted yet.
   private final ArrayList<MAFCEActionObserver> activeActions = new ArrayList<MAFCEActionObserver>();
   /**
    * activeActionLuids holds the LUID of the Node the Action was sent to and activeActionIds the
    * generated Action id; a reply must match both to find its observer.
    */
   private final ArrayList<String> activeActionLuids = new ArrayList<String>();
   private final ArrayList<String> activeActionIds = new ArrayList<String>();

   // List of trackers for other Nodes on the Bus
   private final ArrayList<NodeTracker> trackers = new ArrayList<NodeTracker>();

   // Security provider
   MAFCESecurity security = null;

   // Service Intent shared with other Nodes.
   private PendingIntent pendingIntent = null;
   // Service Messenger shared with other Nodes.
   private Messenger messenger = null;

   // Schedules Node work: 0 announcement, 1 node died, 2 manage node, 3 incoming messages,
   // 4 incoming actions, 5 incoming action replies, 6 action replies.
   SchedulingHandler scheduler = null;

   // Receives package added/install broadcasts.
   private BroadcastReceiver packageReceiver = null;

   // Counts Bus refresh requests: the running one and at most one pending.
   final AtomicInteger refreshBusCounter = new AtomicInteger(0);

   // Nesting level of Element attribute queries made while adding an Element.
   private final AtomicInteger addElementNestLevel = new AtomicInteger(0);

   // Debug description of the Node members, used in protocol violation reports.
   private ArrayList<String> describeNode(ArrayList<String> lines, final String base) {
      // Writes one line per member as name=value, 'is null' or 'is good'. Parallel lists are
      // walked up to the largest of their sizes, so a list that has fallen out of step shows 'is
      // missing' lines instead of throwing.
      describeObject(lines, base + ".mMonitor", monitor);
      describeState(lines, base + ".mState", state);
      describeNid(lines, base + ".mNid", nid);

      int x2 = elements.size();
      int x3 = elementAttributes.size();
      int x4 = elementLuids.size();
      int x7 = elementBusStableIterations.size();
      int max = x2 >= x3 ? x2 : x3;
      if (max < x4) max = x4;
      if (max < x7) max = x7;
      lines.add(base + ".mElement* max items=" + max);
      for (int i = 0; i < max; ++i) {
         String base1 = base + ".mElementInterfaces[" + i + "]";
         if (i >= x2) {
            lines.add(base1 + " is missing");
         } else {
            describeObject(lines, base1, elements.get(i));
         }

         base1 = base + ".mElementLuids[" + i + "]";
         if (i >= x4) {
            lines.add(base1 + " is missing");
         } else {
            describeValue(lines, base1, elementLuids.get(i));
         }

         base1 = base + ".mElementBusStableIterations[" + i + "]";
         if (i >= x7) {
            lines.add(base1 + " is missing");
         } else if (elementBusStableIterations.get(i) == null) {
            lines.add(base1 + " is null");
         } else {
            lines.add(base1 + "=" + elementBusStableIterations.get(i));
         }

         base1 = base + ".mElementAttributes[" + i + "]";
         if (i >= x3) {
            lines.add(base1 + " is missing");
         } else {
            describeAddress(lines, base1, elementAttributes.get(i));
         }
      }

      lines.add(base + ".mBusStableIteration=" + busStableIteration);

      int x5 = incomingMessageLuids.size();
      int x6 = incomingMessageMsgs.size();
      x7 = incomingMessageSrcs.size();
      int x8 = incomingMessageDsts.size();
      max = x5 >= x6 ? x5 : x6;
      if (max < x7) max = x7;
      if (max < x8) max = x8;
      lines.add(base + ".mIncomingMessage* max items=" + max);
      for (int i = 0; i < max; ++i) {
         String base1 = base + ".mIncomingMessageLuids[" + i + "]";
         if (i >= x5) {
            lines.add(base1 + " is missing");
         } else {
            describeValue(lines, base1, incomingMessageLuids.get(i));
         }

         base1 = base + ".mIncomingMessageSrcs[" + i + "]";
         if (i >= x7) {
            lines.add(base1 + " is missing");
         } else {
            describeValue(lines, base1, incomingMessageSrcs.get(i));
         }

         base1 = base + ".mIncomingMessageDsts[" + i + "]";
         if (i >= x8) {
            lines.add(base1 + " is missing");
         } else {
            describeValue(lines, base1, incomingMessageDsts.get(i));
         }

         base1 = base + ".mIncomingMessageMsgs[" + i + "]";
         if (i >= x6) {
            lines.add(base1 + " is missing");
         } else {
            describeArray(lines, base1, incomingMessageMsgs.get(i));
         }
      }

      x5 = incomingActionLuids.size();
      x6 = incomingActionMsgs.size();
      x7 = incomingActionSrcs.size();
      x8 = incomingActionDsts.size();
      int x9 = incomingActionActs.size();
      max = x5 >= x6 ? x5 : x6;
      if (max < x7) max = x7;
      if (max < x8) max = x8;
      if (max < x9) max = x9;
      lines.add(base + ".mIncomingAction* max items=" + max);
      for (int i = 0; i < max; ++i) {
         String base1 = base + ".mIncomingActionLuids[" + i + "]";
         if (i >= x5) {
            lines.add(base1 + " is missing");
         } else {
            describeValue(lines, base1, incomingActionLuids.get(i));
         }

         base1 = base + ".mIncomingActionSrcs[" + i + "]";
         if (i >= x7) {
            lines.add(base1 + " is missing");
         } else {
            describeValue(lines, base1, incomingActionSrcs.get(i));
         }

         base1 = base + ".mIncomingActionDsts[" + i + "]";
         if (i >= x8) {
            lines.add(base1 + " is missing");
         } else {
            describeValue(lines, base1, incomingActionDsts.get(i));
         }

         base1 = base + ".mIncomingActionActs[" + i + "]";
         if (i >= x9) {
            lines.add(base1 + " is missing");
         } else {
            describeValue(lines, base1, incomingActionActs.get(i));
         }

         base1 = base + ".mIncomingActionMsgs[" + i + "]";
         if (i >= x6) {
            lines.add(base1 + " is missing");
         } else {
            describeArray(lines, base1, incomingActionMsgs.get(i));
         }
      }

      x5 = incomingActionReplyLuids.size();
      x6 = incomingActionReplyMsgs.size();
      x9 = incomingActionReplyActs.size();
      x7 = incomingActionReplyTypes.size();
      max = x5 >= x6 ? x5 : x6;
      if (max < x9) max = x9;
      if (max < x7) max = x7;
      lines.add(base + ".mIncomingActionReply* max items=" + max);
      for (int i = 0; i < max; ++i) {
         String base1 = base + ".mIncomingActionReplyLuids[" + i + "]";
         if (i >= x5) {
            lines.add(base1 + " is missing");
         } else {
            describeValue(lines, base1, incomingActionReplyLuids.get(i));
         }

         base1 = base + ".mIncomingActionReplyActs[" + i + "]";
         if (i >= x9) {
            lines.add(base1 + " is missing");
         } else {
            describeValue(lines, base1, incomingActionReplyActs.get(i));
         }

         base1 = base + ".mIncomingActionReplyTypes[" + i + "]";
         if (i >= x7) {
            lines.add(base1 + " is missing");
         } else if (incomingActionReplyTypes.get(i) == null) {
            lines.add(base1 + " is null");
         } else {
            lines.add(base1 + "=" + incomingActionReplyTypes.get(i));
         }

         base1 = base + ".mIncomingActionReplyMsgs[" + i + "]";
         if (i >= x6) {
            lines.add(base1 + " is missing");
         } else {
            describeArray(lines, base1, incomingActionReplyMsgs.get(i));
         }
      }

      if (trackers == null) {
         lines.add(base + ".mTrackers is null");
      } else {
         lines.add(base + ".mTrackers items=" + trackers.size());
         for (int i = 0; i < trackers.size(); ++i) {
            describeTracker(lines, base + ".mTrackers[" + i + "]", trackers.get(i));
         }
      }

      describeObject(lines, base + ".mSecurity", security);
      describeObject(lines, base + ".mPendingIntent", pendingIntent);
      describeObject(lines, base + ".mMessenger", messenger);
      describeObject(lines, base + ".mSchedulingHandler", scheduler);
      // Reports which of the seven scheduler work codes are queued at this moment.
      if (scheduler != null) {
         final String base2 = base + ".mSchedulingHandler.hasMessages(";
         lines.add(base2 + "SCHED_ANNOUNCEMENT)=" + scheduler.hasMessages(0));
         lines.add(base2 + "SCHED_NODEDIED)=" + scheduler.hasMessages(1));
         lines.add(base2 + "SCHED_MANAGENODE)=" + scheduler.hasMessages(2));
         lines.add(base2 + "SCHED_MANAGEINCOMINGMESSAGES)=" + scheduler.hasMessages(3));
         lines.add(base2 + "SCHED_MANAGEINCOMINGACTIONS)=" + scheduler.hasMessages(4));
         lines.add(base2 + "SCHED_MANAGEINCOMINGACTIONREPLIES)=" + scheduler.hasMessages(5));
         lines.add(base2 + "SCHED_MANAGEACTIONREPLIES)=" + scheduler.hasMessages(6));
      }

      describeObject(lines, base + ".mBroadcastReceiver", packageReceiver);
      describeObject(lines, base + ".mRefreshBusCounter", refreshBusCounter);
      if (refreshBusCounter != null) {
         lines.add(base + ".mRefreshBusCounter.get()=" + refreshBusCounter.get());
      }

      describeObject(lines, base + ".mAddElementNestLevel", addElementNestLevel);
      if (addElementNestLevel != null) {
         lines.add(base + ".mAddElementNestLevel.get()=" + addElementNestLevel.get());
      }

      return lines;
   }

   /**
    * Maps the state code to its name, falling back to the plain number for any other value.
    */
   private static ArrayList<String> describeState(ArrayList<String> lines, final String base, int value) {
      final String value2;
      switch (value) {
      case 0:
         value2 = "STATE_CREATED";
         break;
      case 1:
         value2 = "STATE_CHANGING";
         break;
      case 2:
         value2 = "STATE_SYNCING";
         break;
      case 3:
         value2 = "STATE_RUNNING";
         break;
      case 4:
         value2 = "STATE_STOPPED";
         break;
      default:
         value2 = String.valueOf(value);
         break;
      }
      return describeValue(lines, base, value2);
   }

   /**
    * Labels the six known NID slots by name and any further slot by its index.
    */
   private static ArrayList<String> describeNid(ArrayList<String> lines, final String base, String[] nid) {
      if (nid == null) {
         lines.add(base + " is null");
      } else {
         int max = nid.length;
         lines.add(base + " items=" + max);
         for (int i = 0; i < max; ++i) {
            String base2;
            switch (i) {
            case 0:
               base2 = "NID_LUID";
               break;
            case 1:
               base2 = "NID_FLAT";
               break;
            case 2:
               base2 = "NID_PACKAGE";
               break;
            case 3:
               base2 = "NID_CLASS";
               break;
            case 4:
               base2 = "NID_BUS";
               break;
            case 5:
               base2 = "NID_INSTANCE";
               break;
            default:
               base2 = String.valueOf(i);
            }
            base2 = base + "[" + base2 + "]";
            if (nid[i] == null) {
               lines.add(base2 + " is null");
            } else {
               lines.add(base2 + "=" + nid[i]);
            }
         }
      }
      return lines;
   }

   /**
    * Dumps a tracker's handshake flags, its received Element LUIDs and addresses walked to the
    * larger of the two sizes, and its received Bus.
    */
   private static ArrayList<String> describeTracker(ArrayList<String> lines, final String base, NodeTracker tracker) {
      if (tracker == null) {
         lines.add(base + " is null");
      } else {
         describeNid(lines, base + ".mNid", tracker.nid);
         describeObject(lines, base + ".mStartBind", tracker.startBind);
         describeObject(lines, base + ".mMessenger", tracker.messenger);
         lines.add(base + ".mSentHello=" + tracker.sentHello);
         lines.add(base + ".mSentNode=" + tracker.sentNode);
         lines.add(base + ".mSentBus=" + tracker.sentBus);
         describeObject(lines, base + ".mMessengerDeathTrap", tracker.helloMessenger);
         lines.add(base + ".mReceivedNode=" + tracker.receivedNode);

         int x0 = tracker.elementAddresses.size();
         int x1 = tracker.elementLuids.size();
         int max = x0 >= x1 ? x0 : x1;
         lines.add(base + ".mElement* max items=" + max);
         for (int i = 0; i < max; ++i) {
            String base1 = base + ".mElementLuids[" + i + "]";
            if (i >= x1) {
               lines.add(base1 + " is missing");
            } else {
               describeValue(lines, base1, tracker.elementLuids.get(i));
            }

            base1 = base + ".mElementAddresses[" + i + "]";
            if (i >= x0) {
               lines.add(base1 + " is missing");
            } else {
               describeAddress(lines, base1, tracker.elementAddresses.get(i));
            }
         }
         describeArray(lines, base + ".mReceivedBus", tracker.receivedBus);
         lines.add(base + ".mGone=" + tracker.gone);
      }
      return lines;
   }

   /**
    * Entries come out in the HashMap's iteration order, so their order is not fixed between runs.
    */
   private static ArrayList<String> describeAddress(ArrayList<String> lines, final String base, HashMap<String, String> address) {
      if (address == null) {
         lines.add(base + " is null");
      } else {
         int max = address.size();
         lines.add(base + " items=" + max);
         for (Map.Entry<String, String> entry : address.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            String base1 = base + "[" + (key == null ? "null" : key) + "]";
            if (value == null) {
               lines.add(base1 + " is null");
            } else {
               lines.add(base1 + "=" + value);
            }
         }
      }
      return lines;
   }

   private static ArrayList<String> describeArray(ArrayList<String> lines, final String base, String[] array) {
      if (array == null) {
         lines.add(base + " is null");
      } else {
         int max = array.length;
         lines.add(base + " items=" + max);
         for (int i = 0; i < max; ++i) {
            String base1 = base + "[" + i + "]";
            if (array[i] == null) {
               lines.add(base1 + " is null");
            } else {
               lines.add(base1 + "=" + array[i]);
            }
         }
      }
      return lines;
   }

   private static ArrayList<String> describeValue(ArrayList<String> lines, final String base, String value) {
      if (value == null) {
         lines.add(base + " is null");
      } else {
         lines.add(base + "=" + value);
      }
      return lines;
   }

   private static ArrayList<String> describeObject(ArrayList<String> lines, final String base, Object object) {
      // Only presence is reported; the object's contents are not printed.
      lines.add(base + (object == null ? " is null" : " is good"));
      return lines;
   }

// Service life-cycle callbacks
   @Override
   public final void onCreate() {
      Log.d("MAFCENode", "onCreate()");

      // The state guard makes a repeated onCreate on the same object do nothing; entering changing
      // first means the addElement calls made from onNodeStart below are accepted.
      if (state == 0) {
         state = 1;

         // nidFrom returns null unless the class simple name has the form
         // MAFCENode_<bus>_<instance>; the bus part, nid[4], is what refreshBus registers under.
         nid = nidFrom(new ComponentName(this, getClass()), ConfigUtils.newId());
         security = new MAFCESecurity(this, "p");
         // This PendingIntent is sent as 'p' in every outgoing bundle, and onDestroy cancels it.
         pendingIntent = PendingIntent.getService(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
         messenger = new Messenger(new MessageHandler(this));
         scheduler = new SchedulingHandler(this);

         IntentFilter packageFilter = new IntentFilter();
         packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
         packageFilter.addAction(Intent.ACTION_PACKAGE_INSTALL);
         packageFilter.addDataScheme("package");
         packageReceiver = new PackageReceiver(this);
         // The receiver is unregistered in onDestroy, so these two calls must stay paired.
         registerReceiver(packageReceiver, packageFilter);

         // Registration starts before any Element exists; onManageNode will not finish the
         // handshake while refreshBusCounter is non-zero.
         refreshBus();

         onNodeStart();
         monitor.announce(this, MAFCEMonitor.Announcement.Start, false);

         // Moves the Node from changing to syncing once onNodeStart has added its Elements, and
         // schedules the first onManageNode run.
         commitElements();
      }
   }

   @Override
   public final void onDestroy() {
      Log.d("MAFCENode", "onDestroy()");

      // Setting stopped before the cleanup makes every later scheduler callback and Messenger call
      // that checks for state 4 do nothing. A past state of 0 means onCreate never ran its setup,
      // and 4 means this cleanup already ran.
      int past = state;
      state = 4;
      if (past == 0 || past == 4) {
         // Already did it.
         return;
      }

      unregisterReceiver(packageReceiver);

      pendingIntent.cancel();

      security.stop();

      // Drop all trackers, and interrupt all pending and active Actions.
      while (!trackers.isEmpty()) {
         removeTracker(0);
      }
      // A pending report (6) belongs to an Action that is still in activeActions, so skipping it
      // here leaves the stop interrupt for that observer to the loop below. Other pending results
      // get the stop interrupt instead of their queued result.
      while (!pendingActions.isEmpty()) {
         MAFCEActionObserver action = pendingActions.remove(0);
         if (pendingActionResults.remove(0) != 6) {
            action.onMAFCEActionInterruptStop(this);
         }
      }
      while (!activeActions.isEmpty()) {
         activeActions.remove(0).onMAFCEActionInterruptStop(this);
      }

      // Elements are removed from the end so the remaining indices stay valid, and each is told it
      // is being removed with the flag set to true.
      for (int i = elements.size(); i > 0; i--) {
         elements.remove(i - 1).onElementRemoved(this, true);
      }

      // The subclass hook runs after all trackers, Actions and Elements are gone.
      onNodeStop();
      monitor.announce(this, MAFCEMonitor.Announcement.Stop, false);
   }

   @Override
   public final int onStartCommand(Intent intent, int flags, int startId) {
      Log.d("MAFCENode", "onStartCommand()");
      // START_STICKY asks the system to recreate the service if its process is killed.
      return START_STICKY;
   }

   @Override
   public final IBinder onBind(Intent intent) {
      Log.d("MAFCENode", "onBind()");
      // Peers bind to this service and talk to it through the Messenger created in onCreate.
      return messenger.getBinder();
   }

   @Override
   public final boolean onUnbind(Intent intent) {
      Log.d("MAFCENode", "onUnbind()");
      // Returning false tells the system not to call onRebind on later binds.
      return false;
   }

   @Override
   public final void onRebind(Intent intent) {
      Log.d("MAFCENode", "onRebind()");
   }

// Messages
   // Binding to the Node failed.
   void onNodeFailed(NodeTracker aTracker) {
      Log.d("MAFCENode", "onNodeFailed()");

      // Bind results matter only while changing or syncing and for trackers not already gone;
      // marking it gone lets onManageNode drop it on its next run.
      if ((state == 1 || state == 2)
       && !aTracker.gone) {
         aTracker.gone = true;

         scheduleManageNode();
      }
   }

   // Binding to the Node completed: keep its Messenger.
   void onNodeBound(NodeTracker aTracker, IBinder aBinder) {
      Log.d("MAFCENode", "onNodeBound()");

      if ((state == 1 || state == 2)
       && !aTracker.gone) {
         // HELLO, NODE, BUS and Action messages to this peer go through this Messenger; a live
         // tracker without it keeps onManageNode from declaring the Bus stable.
         aTracker.messenger = new Messenger(aBinder);

         scheduleManageNode();
      }
   }

   // Delegate actual work to manageNode().
   void onNodeDied(NodeTracker aTracker) {
      Log.d("MAFCENode", "onNodeDied()");

      // Called when the peer's HELLO Messenger dies. The old tracker is only marked gone and is
      // removed later by onManageNode; the new tracker has the same NID with an empty LUID, so the
      // peer is bound and greeted again. While running, Element LUIDs are renewed and all sent and
      // received handshake data is cleared before falling back to syncing; otherwise only the sent
      // Bus flags are cleared.
      if (state != 0 && state != 4
       && !aTracker.gone) {
         aTracker.gone = true;

         // Re-add the node with a forgotten LUID so it gets bound again.
         addTracker(aTracker.nid, true);
         if (state != 3) {
            resetTrackers(false, true, false);
         } else {
            renewElementLuids();
            resetTrackers(true, true, true);
            state = 2;
         }
         scheduleManageNode();
      }
   }

   /**
    * While the service is live this only requests a registration refresh; the counter in
    * refreshBus keeps at most one request waiting.
    */
   final void onPossibleBusChange() {
      Log.d("MAFCENode", "onPossibleBusChange()");

      if (state == 0 || state == 4) {
         return;
      }

      refreshBus();
   }

   void onMessageHello(String[] aNid, Messenger aMessenger) {
      Log.d("MAFCENode", "onMessageHello()");

      if (state == 0 || state == 4) {
         // Do NOT even reply...
         return;
      }

      // A peer must give a reply Messenger and a non-empty LUID; anything else is thrown as a
      // protocol violation.
      if (aMessenger == null || aNid == null || aNid[0].length() <= 0) {
         throw new RuntimeException(
          "MSG_HELLO protocol violation: arguments");
      }

      Log.d("MAFCENode", "onMessageHello()" + " aNid[NID_LUID]=" + aNid[0]
       + " aNid[NID_FLAT]=" + aNid[1]);

      // Peers are matched by their flattened component name, nid[1], because a re-added tracker
      // has had its LUID cleared.
      final NodeTracker tracker = findTrackerByFlat(aNid);
      if (tracker != null) {
         Log.d("MAFCENode", "onMessageHello() known node");

         // A known peer may say HELLO again only when its tracker's LUID is empty and no HELLO
         // Messenger is held, which is the shape addTracker(nid, true) leaves. Otherwise the
         // exception carries a describeNode dump of this Node.
         if (tracker.nid[0].length() > 0 || tracker.helloMessenger != null) {
            // The known node already has a LUID or a Messenger.
            ArrayList<String> lines = new ArrayList<String>();
            lines.add("aNid[NID_LUID]=" + aNid[0]);
            lines.add("aNid[NID_FLAT]=" + aNid[1]);
            lines.add("aTracker.mNid[NID_LUID]=" + tracker.nid[0]);
            lines.add("aTracker.mNid[NID_FLAT]=" + tracker.nid[1]);
            throw new RuntimeException(
             "MSG_HELLO protocol violation: reintroduction." + lines + describeNode(new ArrayList<String>(), "\n"));
         }

         // Looks OK: do permit rebinding.
         tracker.nid = ConfigUtils.copyNid(aNid);
         // The tracker now holds the peer's full NID, LUID included, and watches the peer's binder
         // so onNodeDied fires if its process dies.
         tracker.helloMessenger = aMessenger;
         try {
            tracker.helloMessenger.getBinder().linkToDeath(tracker, 0);
         } catch (RemoteException e) {
            Log.d("MAFCENode", "onMessageHello() known" + " linkToDeath()=" + e);
            // If the binder is already dead, the peer is treated as died at once: re-added with a
            // cleared LUID, Element LUIDs renewed and all handshake data reset.
            tracker.helloMessenger = null;
            tracker.gone = true;

            // Re-add the node with a forgotten LUID so it gets bound again.
            addTracker(tracker.nid, true);
            renewElementLuids();
            resetTrackers(true, true, true);

            scheduleManageNode();
            return;
         }
         // Re-greeting a known tracker is accepted only while changing or syncing; in any other
         // state this throws.
         if (state != 1
          && state != 2) {
            throw new RuntimeException(
             "Incorrect conclusion about our state");
         }
      } else {
         Log.d("MAFCENode", "onMessageHello() unknown node");
         // the case of new node entering the bus.

         final NodeTracker tracker1 = addTracker(aNid, false);
         // The new tracker keeps the peer's LUID from the HELLO, so later NODE, BUS, Action and
         // reply messages from it can be matched by findTracker.
         tracker1.helloMessenger = aMessenger;
         try {
            tracker1.helloMessenger.getBinder().linkToDeath(tracker1, 0);
         } catch (RemoteException e) {
            Log.d("MAFCENode", "onMessageHello() unknown" + " linkToDeath()=" + e);
            tracker1.helloMessenger = null;
            tracker1.gone = true;

            // Re-add the node with a forgotten LUID so it gets bound again.
            addTracker(tracker1.nid, true);
            renewElementLuids();
            resetTrackers(true, true, true);
            if (state == 3) {
               state = 2;
            }
            scheduleManageNode();
            return;
         }
         // A new peer changes the Bus: while not running only our Bus must be sent again; while
         // running, Element LUIDs are renewed, everything is resent and the Node goes back to
         // syncing.
         if (state != 3) {
            resetTrackers(false, true, false);
         } else {
            renewElementLuids();
            resetTrackers(true, true, true);
            state = 2;
         }
      }

      scheduleManageNode();
   }

   void onMessageNode(String aLuid, String[] aPackedNode) {
      Log.d("MAFCENode", "onMessageNode(aLuid=" + aLuid + ")");

      if (state == 0 || state == 4) {
         // Do NOT even reply...
         return;
      }

      // NODE messages from a LUID with no live tracker are ignored.
      NodeTracker tracker = findTracker(aLuid);
      if (tracker != null) {
         ArrayList<String> luids = new ArrayList<String>();
         ArrayList<MAFCEElementAddress> addresses = new ArrayList<MAFCEElementAddress>();
         // Unpacking fills the two local lists first, so a malformed array leaves the tracker
         // untouched.
         if (!unpackElements(aPackedNode, luids, addresses)) {
            Log.d("MAFCENode", "onMessageNode() malformed node data");
            return;
         }

         // A peer's Element set changing while running invalidates the stable Bus, so Element
         // LUIDs are renewed and the Node goes back to syncing.
         if (state == 3) {
            renewElementLuids();
            resetTrackers(true, true, true);
            state = 2;
         }

         // Until every tracker has received NODE, onManageNode holds back all outgoing BUS
         // messages.
         tracker.receivedNode = true;

         tracker.elementAddresses.clear();
         tracker.elementLuids.clear();
         for (int i = 0; i < luids.size(); ++i) {
            tracker.elementLuids.add(luids.get(i));

            MAFCEElementAddress address = addresses.get(i);
            // Each stored address gets the peer's maf.ce.* identity attributes added to those it
            // sent, so findElements can also match on Node identity.
            putNidAttributes(tracker.nid, address);
            tracker.elementAddresses.add(address);
         }
         // A Bus received earlier from this peer describes its old Element set, so it is dropped,
         // and every tracker must be sent our Bus again.
         tracker.receivedBus = null;

         resetTrackers(false, true, false);

         scheduleManageNode();
      }
   }

   void onMessageBus(String aLuid, String[] aPackedBus) {
      Log.d("MAFCENode", "onMessageBus(aLuid=" + aLuid + ")");

      if (state == 0 || state == 4) {
         // Do NOT even reply...
         return;
      }

      NodeTracker tracker = findTracker(aLuid);
      if (tracker != null) {
         // Outside running, the Bus is kept for comparison in onManageNode. A BUS arriving while
         // running is not kept: the Node renews its Element LUIDs, clears all handshake data and
         // returns to syncing, so the peer must send its Bus again.
         if (state != 3) {
            tracker.receivedBus = aPackedBus;
         } else {
            renewElementLuids();
            resetTrackers(true, true, true);
            state = 2;
         }
         scheduleManageNode();
      }
   }

   void onMessageSend(String aLuid, String[] aPackedMessage, String aSrc, String aDst) {
      Log.d("MAFCENode", "onMessageSend(aLuid=" + aLuid + " aDst=" + aDst + ")");

      if (state == 0 || state == 4) {
         // Do NOT even reply...
         return;
      }

      // Messages are always queued but delivered only while running; onManageNode schedules
      // delivery of anything still queued when the Bus becomes stable.
      incomingMessageLuids.add(aLuid);
      incomingMessageMsgs.add(aPackedMessage);
      incomingMessageSrcs.add(aSrc);
      incomingMessageDsts.add(aDst);

      if (state == 3) {
         scheduleManageIncomingMessages();
      }
   }

   final void onMessageTakeAction(String aLuid, String[] aPackedMessage, String aSrc, String aDst, String aId) {
      Log.d("MAFCENode", "onMessageTakeAction(aLuid=" + aLuid + " aDst=" + aDst + " aAct=" + aId + ")");

      if (state == 0 || state == 4) {
         // Do NOT even reply...
         return;
      }

      // As with Messages, Actions are always queued and their delivery is scheduled only while
      // running.
      incomingActionLuids.add(aLuid);
      incomingActionMsgs.add(aPackedMessage);
      incomingActionSrcs.add(aSrc);
      incomingActionDsts.add(aDst);
      incomingActionActs.add(aId);

      if (state == 3) {
         scheduleManageIncomingActions();
      }
   }

   void onMessageReplyAction(String aLuid, String[] aPackedMessage, String aId, int aArg) {
      Log.d("MAFCENode", "onMessageReplyAction(aLuid=" + aLuid + " aAct=" + aId + " aType=" + aArg + ")");

      if (state == 0 || state == 4) {
         // Do NOT even reply...
         return;
      }

      // Replies are scheduled in every live state, since their handler does not need the running
      // state.
      incomingActionReplyLuids.add(aLuid);
      incomingActionReplyMsgs.add(aPackedMessage);
      incomingActionReplyActs.add(aId);
      incomingActionReplyTypes.add(aArg);

      scheduleManageIncomingActionReplies();
   }

// Scheduling
   final void scheduleManageNode() {
      // Work code 2 is posted only if none is queued, so many triggers before it runs collapse
      // into one onManageNode call.
      if (!scheduler.hasMessages(2)) {
         if (!scheduler.sendEmptyMessage(2)) {
            Log.d("MAFCENode", "manageNode() sendEmptyMessage()=false");
         }
      }
   }

   /**
    * Runs at most one handshake step per call and reschedules itself after each step, so other
    * queued work interleaves; it returns without rescheduling when it is waiting on a peer.
    */
   final void onManageNode() {
      Log.d("MAFCENode", "onManageNode()");
      // Handle all arrangements required for the transition from changing
      // to syncing, and finally from syncing to running state.

      if (state != 1 && state != 2) {
         return;
      }

      // Analyze the trackers.

      int index = -1;

      // Each live tracker goes into at most one of the first slots, chosen by the first handshake
      // step it still lacks: bind, Messenger, HELLO, NODE, BUS in that order, with trackerChanging
      // marking a greeted tracker while still changing. The loop runs from the end, so each slot
      // and index end up holding the lowest position that qualifies.
      NodeTracker trackerNoBind = null;
      NodeTracker trackerNoMessenger = null;
      NodeTracker trackerNoLuid = null;
      NodeTracker trackerNoHello = null;
      NodeTracker trackerNoNode = null;
      NodeTracker trackerNoBus = null;
      NodeTracker trackerChanging = null; // Hello sent while we are still changing.

      NodeTracker trackerNoReceivedNode = null;
      NodeTracker trackerNoReceivedBus = null;

      for (int i = trackers.size(); i > 0; ) {
         NodeTracker tracker = trackers.get(--i);

         if (tracker.gone) {
            index = i;
         } else if (tracker.startBind == null) {
            trackerNoBind = tracker;
         } else if (tracker.messenger == null) {
            trackerNoMessenger = tracker;
         } else if (!tracker.sentHello) {
            trackerNoHello = tracker;
         } else if (state == 1) {
            trackerChanging = tracker;
         } else if (!tracker.sentNode) {
            trackerNoNode = tracker;
         } else if (!tracker.sentBus) {
            trackerNoBus = tracker;
         }

         // LUID, NODE receipt and Bus receipt are checked for every tracker apart from the slot
         // chosen above; each gap blocks the move to running.
         if (tracker.nid[0].length() <= 0) {
            trackerNoLuid = tracker;
         }

         if (!tracker.receivedNode) {
            trackerNoReceivedNode = tracker;
         }

         if (tracker.receivedBus == null) {
            trackerNoReceivedBus = tracker;
         }
      }

      // Analysis done.

      if (trackerNoReceivedNode != null) {
         // Refrain from sending my Bus until all Nodes sent theirs.
         trackerNoBus = null;
      }

      // Drop gone Nodes.
      if (index >= 0) {
         // Only one gone tracker is removed per run; rescheduling removes the rest before any
         // handshake step is taken.
         removeTracker(index);
         scheduleManageNode();
         return;
      }

      // Binding starts from the peer's package and class names; the outcome arrives in onNodeBound
      // or onNodeFailed, which schedule this method again.
      if (trackerNoBind != null) {
         trackerNoBind.startBind =
          new StartBinder(this, trackerNoBind.nid[2], trackerNoBind.nid[3], trackerNoBind);
         scheduleManageNode();
         return;
      }

      if (trackerNoHello != null) {
         // HELLO (what 1) carries our PendingIntent as 'p' and our full NID as 'x'. The flag is
         // set before sending and restored on failure, where the tracker is marked gone and
         // replaced by one with a cleared LUID.
         trackerNoHello.sentHello = true;
         Bundle data = new Bundle();
         data.putParcelable("p", pendingIntent);
         data.putStringArray("x", nid);
         Message message = Message.obtain(null, 1);
         message.setData(data);
         message.replyTo = new Messenger(new PartnerCodeClickListener());
         try {
            trackerNoHello.messenger.send(message);
         } catch (RemoteException e) {
            Log.d("MAFCENode", "onManageNode() send(MSG_HELLO)=" + e);
            trackerNoHello.sentHello = false;
            trackerNoHello.gone = true;

            // Re-add the node with a forgotten LUID so it gets bound again.
            addTracker(trackerNoHello.nid, true);
         }
         scheduleManageNode();
         return;
      } else if (trackerNoNode != null) {
         // NODE (what 2) sends our LUID as 'l' and the packed local Elements as 'n'; only one
         // handshake message goes out per run, and the rescheduled run picks the next.
         trackerNoNode.sentNode = true;
         Bundle data = new Bundle();
         data.putParcelable("p", pendingIntent);
         data.putString("l", nid[0]);
         data.putStringArray("n", packElements());
         Message message = Message.obtain(null, 2);
         message.setData(data);
         try {
            trackerNoNode.messenger.send(message);
         } catch (RemoteException e) {
            Log.d("MAFCENode", "onManageNode() send(MSG_NODE)=" + e);
            trackerNoNode.sentNode = false;
            trackerNoNode.gone = true;

            // Re-add the node with a forgotten LUID so it gets bound again.
            addTracker(trackerNoNode.nid, true);
         }
         scheduleManageNode();
         return;
      } else if (trackerNoBus != null) {
         // BUS (what 3) sends our packed view of the Bus as 'b'; this branch is reached only once
         // every tracker has received NODE, since trackerNoBus is cleared otherwise.
         trackerNoBus.sentBus = true;
         Bundle data = new Bundle();
         data.putParcelable("p", pendingIntent);
         data.putString("l", nid[0]);
         data.putStringArray("b", packBus());
         Message message = Message.obtain(null, 3);
         message.setData(data);
         try {
            trackerNoBus.messenger.send(message);
         } catch (RemoteException e) {
            Log.d("MAFCENode", "onManageNode() send(MSG_BUS)=" + e);
            trackerNoBus.sentBus = false;
            trackerNoBus.gone = true;

            // Re-add the node with a forgotten LUID so it gets bound again.
            addTracker(trackerNoBus.nid, true);
         }
         scheduleManageNode();
         return;
      } else if (trackerNoMessenger != null || trackerChanging != null
       || trackerNoLuid != null
       || trackerNoReceivedNode != null || trackerNoReceivedBus != null || refreshBusCounter.get() != 0
       || findTrackerByFlat(nid) == null) {
         // Not ready yet.
         return;
      }

      // All Nodes must report the same Bus as ours.
      String[] packedBus = packBus();
      // The loop stops early once a mismatch sets packedBus to null. Our own tracker is among the
      // trackers, so the Bus it received must match too; the check before required such a tracker
      // for our own flat name and no Bus refresh in progress.
      for (Iterator<NodeTracker> i = trackers.iterator(); i.hasNext() && packedBus != null; ) {
         if (!ConfigUtils.sameBus(i.next().receivedBus, packedBus)) {
            packedBus = null;
         }
      }
      if (packedBus == null) {
         return;
      }

      // Running is reached only from syncing: while changing, every greeted tracker sets
      // trackerChanging and returns at the readiness check.
      state = 3;

      // Replies already queued are matched against activeActions now, before those Actions are
      // turned into Bus interrupts below.
      onManageIncomingActionReplies();

      // Actions taken before the Bus became stable are forgotten, active ones are interrupted.
      actionAddresses.clear();
      actionLuids.clear();
      actionActs.clear();

      activeActionLuids.clear();
      activeActionIds.clear();
      // Each Action still active is given interrupt reason 103 and is delivered later through
      // onManageActionReplies.
      while (!activeActions.isEmpty()) {
         pendingActions.add(activeActions.remove(0));
         pendingActionResults.add(103);
         pendingActionMessages.add(null);
      }

      if (!incomingMessageLuids.isEmpty()) {
         scheduleManageIncomingMessages();
      }
      if (!incomingActionLuids.isEmpty()) {
         scheduleManageIncomingActions();
      }
      if (!pendingActions.isEmpty()) {
         scheduleManageActionReplies();
      }

      // Example: with busStableIteration at 4 and two Elements at 4 and 3, the counter becomes 5
      // and both are moved to 5 and notified once; an Element added afterwards starts at 5 and is
      // only notified at the next event.
      busStableIteration++;
      onBusStable();
      monitor.announce(this, MAFCEMonitor.Announcement.BusStable, false);
      // The search restarts from index 0 after every callback, because onBusStabilized may change
      // the Element lists; it ends when no Element differs from the current iteration.
      for (;;) {
         int i;
         // Find which of the Elements is behind, searching from the start each time.
         for (i = 0; i < elements.size(); ++i) {
            if (busStableIteration != elementBusStableIterations.get(i)) {
               break;
            }
         }
         if (i >= elements.size()) {
            break;
         }

         // Update the Element with the new status quo.
         elementBusStableIterations.set(i, busStableIteration);
         elements.get(i).onBusStabilized(this);
      }
   }

   private void scheduleManageIncomingMessages() {
      if (!scheduler.hasMessages(3)) {
         if (!scheduler.sendEmptyMessage(3)) {
            Log.d("MAFCENode", "manageIncomingMessages() sendEmptyMessage()=false");
         }
      }
   }

   /**
    * Delivers at most one queued Message per run: entries that cannot be delivered are dropped and
    * the loop goes on, and after one delivery the method returns, rescheduling itself if more
    * remain.
    */
   final void onManageIncomingMessages() {
      Log.d("MAFCENode", "onManageIncomingMessages()");
      if (state != 3) {
         return;
      }

      while (!incomingMessageLuids.isEmpty()) {
         final String luid = incomingMessageLuids.remove(0);
         final String[] packedMessage = incomingMessageMsgs.remove(0);
         final String src = incomingMessageSrcs.remove(0);
         final String dst = incomingMessageDsts.remove(0);

         if (findTracker(luid) == null) {
            // Unknown sender Node: drop the Message.
            continue;
         }

         // Do we know the source?
         MAFCEElementAddress srcAddress;
         // A null source means the sender named no originating Element; a source LUID found in no
         // live tracker drops the Message, which is what happens to Messages using LUIDs renewed
         // since they were sent.
         if (src != null) {
            AvatarClickListener location = findLocationByLuid(src);
            if (location != null) {
               srcAddress = trackers.get(location.trackerIndex).elementAddresses.get(location.elementIndex);
            } else {
               // Unknown source: drop the Message.
               continue;
            }
         } else {
            srcAddress = null;
         }

         // Do we know the destination?
         AvatarClickListener location = findLocationByLuid(dst);
         if (location == null) {
            // Unknown destination: drop the Message.
            continue;
         }

         MAFCEElementAddress dstAddress = trackers.get(location.trackerIndex).elementAddresses.get(location.elementIndex);
         // The destination must also be one of this Node's own Elements; it was found in the
         // tracker lists above because this Node tracks itself too.
         int elementIndex = elementLuids.size();
         while (--elementIndex >= 0) {
            if (elementLuids.get(elementIndex).equals(dst)) {
               break;
            }
         }
         // The finally block reschedules even if the Element throws, so one failing Element does
         // not stall the queue.
         if (elementIndex >= 0) {
            MAFCEElement element = elements.get(elementIndex);
            try {
               element.onMessage(this, unpackMessage(packedMessage), srcAddress, dstAddress);
            } finally {
               // One Message per run: reschedule while more are queued.
               if (!incomingMessageLuids.isEmpty() && state == 3) {
                  scheduleManageIncomingMessages();
               }
            }
            return;
         }
      }
   }

   private void scheduleManageIncomingActions() {
      if (!scheduler.hasMessages(4)) {
         if (!scheduler.sendEmptyMessage(4)) {
            Log.d("MAFCENode", "manageIncomingActions() sendEmptyMessage()=false");
         }
      }
   }

   final void onManageIncomingActions() {
      Log.d("MAFCENode", "onManageIncomingActions()");
      if (state != 3) {
         return;
      }

      // Same one-per-run delivery and dropping rules as onManageIncomingMessages, applied to
      // Actions.
      while (!incomingActionLuids.isEmpty()) {
         final String luid = incomingActionLuids.remove(0);
         final String[] packedMessage = incomingActionMsgs.remove(0);
         final String src = incomingActionSrcs.remove(0);
         final String dst = incomingActionDsts.remove(0);
         final String id = incomingActionActs.remove(0);

         final NodeTracker tracker = findTracker(luid);
         if (tracker == null) {
            // Unknown sender Node: drop the Action.
            continue;
         }

         // Do we know the source?
         MAFCEElementAddress srcAddress = null;
         if (src != null) {
            AvatarClickListener location = findLocationByLuid(src);
            if (location != null) {
               srcAddress = trackers.get(location.trackerIndex).elementAddresses.get(location.elementIndex);
            } else {
               // Unknown source: drop the Action.
               continue;
            }
         }

         // Do we know the destination?
         AvatarClickListener location = findLocationByLuid(dst);
         if (location == null) {
            // Unknown destination: drop the Action.
            continue;
         }

         MAFCEElementAddress dstAddress = trackers.get(location.trackerIndex).elementAddresses.get(location.elementIndex);
         int elementIndex = elementLuids.size();
         while (--elementIndex >= 0) {
            if (elementLuids.get(elementIndex).equals(dst)) {
               break;
            }
         }

         if (elementIndex >= 0) {
            MAFCEElement element = elements.get(elementIndex);

            // A new MAFCEActionAddress holding the sender Node's identity attributes is recorded
            // with the sender LUID and Action id before onAction runs, so the Element can reply
            // from within the callback.
            MAFCEActionAddress actionAddress = new MAFCEActionAddress();
            putNidAttributes(tracker.nid, actionAddress);

            actionAddresses.add(actionAddress);
            actionLuids.add(luid);
            actionActs.add(id);
            try {
               element.onAction(this, unpackMessage(packedMessage), srcAddress, dstAddress, actionAddress);
            } finally {
               // One Action per run: reschedule while more are queued.
               if (!incomingActionLuids.isEmpty() && state == 3) {
                  scheduleManageIncomingActions();
               }
            }
            return;
         }
      }
   }

   private void scheduleManageIncomingActionReplies() {
      if (!scheduler.hasMessages(5)) {
         if (!scheduler.sendEmptyMessage(5)) {
            Log.d("MAFCENode", "manageIncomingActionReplies() sendEmptyMessage()=false");
         }
      }
   }

   /**
    * Runs in any live state; onManageNode also calls it directly just before clearing
    * activeActions.
    */
   final void onManageIncomingActionReplies() {
      Log.d("MAFCENode", "onManageIncomingActionReplies()");
      if (state == 0 || state == 4) {
         return;
      }

      // Each reply is matched by both the replying Node's LUID and the Action id; replies from
      // unknown Nodes or for no active Action are dropped, as are further replies after a
      // non-report one has ended the Action.
      while (!incomingActionReplyLuids.isEmpty()) {
         final String luid = incomingActionReplyLuids.remove(0);
         final String[] packedMessage = incomingActionReplyMsgs.remove(0);
         final String id = incomingActionReplyActs.remove(0);
         final int type = incomingActionReplyTypes.remove(0);

         if (findTracker(luid) == null) {
            // Unknown sender Node: drop the Reply.
            continue;
         }

         // Find the active Action this Reply is for.
         int actionIndex = activeActions.size();
         while (--actionIndex >= 0) {
            if (activeActionLuids.get(actionIndex).equals(luid)) {
               if (activeActionIds.get(actionIndex).equals(id)) {
                  break;
               }
            }
         }

         if (actionIndex >= 0) {
            final MAFCEActionObserver action = activeActions.get(actionIndex);
            // A report keeps the Action active; other replies end it.
            if (type != 6) {
               activeActions.remove(actionIndex);
               activeActionLuids.remove(actionIndex);
               activeActionIds.remove(actionIndex);
            }
            pendingActions.add(action);
            pendingActionResults.add(type);
            // A reply without a packed Message queues null, as interrupts do.
            pendingActionMessages.add(packedMessage != null ? unpackMessage(packedMessage) : null);
         }
      }

      if (!pendingActions.isEmpty()) {
         scheduleManageActionReplies();
      }
   }

   private void scheduleManageActionReplies() {
      if (!scheduler.hasMessages(6)) {
         if (!scheduler.sendEmptyMessage(6)) {
            Log.d("MAFCENode", "manageActionReplies() sendEmptyMessage()=false");
         }
      }
   }

   /**Dispatches one pending Action reply to its Action callback, and reschedules while more are pending.
    */
   final void onManageActionReplies() {
      Log.d("MAFCENode", "onManageActionReplies()");
      if (state == 0 || state == 4) {
         return;
      }
      // Delivers one reply per run, in the order the replies were queued.
      if (pendingActions.isEmpty()) {
         return;
      }

      MAFCEActionObserver action = pendingActions.remove(0);
      MAFCEMessage message = pendingActionMessages.remove(0);
      try {
         // The result code picks the callback; a code other than the six listed calls nothing but
         // still consumes the entry.
         switch (pendingActionResults.remove(0)) {
         case 6:
            action.onMAFCEActionReport(this, message);
            break;
         case 7:
            action.onMAFCEActionComplete(this, message);
            break;
         case 8:
            action.onMAFCEActionInterruptElement(this);
            break;
         case 101:
            action.onMAFCEActionInterruptSrc(this);
            break;
         case 102:
            action.onMAFCEActionInterruptDst(this);
            break;
         case 103:
            action.onMAFCEActionInterruptBus(this);
            break;
         }
      } finally {
         // Rescheduling in finally keeps the queue moving when a callback throws.
         if (!pendingActions.isEmpty()) {
            if (state != 0 && state != 4) {
               scheduleManageActionReplies();
            }
         }
      }
   }

   // Utilities

   // Bus registration.
   final void refreshBus() {
      // The first request starts the registration task; at most one more request is kept counted.
      int retry = refreshBusCounter.incrementAndGet();
      // Example: the first call takes the counter from 0 to 1 and starts a RegistrationTask; a
      // second makes it 2 and starts nothing; a third makes it 3 and is taken straight back to 2.
      if (retry == 1) {
         RegistrationTask registrator = new RegistrationTask(this);
         registrator.execute(this, nid[4]);
      }

      // onManageNode treats any non-zero count as not ready, so the Bus is never declared stable
      // while a refresh is counted.
      if (retry > 2) {
         refreshBusCounter.decrementAndGet();
         return;
      }
   }

   // Builds the NID from the component name: the class simple name must be MAFCENode_<bus>_<instance>.
   static String[] nidFrom(ComponentName componentName, String sid) {
      // getShortClassName drops the package prefix when the class lives in the package, leaving a
      // leading dot. Example: class MAFCENode_alpha_2 gives the suffix MAFCENode_alpha_2, which
      // splits into three parts, so nid[4] is alpha and nid[5] is 2. No dot, a part count other
      // than three, another prefix or an empty part gives null.
      String classPath = componentName.getShortClassName();
      int lastDotOffset = classPath.lastIndexOf(".");
      if (lastDotOffset >= 0) {
         String[] bus_instance = classPath.substring(lastDotOffset + 1).split("_");
         if (bus_instance.length != 3
          || !bus_instance[0].equals("MAFCENode")
          || bus_instance[1].length() <= 0 || bus_instance[2].length() <= 0) {
            return null;
         }

         // Slot order is LUID, flattened component name, package, full class name, bus, instance;
         // describeNid and putNidAttributes rely on it.
         return new String[] {
            sid, componentName.flattenToString(), componentName.getPackageName(), componentName.getClassName(),
            bus_instance[1], bus_instance[2],
         };
      }

      return null;
   }

   /**
    * Copies the five identity slots into attributes; the LUID in slot 0 is left out.
    */
   private static void putNidAttributes(String[] nid, MAFCEAttributes attributes) {
      attributes.put("maf.ce.flat", nid[1]);
      attributes.put("maf.ce.package", nid[2]);
      attributes.put("maf.ce.class", nid[3]);
      attributes.put("maf.ce.bus", nid[4]);
      attributes.put("maf.ce.instance", nid[5]);
   }

   /**Adds a tracker holding a copy of the Node Identifier; its LUID is cleared when forceForget is set.
    */
   NodeTracker addTracker(String[] nidSource, boolean forceForget) {
      // Copying leaves the caller's NID unchanged; with a cleared LUID the tracker fails
      // findTracker until a HELLO supplies one, and onMessageHello then accepts the
      // reintroduction.
      String[] nidCopy = ConfigUtils.copyNid(nidSource);
      if (forceForget) nidCopy[0] = "";

      NodeTracker tracker = new NodeTracker(this);
      tracker.nid = nidCopy;
      trackers.add(tracker);

      return tracker;
   }

   /**
    * Marking it gone first makes onNodeDied ignore a death notice that still arrives for it. The
    * death watch is removed and binding stopped before the tracker leaves the list.
    */
   private void removeTracker(int index) {
      NodeTracker tracker = trackers.get(index);

      tracker.gone = true;
      // unlinkToDeath throws NoSuchElementException when the recipient is not linked; that is only
      // logged.
      if (tracker.helloMessenger != null) {
         try {
            tracker.helloMessenger.getBinder().unlinkToDeath(tracker, 0);
         } catch (NoSuchElementException e) {
            Log.d("MAFCENode", "removeTracker() unlinkToDeath()=" + e);
         }
         tracker.helloMessenger = null;
      }
      if (tracker.startBind != null) {
         tracker.startBind.stop();
         tracker.startBind = null;
      }
      trackers.remove(index);
   }

   /**
    * Layout per Element: LUID, attribute count, then that many key and value strings, with
    * Elements written from the last to the first. Example: one Element E1 with maf.ce.name and
    * maf.ce.revision packs to E1, 2, then the two pairs in map order.
    */
   private String[] packElements() {
      ArrayList<String> array = new ArrayList<String>();

      for (int i = elementLuids.size(); i > 0; ) {
         array.add(elementLuids.get(--i));

         MAFCEAttributes attributes = elementAttributes.get(i);
         array.add(String.valueOf(attributes.size()));
         for (Map.Entry<String, String> entry : attributes.entrySet()) {
            array.add(entry.getKey());
            array.add(entry.getValue());
         }
      }

      return array.toArray(new String[0]);
   }

   // Packs our view of the Bus: per Node its LUID, Element count and Element LUIDs, followed by a CRC32.
   private String[] packBus() {
      ArrayList<String> array = new ArrayList<String>();
      CRC32 crc32 = new CRC32();

      // Sorting copies leaves the tracker lists unchanged; the order comes from
      // ActivateClickListener and ElementComparator, and Element LUIDs are then written from the
      // end of each sorted copy.
      ArrayList<NodeTracker> trackersCopy = new ArrayList<NodeTracker>(trackers);
      Collections.sort(trackersCopy, new ActivateClickListener(this));
      for (Iterator<NodeTracker> i0 = trackersCopy.iterator(); i0.hasNext(); ) {
         NodeTracker tracker = i0.next();
         array.add(tracker.nid[0]);
         crc32.update(tracker.nid[0].getBytes());

         ArrayList<String> elementLuidsCopy = new ArrayList<String>(tracker.elementLuids);
         Collections.sort(elementLuidsCopy, new ElementComparator(this));
         int elements = elementLuidsCopy.size();
         array.add(String.valueOf(elements));
         // CRC32.update(int) feeds only the low eight bits, so a count of 256 adds the same byte
         // as 0; the full count is still written as a string.
         crc32.update(elements);
         for (; elements > 0; ) {
            String luid = elementLuidsCopy.get(--elements);

            array.add(luid);
            crc32.update(luid.getBytes());
         }
      }

      // The checksum over all LUIDs and counts is the last entry, written as a decimal string of
      // an unsigned 32-bit value.
      array.add(String.valueOf(crc32.getValue()));

      return array.toArray(new String[0]);
   }

   // Packing done in packElements(): pairs <luid> <n> (<tag> <datum>)[n].
   private static boolean unpackElements(String[] packedNode, ArrayList<String> luids,
    ArrayList<MAFCEElementAddress> addresses) {
      if (packedNode == null) {
         return false;
      }
      for (int i = 0; i < packedNode.length; ) {
         // Each Node entry needs at least a LUID and a count; an empty array is accepted and
         // yields no Elements.
         if (packedNode.length - i < 2) {
            return false;
         }
         String luid = packedNode[i++];
         if (luid == null) {
            return false;
         }
         int n;
         try {
            n = Integer.parseInt(packedNode[i++]);
         } catch (NumberFormatException e) {
            return false;
         }
         // The count may not exceed the remaining string pairs. Example: A, 2, k, v leaves 2
         // strings after the count, 2/2 is 1, and 2 > 1 rejects the array.
         if (n < 0 || n > (packedNode.length - i) / 2) {
            return false;
         }

         MAFCEElementAddress address = new MAFCEElementAddress();
         for (; n > 0; n--) {
            String tag = packedNode[i++];
            String value = packedNode[i++];
            address.put(tag, value);
         }
         luids.add(luid);
         addresses.add(address);
      }
      return true;
   }

   /**
    * Flattens the Message to alternating name and value strings in map iteration order.
    */
   private static String[] packMessage(MAFCEMessage message) {
      ArrayList<String> array = new ArrayList<String>();

      for (Map.Entry<String, String> entry : message.entrySet()) {
         array.add(entry.getKey());
         array.add(entry.getValue());
      }

      return array.toArray(new String[0]);
   }

   private static MAFCEMessage unpackMessage(String[] packedMessage) {
      MAFCEMessage message = new MAFCEMessage();
      if (packedMessage == null) {
         return message;
      }

      // Reads name and value pairs; a trailing name with no value is ignored, and a null array
      // gives an empty Message.
      for (int i = 0; i + 1 < packedMessage.length; ) {
         String name = packedMessage[i++];
         String value = packedMessage[i++];
         message.put(name, value);
      }

      return message;
   }

   /**
    * Gives every local Element a new id, so Messages addressed with the old ones no longer find a
    * destination; peers learn the new ids only when NODE is sent again.
    */
   final void renewElementLuids() {
      for (int i = elementLuids.size(); i > 0; ) {
         --i;
         elementLuids.set(i, ConfigUtils.newId());
      }
   }

   // Clears the selected sent/received flags of all trackers.
   private void resetTrackers(boolean purgeNode, boolean purgeBus, boolean purgeReceivedBus) {
      // Clearing sentNode makes onManageNode send NODE again, sentBus makes it send BUS again, and
      // receivedBus makes it wait for a fresh Bus from each peer.
      for (Iterator<NodeTracker> i = trackers.iterator(); i.hasNext(); ) {
         NodeTracker item = i.next();

         if (purgeNode) item.sentNode = false;
         if (purgeBus) item.sentBus = false;
         if (purgeReceivedBus) item.receivedBus = null;
      }
   }

   /**
    * Searches live trackers from the last to the first and returns the first hit as tracker and
    * Element indices, which are only valid until the tracker list changes.
    */
   private AvatarClickListener findLocationByLuid(String luid) {
      for (int i = trackers.size(); i > 0; ) {
         --i;
         NodeTracker tracker = trackers.get(i);

         if (tracker.gone) continue;
         int elementIndex = tracker.elementLuids.indexOf(luid);

         if (elementIndex >= 0) {
            return new AvatarClickListener(this, i, elementIndex);
         }
      }

      return null;
   }

   /**
    * Same search by address, using ConfigUtils.indexOfItem on each tracker's address list.
    */
   private AvatarClickListener findLocationByAddress(MAFCEElementAddress address) {
      for (int i = trackers.size(); i > 0; ) {
         --i;
         NodeTracker tracker = trackers.get(i);

         if (tracker.gone) continue;
         int elementIndex = ConfigUtils.indexOfItem(tracker.elementAddresses, address);

         if (elementIndex >= 0) {
            return new AvatarClickListener(this, i, elementIndex);
         }
      }

      return null;
   }

   /**
    * Gone trackers are skipped; re-added trackers with an empty LUID match only an empty lookup
    * LUID.
    */
   private NodeTracker findTracker(String luid) {
      for (Iterator<NodeTracker> i = trackers.iterator(); i.hasNext(); ) {
         NodeTracker tracker = i.next();

         if (tracker.gone) {
            continue;
         } else if (tracker.nid[0].equals(luid)) {
            return tracker;
         }
      }
      return null;
   }

   /**
    * Matches by nid[1], the flattened component name, which stays the same when a peer comes back
    * with a new LUID.
    */
   NodeTracker findTrackerByFlat(String[] nid) {
      for (Iterator<NodeTracker> i = trackers.iterator(); i.hasNext(); ) {
         NodeTracker tracker = i.next();

         if (tracker.gone) {
            continue;
         } else if (tracker.nid[1].equals(nid[1])) {
            return tracker;
         }
      }
      return null;
   }

   /**
    * Compares thread ids; every public Element call uses this to throw when called off the main
    * thread.
    */
   private boolean isMainThread() {
      return getMainLooper().getThread().getId() == Thread.currentThread().getId();
   }

// Client interface
   final void requestAnnouncement() {
      // Work code 0 is posted even if one is already queued, unlike the other scheduling calls.
      if (!scheduler.sendEmptyMessage(0)) {
         Log.d("MAFCENode", "requestAnnouncement() sendEmptyMessage()=false");
      }
   }

   /**Starts the given Node service.
    */
   public static boolean start(Context context, Class<?> classForMain) {
      if (context == null || classForMain == null) {
         throw new MAFCEIllegalArgumentException();
      }

      // Returns true when startService returns a component name for the service.
      return context.startService(new Intent(context, classForMain)) != null;
   }

   /**Creates Attributes holding the given name and revision.<br>
    * Throws an Exception when either is null.
    */
   public static MAFCEAttributes createAttributes(String name, String revision) {
      if (name == null || revision == null) {
         throw new MAFCEIllegalArgumentException();
      }

      MAFCEAttributes attributes = new MAFCEAttributes();
      attributes.put("maf.ce.name", name);
      attributes.put("maf.ce.revision", revision);

      return attributes;
   }

   public static MAFCEAttributes createAttributes(String name, int revision) {
      return createAttributes(name, String.valueOf(revision));
   }

   /**
    * Builds a new map on each call, so changes to it do not reach the Node.
    */
   public final MAFCEAttributes getAttributes() {
      if (!isMainThread()) {
         throw new MAFCEIllegalThreadException();
      } else if (state == 0 || state == 4) {
         throw new MAFCEIllegalStateException();
      }

      MAFCEAttributes attributes = new MAFCEAttributes();
      putNidAttributes(nid, attributes);

      return attributes;
   }

   /**Adds an Element. Rejects duplicates, and puts the Node into the changing state.
    */
   public final void addElement(MAFCEElement element) {
      if (!isMainThread()) {
         throw new MAFCEIllegalThreadException();
      } else if (state == 0 || state == 4) {
         throw new MAFCEIllegalStateException();
      } else if (element == null || ConfigUtils.indexOfItem(elements, element) >= 0) {
         throw new MAFCEIllegalArgumentException();
      }

      // Adding to a syncing or running Node invalidates what peers know: Element LUIDs are
      // renewed, all handshake data cleared, and the Node stays changing until commitElements is
      // called.
      if (state != 1) {
         renewElementLuids();
         resetTrackers(true, true, true);

         state = 1;
      }

      scheduleManageNode();

      MAFCEAttributes attributes;

      // The nest level is raised while onElementAdded runs, so commitElements called from inside
      // that callback returns false instead of moving to syncing before this Element is listed.
      addElementNestLevel.incrementAndGet();
      try {
         attributes = new MAFCEAttributes(element.onElementAdded(this));
      } finally {
         addElementNestLevel.decrementAndGet();
      }

      // The Element joins all four parallel lists together, after onElementAdded returned; if that
      // callback throws, nothing is added.
      elements.add(element);
      elementAttributes.add(attributes);
      elementLuids.add(ConfigUtils.newId());
      // Starting at the current iteration means this Element is not told of the current Bus-stable
      // event, only of the next one.
      elementBusStableIterations.add(busStableIteration);
   }

   public final boolean commitElements() {
      if (!isMainThread()) {
         throw new MAFCEIllegalThreadException();
      } else if (state == 0 || state == 4) {
         throw new MAFCEIllegalStateException();
      }

      // Returns false and changes nothing while called from inside onElementAdded.
      if (addElementNestLevel.get() > 0) {
         return false;
      }

      // Committing from syncing or running renews LUIDs and clears handshake data as addElement
      // does; from changing, that reset was already done on entering changing.
      if (state != 1) {
         renewElementLuids();
         resetTrackers(true, true, true);
      }
      state = 2;

      scheduleManageNode();

      return true;
   }

   /**Finds addresses of Elements matching all specified Attributes.<br>
    * Returns null unless the Bus is stable.
    */
   public final List<MAFCEElementAddress> findElements(MAFCEAttributes attributes) {
      if (!isMainThread()) {
         throw new MAFCEIllegalThreadException();
      } else if (state == 0 || state == 4) {
         throw new MAFCEIllegalStateException();
      }

      // Before the Bus is stable the answer is null, which is distinct from an empty list meaning
      // no match.
      if (state != 3) {
         return null;
      } else if (attributes == null) {
         attributes = new MAFCEAttributes();
      }

      ArrayList<MAFCEElementAddress> addressList = new ArrayList<MAFCEElementAddress>();
      for (Iterator<NodeTracker> i0 = trackers.iterator(); i0.hasNext(); ) {
         for (Iterator<MAFCEElementAddress> i1 = i0.next().elementAddresses.iterator(); i1.hasNext(); ) {
            MAFCEElementAddress address = i1.next();
            // An address matches when it has every requested key with an equal value, both null
            // counting as equal; a null or empty request matches every address in the trackers.
            for (Iterator<Map.Entry<String, String>> i2 = attributes.entrySet().iterator(); i2.hasNext(); ) {
               Map.Entry<String, String> entry = i2.next();

               String expected = entry.getKey();
               if (!address.containsKey(expected)) {
                  address = null;
                  break;
               }

               String value1 = entry.getValue();
               String value2 = address.get(expected);
ACTION:
               {
               // break ACTION leaves only the labelled block and goes on to the next key; the
               // plain breaks end the key loop with address set to null.
               if (value1 == null && value2 == null) break ACTION;
               if (value1 == null || value2 == null) {
                  address = null;
                  break;
               } else if (!value1.equals(value2)) {
                  address = null;
                  break;
               }
               }
            }
            if (address != null) {
               addressList.add(address);
            }
         }
      }

      return addressList;
   }

   /**Sends an Action carrying the Message to the destination Element.
    */
   public final boolean takeAction(MAFCEMessage message, MAFCEElementAddress originator, MAFCEElementAddress destination,
    MAFCEActionObserver action) {
      if (!isMainThread()) {
         throw new MAFCEIllegalThreadException();
      } else if (state == 0 || state == 4) {
         throw new MAFCEIllegalStateException();
      }

      // The same observer may not be passed again while it is active or has a reply pending.
      if (message == null || destination == null
       || action == null || ConfigUtils.containsItem(activeActions, action) || ConfigUtils.containsItem(pendingActions, action)) {
         throw new MAFCEIllegalArgumentException();
      }

      // This is the only false return; every failure after this point is reported as an interrupt
      // through onManageActionReplies and still returns true.
      if (state != 3) {
         return false;
      }

      String src;
      if (originator != null) {
         // Find Source Location.
         AvatarClickListener location = findLocationByAddress(originator);
         if (location != null) {
            src = trackers.get(location.trackerIndex).elementLuids.get(location.elementIndex);
         } else {
            pendingActions.add(action);
            pendingActionResults.add(101);
            pendingActionMessages.add(null);
            scheduleManageActionReplies();
            return true;
         }
      } else {
         src = null;
      }

      // Find Destination Location.
      AvatarClickListener location = findLocationByAddress(destination);
      // An unknown destination queues interrupt reason 102 instead of sending.
      if (location == null) {
         pendingActions.add(action);
         pendingActionResults.add(102);
         pendingActionMessages.add(null);
         scheduleManageActionReplies();
         return true;
      }

      NodeTracker tracker = trackers.get(location.trackerIndex);
      String dst = tracker.elementLuids.get(location.elementIndex);

      // The destination Node's LUID and this new id together identify the Action in the replies
      // sent back.
      String id = ConfigUtils.newId();

      Bundle data = new Bundle();
      data.putParcelable("p", pendingIntent);
      data.putString("l", nid[0]);
      data.putStringArray("m", packMessage(message));
      data.putString("d", dst);
      data.putString("a", id);
      if (src != null) {
         data.putString("s", src);
      }
      // Take-action message (what 5): 'l' our LUID, 'm' the packed Message, 'd' the destination
      // Element LUID, 'a' the Action id, and 's' the source LUID only when an originator was
      // given.
      Message message1 = Message.obtain(null, 5);
      message1.setData(data);
      try {
         tracker.messenger.send(message1);
      } catch (RemoteException e) {
         // A failed send is treated as the peer dying: its tracker is replaced by one with a
         // cleared LUID, LUIDs are renewed, the Node returns to syncing, and the observer gets a
         // Bus interrupt.
         Log.d("MAFCENode", "takeAction() send()=" + e);
         tracker.gone = true;
         addTracker(tracker.nid, true);
         renewElementLuids();
         resetTrackers(true, true, true);
         state = 2;
         scheduleManageNode();

         pendingActions.add(action);
         pendingActionResults.add(103);
         pendingActionMessages.add(null);
         scheduleManageActionReplies();
         return true;
      }

      // Recorded only after a successful send, so a reply can find it by the destination Node's
      // LUID and the id.
      activeActions.add(action);
      activeActionLuids.add(tracker.nid[0]);
      activeActionIds.add(id);

      return true;
   }

   /**Reports progress of an incoming Action; the Action stays active.
    *
    * @param address the Action address.
    * @param message the message.
    */
   public final void reportAction(MAFCEActionAddress address, MAFCEMessage message) {
      if (!isMainThread()) {
         throw new MAFCEIllegalThreadException();
      } else if (state == 0 || state == 4) {
         throw new MAFCEIllegalStateException();
      }

      if (address == null || message == null) {
         throw new MAFCEIllegalArgumentException();
      }

      replyAction(address, message, 6);
   }

   /**Completes an incoming Action.
    *
    * @param address the Action address.
    * @param message the message.
    */
   public final void completeAction(MAFCEActionAddress address, MAFCEMessage message) {
      if (!isMainThread()) {
         throw new MAFCEIllegalThreadException();
      } else if (state == 0 || state == 4) {
         throw new MAFCEIllegalStateException();
      }

      if (address == null || message == null) {
         throw new MAFCEIllegalArgumentException();
      }

      replyAction(address, message, 7);
   }

   /**Interrupts an incoming Action.
    *
    * @param address the Action address.
    */
   public final void interruptAction(MAFCEActionAddress address) {
      if (!isMainThread()) {
         throw new MAFCEIllegalThreadException();
      } else if (state == 0 || state == 4) {
         throw new MAFCEIllegalStateException();
      }

      if (address == null) {
         throw new MAFCEIllegalArgumentException();
      }

      replyAction(address, null, 8);
   }

   /**
    * Does nothing unless running and the address was recorded by onManageIncomingActions;
    * addresses recorded before the last Bus-stable event were cleared then, so replies to them are
    * quietly ignored.
    */
   private void replyAction(MAFCEActionAddress address, MAFCEMessage message, final int type) {
      if (state == 3) {
         int index = ConfigUtils.indexOfItem(actionAddresses, address);
         if (index >= 0) {
            String luid = actionLuids.get(index);
            String id = actionActs.get(index);
            // A report keeps the mapping so more reports and one final reply can follow;
            // completion and interrupt remove it, so a second final reply finds nothing.
            if (type != 6) {
               actionAddresses.remove(index);
               actionLuids.remove(index);
               actionActs.remove(index);
            }

            NodeTracker tracker = findTracker(luid);
            // If the requesting Node is gone the reply is dropped; for non-reports the mapping is
            // already removed.
            if (tracker == null) {
               return;
            }

            Bundle data = new Bundle();
            data.putParcelable("p", pendingIntent);
            data.putString("l", nid[0]);
            data.putString("a", id);
            if (message != null) {
               data.putStringArray("m", packMessage(message));
            }
            // The reply type travels as the message what: 6 report, 7 complete, 8 interrupt; 'm'
            // is left out for interrupts.
            Message message1 = Message.obtain(null, type);
            message1.setData(data);
            try {
               tracker.messenger.send(message1);
            } catch (RemoteException e) {
               Log.d("MAFCENode", "replyAction() send()=" + e);
               tracker.gone = true;
               addTracker(tracker.nid, true);
               renewElementLuids();
               resetTrackers(true, true, true);
               state = 2;
               scheduleManageNode();
               return;
            }
         }
      }
   }

   /**
    * Like the other public calls it throws when the service is not yet set up or already stopped,
    * rather than returning false.
    */
   public final boolean isRunning() {
      if (!isMainThread()) {
         throw new MAFCEIllegalThreadException();
      } else if (state == 0 || state == 4) {
         throw new MAFCEIllegalStateException();
      }

      return state == 3;
   }

// Hooks for subclasses
   public void onNodeStart() {
   }

   /**
    * Called from onDestroy after trackers, Actions and Elements have been cleaned up.
    */
   public void onNodeStop() {
   }

   /**
    * Called each time the Bus becomes stable, before the Elements are told through
    * onBusStabilized.
    */
   public void onBusStable() {
   }
}
