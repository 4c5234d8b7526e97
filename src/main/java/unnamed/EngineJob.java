/*
 * Collects the callbacks waiting on one load and hands them its outcome. A worker calls
 * onResourceReady or onException, which store the value and post message 1 or 2, carrying this
 * job, to a handler on the main looper. addCallback runs only on the main thread: it answers at
 * once when hasResource or hasException is already set, and otherwise queues the callback in
 * requests. No method in this class sets those two flags.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.Future;

public final class EngineJob implements ResultCallback {
	public static final SettingsProvider POOL = new SettingsProvider(26);
	/**
	 * Bound to the main looper, so the messages from onResourceReady and onException are handled
	 * on the main thread whichever thread sent them.
	 */
	public static final Handler MAIN_THREAD_HANDLER = new Handler(Looper.getMainLooper(), new MainThreadCallback(1));

	public boolean cancelled;
	public Resource resource;
	public boolean hasResource;
	public Exception exception;
	public boolean hasException;
	public HashSet callbackSet;
	public JobRunnable runnable;
	public EngineResource engineResource;
	/**
	 * Volatile, so a write made on one thread is visible to readers on other threads.
	 */
	public volatile Future future;
	public final ArrayList requests;
	public final JobKey others;
	public final TaskExecutor diskCacheExecutor;
	public final TaskExecutor sourceExecutor;
	public final boolean onlyRetrieveFromCache;
	public final JobListener listener;
	public final SettingsProvider pool;

	public EngineJob(JobKey engineKey, TaskExecutor diskCacheExecutor, TaskExecutor sourceExecutor, boolean onlyRetrieveFromCache, JobListener engine) {

		SettingsProvider pool = EngineJob.POOL;
		this.requests = new ArrayList();
		this.others = engineKey;
		this.diskCacheExecutor = diskCacheExecutor;
		this.sourceExecutor = sourceExecutor;
		this.onlyRetrieveFromCache = onlyRetrieveFromCache;
		this.listener = engine;

		this.pool = pool;
	}

	public final void addCallback(ResourceCallbackHolder callback) {
		// requests is a plain ArrayList, so keeping addCallback on the main thread prevents
		// concurrent changes to it.
		ThreadUtil.assertMainThread();
		if (this.hasResource) {
			callback.onResourceReady(this.engineResource);
		} else if (this.hasException) {
			callback.onException(this.exception);
		} else {
			this.requests.add(callback);
		}
	}

	@Override
	public final void onResourceReady(Resource resource) {
		this.resource = resource;
		MAIN_THREAD_HANDLER.obtainMessage(1, this).sendToTarget();
	}

	@Override
	public final void onException(Exception exception) {
		this.exception = exception;
		MAIN_THREAD_HANDLER.obtainMessage(2, this).sendToTarget();
	}
}
