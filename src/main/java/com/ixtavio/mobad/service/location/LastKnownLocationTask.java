/*
 * Reads the last known location into LocationHelper's cache, run on the thread pool by the
 * helper's lastKnownAction. It asks the best enabled provider first. When that returns nothing and
 * is not the network provider, it retries with the network provider if that one is enabled. A
 * found fix overwrites lastLocation under the helper's write lock.
 */
package com.ixtavio.mobad.service.location;

import android.location.Location;
import android.location.LocationManager;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.task.SerialTask;

final class LastKnownLocationTask implements Runnable {
	final SerialTask.Callback callback;
	final LocationHelper helper;
	
	LastKnownLocationTask(LocationHelper h,SerialTask.Callback cb){
		helper = h;
		callback = cb;
	}
	
	public final void run() {
		try{
			
			if(helper.hasLocationPermission()){
				Location location = null;
				
				String bestProvider = helper.getBestLocationProvider();
				if(bestProvider!=null){
					
					location = helper.getLocationManager().getLastKnownLocation(bestProvider);
					LogTool.debug("LocationManager", "getLastKnownLocation location="+(location==null? "null" : location.toString()));
						
					// Example: if the best provider is gps with no cached fix and network is
					// enabled, a second lookup runs on network; if the best provider was already
					// network, there is no retry.
					if(location==null){
						if(!LocationManager.NETWORK_PROVIDER.equals(bestProvider) && helper.isNetProviderEnabled()){
							location = helper.getLocationManager().getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
							LogTool.debug("LocationManager", "getLastKnownLocation location from net="+(location==null? "null" : location.toString()));
						}
					}
					
					if(location!=null){
						helper.locationLock.writeLock().lock();
						try{
							helper.lastLocation[0] = location.getLatitude();
							helper.lastLocation[1] = location.getLongitude();
							LogTool.debug("LocationManager", "setLocation latitude="+helper.lastLocation[0]+",altitude="+helper.lastLocation[1]);
						}
						finally{
							helper.locationLock.writeLock().unlock();
						}
					}
					
					// Success is reported even when both lookups found nothing, and in that case
					// the cache keeps its old values.
					callback.onSuccess();
				}
				else{
					LogTool.warn("LocationManager", "getBestProvider is null!!!");
					callback.onFail();
				}
			}
			else{
				LogTool.warn("LocationManager", "don't have the permissions:ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION !!!");
				callback.onFail();
			}
			
		}
		catch(Exception e){
			LogTool.verbose("LocationManager", "",e);
		}
	}
}
