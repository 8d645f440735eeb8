/*
 * Keeps one shared latitude/longitude pair for the process and offers three ways to fill it: a
 * one-time last-known lookup, and register/unregister of periodic updates. init must run first
 * with a Context. Until then, register and unregister do nothing and obtainLocation only returns
 * the cached pair. Each public call goes through a SerialTask whose action hands a Runnable and
 * its callback to the thread pool. locationUpdatesActive tells register and unregister whether
 * updates are currently requested. Every write to lastLocation, from the listener or from
 * LastKnownLocationTask, takes the write lock of locationLock.
 */
package com.ixtavio.mobad.service.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.an.threadpool.ThreadPoolTool;
import com.ixtavio.cmn.task.SerialTask;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class LocationHelper{
	/**
	 * Guards both elements of lastLocation, so the listener on the main looper and a task on a
	 * pool thread cannot interleave their latitude and longitude writes.
	 */
	final ReadWriteLock locationLock = new ReentrantReadWriteLock();
	// Index 0 holds the latitude, index 1 the longitude.
	double[] lastLocation = new double[]{0.0d,0.0d};

	/**
	 * volatile because getLocationManager sets it lazily, while UnregisterTask reads it directly
	 * on another thread.
	 */
	volatile LocationManager locationManager;
	private Context context;
	private Criteria criteria = new Criteria();
	/**
	 * True from a successful requestLocationUpdates in RegisterTask until UnregisterTask clears
	 * it; the register and unregister actions check it first and fail fast.
	 */
	AtomicBoolean locationUpdatesActive = new AtomicBoolean(false);
	LocationListener locationListener = new LocationListener() {
		
		@Override
		public final void onStatusChanged(String provider, int status, Bundle extras) {
			LogTool.debug("LocationManager", "LocationListener onStatusChanged provider="+
						(provider==null? "null" : provider)+
						",status="+status+
						",extras="+((extras==null)? "null":extras.toString())
						);
		}
		
		public final void onProviderEnabled(String provider) {
			LogTool.debug("LocationManager", "LocationListener onProviderEnabled provider="+
						(provider==null? "null" : provider)
					);
		}
		
		public final void onProviderDisabled(String provider) {
			LogTool.debug("LocationManager", "LocationListener onProviderDisabled provider="+
						(provider==null? "null" : provider)
					);
		}
		
		// Runs on the main looper passed in RegisterTask; a null location leaves the cached pair
		// unchanged.
		public final void onLocationChanged(Location location) {
			LogTool.debug("LocationManager", "LocationListener LocationListener onLocationChanged location="+
						(location==null? "null" : location.toString())
					);
			if(location!=null){
				locationLock.writeLock().lock();
				try{
					lastLocation[0] = location.getLatitude();
					lastLocation[1] = location.getLongitude();
					
					LogTool.debug("LocationManager", "setLocation latitude="+lastLocation[0]+",altitude="+lastLocation[1]);
				}
				finally{
					locationLock.writeLock().unlock();
				}
			}
		}
	};

	private LocationHelper() {
		// These criteria are the only input to getBestLocationProvider, which RegisterTask and
		// LastKnownLocationTask both rely on.
		criteria.setAccuracy(Criteria.ACCURACY_LOW);
		criteria.setBearingRequired(false);
		criteria.setAltitudeRequired(false);
		
		// Speed, like bearing and altitude, is not required, and overall accuracy and power stay
		// low; getBestProvider weighs all of these together.
		criteria.setSpeedRequired(false);
		criteria.setCostAllowed(true);
		criteria.setSpeedAccuracy(Criteria.ACCURACY_LOW);
		criteria.setPowerRequirement(Criteria.POWER_LOW);

		// This active check runs when the action executes; RegisterTask repeats it on the pool
		// thread before requesting updates.
		registerAction= new SerialTask(new SerialTask.Action(){
			@Override
			public final void execute(SerialTask.Callback callback) {
				if(locationUpdatesActive.get()){
					callback.onFail();
					return;
				}
				ThreadPoolTool.execute(new RegisterTask(LocationHelper.this,callback));
			}
		});
		
		unregisterAction= new SerialTask(new SerialTask.Action(){
			@Override
			public final void execute(SerialTask.Callback callback) {
				if(!locationUpdatesActive.get()){
					callback.onFail();
					return;
				}
				ThreadPoolTool.execute(new UnregisterTask(LocationHelper.this,callback));
			}
		});
		
		// No active check here: a last-known lookup may run whether or not updates are registered.
		lastKnownAction = new SerialTask(new SerialTask.Action(){
			@Override
			public final void execute(SerialTask.Callback callback) {
				ThreadPoolTool.execute(new LastKnownLocationTask(LocationHelper.this,callback));
			}
		});
	}

	private static volatile LocationHelper instance;
	/**
	 * Double-checked locking; because instance is volatile, a thread that sees it non-null also
	 * sees the fully built helper.
	 */
	public static LocationHelper getInstance(){
        if(instance!=null){
            return instance;
        }
        synchronized(LocationHelper.class){
            if(instance==null){
                instance=new LocationHelper();
            }
        }
        return instance;
    }
	

	/**
	 * Returns null until init has supplied a context; after that the service is fetched once and
	 * reused.
	 */
	final LocationManager getLocationManager() {
		if ((locationManager == null) && (context != null)) {
			locationManager =(LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		}

		return locationManager;
	}

	/**
	 * Any exception, such as the one from a null manager before init, is logged and reported as
	 * disabled.
	 */
	final boolean isGpsProviderEnabled() {
		boolean enabled = false;
		try {
			enabled = getLocationManager().isProviderEnabled(
					LocationManager.GPS_PROVIDER);
		} catch (Exception e) {
			LogTool.debug("LocationManager", "", e);
		}
		LogTool.debug("LocationManager", "isGpsProviderEnabled ="+enabled);
		return enabled;
	}

	final boolean isNetProviderEnabled() {
		boolean enabled = false;
		try {
			enabled = getLocationManager().isProviderEnabled(
					LocationManager.NETWORK_PROVIDER);
		} catch (Exception e) {
			LogTool.debug("LocationManager", "", e);
		}
		
		LogTool.debug("LocationManager", "isNetProviderEnabled ="+enabled);
		return enabled;
	}
	
	final boolean isPassiveProviderEnabled() {
		boolean enabled = false;
		try {
			enabled = getLocationManager().isProviderEnabled(
					LocationManager.PASSIVE_PROVIDER);
		} catch (Exception e) {
			LogTool.debug("LocationManager", "", e);
		}
		
		LogTool.debug("LocationManager", "isPassiveProviderEnabled ="+enabled);
		return enabled;
	}
	
	final boolean hasLocationPermission(){
		// Both fine and coarse must be granted; one alone counts as no permission.
		return (context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED)
					&& (context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED);
	}

	/**
	 * enabledOnly is true, so only a currently enabled provider matching criteria is returned;
	 * null means none matched or the call threw.
	 */
	final String getBestLocationProvider() {
		String provider = null;
		try {
			provider = getLocationManager().getBestProvider(criteria,true);
		} catch (Exception e) {
			LogTool.debug("LocationManager", "", e);
		}
		LogTool.debug("LocationManager", "getBestLocationProvider="+(provider==null? "null" : provider));
		return provider;
	}

	SerialTask lastKnownAction;
	private SerialTask registerAction;
	private SerialTask unregisterAction;
	
	/**
	 * Returns the shared array itself, not a copy, so a caller's values change when a later fix is
	 * written; the read lock covers only the log line.
	 */
	private double[] getLocation(){
		locationLock.readLock().lock();
		try{
			LogTool.debug("LocationManager", "getLocation latitude="+lastLocation[0]+",altitude="+lastLocation[1]);
			return lastLocation;
		}
		finally{
			locationLock.readLock().unlock();
		}
	}
	
	/**
	 * Stores the application context rather than the one given; the first non-null call wins and
	 * later calls are ignored.
	 */
	public final void init(Context context){
		if((context == null) || (this.context != null)){
			return;
		}
		
		synchronized (this) {
			if(this.context == null)
				this.context = context.getApplicationContext();
		}
	}

	public final void register() {
		LogTool.debug("LocationManager", "register");
		// Without init there is no context, so permission cannot be checked and nothing is
		// started.
		if ((context == null) ) {
			return;
		}
		try{
			if(hasLocationPermission()){
				registerAction.start();
			}
			else{
				LogTool.warn("LocationManager", "don't have the permissions:ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION !!!");
			}
		}
		catch(Exception e){
			LogTool.debug("LocationManager", "",e);
		}
	}
	

	public final void unregister() {
		LogTool.debug("LocationManager", "unregister");
		if ((context == null) ) {
			return;
		}
		try{
			if(hasLocationPermission()){
				unregisterAction.start();
			}
		}
		catch(Exception e){
			LogTool.debug("LocationManager", "",e);
		}
	}

	

	public final double[] obtainLocation() {
		LogTool.debug("LocationManager", "obtainLocation");
		if ((context == null) ) {
			// Before init no lookup can run, so the cached pair, possibly still 0.0, is returned.
			return getLocation();
		}
		
		// No fix yet: ask the providers for their last known location in the background.
		if(0.0d==getLocation()[0] || 0.0d==getLocation()[1]){
			if(hasLocationPermission()){
				LogTool.debug("LocationManager", "0.0d == getLocation()[0] || 0.0d == getLocation()[1],try getLastKnownLocation.");
				// Example: with gps, network and passive all disabled, the 0.0 pair is returned at
				// once and no lookup starts.
				if(!isGpsProviderEnabled() && !isNetProviderEnabled() && !isPassiveProviderEnabled()){
					LogTool.warn("LocationManager", "all the location provider is disabled!!!");
					return getLocation();
				}
				lastKnownAction.start();
			}
		}

		// The lookup runs in the background, so this call returns the current values; a fix found
		// later shows up in the same array object.
		return getLocation();
	}
}
