package com.jalvedor;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * The dialog opUiManager shows, holding the game's view.
 */
public class opDialogLibaoView extends Dialog {
	public opDialogLibaoView(Context context, View view) {
		super(context);
		// The view is attached here, so it must not already have a parent.
		setContentView(view);
	}
}
