package com.chinaums.face.sdk.action;

import com.chinaums.opensdk.net.base.BaseRequest;
import com.chinaums.opensdk.net.base.BaseResponse;

/**
 * Stand-in for the China UMS face SDK's RegistAction (not served): registering the host app with the face service, posted to /face/register on
 * the UMS open platform.
 */
public class RegistAction {

    public static class Request extends BaseRequest {
        public String timestamp;
        public String nonce;
        public String signature;

        @Override
        public String getActionCode() {
            return "/face/register";
        }
    }

    public static class Response extends BaseResponse {
    }
}
