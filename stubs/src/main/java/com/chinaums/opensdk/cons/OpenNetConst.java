package com.chinaums.opensdk.cons;

/**
 * Stand-in for the China UMS open SDK's OpenNetConst (not served): messages for network failures
 * and the environment names.
 */
public class OpenNetConst {

    public static class Message {
        public static final String NOT_NETWORK = "网络连接不可用，请检查网络设置";
        public static final String COMUNICATION_EORROR = "通讯错误，请稍后重试";
        public static final String EMPTY_RESPONSE = "服务器应答为空";
    }

    public static class Environment {
        public static final String TEST = "TEST";
        public static final String PROD = "PROD";
    }
}
