/*
 * Checks the launch path. The loading screen finishes after its delay and opens the guide on the
 * first launch, and login on later launches. The guide has three pages and shows its skip button
 * only on the last page, which leads to login.
 */
package com.elmeza.findparking.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elmeza.findparking.AppTestBase;
import com.elmeza.findparking.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Shadows;

public class LaunchTest extends AppTestBase {

    private static LoadingActivity launchAndWait() {
        LoadingActivity loading = start(LoadingActivity.class);
        // Advances the main looper 2000 ms so the loading screen's delayed handoff runs; the
        // finishing check fails if that handoff comes later.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(loading.isFinishing());
        return loading;
    }

    @Test
    public void firstLaunchShowsTheGuideWhoseLastPageLeadsToLoginAndLaterLaunchesGoStraightToLogin() {
        GuideActivity guide = next(launchAndWait(), GuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // On the first page the skip button is hidden.
        assertEquals(View.GONE, guide.skipButton.getVisibility());
        // Index 2 is the last of the three pages.
        pager.setCurrentItem(2);
        idle();
        assertEquals(View.VISIBLE, guide.skipButton.getVisibility());
        guide.skipButton.performClick();
        next(guide, LoginActivity.class);

        // The same test launches a second time; having passed through the guide, loading now opens
        // login directly, and login stays open.
        LoginActivity login = next(launchAndWait(), LoginActivity.class);
        assertFalse(login.isFinishing());
    }
}
