package com.ixtavio.mobad.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.core.CommonParams;

import java.util.concurrent.atomic.AtomicBoolean;

public class MobAdGlobalProvider extends ContentProvider {
	/**
	 * Static, so the patterns added in onCreate are shared by every instance; codes 1 to 6 are the
	 * switch values used by the four operations below.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	private static AtomicBoolean initialized = new AtomicBoolean(false);

	/**
	 * Builds the authority that onCreate registers; a caller's URI must carry the same string to
	 * match any pattern.
	 */
	public static final String getAuthority(Context ctx){
		return ctx.getPackageName()+".MobAdGlobalProvider";
	}
	
	// Initializes the backing handlers once, on the first provider access.
	private void ensureInit(){
		// The cheap get() skips the lock once done. Exactly one caller runs the init; another
		// thread that comes meanwhile waits for it, as the flag is set only once every handler is
		// ready.
		if(!initialized.get()){
			synchronized(MobAdGlobalProvider.class){
				if(!initialized.get()){
					LogTool.debug("MobAdProvider", "init if need");
					AppStrategyHandler.getInstance().init(this.getContext());
					StatisticHandler.getInstance().init(this.getContext(), CommonParams.get());
					OpenIdHandler.getInstance().init(this.getContext());
					MonitorHandler.getInstance().init(this.getContext());
					initialized.set(true);
				}
			}
		}
	}
	
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		ensureInit();
		
		// Only app paths support delete; for example, a delete on statistic returns 0 without
		// touching a handler.
		switch(uriMatcher.match(uri)){
			case 1:
				return AppStrategyHandler.getInstance().deleteApp(uri,selectionArgs);
			default :
				return 0;
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ensureInit();
		// Example: strategy/x matches code 5 and goes to insertStrategy, while a bare strategy
		// path has no pattern, matches NO_MATCH and falls through to return null.
		switch(uriMatcher.match(uri)){
			case 1:
				return AppStrategyHandler.getInstance().insertApp(uri,values);
			case 2 :
				return StatisticHandler.getInstance().insert(values);
			case 5 :
				return AppStrategyHandler.getInstance().insertStrategy(uri, values);
			case 4 :
				return MonitorHandler.getInstance().insert(values);
		}
		return null;
	}

	@Override
	public boolean onCreate() {
		uriMatcher.addURI(getAuthority(getContext()), "app/*", 1);
		uriMatcher.addURI(getAuthority(getContext()), "app", 1);
		
		uriMatcher.addURI(getAuthority(getContext()), "strategy/*", 5);
		uriMatcher.addURI(getAuthority(getContext()), "statistic", 2);
		uriMatcher.addURI(getAuthority(getContext()), "openId", 3);
		uriMatcher.addURI(getAuthority(getContext()), "ouIdStatusPath", 6);
		uriMatcher.addURI(getAuthority(getContext()), "monitor", 4);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		ensureInit();
		int code = uriMatcher.match(uri);
		LogTool.debug("MobAdProvider", "query code ="+code);
		switch(code){
			case 1:
				return AppStrategyHandler.getInstance().queryApp(uri,selectionArgs);
			case 3 :
				return OpenIdHandler.getInstance().queryOpenId(projection);
			case 5 :
				return AppStrategyHandler.getInstance().queryStrategy(uri,selectionArgs);
			case 6:
				return OpenIdHandler.getInstance().queryOuIdStatus(projection);
				default :
					return null;
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		ensureInit();
		int res = 0;
		int code = uriMatcher.match(uri);
		// Only app and strategy paths are updatable; any other code leaves res at 0.
		switch(code){
			case 1:
				res = AppStrategyHandler.getInstance().updateApp(uri,values);
				break;
			case 5 :
				res = AppStrategyHandler.getInstance().updateStrategy(uri,values);
				break;
			default :
		}
		return res;
	}
}
