package com.oppo.channel;

import android.content.DialogInterface;

import com.lmhsrdr.m.PayListener;

/**
 * Reports failure with the listener and id given to the constructor, not ones taken from handler.
 */
class PayFailClickListener implements DialogInterface.OnClickListener {

    final OrderDialogHandler handler;

    private final PayListener payListener;
    private final int id;

    PayFailClickListener(OrderDialogHandler parent, PayListener payListener, int id) {
        this.handler = parent;
        this.payListener = payListener;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        payListener.onFalse(id);
    }

}
