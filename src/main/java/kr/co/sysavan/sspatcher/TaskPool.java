/*
 * Shares one cached thread pool for all background work, which makes threads as needed and reuses
 * idle ones.
 */
package kr.co.sysavan.sspatcher;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The executor that background tasks run on.
 */
public class TaskPool {
	private static final Executor executor = Executors.newCachedThreadPool();

	public static Executor getExecutor() {
		return executor;
	}
}
