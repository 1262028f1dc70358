/*
 * Exercises RecordDatabase on Robolectric's application: listing records by duration and date,
 * removing the file on delete, independent lock and mark toggles, the capped recent list, and
 * DeviceInfo's MAC fallback.
 */
package com.garnobex.iptv.data;

import android.content.Context;

import com.garnobex.iptv.models.channel.Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecordDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for each test, so each test gets its own RecordDatabase.
     */
    private final RecordDatabase database = new RecordDatabase(context);

    private static List<Long> ids(List<Record> records) {
        List<Long> ids = new ArrayList<>();
        for (Record record : records) ids.add(record.getId());
        return ids;
    }

    @Test
    public void recordsAreListedByProgressAndDeletedWithTheirFile() throws Exception {
        // Urls are inserted as null; the database supplies the file path when reading.
        database.insertRecord(new Record(1, "news", "at eight", null, "http://img/1", 60, 100, 0));
        database.insertRecord(new Record(2, "film", "late", null, "http://img/2", 30, 300, 0));
        database.insertRecord(new Record(3, "match", "live", null, "http://img/3", 0, 200, 0));
        // Non-zero durations are in progress, newest date first, so film at 300 precedes news at
        // 100, while match, with duration 0, has not started.
        assertEquals(Arrays.asList(2L, 1L), ids(database.getInProgressRecords()));
        assertEquals(Arrays.asList(3L), ids(database.getNotStartedRecords()));
        Record film = database.getInProgressRecords().get(0);
        assertEquals("film", film.getName());
        // The file path is the id under the records folder of the external files directory.
        assertEquals(new File(context.getExternalFilesDir(AppDirectories.FILES_DIR), "2").getAbsolutePath(), film.getUrl());

        // Giving match a duration of 90 moves it into progress, where its date of 200 places it
        // between 300 and 100.
        database.setRecordDuration(new Record(3, "match", "live", null, null, 90, 200, 0));
        database.setRecordState(new Record(3, "match", "live", null, null, 90, 200, 2));
        assertEquals(Arrays.asList(2L, 3L, 1L), ids(database.getInProgressRecords()));
        // Index 1 is match, whose state 2 was stored by setRecordState.
        assertEquals(2, database.getInProgressRecords().get(1).getState());

        File file = new File(film.getUrl());
        // The file must exist first, so the assertion after the delete proves that deleteRecord
        // removed it.
        assertTrue(file.createNewFile());
        database.deleteRecord(film);
        assertFalse(file.exists());
        assertEquals(Arrays.asList(3L, 1L), ids(database.getInProgressRecords()));
    }

    @Test
    public void locksAndMarksToggleApart() {
        // Each toggle returns the new state: true when newly locked or marked, false once toggled
        // off.
        assertTrue(database.toggleLock("a"));
        assertTrue(database.toggleMark("b"));
        assertTrue(database.isLocked("a"));
        assertFalse(database.isMarked("a"));
        assertFalse(database.isLocked("b"));
        // Marked ids do not appear among the locked ids.
        assertArrayEquals(new String[]{"a"}, database.getLockedItemIds());

        assertFalse(database.toggleLock("a"));
        assertFalse(database.isLocked("a"));
        assertTrue(database.isMarked("b"));
        assertArrayEquals(new String[0], database.getLockedItemIds());
    }

    @Test
    public void recentItemsComeNewestFirstAndKeepNineteen() throws Exception {
        for (int i = 1; i <= 20; i++) {
            database.addRecentItem("id" + i);
            // The sleep gives each addition a later time than the one before.
            Thread.sleep(2);
        }
        List<String> recent = database.getRecentItemIds();
        // Twenty additions keep nineteen: id20 comes first, and the oldest, id1, is dropped.
        assertEquals(19, recent.size());
        assertEquals("id20", recent.get(0));
        assertFalse(recent.contains("id1"));

        database.addRecentItem("id5");
        recent = database.getRecentItemIds();
        // Re-adding an existing id brings it to the front, and the count stays at 19.
        assertEquals("id5", recent.get(0));
        assertEquals(19, recent.size());
    }

    @Test
    public void deviceInfoFallsBackToTheWifiMac() {
        DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
        // Six colon-separated pairs of upper-case hex digits.
        assertTrue(deviceInfo.getWifiMacAddress().matches("([0-9A-F]{2}:){5}[0-9A-F]{2}"));
        // Under Robolectric the Ethernet getter is expected to fall back to the Wi-Fi address.
        assertEquals(deviceInfo.getWifiMacAddress(), deviceInfo.getEthMacAddress());
    }
}
