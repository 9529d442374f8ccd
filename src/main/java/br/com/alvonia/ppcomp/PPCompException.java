package br.com.alvonia.ppcomp;

import java.util.HashMap;
import java.util.Map;

import br.com.alvonia.ppcomp.exceptions.PPCompNotifyException;
import br.com.alvonia.ppcomp.exceptions.PPCompProcessingException;
import br.com.alvonia.ppcomp.exceptions.PPCompTabExpException;

/**
 * A pinpad (ABECS) return code other than OK.
 */
public class PPCompException extends Exception {

    public static final int PP_OK = 0;
    public static final int PP_PROCESSING = 1;
    public static final int PP_NOTIFY = 2;
    public static final int PP_CANCEL = 13;
    public static final int PP_NOTOPEN = 15;
    public static final int PP_TABEXP = 20;

    private static final Map<Integer, String> DESCRICOES = new HashMap<>();

    static {
        DESCRICOES.put(PP_PROCESSING, "Processando");
        DESCRICOES.put(PP_NOTIFY, "Notificação");
        DESCRICOES.put(10, "Função inválida");
        DESCRICOES.put(11, "Parâmetro inválido");
        DESCRICOES.put(PP_CANCEL, "Operação cancelada");
        DESCRICOES.put(PP_NOTOPEN, "Pinpad não aberto");
        DESCRICOES.put(PP_TABEXP, "Tabelas expiradas");
        DESCRICOES.put(40, "Função não suportada");
        DESCRICOES.put(42, "Erro de comunicação");
    }

    private final int errorCode;

    public PPCompException(int errorCode) {
        super(descricao(errorCode));
        this.errorCode = errorCode;
    }

    public PPCompException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    private static String descricao(int code) {
        String descricao = DESCRICOES.get(code);
        return descricao != null ? descricao : "Erro do pinpad " + code;
    }

    /**
     * Throws the exception of a non-zero result: processing, notify and expired tables have
     * their own classes.
     */
    public static void checkResult(int result) throws PPCompException {
        switch (result) {
            case PP_OK:
                return;
            case PP_PROCESSING:
                throw new PPCompProcessingException();
            case PP_NOTIFY:
                throw new PPCompNotifyException("");
            case PP_TABEXP:
                throw new PPCompTabExpException();
            default:
                throw new PPCompException(result);
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return descricao(errorCode);
    }
}
