/*
 * Dialog button handler that stores the handler's id under "LDID" and sets "LDIDB" to true, then
 * calls the channel's doOrder, whose body in OppoChannel is empty.
 */
package com.oppo.channel;

import android.content.DialogInterface;

import com.lmhsrdr.util.SPUtil;

class ConfirmOrderClickListener implements DialogInterface.OnClickListener {

    final OrderDialogHandler handler;


    ConfirmOrderClickListener(OrderDialogHandler parent) {
        this.handler = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SPUtil.putValue(handler.channel.context,"LDID",handler.id);
        SPUtil.putValue(handler.channel.context,"LDIDB",true);
        handler.channel.doOrder();
    }
}
