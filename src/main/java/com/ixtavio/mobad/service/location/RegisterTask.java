/*
 * Requests periodic location updates on a pool thread when LocationHelper's registerAction runs
 * it, and reports the outcome through the callback. It needs at least one enabled provider and a
 * best provider from the criteria; otherwise it fails without changing any state.
 */
package com.ixtavio.mobad.service.location;

import android.os.Looper;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.task.SerialTask;

final class RegisterTask implements Runnable {
	final SerialTask.Callback callback;
	final LocationHelper helper;
	
	RegisterTask(LocationHelper h,SerialTask.Callback cb){
		helper = h;
		callback = cb;
	}
	
	public final void run() {
		try{
			LogTool.debug("LocationManager", "start to register");
			if(helper.locationUpdatesActive.get()){
				callback.onFail();
				return;
			}
			
			if(!helper.isGpsProviderEnabled() && !helper.isNetProviderEnabled() && !helper.isPassiveProviderEnabled()){
				LogTool.warn("LocationManager", "all the location provider is disabled!!!");
				callback.onFail();
				return;
			}

			String bestProvider = helper.getBestLocationProvider();
			if(bestProvider!=null){
				// Starts a last-known lookup so the cache can be filled before the first periodic
				// update arrives.
				helper.lastKnownAction.start();
				// Asks for a minimum interval of 900000 ms (15 minutes) and a minimum distance of
				// 500 metres; updates are delivered to the main looper, so the listener runs on
				// the main thread rather than this pool thread.
				helper.getLocationManager().requestLocationUpdates(bestProvider,900000L,500.f,helper.locationListener,Looper.getMainLooper());
				// The flag is set only after the request returns; an exception above leaves it
				// false and reports failure.
				helper.locationUpdatesActive.set(true);
				callback.onSuccess();
				LogTool.debug("LocationManager", "really register ="+Thread.currentThread().getName());
			}
			else{
				LogTool.warn("LocationManager", "getBestProvider is null!!!");
				callback.onFail();
			}
		}catch(Exception e){
			LogTool.debug("LocationManager", "", e);
			callback.onFail();
		}
	}
}
