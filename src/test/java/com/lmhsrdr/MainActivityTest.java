/*
 * Runs the game's main activity under Robolectric and drives its channel layer against the store
 * SDK, whose answers each test sets in advance through the shared singleton. Tests cover the
 * privacy dialog, under-age verification, billing, exit, more-games and the date stamp. Exits
 * reach isFinishing from other threads, so those tests poll through awaitFinishing while idling
 * the main looper.
 */
package com.lmhsrdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.lmhsrdr.m.PayListener;
import com.lmhsrdr.util.SPUtil;
import com.nearme.game.sdk.GameCenterSDK;
import com.oppo.channel.OppoChannel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity launch() {
        // setup() takes the activity through create, start, resume and visible, so anything it
        // shows at launch is already up.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // The code ends the game from threads of its own: wait for them, idling the main looper.
    private static void awaitFinishing(Activity activity) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds; on timeout it returns quietly and
        // the caller's assertion reports the failure.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void launchShowsThePrivacyDialogOnceAgreed() {
        MainActivity activity = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("用户隐私协议", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString()
                .contains("本隐私政策适用于" + activity.getString(R.string.company_yixy) + "的游戏"));

        // The click's work is posted, so the looper must idle before the stored agreement is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SPUtil.getValue(activity, "ysxy", false));
        OppoChannel.getInstance().activityInit(activity);
        // Once the "ysxy" flag is saved, running activityInit again must not raise a new dialog,
        // so the latest one is still the first.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void disagreeingEndsTheGame() throws InterruptedException {
        MainActivity activity = launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        awaitFinishing(activity);
        assertTrue(activity.isFinishing());
        assertFalse(SPUtil.getValue(activity, "ysxy", false));
    }

    @Test
    public void unverifiedUnderAgeEndsTheGame() {
        // init creates the singleton only if none exists, so the code set next is still in place
        // when the activity launches.
        GameCenterSDK.init(null, null);
        // Makes the next verified-info query fail with 1013 rather than the default NOT_VERIFIED;
        // the SDK restores the default after one use.
        GameCenterSDK.getInstance().answerNextVerifiedInfo(1013);
        MainActivity activity = launch();
        // No polling here: the finish and the process kill are expected to have happened by the
        // time launch returns.
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void payHandsTheAmountInFenAndReportsEachAnswer() {
        launch();
        final List<String> answers = new ArrayList<>();
        PayListener listener = new PayListener() {
            public void onSuccess(int id) {
                answers.add("success " + id);
            }

            public void onFalse(int id) {
                answers.add("false " + id);
            }

            public void onCancel(int id) {
                answers.add("cancel " + id);
            }
        };
        GameCenterSDK sdk = GameCenterSDK.getInstance();
        OppoChannel.getInstance().mcpay(7, 6.0f, "gems", listener);
        // 6.0 yuan reaches the order as 6.0 × 100 = 600 fen; this first pay uses the default
        // PAY_FAILED answer, hence "false 7".
        assertEquals(600, sdk.lastPayInfo.getAmount());
        sdk.answerNextPay(GameCenterSDK.PAID);
        OppoChannel.getInstance().mcpay(7, 6.0f, "gems", listener);
        sdk.answerNextPay(GameCenterSDK.PAY_CANCELLED);
        OppoChannel.getInstance().mcpay(7, 6.0f, "gems", listener);
        assertEquals(List.of("false 7", "success 7", "cancel 7"), answers);
    }

    @Test
    public void backExitsAndExitTellsTheListener() throws InterruptedException {
        MainActivity activity = launch();
        final AtomicBoolean told = new AtomicBoolean();
        OppoChannel.getInstance().exit(() -> told.set(true));
        awaitFinishing(activity);
        assertTrue(told.get());
        assertTrue(activity.isFinishing());

        MainActivity second = launch();
        second.onBackPressed();
        awaitFinishing(second);
        assertTrue(second.isFinishing());
    }

    @Test
    public void moreGamesAndDate() {
        launch();
        // The count is read first because the SDK singleton keeps whatever earlier calls added.
        int jumps = GameCenterSDK.getInstance().leisureSubjectJumps;
        OppoChannel.getInstance().more();
        assertEquals(jumps + 1, GameCenterSDK.getInstance().leisureSubjectJumps);

        // Fixed-width digits make string order match time order, e.g. "20240101120000" <
        // "20240101120001".
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String before = format.format(new Date());
        String date = OppoChannel.getDate();
        String after = format.format(new Date());
        assertTrue(before + " <= " + date + " <= " + after,
                before.compareTo(date) <= 0 && date.compareTo(after) <= 0);
    }
}
