/*
 * Reads keys from an on-screen keypad, not a physical one. Set builds a KeypadData panel from the
 * given info and binds each button so that a click stores its key code in pendingKey. getKey polls
 * that field every 50 ms until it differs from KEY_1 or the timeout passes, then converts it and
 * resets it. KEY_1 is used as the "no key pending" value, and Set must be called before any key
 * can arrive.
 */
package br.com.alvonia.gedi.impl;

import android.view.View;

import br.com.alvonia.Logger;
import br.com.alvonia.gedi.GediKbdBase;
import br.com.alvonia.gedi.KeypadData;
import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info;

class KeyboardImpl extends GediKbdBase {
    private WposBridge sdk;

    /**
     * KEY_1 doubles as the empty marker; every reset in this class sets it back to KEY_1.
     */
    private int pendingKey = KEY_1;
    private static final Logger logger = Logger.getLogger(KeyboardImpl.class.getName());

    private KeypadData panel;

    public KeyboardImpl(WposBridge sdk) {
        this.sdk = sdk;
    }

    /**
     * Each listener only overwrites pendingKey, so if several buttons are pressed between polls
     * only the last one is seen.
     */
    private void bindButtons() {

        panel.button106.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingKey = KEY_106;
            }
        });
        panel.button107.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingKey = KEY_107;
            }
        });
        panel.button108.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingKey = KEY_108;
            }
        });
        panel.button109.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingKey = KEY_109;
            }
        });
        panel.button110.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingKey = KEY_110;
            }
        });
        panel.button111.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingKey = KEY_111;
            }
        });
        panel.button112.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingKey = KEY_112;
            }
        });
        panel.button113.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingKey = KEY_113;
            }
        });
        panel.button114.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingKey = KEY_114;
            }
        });
        panel.button115.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingKey = KEY_115;
            }
        });
        panel.button0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingKey = KEY_0;
            }
        });
        panel.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingKey = KEY_CANCEL;
            }
        });
        panel.enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingKey = KEY_ENTER;
            }
        });
    }

    @Override
    public void Set(GEDI_KBD_st_Info aInfo) throws GediException {

        // A new panel replaces the old one and any pending key is cleared before the new buttons
        // are bound.
        panel = new KeypadData(aInfo);
        pendingKey = KEY_1;
        bindButtons();
    }

    @Override
    public GEDI_KBD_e_Key getKey(int timeout,
                                 boolean removeKey) throws GediException {
        // With removeKey set, a key pressed before this call is thrown away and only a new press
        // counts.
        if (removeKey) {
            pendingKey = KEY_1;
        }
        try {
            // A timeout of zero or less skips waiting and converts whatever is pending right now,
            // which is KEY_1 when nothing was pressed. With 200 ms the loop sleeps about four
            // times before giving up.
            if (timeout > 0) {
                long nowMillis = System.currentTimeMillis();
                while (pendingKey == KEY_1 && (System.currentTimeMillis() - nowMillis) < timeout)
                    Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.SYS_ERROR, "[Get] Error.", e);
        }

        GEDI_KBD_e_Key aKey = GEDI_KBD_e_Key.valueOf(pendingKey);
        // Cleared after reading so each press is returned only once.
        pendingKey = KEY_1;
        return aKey;
    }

    void clearKey() {
        this.pendingKey = KEY_1;
    }

    public KeypadData getPanel() {
        // Null until Set has been called.
        return panel;
    }
}
