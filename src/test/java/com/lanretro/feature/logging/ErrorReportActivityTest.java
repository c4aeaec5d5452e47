package com.lanretro.feature.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.lanretro.featurelib.App;
import com.lanretro.featurelib.Feature;
import com.lanretro.featurelib.FragmentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The error report a user writes (the logging settings' button opens ErrorReportActivity): it is
 * sent by email with copies of the app's logs, from which the device's identifiers are removed,
 * and a product information file.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorReportActivityTest {

    @Test
    public void theReportGoesByEmailWithTheLogsLessTheDeviceIdentifiers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (FileWriter log = new FileWriter(new File(app.getFilesDir(), "nms.log.1"))) {
            log.write("scan started\n");
            log.write("info {si.Context.SystemService.TelephonyService.DeviceId=356938035643809,os=14}\n");
        }
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.ComposeActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);

        ErrorReportActivity activity = Robolectric.buildActivity(ErrorReportActivity.class).setup().get();
        ((EditText) activity.findViewById(ViewIds.EDIT_SUBJECT)).setText("Scan stops");
        ((EditText) activity.findViewById(ViewIds.EDIT_DETAILS)).setText("It stops at 40%");
        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.MENU_SEND));

        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, email.getAction());
        assertEquals("com.example.mail.ComposeActivity", email.getComponent().getClassName());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("It stops at 40%"));
        ArrayList<Uri> attachments = email.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, attachments.size());
        assertEquals("content", attachments.get(0).getScheme());

        String copy = new String(Files.readAllBytes(
                new File(app.getFilesDir(), "error_report/nms.log1.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(copy.contains("scan started"));
        assertFalse(copy.contains("356938035643809"));
        assertTrue(new File(app.getFilesDir(), "error_report/productinfo.txt").exists());
    }

    @Test
    public void theLoggingSettingsStayHiddenForAnUnpaidInstall() {
        Application app = RuntimeEnvironment.getApplication();
        List<FragmentInfo> settings = new ArrayList<>();
        App.fromContext(app).collectFragmentInfo(Feature.FRAGMENT_TYPE_SETTINGS, settings);
        boolean offered = false;
        for (FragmentInfo info : settings) {
            offered |= LoggingSettingFragment.class.getName().equals(info.getClassName());
        }
        assertTrue(offered);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoggingSettingFragment fragment = new LoggingSettingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertEquals(View.GONE, fragment.getView().getVisibility());
    }
}
