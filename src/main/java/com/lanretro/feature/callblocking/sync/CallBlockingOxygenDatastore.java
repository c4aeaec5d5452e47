/*
 * Process-wide singleton that owns the sync session between the local block list and settings and
 * the remote datastore. initialize builds the instance once, and construction starts a
 * UserLoadTask on the thread pool. If loadUser finds no stored user, it registers a
 * UserEntityCallback so a token can lead to one. bindUser starts a user session with a
 * CallBlockingDataChangeObserver for incoming changes, wraps it in a UserEditor, purges declined
 * numbers locally and pushes local data when sync is on. shutdown unbinds and drops the instance,
 * so getInstance returns null before initialize and after shutdown.
 */
package com.lanretro.feature.callblocking.sync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.CallBlockingSyncController;
import com.lanretro.feature.callblocking.data.BlockListItem;
import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;
import com.lanretro.feature.callblocking.util.CallBlockingSettings;
import com.lanretro.oxygen.OxygenSession;
import com.lanretro.oxygen.RestClient;
import com.lanretro.oxygen.RestResult;
import com.lanretro.oxygen.UserWrapper;
import com.lanretro.oxygen.rest.accounts.messages.Accounts$EncryptionKey;
import com.lanretro.oxygen.rest.accounts.messages.Accounts$User;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;

import java.io.IOException;
import java.util.List;

public final class CallBlockingOxygenDatastore {
    /**
     * The instance stores only the application context, which lives as long as the process.
     */
    @SuppressLint({"StaticFieldLeak"})
    private static CallBlockingOxygenDatastore sInstance;
    /**
     * bindUser writes this field without holding the instance lock. A non-null value marks a bound
     * session: loadUser then returns early, and unbind acts only when it is set.
     */
    volatile UserWrapper dataStoreWrapper;
    UserEditor syncDataStore;
    final Context context;
    Accounts$User currentUser;
    OxygenSession oxygenConfig;
    final String[] datastorePaths;

    private CallBlockingOxygenDatastore(Context context) {
        this.context = context.getApplicationContext();
        CallBlockingFactory.getInstance();
        this.oxygenConfig = CallBlockingFactory.createOxygenSession(this.context);
        // datastorePaths holds exactly one entry, read from a property and handed to
        // createUserSession on bind.
        String[] strArr = new String[1];
        new PropertyManager();
        strArr[0] = PropertyManager.getProperty("callblocking.oxygen.datastore.paths");
        this.datastorePaths = strArr;
        // The user load runs in the background, so the constructor returns before any user is
        // known.
        new UserLoadTask(this).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Returns null until initialize has run and again after shutdown, so callers must handle a
     * missing instance.
     */
    public static synchronized CallBlockingOxygenDatastore getInstance() {
        CallBlockingOxygenDatastore callBlockingOxygenDatastore;
        synchronized (CallBlockingOxygenDatastore.class) {
            callBlockingOxygenDatastore = sInstance;
        }
        return callBlockingOxygenDatastore;
    }

    /**
     * Once an instance exists, later calls do nothing, so only the first caller's context is used.
     */
    public static synchronized void initialize(Context context) {
        synchronized (CallBlockingOxygenDatastore.class) {
            SymLogger.debug("CBO2Datastore", "Initializing CallBlockingOxygenDatastore instance");
            if (sInstance == null) {
                sInstance = new CallBlockingOxygenDatastore(context.getApplicationContext());
            }
        }
    }

    public static synchronized void shutdown() {
        synchronized (CallBlockingOxygenDatastore.class) {
            SymLogger.debug("CBO2Datastore", "Shuttig down CallBlockingOxygenDatastore instance");
            if (sInstance != null) {
                CallBlockingOxygenDatastore callBlockingOxygenDatastore = sInstance;
                // The session is shut down before the reference is cleared, and a later initialize
                // builds a fresh instance and session.
                callBlockingOxygenDatastore.unbind();
                sInstance = null;
            }
        }
    }

    final synchronized void loadUser() {
        SymLogger.debug("CBO2Datastore", "loadUser called.");
        if (this.dataStoreWrapper != null) {
            SymLogger.debug("CBO2Datastore", "loadUser exiting because DataStoreWrapper already set.");
        } else {
            Accounts$User user = this.oxygenConfig.getUser();
            // With no stored user, the token flow has to produce one. With a stored user, only
            // currentUser is recorded here and nothing is bound.
            if (user == null) {
                SymLogger.debug("CBO2Datastore", "loadUser there is no user in DB.");
                CallBlockingFactory.getInstance().getCachedOxygenFactory(this.context)
                        .registerLocateListener(new UserEntityCallback(this));
            } else {
                this.currentUser = user;
                String str = "CBO2Datastore";
                StringBuilder stringBuilder = new StringBuilder("loadUser got user from DB name ");
                stringBuilder.append(user.getDisplayName());
                stringBuilder.append(" ID ");
                stringBuilder.append(user.getId());
                SymLogger.debug(str, stringBuilder.toString());
            }
        }
    }

    /**
     * Order matters. Every local block-list item is written first, then removals for declined
     * numbers, then the declined list is cleared, then the settings. commit is called once, on the
     * editor returned by the final write.
     */
    final synchronized void sendLocalDataToServer() {
        CallBlockingFactory.getInstance();
        BlockListRepository repository =
                CallBlockingFactory.createWhitelistStore(this.context);
        List<BlockListItem> blockListItems = repository.getBlockListItems();
        SymLogger.debug("CBO2Datastore", "sendLocalDataToServer called");
        new BlocklistWriter();
        if (blockListItems != null) {
            for (BlockListItem blockListItem : blockListItems) {
                SymLogger.debug("CBO2Datastore", "sendLocalDataToServer sending local number " +
                        blockListItem);
                BlocklistWriter.writeItem(blockListItem);
            }
        }
        List<String> declinedNumbers = repository.getDeclinedNumbers();
        if (declinedNumbers != null) {
            SymLogger.debug("CBO2Datastore", "sendLocalDataToServer sending deleted number " +
                    declinedNumbers);
            for (String number : declinedNumbers) {
                BlocklistWriter.removeItem(number);
            }
        }
        // Runs even when the declined list was null, so the store's declined list is always
        // cleared after a push.
        repository.clearDeclinedNumbers();
        CallBlockingFactory.getInstance();
        CallBlockingFactory.createCallStateTracker();
        BlocklistWriter.writeStringSetting("SpamNumber",
                CallBlockingSettings.getSpamNumber(this.context));
        BlocklistWriter.writeStringSetting("FraudNumber",
                CallBlockingSettings.getFraudNumber(this.context));
        BlocklistWriter.writeSetting("SmartPatternBlocking",
                CallBlockingSettings.isSmartPatternBlocking(this.context) ? 1 : 0);
        BlocklistWriter.writeSetting("ReportScam",
                CallBlockingSettings.isReportScam(this.context) ? 1 : 0);
        BlocklistWriter.writeSetting("NotInContacts",
                CallBlockingSettings.getNotInContacts(this.context));
        BlocklistWriter.writeSetting("DeclinedNumbers",
                CallBlockingSettings.getDeclinedNumbers(this.context));
        CallBlockingFactory.getInstance();
        UserEditor writeSetting = BlocklistWriter.writeSetting("UnknownNumbers",
                CallBlockingFactory.createWhitelistStore(this.context).isUnknownNumberBlocked() ? 1 : 2);
        if (writeSetting != null) {
            writeSetting.commit();
        }
    }

    /**
     * Acts only when a session is bound. It resets and drops oxygenConfig, and shutdown discards
     * the instance right afterwards.
     */
    private synchronized void unbind() {
        if (this.dataStoreWrapper != null) {
            SymLogger.debug("CBO2Datastore", "unbind Removing mDataStoreWrapper and mDS");
            this.dataStoreWrapper.shutdown();
            this.dataStoreWrapper = null;
            if (this.oxygenConfig != null) {
                this.oxygenConfig.reset();
                this.oxygenConfig = null;
            }
            this.syncDataStore = null;
        }
    }

    public final synchronized UserEditor getSyncDataStore() {
        return this.syncDataStore;
    }

    /**
     * Starts the sync session for the given user and pushes local data when sync is enabled.
     */
    static void bindUser(CallBlockingOxygenDatastore datastore, Accounts$User user) {
        // The conflict observer is attached before start, so the session's first incoming changes
        // reach it. Declined numbers are removed from the local block list before the push below,
        // and sendLocalDataToServer then sends them as removals and clears them.
        CallBlockingFactory.getInstance();
        UserWrapper userSession =
                CallBlockingFactory.createUserSession(user, datastore.oxygenConfig, null,
                        datastore.datastorePaths);
        userSession.setConflictObserver(new CallBlockingDataChangeObserver(datastore.context));
        userSession.start(datastore.context);
        datastore.dataStoreWrapper = userSession;
        datastore.syncDataStore = new UserEditor(datastore.dataStoreWrapper, datastore);
        CallBlockingFactory.getInstance();
        BlockListRepository repository = CallBlockingFactory.createWhitelistStore(datastore.context);
        List<String> declinedNumbers = repository.getDeclinedNumbers();
        if (declinedNumbers != null) {
            repository.removeBlockedNumbers(declinedNumbers);
        }
        CallBlockingFactory.getInstance();
        CallBlockingFactory.getCallBlockingFeature(datastore.context).getCallBlockingSyncSettingController();
        if (CallBlockingSyncController.isSyncEnabled(datastore.context)) {
            datastore.sendLocalDataToServer();
            return;
        }
        SymLogger.debug("CBO2Datastore", "skipping sendLocalDataToServer because sync has been turned off");
    }

    /**
     * Resolves the user entity for the given token through the server's encryption key.
     */
    static Accounts$User fetchUser(CallBlockingOxygenDatastore datastore, String token) throws IOException {
        Object lock = RestClient.LOCK;
        Object[] args = new Object[1];
        new PropertyManager();
        args[0] = PropertyManager.getProperties().getProperty("oxygen.comm");
        // The base URL comes from a property, so a value P gives the endpoint "P/api/1".
        String url = String.format("%s/api/1", args);
        OxygenSession session = datastore.oxygenConfig;
        RestClient client = new RestClient(url, session);
        client.setAuthToken(token);
        // The request runs synchronously on the calling thread, so this method blocks until the
        // server answers.
        client.setAsync(false);
        RestResult<Accounts$EncryptionKey> response = UserWrapper.getEncryptionKey(client);
        // The returned user carries only the entity id taken from the encryption-key response.
        if (response.success && response.value != null) {
            long entityId = response.value.getEntityId();
            SymLogger.debug("CBO2Datastore", "UserEntity : " + entityId);
            return Accounts$User.newBuilder().setId(entityId).build();
        }
        // A 401 maps to AuthenticationFailed. Any other failure, including a success with a null
        // value, raises BindException carrying the status code.
        if (response.code == 401) {
            throw new CallBlockingOxygenDatastore$AuthenticationFailed();
        }
        String message = "Failed to get user Id. response status = " + response.code;
        throw new CallBlockingOxygenDatastore$BindException(message);
    }
}
