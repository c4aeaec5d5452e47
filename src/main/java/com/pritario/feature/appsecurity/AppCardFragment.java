/*
 * Shows one app-advisor category card whose type, 1 to 8, comes from the fragment arguments and
 * selects its title, description and loader. An AppCardLoader, whose loader id is the card type,
 * feeds a cursor through the loader callbacks into a horizontal RecyclerView adapter.
 * updateCardContent hides the card when there are no rows, picks a singular description for
 * exactly one row, and restores the last clicked scroll position. Types 2 and 6 also tint the
 * card's shadow by risk level. A host that sets the public listener receives app clicks and
 * empty-state changes.
 */
package com.pritario.feature.appsecurity;

import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.feature.appsecurity.AppCardAdapter;
import app.core.feature.security.AppCardConstants;
import com.app.feature.appsecurity.AppCardCursorAdapter;
import com.app.feature.appsecurity.AppCardLoader;
import app.core.security.antimalware.CardTintHelper;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.color.MaterialColors;
import com.reliancejio.mobilesecurity.R;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppCardFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, AppCardAdapter.AppCardListener {

    /**
     * Host callbacks: onAppSelected fires after a tap on an app, and onEmptyStateChanged fires
     * after every load result.
     */
    public interface CardEventListener {
        void onAppSelected(AppCardFragment appCardFragment, String packageName, String appName, int position);

        void onEmptyStateChanged(AppCardFragment appCardFragment, boolean isEmpty);
    }

    /**
     * SOURCE retention means this marker is dropped at compile time and has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceRetainedMarker {
    }

    public AppCardAdapter adapter;
    public MaterialCardView categoryCard;
    /**
     * Read from the "card_type" argument and checked to be 1 to 8 in onCreateView; it also serves
     * as the loader id.
     */
    public int cardType;
    public TextView descriptionView;
    public RecyclerView appListView;
    public CardEventListener listener;
    /**
     * Position of the last clicked app, restored with scrollToPosition on each non-empty load; it
     * starts at 0, the first item.
     */
    public int listPosition = 0;

    /**
     * Returns the multi-app description for the card type; the empty default cannot be reached
     * once onCreateView has validated the type.
     */
    public final CharSequence getCardDescription() {
        switch (this.cardType) {
            case 1:
                return getText(R.string.app_advisor_card_desc_trusted);
            case 2:
                return getText(R.string.app_advisor_card_desc_unusual);
            case 3:
                return getText(R.string.app_advisor_card_desc_battery);
            case 4:
                return getText(R.string.app_advisor_card_desc_data);
            case 5:
                return getText(R.string.app_advisor_card_desc_newly_installed);
            case 6:
                return getText(R.string.app_advisor_card_desc_privacy);
            case 7:
                return getText(R.string.app_advisor_card_desc_intrusive_ads);
            case 8:
                return getText(R.string.app_advisor_card_desc_safe);
            default:
                return "";
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        updateCardContent(data);
    }

    @Override
    @NonNull
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // The loader is built from the application context so it does not hold on to the activity,
        // and it is given the card type to choose its query.
        return new AppCardLoader(requireActivity().getApplicationContext(), this.cardType);
    }

    @Override
    public void onAppClick(String packageName, String appName, int position) {
        CardEventListener cardEventListener = this.listener;
        if (cardEventListener != null) {
            // The position is remembered only when a listener is set, so clicks with no host
            // change nothing.
            this.listPosition = position;
            cardEventListener.onAppSelected(this, packageName, appName, position);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Clears the adapter's data when the loader is reset.
        this.adapter.swapCursor(null);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        CharSequence title;
        View inflate = layoutInflater.inflate(R.layout.app_advisor_app_card_layout, viewGroup, false);
        Bundle requireArguments = requireArguments();
        // A missing argument yields 0, which fails the range check and throws; for example, an
        // empty arguments bundle ends view creation with IllegalArgumentException.
        int type = requireArguments.getInt("card_type", 0);
        this.cardType = type;
        if (type < 1 || type > 8) {
            throw new IllegalArgumentException("Invalid Card Type");
        }
        // The adapter starts with no cursor; rows arrive later through onLoadFinished.
        this.adapter = new AppCardAdapter(requireActivity(), null, this.cardType, this);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so apps scroll sideways, with no
        // reverse layout.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), 0, false);
        this.categoryCard = (MaterialCardView) inflate.findViewById(R.id.app_advisor_app_category_card);
        this.descriptionView = (TextView) inflate.findViewById(R.id.app_advisor_app_card_desc);
        TextView textView = (TextView) inflate.findViewById(R.id.app_advisor_app_card_tile);
        // Titles follow the same 1 to 8 mapping as the descriptions; types 6 and 7 reuse the
        // app_advisor_text_* strings.
        switch (this.cardType) {
            case 1:
                title = getText(R.string.app_advisor_card_title_trusted);
                break;
            case 2:
                title = getText(R.string.app_advisor_card_title_unusual_risk);
                break;
            case 3:
                title = getText(R.string.app_advisor_card_title_battery);
                break;
            case 4:
                title = getText(R.string.app_advisor_card_title_data);
                break;
            case 5:
                title = getText(R.string.app_advisor_card_title_newly_installed);
                break;
            case 6:
                title = getText(R.string.app_advisor_text_privacy_risk);
                break;
            case 7:
                title = getText(R.string.app_advisor_text_intrusive_ads);
                break;
            case 8:
                title = getText(R.string.app_advisor_card_title_safe);
                break;
            default:
                title = "";
                break;
        }
        textView.setText(title);
        this.descriptionView.setText(getCardDescription());
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.app_advisor_app_list);
        this.appListView = recyclerView;
        recyclerView.setAdapter(this.adapter);
        this.appListView.setHasFixedSize(true);
        this.appListView.setLayoutManager(linearLayoutManager);
        // Runs on every view creation, so a recreated view reloads data and reapplies the tint.
        restartLoaderAndTint();
        return inflate;
    }

    /**
     * Starts or reloads this card's loader and sets the card's shadow color from the stored risk
     * level.
     */
    public void restartLoaderAndTint() {
        int loaderId = this.cardType;
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        Loader<Cursor> loader = loaderManager.getLoader(loaderId);
        // A loader that exists and is not reset is restarted to reload its data; a reset or
        // missing loader is initialized instead.
        if (loader != null) {
            loader = loaderManager.getLoader(loaderId);
            if (!loader.isReset()) {
                loaderManager.restartLoader(loaderId, null, this);
            } else {
                loaderManager.initLoader(loaderId, null, this);
            }
        } else {
            loaderManager.initLoader(loaderId, null, this);
        }
        int type = this.cardType;
        boolean highRisk = false;
        boolean mediumRisk = false;
        // Only types 2 (unusual) and 6 (privacy) check risk; the medium level is queried only when
        // the high level is false.
        if (type != 2) {
            if (type == 6) {
                highRisk = CardTintHelper.hasRisk(AppCardConstants.PRIVACY_RISK_HIGH, requireContext());
                if (!highRisk) {
                    mediumRisk = CardTintHelper.hasRisk(AppCardConstants.PRIVACY_RISK_MEDIUM, requireContext());
                }
            }
        } else {
            highRisk = CardTintHelper.hasRisk(AppCardConstants.UNUSUAL_RISK_HIGH, requireContext());
            if (!highRisk) {
                mediumRisk = CardTintHelper.hasRisk(AppCardConstants.UNUSUAL_RISK_MEDIUM, requireContext());
            }
        }
        // Example: type 6 with high risk false and medium true gives colorWarning, while type 3
        // always gives colorPrimary.
        int colorAttr = highRisk ? R.attr.colorDanger : mediumRisk ? R.attr.colorWarning : com.lanretro.ncpv2.R.attr.colorPrimary;
        // Outline shadow colors exist only from API 28 (P); lower levels keep the default shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            FrameLayout frameLayout = this.categoryCard;
            frameLayout.setOutlineAmbientShadowColor(MaterialColors.getColor(frameLayout, colorAttr));
            FrameLayout frameLayout2 = this.categoryCard;
            frameLayout2.setOutlineSpotShadowColor(MaterialColors.getColor(frameLayout2, colorAttr));
        }
    }

    public void updateCardContent(Cursor cursor) {
        // A null or empty cursor only hides the card; it is not swapped into the adapter, so the
        // adapter keeps its previous cursor.
        if (cursor == null || cursor.getCount() <= 0) {
            this.categoryCard.setVisibility(View.GONE);
        } else {
            AppCardCursorAdapter appCardCursorAdapter = this.adapter;
            if (appCardCursorAdapter != null) {
                // swapCursor hands back the replaced cursor, which is closed here.
                Cursor oldCursor = appCardCursorAdapter.swapCursor(cursor);
                if (oldCursor != null) {
                    oldCursor.close();
                }
            }
            this.categoryCard.setVisibility(View.VISIBLE);
            // Exactly one row selects the singular wording; type 2 has no singular string and
            // keeps its plural text.
            if (cursor.getCount() == 1) {
                TextView textView = this.descriptionView;
                CharSequence text;
                switch (this.cardType) {
                    case 1:
                        text = getText(R.string.app_advisor_card_desc_trusted_single_app);
                        break;
                    case 2:
                        text = getText(R.string.app_advisor_card_desc_unusual);
                        break;
                    case 3:
                        text = getText(R.string.app_advisor_card_desc_battery_single_app);
                        break;
                    case 4:
                        text = getText(R.string.app_advisor_card_desc_data_single_app);
                        break;
                    case 5:
                        text = getText(R.string.app_advisor_card_desc_newly_installed_single_app);
                        break;
                    case 6:
                        text = getText(R.string.app_advisor_card_desc_privacy_single_app);
                        break;
                    case 7:
                        text = getText(R.string.app_advisor_card_desc_intrusive_ads_single_app);
                        break;
                    case 8:
                        text = getText(R.string.app_advisor_card_desc_safe_single_app);
                        break;
                    default:
                        text = "";
                        break;
                }
                textView.setText(text);
            } else {
                this.descriptionView.setText(getCardDescription());
            }
            this.appListView.scrollToPosition(this.listPosition);
        }
        CardEventListener cardEventListener = this.listener;
        if (cardEventListener != null) {
            // isEmpty is true for a null cursor or zero rows, and the listener is told on both the
            // hidden and the shown path.
            cardEventListener.onEmptyStateChanged(this, cursor == null || cursor.getCount() == 0);
        }
    }
}
