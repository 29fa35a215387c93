package com.chinaums.opensdk.net.base;

/**
 * Stand-in for the China UMS open SDK's NormalBaseResponse (not served): an answer with nothing
 * beyond the error code and message, as error bodies are read.
 */
public class NormalBaseResponse extends BaseResponse {
}
