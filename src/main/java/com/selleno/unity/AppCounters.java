package com.selleno.unity;

// Counters of what the user did in this run of the app.
public final class AppCounters {
    // Slimes played by a user who is not VIP.
    public static final Counter playSlimeCount = new Counter();

    private AppCounters() {
    }

    public static final class Counter {
        private int value;

        public synchronized int getValue() {
            return value;
        }

        public synchronized void setValue(int value) {
            this.value = value;
        }
    }
}
