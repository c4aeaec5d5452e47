/*
 * Pager adapter for the dashboard cards. It keeps the card descriptions and a parallel list of
 * card ids, where index i in both lists is page i. The ids double as fragment tags for
 * FragmentTransactionPagerAdapter and as the key for dismissal and removal. Each card fragment
 * reports a dismissal through onMessage, which forwards the page index and id to the
 * CardDismissListener; the card is only taken out later, through removeCard.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;

import com.lanretro.featurelib.BaseDashboardCardFragment;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.MessageListener;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The {@link DashboardCardsAdapter} keeps track of a list of cards, and manages the fragments
 * that are created from the cards. When a card is dismissed, the listener is told, and the card
 * can then be removed from the model.
 */
final class DashboardCardsAdapter extends FragmentTransactionPagerAdapter implements MessageListener {

    /**
     * The width ratio of every card page except the last one.
     */
    static float pageWidthRatio = 0.9186047F;

    private final Context context;
    private final CardDismissListener listener;
    private LinkedList<FragmentInfo> cards;
    private List<String> cardIds;  // maps a page position to its card id

    public DashboardCardsAdapter(@NonNull Context context, @NonNull FragmentManager fragmentManager,
            @NonNull LinkedList<FragmentInfo> cards, @NonNull CardDismissListener listener) {
        super(fragmentManager);
        this.context = context;
        this.cards = cards;
        this.cardIds = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            final FragmentInfo fragmentInfo = cards.get(i);
            // The id comes from the card's card_id argument, or from its class name when that
            // argument is absent.
            cardIds.add(fragmentInfo.getArguments().getString("card_id", fragmentInfo
                    .getClassName()));
        }
        this.listener = listener;
    }

    public final void removeCard(String cardId) {
        int cardIndex = indexOfCard(cardId);
        // Both lists are removed at the same index so they stay aligned. An unknown id is only
        // logged, but the change is still notified.
        if (cardIndex >= 0 && cardIndex < this.cards.size()) {
            cards.remove(cardIndex);
            cardIds.remove(cardIndex);
        } else {
            SymLogger.error("DashboardCardsAdapter", "can not remove card" + cardId);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onMessage(@NonNull String cardId) {
        int cardIndex = indexOfCard(cardId);
        if (cardIndex == -1 || cardIndex < 0 || cardIndex >= this.cards.size()) {
            SymLogger.error("DashboardCardsAdapter", "can not find dismiss card: " + cardId);
            return;
        }
        if (listener != null) {
            listener.onCardDismissed(cardIndex, cardId);
        }
    }

    /**
     * Creates a new card fragment on every call and sets this adapter as its dismiss listener. The
     * fragment is marked expanded when its page width is full, and setCardType stores the creation
     * position for getItemPosition. A non-empty card name replaces the page's id, so later lookups
     * and tags use that name.
     */
    @Override
    public final Fragment getFragment(int position) {
        FragmentInfo fragmentInfo = cards.get(position);
        BaseDashboardCardFragment fragment =
                (BaseDashboardCardFragment) fragmentInfo.createFragment(context);
        fragment.setDismissListener(this);
        fragment.setExpanded(getPageWidth(position) == 1.0f);
        fragment.setCardType(position);
        String fragmentId = fragment.getCardName();
        if (!TextUtils.isEmpty(fragmentId)) {
            SymLogger.debug("DashboardCardsAdapter", "reset card " + fragmentInfo.getClassName() +
                    " id to: " + fragmentId);
            cardIds.set(position, fragmentId);
        }
        return fragment;
    }

    @Override
    public String getItemTag(int position) {
        return cardIds.get(position);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    /**
     * The last page, or a lone page, takes the full width, and every other page takes
     * pageWidthRatio, which leaves part of the next page visible. With three cards, positions 0
     * and 1 get 0.9186047 and position 2 gets 1.0.
     */
    @Override
    public float getPageWidth(int position) {
        return (position != cards.size() - 1 && getCount() != 1 ? pageWidthRatio : 1.0f);
    }

    /**
     * Non-card objects fall back to the base result, which is POSITION_UNCHANGED. A card whose
     * name is no longer listed is dropped. A card whose expanded flag no longer matches being last
     * is also dropped so it gets rebuilt: removing the last of three cards makes the middle card
     * last, and its fragment, created unexpanded at width 0.9186047, no longer fits. Otherwise a
     * card at its creation position is kept in place, and any other card moves to its new
     * position.
     */
    @Override
    public int getItemPosition(Object object) {
        if (!(object instanceof BaseDashboardCardFragment)) {
            return super.getItemPosition(object);
        }
        BaseDashboardCardFragment fragment = (BaseDashboardCardFragment) object;
        int position = indexOfCard(fragment.getCardName());
        if (position == -1) {
            return PagerAdapter.POSITION_NONE;
        }

        // Whether it is expanded will change, so remove it from the view and then bind it again
        if (fragment.isExpanded() != (position == this.cards.size() - 1)) {
            return PagerAdapter.POSITION_NONE;
        }

        // If the position is unchanged, preserve the instance
        if (position == fragment.getCardType()) {
            return PagerAdapter.POSITION_UNCHANGED;
        }
        return position;
    }

    /**
     * Linear scan that returns the first matching index, or -1.
     */
    private int indexOfCard(@NonNull String cardId) {
        for (int i = 0; i < cardIds.size(); i++) {
            if (cardIds.get(i).equals(cardId)) {
                return i;
            }
        }
        return -1;
    }
}
