/*
 * Checks AdFreeUtilsKt.isExpired against the install date kept as INS_DATE in the main prefs. It
 * runs under Robolectric, so each test starts with a fresh Application and empty prefs.
 * installedDaysAgo writes a date in insDateFormat to control the age. commit rather than apply
 * makes each write land before isExpired reads it.
 */
package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.brabetra.realtimefps.AppUtilsKt;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdFreeUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences mainPrefs = AppUtilsKt.getMainPrefs(context);

    private void installedDaysAgo(int days) {
        Date date = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days));
        mainPrefs.edit().putString("INS_DATE", AdFreeUtilsKt.insDateFormat.format(date)).commit();
    }

    @Test
    public void noInstallDateStampsNowAndIsNotExpired() throws Exception {
        assertFalse(AdFreeUtilsKt.isExpired(context));
        Date stamped = AdFreeUtilsKt.insDateFormat.parse(mainPrefs.getString("INS_DATE", null));
        assertNotNull(stamped);
        // One minute of slack covers the time between the stamp and this read.
        assertTrue(Math.abs(System.currentTimeMillis() - stamped.getTime()) < TimeUnit.MINUTES.toMillis(1));
    }

    @Test
    public void anInstallDateOlderThanTheExpirationDaysIsExpired() {
        // With no EXPIRATION_DAYS stored, 3 days is inside the limit and 4 is past it; storing 5
        // brings 4 days back inside.
        installedDaysAgo(3);
        assertFalse(AdFreeUtilsKt.isExpired(context));
        installedDaysAgo(4);
        assertTrue(AdFreeUtilsKt.isExpired(context));
        mainPrefs.edit().putInt("EXPIRATION_DAYS", 5).commit();
        assertFalse(AdFreeUtilsKt.isExpired(context));
    }

    @Test
    public void adFreeIsNeverExpired() {
        installedDaysAgo(30);
        mainPrefs.edit().putBoolean("AD_FREE", true).commit();
        // AD_FREE wins even over a 30-day-old install date.
        assertFalse(AdFreeUtilsKt.isExpired(context));
    }
}
