package app.backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.asmr.api.AsmrApi;

import org.junit.rules.ExternalResource;

import java.util.List;
import java.util.function.BooleanSupplier;

// The app's own start-up calls (App.onCreate) run in the background and end by reading the subscription
// list. A test that uses the stand-in (started before the app, in @BeforeClass) waits until its app's calls
// are answered before it acts, so that no start-up answer lands after what the test does.
public final class StartUpCalls extends ExternalResource {
    /** Far beyond what any wait takes, even on a loaded machine. */
    public static final long BOUND_MS = 60_000;

    // the stand-in's log when the previous test ended
    private static int seen;

    @Override
    protected void before() {
        waitFor(() -> {
            List<String> requests = BackendStub.requests();
            // Only requests since the previous test ended count; an earlier test's subscription
            // read must not end the wait.
            return requests.subList(seen, requests.size()).contains("GET " + BackendStub.PATH_SUBSCRIPTIONS)
                    && AsmrApi.INSTANCE.getHttpClient().dispatcher().runningCallsCount() == 0;
        });
    }

    @Override
    protected void after() {
        // Recorded here so the next test's before() looks only at newer requests.
        seen = BackendStub.requests().size();
    }

    /** Runs the main looper until {@code condition} holds; fails past the bound. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + BOUND_MS;
        while (!condition.getAsBoolean()) {
            // Fails with an AssertionError once the bound has passed, checked before each round.
            assertTrue("not reached in " + BOUND_MS + " ms", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted wait becomes a test failure.
                throw new AssertionError(e);
            }
        }
    }
}
