package com.lanretro.devicecleaner;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;

import lib.core.cleaner.CleanTask;
import lib.core.cleaner.ScanItem;
import lib.core.cleaner.ScanResultStore;
import com.lanretro.symlog.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collection;
import java.util.Objects;

/**
 * Entry point class for device cleaner service.
 * Gives you various callbacks to monitor the component scan's progress.
 */
public class DeviceCleaner {

	public final Context context;
	public ServiceListener serviceListener;
	/**
	 * The last scan's items by id, as the cleaner's item list shows them (its presenter fills it from
	 * runTask); checking one there selects it for the next clean.
	 */
	public final java.util.Map<app.engine.tasks.Task.TaskId, ScanItem> taskRegistry = new java.util.LinkedHashMap<>();
	public Notification notification;

	public DeviceCleaner(Context context) {
		Objects.requireNonNull(context, "Context should not be NULL");
		// Only the application context is kept, so the caller's activity or service is not held.
		this.context = context.getApplicationContext();
	}

	/**
	 * Run the task in different states.
	 *
	 * @param taskState whether you want to clean the all, selected or unselected items
	 * @param callback  callback to get deleted files if anything
	 */
	@MainThread
	public void runTask(@NonNull final TaskState taskState, @NonNull final ResultCallback callback) {
		// Binding starts in the ServiceBinding constructor; the work runs once the service
		// connects.
		new ServiceBinding(context) {

			@Override
			public void onServiceReady(DeviceCleanerService service) {
				if (service != null) {
					ScanResultStore store = service.cleaner.resultStore;
					// The completion callback unbinds after delivering the result, so each runTask
					// holds its binding only until the clean finishes.
					new CleanTask(store, taskState, new CompletionCallback(this, callback)).executeOnExecutor(store.executor, new Void[0]);
				} else {
					// A null service means nothing can run, so the binding is dropped right away.
					unbind();
				}
			}

		};
	}

	/**
	 * Binds to DeviceCleanerService on construction and reports the service through
	 * onServiceReady.
	 */
	public abstract static class ServiceBinding {
		public final Context context;
		public ServiceConnection connection;

		public ServiceBinding(Context context) {
			this.connection = new ServiceConnection() {
				@Override
				public void onServiceConnected(ComponentName name, IBinder service) {
					// The cast holds only for an in-process bind to DeviceCleanerService, which
					// returns a LocalBinder.
					DeviceCleanerService.LocalBinder binder = (DeviceCleanerService.LocalBinder) service;
					onServiceReady(binder.getService());
				}

				@Override
				public void onServiceDisconnected(ComponentName name) {
					onServiceDisconnected2();
				}
			};

			this.context = context;
			Intent intent = new Intent(context, DeviceCleanerService.class);
			// BIND_AUTO_CREATE creates the service if it is not running.
			context.bindService(intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
		}

		@CallSuper
		public void unbind() {
			// Nulling the connection makes repeated unbind calls a no-op instead of unbinding
			// twice.
			if (connection != null) {
				context.unbindService(connection);
				connection = null;
			}
		}

		public abstract void onServiceReady(DeviceCleanerService service);

		public void onServiceDisconnected2(){
		}
	}

	/**
	 * Forwards the clean result, then releases the binding used for that task.
	 */
	public class CompletionCallback implements ResultCallback {

		public final ServiceBinding binding;
		public final ResultCallback callback;

		public CompletionCallback(ServiceBinding binding, ResultCallback callback) {
			this.binding = binding;
			this.callback = callback;
		}

		@Override
		public void onResult(Collection<ScanItem> deletedItems) {
			callback.onResult(deletedItems);
			// Unbinds only after the caller has received the result.
			binding.unbind();
		}
	}

	/**
	 * Register a listener to listen to service events. Only once can be registered.
	 * Do not forget un register at the end of it's lifecycle.
	 *
	 * @param listener listener to listen to events
	 * @return {@code true} if registered
	 */
	@MainThread
	public boolean registerListener(CleanerListener listener) {
		// Only one listener may be registered; a second call is rejected until unregisterListener.
		if (serviceListener != null) {
			Logger.warn("DeviceCleaner", "Device cleaner already has registered listener");
			return false;
		}
		serviceListener = new ServiceListener(context, listener);
		return true;
	}

	/**
	 * Start scanning all the component and find out files
	 */
	@MainThread
	public void startScan() {
		Intent intent = new Intent(context, DeviceCleanerService.class);
		intent.setAction(DeviceCleanerService.ACTION_START_SCAN);
		// On Android O and later this throws unless notification is set and its channel exists.
		DeviceCleanerService.startCleanerService(context, intent, notification);
	}

	/**
	 * Cleans what an uninstalled app left behind (its cache directories on shared storage).
	 */
	@MainThread
	public void cleanAppUinInstalled(String packageName) {
		Intent intent = new Intent(context, DeviceCleanerService.class);
		intent.setAction(DeviceCleanerService.ACTION_STAT_CLEAN_FOR_APP_UNINSTALL);
		intent.putExtra(DeviceCleanerService.EXTRA_CLEAN_FOR_APP_PKG, packageName);
		DeviceCleanerService.startCleanerService(context, intent, notification);
	}

	@MainThread
	public void unregisterListener() {
		if (serviceListener != null) {
			// Unbinding also detaches from the service and reports onServiceUnbound when the
			// service was connected.
			serviceListener.unbind();
			serviceListener = null;
		}
	}

	public interface CleanerListener {

		/**
		 * Scan of all components finished
		 *
		 * @param timeMs elapsed time
		 */
		@MainThread
		void onScanFinished(long timeMs);

		/**
		 * Clean of all components done
		 */
		void onCleanFinished(Collection<ScanItem> deleteSuccessList, Collection<ScanItem> deleteFailureList, long timeMs);

		/**
		 * Scan of  all components started
		 */
		@MainThread
		void onScanStarted();

		/**
		 * Scan of a component stopped.
		 * Check {@link #onScanFinished} if you need a callback after full scan
		 * Do not call clean operations in this
		 */
		void onScanStopped(int found, int progress, long timeMs);

		/**
		 * Each time a component is scanned. This is helpful to enable lots of custom features
		 * Do not call clean operations in this
		 *
		 * @param found found elements of previous scan [{@link #onItemFound} will be call back multiple type before this]
		 */
		@MainThread
		void onComponentScanned(long found);

		/**
		 * Clean has started
		 */
		void onCleanStarted();

		/**
		 * Device cleaner service bound to the {@link CleanerListener}
		 */
		void onServiceBound();

		/**
		 * Device cleaner service has been unbound with {@link CleanerListener}
		 */
		void onServiceUnbound();

		/**
		 * Scan found an item.
		 * <p>
		 * Do not call clean operations in this
		 * You can show the item in the UI, but checking at the same time, how big the file is or if the app is installed
		 * may reduce performance of scan. UI frame drops can happen, maybe further synchronization is needed.
		 *
		 * @param item  the scanned item details
		 * @param count current length of the queue
		 */
		void onItemFound(ScanItem item, long count);

		/**
		 * Service was bound while no scan or clean is running
		 */
		void onIdle();
	}

	/**
	 * Encapsulate a service binding and lifecycle. You don't need to bother with OnServiceConnected and OnServiceDisconnected.
	 */
	public static class ServiceListener extends ServiceBinding implements DeviceCleanerService.ScanListener {

		/**
		 * Forwards service scan events to the caller's listener and replays the current state on
		 * bind.
		 */
		public final CleanerListener listener;
		public DeviceCleanerService service;

		public ServiceListener(Context context, CleanerListener listener) {
			super(context);
			this.listener = listener;
		}

		//
		//Delegate method callbacks
		//

		@Override
		public void onScanFinished(long timeMs) {
			listener.onScanFinished(timeMs);
		}

		@Override
		public void onCleanFinished(Collection<ScanItem> deleteSuccessList, Collection<ScanItem> deleteFailureList, long timeMs) {
			listener.onCleanFinished(deleteSuccessList, deleteFailureList, timeMs);
		}

		@Override
		public void onScanStarted() {
			listener.onScanStarted();
		}

		@Override
		public void onScanStopped(int found, int progress, long timeMs) {
			listener.onScanStopped(found, progress, timeMs);
		}

		@Override
		public void onComponentScanned(long found) {
			listener.onComponentScanned(found);
		}

		@Override
		public void onCleanStarted() {
			listener.onCleanStarted();
		}

		@Override
		public void onItemFound(ScanItem item, long count) {
			listener.onItemFound(item, count);
		}

		@Override
		public void onServiceReady(DeviceCleanerService service) {
			if (service == null) {
				Logger.warn("DeviceCleaner", "Get null service reference from binder");
				unbind();
				return;
			}

			this.service = service;
			// Registering with the service is what makes the delegate methods below receive
			// events.
			this.service.listeners.add(this);
			listener.onServiceBound();

			// The state is replayed so a listener bound mid-scan or mid-clean sees the matching
			// start callback.
			DeviceCleanerService.ServiceState state = this.service.state;
			if (state == DeviceCleanerService.ServiceState.IDLE) {
				listener.onIdle();
			} else if (state == DeviceCleanerService.ServiceState.SCANNING) {
				listener.onScanStarted();
			} else if (state == DeviceCleanerService.ServiceState.CLEANING) {
				listener.onCleanStarted();
			}
		}

		@Override
		public void onServiceDisconnected2() {
			// The binding itself stays in place; only the service reference is dropped.
			if (service != null) {
				listener.onServiceUnbound();
				service = null;

			}
		}

		@Override
		public void unbind() {
			// The listener is removed from the service so it stops getting events after unbinding.
			super.unbind();
			if (service != null) {
				this.service.listeners.remove(this);
				service = null;
				listener.onServiceUnbound();
			}
		}
	}

	public interface ResultCallback {
		void onResult(Collection<ScanItem> deletedItems);
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface SourceMarker {
	}

	/**
	 * Task Type that determines how you want to perform task
	 */
	public enum TaskState {
		/**
		 * Clean the for all scanned item
		 */
		ALL,
		/**
		 * Clean the for all only checked {@link ScanItem} items
		 */
		SELECTED,
		/**
		 * Clean the for all only Unchecked {@link ScanItem} items
		 */
		UNSELECTED
	}
}
