package com.lanretro.feature.callblocking.dialog.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.ViewIds;
import com.lanretro.feature.callblocking.util.CallBlockingSettings;
import com.lanretro.mobilesecurity.NmsApp;
import com.lanretro.starmobile.ncw.collector.provider.CollectorDataProviderHolder;
import com.lanretro.starmobile.ncw.collector.util.compression.InflatingInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Call blocking's report-spam dialog, hosted as the number dialogs are (an activity of its own,
 * the number and its details as extras), after program A's start: a reported caller is blocked
 * and its classification goes to the threat collector.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportSpamTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private FragmentActivity host;
    private View dialog;

    @Before
    public void openDialog() {
        app.getSharedPreferences("eula_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("eula_accepted", true).apply();
        ((NmsApp) app).onEulaAccepted();
        idle();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReportSpamDialogFragment fragment = ReportSpamDialogFragment.newInstance();
        Bundle arguments = new Bundle();
        arguments.putString("com.lanretro.feature.callblocking.dialog.PHONE_NUMBER", "+1 415-555-0147");
        arguments.putString("com.lanretro.feature.callblocking.dialog.PHONE_NUMBER_DETAILS", "San Francisco, CA");
        fragment.setArguments(arguments);
        fragment.show(host.getSupportFragmentManager(), "number_dialog");
        host.getSupportFragmentManager().executePendingTransactions();
        idle();
        dialog = fragment.getDialog().getWindow().getDecorView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void aReportedCallerIsBlockedAndSentToTheCollectorAsSpam() throws Exception {
        // Blocking waits for a caller type.
        click(ViewIds.primaryButton);
        assertEquals(app.getString(StringIds.selectCallerTypeMessage), ShadowToast.getTextOfLatestToast());
        assertFalse(host.isFinishing());
        assertNull(CallBlockingFactory.createWhitelistStore(app).findBlockListItem("+14155550147"));

        click(ViewIds.robocallId);
        click(ViewIds.primaryButton);
        assertTrue(host.isFinishing());
        assertNotNull(CallBlockingFactory.createWhitelistStore(app).findBlockListItem("+14155550147"));
        List<String> reports = collectorReports();
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).contains("SPAM"));
        assertTrue(reports.get(0).contains("Robocall"));
    }

    @Test
    public void dontAskAgainSuppressesTheUnknownCallerPromptAndBlocksNothing() throws Exception {
        app.getSharedPreferences("CallBlocking", Context.MODE_PRIVATE).edit()
                .putLong("unknown_block_start_time", 1000L).apply();
        click(ViewIds.telemarketingId);
        click(ViewIds.secondaryButton);
        assertTrue(host.isFinishing());
        assertTrue(CallBlockingSettings.isPromptSuppressed(app));
        assertEquals(0L, CallBlockingSettings.getUnknownBlockStartTime(app));
        assertNull(CallBlockingFactory.createWhitelistStore(app).findBlockListItem("+14155550147"));
        assertTrue(collectorReports().isEmpty());
    }

    /** The collector's stored caller reports, inflated. */
    private List<String> collectorReports() throws Exception {
        List<String> rows = new ArrayList<>();
        Cursor cursor = CollectorDataProviderHolder.getInstance(app).query(
                com.lanretro.starmobile.ncw.collector.callrepu.CallRepuUri.URI, null, null, null, null);
        while (cursor.moveToNext()) {
            InflatingInputStream in = new InflatingInputStream(
                    new ByteArrayInputStream(cursor.getBlob(cursor.getColumnIndex("data"))));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[512];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
            rows.add(new String(out.toByteArray(), "ISO-8859-1"));
        }
        cursor.close();
        return rows;
    }
}
