package com.jalvedor;

/**
 * Work that opUiManager.runUiThead runs on the main thread.
 */
public interface opCallback {
	/**
	 * Runs on the main thread, so it may touch views directly.
	 */
	void doCallBack();
}
