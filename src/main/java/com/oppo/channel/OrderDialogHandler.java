package com.oppo.channel;

/**
 * What the order dialog's buttons work on: the channel and the item id.
 */
class OrderDialogHandler {

    final OppoChannel channel;
    /**
     * Both fields are final, fixed when the handler is made.
     */
    final int id;

    OrderDialogHandler(OppoChannel channel, int id) {
        this.channel = channel;
        this.id = id;
    }
}
