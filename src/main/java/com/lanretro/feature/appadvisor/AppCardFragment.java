/*
 * Shows one horizontally scrolling card listing apps of a single category, chosen by the card_type
 * argument (1 to 8). onCreateView sets the card's fixed extra text and default description, binds
 * a RecyclerView to AppCardListAdapter, and starts a loader whose id equals the card type;
 * onCreateLoader builds an AppCardLoader for that type. onLoadFinished hides the card when the
 * cursor is empty, switches to the singular description for exactly one app, and reports emptiness
 * to the AppCardFragmentListener. Selections arriving through onCardSelected go to the same
 * listener, which the host sets with setListener; with no listener these notifications are
 * dropped.
 */
package com.lanretro.feature.appadvisor;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AppCardFragment extends Fragment implements LoaderManager.LoaderCallbacks, AppCardActionListener {
    private TextView titleText;
    /**
     * Category read from the card_type argument. It is always 1 to 8 once onCreateView's check
     * passes, and it selects the texts, the loader id and the loader's type.
     */
    private int cardType;
    private AppCardListAdapter cardAdapter;
    private AppCardFragmentListener listener;
    private CardView cardView;

    public final void setListener(AppCardFragmentListener listener) {
        this.listener = listener;
    }

    public final int getCardType() {
        return this.cardType;
    }

    /**
     * Called by AppCardsFragment.refreshCards. It goes through loadCards, so an existing live
     * loader is restarted rather than reused.
     */
    public final void reloadCards() {
        loadCards(this.cardType);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.app_card_fragment, viewGroup, false);
        // A missing argument reads as 0, which fails the range check below and throws.
        this.cardType = getArguments().getInt("card_type", 0);
        if (this.cardType <= 0 || this.cardType > 8) {
            throw new IllegalArgumentException("Invalid Card Type");
        }
        // The adapter starts with a null cursor and receives data only once the loader delivers.
        this.cardAdapter = new AppCardListAdapter(getActivity().getApplicationContext(), null, this.cardType, this);
        // Orientation 0 is horizontal, so the list scrolls sideways without reversal.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), 0, false);
        this.cardView = (CardView) inflate.findViewById(R.id.scrolling_card);
        // This view holds the card's description text: the general form from getEmptyMessage here,
        // later replaced by onLoadFinished depending on the row count.
        this.titleText = (TextView) inflate.findViewById(R.id.scrolling_card_empty_text);
        TextView textView = (TextView) inflate.findViewById(R.id.scrolling_card_extra_text);
        CharSequence text;
        // The extra text is fixed per card type and set once; unlike the description, it does not
        // change with the row count.
        switch (this.cardType) {
            case 1:
                text = getActivity().getText(R.string.app_advisor_advisor_card_malicious_search_title);
                break;
            case 2:
                text = getActivity().getText(R.string.app_advisor_advisor_card_malicious_ungraded_search_title);
                break;
            case 3:
                text = getActivity().getText(R.string.app_advisor_advisor_card_bad_title);
                break;
            case 4:
                text = getActivity().getText(R.string.app_advisor_advisor_card_new_title);
                break;
            case 5:
                text = getActivity().getText(R.string.app_advisor_advisor_card_hidden_title);
                break;
            case 6:
                text = getActivity().getText(R.string.app_advisor_advisor_card_offline_title);
                break;
            case 7:
                text = getActivity().getText(R.string.app_advisor_advisor_card_privacy_title);
                break;
            case 8:
                text = getActivity().getText(R.string.app_advisor_advisor_card_devicetracking_search_title);
                break;
            default:
                text = "";
                break;
        }
        textView.setText(text);
        this.titleText.setText(getEmptyMessage());
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.scrolling_card_list);
        recyclerView.setAdapter(this.cardAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new AppCardListDivider(getActivity(), ContextCompat.getDrawable(getContext(), R.drawable.card_list_divider), DimenIds.card_list_divider_start, DimenIds.card_list_divider_end));
        // Loading starts as soon as the views exist, so the first onLoadFinished can already hide
        // the card.
        loadCards(this.cardType);
        return inflate;
    }

    /**
     * The loader id is the card type. An existing live loader is restarted to requery, and a missing
     * or reset one is created.
     */
    private void loadCards(int loaderId) {
        LoaderManager loaderManager = getLoaderManager();
        // getLoader(loaderId) is checked before isReset() so that a null loader is never dereferenced.
        if (loaderManager.getLoader(loaderId) == null || loaderManager.getLoader(loaderId).isReset()) {
            loaderManager.initLoader(loaderId, null, this);
        } else {
            loaderManager.restartLoader(loaderId, null, this);
        }
    }

    /**
     * Gives the general description for the card type, used for every row count other than one,
     * including zero.
     */
    private CharSequence getEmptyMessage() {
        switch (this.cardType) {
            case 1:
                return getActivity().getText(R.string.app_advisor_advisor_card_malicious_search_description);
            case 2:
                return getActivity().getText(R.string.app_advisor_advisor_card_malicious_ungraded_search_description);
            case 3:
                return getActivity().getText(R.string.app_advisor_advisor_card_bad_description);
            case 4:
                return getActivity().getText(R.string.app_advisor_advisor_card_new_description);
            case 5:
                return getActivity().getText(R.string.app_advisor_advisor_card_hidden_description);
            case 6:
                return getActivity().getText(R.string.app_advisor_advisor_card_offline_description);
            case 7:
                return getActivity().getText(R.string.app_advisor_advisor_card_privacy_description);
            case 8:
                return getActivity().getText(R.string.app_advisor_advisor_card_devicetracking_search_description);
            default:
                return "";
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The id argument is ignored and the cardType field decides the loader's type; this agrees
        // because loadCards uses the card type as the id.
        return new AppCardLoader(getActivity().getApplicationContext(), this.cardType);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // A null cursor leaves the card and the text untouched, but the listener is still told the
        // card is empty.
        Cursor cursor = (Cursor) data;
        if (cursor != null) {
            // For example, a cursor with 3 rows is handed to the adapter through closeCursor, the
            // card is shown and the general description is kept; with 0 rows the card is hidden.
            if (cursor.getCount() > 0) {
                if (this.cardAdapter != null) {
                    this.cardAdapter.closeCursor(cursor);
                }
                setCardVisibility(View.VISIBLE);
            } else {
                setCardVisibility(View.GONE);
            }
            // Exactly one row swaps in the singular description for the card type.
            if (cursor.getCount() == 1) {
                CharSequence text;
                switch (this.cardType) {
                    case 1:
                        text = getActivity().getText(R.string.app_advisor_advisor_card_malicious_search_description_single);
                        break;
                    case 2:
                        text = getActivity().getText(R.string.app_advisor_advisor_card_malicious_ungraded_search_description);
                        break;
                    case 3:
                        text = getActivity().getText(R.string.app_advisor_advisor_card_bad_description_single);
                        break;
                    case 4:
                        text = getActivity().getText(R.string.app_advisor_advisor_card_new_description_single);
                        break;
                    case 5:
                        text = getActivity().getText(R.string.app_advisor_advisor_card_hidden_description_single);
                        break;
                    case 6:
                        text = getActivity().getText(R.string.app_advisor_advisor_card_offline_description_single);
                        break;
                    case 7:
                        text = getActivity().getText(R.string.app_advisor_advisor_card_privacy_description_single);
                        break;
                    case 8:
                        text = getActivity().getText(R.string.app_advisor_advisor_card_devicetracking_search_description_single);
                        break;
                    default:
                        text = "";
                        break;
                }
                this.titleText.setText(text);
            } else {
                this.titleText.setText(getEmptyMessage());
            }
        }
        if (this.listener != null) {
            // empty is true for a null cursor or zero rows; the host uses it to hide or show this
            // card's container.
            this.listener.onCardToggled(this, cursor == null || cursor.getCount() == 0);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Clears the adapter's cursor when the loader resets, so the list stops referring to the
        // loader's data.
        this.cardAdapter.swapCursor(null);
    }

    private void setCardVisibility(int visibility) {
        this.cardView.setVisibility(visibility);
    }

    @Override
    public final void onCardSelected(String label, String packageName) {
        if (this.listener != null) {
            // Passes this fragment along so the listener knows which card the selection came from.
            this.listener.onCardActionRequested(this, label, packageName);
        }
    }
}
