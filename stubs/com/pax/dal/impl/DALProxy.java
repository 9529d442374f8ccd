/*
 * Stand-in for the PAX A920's DAL implementation (device boundary, not PAX's library), the class
 * DALProxyClient loads by name. It plays the terminal's printer, swipe, chip and contactless
 * readers: a card that a test or the start presents with passaCartao (track 1) or aproximaCartao
 * (UID) is read once; the printer keeps each job printed, impressos() gives them.
 */
package com.pax.dal.impl;

import android.content.Context;
import android.graphics.Bitmap;

import com.pax.dal.IDAL;
import com.pax.dal.IIcc;
import com.pax.dal.IMag;
import com.pax.dal.IPicc;
import com.pax.dal.IPrinter;
import com.pax.dal.ISys;
import com.pax.dal.entity.EDetectMode;
import com.pax.dal.entity.EFontTypeAscii;
import com.pax.dal.entity.EFontTypeExtCode;
import com.pax.dal.entity.EPiccType;
import com.pax.dal.entity.ETermInfoKey;
import com.pax.dal.entity.PiccCardInfo;
import com.pax.dal.entity.TrackData;
import com.pax.dal.exceptions.PrinterDevException;
import com.pax.dal.proxy.IDALProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class DALProxy implements IDALProxy {

    private static volatile String trilha1;
    private static volatile byte[] uid;
    private static final String numeroDeSerie = "0820000001";
    private static final List<List<Object>> impressos = Collections.synchronizedList(new ArrayList<List<Object>>());

    public DALProxy(Context context) {
    }

    /** A card swiped from now on: its track 1, "B<number>^<NAME>^<YYMM>...". */
    public static void passaCartao(String track1) {
        trilha1 = track1;
    }

    /** A contactless card in the field from now on; null takes it away. */
    public static void aproximaCartao(byte[] serial) {
        uid = serial;
    }

    /** Each job printed: its bitmaps and text lines, in order. */
    public static List<List<Object>> impressos() {
        return new ArrayList<>(impressos);
    }

    @Override
    public IDAL getDal() {
        return new IDAL() {
            public IPrinter getPrinter() {
                return new Impressora();
            }

            public IMag getMag() {
                return new IMag() {
                    public void open() {
                    }

                    public void close() {
                    }

                    public boolean isSwiped() {
                        return trilha1 != null;
                    }

                    public TrackData read() {
                        String lida = trilha1;
                        trilha1 = null;
                        return lida == null ? new TrackData(0, null) : new TrackData(1, lida);
                    }
                };
            }

            public IIcc getIcc() {
                return new IIcc() {
                    public boolean detect(byte slot) {
                        // Never reports a chip card in the slot; the terminal's reader answers
                        // true while one is inserted.
                        return false;
                    }
                };
            }

            public IPicc getPicc(EPiccType type) {
                return new IPicc() {
                    public void open() {
                    }

                    public void close() {
                    }

                    public PiccCardInfo detect(EDetectMode mode) {
                        byte[] lido = uid;
                        uid = null;
                        return lido == null ? null : new PiccCardInfo(lido);
                    }
                };
            }

            public ISys getSys() {
                return new ISys() {
                    public Map<ETermInfoKey, String> getTermInfo() {
                        Map<ETermInfoKey, String> info = new EnumMap<>(ETermInfoKey.class);
                        info.put(ETermInfoKey.SN, numeroDeSerie);
                        return info;
                    }
                };
            }
        };
    }

    /** Keeps what is added after init and records it as one job on start. */
    private static class Impressora implements IPrinter {
        private final List<Object> pagina = new ArrayList<>();

        public void init() {
            pagina.clear();
        }

        public void fontSet(EFontTypeAscii asciiFont, EFontTypeExtCode extCodeFont) {
        }

        public void spaceSet(byte wordSpace, byte lineSpace) {
        }

        public void setGray(int level) {
        }

        public void leftIndent(int indent) {
        }

        public void printBitmap(Bitmap bitmap) throws PrinterDevException {
            if (bitmap == null) throw new PrinterDevException("bitmap nulo");
            pagina.add(bitmap);
        }

        public void printStr(String text, String charset) {
            pagina.add(text);
        }

        public void step(int pixels) {
        }

        public int start() {
            impressos.add(new ArrayList<>(pagina));
            pagina.clear();
            return 0;
        }
    }
}
