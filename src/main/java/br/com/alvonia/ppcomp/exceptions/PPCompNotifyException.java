package br.com.alvonia.ppcomp.exceptions;

import br.com.alvonia.ppcomp.PPCompException;

/**
 * A message the pinpad asks to show while the command goes on.
 */
public class PPCompNotifyException extends PPCompException {

    private final String msgNotify;

    public PPCompNotifyException(String msgNotify) {
        super(PP_NOTIFY, msgNotify);
        this.msgNotify = msgNotify;
    }

    public String getMsgNotify() {
        return msgNotify;
    }
}
