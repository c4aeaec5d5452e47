package com.pritario.feature.ncp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.lanretro.ncpv2.Ncp;
import com.lanretro.ncpv2.NcpImpl;
import com.lanretro.ncpv2.NcpMessage;
import com.pritario.appsdk.App;
import com.pritario.appsdk.Feature;
import com.pritario.appsdk.FeatureEvent;
import com.pritario.feature.inbox.ui.EventListFragment;
import com.pritario.feature.inbox.ui.EventListViewModel;
import com.pritario.licenseprovider.paywall.ui.FreshInstallFragment;
import com.pritario.n360.MainActivity;
import com.reliancejio.mobilesecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The inbox action of an in-app message notification (program B): the receiver opens the app's
 * inbox link, which MainActivity answers with the in-app messages feature's graph (the inbox's
 * messages tab). An unpaid install is held at its onboarding (the paywall); behind it, as the paid
 * program does, the link shows the messages the feature lists.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxLinkTest {
    private final App app = (App) RuntimeEnvironment.getApplication();

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private Intent tap(String action) throws Exception {
        new NCPNotification(app).createPendingIntent(action, "n1", "{}").send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theInboxActionOpensTheInboxOnTheStoredMessages() throws Exception {
        Intent link = tap("app://ncp/display_inbox_message");
        assertEquals("mobilesecurity://features/inbox/main", link.getDataString());
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // unpaid: the start's onboarding opens the paywall in its place
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof FreshInstallFragment);

        // behind it: the link opens the inbox's messages tab
        Navigation.findNavController(main, R.id.nav_host_fragment)
                .navigate(Uri.parse(link.getDataString().replace("mobilesecurity", "scheme")));
        shadowOf(Looper.getMainLooper()).idle();
        EventListFragment inbox = (EventListFragment) shown(main);

        // a message the engine holds, listed as the feature lists it once paid, goes into the inbox
        File page = new File(app.getFilesDir(), "messages/s1/index.html");
        page.getParentFile().mkdirs();
        Files.write(page.toPath(), "<p>Renew</p>".getBytes());
        NcpImpl.INSTANCE.addMessage(new NcpMessage("s1", NcpMessage.Priority.NORMAL, System.currentTimeMillis(),
                "Your subscription renews soon", false, false, 0, page.getPath()));
        Feature feature = null;
        for (Feature f : app.getFeatures()) {
            if (f.getFeatureId().equals("ncp")) feature = f;
        }
        NCPFeature.MessageDataSource source = new NCPFeature.MessageDataSource(feature, app, "ncp", Ncp.Companion.getNcp());
        waitFor(() -> !source.buildEvents().isEmpty());
        List<FeatureEvent.Summary> events = source.buildEvents();
        EventListViewModel model = new ViewModelProvider(inbox.requireParentFragment()).get(EventListViewModel.class);
        Thread store = new Thread(() -> model.getRepository().getEventDb().eventDao().insertEvents(events));
        store.start();
        store.join();

        RecyclerView rows = inbox.requireView().findViewById(R.id.event_recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        rows.setVisibility(View.VISIBLE);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals("Your subscription renews soon",
                ((TextView) rows.getChildAt(0).findViewById(R.id.inbox_event_title)).getText().toString());
    }

    /** An action naming a message links to the message's details (a page the sources lack). */
    @Test
    public void anActionNamingAMessageLinksToItsDetails() throws Exception {
        Intent link = tap("app://ncp/display_inbox_message?id=s1&from=n1");
        assertEquals("mobilesecurity://ncp/details?id=s1&from=n1", link.getDataString());
        assertEquals(app.getPackageName(), link.getPackage());
    }
}
