// Stand-in for the store's game SDK: its sign-in and billing service is not rebuilt here (see
// README). It answers through the callbacks it is given, at once, on the caller's thread.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GameCenterSDK {
    /** Verified-info answer: not verified, but may play. */
    public static final int NOT_VERIFIED = 1012;
    /** Pay answers: cancelled by the player, or not paid. */
    public static final int PAY_CANCELLED = 1004;
    public static final int PAY_FAILED = 1010;
    /** The answer a test sets for a pay to succeed. */
    public static final int PAID = 0;

    private static GameCenterSDK instance;

    private String token;
    private String ssoid;
    private int nextVerifiedCode = NOT_VERIFIED;
    private int nextPayCode = PAY_FAILED;
    /** The last order handed to doSinglePay, and how often jumpLeisureSubject was asked. */
    public PayInfo lastPayInfo;
    public int leisureSubjectJumps;

    public static void init(String appSecret, Context context) {
        if (instance == null) {
            instance = new GameCenterSDK();
        }
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    /** For tests: the next doGetVerifiedInfo fails with this code. */
    public void answerNextVerifiedInfo(int code) {
        nextVerifiedCode = code;
    }

    /** For tests: the next doSinglePay answers PAID, PAY_CANCELLED or PAY_FAILED. */
    public void answerNextPay(int code) {
        nextPayCode = code;
    }

    public void doLogin(Context context, ApiCallback callback) {
        token = UUID.randomUUID().toString();
        ssoid = String.valueOf(Math.abs(token.hashCode()));
        callback.onSuccess("login ok");
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        try {
            callback.onSuccess(new JSONObject().put("token", token).put("ssoid", ssoid).toString());
        } catch (JSONException e) {
            callback.onFailure(e.toString(), -1);
        }
    }

    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
        try {
            callback.onSuccess(new JSONObject().put("ssoid", param.getSsoid()).toString());
        } catch (JSONException e) {
            callback.onFailure(e.toString(), -1);
        }
    }

    public void doReportUserGameInfoData(ReportUserGameInfoParam param, ApiCallback callback) {
        callback.onSuccess("reported");
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        int code = nextVerifiedCode;
        nextVerifiedCode = NOT_VERIFIED;
        callback.onFailure("not verified", code);
    }

    public void doSinglePay(Activity activity, PayInfo payInfo, SinglePayCallback callback) {
        lastPayInfo = payInfo;
        int code = nextPayCode;
        nextPayCode = PAY_FAILED;
        if (code == PAID) {
            callback.onSuccess("paid");
        } else {
            callback.onFailure(code == PAY_CANCELLED ? "cancelled" : "not paid", code);
        }
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        callback.exitGame();
    }

    public void jumpLeisureSubject() {
        leisureSubjectJumps++;
    }
}
