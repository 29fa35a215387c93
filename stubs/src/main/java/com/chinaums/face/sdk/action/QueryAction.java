package com.chinaums.face.sdk.action;

import com.chinaums.opensdk.net.base.BaseRequest;
import com.chinaums.opensdk.net.base.BaseResponse;

/**
 * Stand-in for the China UMS face SDK's QueryAction (not served): asking how an earlier check went, posted to /face/query on
 * the UMS open platform.
 */
public class QueryAction {

    public static class Request extends BaseRequest {
        public String queryId;
        public String queryItem;

        @Override
        public String getActionCode() {
            return "/face/query";
        }
    }

    public static class Response extends BaseResponse {
        public String status;
    }
}
