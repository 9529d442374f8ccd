package br.com.alvonia.ppcomp;

/**
 * Constants of the pinpad library shared by its classes.
 */
interface IPPCompConstants {
}
