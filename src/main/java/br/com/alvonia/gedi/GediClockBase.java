package br.com.alvonia.gedi;

import java.util.Calendar;

import br.com.alvonia.gedi.interfaces.ICLOCK;

/**
 * Real-time clock as the native library reads it: year since 2000, month 1-12, weekday 1-7.
 */
public abstract class GediClockBase implements ICLOCK {

    /**
     * The time the clock keeps.
     */
    protected abstract Calendar agora();

    protected abstract void ajusta(Calendar data);

    public int rtcGet(byte[] year, byte[] month, byte[] day, byte[] hour, byte[] minute, byte[] second, byte[] weekday) {
        Calendar c = agora();
        year[0] = (byte) (c.get(Calendar.YEAR) - 2000);
        month[0] = (byte) (c.get(Calendar.MONTH) + 1);
        day[0] = (byte) c.get(Calendar.DAY_OF_MONTH);
        hour[0] = (byte) c.get(Calendar.HOUR_OF_DAY);
        minute[0] = (byte) c.get(Calendar.MINUTE);
        second[0] = (byte) c.get(Calendar.SECOND);
        weekday[0] = (byte) c.get(Calendar.DAY_OF_WEEK);
        return 0;
    }

    public int rtcSet(byte year, byte month, byte day, byte hour, byte minute, byte second, byte weekday) {
        Calendar c = Calendar.getInstance();
        c.set(2000 + year, month - 1, day, hour, minute, second);
        ajusta(c);
        return 0;
    }
}
