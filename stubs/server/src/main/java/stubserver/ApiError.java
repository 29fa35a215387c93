package stubserver;

/**
 * Part of the backend stand-in (see StubServer): a refused call; subCode and the message go out
 * in the envelope's subCode/subDesc (app) or msg (payment platform).
 */
final class ApiError extends RuntimeException {

    final String subCode;

    ApiError(String subCode, String message) {
        super(message);
        this.subCode = subCode;
    }
}
