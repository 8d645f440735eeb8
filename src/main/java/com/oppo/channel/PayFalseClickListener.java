package com.oppo.channel;

import android.content.DialogInterface;

/**
 * Dialog button that reports a failure for the handler's id to its payListener.
 */
class PayFalseClickListener implements DialogInterface.OnClickListener {

    final PayDialogHandler handler;

    PayFalseClickListener(PayDialogHandler parent) {
        this.handler = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.payListener.onFalse(handler.id);
    }

}
