/*
 * Titleless dialog that shows the widget installation guide layout and is closed by its dismiss
 * text view.
 */
package com.lanretro.feature.safesearch;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.widget.TextView;

import com.lanretro.symlog.SymLogger;

final class WidgetHelpDialog extends Dialog {

    public WidgetHelpDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SymLogger.debug("WidgetHelpDialog", "Launched widget installation guide dialog");
        // Window features must be requested before setContentView, or the platform throws, so
        // these two calls cannot swap places.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(LayoutIds.widgetHelpDialog);

        TextView dismissButton = (TextView) this.findViewById(ViewIds.widgetHelpDismiss);
        // The listener holds this dialog and dismisses it on click.
        dismissButton
                .setOnClickListener(new WidgetHelpDismissListener(this));
    }
}
