/*
 * Ties a data store to one machine account. The machine's id and key form the REST credentials,
 * the configured datastore paths are synced, and the machine is saved into the session. When the
 * store reports a change, notifyObserver first fetches the latest machine over REST and only then
 * passes the notice on. isClosed asks the server whether the machine still exists.
 */
package com.lanretro.oxygen;

import com.lanretro.oxygen.rest.accounts.messages.Accounts$Machine;
import com.lanretro.oxygen.util.HexEncoder;
import com.lanretro.oxygen.util.SyncErrorPrefs;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class MachineEntity extends DataStoreWrapper {
    private final String logTag = "MachineWrapper";
    private Accounts$Machine machine;

    /**
     * Returns null when the session holds no machine; otherwise wraps it without flushing the
     * session first.
     */
    public static MachineEntity create(OxygenSession session) {
        Accounts$Machine machine = session.getMachine();
        return machine == null ? null : new MachineEntity(machine, session, false);
    }

    /**
     * Flushes the session before the given machine is saved into it.
     */
    public MachineEntity(Accounts$Machine machine, OxygenSession session) {
        this(machine, session, true);
    }

    private MachineEntity(Accounts$Machine machine, OxygenSession session, boolean finalCreation) {
        // Credentials are the machine id and its hex-encoded key joined by ':', and Locale.US
        // keeps %d in ASCII digits. The paths property is split on commas into separate store
        // paths.
        super(machine.getId(), String.format(Locale.US, "%d:%s", new Object[]{Long.valueOf(machine.getId()), HexEncoder.toHexString(machine.getMachineKey().toByteArray())}), session, new PropertyManager().getProperty("oxygen.datastore.paths").split(","));
        if (finalCreation) {
            session.flush();
        }
        session.saveMachine(machine);
        this.machine = Accounts$Machine.newBuilder(machine).build();
        // The origin is the silo GUID and machine GUID joined by '_', passed to the sync client
        // only when one exists.
        this.selfOrigin = machine.getSiloGuid() + "_" + machine.getMachineGuid();
        if (this.syncClient != null) {
            this.syncClient.setOrigin(this.selfOrigin);
        }
    }

    public final Accounts$Machine getMachine() {
        return this.machine;
    }

    @Override
    public final synchronized void onShutdown() {
        // Refreshes the local store before shutting down, under the same lock notifyObserver uses
        // to swap the machine.
        this.localStore.refresh();
        shutdown();
    }

    @Override
    protected final void notifyObserver() {
        new PropertyManager();
        RestClient rc = new RestClient(String.format("%s/api/1", new Object[]{PropertyManager.getProperties().getProperty("oxygen.comm")}));
        rc.setCredentials(String.format(Locale.US, "%d:%s", new Object[]{Long.valueOf(this.machine.getId()), HexEncoder.toHexString(this.machine.getMachineKey().toByteArray())}));
        RestResult res = null;
        try {
            // After an I/O error or an unsuccessful result, observers are not notified.
            res = UserWrapper.getMachine(rc, this.storeId);
        } catch (IOException ex) {
            SymLogger.error(getLogTag(), "Cannot get the latest machine object.", ex);
            return;
        }
        if (res.success) {
            // The swap and the local save run under the lock, but super.notifyObserver runs after
            // the lock is released.
            synchronized (this) {
                this.machine = (Accounts$Machine) res.value;
                this.localStore.saveMachine(this.machine);
            }
            super.notifyObserver();
            return;
        }
        SymLogger.error(getLogTag(), "Failed to get the latest machine object!");
    }

    // The server answers 410 (Gone) once the machine has been removed
    @Override
    protected final boolean isClosed() {
        RestClient rc = new RestClient();
        rc.setCredentials(String.format(Locale.US, "%d:%s", new Object[]{Long.valueOf(this.machine.getId()), HexEncoder.toHexString(this.machine.getMachineKey().toByteArray())}));
        RestResult res = null;
        try {
            res = UserWrapper.getMachineKey(rc, this.machine.getId());
        } catch (IOException ex) {
            // A network failure counts as not closed.
            SymLogger.error(getLogTag(), "Failed to verify entity key.");
            return false;
        }
        return res.code == 410;
    }

    @Override
    public final void clearRevisions(List<String> uploadedPaths) {
        // Stores the given list as the saved revision list that getPendingPaths reads back.
        SyncErrorPrefs.saveRevisionList(this.context, uploadedPaths);
    }

    @Override
    final List<String> getPendingPaths() {
        return SyncErrorPrefs.loadRevisionList(this.context);
    }

    @Override
    protected final String getLogTag() {
        return "MachineWrapper";
    }
}
