/*
 * Builds the rationale dialog from the fragment arguments. The custom title view is filled from
 * pa_title_id and pa_description becomes the message. The positive and negative buttons are wired
 * to listeners that either report to the parent fragment or finish the activity. Taps outside the
 * dialog are turned off in onCreateView, and the back key is routed to BackKeyListener.
 */
package com.lanretro.mobilesecuritysdk.permission;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.mobilesecuritysdk.Ids;
import com.lanretro.mobilesecuritysdk.Layouts;
import com.lanretro.mobilesecuritysdk.Strings;

public class PermissionRationaleFragment$PermissionRationaleDialog extends DialogFragment {
    @Override // android.support.v4.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Stops taps outside the dialog from closing it.
        getDialog().setCanceledOnTouchOutside(false);
        return onCreateView;
    }

    @Override // android.support.v4.app.DialogFragment
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        Bundle arguments = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View inflate = LayoutInflater.from(getActivity()).inflate(Layouts.rationale_dialog_title, (ViewGroup) null, false);
        ((TextView) inflate.findViewById(Ids.rationale_title)).setText(arguments.getString("pa_title_id"));
        builder.setCustomTitle(inflate);
        builder.setMessage(arguments.getString("pa_description"));
        String string = arguments.getString("pa_positive_action");
        // A null or empty pa_positive_action falls back to the default positive label.
        builder.setPositiveButton(TextUtils.isEmpty(string) ? getContext().getString(Strings.rationale_positive_button) : string, new PositiveClickListener(this));
        builder.setNegativeButton(Strings.rationale_negative_button, new NegativeClickListener(this));
        builder.setOnKeyListener(new BackKeyListener(this));
        builder.setCancelable(false);
        return builder.create();
    }
}
