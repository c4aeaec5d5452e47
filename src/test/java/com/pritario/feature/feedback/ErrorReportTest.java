package com.pritario.feature.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.pritario.appsdk.App;
import com.pritario.appsdk.EntryPoint;
import com.pritario.feature.feedback.errorreport.ErrorReportFragment;
import com.pritario.n360.MainActivity;
import com.reliancejio.mobilesecurity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.nio.file.Files;

/**
 * Program B's error report (FeedbackFeature, feature.configuration.feedback): its settings entry
 * and drawer item are the feature's entry points, shown once the feature is enabled; the report
 * screen (deep link features/feedback/error_report/) mails the user's text with the product
 * information as an attachment.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorReportTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // SMS security's permissions granted, so that home's onboarding doesn't take over the start
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        // FileProvider keeps each authority's roots for the process; an earlier test's app had
        // another files directory
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<EntryPoint> entryPoints(String purpose) {
        List<EntryPoint> seen = new ArrayList<>();
        ((App) app).entryPointsLiveData(purpose, java.util.Set.of("NoSpec"), java.util.Set.of("feedback"))
                .observeForever(list -> {
                    seen.clear();
                    seen.addAll(list);
                });
        idle();
        return seen;
    }

    @Test
    public void anUnpaidInstallHasNoErrorReportEntries() {
        assertEquals(List.of(), entryPoints("Settings"));
        assertEquals(List.of(), entryPoints("NavDrawerMenu"));
    }

    private ErrorReportFragment openReport() throws Exception {
        // its deep link, behind the paywall that an unpaid start opens
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(Uri.parse("scheme://features/feedback/error_report/"));
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment shown = null;
        for (int i = 0; i < 100 && !(shown instanceof ErrorReportFragment); i++) {
            idle();
            shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            Thread.sleep(20);
        }
        assertTrue(shown instanceof ErrorReportFragment);
        return (ErrorReportFragment) shown;
    }

    private Intent send(ErrorReportFragment report) throws Exception {
        report.onOptionsItemSelected(new RoboMenuItem(R.id.action_send));
        Intent started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            idle();
            started = shadowOf(report.requireActivity()).getNextStartedActivity();
            Thread.sleep(20);
        }
        return started;
    }

    @Test
    public void theReportIsMailedWithTheProductInformation() throws Exception {
        // a mail app
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addDataScheme("mailto");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, mailto);

        ErrorReportFragment report = openReport();
        ((EditText) report.requireView().findViewById(R.id.logging_support_case_id)).setText("CASE-42");
        ((EditText) report.requireView().findViewById(R.id.logging_issue_description)).setText("The scan stops at 50%");
        assertTrue(report.getHasText());

        Intent email = send(report);
        assertNotNull(email);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, email.getAction());
        assertEquals(mail, email.getComponent());
        assertEquals("Support case: CASE-42\nDetails: The scan stops at 50%\n", email.getStringExtra(Intent.EXTRA_TEXT));
        ArrayList<Uri> attachments = email.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        Uri productInfo = attachments.get(attachments.size() - 1);
        assertTrue(productInfo.toString(), productInfo.toString().endsWith("/productinfo.txt"));
        assertEquals(app.getPackageName() + ".feature.feedback.errorreport.FilesProvider", productInfo.getAuthority());
        String info = new String(Files.readAllBytes(new File(app.getFilesDir(), "error_report/productinfo.txt").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(info, info.startsWith("Version: "));
        assertTrue(info, info.contains("Login state: NOT_LOGIN"));
    }

    @Test
    public void withoutAMailAppNothingIsSent() throws Exception {
        ErrorReportFragment report = openReport();
        ((EditText) report.requireView().findViewById(R.id.logging_issue_description)).setText("Crash");
        assertNull(send(report));
    }
}
