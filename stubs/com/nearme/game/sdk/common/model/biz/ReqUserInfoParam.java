// Stand-in for the store SDK's user info request (the store service is not rebuilt here; see README).
package com.nearme.game.sdk.common.model.biz;

public class ReqUserInfoParam {
    private final String token;
    private final String ssoid;

    public ReqUserInfoParam(String token, String ssoid) {
        this.token = token;
        this.ssoid = ssoid;
    }

    public String getSsoid() {
        return ssoid;
    }
}
