package com.chinaums.face.sdk.action;

import com.chinaums.opensdk.net.base.BaseRequest;
import com.chinaums.opensdk.net.base.BaseResponse;

/**
 * Stand-in for the China UMS face SDK's ValidateAction (not served): checking that a name and identity card number belong together, posted to /face/validate on
 * the UMS open platform.
 */
public class ValidateAction {

    public static class Request extends BaseRequest {
        public String name;
        public String queryId;
        public String certNo;

        @Override
        public String getActionCode() {
            return "/face/validate";
        }
    }

    public static class Response extends BaseResponse {
    }
}
