/*
 * Bridges callback-driven HTTP work to callers that either block on get or chain done and onError.
 * Completion is one-shot under the object's monitor: the first call to setResult or triggerError
 * wins, and later calls return at once. The latch wakes get waiters, and the listener lists are
 * copied under the lock and run after it is released.
 */
package com.sk.trade.signalr;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/**
 * The outcome of a call that ends later: completed once by setResult or triggerError. Actions and
 * callbacks added after that run at once on the adding thread, the others on the completing one.
 */
public class SignalRFuture<V> {
    private final CountDownLatch latch = new CountDownLatch(1);
    private final List<Action<V>> doneActions = new ArrayList<>();
    private final List<ErrorCallback> errorCallbacks = new ArrayList<>();
    private boolean completed;
    private V result;
    private Throwable error;

    public void setResult(V result) {
        List<Action<V>> actions;
        synchronized (this) {
            if (completed) {
                return;
            }
            completed = true;
            this.result = result;
            // Copied under the lock so the actions run outside it; an action that blocks then
            // holds no monitor that other threads need.
            actions = new ArrayList<>(doneActions);
        }
        latch.countDown();
        for (Action<V> action : actions) {
            run(action);
        }
    }

    public void triggerError(Throwable error) {
        List<ErrorCallback> callbacks;
        synchronized (this) {
            if (completed) {
                return;
            }
            completed = true;
            this.error = error;
            callbacks = new ArrayList<>(errorCallbacks);
        }
        latch.countDown();
        for (ErrorCallback callback : callbacks) {
            // Unlike done actions, an exception thrown here reaches the caller of triggerError and
            // skips the later callbacks.
            callback.onError(error);
        }
    }

    /** Blocks until the future completes; a failure is thrown wrapped in ExecutionException. */
    public V get() throws InterruptedException, ExecutionException {
        latch.await();
        if (error != null) {
            throw new ExecutionException(error);
        }
        return result;
    }

    public SignalRFuture<V> done(Action<V> action) {
        synchronized (this) {
            if (!completed) {
                doneActions.add(action);
                return this;
            }
        }
        // Read outside the lock, but after a synchronized check of completed, so the value written
        // under that lock is visible; a failed future skips done actions.
        if (error == null) {
            run(action);
        }
        return this;
    }

    public SignalRFuture<V> onError(ErrorCallback callback) {
        synchronized (this) {
            if (!completed) {
                errorCallbacks.add(callback);
                return this;
            }
        }
        if (error != null) {
            callback.onError(error);
        }
        return this;
    }

    /**
     * A throwing action is printed and swallowed, so the other actions still run.
     */
    private void run(Action<V> action) {
        try {
            action.run(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
