/*
 * Checks the ContinueLock listener's call order: one update per step out of a total of 5, then a
 * release that is held back while the lock is paused and given on resume, and nothing after it.
 */
package com.evdaria.chromecastapps.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The onboarding gate: it opens once, after every step, and never while the screen is paused. */
@RunWith(RobolectricTestRunner.class)
public class ContinueLockTest {
    /**
     * Each callback appends one entry, "step/all" or "released", so the whole call order is
     * checked by one list comparison.
     */
    private final List<String> events = new ArrayList<>();
    private final ContinueLock lock = new ContinueLock(new ContinueLock.OnboardingContinueLockListener() {
        @Override public void OnUpdate(int step, int all) { events.add(step + "/" + all); }
        @Override public void OnReleased() { events.add("released"); }
    });

    @Test
    public void releasesOnceAfterTheLastStepAndWaitsWhilePaused() {
        lock.setFileDownloaded();
        lock.setBillingConnected();
        lock.setInterstitialLoadingProcessFinished();
        assertTrue(!lock.isReleased());
        lock.pause();
        lock.setFirstDataOperationsDone();
        assertTrue("paused: no release", !lock.isReleased());
        lock.resume();
        assertTrue(lock.isReleased());
        // Reported after the release, this step adds no event: the expected list ends at
        // "released".
        lock.setItemsPreloaded();
        assertEquals(List.of("1/5", "2/5", "3/5", "4/5", "released"), events);
    }
}
