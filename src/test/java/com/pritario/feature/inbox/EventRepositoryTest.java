package com.pritario.feature.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pritario.appsdk.FeatureEvent;
import com.pritario.feature.inbox.model.EventRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The inbox's event store over program B's features (the in-app messages feature is the one with
 * events; no screen of this generation opens it): a refresh asks every source of the type, and the
 * store follows what a source reports deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class EventRepositoryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final EventRepository repository =
            new EventRepository(app, CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()));

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Room refuses the main thread: the store is read and written from a worker. */
    private static <T> T onWorker(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void anUnpaidInstallsMessagesRefreshEmpty() throws Exception {
        assertEquals(1, repository.getEventSources().size());
        repository.refreshEvent(FeatureEvent.Type.MESSAGE);
        waitFor(() -> repository.statusFor(FeatureEvent.Type.MESSAGE).getValue() != null
                && repository.statusFor(FeatureEvent.Type.MESSAGE).getValue().getStatus() == EventRepository.Status.EMPTY);
        assertEquals(List.of(), repository.statusFor(FeatureEvent.Type.MESSAGE).getValue().getError());
    }

    @Test
    public void aStoredEventGoesWhenItsSourceDeletesIt() throws Exception {
        FeatureEvent.Summary event = new FeatureEvent.Summary("s1", "ncp", FeatureEvent.Type.MESSAGE, 1000L,
                "Renew now", List.of("Your protection ends soon"), false, Map.of());
        onWorker(() -> {
            repository.getEventDb().eventDao().insertEvents(List.of(event));
            return null;
        });
        assertEquals(List.of("s1"), onWorker(() -> repository.getEventDb().eventDao().getEvents(List.of("s1", "s2"))));

        repository.getEventSources().get(0).onEventsDeleted(Collections.singletonList("s1"));
        waitFor(() -> {
            try {
                return onWorker(() -> repository.getEventDb().eventDao().getEvents(List.of("s1"))).isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
