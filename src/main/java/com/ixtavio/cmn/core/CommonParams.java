package com.ixtavio.cmn.core;

/**
 * The parameters the ad SDK's parts share; one instance for the process.
 */
public final class CommonParams {

	/**
	 * Built when the class loads, so get() never returns null.
	 */
	private static final CommonParams instance = new CommonParams();

	public static CommonParams get() {
		return instance;
	}
}
