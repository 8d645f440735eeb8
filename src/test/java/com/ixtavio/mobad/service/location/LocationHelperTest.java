/*
 * Robolectric tests of LocationHelper against ShadowLocationManager. They cover registering for
 * updates from the enabled provider, reading the last known fix, and doing nothing when no
 * provider is enabled or location permission is denied. setUp clears the singleton, grants both
 * location permissions, leaves only the network provider on and inits a fresh helper. Before
 * anything is checked, awaitPool drains the work the helper hands to ThreadPoolTool's single
 * thread and to the main looper.
 */
package com.ixtavio.mobad.service.location;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static android.location.LocationManager.PASSIVE_PROVIDER;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.ixtavio.cmn.an.threadpool.ThreadPoolTool;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {
    private Application app;
    private ShadowLocationManager device;
    private LocationHelper helper;

    @Before
    public void setUp() throws Exception {
        // The helper is a process-wide singleton bound to its first context; each test has a new one.
        Field instance = LocationHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        device = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        enable(NETWORK_PROVIDER);
        helper = LocationHelper.getInstance();
        helper.init(app);
    }

    /**
     * Turns off GPS, network and passive, then turns on only the providers given; enable() with no
     * arguments leaves all three off.
     */
    private void enable(String... providers) {
        for (String provider : new String[]{GPS_PROVIDER, NETWORK_PROVIDER, PASSIVE_PROVIDER}) {
            device.setProviderEnabled(provider, false);
        }
        for (String provider : providers) {
            device.setProviderEnabled(provider, true);
        }
    }

    /**
     * A Location from the given provider with only latitude and longitude set.
     */
    private static Location fix(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    // A task on the pool may queue one more, so the pool is waited for twice.
    private static void awaitPool() throws InterruptedException {
        // Each round queues a latch countdown behind the earlier tasks; the pool has one thread
        // and runs tasks in order, so the countdown shows that those tasks have finished.
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            ThreadPoolTool.execute(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
        // Then runs whatever is waiting on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerFollowsTheBestProviderUntilUnregistered() throws InterruptedException {
        helper.register();
        awaitPool();
        // The helper registered exactly one listener, with network, the only enabled provider.
        assertEquals(1, device.getLocationUpdateListeners(NETWORK_PROVIDER).size());
        device.simulateLocation(fix(NETWORK_PROVIDER, 30.5, 114.3));
        shadowOf(Looper.getMainLooper()).idle();
        // A simulated network fix, delivered once the main looper idles, comes back from
        // obtainLocation as latitude, longitude.
        assertArrayEquals(new double[]{30.5, 114.3}, helper.obtainLocation(), 0);

        enable(GPS_PROVIDER, NETWORK_PROVIDER);
        helper.register();
        awaitPool();
        // With GPS also enabled, a second register still adds no GPS listener.
        assertEquals(0, device.getLocationUpdateListeners(GPS_PROVIDER).size());

        helper.unregister();
        awaitPool();
        // unregister leaves no listener on any provider.
        assertEquals(0, device.getLocationUpdateListeners().size());
    }

    @Test
    public void obtainLocationLooksUpTheLastKnownFix() throws InterruptedException {
        device.setLastKnownLocation(NETWORK_PROVIDER, fix(NETWORK_PROVIDER, 39.9, 116.4));
        double[] location = helper.obtainLocation();
        awaitPool();
        // Checked after awaitPool, the returned array holds the network provider's last known fix.
        assertArrayEquals(new double[]{39.9, 116.4}, location, 0);
    }

    @Test
    public void nothingIsAskedWithoutPermissionOrProvider() throws InterruptedException {
        device.setLastKnownLocation(GPS_PROVIDER, fix(GPS_PROVIDER, 39.9, 116.4));
        enable();
        // With every provider off, the GPS last known fix is never returned: the result is 0, 0
        // both before and after the pool runs.
        assertArrayEquals(new double[]{0, 0}, helper.obtainLocation(), 0);
        awaitPool();
        assertArrayEquals(new double[]{0, 0}, helper.obtainLocation(), 0);

        enable(NETWORK_PROVIDER);
        // Network is enabled but coarse location permission is denied, so register adds no
        // listener.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        helper.register();
        awaitPool();
        assertEquals(0, device.getLocationUpdateListeners().size());
    }
}
