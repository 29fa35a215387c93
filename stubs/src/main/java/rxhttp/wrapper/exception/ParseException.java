// Stand-in for RxHttp's ParseException: a parser's failure, with the server's code and the request.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class ParseException extends IOException {
    private final String errorCode;
    private final String requestMethod;
    private final String requestUrl;

    public ParseException(String code, String message, Response response) {
        super(message);
        errorCode = code;
        requestMethod = response.request().method();
        requestUrl = response.request().url().toString();
    }

    /**
     * getLocalizedMessage is not overridden here, so it gives the message; RxHttp's returns this
     * error code.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    @Override
    public String toString() {
        return getClass().getName() + ": " + requestMethod + " " + requestUrl + " code=" + errorCode + " " + getMessage();
    }
}
