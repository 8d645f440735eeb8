package com.oppo.channel;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.Toast;

import com.lmhsrdr.util.SPUtil;

class ForceExitClickListener implements DialogInterface.OnClickListener {

    final OrderDialogHandler handler;

    ForceExitClickListener(OrderDialogHandler parent) {
        this.handler = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SPUtil.putValue(handler.channel.context,"LDID",handler.id);
        SPUtil.putValue(handler.channel.context,"LDIDB",true);
        Toast.makeText(handler.channel.context, "3秒后游戏即将崩溃退出，请再次进入游戏，看看道具是否到账", Toast.LENGTH_LONG).show();
        // new Handler() binds to the calling thread's Looper, so this click must arrive on a
        // Looper thread such as the UI thread; the 3000 ms delay matches the three seconds
        // promised in the toast.
        Handler exitHandler = new Handler();
        ToastExitRunnable toastExitRunnable = new ToastExitRunnable(this);
        exitHandler.postDelayed(toastExitRunnable, 3000);
    }
}
