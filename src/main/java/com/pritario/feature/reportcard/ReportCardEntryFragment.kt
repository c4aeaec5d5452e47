/*
 * Shows a Flutter-rendered report card in a container, adding or removing a child FlutterFragment
 * as the report_card feature's entitlement changes. In onViewCreated, changes to either the app's
 * feature list or its feature-status list feed a MediatorLiveData. That MediatorLiveData is
 * switch-mapped to the report_card entitlement: ENABLED adds the child and any other value removes
 * it. Both paths run in view-lifecycle coroutines that wait for STARTED and use commitNow, so a
 * tag lookup sees earlier transactions at once. After adding, the report card singleton is handed
 * the child's lifecycle scope and told to refresh its report, locale and title position.
 */
package com.pritario.feature.reportcard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import com.pritario.appsdk.App
import com.pritario.appsdk.EntryPointFragment
import com.pritario.appsdk.FeatureStatus
import com.pritario.reportcard.internal.ReportCardImpl
import com.reliancejio.mobilesecurity.R
import com.pritario.reportcard.ReportCardFactory
import com.lanretro.symlog.Logger
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import java.util.Locale

class ReportCardEntryFragment : EntryPointFragment() {

    companion object {
        private const val TAG = "FlutterReportCardEntry"
        private const val FLUTTER_FRAGMENT_TAG = "FlutterFragment"
        const val UNSET = 0
    }

    /**
     * Readies the engine when the fragment attaches, before any view exists; addReportCardFrag
     * makes the same call again before building the Flutter fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Logger.log(TAG, "Create flutter engine cache")
        (ReportCardFactory.getInstance() as ReportCardImpl).initEngine()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.report_card_layout_main, container, false)

    /**
     * The list contents are ignored; setting true on every change only serves to make switchMap
     * re-run its lookup, since setValue dispatches even when the value is the same.
     */
    class FirstListObserver<T>(private val liveData: MediatorLiveData<Boolean>) : Observer<List<T>> {
        override fun onChanged(list: List<T>) {
            liveData.value = true
        }
    }

    class SecondListObserver<T>(private val liveData: MediatorLiveData<Boolean>) : Observer<List<T>> {
        override fun onChanged(list: List<T>) {
            liveData.value = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any change in either app list re-evaluates the report card entitlement
        val featureUpdates = MediatorLiveData<Boolean>()
        featureUpdates.addSource((requireContext().applicationContext as App).featuresLiveData, FirstListObserver(featureUpdates))
        featureUpdates.addSource((requireContext().applicationContext as App).featureStatusesLiveData, SecondListObserver(featureUpdates))
        // Each trigger looks up the feature by id again and switches to its entitlement LiveData;
        // if no such feature exists, a fresh HIDDEN source is used, which leads to removal.
        Transformations.switchMap(featureUpdates) {
            (requireContext().applicationContext as App).features.find { it.featureId == "report_card" }?.entitlement ?: MutableLiveData(FeatureStatus.Entitlement.HIDDEN)
        }.observe(viewLifecycleOwner, Observer {
            when (it) {
                FeatureStatus.Entitlement.ENABLED -> {
                    addReportCardFrag()
                }
                else -> {
                    removeReportCardFrag()
                }
            }
        })
    }

    private fun addReportCardFrag() {
        // launchWhenStarted holds the transaction until the view lifecycle is at least STARTED and
        // drops it if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            var flutterFragment = childFragmentManager.findFragmentByTag(FLUTTER_FRAGMENT_TAG)
            // Repeated ENABLED emissions find the tagged fragment and skip creation, so only one
            // Flutter child is ever added.
            if (flutterFragment == null) {
                Logger.log(TAG, "Add report card flutter fragment")
                (ReportCardFactory.getInstance() as ReportCardImpl).initEngine()
                // withCachedEngine looks up an engine registered under this id in
                // FlutterEngineCache when the fragment attaches; the engine is not attached to the
                // host activity.
                flutterFragment = FlutterFragment.withCachedEngine("flutterEngine")
                        .renderMode(RenderMode.texture)
                        .shouldAttachEngineToActivity(false)
                        .build()

                childFragmentManager.beginTransaction()
                        .add(
                                R.id.report_card_container,
                                flutterFragment,
                                FLUTTER_FRAGMENT_TAG
                        ).commitNow()
            }
            (ReportCardFactory.getInstance() as ReportCardImpl).apply {
                // viewLifecycleOwner throws if the child has no view, so this step depends on
                // commitNow having already created the child's view.
                uiScope = flutterFragment.viewLifecycleOwner.lifecycleScope
                // Every card spec is reset to disabled before the report is refreshed.
                cardSpecs.forEach { entry -> entry.value.enabled = false }
                updateReport()
                // Passes the default locale as separate codes, for example "en" and "US".
                updateLocale(Locale.getDefault().language, Locale.getDefault().country)
                updateTitlePosition()
            }
        }
    }

    private fun removeReportCardFrag() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Does nothing when the child is already absent, so repeated non-ENABLED values are
            // harmless.
            childFragmentManager.findFragmentByTag(FLUTTER_FRAGMENT_TAG)?.let {
                Logger.log(TAG, "Remove report card flutter fragment")
                childFragmentManager.beginTransaction().remove(it).commitNow()
            }
        }
    }
}
