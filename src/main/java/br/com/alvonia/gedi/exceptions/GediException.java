package br.com.alvonia.gedi.exceptions;

import br.com.alvonia.gedi.enums.GEDI_e_Ret;

/**
 * A GEDI failure with its return code; any int code comes back through getErrorCode().getValue().
 */
public class GediException extends Exception {

    private final GEDI_e_Ret errorCode;

    public GediException(int code) {
        this(GEDI_e_Ret.valueOf(code));
    }

    public GediException(int code, String message) {
        this(GEDI_e_Ret.valueOf(code), message);
    }

    public GediException(int code, String message, Throwable cause) {
        this(GEDI_e_Ret.valueOf(code), message, cause);
    }

    public GediException(GEDI_e_Ret code) {
        this(code, code.toString());
    }

    public GediException(GEDI_e_Ret code, String message) {
        super(message);
        this.errorCode = code;
    }

    public GediException(GEDI_e_Ret code, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = code;
    }

    public GEDI_e_Ret getErrorCode() {
        return errorCode;
    }
}
