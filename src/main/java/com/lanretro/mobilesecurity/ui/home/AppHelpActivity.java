/*
 * Shows the help page: fragments contributed by the App's features, plus two clickable titles for
 * support and the policy page. onCreate attaches the sorted contributed fragments once and wires
 * both titles to this activity. onClick turns the tapped title into an intent and starts it,
 * showing a toast when no activity can handle it.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.feature.psl.PslInitializer;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FeatureActivity;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.mobilesecurity.onboarding.PolicyUrls;

import java.util.Collections;
import java.util.LinkedList;

/**
 * The class for the app help page.
 */
public class AppHelpActivity extends FeatureActivity implements View.OnClickListener {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_help);

        // Fragments are added only on first creation, because after recreation the fragment
        // manager restores the ones it already holds, and adding them again would duplicate each
        // one.
        if (savedInstanceState == null) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            final LinkedList<FragmentInfo> fragmentInfos = new LinkedList<>();
            //for each FragmentInfo, create the Fragment object and attach it.
            final App app = App.fromContext(getApplicationContext());
            app.collectFragmentInfo(10, fragmentInfos);
            // The order comes from FragmentInfo's own compareTo, and the fragments are added to
            // the container in that order.
            Collections.sort(fragmentInfos);
            for (FragmentInfo fi : fragmentInfos) {
                final Fragment fragment = fi.createFragment(getApplicationContext());
                transaction.add(R.id.activity_app_help, fragment);
            }
            transaction.commit();
        }

        findViewById(R.id.help_support_title).setOnClickListener(this);
        findViewById(R.id.help_policy_title).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stays null for any other view, in which case nothing is started.
        Intent intent = null;
        if (R.id.help_support_title == v.getId()) {
            PslInitializer psl = new PslInitializer();
            final Uri uri = Uri.parse(psl
                    .createProductInfo()
                    .getSitedirectorUrl(getApplicationContext()));
            // Support opens the URL from the product info in whatever app handles ACTION_VIEW.
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else if (R.id.help_policy_title == v.getId()) {
            intent = new Intent(this, InAppBrowserActivity.class);
            // The policy page opens inside the app, with its address passed under the url_to_open
            // extra.
            intent.putExtra("url_to_open", PolicyUrls.getPolicyUrl(this));
        }

        if (intent != null) {
            try {
                startActivity(intent);
            } catch (final ActivityNotFoundException anfe) {
                Toast.makeText(getApplicationContext(), R.string.fail_to_launch,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
