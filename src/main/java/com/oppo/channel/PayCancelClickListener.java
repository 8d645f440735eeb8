package com.oppo.channel;

import android.content.DialogInterface;

/**
 * Dialog button that reports a cancel for the handler's id to its payListener.
 */
class PayCancelClickListener implements DialogInterface.OnClickListener {

    final PayDialogHandler handler;

    PayCancelClickListener(PayDialogHandler parent) {
        this.handler = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.payListener.onCancel(handler.id);
    }

}
