/*
 * Provides one process-wide executor for request work. The holder class creates the only instance
 * on the first getInstance call, and its single worker thread runs submitted tasks one at a time
 * in submission order.
 */
package com.melrafen.mobile.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 类描述：           线程池服务工厂    <br>
 */
public class MelrafenThreadPoolFactory {

    private static class SingletonHolder {
        private static final MelrafenThreadPoolFactory INSTANCE = new MelrafenThreadPoolFactory();
    }

    private ExecutorService mThreadService = null;

    private MelrafenThreadPoolFactory() {
        mThreadService = Executors.newSingleThreadExecutor();
    }

    public static MelrafenThreadPoolFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void executeRequest(Runnable runnable) {
        mThreadService.execute(runnable);
    }

    /**
     * The returned Future yields Result once the runnable completes.
     */
    public <T> Future<T> submitRequest(Runnable runnable, T Result) {
        return mThreadService.submit(runnable, Result);
    }
}
