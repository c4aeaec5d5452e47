/*
 * Clickable text span that opens the plain policy link in the in-app browser for the owning
 * fragment, and styles the link as blue text without an underline. The fragment supplies the
 * context for the intent and the activity for the colour and toast lookups.
 */
package com.lanretro.mobilesecurity.onboarding;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.mobilesecurity.ui.home.InAppBrowserActivity;

final class EulaLinkSpan extends ClickableSpan {
    final EulaAgreementFragment fragment;

    EulaLinkSpan(EulaAgreementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent(fragment.getContext(), InAppBrowserActivity.class);
            intent.putExtra("url_to_open", PolicyUrls.getPolicyUrl(fragment.getContext()));
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getActivity(), R.string.fail_to_launch, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        // The base class sets the default link colour and underline first, and both are overridden
        // on the next lines, so this call must come before them.
        super.updateDrawState(paint);
        paint.setColor(ContextCompat.getColor(fragment.getActivity(), R.color.blue2));
        paint.setUnderlineText(false);
    }
}
