package com.oppo.channel;

import android.content.DialogInterface;

/**
 * Dialog button that reports success for the handler's id to its payListener.
 */
class PaySuccessClickListener implements DialogInterface.OnClickListener {

    final PayDialogHandler handler;

    PaySuccessClickListener(PayDialogHandler parent) {
        this.handler = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.payListener.onSuccess(handler.id);
    }

}
