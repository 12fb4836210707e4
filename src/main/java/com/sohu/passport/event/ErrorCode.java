/*
 * Maps the integer status codes 0, 200, 500 and 501 to enum constants, with UNRECOGNIZED standing
 * for any other number.
 */
package com.sohu.passport.event;

public enum ErrorCode {
    UndefinedError(0),
    OK(200),
    ErrorServerInternalException(500),
    ErrorParamInvalid(501),
    UNRECOGNIZED(-1);
    
    public static final int CODE_OK = 200;
    public static final int CODE_PARAM_INVALID = 501;
    public static final int CODE_SERVER_INTERNAL_ERROR = 500;
    public static final int CODE_UNDEFINED = 0;
    private final int number;

    private ErrorCode(int i) {
        this.number = i;
    }

    /**
     * Adds an int overload beside the generated valueOf(String); it only delegates to forNumber.
     */
    public static ErrorCode valueOf(int i) {
        return forNumber(i);
    }

    public static ErrorCode forNumber(int i) {
        if (i == CODE_UNDEFINED) {
            return UndefinedError;
        }
        if (i == CODE_OK) {
            return OK;
        }
        if (i == CODE_SERVER_INTERNAL_ERROR) {
            return ErrorServerInternalException;
        }
        // Any number outside the four known codes, such as 404, yields UNRECOGNIZED, and getNumber
        // on that constant throws instead of returning -1.
        if (i != CODE_PARAM_INVALID) {
            return UNRECOGNIZED;
        }
        return ErrorParamInvalid;
    }

    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
