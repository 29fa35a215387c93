package com.chinaums.face.sdk.action;

import com.chinaums.opensdk.net.base.BaseRequest;
import com.chinaums.opensdk.net.base.BaseResponse;

/**
 * Stand-in for the China UMS face SDK's GetTokenAction (not served): getting a token for a face action, posted to /face/token on
 * the UMS open platform.
 */
public class GetTokenAction {

    public static class Request extends BaseRequest {
        public String appCustomerId;
        public String action;

        @Override
        public String getActionCode() {
            return "/face/token";
        }
    }

    public static class Response extends BaseResponse {
        public String token;
    }
}
