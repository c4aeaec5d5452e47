/*
 * Shows the rooted-device detail screen with three images drawn as numbered circles, 1 to 3. On
 * resume it closes itself when the license status is 1 or 2.
 */
package com.lanretro.feature.systemadvisor;

import android.os.Bundle;
import android.widget.ImageView;

import com.lanretro.featurelib.FeatureActivity;

import java.util.Locale;

public class RootedDeviceDetailActivity extends FeatureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_rooted_device_detail);

        // Show the numbered step images
        int width = (int) getResources().getDimension(DimenRes.rooted_step_icon_size);
        // Width and height read the same dimension, truncated to int, so min(width, height) is
        // that size and the value passed last is half of it; a 48.7 px dimension gives 48 by 48
        // with 24.
        int height = (int) getResources().getDimension(DimenRes.rooted_step_icon_size);

        ImageView image1 = findViewById(ViewIds.rooted_step_1_image);
        ImageView image2 = findViewById(ViewIds.rooted_step_2_image);
        ImageView image3 = findViewById(ViewIds.rooted_step_3_image);
        // Each number is formatted with the device's default locale, so the digit shapes can
        // follow that locale's number formatting.
        CircleTextDrawable drawable1 = new CircleTextDrawable(width, height,
                String.format(Locale.getDefault(), "%d", 1), Math.min(width, height) / 2);
        CircleTextDrawable drawable2 = new CircleTextDrawable(width, height,
                String.format(Locale.getDefault(), "%d", 2), Math.min(width, height) / 2);
        CircleTextDrawable drawable3 = new CircleTextDrawable(width, height,
                String.format(Locale.getDefault(), "%d", 3), Math.min(width, height) / 2);
        image1.setImageDrawable(drawable1);
        image2.setImageDrawable(drawable2);
        image3.setImageDrawable(drawable3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdvisorServices.ensureInitialized();
        final int state = AdvisorServices.getLicenseState(getApplicationContext()).getStatus();
        // Status 1 or 2 closes the screen each time it comes back to the foreground, not only on
        // first display.
        if (state == 1 || state == 2) {
            finish();
        }
    }
}
