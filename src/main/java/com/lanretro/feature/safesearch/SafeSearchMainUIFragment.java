/*
 * Main screen with a read-only search field, a list of past queries and an options menu. Taps on
 * the field go to QueryClickListener, and taps on history rows go to MainHistoryItemListener. The
 * history comes from SearchHistoryStore and is re-read on every resume and after a clear. The
 * settings bottom sheet opens on launch with ACTION_MAIN, on launch with "ACTION_FROM_SETTINGS"
 * when safe search is enabled, or from the menu. appContext and searchHistory are set in
 * onCreateView, and the menu and resume code rely on that having run.
 */
package com.lanretro.feature.safesearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.symlog.SymLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class SafeSearchMainUIFragment extends FeatureFragment {

    private ListView historyListView;
    Context appContext;
    /**
     * Backing list of the current adapter; replaced by a freshly read list on each reload.
     */
    ArrayList<String> historyItems;
    SearchHistoryStore searchHistory;

    /* Bottom sheet that shows the settings */
    private final BottomSheetDialogFragment bottomSheet = new SafeSearchBottomFragment();
    private TextView emptyTextView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        SymLogger.debug("SafeSearchMainUIFragment", "onCreateView called");
        // Inflated with attachToRoot false because the fragment manager attaches the returned
        // view.
        View view = inflater.inflate(LayoutIds.FRAGMENT_MAIN_UI, container, false);

        appContext = getActivity().getApplicationContext();
        searchHistory = new SearchHistoryStore(appContext);

        AutoCompleteTextView searchBar = view.findViewById(ViewIds.SEARCH_FIELD);
        searchBar.setCompoundDrawablePadding(20);
        searchBar.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.SEARCH_FIELD_ICON, 0, 0, 0);
        // Made non-focusable so a tap never opens the keyboard here; the click listener handles
        // the tap instead.
        searchBar.setFocusable(false);
        searchBar.setOnClickListener(new QueryClickListener(this));

        String launchAction = getActivity().getIntent().getAction();
        //scenario when launched from launcher icon
        if (Intent.ACTION_MAIN.equals(launchAction)) {
            showSettingsSheet();
        }
            /* Scenario when search bar is forcefully disabled by the user.
            If enabled, this will take care of displaying settings page when returning from
            accessibility setting page */
        SafeSearchUtils safeSearchUtils = new SafeSearchUtils();
        if (safeSearchUtils.isSafeSearchEnabled(appContext)) {
            if (launchAction != null) {
                if ("ACTION_FROM_SETTINGS".equals(launchAction)) {
                    SymLogger.debug("SafeSearchMainUIFragment",
                            "Displaying setting after accessibility setup completed");
                    showSettingsSheet();
                }
            }
        }

        emptyTextView = view.findViewById(ViewIds.EMPTY_TEXT);
        historyListView = view.findViewById(ViewIds.HISTORY_LIST);
        // The row listener receives this fragment so it can call back into it.
        historyListView.setOnItemClickListener(new MainHistoryItemListener(this));

        // Without this call onCreateOptionsMenu and onPrepareOptionsMenu are not invoked for this
        // fragment.
        setHasOptionsMenu(true);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        SymLogger.debug("SafeSearchMainUIFragment", "onResume called");
        // Reloading on every resume picks up queries stored while another screen was showing.
        reloadSubViews();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(RawIds.MENU_MAIN, menu);
    }


    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        try {
            // Sets the ViewConfiguration field "sHasPermanentMenuKey" to false through reflection
            // so the configuration reports no hardware menu key. Either exception is only logged,
            // and the clear-history check below still runs.
            final ViewConfiguration config = ViewConfiguration.get(appContext);
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (IllegalAccessException exception) {
            SymLogger.error("SafeSearchMainUIFragment",
                    "IllegalAccessException :" + exception.getMessage());
        } catch (NoSuchFieldException noSuchfieldexception) {
            SymLogger.error("SafeSearchMainUIFragment",
                    "NoSuchFieldException :" + noSuchfieldexception.getMessage());
        }
        // The store is re-read each time the menu is prepared, so clear history is enabled only
        // when at least one query is stored.
        MenuItem menuItem = menu.findItem(ViewIds.MENU_CLEAR_HISTORY);
        if (menuItem != null) {
            ArrayList<String> historyList = searchHistory.getQueries();
            if (historyList.size() <= 0) {
                menuItem.setEnabled(false);
            } else {
                menuItem.setEnabled(true);
            }
        }
    }

    private void reloadSubViews() {
        if (historyListView != null) {
            historyItems = searchHistory.getQueries();
            SymLogger.debug("SafeSearchMainUIFragment", "reloadSubViews historyList.size = " +
                    historyItems.size());
            if (historyItems.isEmpty()) {
                emptyTextView.setVisibility(View.GONE);
            } else {
                emptyTextView.setVisibility(View.VISIBLE);
            }
            // A new adapter is built over the freshly read list on each reload rather than
            // updating the old one.
            ArrayAdapter<String> adapter
                    = new ArrayAdapter<String>(appContext, LayoutIds.ITEM_HISTORY,
                    ViewIds.ITEM_TEXT, historyItems);
            historyListView.setAdapter(adapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        boolean hasHandled = false;
        if (id == ViewIds.MENU_CLEAR_HISTORY) {
            SymLogger.debug("SafeSearchMainUIFragment", "Clear all history and reloadSubViews");
            // Clearing and then reloading makes the list reflect the empty store straight away.
            searchHistory.clearAll();
            reloadSubViews();
            hasHandled = true;
        } else if (id == ViewIds.MENU_SETTINGS) {
            SymLogger.debug("SafeSearchMainUIFragment", "Displaying setting from option menu");
            showSettingsSheet();
            hasHandled = true;
        }
        // False for any other item, so the host can still handle it.
        return hasHandled;
    }

    private void showSettingsSheet() {
        // isAdded prevents a second show, for example a launch-time open followed by the menu
        // item.
        if (!bottomSheet.isAdded()) {
            bottomSheet.show(getActivity().getSupportFragmentManager(), bottomSheet.getTag());
        }
    }

}
