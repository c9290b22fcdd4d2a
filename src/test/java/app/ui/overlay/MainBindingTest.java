/*
 * Checks both directions of MainActivity's binding. Checking a chip or switch writes into
 * SettingsViewModel's LiveData. setActive shows or hides the settings card. The view-model factory
 * is reset first, so this test's Application is the one behind the view model.
 */
package app.ui.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brabetra.realtimefps.MainActivity;
import com.brabetra.realtimefps.R;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.ui.SettingsViewModel;

@RunWith(RobolectricTestRunner.class)
public class MainBindingTest {
    @Test
    public void viewsWriteBackToTheViewModelAndActiveShowsTheCard() {
        // androidx keeps one view-model factory per process, holding the first test's Application.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainBindingBase binding = activity.mBinding;
        SettingsViewModel viewModel = activity.getViewModel();

        // setChecked calls the change listener synchronously, so the view model holds the chip's
        // id straight after.
        binding.chBot.setChecked(true);
        // The LiveData holds an Integer; the cast unboxes it so assertEquals compares two ints.
        assertEquals(R.id.chBot, (int) viewModel.topBottomChipId.getValue());
        binding.swFpsOverlay.setChecked(true);
        assertTrue(viewModel.fpsMonitorOn.getValue());

        binding.setActive(true);
        assertEquals(View.VISIBLE, binding.mcUiSettings.getVisibility());
        binding.setActive(false);
        assertEquals(View.GONE, binding.mcUiSettings.getVisibility());
    }
}
