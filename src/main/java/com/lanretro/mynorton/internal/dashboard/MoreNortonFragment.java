/*
 * Shows a list of companion apps in the other_products RecyclerView. onCreate builds the adapter
 * and a NortonAppFactory, observes both the dashboard client state and the factory's app LiveData,
 * and creates the package change listener, which attaches itself to this fragment's lifecycle.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.mynorton.R;

public class MoreNortonFragment extends Fragment {

    AppListAdapter appAdapter;
    NortonAppFactory appFactory;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appAdapter = new AppListAdapter(this);
        appFactory = new NortonAppFactory(getContext());
        DashboardSections.getViewModel(this).getClientState().observe(this,
                new MoreNortonAppsObserver(this));
        appFactory.getApps().observe(this, new PackageListObserver(this));
        // The reference is not kept here; the lifecycle registry keeps the observer, and it
        // receives ON_DESTROY when the fragment is destroyed.
        new MoreNortonFragment$PackageChangeListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mynorton_entitlement_more, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recycler = view.findViewById(R.id.other_products);
        // Nested scrolling is off, so the list moves with its scrolling parent instead of
        // scrolling on its own.
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(appAdapter);
        // The whole fragment view stays hidden while the adapter has no apps.
        if (getView() != null) {
            getView().setVisibility(appAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
