/*
 * Limits calls with a fixed window: tryAcquire starts a new window once more than windowMillis has
 * passed since windowStart, then counts the call and allows it while the count is at most
 * maxCount.
 */
package com.lanretro.oxygen;

public final class RateLimiter {

    private long windowMillis;
    private long maxCount;

    private long windowStart;
    private long count;

    public RateLimiter() {
        this.reset();
        windowMillis = 0;
        maxCount = Long.MAX_VALUE;
    }

    public RateLimiter(long windowMillis, long maxCount) {
        configure(windowMillis, maxCount);
    }

    public void configure(long windowMillis, long maxCount) {
        this.windowStart = System.currentTimeMillis();
        this.windowMillis = windowMillis;
        this.maxCount = maxCount;
        this.count = 0;
    }

    public void setMaxCount(long maxCount) {
        this.maxCount = maxCount;
    }

    private void reset() {
        windowStart = System.currentTimeMillis();
        count = 0;
    }

    public boolean tryAcquire() {
        if (System.currentTimeMillis() - windowStart > windowMillis) {
            reset();
        }

        count++;
        // With maxCount 2, the third call in one window returns false, and refused calls still
        // raise count.
        return count <= maxCount;
    }
}
