package com.lanretro.feature.systemadvisor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanretro.symlog.SymLogger;

/**
 * The fix of a risk: the screen it opens.
 */
abstract class ActionExecutorImpl {

    abstract Intent createIntent(Context context);

    final void execute(Context context) {
        Intent intent = createIntent(context);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SymLogger.error("ActionExecutorImpl", "No screen for " + intent);
        }
    }

    /**
     * Makes the button run this action.
     */
    final void bind(View button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                execute(view.getContext());
            }
        });
    }
}
