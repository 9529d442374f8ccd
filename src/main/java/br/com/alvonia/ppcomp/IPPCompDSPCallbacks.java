package br.com.alvonia.ppcomp;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public interface IPPCompDSPCallbacks {
   // flags para DSP_MenuShow
   public static final int DSPMNU_UPARROW = 1;
   public static final int DSPMNU_DOWNARROW = 2;

   // flags para DSP_Text
   public static final int DSP_F_BLOCK = 0x00400000;    /* bloquear o teclado após a exibição */
   public static final int DSP_F_HOTKEY = 0x00800000;   /* habilita a finalização por tecla F00 */

   /**
    * DATAENTRY, TXT2X16 and SHOWIMAGE fall inside DSP_F_BHAVMASK.
    */
   public static final int DSP_F_DATAENTRY = 0x00000200;   /* o texto faz parte da entrada de dados */
   public static final int DSP_F_TXT2X16 = 0x00000100;   /* utilizar fonte maior, dimensionada 2 cols x 1 row (14x30) para fontes em língua latina apenas */
   public static final int DSP_F_SHOWIMAGE = 0x00000400;
   public static final int DSP_F_RIGHT = 0x00002000;   /* exibir o texto alinhado à direita */
   public static final int DSP_F_CENTER = 0x00001000;   /* exibir o texto centralizado */
   public static final int DSP_F_DE_RIGHT = 0x00008000;   /* alinhar à direita o texto de entrada de dados (exclusivo para DSP_F_DATAENTRY) */
   public static final int DSP_F_DE_CENTER = 0x00004000;   /* centralizar o texto de entrada de dados (exclusivo para DSP_F_DATAENTRY) */
   /**
    * Predefined texts are codes in DSP_F_TXTNMASK, not single bits, so only one fits in a value.
    * For example, DSP_F_TXTPROCESSING | DSP_F_ICOERROR gives 0x00010004.
    */
   public static final int DSP_F_TXTPROCESSING = 0x00010000;   /* PROCESSANDO... */
   public static final int DSP_F_TXTINSSC = 0x00020000;   /* INSIRA O SMART CARD */
   public static final int DSP_F_TXTINSPSC = 0x00030000;   /* INSIRA O SMART CARD – CARTÃO PRÉ-PAGO */
   public static final int DSP_F_TXTSELECTED = 0x000D0000;   /* SELECIONADO */
   public static final int DSP_F_TXTAPPINV = 0x00050000;   /* APLIC. INVÁLIDA */
   public static final int DSP_F_TXTINVPASS = 0x00060000;   /* SENHA INVÁLIDA */
   public static final int DSP_F_TXTREMOVCARD = 0x000B0000;   /* RETIRE O CARTÃO */
   public static final int DSP_F_TXTNEXTBLK = 0x00090000;   /* PRÓX. BLOCO */
   public static final int DSP_F_TXTBLKCARD = 0x00070000;   /* CARTÃO BLOQUEADO */
   public static final int DSP_F_TXTBLKPASS = 0x00080000;   /* SENHA BLOQUEADA */
   public static final int DSP_F_TXTOKPASS = 0x000A0000;   /* SENHA OK */
   public static final int DSP_F_TXTLTABLE = 0x000C0000;
   public static final int DSP_F_TXTSEL = 0x00040000;   /* SELECIONE */
   public static final int DSP_F_ALIGNMASK = 0x00003000;   /* máscara para informar o parâmetro de alinhamento */
   public static final int DSP_F_DE_ALIGNMASK = 0x0000C000;   /* máscara para alinhamento da linha de entrada de dados (válida somente para DSP_F_DATAENTRY) */
   /**
    * Zero in this field is DSP_F_FREETXT, meaning the caller supplies the text.
    */
   public static final int DSP_F_TXTNMASK = 0x000F0000;
   /**
    * Icon codes are whole byte values, not bit flags, so only one fits in the field.
    */
   public static final int DSP_F_ICONMASK = 0x000000FF;
   public static final int DSP_F_ICORMC = 1;    /* ícone de cartão sem contato */
   public static final int DSP_F_ICOPCRD = 2;    /* ícone de cartão com contato */
   public static final int DSP_F_ICOCTLS = 3;    /* ícone de cartão CTLS */
   public static final int DSP_F_ICOERROR = 4;    /* ícone de erro */
   public static final int DSP_F_ICOANIM = 0x82;    /* ícone animado */
   public static final int DSP_F_ICOSTANIM = 0x81;    /* gerencia a animação do ícone (inicia a animação definida por parâmetro de régua) */
   public static final int DSP_F_FREETXT = 0x00000000;    /* texto definido pelo usuário */
   public static final int DSP_F_LEFT = 0x00000000;    /* alinhar com a margem esquerda */
   public static final int DSP_F_DE_LEFT = 0x00000000;    /* alinhar à esquerda o texto de entrada de dados (exclusivo para DSP_F_DATAENTRY) */
   public static final int DSP_F_BHAVMASK = 0x00000F00;    /* máscara de comportamento */

   // Funções comuns
   public void Clear();
   public void Text(long flags, String text1, String text2);

   //Funções de menu
   public int MenuStart(String title, AtomicLong flags);
   public int MenuShow(long flags, List<String> entries, int timeout);
}
