package br.com.alvonia.gedi;

import android.content.Context;

import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.impl.GediImpl;
import br.com.alvonia.gedi.interfaces.IGEDI;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class GEDI implements IGEDI{

	private static volatile GEDI instance;
	// Singleton
	private static final Object instanceLock = new Object();
	/**
	 * Set by either entry point, so a background init never runs after an instance exists or
	 * another init has begun.
	 */
	private static boolean initStarted = false;

	protected GEDI() {}

	/**
	 * Obtem a instância singleton desta classe.
	 * 
	 * @return Retorna a instância da classe ou null.
	 */
	public synchronized static IGEDI getInstance(){
		// Stays null until a context-taking call or the background init has finished.
		return instance;
	}
	
	/**
	 * Obtem a instância singleton desta classe.
	 * 
	 * @return Retorna a instância da classe.
	 * @param c O contexto para ser usado no acesso ao sistema de arquivos. Não pode ser null.
	 */
	public static synchronized IGEDI getInstance(final Context c){
		// The class monitor and instanceLock are both held. The background thread takes
		// instanceLock, so this call waits for an init that is still running.
		synchronized(instanceLock){
			if(null == instance){
			    initStarted = true; // Evita futuras inicializações em background
				instance = new GediImpl(c.getApplicationContext());
			}
		}
		return instance;
	}

	/**
	 * Inicializa esta classe referente ao contexto passado. Apenas a primeira inicialização será executada.
	 * As demais são ignoradas. Após inicializada, esta classe passa a ser um singleton.
	 * 
	 * @param c O contexto para ser usado no acesso ao sistema de arquivos. Não pode ser null.
	 */
	public static synchronized void init(final Context c){
		if(initStarted)
			return;
		initStarted = true;
		// Builds the instance off the calling thread, unless getInstance(c) built it first. Until it
		// finishes, getInstance() without arguments returns null.
		new Thread(){@Override public void run(){
			synchronized(instanceLock){
				if(null == instance)
					instance = new GediImpl(c.getApplicationContext());
			}
		}}.start();
	}

	/**
	 * Fills index 0 of each array only when the version matches four dot-separated numbers.
	 * Otherwise the arrays are left untouched, yet OK is still returned.
	 */
	int parseVersion(int[] major, int[] minor, int[] build, long[] revision){
		Pattern vprefix = Pattern.compile("^(\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+)$");
		Matcher m = vprefix.matcher(VersionGet());
		if(m.matches()){
			major[0] = Integer.parseInt(m.group(1));
			minor[0] = Integer.parseInt(m.group(2));
			build[0] = Integer.parseInt(m.group(3));
			revision[0] = Integer.parseInt(m.group(4));
		}
		return GEDI_e_Ret.OK.getValue();
	}
}
