/*
 * Shows one inbox tab's events in a RecyclerView, with a spinner to filter by event type when the
 * tab has more than one type. The chosen type is written to a view model that is shared with the
 * parent fragment. That view model supplies paged events, repository status and an invalidation
 * flag as LiveData, all observed with the view lifecycle. Pages are submitted to the adapter only
 * when they match the selected type. Status changes switch between the loading row, the list, an
 * error banner and a full-screen status panel, and tapping an event action navigates to a deep
 * link from the owning feature's event provider.
 */
package com.pritario.feature.inbox.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.pritario.appsdk.App
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureEvent
import com.pritario.feature.inbox.model.EventRepository
import com.reliancejio.mobilesecurity.R

class EventListFragment : Fragment() {
    companion object {
        /**
         * Argument key under which the caller must put a Serializable EventTab; eventTab reads it
         * back.
         */
        const val EVENT_TAB_KEY = "event_types"
    }

    /**
     * Mirrors the current filter so the pagedEvents observer can drop lists built for a previous
     * type; it stays null until a type is chosen.
     */
    private var selectedEventType : FeatureEvent.Type? = null

    /**
     * Scoped to the parent fragment, so sibling tabs share one instance and the last chosen type
     * survives this view being recreated; the spinner restore below relies on that.
     */
    private val viewModel: EventListViewModel by viewModels({ requireParentFragment() }) {
        EventListViewModel.Factory(requireContext())
    }

    private val eventTab: EventTab by lazy {
        // A missing or wrongly typed argument makes this non-null cast throw on first access, so
        // every instance must be created with EVENT_TAB_KEY set.
        arguments?.getSerializable(EVENT_TAB_KEY) as EventTab
    }

    // Opens the action of an event through the deep link provided by its feature
    private val eventListAdapter by lazy {
        // The adapter reports feature, event and action ids; nothing happens when no feature
        // matches, the feature has no event provider, or no URI is returned.
        EventListAdapter { featureId, eventId, actionId ->
            val app = requireContext().applicationContext as App
            // The safe cast skips entries of app.features that are not Feature, leaving feature
            // null.
            val feature = app.features.firstOrNull { it.featureId == featureId } as? Feature
            feature?.eventProvider?.getActionUri(eventId, actionId)?.let { uri ->
                findNavController().navigate(uri)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.inbox_event_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val eventTypeFilter = view.findViewById<Spinner>(R.id.event_type_filter)
        val eventTypes = eventTab.eventTypes

        // Hide filter if there is only one type
        if (eventTypes.size == 1) {
            // With a single type there are no spinner callbacks, so the view model and the field
            // are set directly here.
            eventTypeFilter.visibility = View.GONE
            viewModel.eventType.value = eventTypes[0] // set default input option
            selectedEventType = eventTypes[0]
        } else {
            // Labels keep the order of eventTypes, so a spinner index maps straight back to
            // eventTypes[index] in onItemSelected.
            val eventTypeTexts = eventTypes.map {
                eventTypeFilter.resources.getString(
                    when (it) {
                        FeatureEvent.Type.UNRESOLVED_ALERT -> R.string.inbox_unresolved_alert
                        FeatureEvent.Type.DISPUTED_ALERT -> R.string.inbox_disputed_alert
                        FeatureEvent.Type.ARCHIVED_ALERT -> R.string.inbox_archived_alert
                        else -> 0
                    }
                )
            }

            val eventTypeAdapter = ArrayAdapter(
                requireContext(),
                R.layout.inbox_event_spinner_item,
                eventTypeTexts
            )
            eventTypeAdapter.setDropDownViewResource(R.layout.inbox_event_spinner_dropdown_item)

            eventTypeFilter.adapter = eventTypeAdapter
            eventTypeFilter.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    index: Int,
                    l: Long
                ) {
                    // For example, with eventTypes [UNRESOLVED_ALERT, ARCHIVED_ALERT], picking
                    // index 1 sets ARCHIVED_ALERT, which triggers a reload through the view model
                    // and becomes the type the list observer accepts.
                    viewModel.eventType.value = eventTypes[index]
                    selectedEventType = eventTypes[index]
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }

            // set the default to the previous input
            val selectedEventType : FeatureEvent.Type = viewModel.eventType.value ?: eventTypes[0]
            // Restores the type stored in the shared view model when it belongs to this tab. If
            // another tab stored DISPUTED_ALERT but this tab lists [UNRESOLVED_ALERT,
            // ARCHIVED_ALERT], indexOf returns -1 and the first entry is selected.
            val selection = eventTypes.indexOf(selectedEventType)
            if (selection >= 0) {
                eventTypeFilter.setSelection(selection)
            } else {
                eventTypeFilter.setSelection(0)
            }
        }

        // Setup Recycler
        val recyclerView = view.findViewById<RecyclerView>(R.id.event_recycler_view)
        val dividerItemDecoration = DividerItemDecoration(
            recyclerView.context,
            DividerItemDecoration.VERTICAL
        )
        recyclerView.addItemDecoration(dividerItemDecoration)
        // The adapter lives for the fragment's lifetime, not the view's, so it is detached again
        // in onDestroyView.
        recyclerView.adapter = eventListAdapter

        // Observe events
        viewModel.pagedEvents.observe(viewLifecycleOwner) { events ->
            // This list might not belong to current filter type in a situation where the filter changes.
            // Reject it so that stale list will not be shown.
            if (events.isEmpty() || events[0]?.type == selectedEventType) {
                // Only the first element is checked, which treats a list as all one type. A null
                // first element yields a null type, which is accepted only while no type has been
                // selected.
                eventListAdapter.differ.submitList(events)
            }
        }

        // Display the state in UI
        viewModel.repositoryState.observe(viewLifecycleOwner) {
            // Each status hides the panels it does not use, so the screen shows the latest state
            // whatever the previous one was.
            val eventStatusRecyclerView =
                view.findViewById<RecyclerView>(R.id.event_recycler_view)
            val eventStatusLoadingView =
                view.findViewById<LinearLayout>(R.id.event_loading_view)
            // When finished loading, show the recycler view, which may contain data or have an error status
            when (it.status) {
                // When initial loading
                EventRepository.Status.LOADING -> {
                    view.findViewById<LinearLayout>(R.id.event_inbox_error).visibility = View.GONE
                    view.findViewById<LinearLayout>(R.id.event_status_view).visibility =
                        View.GONE
                    val loadingText = view.findViewById<TextView>(R.id.event_loading_text)
                    loadingText.text =
                        if (eventTab === EventTab.MESSAGE) {
                            getString(R.string.inbox_message_loading)
                        } else {
                            getString(R.string.inbox_alerts_loading)
                        }
                    // Initial loading pins the indicator to the top of the empty area, while
                    // APPENDING pins it to the bottom below rows already shown.
                    eventStatusLoadingView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                    eventStatusLoadingView.visibility = View.VISIBLE
                    loadingText.setTextAppearance(R.style.inbox_loadingTextStyle)
                }
                // When loading
                EventRepository.Status.APPENDING -> {
                    view.findViewById<LinearLayout>(R.id.event_status_view).visibility =
                        View.GONE
                    view.findViewById<LinearLayout>(R.id.event_inbox_error).visibility = View.GONE
                    val loadingText = view.findViewById<TextView>(R.id.event_loading_text)
                    loadingText.text =
                        if (eventTab === EventTab.MESSAGE) {
                            getString(R.string.inbox_message_loading)
                        } else {
                            getString(R.string.inbox_alerts_loading)
                        }
                    eventStatusLoadingView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    eventStatusLoadingView.visibility = View.VISIBLE
                    // The text appearance is a theme attribute, so resolve it to its style first
                    val textAppearance = TypedValue()
                    // Passing true resolves references down to the style resource. If the theme
                    // lacks the attribute, the text keeps its previous appearance, possibly the
                    // one set during LOADING.
                    if (view.context.theme.resolveAttribute(
                            com.lanretro.ncpv2.R.attr.textAppearanceSubtitle1,
                            textAppearance,
                            true
                        )
                    ) {
                        loadingText.setTextAppearance(textAppearance.resourceId)
                    }
                }
                // When data is loaded
                EventRepository.Status.LOADED -> {
                    // Loaded data stays visible even with errors; errors appear only as a banner
                    // next to the list.
                    eventStatusRecyclerView.visibility = View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.event_status_view).visibility =
                        View.GONE
                    eventStatusLoadingView.visibility = View.GONE
                    if (it.error.isNotEmpty()) {
                        val statusError = view.findViewById<LinearLayout>(R.id.event_inbox_error)
                        statusError.visibility = View.VISIBLE
                        val title = view.findViewById<TextView>(R.id.event_inbox_error_title)
                        val subText =
                            view.findViewById<TextView>(R.id.event_inbox_error_sub_title)
                        // Only the highest-priority error is shown; maxByOrNull returns the first
                        // element on ties, and the isNotEmpty check above keeps the result
                        // non-null. Errors other than the three listed fall to the system-error
                        // text.
                        when (it.error.maxByOrNull { host -> host.priority }) {
                            EventRepository.Error.NO_NETWORK -> {
                                title.text =
                                    getString(R.string.inbox_alerts_connection_error_title)
                                subText.text =
                                    getString(R.string.inbox_alerts_connection_error_sub_title)
                            }
                            EventRepository.Error.SERVER_ERROR -> {
                                title.text = getString(R.string.inbox_alerts_server_error_title)
                                subText.text =
                                    getString(R.string.inbox_alerts_server_error_sub_title)
                            }
                            EventRepository.Error.TOKEN_EXPIRED -> {
                                title.text =
                                    getString(R.string.inbox_alerts_token_expired_title)
                                subText.text =
                                    getString(R.string.inbox_alerts_token_expired_sub_title)
                            }
                            else -> {
                                title.text = getString(R.string.inbox_alerts_system_error_title)
                                subText.text =
                                    getString(R.string.inbox_alerts_system_error_sub_title)
                            }
                        }
                    } else {
                        view.findViewById<LinearLayout>(R.id.event_inbox_error).visibility =
                            View.GONE
                    }
                }
                // When loading failed
                EventRepository.Status.EMPTY -> {
                    // With nothing to list, the recycler is hidden and the status panel shows a
                    // warning when errors were reported or a check mark when the inbox is simply
                    // empty.
                    eventStatusRecyclerView.visibility = View.GONE
                    view.findViewById<LinearLayout>(R.id.event_status_view).visibility =
                        View.VISIBLE
                    eventStatusLoadingView.visibility = View.GONE
                    view.findViewById<LinearLayout>(R.id.event_inbox_error).visibility = View.GONE
                    val title = view.findViewById<TextView>(R.id.event_status_title)
                    val subText = view.findViewById<TextView>(R.id.event_status_content)
                    val icon = view.findViewById<ImageView>(R.id.event_status_icon)

                    if (it.error.isNotEmpty()) {
                        title.text =
                            if (eventTab === EventTab.MESSAGE) {
                                getString(R.string.inbox_message_load_error_title)
                            } else {
                                getString(R.string.inbox_alerts_load_error_title)
                            }
                        subText.text =
                            if (eventTab === EventTab.MESSAGE) {
                                getString(R.string.inbox_message_load_error_content)
                            } else {
                                getString(R.string.inbox_alerts_load_error_content)
                            }
                        icon.setImageResource(R.drawable.inbox_ic_status_warning)
                    } else {
                        title.text =
                            if (eventTab === EventTab.MESSAGE) {
                                getString(R.string.inbox_message_empty_title)
                            } else {
                                getString(R.string.inbox_alerts_empty_title)
                            }
                        subText.text =
                            if (eventTab === EventTab.MESSAGE) {
                                getString(R.string.inbox_message_empty_content)
                            } else {
                                getString(R.string.inbox_alerts_empty_content)
                            }
                        icon.setImageResource(R.drawable.inbox_ic_check_circle)
                    }
                }
                else -> {}
            }
        }

        // Setup refresh button
        val refreshButton = view.findViewById<ExtendedFloatingActionButton>(R.id.event_refresh_list_btn)
        // Refreshes the type held in the view model, not the field; the click does nothing while
        // no type has been set.
        refreshButton.setOnClickListener {
            viewModel.eventType.value?.let { inputType ->
                viewModel.repository.refreshEvent(inputType) }
        }

        // Observe the invalid status - which may trigger to show the 'refresh' button
        viewModel.invalidated.observe(viewLifecycleOwner) { isInvalidated ->
            refreshButton.visibility = if (isInvalidated) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter unregisters the RecyclerView's adapter observer, so the
        // longer-lived adapter no longer references the destroyed view hierarchy.
        view?.findViewById<RecyclerView>(R.id.event_recycler_view)?.adapter = null
        super.onDestroyView()
    }

}
