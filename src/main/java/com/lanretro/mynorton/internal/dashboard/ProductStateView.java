/*
 * Constraint layout that shows a product's state through one of four StateHolder kinds, picked by
 * the integer code passed to setState. The holder draws on dataSource and presenter, and it is
 * rebound whenever either one is replaced, so they can be set before or after the state.
 * createDetailsPopup builds a details popup from the same two objects, showing or hiding its
 * upgrade, account, product and manage-account parts according to what the data source reports.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.content.Context;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanretro.mynorton.R;

public class ProductStateView extends ConstraintLayout {

    AccountSection dataSource;
    SummaryFormatter presenter;
    private StateHolder stateHandler;

    public ProductStateView(Context context) {
        super(context);
        initLayout();
    }

    public ProductStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public ProductStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout() {
        inflate(getContext(), R.layout.view_product_state, this);
    }

    /**
     * The previous holder is unbound first. Codes 0 to 3 then create and bind a new holder; for
     * any other code, the method returns with no holder bound.
     */
    final void setState(int state) {
        if (stateHandler != null) {
            stateHandler.unbind();
        }
        switch (state) {
            case 0:
                stateHandler = new SimpleStateHolder(this);
                break;
            case 1:
                stateHandler = new BasicStateHolder(this);
                break;
            case 2:
                stateHandler = new TextStateHolder(this);
                break;
            case 3:
                stateHandler = new ButtonStateHolder(this);
                break;
            default:
                return;
        }
        stateHandler.bind();
    }

    /**
     * Returns the popup's horizontal offset: 30 in LTR, and in RTL the negated content width minus
     * 30. For example, a width of 240 gives -270. The content is measured here because the popup
     * has not been laid out yet.
     */
    final int getArrowOffset(PopupWindow popup) {
        if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            popup.getContentView().measure(0, 0);
            return -popup.getContentView().getMeasuredWidth() - 30;
        } else {
            return 30;
        }
    }

    final void setDataSource(AccountSection dataSource) {
        this.dataSource = dataSource;
        // Rebinding lets the current holder pick up the new source right away; before setState has
        // been called there is nothing to rebind.
        if (stateHandler != null) {
            stateHandler.bind();
        }
    }

    final void setPresenter(SummaryFormatter presenter) {
        this.presenter = presenter;
        if (stateHandler != null) {
            stateHandler.bind();
        }
    }

    // Builds the popup with account, product and link details of the given view.
    static PopupWindow createDetailsPopup(ProductStateView view) {
        View popupView = LayoutInflater.from(view.getContext())
                .inflate(R.layout.popup_product_state, view, false);
        // -2 is WRAP_CONTENT for both width and height.
        PopupWindow popup = new PopupWindow(popupView, -2, -2, true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(ContextCompat.getDrawable(view.getContext(),
                R.drawable.mynorton_product_state_popup_background));
        // setElevation exists only from API 21, so older devices show the popup without a shadow.
        if (Build.VERSION.SDK_INT >= 21) {
            popup.setElevation(20.0f);
        }
        View contentView = popup.getContentView();
        View actionGroup = contentView.findViewById(R.id.popup_action_group);
        Button actionButton = contentView.findViewById(R.id.popup_action_button);
        // dataSource and presenter must both be set before this is called, since they are
        // dereferenced without null checks.
        if (view.dataSource.shouldShowUpgrade()) {
            actionGroup.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(new PopupDismissClickListener(view, popup));
        } else {
            actionGroup.setVisibility(View.GONE);
        }
        View accountGroup = contentView.findViewById(R.id.popup_account_group);
        TextView accountTitle = contentView.findViewById(R.id.popup_account_title);
        TextView accountDetail = contentView.findViewById(R.id.popup_account_detail);
        // An inactive account hides the whole group and blanks both texts.
        if (!view.dataSource.isAccountActive()) {
            accountGroup.setVisibility(View.GONE);
            accountTitle.setText("");
            accountDetail.setText("");
        } else {
            accountGroup.setVisibility(View.VISIBLE);
            // Without a name, only the title row hides; the email detail still shows.
            if (!view.dataSource.hasName()) {
                accountTitle.setVisibility(View.GONE);
            } else {
                accountTitle.setText(view.dataSource.getName());
            }
            accountDetail.setText(view.dataSource.getEmail());
        }
        TextView productName = contentView.findViewById(R.id.popup_product_name);
        TextView productSummary = contentView.findViewById(R.id.popup_product_summary);
        TextView productNote = contentView.findViewById(R.id.popup_product_note);
        SummaryFormatter presenter = view.presenter;
        // Uses productDisplayName when the account has that key; otherwise uses the trial name or
        // the default name, depending on the trial flag.
        productName.setText(presenter.state.account.hasKey("productDisplayName")
                ? presenter.state.account.getString("productDisplayName")
                : presenter.state.account.getBoolean("trial")
                ? presenter.state.context.getString(R.string.mynorton_product_name_trial)
                : presenter.state.context.getString(R.string.mynorton_product_name_default));
        productSummary.setText(view.presenter.getSummaryHtml());
        // TextUtils.isEmpty covers both null and empty, and either one hides the note.
        if (TextUtils.isEmpty(view.presenter.getActionText())) {
            productNote.setVisibility(View.GONE);
        } else {
            productNote.setText(view.presenter.getActionText());
        }
        View manageGroup = contentView.findViewById(R.id.popup_manage_group);
        Button manageButton = contentView.findViewById(R.id.popup_manage_button);
        // The manage row needs both an active account and a non-empty manage URL; its button
        // listener receives the view and the popup.
        if (view.dataSource.isAccountActive() && !TextUtils.isEmpty(view.dataSource.getManageAccountUrl())) {
            manageGroup.setVisibility(View.VISIBLE);
            manageButton.setOnClickListener(new BrowserClickListener(view, popup));
        } else {
            manageGroup.setVisibility(View.GONE);
        }
        return popup;
    }

}
