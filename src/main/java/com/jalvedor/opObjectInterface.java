/*
 * Contract for placeable, clickable objects that attach to a View.
 */
package com.jalvedor;

import android.view.View;

public interface opObjectInterface {
	void setPosition(int x,int y);
	void setPositionX(int x);
	void setPositionY(int y);
	void setOnClickListen(opCListon cListen);
	void addTo(View view);
}
