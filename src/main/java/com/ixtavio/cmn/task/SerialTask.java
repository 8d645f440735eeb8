package com.ixtavio.cmn.task;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs an action at most once at a time: start() is ignored while a run is under way, and the run
 * ends when the action reports back through its Callback.
 */
public final class SerialTask {

	public interface Action {
		void execute(Callback callback);
	}

	public interface Callback {
		void onSuccess();

		void onFail();
	}

	private final Action action;
	private final AtomicBoolean running = new AtomicBoolean(false);
	/**
	 * Only these two calls clear the flag, so an action that never calls back leaves start()
	 * ignored from then on.
	 */
	private final Callback end = new Callback() {
		@Override
		public void onSuccess() {
			running.set(false);
		}

		@Override
		public void onFail() {
			running.set(false);
		}
	};

	public SerialTask(Action action) {
		this.action = action;
	}

	public void start() {
		// Only one caller wins compareAndSet; the others return at once without running or queuing
		// the action.
		if (running.compareAndSet(false, true)) {
			action.execute(end);
		}
	}
}
