package br.com.alvonia.ppcomp.exceptions;

import br.com.alvonia.ppcomp.PPCompException;

/**
 * A command was given a null parameter.
 */
public class PPCompParameterNullPointerException extends PPCompException {

    public static final int PP_INVPARM = 11;

    public PPCompParameterNullPointerException() {
        super(PP_INVPARM, "Parâmetro nulo");
    }
}
