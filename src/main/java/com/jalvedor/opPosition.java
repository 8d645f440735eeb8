/*
 * Horizontal alignment; drawNumber handles CENTER and treats LEFT and RIGHT alike.
 */
package com.jalvedor;

public enum opPosition {
	LEFT, CENTER, RIGHT
}
