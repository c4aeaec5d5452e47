/*
 * Binds this Android device to a remote account as a "machine" record, keeps that binding in step
 * with the current license, and hands out SERS access tokens. At construction a single-threaded
 * dispatcher is created, and the bound state is read from the local DataStore into a LiveData. A
 * license observer then either unbinds the machine or schedules a delayed node upload. The
 * licensing action "nlt-bind-oxygen" drives bindDevice, which creates a machine with a connect
 * token, uploads license nodes, and saves the account GUID and PSN in shared preferences. Job
 * fields are read and written on the main thread, while DataStore and network work runs on the
 * dispatcher.
 */
package com.pritario.oxygenclient

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.protobuf.ByteString
import com.lanretro.nlt.License
import com.lanretro.nlt.NortonLicensing
import com.lanretro.oxygen.RestClient
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2
import com.lanretro.oxygen.rest.accounts.messages.Accounts
import lib.client.oxygen.DataStoreProvider
import lib.client.oxygen.OxygenClient
import lib.client.oxygen.OxygenClient.AppInfo
import lib.client.oxygen.OxygenClient.SersCallback
import lib.core.datastore.DataStore
import lib.core.datastore.MachineWrapper
import lib.core.datastore.Node
import lib.core.datastore.OxygenApi
import lib.core.datastore.codec.ByteEncoder
import lib.core.device.identity.MachineIdentifier
import com.lanretro.symlog.Logger
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class OxygenClientImpl constructor(private val context: Context, private val appInfo: AppInfo) : OxygenClient {

    /**
     * Set only by the license observer in init, and read by bindDevice and uploadNodes, so those
     * paths expect a license to have arrived first.
     */
    lateinit var license: License
        private set
    /**
     * A one-thread executor, so DataStore and network work queued through it runs one task at a
     * time in submission order.
     */
    private val dispatcher: ExecutorCoroutineDispatcher
    private val boundState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Non-null only while an unbind started by the license observer is running; bindDevice waits
     * on it before binding.
     */
    private var unbindJob: Deferred<Unit>? = null
    /**
     * The pending delayed node upload; bindDevice cancels it before a fresh bind.
     */
    private var bindJob: Deferred<Unit>? = null
    /**
     * Shared by concurrent bindSers calls so that only one token fetch runs; unbind cancels it.
     */
    private var sersTokenJob: Deferred<String>? = null

    override val boundStateLiveData: LiveData<Boolean>
        get() = boundState

    /**
     * Reports through the callback on the main thread. An empty token and a cancelled fetch both
     * lead to onFailure.
     */
    override fun bindSers(sersCallBack: SersCallback) {
        Logger.debug(TAG, "Retrieving SERS access token...")
        GlobalScope.launch(Dispatchers.Main) {
            // If a fetch is already in flight, this call awaits the same job instead of starting
            // another.
            val job = sersTokenJob ?: async {
                withContext(dispatcher) {
                    fetchSersAccessToken()
                }
            }.also {
                sersTokenJob = it
            }

            val accessToken = try {
                job.await()
            } catch (ex: CancellationException) {
                sersCallBack.onFailure()
                return@launch
            } finally {
                // Cleared after every await so the next call starts a new fetch rather than
                // reusing a finished result.
                sersTokenJob = null
            }
            if (accessToken.isEmpty()) {
                sersCallBack.onFailure()
            } else {
                sersCallBack.onSuccess(accessToken)
            }
        }
    }

    override suspend fun getSersAccessToken(): String = withContext(dispatcher) {
        fetchSersAccessToken()
    }

    /**
     * Returns an empty string when no machine is stored, when re-authentication throws or fails,
     * or when the response lacks the cookie header. Otherwise it returns the first value of that
     * header.
     */
    private fun fetchSersAccessToken(): String {
        var result = ""
        val machineWrapper = DataStoreProvider.instance.get(context).use { ds ->
            DataStoreProvider.instance.getMachine(ds)
        }
        if (machineWrapper != null) {
            machineWrapper.machine?.let { machine ->

                val id = machine.id
                // Credentials take the form "id:key", with the raw machine key encoded by
                // ByteEncoder.
                val key = ByteEncoder.encode(machine.machineKey.toByteArray())
                val client = RestClient().apply {
                    credentials = "$id:$key"
                }

                Logger.debug(TAG, "Reauthenticating for SERS access token...")
                var auth: OxygenApi.Response<*>? = null
                try {
                    auth = OxygenApi.reauthenticate(client, id)
                } catch (ex: IOException) {
                    // The exception is only logged, which leaves auth null and makes the result
                    // empty.
                    Logger.error(TAG, "Exception in re-authentication.")
                }

                if (auth != null && auth.success) {
                    var cookies = client.responseHeaders?.h("X-Symc-SERS-Cookie") ?: ArrayList<String>()
                    if (!cookies.isEmpty()) {
                        result = cookies[0]
                    }
                }
            }
        }
        return result
    }
    /**
     * Returns (true, null) on success and (false, exception) when machine creation or the initial
     * upload fails.
     */
    internal suspend fun bindDevice(connectToken: String): Pair<Boolean, IOException?> {
        // Job fields are handled on the main thread: an in-flight unbind must finish first, and a
        // pending delayed upload is cancelled so it cannot race the bind.
        withContext(Dispatchers.Main) {
            unbindJob?.let {
                Logger.debug(TAG, "Wait for unbind job to finish")
                it.await()
            }

            bindJob?.let {
                Logger.debug(TAG, "Cancel updating app version and start bind")
                it.cancelAndJoin()
                Logger.info(TAG, "Job canceled")
            }
            bindJob = null
        }

        return withContext(dispatcher) {
            val localPsn = psn
            val localAccount = accountGuid

            // If the stored account GUID or stored PSN matches the current license, the existing
            // machine is kept and only its nodes are refreshed. No new machine is created and the
            // token is not used.
            if ((localAccount.isNotEmpty() && localAccount == license.user.accountGuid()) ||
                    (localPsn.isNotEmpty() && localPsn == license.product().psn())) {
                Logger.debug(TAG, "Account is same or PSN is same. No need to do OxygenBind.")

                DataStoreProvider.instance.get(context).use {
                    val machine = DataStoreProvider.instance.getMachine(it)
                    if (machine != null) {
                        uploadNodes(this@OxygenClientImpl, machine)
                    }
                }

                return@withContext Pair<Boolean, IOException?>(true, null)
            }

            Logger.debug(TAG, "Bind device with ConnectionToken length: ${connectToken.length}");
            DataStoreProvider.instance.get(context).use { ds ->
                unbind(ds)
                try {
                    // For example, a device with manufacturer "Acme" and model "X1" is named
                    // "Acme_X1".
                    val name = "${Build.MANUFACTURER}_${Build.MODEL}"
                    val machine = createMachine(this@OxygenClientImpl, name, connectToken)

                    val nodeWrapper = MachineWrapper(machine, ds, true)
                    if (!uploadNodes(this@OxygenClientImpl, nodeWrapper)) {
                        throw IOException("Failed to create initial nodes")
                    }

                    Logger.info(TAG, "Machine ${nodeWrapper.machine.id} created successfully.")
                    // Preferences and boundState are updated only after the nodes upload
                    // successfully, so a failed bind leaves the device reported as unbound.
                    withContext(Dispatchers.Main) {
                        bindingPrefs.edit {
                            this
                                .putString(PREFS_KEY_PSN, license.product().psn())
                                .putString(PREFS_KEY_ACCOUNT_GUID, license.user.accountGuid())
                        }
                        boundState.value = true;
                    }

                    return@withContext Pair<Boolean, IOException?>(true, null)

                } catch (ex: IOException) {
                    // Resetting the DataStore discards the half-created machine and any nodes that
                    // were written before the failure.
                    ds.reset()
                    return@withContext Pair<Boolean, IOException?>(false, ex)
                }
            }
        }
    }

    /**
     * Pass an open DataStore to reuse it; with null, one is opened and closed here.
     */
    suspend fun unbind(singleDs: DataStore?) {
        withContext(Dispatchers.Main) {
            // Cancelling the token job makes any waiting bindSers callers receive onFailure.
            sersTokenJob?.cancel()
            withContext(dispatcher) {
                Logger.debug(TAG, "Removing machine")
                if (singleDs != null) {
                    DataStoreProvider.instance.getMachine(singleDs)?.remove()
                } else {
                    DataStoreProvider.instance.get(context).use {
                        DataStoreProvider.instance.getMachine(it)?.remove()
                    }
                }
            }

            bindingPrefs.edit {
                this
                    .remove(PREFS_KEY_ACCOUNT_GUID)
                    .remove(PREFS_KEY_PSN)
            }

            // Assigning only when the value is not already false avoids notifying observers again.
            // A null value is also set to false.
            if (boundState.value != false)
                boundState.value = false
        }
    }

    /**
     * Handles the single action "nlt-bind-oxygen". The param is a JSON object whose "ConnectToken"
     * string defaults to empty when absent.
     */
    inner class NltOxygenHandler : NortonLicensing.ActionHandler {
        override fun getActions(): List<String> {
            return listOf("nlt-bind-oxygen")
        }

        override fun execute(action: String, param: String, callback: (Boolean, String, Exception?) -> Unit) {
            Logger.debug(TAG, "OXYGENBIND job - " + action + "(<param length:" + param.length + ">)")

            try {
                val token = JSONObject(param).optString("ConnectToken", "")
                // A malformed param throws JSONException before this launch, so the callback then
                // fires synchronously with false.
                GlobalScope.launch(Dispatchers.Main) {
                    val result = bindDevice(token);
                    result.second?.let {
                        Logger.log(Log.WARN, TAG, "Exception happened.", it)
                    }

                    // The callback receives success, the exception message or an empty string, and
                    // the exception itself.
                    callback(
                        result.first,
                        result.second?.message ?: "",
                        result.second
                    )
                }
            } catch (e: JSONException) {
                Logger.error(TAG, "Oxygen Bind job received. Failed to get ConnectToken")
                callback(false, "Failed to get connect token", e)
            }
        }
    }

    /**
     * Holds the account GUID and PSN recorded at the last successful bind. These drive the
     * bind-or-unbind decisions.
     */
    val bindingPrefs: SharedPreferences get() = context.getSharedPreferences("O2Binding", Context.MODE_PRIVATE)

    val accountGuid: String get() = bindingPrefs.getString(PREFS_KEY_ACCOUNT_GUID, "") ?: ""

    val psn: String get() = bindingPrefs.getString(PREFS_KEY_PSN, "") ?: ""

    private fun checkMachineId(): Long {
        Logger.info(TAG, "Checking DataStore")
        return DataStoreProvider.instance.get(context).use { ds ->
            val machine = DataStoreProvider.instance.getMachine(ds)
            if (machine != null) {
                machine.machine.id
            } else {
                Logger.debug(TAG, "Device isn't bound yet.")
                // Long.MIN_VALUE marks a device without a bound machine
                Long.MIN_VALUE
            }
        }
    }

    /**
     * Reads the current value under the lock and writes only if it differs from v. For example, a
     * stored "1.2" with v "1.2" writes nothing. A node missing from nodeMap is loaded from the
     * DataStore, or created, and then cached. It is un-marked as removed before the string value
     * is set.
     */
    fun setNodeValue(nodes: MachineWrapper, path: String, key: String, v: String) {
        var value = ""
        synchronized(nodes) {
            val nodePath = Node.normalizePath(path)
            val node = nodes.nodeMap[nodePath] ?: nodes.dataStore.loadNode(nodes.rootId, nodePath)
            if (node != null) {
                value = node.getString(key, "")
            }
        }
        if (value != v) {
            synchronized(nodes) {
                val nodePath = Node.normalizePath(path)
                var node = nodes.nodeMap[nodePath]
                if (node != null) {
                    node.removed = false
                } else {
                    node = nodes.dataStore.loadNode(nodes.rootId, nodePath) ?: Node(nodePath)
                    nodes.nodeMap[nodePath] = node
                    node.removed = false
                }
                node.setValue(key, DataStoreV2.Value.DataTypeID.TID_STRING, v)
            }
        }
    }

    companion object {
        private const val TAG = "OxygenClient"
        private const val PREFS_KEY_ACCOUNT_GUID = "AccountGuid"
        private const val PREFS_KEY_PSN = "PSN"

        /**
         * Creates the machine with a POST that carries the connect token. Only status 201 counts
         * as success, and its body is parsed as the new Machine. A 401 throws "Authentication
         * failed"; any other status throws with the status in the message.
         */
        private inline fun createMachine(impl: OxygenClientImpl, name: String, connectToken: String): Accounts.Machine {
            val guid = MachineIdentifier.getInstance().machineGuid()
            Logger.info(TAG, "Bind machine using GUID - $guid")

            val request = Accounts.Machine.newBuilder()
                .setName(name)
                .setOsName("Android")
                .setOsVersion(Build.VERSION.RELEASE)
                .setMachineGuid(guid)
                .setSiloGuid(impl.appInfo.siloGuid)
                .setSiloVersion(impl.appInfo.siloVersion)
                .build()

            val client = RestClient().apply {
                this.connectToken = connectToken
            }
            val response = client.execute(RestClient.HttpMethod.POST, "/users/machines", request.toByteArray())

            val r: OxygenApi.Response<Accounts.Machine> =
                if (response.statusCode != 201) {
                    OxygenApi.Response(false, response.statusCode)
                } else {
                    OxygenApi.Response(true, response.statusCode, Accounts.Machine.parseFrom(response.body))
                }
            if (r.success && r.data != null) {
                // The logged copy has its machine key replaced with an empty ByteString, so the
                // key never reaches the log.
                Logger.info(TAG, Accounts.Machine.newBuilder(r.data).setMachineKey(ByteString.EMPTY).build().toString())
                return r.data
            }

            if (r.status == 401) {
                throw IOException("Authentication failed")
            } else {
                throw IOException("Creating new machine failed. response status = ${r.status}")
            }
        }

        private fun uploadNodes(impl: OxygenClientImpl, g: MachineWrapper): Boolean {
            // setNodeValue only writes values that changed, to prevent unnecessary writes
            Logger.debug(TAG, "Provide app license nodes");

            val packageName = impl.context.packageName
            val versionName = impl.context.packageManager.getPackageInfo(packageName, 0).versionName ?: ""
            impl.setNodeValue(g, "/1/AppData/1027", "prodName", impl.appInfo.productName);
            impl.setNodeValue(g, "/1/AppData/1027", "prodVer", versionName);

            val licensing = impl.license
            impl.setNodeValue(g, "/1/AppData/1027/Licensing", "key", licensing.keyInfo().key);
            impl.setNodeValue(g, "/1/AppData/1027/Licensing", "psn", licensing.product().psn());
            impl.setNodeValue(g, "/1/AppData/1027/Licensing", "skup", licensing.product().skuP());
            impl.setNodeValue(g, "/1/AppData/1027/Licensing", "tid", licensing.tidInfo().tid());
            val language = Locale.getDefault().language
            impl.setNodeValue(g, "/1/AppData/1027/Licensing", "langCode", language);

            // The commit is serialized with setNodeValue on the same lock; the upload result
            // decides the return value.
            synchronized(g) {
                g.commit()
            }
            val r = g.upload()
            Logger.debug(TAG, "Nodes uploaded: ${r.success}")

            return r.success;
        }
    }

    init {
        val queue = LinkedBlockingQueue<Runnable>()
        // One core thread, one maximum thread, and an unbounded queue: tasks never run in parallel
        // and are never rejected for capacity.
        val transBaseExecutor = ThreadPoolExecutor(1, 1, 5000, TimeUnit.MILLISECONDS, queue);
        dispatcher = transBaseExecutor.asCoroutineDispatcher()

        GlobalScope.launch(Dispatchers.Main) {
            Logger.debug(TAG, "Check local DS and shared preference")
            val id = withContext(dispatcher) {
                checkMachineId()
            }
            // checkMachineId returns Long.MIN_VALUE when no machine exists, so any other id means
            // bound.
            val isBound = (id != Long.MIN_VALUE)
            boundState.value = isBound;

            val handle = NortonLicensingO2(this@OxygenClientImpl.context);
            val liveData: LiveData<*> = handle.licensing.value.let {
                it as NortonLicensing
            }.licenseLiveData;
            liveData.observeForever(Observer<Any?> { value ->
                val license = value as License?
                // for the initial value, it might be null
                if (license != null) {
                    Logger.info(TAG, "License updated");

                    val latestPsn = license.product().psn()
                    val latestAccount = license.user.accountGuid();

                    // check whether we should unbind or bind again
                    val doUnbind = boundState.value?.let {
                        if (!it)
                            false
                        else {
                            if (accountGuid.isNotEmpty() && accountGuid != latestAccount) {
                                true
                            } else if (accountGuid.isNotEmpty() && accountGuid == latestAccount) {
                                if (psn != latestPsn) {
                                    bindingPrefs.edit { putString(PREFS_KEY_PSN, latestPsn) }
                                }
                                false
                            } else if (accountGuid.isNotEmpty() || latestAccount.isEmpty()) {
                                !(psn.isEmpty() || psn == latestPsn)
                            } else {
                                true
                            }
                        }
                    } ?: false
                    if (doUnbind) {
                        // An unbind already in progress is not duplicated; the job clears its own
                        // field when done.
                        if (unbindJob == null) {
                            unbindJob = GlobalScope.async(Dispatchers.Main) {
                                unbind(null)
                                unbindJob = null
                            }
                        }
                    } else {
                        // Wait for a while before uploading machine
                        bindJob = GlobalScope.async(dispatcher) {
                            delay(5000)
                            DataStoreProvider.instance.get(this@OxygenClientImpl.context).use { ds ->
                                DataStoreProvider.instance.getMachine(ds)?.let { uploadNodes(this@OxygenClientImpl, it) }
                            }
                            withContext(Dispatchers.Main) {
                                bindJob = null;
                            }
                        }
                    }

                    this@OxygenClientImpl.license = license;
                }
            });

            // The handler factory is registered only after the bound state is known and the
            // license observer is attached.
            handle.licensing.value.let {
                it as NortonLicensing
            }.registerHandlerFactory(object: NortonLicensing.HandlerFactory {
                override fun getActionHandlers(): List<NortonLicensing.ActionHandler> {
                    return listOf(NltOxygenHandler())
                }
            })
        }
    }
}
