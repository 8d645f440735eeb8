package com.ixtavio.cmn.an.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread shared by the ad SDK's blocking work; tasks run in the order given.
 */
public final class ThreadPoolTool {

	/**
	 * With a single thread, one task that blocks holds up every task queued after it.
	 */
	private static final ExecutorService pool = Executors.newSingleThreadExecutor();

	public static void execute(Runnable task) {
		pool.execute(task);
	}
}
