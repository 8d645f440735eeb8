/*
 * Holds a float x and y pair, readable only within this package.
 */
package com.jalvedor;

public class opPositon {
	float x;
	float y;
	public opPositon(float x, float y) {
		super();
		this.x = x;
		this.y = y;
	}
	
	
}
