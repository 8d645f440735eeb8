package com.oppo.channel;

/**
 * Ends the process with status 0 as soon as it runs.
 */
class FalseExitRunnable implements Runnable {

    final PayFalseClickListener parent;

    FalseExitRunnable(PayFalseClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        System.exit(0);
    }
}
