/*
 * Shows a grid of app cards whose icons Picasso loads through an app-icon request handler, with
 * the column count sized to the screen width, and navigates to the app detail screen with the
 * app's name and package when a card is clicked. The Picasso instance is built once per fragment,
 * reused when the view is recreated, and shut down when the fragment is destroyed.
 */
package com.pritario.feature.appsecurity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.reliancejio.mobilesecurity.R;
import com.squareup.picasso.Picasso;

import com.lanretro.feature.appadvisor.AppIconRequestHandler;
import app.feature.appadvisor.common.AppSearchAdapter;

public class AppSearchResultFragment extends Fragment implements AppSearchAdapter.OnAppClickListener {

    public Context context;

    public AppSearchAdapter adapter;

    public RecyclerView recyclerView;

    public GridLayoutManager layoutManager;

    /**
     * Created on first onCreateView and kept across view recreation; shut down in onDestroy.
     */
    public Picasso picasso;

    public View rootView;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_app_advisor_app_search, container, false);

        // Picasso and the icon handler get the application context rather than the activity.
        context = requireActivity().getApplicationContext();
        if (picasso == null) {
            AppIconRequestHandler requestHandler = new AppIconRequestHandler(context);
            requestHandler.setMode(1);
            picasso = new Picasso.Builder(context)
                                .addRequestHandler(requestHandler)
                                .build();
        }

        FragmentActivity activity = getActivity();

        // Calculate the maximum grid space by screen size
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float width = metrics.widthPixels;
        float cardIconWidth = getResources().getDimension(R.dimen.app_advisor_app_card_grid_icon_width);
        float contentPadding = getResources().getDimension(R.dimen.padding_content_medium_gap);
        contentPadding *= 2;
        float widthLayout = cardIconWidth + contentPadding;
        float cardMargin = getResources().getDimension(R.dimen.margin_thin_gap);
        cardMargin *= 2;
        widthLayout += cardMargin;
        // Columns are the screen width divided by one card's width (icon plus padding and margin
        // on both sides), rounded; e.g. 1080 px over a 250 px card gives 4.32, rounded to 4.
        int spanCount = Math.round(width / widthLayout);

        layoutManager = new GridLayoutManager(activity, spanCount);
        recyclerView = rootView.findViewById(R.id.app_advisor_app_search_list);

        // The adapter starts with no list; the fragment passes itself so that card clicks come
        // back to onAppClicked.
        adapter = new AppSearchAdapter(null, picasso, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        return rootView;
    }

    @Override
    public void onAppClicked(String appName, String packageName) {

        final Bundle bundle = new Bundle();
        bundle.putString("app_name", appName);
        bundle.putString("app_package_name", packageName);
        // The bundle keys become the arguments handed to the detail destination of this navigation
        // action.
        NavHostFragment.findNavController(AppSearchResultFragment.this).navigate(R.id.action_app_search_fragment_to_app_advisor_app_detail_fragment, bundle, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (picasso != null) {
            picasso.shutdown();
        }
    }
}
