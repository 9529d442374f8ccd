/*
 * Shows the card library's display text on screen by acting as its callback receiver. onCreateView
 * sets up the label, and Clear and Text both go through setDisplay, which posts the update to the
 * handler. The menu callbacks log to standard output and answer with fixed or preset values. The
 * label must exist, so callbacks are expected only after the view has been created.
 */
package com.example.modelsdoacaosolution.ppcompteste;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.alvonia.ppcomp.IPPCompDSPCallbacks;

import com.example.modelsdoacaosolution.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

@SuppressLint("ValidFragment")
public class CallbackFragment extends Fragment implements IPPCompDSPCallbacks {
    public static final String TAG = "PPCompTest:Output";
    private TextView lblCallBack;
    int mSelectedItem;


    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed it,
     * which is where the view may be touched.
     */
    Handler handler = new Handler();
    private String display;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_callback, container, false);

        lblCallBack = rootView.findViewById(R.id.CallBackFragment_TextView);
        lblCallBack.setText("-\t" + "PPCOMP - " + Util.getTimeStamp() + "\t-");


        return rootView;
    }


    @Override
    public void Clear() {
        setDisplay("GPOS700", "ALVONIA");
    }

    @Override
    public void Text(long flags, String text1, String text2) {
        System.out.printf("L: %d\t\t- S: %s\t\t- S1: %s\n", flags, text1, text2);
        setDisplay(text1, text2);
    }

    private void setDisplay(String text1, String text2) {
        // The new thread only posts the update; setText itself runs on the handler's thread.
        new Thread(() -> handler.post(() -> {
            lblCallBack.setText(text1 + "\n" + text2);
        })).start();
    }

    @Override
    public int MenuStart(String title, AtomicLong flags) {
        flags.set(0x400000);
        return 100;
    }

    @Override
    public int MenuShow(long flags, List<String> entries, int timeout) {
        System.out.println("CARTAO OPCOES: ");
        for (String entry : entries) {
            System.out.printf("\t" + entry);
        }

        return mSelectedItem;
    }
}
