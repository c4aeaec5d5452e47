/*
 * Switches the dialog's button row to vertical once any button's text is cut off with an ellipsis.
 * It runs on every global layout pass of the row it is registered on, and checks each button in
 * list order.
 */
package com.lanretro.feature.callblocking.blocklist.edit;

import android.text.Layout;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

final class ButtonEllipsisLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final EditBlockListItemDialogFragment fragment;
    private final List buttons;
    private final LinearLayout layout;

    ButtonEllipsisLayoutListener(EditBlockListItemDialogFragment fragment,
                                 List buttons, LinearLayout buttonLayout) {
        this.fragment = fragment;
        this.buttons = buttons;
        this.layout = buttonLayout;
    }

    @Override
    public final void onGlobalLayout() {
        // Stops at the first cut-off button. A button with no text layout yet counts as not cut
        // off, and nothing here ever sets the row back to horizontal.
        for (Button button : (List<Button>) this.buttons) {
            Layout buttonLayout = button.getLayout();
            boolean hasEllipsis = false;
            if (buttonLayout != null) {
                for (int i = 0; i < buttonLayout.getLineCount(); i++) {
                    if (buttonLayout.getEllipsisCount(i) > 0) {
                        hasEllipsis = true;
                        break;
                    }
                }
            }
            if (hasEllipsis) {
                this.layout.setOrientation(LinearLayout.VERTICAL);
                return;
            }
        }
    }
}
