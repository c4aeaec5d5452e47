package com.lanretro.feature.safesearch;

import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

/**
 * Settings sheet of safe search: the search bar notification, the launcher shortcut, the
 * home-screen widget help and "try in safe search" (the accessibility setup).
 */
public class SafeSearchBottomFragment extends BottomSheetDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), getTheme());
        final Context context = getActivity().getApplicationContext();
        final PromoStatus status = new PromoStatus(context);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        Switch searchBar = new Switch(getActivity());
        searchBar.setText(StringIds.searchBarTitle);
        searchBar.setChecked(status.isSearchbarAdded());
        searchBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PromoInstaller.addSearchBar(context);
                } else {
                    PromoInstaller.removeSearchBar(context);
                }
                status.setSearchbarAdded(isChecked);
            }
        });

        Switch trySafeSearch = new Switch(getActivity());
        trySafeSearch.setText(StringIds.trySafeSearchTitle);
        trySafeSearch.setChecked(status.isTrySafeSearch());
        trySafeSearch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                status.setTrySafeSearch(isChecked);
                if (isChecked) {
                    SafeSearchFactory.getInstance().createSetupState(context)
                            .startSetup(getActivity().getClass());
                }
            }
        });

        Button shortcut = new Button(getActivity());
        shortcut.setText(StringIds.SHORTCUT_PROMO_BUTTON);
        shortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromoInstaller.addShortcut(context);
            }
        });

        Button widget = new Button(getActivity());
        widget.setText(StringIds.widgetHelp);
        widget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WidgetHelpDialog(getActivity()).show();
            }
        });

        root.addView(searchBar);
        root.addView(trySafeSearch);
        root.addView(shortcut);
        root.addView(widget);
        dialog.setContentView(root);

        View sheet = (View) root.getParent();
        if (sheet != null) {
            BottomSheetBehavior.from(sheet).setBottomSheetCallback(new BottomSheetStateCallback(this));
        }
        return dialog;
    }
}
