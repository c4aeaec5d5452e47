/*
 * Clickable span that opens the URL from PolicyUrls.getSecurePolicyUrl in InAppBrowserActivity,
 * passing it under the "url_to_open" extra. It draws its text in blue2 with no underline.
 * EulaAgreementFragment attaches it to the end of its EULA sentence.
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

final class BrowserLinkSpan extends ClickableSpan {
    final EulaAgreementFragment fragment;

    BrowserLinkSpan(EulaAgreementFragment outer) {
        this.fragment = outer;
    }

    @Override
    public final void onClick(View widget) {
        try {
            Intent intent = new Intent(fragment.getContext(),
                    InAppBrowserActivity.class);
            intent.putExtra("url_to_open",
                    PolicyUrls.getSecurePolicyUrl(fragment.getContext()));
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(fragment.getActivity(), R.string.fail_to_launch,
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The superclass first applies the link color and underline, and the two calls below then
        // override both.
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(fragment.getActivity(),
                R.color.blue2));
        ds.setUnderlineText(false);
    }
}
