/*
 * Background job that refreshes the datastore's user. On a worker thread it recreates the session
 * if needed, fetches the user entity by id and binds it to the datastore. Then, on the main
 * thread, it broadcasts a success or failure action and writes a matching activity-log entry. An
 * IOException is the only failure turned into a false result, and that boolean decides which
 * broadcast and log entry follow.
 */
package com.lanretro.feature.callblocking.sync;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;

import com.lanretro.activitylog.ActivityLogWriter;
import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.util.LocalBroadcaster;
import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.oxygen.rest.accounts.messages.Accounts$User;
import com.lanretro.symlog.SymLogger;

import java.io.IOException;

@SuppressLint("StaticFieldLeak")
final class UserEntityTask extends AsyncTask<Void, Void, Boolean>
{
	final String userId;
	final CallBlockingOxygenDatastore datastore;

	UserEntityTask(CallBlockingOxygenDatastore datastore, String userId)
	{
		this.datastore = datastore;
		this.userId = userId;
	}

	private Boolean syncUser(Void... params)
	{
		try
		{
			// Recreate the session when the current one can no longer be used (the store's
			// isLoggedIn is true when it has no open database)
			if (datastore.oxygenConfig.isLoggedIn())
			{
				CallBlockingFactory.getInstance();
				// Replaces the shared session on the datastore itself, so the fetch below and any
				// later reader of datastore.oxygenConfig see the new session.
				datastore.oxygenConfig = CallBlockingFactory.createOxygenSession(
                    datastore.context);
			}
			// The fetch must finish before bindUser. If it throws IOException, nothing is bound
			// and the task reports failure.
			Accounts$User user = CallBlockingOxygenDatastore.fetchUser(datastore, userId);
			CallBlockingOxygenDatastore.bindUser(datastore, user);
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			SymLogger.error("CBO2Datastore", "Exception in UserEntityTask : " + e.getMessage());
			return false;
		}
	}

	@Override
    protected Boolean doInBackground(Void[] params)
    {
        return syncUser(params);
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        // Runs on the main thread after doInBackground. Success and failure differ only in the
        // broadcast action, the log level and the message.
        if (result)
        {
            CallBlockingFactory.getInstance();
            LocalBroadcaster pref = CallBlockingFactory.createPreferenceHelper(datastore.context);
            pref.sendBroadcast(new Intent("sync.intent.action.USER_ENTITY_FLOW_SUCCESS"));
            ActivityLogWriter.logInfo(datastore.context
                    , datastore.context.getString(StringIds.logTitle)
                    , datastore.context.getString(StringIds.syncSuccessMessage)
                    , datastore.context.getString(StringIds.featureTitle));
        }
        else
        {
            CallBlockingFactory.getInstance();
            LocalBroadcaster pref = CallBlockingFactory.createPreferenceHelper(datastore.context);
            pref.sendBroadcast(new Intent("sync.intent.action.USER_ENTITY_FLOW_FAIL"));
            ActivityLogWriter.logWarning(datastore.context
                    , datastore.context.getString(StringIds.logTitle)
                    , datastore.context.getString(StringIds.syncFailureMessage)
                    , datastore.context.getString(StringIds.featureTitle));
        }
    }
}
