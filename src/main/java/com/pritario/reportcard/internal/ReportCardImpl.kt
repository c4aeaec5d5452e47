/*
 * Bridges native Android code to a Flutter UI running in its own engine, which starts the first
 * time anything reads the private channel. Calls coming from Dart are dispatched by method name
 * through methodHandlers to the sets of callbacks registered by the add*Handler methods. Those
 * callbacks are tied to a LifecycleOwner through LifecycleAwareListener. Going the other way,
 * updateReport asks every registered card spec for its content, orders the results by cardIds and
 * sends them to Dart as JSON. It also runs when the event database fires its callback or when Dart
 * calls "refresh". Every native-to-Dart call is launched in uiScope, so while uiScope is null none
 * of them is sent.
 */
package com.pritario.reportcard.internal

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.lanretro.symlog.Logger
import com.pritario.appsdk.ConflatedTaskRunner
import com.pritario.reportcard.EventDatabase
import com.pritario.reportcard.ReportCardFactory
import com.pritario.reportcard.CardAppInfo
import com.pritario.reportcard.FeatureCardSpec
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterJNI
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformViewsController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal open class ReportCardImpl(private val context: Context) : ReportCardFactory {

    companion object {
        /**
         * Holds the one shared instance; it must be assigned before any use, and the lint
         * suppression is needed because the object keeps a Context.
         */
        @SuppressLint("StaticFieldLeak")
        internal lateinit var instance: ReportCardImpl

        /**
         * Lets callers check whether instance has been assigned, since reading an unassigned
         * lateinit throws.
         */
        internal val initialized: Boolean
            get() = ::instance.isInitialized
    }

    /**
     * Maps each Dart method name to the callbacks run when Dart calls it; it is filled only inside
     * initEngine, and names with no entry are ignored.
     */
    private val methodHandlers = mutableMapOf<String, MutableSet<(Any?) -> Unit>>()
    /**
     * Keeps the lifecycle wrappers reachable until their lifecycle reaches DESTROYED, when
     * removeDestroyedListeners drops them.
     */
    private val lifecycleListeners = mutableSetOf<LifecycleAwareListener>()
    /**
     * Keyed by card id, so registering the same id again replaces the earlier entry.
     */
    internal val cardSpecs = mutableMapOf<String, CardSpecEntry>()
    /**
     * Sets the order of cards in the report; a card's index in this list is its sort key in
     * generateReportJson.
     */
    var cardIds: List<String> = mutableListOf()
    private val actionHandlers = mutableSetOf<(String) -> Unit>()
    private val scrollHandlers = mutableSetOf<(Double) -> Unit>()
    private val closeHandlers = mutableSetOf<() -> Unit>()
    private val titleDimensionHandlers = mutableSetOf<(Double, Double, Double, Double) -> Unit>()
    /**
     * Starts false and follows the last Boolean that Dart sent through "shouldCaptureBackPress".
     */
    val captureBackPress = MutableLiveData(false)
    /**
     * The callback reads uiScope and taskRunner when it runs, not when it is built, so it
     * schedules updateReport only while a scope is set.
     */
    internal val eventDatabase: EventDatabase = EventDatabaseImpl(context) {
        uiScope?.let {
            taskRunner.launchWith(it, LifecycleCoroutineScope::launchWhenStarted, 5000L) { updateReport() }
        }
    }
    private val taskRunner = ConflatedTaskRunner()

    var appInfoProvider: (() -> CardAppInfo)? = null
    var telemetryHandler: ((String) -> Unit)? = null

    var uiScope: LifecycleCoroutineScope? = null
    private lateinit var _flutterEngine: FlutterEngine
    private lateinit var _channel: MethodChannel

    // Starts the engine on first use
    private val channel: MethodChannel
        get() {
            // initEngine returns at once after the first call, so only the first read pays the
            // cost of starting the engine.
            initEngine()
            return _channel
        }

    override fun registerCardSpec(cardId: String, getCardSpec: suspend (range: Int, force: Boolean) -> FeatureCardSpec) {
        // A new or replaced entry always starts with its flag false; the flag is cleared again in
        // generateReportJson.
        cardSpecs[cardId] = CardSpecEntry(false, getCardSpec)
    }

    override fun removeCardSpec(cardId: String) {
        cardSpecs.remove(cardId)
    }

    override fun addCallToActionHandler(lifecycleOwner: LifecycleOwner, handleAction: (action: String) -> Unit) {
        val lifecycle = lifecycleOwner.lifecycle
        // An owner that is already destroyed gets nothing registered, so its handler is silently
        // dropped.
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycleListeners.add(LifecycleAwareListener(lifecycle,
                    start = { actionHandlers.add(handleAction) },
                    end = {
                        actionHandlers.remove(handleAction)
                        removeDestroyedListeners()
                    }))
            // Prunes destroyed listeners when this owner is destroyed, even if the end callback
            // never runs.
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    removeDestroyedListeners()
                }
            })
        }
    }

    override fun addScrollPositionHandler(lifecycleOwner: LifecycleOwner, handleScroll: (scroll: Double) -> Unit) {
        val lifecycle = lifecycleOwner.lifecycle
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycleListeners.add(LifecycleAwareListener(lifecycle,
                    start = { scrollHandlers.add(handleScroll) },
                    end = {
                        scrollHandlers.remove(handleScroll)
                        removeDestroyedListeners()
                    }))
        }
    }

    override fun addTitleDimensionHandler(
            lifecycleOwner: LifecycleOwner,
            handleTitleDimension: (Double, Double, Double, Double) -> Unit
    ) {
        val lifecycle = lifecycleOwner.lifecycle

        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycleListeners.add(
                    LifecycleAwareListener(
                            lifecycle, start = { titleDimensionHandlers.add(handleTitleDimension) },
                            end = {
                                titleDimensionHandlers.remove(handleTitleDimension)
                                removeDestroyedListeners()
                            }
                    )
            )
        }
    }

    override fun addReportCardCloseHandler(lifecycleOwner: LifecycleOwner, handleClose: () -> Unit) {
        val lifecycle = lifecycleOwner.lifecycle
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycleListeners.add(LifecycleAwareListener(lifecycle,
                    start = { closeHandlers.add(handleClose) },
                    end = {
                        closeHandlers.remove(handleClose)
                        removeDestroyedListeners()
                    }))
        }
    }

    override fun setCloseButtonVisibility(showCloseButton: Boolean) {
        // Launching in uiScope also means the engine is started on that scope the first time
        // channel is read; with no scope, nothing is queued.
        uiScope?.launch {
            channel.invokeMethod("showCloseButton", showCloseButton)
            Logger.debug("FlutterReportCardImpl", "Invoke method call showCloseButton, arguments - $showCloseButton")
        }
    }

    /**
     * Works like getOrPut: it returns the existing set, or stores and returns a new empty one, so
     * later adds always land in the map.
     */
    private fun MutableMap<String, MutableSet<(Any?) -> Unit>>.getOrCreateHandlers(methodCall: String): MutableSet<(Any?) -> Unit> {
        return get(methodCall) ?: mutableSetOf<(Any?) -> Unit>().also { put(methodCall, it) }
    }

    internal fun updateTitlePosition() {
        uiScope?.launch {
            channel.invokeMethod("refreshTitlePosition", "")
        }
    }

    internal fun initEngine() {

        // The engine, channel, handlers and locale receiver are set up exactly once; this guard
        // keeps later calls from duplicating handlers or receivers.
        if (::_flutterEngine.isInitialized) {
            return
        }

        val start = System.currentTimeMillis()
        val flutterJNI = FlutterJNI()
        val platformViewsController = PlatformViewsController()
        _flutterEngine = FlutterEngine(context, null, flutterJNI, platformViewsController, null, true, false)
        Logger.info("FlutterReportCardImpl", "Took ${System.currentTimeMillis() - start} ms to initialize flutter engine")

        val appBundlePath = FlutterInjector.instance().flutterLoader().findAppBundlePath()
        _flutterEngine.run {
            // Runs the Dart function named here instead of the default main from the app bundle.
            dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint(appBundlePath, "entryPointUiEngine"))
        }
        // Caching under this id lets Flutter views elsewhere attach to this same running engine.
        FlutterEngineCache.getInstance().put("flutterEngine", _flutterEngine)

        _channel = MethodChannel(_flutterEngine.dartExecutor, "com.pritario.reportcard/main")
        _channel.setMethodCallHandler { methodCall, _ ->
            Logger.debug("FlutterReportCardImpl",
                    "Receive method call: ${methodCall.method}, arguments: [${methodCall.arguments?.javaClass ?: ""}] ${methodCall.arguments}")
            // Dart calls are never answered through the result object; every handler in the set
            // gets the raw arguments.
            methodHandlers[methodCall.method]?.forEach { it.invoke(methodCall.arguments) }
        }

        Logger.debug("FlutterReportCardImpl", "Monitor method call shouldCaptureBackPress")
        // Arguments that are not Boolean are ignored, so captureBackPress keeps its previous
        // value.
        methodHandlers.getOrCreateHandlers("shouldCaptureBackPress").add { args ->
            if (args is Boolean) {
                captureBackPress.value = args
            }
        }

        Logger.debug("FlutterReportCardImpl", "Monitor method call refresh")
        // Lets the Dart side ask for a fresh report; the result arrives later through
        // "updateReport".
        methodHandlers.getOrCreateHandlers("refresh").add { updateReport() }

        Logger.debug("FlutterReportCardImpl", "Monitor method call sendTelemetryEvent")
        methodHandlers.getOrCreateHandlers("sendTelemetryEvent").add { args ->
            if (args is String) {
                telemetryHandler?.invoke(args)
            }
        }

        Logger.debug("FlutterReportCardImpl", "Monitor method call callToAction")
        methodHandlers.getOrCreateHandlers("callToAction").add { args ->
            if (args is String) {
                actionHandlers.forEach { it(args) }
            }
        }

        Logger.debug("FlutterReportCardImpl", "Monitor method call onScroll")
        methodHandlers.getOrCreateHandlers("onScroll").add { args ->
            if (args is Double) {
                scrollHandlers.forEach { it(args) }
            }
        }

        Logger.debug("FlutterReportCardImpl", "Monitor method call onReportCardClose")
        methodHandlers.getOrCreateHandlers("onReportCardClose").add {
            closeHandlers.forEach { it() }
        }

        methodHandlers.getOrCreateHandlers("titlePosition").add {
            // Only a list of exactly four Doubles is accepted; any other shape, or any element
            // such as an integer, ends the call. For example, [10.0, 20.0, 110.0, 60.0] gives left
            // 10, top 20, right 110 and bottom 60.
            if (it !is ArrayList<*> || it.size != 4) {
                return@add
            }

            val left = it[0] as? Double ?: return@add
            val top = it[1] as? Double ?: return@add
            val right = it[2] as? Double ?: return@add
            val bottom = it[3] as? Double ?: return@add

            Logger.debug("FlutterReportCardImpl", "Title dimension - {left: $left, top: $top, right: $right, bottom: $bottom")
            titleDimensionHandlers.forEach { h -> h(left, top, right, bottom) }
        }
        // Registered once, alongside the engine, so that locale changes can reach the running Dart
        // UI.
        context.registerReceiver(
                LocaleChangeReceiver(), IntentFilter(Intent.ACTION_LOCALE_CHANGED))
    }

    private fun removeDestroyedListeners() {
        // Drops only the wrappers whose lifecycle is DESTROYED; the others stay registered.
        lifecycleListeners.removeAll { it.lifecycle.currentState == Lifecycle.State.DESTROYED }
    }

    open fun updateLocale(lang: String, country: String) {
        // Logs the missing scope because the call below then does nothing and the locale update is
        // lost.
        if (uiScope == null) {
            Logger.debug("FlutterReportCardImpl", "UiScope is null")
        }
        uiScope?.launch {
            channel.invokeMethod("updateLocale", listOf(lang, country))
            Logger.debug("FlutterReportCardImpl", "Invoke method call updateLocale, arguments - [$lang-$country]")
        }
    }

    internal fun updateReport() {
        // Builds the JSON inside the launched coroutine, so the card spec callbacks run only when
        // a scope exists.
        uiScope?.launch {
            val start = System.currentTimeMillis()
            val reportJson = generateReportJson()
            Logger.info("FlutterReportCardImpl", "Took ${System.currentTimeMillis() - start} ms to generate report json")
            channel.invokeMethod("updateReport", reportJson)
            Logger.debug("FlutterReportCardImpl", "Invoke method call updateReport, arguments - $reportJson")
        }
    }

    private suspend fun generateReportJson(): String {
        // Each copy keeps the current flag; the stored entry's flag is cleared so it applies only once
        val copyOfCardSpecInfo = cardSpecs.values
                .map { entry -> entry.copy().also { if (entry.enabled) entry.enabled = false } }
        // The card spec providers and JSON encoding run on Dispatchers.Default; only the channel
        // call returns to uiScope.
        return withContext(Dispatchers.Default) {
            // Without an appInfoProvider, a default app info is used so a report can still be
            // built.
            val report = appInfoProvider?.invoke()
                    ?: CardAppInfo("", "", 30, mapOf())
            // For example, cardIds ["a","b"] gives a→0 and b→1; specs arriving as b, c, a sort to
            // c, a, b, because an unknown id like c gets 0 and the stable sort keeps c before a.
            val orders = cardIds.withIndex().associate { it.value to it.index }
            // Each provider is called in turn with the app info's dateRange and the flag snapshot
            // taken before its reset.
            val specs = copyOfCardSpecInfo
                    .map { it.getCardSpec.invoke(report.dateRange, it.enabled) }
                    .sortedBy { orders[it.cardId] ?: 0 }
            // The encoded Report holds the app info fields and the ordered specs; it is what
            // updateReport sends to Dart.
            Json.encodeToString(Report(report.title, report.description, report.dateRange, report.appStrings, specs))
        }
    }

}
