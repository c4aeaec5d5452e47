/*
 * Shows search results as a grid of app cards backed by a cursor, with icons loaded through a
 * Picasso instance that carries an AppIconRequestHandler. onCreateView builds that Picasso
 * instance once, sizes the grid's columns to the screen width and attaches an AppCardAdapter that
 * starts with no cursor; updateCursor later passes results to it. Card clicks go to the host
 * activity if it implements ActionListener, and Picasso is shut down in onDestroy.
 */
package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

public class AppSearchResultFragment extends Fragment implements CardClickListener {
    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private AppCardAdapter adapter;
    private View rootView;
    private Picasso picasso;
    /**
     * Application context, so Picasso and the icon handler do not hold on to the activity.
     */
    private Context context;

    public AppSearchResultFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(LayoutRes2.app_search_result_fragment, container, false);

        context = getActivity().getApplicationContext();
        // Built only once per fragment instance, so a recreated view reuses it until onDestroy
        // shuts it down.
        if (picasso == null) {
            Picasso.Builder picassoBuilder = new Picasso.Builder(this.context);
            AppIconRequestHandler iconRequestHandler = new AppIconRequestHandler(this.context);
            iconRequestHandler.setMode(1);
            picasso = picassoBuilder.addRequestHandler(iconRequestHandler).build();
        }

        FragmentActivity host = getActivity();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Full footprint of one card: with a 1080 px wide screen, a 300 px card, 10 px margins and
        // 8 px padding, 336 px per card gives 1080 / 336 = 3.21, rounded to 3 columns.
        float cardViewWidth = getResources().getDimension(DimenIds.card_width)
                + getResources().getDimension(DimenIds.card_margin) * 2
                + getResources().getDimension(DimenIds.card_padding) * 2;

        int spanCount = Math.round(outMetrics.widthPixels / cardViewWidth);
        layoutManager = new GridLayoutManager(host, spanCount);
        recyclerView = (RecyclerView) rootView.findViewById(IdRes2.search_result_grid);
        adapter = new AppCardAdapter(null, picasso, this);

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        return rootView;
    }

    @Override
    public final void onCardClick(String cardType, String argument) {

        FragmentActivity host = getActivity();
        // Clicks are dropped when the fragment is detached or the host does not implement
        // ActionListener.
        if (host != null && host instanceof ActionListener) {
            ((ActionListener) host).onAction(cardType, argument);
        }
    }

    public final void updateCursor(Cursor cursor) {
        // Before onCreateView the adapter is null and the cursor is not passed on.
        if (adapter != null) {
            adapter.closeCursor(cursor);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (picasso != null) {
            picasso.shutdown();
        }
    }
}
