/*
 * Shows the stored block list and routes user actions to a presenter that it creates and owns.
 * onCreate builds the presenter and the adapter, and onCreateView wires the list, the buttons and
 * the click listeners before refreshing visibility. Each onResume starts loader 1, whose results
 * come back through the presenter into updateCursor and setEmptyVisible. An edit records the item
 * being changed in pendingItem, which survives recreation, so the edit callback can find the
 * original number when the dialog reports back.
 */
package com.lanretro.feature.callblocking.blocklist.view;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.DimenIds;
import com.lanretro.feature.callblocking.LayoutIds;
import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.ViewIds;
import com.lanretro.feature.callblocking.blocklist.edit.EditBlockListItemDialogFragment;
import com.lanretro.feature.callblocking.blocklist.edit.EditCallback;
import com.lanretro.feature.callblocking.data.BlockListItem;
import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;
import com.lanretro.feature.callblocking.data.source.local.NumberListLoader;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.mobilesecuritysdk.analytics.provider.AnalyticsProvider;

/**
 * This UI component displays block list to users.
 * The content of this block list is populated from database.
 * User can delete or edit blocked number/pattern on UI. User also can reapply block list.
 */
public class BlockListFragment extends FeatureFragment
        implements EditCallback {

    /**
     * Shared with the click listeners, which reach it through this field rather than holding their
     * own reference.
     */
    BlockListPresenter presenter;

    RecyclerView recyclerView;

    /**
     * Captured in onCreate and used by the dialogs, toasts and listeners that have no context of
     * their own.
     */
    Context context;

    @VisibleForTesting
    Toast toast;

    @VisibleForTesting
    Toast delayedToast;
    private BlockListAdapter adapter;
    private TextView emptyText;
    private TextView clearAllButton;
    /**
     * The item last opened for editing; its number is the key of the entry an edit replaces.
     */
    private BlockListItem pendingItem;
    private RelativeLayout progressContainer;
    private LinearLayout footerContainer;
    private TextView addButton;
    private TextView helpButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the presenter is built, because the store factories need it.
        context = getContext();
        NumberListLoader loader = CallBlockingFactory.getInstance().createPrefixStore(context);
        BlockListRepository localStore = CallBlockingFactory.getInstance()
                .createWhitelistStore(context);
        presenter = new BlockListPresenter(this, loader, localStore);
        // Starts the service helper each time the fragment is created.
        presenter.resetBlockList();
        // Created here, before any view exists, so onCreateView can attach the listener and the
        // recycler view to it.
        adapter = new BlockListAdapter(context, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.block_list_fragment, container, false);
        emptyText = (TextView) view.findViewById(ViewIds.empty_text);
        clearAllButton = (TextView) view.findViewById(ViewIds.clear_all_button);
        recyclerView = (RecyclerView) view.findViewById(ViewIds.block_list);
        progressContainer = (RelativeLayout) view.findViewById(ViewIds.progress_container);
        addButton = (TextView) view.findViewById(ViewIds.add_button);
        helpButton = (TextView) view.findViewById(ViewIds.help_button);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        footerContainer = (LinearLayout) view.findViewById(ViewIds.footer_container);
        // The action handler must be set before the adapter is shown, since row clicks call it
        // without a null check.
        adapter.setListener(new BlockListActionHandler(this));
        recyclerView.setAdapter(adapter);

        clearAllButton.setOnClickListener(new ClearAllClickListener(this));
        addButton.setOnClickListener(new AddNumberClickListener(this));
        helpButton.setOnClickListener(new HelpClickListener(this));

        // Sets footer and progress visibility from the licence status as soon as the views exist.
        presenter.refreshView();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only while an edit is under way, so the original number survives recreation of the
        // fragment.
        if (pendingItem != null) {
            outState.putParcelable("oldItem", pendingItem);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Restoring here, before any dialog callback can run, lets onItemAction of type 2
            // still find the original number.
            pendingItem = savedInstanceState.getParcelable("oldItem");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses LoaderManager loader 1, which reuses an existing loader instead of starting a new
        // one on each resume.
        presenter.loadBlockList(1);
        presenter.refreshView();
    }

    final void setEmptyVisible(boolean isEmpty) {
        // The clear-all button is hidden when the list is empty and shown otherwise, opposite to
        // the empty text.
        if (isEmpty) {
            emptyText.setVisibility(View.VISIBLE);
            clearAllButton.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            clearAllButton.setVisibility(View.VISIBLE);
        }
    }

    final void setProgressVisible(boolean isVisible) {
        progressContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    final void setFooterVisible(boolean isVisible) {
        footerContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Passes the cursor to the adapter and redraws every row; a loader reset passes null here.
     */
    final void updateCursor(Cursor cursor) {
        adapter.closeCursor(cursor);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the edit dialog in the child fragment manager and remembers the item so the edit
     * result can be matched to its original number.
     */
    final void editItem(BlockListItem item) {
        EditBlockListItemDialogFragment fragment = EditBlockListItemDialogFragment
                .newInstance(item);
        fragment.show(getChildFragmentManager(), EditBlockListItemDialogFragment.class.getName());
        pendingItem = item;
    }

    /**
     * Opens the help screen through the app's fragment intent and then finishes the hosting
     * activity.
     */
    final void openHelp() {
        App app = App.fromContext(context);
        context.startActivity(app.createFragmentIntent("#CallBlocking #BlockList"));
        getActivity().finish();
    }

    final void showToast() {
        toast = Toast.makeText(context, StringIds.add_number_toast, Toast.LENGTH_LONG);
        adjustToastText(toast);
        toast.show();
    }

    final void adjustToastText(@NonNull Toast toast) {
        // Only extra-large screens change the text size, reading the dimension in pixels; this
        // relies on the toast's view being a LinearLayout whose first child is a TextView.
        if ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            LinearLayout layout = (LinearLayout) toast.getView();
            ((TextView) layout.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimension(DimenIds.toast_text_size));
        }
    }

    @Override
    public final void onItemAction(int type, @NonNull BlockListItem item) {
        if (type == 1) {
            presenter.deleteItem(item);
            AnalyticsProvider.getInstance();
        } else if (type == 2) {
            presenter.updateItemNumber(pendingItem.getNumber(), item);
        }
    }
}
