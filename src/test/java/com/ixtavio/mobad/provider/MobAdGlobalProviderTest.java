/*
 * Robolectric tests that drive MobAdGlobalProvider through a ContentResolver, using the authority
 * in BASE. They cover key/value rows in app and strategy, appended statistic and monitor rows,
 * open-id cursors, URIs that no handler matches, and a second caller that arrives while the first
 * init is still running. setUp clears the provider's static initialized flag so that each test's
 * new application inits the handlers again.
 */
package com.ixtavio.mobad.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MobAdGlobalProviderTest {
    /**
     * The authority the provider is expected to answer on in the test application.
     */
    private static final String BASE = "content://com.lmhsrdr.MobAdGlobalProvider/";
    private ContentResolver resolver;

    @Before
    public void setUp() throws Exception {
        // The provider inits its handlers once a process; each test has a new application.
        Field initialized = MobAdGlobalProvider.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        ((AtomicBoolean) initialized.get(null)).set(false);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Builds the values for an insert or update; a null key leaves the "key" column out, so the
     * handler has to take the key from the URI.
     */
    private static ContentValues values(String key, String value) {
        ContentValues values = new ContentValues();
        if (key != null) {
            values.put("key", key);
        }
        values.put("value", value);
        return values;
    }

    /**
     * Reads every row as "key=value;" in cursor order and closes the cursor; an empty result gives
     * the empty string.
     */
    private static String values(Cursor cursor) {
        StringBuilder sb = new StringBuilder();
        while (cursor.moveToNext()) {
            sb.append(cursor.getString(cursor.getColumnIndexOrThrow("key"))).append('=')
                    .append(cursor.getString(cursor.getColumnIndexOrThrow("value"))).append(';');
        }
        cursor.close();
        return sb.toString();
    }

    @Test
    public void appRows() {
        Uri app = Uri.parse(BASE + "app");
        // app/a carries its key in the path, so the URI comes back unchanged; on plain app the key
        // b is taken from the values and appended to the URI.
        assertEquals(Uri.parse(BASE + "app/a"), resolver.insert(Uri.parse(BASE + "app/a"), values(null, "1")));
        assertEquals(Uri.parse(BASE + "app/b"), resolver.insert(app, values("b", "2")));
        assertEquals("a=1;", values(resolver.query(Uri.parse(BASE + "app/a"), null, null, null, null)));
        // With no key, the query returns all rows sorted by key, hence a before b.
        assertEquals("a=1;b=2;", values(resolver.query(app, null, null, null, null)));
        // On plain app, the key for a query comes from selectionArgs[0].
        assertEquals("b=2;", values(resolver.query(app, null, null, new String[]{"b"}, null)));

        // A second insert on app/a replaces the row, so a's value becomes 3 and no row is added.
        resolver.insert(Uri.parse(BASE + "app/a"), values(null, "3"));
        assertEquals(1, resolver.update(Uri.parse(BASE + "app/b"), values(null, "4"), null, null));
        assertEquals("a=3;b=4;", values(resolver.query(app, null, null, null, null)));

        assertEquals(1, resolver.delete(Uri.parse(BASE + "app/a"), null, null));
        // On plain app, delete also takes its key from selectionArgs[0], which leaves the table
        // empty.
        assertEquals(1, resolver.delete(app, null, new String[]{"b"}));
        assertEquals("", values(resolver.query(app, null, null, null, null)));
    }

    @Test
    public void strategyStatisticAndMonitorRows() {
        Uri s = Uri.parse(BASE + "strategy/s");
        assertEquals(s, resolver.insert(s, values(null, "x")));
        assertEquals(1, resolver.update(s, values(null, "y"), null, null));
        assertEquals("s=y;", values(resolver.query(s, null, null, null, null)));
        // An update on a key that has no row changes nothing and returns 0.
        assertEquals(0, resolver.update(Uri.parse(BASE + "strategy/none"), values(null, "z"), null, null));

        Uri statistic = resolver.insert(Uri.parse(BASE + "statistic"), values(null, "1"));
        // Statistic ids start at 1 in a fresh database and count up, so the second insert returns
        // statistic/2; monitor rows have their own count, which also starts at 1.
        assertEquals(Uri.parse(BASE + "statistic/1"), statistic);
        assertEquals(Uri.parse(BASE + "statistic/2"), resolver.insert(Uri.parse(BASE + "statistic"), values(null, "2")));
        assertEquals(Uri.parse(BASE + "monitor/1"), resolver.insert(Uri.parse(BASE + "monitor"), values(null, "1")));
        // Statistic and monitor rows can be written but not read back: a query on either returns
        // null.
        assertNull(resolver.query(Uri.parse(BASE + "statistic"), null, null, null, null));
        assertNull(resolver.query(Uri.parse(BASE + "monitor"), null, null, null, null));
    }

    @Test
    public void openIdsAndUnmatchedUris() {
        Uri status = Uri.parse(BASE + "ouIdStatusPath");
        Cursor before = resolver.query(status, null, null, null, null);
        assertTrue(before.moveToFirst());
        // Before any open id has been made, the status column reads 0.
        assertEquals(0, before.getInt(before.getColumnIndexOrThrow("ouIdStatus")));

        Cursor first = resolver.query(Uri.parse(BASE + "openId"), null, null, null, null);
        Cursor again = resolver.query(Uri.parse(BASE + "openId"), new String[]{"ouId", "duId"}, null, null, null);
        assertTrue(first.moveToFirst() && again.moveToFirst());
        // A null projection asks for ouId; asking again with a projection returns the same stored
        // ouId in column 0, while duId gets a random id of its own.
        assertEquals(first.getString(0), again.getString(0));
        assertNotEquals(again.getString(0), again.getString(1));

        Cursor after = resolver.query(status, null, null, null, null);
        assertTrue(after.moveToFirst());
        // Making the ouId turned the status to 1.
        assertEquals(1, after.getInt(0));

        Uri other = Uri.parse(BASE + "other");
        // On a URI that no handler matches, insert and query give null and update and delete give
        // 0; a delete on statistic gives 0 as well.
        assertNull(resolver.insert(other, values("k", "v")));
        assertNull(resolver.query(other, null, null, null, null));
        assertEquals(0, resolver.update(other, values("k", "v"), null, null));
        assertEquals(0, resolver.delete(other, null, null));
        assertEquals(0, resolver.delete(Uri.parse(BASE + "statistic"), null, null));
    }

    @Test
    public void aCallerDuringTheFirstInitWaitsForIt() throws Exception {
        // The init's first log line holds the first caller inside the init.
        CountDownLatch inInit = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // The ShadowLog stream sees each log line, and the init's line blocks the first thread
        // until release counts down.
        ShadowLog.stream = new PrintStream(new ByteArrayOutputStream()) {
            @Override
            public void println(String line) {
                if (line.contains("init if need")) {
                    inInit.countDown();
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        };
        Uri app = Uri.parse(BASE + "app");
        Cursor[] second = new Cursor[1];
        // first runs the query that triggers the init; other starts only after first is held
        // inside the init.
        Thread first = new Thread(() -> resolver.query(app, null, null, null, null).close());
        Thread other = new Thread(() -> second[0] = resolver.query(app, null, null, null, null));
        try {
            first.start();
            assertTrue(inInit.await(10, TimeUnit.SECONDS));
            other.start();
            other.join(500);
            // Half a second later other is still alive, which shows its query waits for the
            // running init instead of going ahead.
            assertTrue(other.isAlive());
        } finally {
            // Releasing in finally lets both threads end and restores the log stream even when an
            // assertion fails.
            release.countDown();
            first.join();
            other.join();
            ShadowLog.stream = null;
        }
        // Once the init has finished, the waiting query returns an empty app table.
        assertEquals("", values(second[0]));
    }
}
