package br.com.alvonia.gedi;

import android.app.Activity;
import android.widget.Button;

import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info;

/**
 * The keypad's buttons by role (button106 to button115 are the digits 0 to 9) and its activity.
 */
public class KeypadData {
    public final Button button0;
    public final Button button106, button107, button108, button109, button110, button111, button112, button113, button114, button115;
    public final Button cancelButton;
    public final Button enterButton;
    public final Button clearButton;
    public final Activity activity;
    private final Button[] digits;

    public KeypadData(GEDI_KBD_st_Info info) {
        digits = info.digits.clone();
        button106 = digits[0];
        button107 = digits[1];
        button108 = digits[2];
        button109 = digits[3];
        button110 = digits[4];
        button111 = digits[5];
        button112 = digits[6];
        button113 = digits[7];
        button114 = digits[8];
        button115 = digits[9];
        cancelButton = info.cancel;
        enterButton = info.enter;
        clearButton = info.clear;
        activity = info.activity;
        button0 = info.clear;
    }

    public boolean hasNullButton() {
        for (Button b : digits) {
            if (b == null) return true;
        }
        return cancelButton == null || enterButton == null || clearButton == null;
    }

    /**
     * The button of digit 0 to 9.
     */
    public Button getButton(int digit) {
        return digits[digit];
    }
}
