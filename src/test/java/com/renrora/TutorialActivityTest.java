/*
 * Runs TutorialActivity under Robolectric to check the slide pager and tabs on first launch, the
 * automatic advance after three seconds, the Skip button and what a returning user sees. Each test
 * builds its own activity with start(). Only the last test sets the done flag before launching;
 * the others expect the tutorial to show, which needs that flag unset.
 */
package com.renrora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    /**
     * setup() takes the activity through create, start, resume and visible, so its views exist and
     * its startup work has been posted before the test reads anything.
     */
    private TutorialActivity start() {
        return Robolectric.buildActivity(TutorialActivity.class).setup().get();
    }

    @Test
    public void firstLaunchShowsTheTutorialWithItsSlides() {
        TutorialActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.vpTutorialImages);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flTutorial).getVisibility());
        // Two pages and two tabs are expected, one per slide drawable listed below.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, tabs.getTabCount());
        assertEquals("Skip", ((TextView) activity.findViewById(R.id.tvSkip)).getText().toString());

        int[] slides = {R.drawable.t1, R.drawable.t2};
        for (int page = 0; page < slides.length; page++) {
            ImageView image = pager.getChildAt(page).findViewById(R.id.ivTutorialImage);
            // A slide's image may still be missing right after launch, so this waits up to 100
            // rounds of 20 ms (about two seconds), draining the main looper each round so posted
            // work can set the drawable.
            for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
                SystemClock.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
            // Robolectric records which resource a bitmap was decoded from, so page 0 must come
            // from t1 and page 1 from t2.
            assertEquals(slides[page], shadowOf(shown).getCreatedFromResId());
        }
    }

    @Test
    public void tutorialAdvancesAfterThreeSeconds() {
        TutorialActivity activity = start();
        // Moves Robolectric's main-looper clock forward three seconds so delayed tasks due by then
        // run; the pager must then sit on page 1 with the matching tab selected.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vpTutorialImages)).getCurrentItem());
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.tab_layout)).getSelectedTabPosition());

        // A second activity is destroyed before three seconds pass; its pager staying on page 0
        // after the clock advances again shows that destroying the activity stops the automatic
        // advance.
        ActivityController<TutorialActivity> destroyed = Robolectric.buildActivity(TutorialActivity.class).setup();
        ViewPager pager = destroyed.get().findViewById(R.id.vpTutorialImages);
        destroyed.destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void skipStoresTheFlagAndStartsHome() {
        TutorialActivity activity = start();
        // Skip must both save the flag and launch HomeActivity; getNextStartedActivity returns the
        // intent Robolectric recorded rather than a running activity.
        activity.findViewById(R.id.tvSkip).performClick();
        assertTrue(MyPref.getPref(activity, MyPref.IS_TUTORIAL_DONE, false));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void returningUserSkipsTheTutorialAndGoesHomeOnlyWithFingerprintHardware() {
        Context context = RuntimeEnvironment.getApplication();
        // With the flag already true, every launch below must hide the tutorial frame; only
        // whether HomeActivity starts changes between the cases.
        MyPref.setPref(context, MyPref.IS_TUTORIAL_DONE, true);

        // First case: the fingerprint system service is marked unavailable, and the activity must
        // still hide the tutorial and start nothing. Availability is turned back on before the
        // next case.
        ShadowServiceManager.setServiceAvailability(Context.FINGERPRINT_SERVICE, false);
        TutorialActivity noService = start();
        assertEquals(View.GONE, noService.findViewById(R.id.flTutorial).getVisibility());
        assertNull(shadowOf(noService).getNextStartedActivity());
        ShadowServiceManager.setServiceAvailability(Context.FINGERPRINT_SERVICE, true);

        // Service available but no fingerprint hardware reported: the tutorial stays hidden and
        // still nothing is started.
        TutorialActivity without = start();
        assertEquals(View.GONE, without.findViewById(R.id.flTutorial).getVisibility());
        assertNull(shadowOf(without).getNextStartedActivity());

        // Once the shadow of the fingerprint manager reports hardware, the next launch must start
        // HomeActivity.
        ShadowFingerprintManager fingerprint = Shadow.extract(context.getSystemService(FingerprintManager.class));
        fingerprint.setIsHardwareDetected(true);
        Intent started = shadowOf(start()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
    }
}
