package com.example.modelsdoacaosolution.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * In full screen the window doesn't resize for the soft keyboard: this pads the content's bottom
 * by the keyboard's height, so the focused field stays visible.
 */
public class KeyboardUtil {

    private final View decorView;
    private final View contentView;

    private final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visivel = new Rect();
            decorView.getWindowVisibleDisplayFrame(visivel);
            // Root height minus the visible frame's bottom is the keyboard height. For example,
            // 1280 - 800 gives 480 padding.
            int teclado = decorView.getRootView().getHeight() - visivel.bottom;
            int padding = teclado > 0 ? teclado : 0;
            // Set only on change. setPadding relayouts and calls this again, which would otherwise
            // loop.
            if (contentView.getPaddingBottom() != padding) {
                // Left, top and right padding become 0, replacing any the layout set.
                contentView.setPadding(0, 0, 0, padding);
            }
        }
    };

    public KeyboardUtil(Activity activity, View contentView) {
        this.decorView = activity.getWindow().getDecorView();
        this.contentView = contentView;
    }

    public void enable() {
        // The listener is never removed here, so it lasts as long as the decor view.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }
}
