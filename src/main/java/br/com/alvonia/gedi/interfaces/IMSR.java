package br.com.alvonia.gedi.interfaces;

public interface IMSR {
}
