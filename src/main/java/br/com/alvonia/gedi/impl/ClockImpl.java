package br.com.alvonia.gedi.impl;

import android.content.Context;

import java.util.Calendar;

import br.com.alvonia.gedi.GediClockBase;

/**
 * The clock kept as an offset from the system time, since the app may not set the system clock.
 */
class ClockImpl extends GediClockBase {

    private long offset;

    ClockImpl(WposBridge sdk, Context context) {
    }

    @Override
    protected Calendar agora() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis() + offset);
        return c;
    }

    @Override
    protected void ajusta(Calendar data) {
        offset = data.getTimeInMillis() - System.currentTimeMillis();
    }
}
