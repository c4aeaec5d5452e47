/*
 * Registers this device as a machine with the Oxygen accounts service on a background thread and
 * reports the outcome through local broadcasts. bindDevice builds the machine record and registers
 * it with the given token. It then seeds a node editor on the client and waits for the main thread
 * to initialize capacities. Finally it uploads the nodes and publishes the machine and session on
 * the client under the client's lock. onPostExecute broadcasts either DEVICE_GETS_BOUND or
 * DEVICE_BOUND_FAIL with the recorded exception, and when no machine ends up on the client the
 * finally block tears the session down and drops the editor.
 */
package com.lanretro.feature.oxygenclient;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lanretro.oxygen.MachineEntity;
import com.lanretro.oxygen.OxygenSession;
import com.lanretro.oxygen.RestResult;
import com.lanretro.oxygen.ResponseHolder;
import com.lanretro.oxygen.RestClient;
import com.lanretro.oxygen.rest.accounts.messages.Accounts$Machine;
import com.lanretro.symlog.SymLogger;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class DeviceBindTask extends AsyncTask<Void, Void, Boolean> {
    final OxygenClient client;
    final String machineName;
    final String token;
    final String guid;
    /**
     * Set only when bindDevice catches an IOException; onPostExecute reads it on the failure path
     * and attaches it to the broadcast.
     */
    Exception exception;

    DeviceBindTask(OxygenClient client, String deviceName, String token) {
        this.client = client;
        this.machineName = deviceName;
        this.token = token;

        // The device UUID is read once, on the thread that constructs the task, and becomes the
        // machine GUID sent at registration.
        this.guid = OxygenHelper.getInstance().getDeviceInfo().getDeviceUuid();
    }

    @Override
    protected final Boolean doInBackground(Void... voids) {
        return bindDevice(voids);
    }

    @Override
    protected final void onPostExecute(Boolean result) {
        // On failure the exception captured by bindDevice is logged and sent as a serializable
        // extra under the key "exception".
        if (result) {
            OxygenHelper.getInstance().createEventBus(client.appContext).sendBroadcast(new Intent("oxygenclient.intent.action.DEVICE_GETS_BOUND"));
        } else {
            Exception e = exception;
            SymLogger.error("OxygenClient", "Exception " + e.getMessage());
            Intent intent = new Intent("oxygenclient.intent.action.DEVICE_BOUND_FAIL");
            Bundle bundle = new Bundle();
            bundle.putSerializable("exception", e);
            intent.putExtras(bundle);
			OxygenHelper.getInstance().createEventBus(client.appContext).sendBroadcast(intent);
        }
    }

    private Boolean bindDevice(Void... voids) {
        SymLogger.debug("OxygenClient", "Executing Oxygen bind device task.");
        // createBinder clears the persistent store before returning it, so every bind attempt
        // starts from an empty session.
        OxygenSession session = OxygenHelper.getInstance().createBinder(client.appContext);
        session.refresh();
        MachineEntity machineEntity = null;
        try {
            SymLogger.debug("OxygenClient", "Bind machine using GUID - " + guid);

            RestClient restClient = OxygenHelper.getInstance().createRestClient();
            restClient.setAuthToken(token);

            String machineName = this.machineName;
            if (machineName == null) {
                // Without a supplied name the machine is named from the build, e.g. manufacturer M
                // and model X give "M_X".
                machineName = Build.MANUFACTURER + "_" + Build.MODEL;
            }

            Accounts$Machine machine = Accounts$Machine.newBuilder().setName(machineName).setOsName("Android").setOsVersion(Build.VERSION.RELEASE).setMachineGuid(guid).setSiloGuid("{5e390c96-4540-476b-ae02-77ba1f2d5933}").setSiloVersion("1.0.0").build();

            RestResult<Accounts$Machine> result = OxygenHelper.getInstance().registerMachine(restClient, machine);
            if (result.success && result.value != null) {
            	machineEntity = OxygenHelper.getInstance().createMachineSession(result.value, session);
                SymLogger.debug("OxygenClient", "Adding initial device nodes.");

            	// Locks on the client, the same lock the finally block and SersTokenTask use
            	// around the client's machine fields; the commit below writes the connect token
            	// through this editor.
            	synchronized (client) {
            		client.nodeStatusCache = new OxygenEditor(machineEntity, this);
            	}
            	client.nodeStatusCache.setString("/24/Licensing", "ConnectToken", token).commit();

                // Waits for the main thread to broadcast the capacity initialization.
                final CountDownLatch latch = new CountDownLatch(1);
                {
                    // The runnable runs on the main looper. This works only because bindDevice
                    // runs on the AsyncTask worker thread: blocking the main thread here would
                    // keep the runnable from running until the wait timed out.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new InitCapacityRunnable(this, latch));
                }

                try {
                    // await returns true only if the latch reaches zero within 2 seconds; a
                    // timeout or an interruption both end binding with a BindException.
                    if (latch.await(2L, TimeUnit.SECONDS)) {
                    	machineEntity.commitLocal();

                        // Local nodes are committed first, then uploaded; a non-success upload
                        // response aborts with an IOException that carries the status code.
                        ResponseHolder r = machineEntity.putNodes();
                        if (!r.success) {
                            throw new IOException("Upload failed. Status: " + r.code);
                        }

                        synchronized (client) {
                        	// Setting machineWrapper is what marks success, because the finally
                        	// block checks it to decide whether to tear the session down.
                        	client.machineWrapper = machineEntity;
                        	client.sessionManager = session;
                        }
                        SymLogger.debug("OxygenClient", "Machine created successfully.");
                        machineEntity.setConflictObserver(client);
                        machineEntity.start(client.appContext);
                        return Boolean.TRUE;
                    } else {
                        throw new OxygenClient$BindException("Timed out to initialize capacities");
                    }
                } catch (InterruptedException e) {
                    throw new OxygenClient$BindException("Timed out to initialize capacities");
                } 
                
            } else if (result.code == 401) {
                // A 401 from registration is reported as an authentication failure rather than as
                // a general bind error.
                throw new OxygenClient$AuthenticationFailed();
            } else {
                throw new OxygenClient$BindException("Creating new machine failed. response status = " + result.code);
            }
        } catch (IOException e) {
            exception = e;
        } finally {
            synchronized (client) {
	            // Runs on every exit, including success, and under the client lock; the session is
	            // refreshed, closed and reset and the editor dropped only when no machine was
	            // published on the client.
	            if (client.machineWrapper == null) {
	                session.refresh();
	                session.close();
	                session.reset();
	
	                client.nodeStatusCache = null;
	            }
            }
        }

        return Boolean.FALSE;
    }

}
