/*
 * Shows dashboard cards in a ViewPager whose neighbouring pages peek in at the sides.
 * rebuildAdapter clears the old child fragments, builds candidates with buildCardList, trims them
 * with selectCards and installs a new DashboardCardsAdapter. While the view exists, a
 * ThreatScannerReceiver tied to this fragment listens for the threat-scanner state action. A
 * dismissed card pages the pager away and posts a CardRemovalTask. updateCardOffsets computes the
 * page width ratio that the adapter reads from a static field.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.feature.psl.PslFragmentHelper;
import com.lanretro.feature.psl.PslInitializer;
import com.lanretro.featurelib.BaseDashboardCardFragment;
import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.mobilesecurity.AppServices;
import com.lanretro.symlog.SymLogger;

import java.util.Collections;
import java.util.LinkedList;

/**
 * The fragment holding all tentative dashboard card fragments.
 */

public class DashboardCardsFragment extends FeatureFragment implements CardDismissListener {
    private ViewPager cardPager;
    private BroadcastReceiver threatReceiver = null;
    /**
     * Replaced on each rebuildAdapter; onCardDismissed reads its page count.
     */
    DashboardCardsAdapter pagerAdapter;

    @NonNull
    public static LinkedList<FragmentInfo> buildCardList(@NonNull Context context) {
        final LinkedList<FragmentInfo> cards = new LinkedList<>();
        // check last threat scan time first
        if (lastCardsTime >= AppServices.getInstance().getThreatScanner().getLastScanTime()) {
            return cards;
        }

        new PslInitializer();
        new PslFragmentHelper();
        // The cards list is filled first by addCardFragments and then passed to
        // isFeatureEnabledFor with 2.
        PslFragmentHelper.addCardFragments(context, cards);
        // add other fragment cards.
        AppServices.getInstance().isFeatureEnabledFor(context, 2, cards);

        return cards;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_dashboard_cards, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Context appContext = getContext().getApplicationContext();

        cardPager = (ViewPager) view.findViewById(R.id.dashboard_cards);
        // With clipping off, pages beside the current one can draw into the padding, so their
        // edges stay visible.
        cardPager.setClipToPadding(false);
        cardPager.setClipChildren(false);
        cardPager.setPageMargin((int) getContext().getResources().getDimension(R.dimen.dashboard_cards_margin));

        // Needs cardPager from above, since rebuildAdapter sets the adapter on it.
        rebuildAdapter(appContext);

        // Registered through the object from createUtil and unregistered the same way in
        // onDestroyView. Resetting the field to null there lets a recreated view register again.
        if (threatReceiver == null) {
            // register to threat scan done, update dashboard cards.
            threatReceiver = new ThreatScannerReceiver(this);
            IntentFilter iff = new IntentFilter("threatScanner.intent.action.threat_scanner_state_changed");
            AppServices.getInstance().createUtil(getContext()).registerReceiver(threatReceiver, iff);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (threatReceiver != null) {
            AppServices.getInstance().createUtil(getContext()).unregisterReceiver(threatReceiver);
            threatReceiver = null;
        }
    }

    /**
     * Sorts all in place, then keeps only the first card of each run of equal getHighHalf(order)
     * values and stops at four. Example: high halves 1,1,2,3,3,4,5 keep the cards at positions 0,
     * 2, 3 and 5.
     */
    private static LinkedList<FragmentInfo> selectCards(
            @NonNull final LinkedList<FragmentInfo> all,
            final int quota)
    {
        final LinkedList<FragmentInfo> selected = new LinkedList<>();
        Collections.sort(all);

        if (all.isEmpty())
        {
            return selected;
        }

        int lastLevel = -1;
        for(FragmentInfo fi : all)
        {
            int thisClass = BaseDashboardCardFragment.getHighHalf(fi.getOrder());

            if (lastLevel == thisClass)
            {
                continue;
            }
            selected.add(fi);
            lastLevel = thisClass;

            if (selected.size() >= 4)
            {
                break;
            }
        }

        return selected;
    }

    @Override
    public final void onCardDismissed(int index, String cardTag) {
        // With one card or none the pager stays put. Otherwise it moves to the next page, or to
        // the previous one when the last card is dismissed: with 3 pages, index 2 goes to 1 and
        // index 0 goes to 1.
        if (pagerAdapter.getCount() > 1) {
            int targetPage = index;
            if (targetPage >= pagerAdapter.getCount() - 1) {
                targetPage = index - 1;
            } else {
                targetPage = index + 1;
            }
            cardPager.setCurrentItem(targetPage, true);
        }
        // A CardRemovalTask for cardTag runs 500 ms later on the calling thread's looper, after
        // the page change above has started.
        new Handler().postDelayed(new CardRemovalTask(this, cardTag), 500);
    }

    /**
     * Compared in buildCardList against the last threat scan time; it is 0 until assigned.
     */
    static long lastCardsTime;

    /**
     * Sets DashboardCardsAdapter.pageWidthRatio, the share of the usable width that one page
     * takes. With several pages, a margin plus a neighbour's revealed width is set aside; with one
     * page, only the inner margin. Example: inner margin 8, page margin 16, revealed 40, pageCount
     * 3, pagerWidth 1080 give effective width 1072, reserve 56 and ratio 1016/1064 ≈ 0.955. With
     * pageCount 1 the ratio is 1064/1064 = 1.
     */
    public static void updateCardOffsets(@NonNull Context context, int pageCount, int pagerWidth) {
        final Resources res = context.getApplicationContext().getResources();
        final int innerMostMargin = (int) res.getDimension(R.dimen.fragment_extra_small_margin);
        final int pageMargin = (int) res.getDimension(R.dimen.dashboard_cards_margin);
        final int revealedPageWidth = (int) res.getDimension(R.dimen.dashboard_cards_revealed_width);
        final int totalCardRevealed = (pageCount > 1) ? pageMargin + revealedPageWidth : innerMostMargin;
        final int effectiveWidth = pagerWidth - innerMostMargin;
        final float pageWidthRatio = (float) (effectiveWidth - totalCardRevealed) /
                (effectiveWidth - innerMostMargin);
        DashboardCardsAdapter.pageWidthRatio = pageWidthRatio;
    }

    final void rebuildAdapter(Context context) {
        final FragmentManager fm = getChildFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();
        for (final Fragment f : fm.getFragments()) {
            SymLogger.debug("DashboardCardsFragment", "remove existing fragment: " + f);
            transaction.remove(f);
        }
        // Applied at once instead of queued, so the old cards are gone before the new adapter
        // creates its pages; it is also allowed after state was saved.
        transaction.commitNowAllowingStateLoss();

        final LinkedList<FragmentInfo> cardList = selectCards(buildCardList(context), 4);
        pagerAdapter = new DashboardCardsAdapter(context, getChildFragmentManager(), cardList, this);
        cardPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
    }

    /** Whether this fragment is added and neither detached nor being removed. */
    boolean isActive() {
        return isAdded() && !isDetached() && !isRemoving();
    }
}
