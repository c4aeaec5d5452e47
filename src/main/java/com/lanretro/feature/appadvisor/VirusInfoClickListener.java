/*
 * Opens a web page about computer viruses in whichever app handles the view intent. If no such app
 * exists, it shows a long toast with the findBrowser string.
 */
package com.lanretro.feature.appadvisor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class VirusInfoClickListener implements View.OnClickListener {

    final InfoFragment fragment;

    VirusInfoClickListener(InfoFragment parentFragment) {
        fragment = parentFragment;
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.vendor.example/internetsecurity-malware-what-is-a-computer-virus.html"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getActivity().getApplicationContext(),
                    StringRes2.findBrowser,
                    Toast.LENGTH_LONG).show();
        }
    }
}
