package com.oppo.channel;

import com.lmhsrdr.m.PayListener;

/**
 * What the pay result dialog's buttons report to: the game's listener and the item id.
 */
class PayDialogHandler {

    final PayListener payListener;
    /**
     * Both fields are final, so a handler reports to one listener about one item.
     */
    final int id;

    PayDialogHandler(PayListener payListener, int id) {
        this.payListener = payListener;
        this.id = id;
    }
}
