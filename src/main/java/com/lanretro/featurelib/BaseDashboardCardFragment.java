/*
 * Base fragment for dashboard cards: onCreateView inflates the card's button layout and wires its
 * dismiss button. After the view exists, subclasses fill the card through protected setters:
 * title, subtitle, an action button, colours, and a content section. That content section holds
 * either one image with an HTML summary or a row of images, with optional labels and a "+n"
 * overflow bubble. Every view setter does nothing while getView() is null. Dismissal passes
 * getCardName to the listener, and the static track methods send analytics events named after the
 * card.
 */
package com.lanretro.featurelib;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.app.AppCompatDelegate;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.mobilesecuritysdk.R;
import com.lanretro.mobilesecuritysdk.analytics.google.GoogleAnalyticsHelper;

import java.util.List;
import java.util.Locale;

/**
 * This class is the base card fragment class for dashboard cards. Its content section shows either
 * a single image or a row of multiple images.
 */
public abstract class BaseDashboardCardFragment extends FeatureFragment {

    private static boolean sEnabled = true;
    /**
     * Stays -1 until setCardType is called.
     */
    private int cardType = -1;
    private boolean expanded = false;
    /**
     * Null until setDismissListener is called; notifyDismissed then does nothing.
     */
    private MessageListener dismissCallback = null;

    /** Puts the card id into the given bundle and returns it. */
    public static Bundle withCardId(@NonNull final String cardId, @NonNull final Bundle bundle) {
        // Any earlier "card_id" value in the bundle is replaced; the same bundle is returned so
        // calls can be chained.
        bundle.putString("card_id", cardId);
        return bundle;
    }

    public static int getHighHalf(final int packedHalf) {
        // The shift is arithmetic, so a high half with bit 15 set comes back negative:
        // packHalves(0x8000, 0) gives 0x80000000, and this returns -32768, not 32768. Only 0 to
        // 0x7FFF round-trip unchanged.
        return (packedHalf & ~0xFFFF) >> 16;
    }

    public static int packHalves(final int highHalf, final int lowHalf) {
        // Each half is cut to its low 16 bits, so larger values lose their upper bits; for
        // example, packHalves(1, 2) gives 0x00010002, which is 65538.
        return ((highHalf & 0xFFFF) << 16) | (lowHalf & 0xFFFF);
    }

    /**
     * Sets the listener that is notified with the card's name when the card is dismissed.
     */
    public final void setDismissListener(@NonNull final MessageListener listener) {
        dismissCallback = listener;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // This is a process-wide AppCompat switch that lets vector drawable resources load through
        // AppCompat on older platforms; it is set before the superclass's onCreate runs.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the button section and init
        final View view = inflater.inflate( R.layout.card_button, container, false);
        // Dismiss clicks are handled by CardOnClickListener, which is given this fragment.
        view.findViewById( R.id.feature_dashboard_report_card_button_dismiss)
                .setOnClickListener(new CardOnClickListener(this));
        return view;
    }

    /** Method notifies subscribed callbacks with the card's name of what fragment was dismissed. */
    public final void notifyDismissed() {
        if (dismissCallback != null ) {
            dismissCallback.onMessage(getCardName());
        }
    }

    public abstract String getCardName();

    public abstract void updateContent();

    public final void setExpanded(final boolean expandedValue) {
        this.expanded = expandedValue;
    }

    /** boolean indicate whether or not the card is expanded. */
    public final boolean isExpanded() {
        return expanded;
    }

    /**
     * Setter for the card type.
     * @param cardType
     */
    public final void setCardType( final int cardType) {
        this.cardType = cardType;
    }

    /** Returns the card type. */
    public final int getCardType() {
        return this.cardType;
    }

    protected final void setActionOneButton(@Nullable final String text,
        @NonNull final View.OnClickListener listener) {
        final int buttonId = R.id.feature_dashboard_report_card_button_one;
        final View view = getView();
        if (view != null) {
            final Button button = view.findViewById(buttonId);
            button.setVisibility( View.VISIBLE);
            // Null text hides the button and keeps its earlier text and listener.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText( text);
            // The caller's listener is wrapped in a CardToggleClickListener together with this
            // fragment and true.
            button.setOnClickListener(
                new CardToggleClickListener(this, true, listener));
        }
    }

    /**
     * Method used by subclasses in order to set title of the subcard.
     * @param text string
     */
    protected final void setTitleText(@NonNull final String text) {
        setTextViewText(R.id.feature_dashboard_report_card_text_title, text);
    }

    /**
     * Method used by subclasses in order to set subtitle/content of the subcard. This will
     * hide the element if the parameter is null.
     * @param text string
     */
    protected final void setSubtitleText(@Nullable final String text) {
        setTextViewText(R.id.feature_dashboard_report_card_text_subtitle, text);
    }

    private void setTextViewText(@IdRes final int id, @Nullable final String text) {
        final View view = getView();
        if (view != null) {
            final TextView view2 = view.findViewById(id);
            // Null hides the view and leaves its previous text in place; any non-null text makes
            // it visible again.
            if (text == null) {
                view2.setVisibility(View.GONE);
                return;
            } else {
                view2.setVisibility(View.VISIBLE);
            }
            // In a right-to-left locale, U+200F (the right-to-left mark) is prepended so the text
            // starts in RTL direction.
            view2.setText(isRtl() ? ("\u200F" + text) : text);
            // Uniform auto-sizing is applied again each time text is set.
            TextViewCompat
                    .setAutoSizeTextTypeWithDefaults(view2, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }
    }

    protected final void setImageSection(@NonNull final Drawable drawable, @Nullable final String title,
                                         @NonNull final String summary, @Nullable final String... args) {
        final View view = getView();
        if (view != null) {
            ViewGroup contentParent = view.findViewById(R.id.feature_dashboard_report_card_content_parent);
            // Any earlier content, whether single or grid, is removed first.
            contentParent.removeAllViews();
            // inflate with a root attaches the layout and returns that root, so
            // singleBubbleContent is contentParent itself and the lookups below search the whole
            // content section.
            View singleBubbleContent = LayoutInflater.from(getContext()).inflate(R.layout.card_content_image_single, contentParent);

            // A null title hides the content title, using the same rule as the other text views.
            setTextViewText(R.id.feature_dashboard_report_card_text_content_title, title);

            TextView summaryView = (TextView) contentParent.findViewById(R.id.feature_dashboard_report_card_text_content_summary);

            // The RTL mark is added before formatting, so the summary is used as a format string.
            // For example, "%s found" with args "3" becomes "3 found", which Html.fromHtml then
            // renders.
            String formattedString = isRtl() ? ("\u200F" + summary) : summary;
            if (args.length == 0) {
                summaryView.setText(Html.fromHtml(formattedString), TextView.BufferType.SPANNABLE);
            } else {
                summaryView.setText(Html.fromHtml(String.format(formattedString, (Object[])args)), TextView.BufferType.SPANNABLE);
            }

            final ImageView imageView = singleBubbleContent.findViewById(R.id.feature_dashboard_report_card_image_single);
            imageView.setImageDrawable(drawable);
        }
    }

    protected final void setImageGrid(@NonNull final List<Drawable> images, @NonNull final String title) {
        // Without labels, every image appears in a plain image container.
        setImageGridWithLabels(images, null, title);
    }

    protected final void setImageGridWithLabels(@NonNull final List<Drawable> images, @Nullable final List<String> labels, @NonNull final String title) {
        final View view = getView();
        if (view != null) {
            LinearLayout contentParent = view.findViewById(R.id.feature_dashboard_report_card_content_parent);
            contentParent.removeAllViews();
            View multiLabelContent = LayoutInflater.from(getContext()).inflate(R.layout.card_content_image_multi, contentParent);

            setTextViewText(R.id.feature_dashboard_report_card_text_content_multi_title, title);

            LinearLayout iconsContainer = multiLabelContent.findViewById(R.id.feature_dashboard_report_card_image_content_container);
            LayoutInflater inflater = LayoutInflater.from(getContext());

            final boolean hasLabels = labels != null;
            // With labels, only as many items are shown as the shorter list allows, so extra
            // images or labels are dropped.
            final int totalCount = hasLabels ? Math.min(images.size(), labels.size()) : images.size();
            // More than five images: show four and an overflow counter
            final int showOverflow = totalCount - 5 > 0 ? 4 : totalCount;

            for (int index = 0; index < showOverflow; index++) {
                // whether or not labels and icon image view should be visible or not
                View itemView = inflater.inflate(R.layout.row_label_image_bubble, contentParent, false);

                View labeledContainer = itemView.findViewById(R.id.feature_dashboard_report_card_image_labels_multi_container);
                // The labelled container and the plain image container are never shown together;
                // which one appears depends on whether labels were passed.
                labeledContainer.setVisibility( hasLabels ? View.VISIBLE : View.GONE);

                View imageContainer = itemView.findViewById( R.id.feature_dashboard_report_card_image_multi_container);
                imageContainer.setVisibility( hasLabels ? View.GONE : View.VISIBLE);

                if (hasLabels) {
                    TextView labelView = itemView.findViewById(R.id.feature_dashboard_report_card_image_labeled_multi_text);
                    labelView.setText(labels.get(index));

                    ImageView labeledImageView = itemView.findViewById(R.id.feature_dashboard_report_card_image_labeled_multi);
                    labeledImageView.setImageDrawable(images.get(index));
                } else {
                    ImageView imageView = itemView.findViewById(R.id.feature_dashboard_report_card_image_multi_container);
                    imageView.setImageDrawable(images.get(index));
                }
                iconsContainer.addView(itemView);
            }

            // The bubble appears after the images whenever the count is positive, including a
            // count that comes from the arguments.
            final int remainder = getOverflowCount( totalCount);
            final int defaultOvalResId = R.layout.row_multi_image_overflow_bubble;
            if (remainder > 0) {
                TextView textView = (TextView) inflater.inflate(defaultOvalResId, contentParent, false);
                textView.setText(String.format(Locale.getDefault(), "+%d", remainder));
                if (hasLabels) {
                    // With labels, the bubble's text size comes from a dimension, and the bubble
                    // is made square to match the labelled image containers.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fe_overflow_label_text_size));
                    int overflowSize = getResources().getDimensionPixelSize(R.dimen.fe_labeled_img_container_size);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(overflowSize, overflowSize);
                    textView.setLayoutParams(layoutParams);
                }
                iconsContainer.addView(textView);
            }
        }
    }

    private int getOverflowCount(int maxImages) {
        // Above 5 items, this returns the number not shown, which is maxImages minus 4 (7 gives
        // 3), capped at 99 (104 or more gives 99). At 5 or fewer, it returns the
        // "multi_image_overflow" argument, or 0 when that is absent or -1.
        int remainder = maxImages - 5;
        if (remainder >= 99) {
            return 99;
        }  else if (remainder > 0) {
            return maxImages - 5 + 1;
        } else {
            if (getArguments() == null || getArguments().getInt( "multi_image_overflow", -1) == -1) {
                return 0;
            }
            return getArguments().getInt( "multi_image_overflow");
        }
    }

    protected final void setActionColor(final int color) {
        final View view = getView();
        if (view != null) {
            final LinearLayout layout = view.findViewById(R.id.feature_dashboard_report_card_layout_action);
            // Only the action row's background takes the colour; both action buttons get white
            // text whatever colour is passed.
            layout.setBackgroundColor(color);
            final Button actionOneBtn = view.findViewById(R.id.feature_dashboard_report_card_button_one);
            final Button actionTwoBtn = view.findViewById(R.id.feature_dashboard_report_card_button_two);
            actionOneBtn.setTextColor(Color.WHITE);
            actionTwoBtn.setTextColor(Color.WHITE);
        }
    }

    private static boolean isRtl() {
        // Direction is judged from the first character of the default locale's display name as
        // written in that locale; Arabic letters count as RTL_ARABIC and Hebrew letters as RTL.
        final int firstCharDir =
                Character.getDirectionality(Locale.getDefault().getDisplayName().charAt(0));
        return firstCharDir == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                || firstCharDir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }

    /** Reports the dismissal of the card to analytics. */
    static void trackDismissed(BaseDashboardCardFragment fragment) {
        // The event category is "Dashboard Cards" and the action is the card name followed by "
        // dismissed".
        String action = fragment.getCardName() + " dismissed";
        new GoogleAnalyticsHelper();
        GoogleAnalyticsHelper.sendEvent("Dashboard Cards", action);
    }

    /** Reports a click on action one or action two of the card to analytics. */
    static void trackActionClicked(BaseDashboardCardFragment fragment, boolean actionOne) {
        // The action is the card name followed by " action one clicked" or " action two clicked",
        // depending on the flag.
        String action = fragment.getCardName() + (actionOne ? " action one clicked" : " action two clicked");
        new GoogleAnalyticsHelper();
        GoogleAnalyticsHelper.sendEvent("Dashboard Cards", action);
    }
}
