package com.pax.dal.exceptions;

/**
 * A printer failure (no paper, overheated, ...).
 */
public class PrinterDevException extends Exception {
    public PrinterDevException(String message) {
        // The message describes the printer failure.
        super(message);
    }
}
