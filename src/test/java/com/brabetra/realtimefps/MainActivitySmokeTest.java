/*
 * Checks that setup() leaves MainActivity fully bound. The binding must be the one tagged on its
 * own root, it must hold the activity's view model, and the title must name the display the
 * activity reports.
 */
package com.brabetra.realtimefps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivitySmokeTest {
    @Test
    public void startsWithItsBindingAndTheDisplayNameInTheActionBar() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            // assertSame compares identity, so an equal but separate binding or view model would
            // fail.
            assertSame(activity.mBinding, activity.mBinding.getRoot().getTag(R.id.dataBinding));
            assertSame(activity.getViewModel(), activity.mBinding.getViewModel());
            assertEquals("Current Display: " + activity.getDisplay().getName(),
                    activity.getSupportActionBar().getTitle());
        }
    }
}
