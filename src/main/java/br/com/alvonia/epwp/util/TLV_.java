package br.com.alvonia.epwp.util;

/**
 * Classe TLV
 * 
 * <br/>
 * Baseado no padrão de montagem do script: Tag Length Value.
 * */
public class TLV_ {
	/**
	 * Holds tag, length and value as raw bytes. Nothing here checks that len matches value.
	 */
	public byte[] tag;
	public byte[] len;
	public byte[] value;
}
