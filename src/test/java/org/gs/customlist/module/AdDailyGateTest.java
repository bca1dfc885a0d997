/*
 * Tests the once-per-day gate against the date stored under isDateChangeKey. A first call or a
 * later day passes and stores today, and a later day also clears the download flag. The same day,
 * a future date or an unparsable value does not pass.
 */
package org.gs.customlist.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.gs.customlist.module.classess.AppConfig;
import org.gs.customlist.module.classess.PrefsHelper;
import org.junit.Test;

public class AdDailyGateTest extends ModuleTestBase {

    private static String day(int offset) {
        // Dates use the default time zone and yyyy-MM-dd form; the long literal keeps offset times
        // a day in milliseconds from overflowing int, e.g. -1 gives yesterday.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86_400_000L));
    }

    @Test
    public void firstCallOfTheDayOnly() {
        AdDailyGate gate = new AdDailyGate(activity);
        assertTrue(gate.shouldShowToday());
        assertEquals(day(0), PrefsHelper.getString(activity, AppConfig.isDateChangeKey));
        assertFalse(gate.shouldShowToday());
    }

    @Test
    public void laterDayStoresTodayAndResetsDownloadFlag() {
        PrefsHelper.setString(activity, AppConfig.isDateChangeKey, day(-1));
        PrefsHelper.setBoolean(activity, AppConfig.isDownloadCompleteKey, true);
        assertTrue(new AdDailyGate(activity).shouldShowToday());
        assertEquals(day(0), PrefsHelper.getString(activity, AppConfig.isDateChangeKey));
        assertFalse(PrefsHelper.getBoolean(activity, AppConfig.isDownloadCompleteKey));
    }

    @Test
    public void futureOrUnreadableDateGivesFalse() {
        PrefsHelper.setString(activity, AppConfig.isDateChangeKey, day(1));
        assertFalse(new AdDailyGate(activity).shouldShowToday());
        PrefsHelper.setString(activity, AppConfig.isDateChangeKey, "not a date");
        assertFalse(new AdDailyGate(activity).shouldShowToday());
    }
}
