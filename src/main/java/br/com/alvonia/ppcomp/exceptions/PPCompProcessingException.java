package br.com.alvonia.ppcomp.exceptions;

import br.com.alvonia.ppcomp.PPCompException;

/**
 * The pinpad is still working on the command: call its completion again.
 */
public class PPCompProcessingException extends PPCompException {
    public PPCompProcessingException() {
        super(PP_PROCESSING);
    }
}
