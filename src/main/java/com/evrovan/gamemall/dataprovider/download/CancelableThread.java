/*
 * A thread whose cancellation happens once. The first cancel sets the volatile flag, interrupts
 * the thread and calls the onCancelled hook; later calls do nothing. Code running in the thread
 * can check isCancelled. joinThread waits for the thread to end no matter how often the waiting
 * caller is interrupted.
 */
package com.evrovan.gamemall.dataprovider.download;

import com.evrovan.gamemall.common.Logger;

/**
 * A thread that can be cancelled: cancelling sets a flag and interrupts it.
 */
public abstract class CancelableThread extends Thread {

    private volatile boolean cancelled = false;

    public CancelableThread(String threadName) {
        super(threadName);
    }

    public void cancel() {
        if (!cancelled) {
            cancelled = true;
            interrupt();
            onCancelled();
        }
    }

    protected void onCancelled() {
    }

    /**
     * Cancel the thread and block until the thread has stopped for sure.
     */
    public void cancelAndJoin() {
        cancel();
        joinThread();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Block until this thread has stopped for sure.
     */
    public void joinThread() {
        long beginTime = System.currentTimeMillis();

        while (true) {
            try {
                // This is a join with no timeout. An interrupt of the waiting thread is caught and
                // the wait starts again, so the method returns only after this thread has ended,
                // and that interrupt is consumed.
                join();
                break;
            } catch (InterruptedException e) {
                continue;
            }
        }

        // The time covers every retried join and is logged at debug level.
        long elapsedTime = System.currentTimeMillis() - beginTime;
        Logger.debug("CancelableThread", toString() + " took " + elapsedTime + "ms to join.");
    }
}
