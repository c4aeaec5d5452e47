/*
 * Receives each page of the server's message list and collects the pages in
 * SyncManager.pendingMessages. Once no further page is expected, it merges the collected list into
 * the local MessageStore. The merge inserts new messages, deletes local ones the server no longer
 * lists and updates changed ones, and it counts these changes to decide whether observers are
 * notified. After the merge it resets the shared paging state and starts a local push through
 * performSync("1"), so server state is applied before local changes are sent.
 */
package com.lanretro.mts;

import android.text.TextUtils;

import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class ServerSyncListener implements com.android.volley.Response.Listener<JSONObject> {
    final SyncManager sync;

    ServerSyncListener(SyncManager sync) {
        this.sync = sync;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        List<SessionData> listFromServer;
        SymLogger.debug(sync.logTag, "onResponseFromServerSync");
        try {
            listFromServer = MtsUtils.parseMessageList(jsonObject);
            // Pages build up here across responses; the list is cleared only after a merge or a
            // parse failure.
            sync.pendingMessages.addAll(listFromServer);
            // While a next URL is set and more pages are flagged, another page is requested and
            // the same handling runs for it before any merge happens.
            if (!TextUtils.isEmpty(sync.nextUrl) && sync.hasMorePages) {
                SymLogger.debug(sync.logTag, "getRemainingMessagesFromServer");
                sync.syncFromServer();
                return;
            }
            SymLogger.debug(sync.logTag, "doServerSync");
            List<String> idsInDb = sync.store.getMessageIds(sync.endpointId, null);
            // With no local rows every server message is inserted, and the count holds only the
            // inserts that succeeded.
            if (idsInDb.isEmpty()) {
                int itemsCount = 0;
                for (SessionData sessionData : sync.pendingMessages) {
                    if (sync.store.insertMessage(sessionData)) {
                        itemsCount++;
                    }
                }

                MtsPingSender.sendPing(sync.context, "MTS_TO_NOTIFY_NCP_EMPTY_DB", String.valueOf(itemsCount));
                sync.notifyListeners(itemsCount);

            } else {
                // Collects, in server order, the server tokens that already exist locally.
                List<String> idsInServer = new ArrayList();

                for (SessionData tempmsg : sync.pendingMessages) {
                    if (idsInDb.contains(tempmsg.getToken()))
                        idsInServer.add(tempmsg.getToken());
                }

                int dbSize = 0;
                // When the sizes match the delete pass is skipped. Otherwise each local id missing
                // from the server list is deleted and counted.
                if (idsInServer.size() != idsInDb.size()) {
                    Iterator sessionIter = idsInDb.iterator();
                    do {
                        if (!sessionIter.hasNext())
                            break;
                        String databaseMessageToken = (String) sessionIter.next();
                        if (!idsInServer.contains(databaseMessageToken) && sync.store.deleteMessage(databaseMessageToken))
                            dbSize++;
                    } while (true);
                }

                List<SessionData> clientMessages = new ArrayList();
                String messageToken;
                Iterator iterator;
                // Loads the stored copy of each shared message for comparison.
                for (iterator = idsInServer.iterator(); iterator.hasNext(); clientMessages.add(sync.store.getMessage(messageToken)))
                    messageToken = (String) iterator.next();

                iterator = sync.pendingMessages.iterator();
                do {
                    if (!iterator.hasNext())
                        break;
                    SessionData loadedMessage = (SessionData) iterator.next();
                    Iterator<SessionData> clientMessagesIter = clientMessages.iterator();
                    boolean notFound = true;
                    while (clientMessagesIter.hasNext()) {
                        SessionData clientMessage = clientMessagesIter.next();
                        if (!loadedMessage.getToken().equals(clientMessage.getToken()))
                            continue;
                        notFound = false;
                        // A bound local message takes the server copy only if the server bind time
                        // is later, and even then some state pairs are refused.
                        if (clientMessage.isBound()) {
                            if (loadedMessage.getBindTime() > clientMessage.getBindTime()) {
                                String sessionDataConnectToken = loadedMessage.getConnectToken();
                                String clientMessageConnectToken = clientMessage.getConnectToken();
                                // "1" keeps the local state, "0" takes the server's
                                String s4 = "0";
                                // Server NEW over local READ or DELETED keeps the local row, and
                                // so does server READ over local DELETED. Server READ over local
                                // NEW, or any other differing pair, stores the server copy.
                                if (!sessionDataConnectToken.equalsIgnoreCase(clientMessageConnectToken)) {
                                    switch (sessionDataConnectToken) {
                                        case "NEW":
                                            if (clientMessageConnectToken.equalsIgnoreCase("READ") || clientMessageConnectToken.equalsIgnoreCase("DELETED"))
                                                s4 = "1";
                                            break;
                                        case "READ":
                                            if (clientMessageConnectToken.equalsIgnoreCase("DELETED"))
                                                s4 = "1";
                                            break;
                                    }
                                }
                                if (s4.equals("0") && sync.store.updateMessage(loadedMessage, false))
                                    dbSize++;
                            }
                        } else if ((!loadedMessage.getConnectToken().equals(clientMessage.getConnectToken()) || !loadedMessage.getBindTime().equals(clientMessage.getBindTime()))
                                && sync.store.updateMessage(loadedMessage, false)) {
                            // An unbound local message takes the server copy whenever its state or
                            // its bind time differs.
                            dbSize++;
                        }
                        break;
                    }
                    // A server message with no local row is inserted and counted, even if the
                    // insert fails.
                    if (notFound) {
                        sync.store.insertMessage(loadedMessage);
                        dbSize++;
                    }

                }while (true);
                SymLogger.debug(sync.logTag, "doServerSync End");
                MtsPingSender.sendPing(sync.context, "MTS_TO_NOTIFY_NCP_NON_EMPTY_DB", String.valueOf(dbSize));
                sync.notifyListeners(dbSize);
            }

            // Resets the paging state shared with SyncManager, so the next server sync starts from
            // the base URL.
            sync.pendingMessages.clear();
            SymLogger.debug(sync.logTag, "Remove all cookies");
            sync.nextUrl = null;
            // Pushes local state changes after the merge, then clears the retry flag and cancels
            // any scheduled resync.
            sync.performSync("1");
            MtsUtils.setShouldRetrySync(sync.context, false);
            MtsUtils.cancelResync(sync.context);
        } catch (JSONException e) {
            // On a parse failure the collected pages are dropped, and the retry flag and resync
            // are left as they were.
            SymLogger.error(sync.logTag, "Exception Parsing JSON from Server");
            sync.pendingMessages.clear();
            sync.nextUrl = null;
        }
    }
}
