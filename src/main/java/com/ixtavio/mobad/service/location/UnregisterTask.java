/*
 * Stops periodic location updates on a pool thread when LocationHelper's unregisterAction runs it,
 * and reports the outcome through the callback.
 */
package com.ixtavio.mobad.service.location;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.task.SerialTask;

final class UnregisterTask implements Runnable {
	final SerialTask.Callback callback;
	final LocationHelper helper;
	
	UnregisterTask(LocationHelper h,SerialTask.Callback cb){
		helper = h;
		callback = cb;
	}
	
	public final void run() {
		try{
			LogTool.debug("LocationManager", "start to register");
			// compareAndSet clears the flag atomically, so of two concurrent runs only one
			// proceeds; the flag stays cleared even if the manager turns out to be null below.
			if(!helper.locationUpdatesActive.compareAndSet(true,false)){
				callback.onFail();
				return;
			}
			
			if(helper.locationManager!=null){
				helper.locationManager.removeUpdates(helper.locationListener);
				LogTool.debug("LocationManager", "really unregister ");
				callback.onSuccess();
			}
			else{
				callback.onFail();
			}
		}catch(Exception e){
			callback.onFail();
			LogTool.debug("LocationManager", "",e);
		}
	}
}
