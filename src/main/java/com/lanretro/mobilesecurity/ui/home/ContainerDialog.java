/*
 * Title-less themed dialog for the popup container fragment whose cancel, as from back or an
 * outside touch, moves the fragment on to its next popup instead of closing.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.app.Dialog;
import android.content.Context;

import com.reliancejio.mobilesecurity.R;

final class ContainerDialog extends Dialog {
    final MainUIPopupHelper$ContainerDialogFragment fragment;

    ContainerDialog(MainUIPopupHelper$ContainerDialogFragment mainUIPopupHelper$ContainerDialogFragment, Context context, int i) {
        super(context, R.style.G4NortonDialogNoTitleTheme);
        this.fragment = mainUIPopupHelper$ContainerDialogFragment;
    }

    @Override
    public final void cancel() {
        this.fragment.showNext();
    }
}
