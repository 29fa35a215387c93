package com.chinaums.opensdk.net.action;

import com.chinaums.opensdk.net.action.model.ClientInfoBean;
import com.chinaums.opensdk.net.base.BaseRequest;
import com.chinaums.opensdk.net.base.BaseResponse;

/**
 * Stand-in for the China UMS open SDK's HandshakeAction (not served): opening the secure session.
 * The client sends who it is and its key seed; the server answers with the session id.
 */
public class HandshakeAction {

    public static class HandshakeRequest extends BaseRequest {
        public ClientInfoBean clientInfo = new ClientInfoBean();
        public String keySeed;

        @Override
        public String getActionCode() {
            return "/handshake";
        }
    }

    public static class HandshakeResponse extends BaseResponse {
        public String sessionId;
    }
}
