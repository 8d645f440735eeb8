/*
 * A single Robolectric test. After MainActivity is set up, opUiManager shows a view in an
 * opDialogLibaoView and closes it, shows a toast, runs a callback posted from a worker thread on
 * the main thread, and adds a button to the activity's content view.
 */
package com.jalvedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lmhsrdr.MainActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class opUiManagerTest {

    @Test
    public void dialogToastCallbackAndButton() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        opUiManager ui = opUiManager.getInstance();

        TextView gift = new TextView(activity);
        ui.showDialogView(gift);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof opDialogLibaoView && dialog.isShowing());
        // The view's root is the dialog's decor view, which shows that the dialog holds the given
        // view.
        assertSame(dialog.getWindow().getDecorView(), gift.getRootView());
        ui.Closedialogview();
        assertFalse(dialog.isShowing());

        ui.toastShow("gift");
        assertEquals("gift", ShadowToast.getTextOfLatestToast());

        final AtomicReference<Thread> ranOn = new AtomicReference<>();
        Thread worker = new Thread(() -> ui.runUiThead(() -> ranOn.set(Thread.currentThread())));
        worker.start();
        worker.join();
        // The callback only runs once the main looper idles, and it runs on the main thread, not
        // on the worker.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ranOn.get());

        View button = new View(activity);
        ui.addViewButton(button);
        // The button is added straight into the activity's content frame.
        assertSame(activity.findViewById(android.R.id.content), button.getParent());
    }
}
