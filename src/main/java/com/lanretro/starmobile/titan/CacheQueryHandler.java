/*
 * Resolves a query job carried in a Message. It first tries the reputation cache in the database.
 * If there is no cached entry and network traffic is disallowed, it writes a status-only result.
 * Otherwise it passes the job on: to the command manager when a signature is cached for the hash,
 * or to the signature computer's handler when none is. A separate command does nothing but trigger
 * the signature computer's handler. Results are stored in job.result rather than returned.
 */
package com.lanretro.starmobile.titan;

import android.os.Message;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.engine.ScanRecord;
import com.lanretro.starmobile.result.QueryResult;
import com.lanretro.starmobile.result.QueryResultImpl;

/**
 * Answers query jobs from the cache or forwards them for signature computation
 * or cloud lookup
 *
 */
final class CacheQueryHandler extends QueryHandler {

	/**
	 * Message command: look up the reputation of a query job
	 */
	private static final int MESSAGE_CMD_QUERY_CLOUD = 1;
	
	/**
	 * Message command: trigger the signature compute handler
	 */
	private static final int MESSAGE_CMD_SIGNATURES_AVAILABLE = -1;
	
	/**
	 * Owning query context
	 */
	private final CacheQueryContext owner;
	
	/**
	 * Constructor.
	 */
	CacheQueryHandler(CacheQueryContext context) {
		// The context supplies both downstream handlers reached below, signatureComputer.handler
		// and commandHandlers.manager, so both must be set before any message is handled.
		owner = context;
	}
	
    /**
     * Returns true for both known commands on every branch, including a canceled job; only an
     * unknown command yields false.
     */
    @Override
    public final boolean handleMessage(Message message) {
        boolean handled = false;
        switch (message.what) {
            case MESSAGE_CMD_SIGNATURES_AVAILABLE:
                owner.signatureComputer.handler.trigger();
                handled = true;
                break;
            case MESSAGE_CMD_QUERY_CLOUD:
            	// message.obj must be a QueryJob; anything else fails the cast with
            	// ClassCastException.
            	QueryJob job = (QueryJob) message.obj;
                ScanRecord request = job.request;
                // The String under key 8 is the lookup key for both cache tables. The values under
                // keys 2 and 105 are only echoed back into results.
                String hash = (String) request.get(8);
                byte[] signature = (byte[]) request.get(2);
                Object identifier = request.get(105);
                
                // try to get cached reputation from db
                StarMobileLog.debug("Trying to get cached reputation for %s", hash);
                Reputation result = ReputationDao.queryReputation(
                        ReputationDbHelper.getDatabase(), hash, InsightConfig.cacheVersion);
                if (result != null) {
                    StarMobileLog.debug("Returning the cached reputation for %s", hash);
                    QueryResult response = new QueryResultImpl();
                    // A cached entry with a null payload still counts as a hit: the result carries
                    // only status 2, and the job is not forwarded.
                    if (result.payload == null) {
                        StarMobileLog.debug("No reputation payload found %s", new Object[]{signature});
                        response.put(1, Integer.valueOf(2));
                    } else {
                        response.put(1, Integer.valueOf(0));
                        // remaining lifetime in hours, 65535 for entries that never expire
                        response.put(101, Integer.valueOf((result.expirationTime == Long.MAX_VALUE)? 65535:
                            (int) ((result.expirationTime - System.currentTimeMillis()) / 3600000L)));
                        response.put(104, result.payload);
                        response.put(103, Integer.valueOf(result.formatVersion));
                        response.put(100, signature);
                        response.put(105, identifier);
                    }
                    // Cached results are assigned without consulting job.canceled; cancellation is
                    // only honoured on the forwarding path.
                    job.result = response;
                    handled = true;
                } else if (!InsightConfig.allowNetworkTraffic) {
                    // cloud lookup is not allowed
                    StarMobileLog.warn("Allow network traffic set to false and " +
                            "no cached reputation found for %s", hash);
                    QueryResult response = new QueryResultImpl();
                    // Status 6 marks the offline miss; no payload or lifetime keys are set.
                    response.put(1, Integer.valueOf(6));
                    response.put(100, signature);
                    response.put(105, identifier);
                    job.result = response;
                    handled = true;
                } else {
                    if(job.canceled) {
                        StarMobileLog.info("Job is canceled, jobID#%d", Integer.valueOf(job.jobId));
                        handled = true;
                        // Leaves the switch with job.result untouched, so a canceled job gets no
                        // result.
                        break;
                    }
                
                    // try to get cached signature from db
                    StarMobileLog.debug("Trying to get cached signature for %s", hash);
                    Signature2 sig = SignatureDao.querySignature(
                            ReputationDbHelper.getDatabase(), hash, "1");
                    QueryHandler receiver;
                    Message msg;
                    if (sig == null) {
                        StarMobileLog.debug("No signature found in cache for %s", hash);
                        // Both branches reuse MESSAGE_CMD_QUERY_CLOUD; only the receiver differs.
                        // The message has no target and is never queued.
                        msg = Message.obtain(null, MESSAGE_CMD_QUERY_CLOUD, job);
                        receiver = owner.signatureComputer.handler;
                    } else {
                        StarMobileLog.debug("Using cached signature to query for reputation for %s", hash);
                        job.cachedSignature = sig;
                        msg = Message.obtain(null, MESSAGE_CMD_QUERY_CLOUD, job);
                        receiver = owner.commandHandlers.manager;
                    }
                    // Direct, synchronous call: the downstream handler runs on this thread before
                    // this method returns.
                    receiver.handleMessage(msg);
                    handled = true;
                }
                break;
            default:
                // Unknown commands are logged and leave handled false.
                StarMobileLog.error("Unknown command passed to CacheQueryManager: %s", message.what);
                break;
        }
        return handled;
    }
}
