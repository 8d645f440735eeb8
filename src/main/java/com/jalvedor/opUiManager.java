/*
 * Keeps one shared instance holding an Activity context, used to show a dialog, toasts and extra
 * content views and to run callbacks on the UI thread.
 */
package com.jalvedor;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

public class opUiManager{
	public Context context;
	opDialogLibaoView dlv;
	public  static opUiManager instance;
	public boolean dialogLibaoShow;
	
	public boolean isjicheng=false;
	public boolean hasSplashActivity=true;
	
	public static opUiManager getInstance(){
		if(instance==null){
			instance = new opUiManager();
		}
		return instance;
	}
	

	/**
	 * Must be called before the other methods; runUiThead and addViewButton cast this context to
	 * Activity.
	 */
	public void oppoUiInit(Context context){
		this.context=context;
	}

	
public  void showDialogView(View v){
		// A new dialog is built and shown only while dialogLibaoShow is false.
		if(!dialogLibaoShow){
			 dlv = new opDialogLibaoView(context,v);
			 dlv.show();
		 }
	}


public  void runUiThead(final opCallback cb){
	((Activity) context).runOnUiThread(new Runnable() {
		 
    	@Override
		public void run() {
			cb.doCallBack();
		}
    
	});
}
 
 

public void toastShow(String str) {
	Toast.makeText(context, str, Toast.LENGTH_LONG).show();
	
}
 public void Closedialogview(){
	
	 // Requires an earlier showDialogView, since dlv is null until then.
	 dlv.dismiss();
 }
 
 
public void addViewButton(View v) {
	FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
	((Activity) context).addContentView(v, vlp);
}

 

}
