package br.com.alvonia.gedi;

/**
 * Base of the terminal's chip card reader, on the slot and voltage calls of ISMART.
 */
public abstract class SmartCardBase extends GediSmartBase {
}
