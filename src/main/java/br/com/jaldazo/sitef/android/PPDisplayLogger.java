package br.com.jaldazo.sitef.android;

/**
 * Receives the pinpad's display messages during a SiTef transaction.
 */
public interface PPDisplayLogger {
}
