package br.com.alvonia.ppcomp.exceptions;

import br.com.alvonia.ppcomp.PPCompException;

/**
 * The pinpad's tables are out of date: load them, then resume.
 */
public class PPCompTabExpException extends PPCompException {
    public PPCompTabExpException() {
        super(PP_TABEXP);
    }
}
