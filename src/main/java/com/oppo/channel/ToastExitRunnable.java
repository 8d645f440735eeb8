package com.oppo.channel;

/**
 * Ends the process with status 0. ForceExitClickListener schedules it three seconds after its
 * toast.
 */
class ToastExitRunnable implements Runnable {

    final ForceExitClickListener parent;

    ToastExitRunnable(ForceExitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        System.exit(0);
    }

}
