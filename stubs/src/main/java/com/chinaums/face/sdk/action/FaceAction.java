package com.chinaums.face.sdk.action;

import com.chinaums.opensdk.net.base.BaseRequest;
import com.chinaums.opensdk.net.base.BaseResponse;

/**
 * Part of the China UMS face SDK stand-in (not served): one face action (bind, identify, match,
 * update, compare with an identity) posted to /face/&lt;action&gt; on the UMS open platform with the
 * captured face image.
 */
public class FaceAction {

    public static class Request extends BaseRequest {
        public String action;
        public String userId;
        public String token;
        public String image;
        public String identityNo;
        public String realName;
        public String mobile;
        public String extendData;
        public String queryId;

        public Request(String action) {
            this.action = action;
        }

        @Override
        public String getActionCode() {
            return "/face/" + action;
        }
    }

    public static class Response extends BaseResponse {
        public String token;
        public String score;
        public String threshold;
        public String queryId;
    }
}
