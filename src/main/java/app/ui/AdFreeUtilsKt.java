/*
 * Decides whether an expiry period, counted from an install timestamp kept in the main
 * preferences, has run out, and rewrites that timestamp. isExpired returns false at once when
 * AD_FREE is set. Otherwise it reads INS_DATE; if that value is absent or cannot be parsed, it
 * stores the current time and returns false, so the first check starts the count. updateInsDate
 * writes INS_DATE and is also called by the rewarded-ad flow to restart the count.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.brabetra.realtimefps.AppUtilsKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class AdFreeUtilsKt {
    /**
     * The pattern has no zone, so format and parse both use the device's default time zone, and
     * Locale.ROOT keeps the text independent of the device language. Every reader and writer of
     * INS_DATE in these files shares this one object.
     */
    public static final SimpleDateFormat insDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ROOT);

    public static final boolean isExpired(Context context) {
        h.j.b.i_2.e(context, "$this$getIsExpired");
        h.j.b.i_2.e(context, "$this$getIsExpired");
        Context appContext = context.getApplicationContext();
        h.j.b.i_2.d(appContext, "applicationContext");
        boolean expired = false;
        // AD_FREE is checked before INS_DATE is read, so an ad-free install never creates or
        // changes the timestamp.
        if (AppUtilsKt.getMainPrefs(appContext).getBoolean("AD_FREE", false)) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        h.j.b.i_2.d(calendar, "Calendar.getInstance()");
        Date currentTime = calendar.getTime();
        h.j.b.i_2.e(context, "$this$getInsDate");
        Log.d("UtilsAdFree", "getInsDate() called");
        Context applicationContext = context.getApplicationContext();
        h.j.b.i_2.d(applicationContext, "applicationContext");
        SharedPreferences prefs = AppUtilsKt.getMainPrefs(applicationContext);
        Date insDate = null;
        String dateStr = prefs.getString("INS_DATE", null);
        if (dateStr != null) {
            try {
                h.j.b.i_2.e(dateStr, "dateStr");
                Calendar cal = Calendar.getInstance();
                h.j.b.i_2.d(cal, "cal");
                Date parse = insDateFormat.parse(dateStr);
                h.j.b.i_2.c(parse);
                cal.setTime(parse);
                insDate = cal.getTime();
                h.j.b.i_2.d(insDate, "cal.time");
            } catch (ParseException e) {
                // A malformed value leaves insDate null, and the branch below then overwrites it
                // with the current time.
                Log.d("UtilsAdFree", "Ins date parse exception");
            }
        }
        if (insDate == null) {
            String format = insDateFormat.format(currentTime);
            h.j.b.i_2.d(format, "sdf.format(currentTime)");
            updateInsDate(context, format);
        } else {
            h.j.b.i_2.d(currentTime, "currentTime");
            // convert truncates to whole days: 4 days 1 hour gives 4, and 3 days 23 hours gives 3.
            // A stored time in the future gives a negative count, which is never expired.
            long diffDays = TimeUnit.DAYS.convert(currentTime.getTime() - insDate.getTime(), TimeUnit.MILLISECONDS);
            Context applicationContext2 = context.getApplicationContext();
            h.j.b.i_2.d(applicationContext2, "applicationContext");
            // Expired only when strictly more than EXPIRATION_DAYS whole days have passed (default
            // 3): a count of 3 is not expired, 4 is.
            if (diffDays > ((long) AppUtilsKt.getMainPrefs(applicationContext2).getInt("EXPIRATION_DAYS", 3))) {
                expired = true;
            }
        }
        return expired;
    }

    public static final void updateInsDate(Context context, String formattedDateStr) {
        h.j.b.i_2.e(context, "$this$updateInsDate");
        h.j.b.i_2.e(formattedDateStr, "formattedDateStr");
        Log.d("UtilsAdFree", "updateInsDate() called");
        Context applicationContext = context.getApplicationContext();
        h.j.b.i_2.d(applicationContext, "applicationContext");
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following isExpired sees the new value.
        AppUtilsKt.getMainPrefs(applicationContext).edit().putString("INS_DATE", formattedDateStr).apply();
    }
}
