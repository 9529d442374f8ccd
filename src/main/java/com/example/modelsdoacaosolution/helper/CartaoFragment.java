/*
 * Shows a keypad screen for a card-reader host activity and answers the card library's display and
 * menu callbacks. onCreateView inflates the layout hidden, looks up its widgets, and fills the
 * optional title, subtitle and info button from text on the host activity. iniciar later makes the
 * screen visible. The back arrow and onPause both close the ICartao passed to setCartao. The
 * display callbacks only log their arguments, and the menu callbacks return fixed answers without
 * asking the user.
 */
package com.example.modelsdoacaosolution.helper;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.alvonia.ppcomp.IPPCompDSPCallbacks;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.interfaces.ICartao;
import com.example.modelsdoacaosolution.util.ActivityUtil;

import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A simple {@link Fragment} subclass.
 */
public class CartaoFragment extends Fragment implements IPPCompDSPCallbacks {

    public static final String TAG = "PPCompTest:Output";
    /**
     * Must be set through setCartao before the fragment pauses or the back arrow is pressed,
     * because onPause and onBackPressed call close on it without a null check.
     */
    private ICartao icartao;
    private View view;
    /**
     * Taken from getActivity in onCreateView, so the host activity must be a LeitorCartao or the
     * cast throws ClassCastException.
     */
    public LeitorCartao activity;
    public Button btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnCancel, btnClear, btnConfirm, btnFinalizar;
    public EditText codigo_seguranca;
    public ImageView informacoes, btnVoltar;
    public TextView titulo, subtitulo;

    public void setCartao(ICartao cartao) {
        this.icartao = cartao;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_cartao, container, false);
        // The root starts hidden, so nothing shows until iniciar makes it visible.
        view.setVisibility(View.GONE);
        btn0 = view.findViewById(R.id.btn0);
        btn1 = view.findViewById(R.id.btn1);
        btn2 = view.findViewById(R.id.btn2);
        btn3 = view.findViewById(R.id.btn3);
        btn4 = view.findViewById(R.id.btn4);
        btn5 = view.findViewById(R.id.btn5);
        btn6 = view.findViewById(R.id.btn6);
        btn7 = view.findViewById(R.id.btn7);
        btn8 = view.findViewById(R.id.btn8);
        btn9 = view.findViewById(R.id.btn9);
        btnCancel = view.findViewById(R.id.btnCancel);
        btnClear = view.findViewById(R.id.btnClear);
        btnConfirm = view.findViewById(R.id.btnConfirm);
        btnVoltar = view.findViewById(R.id.pc_voltar);
        btnFinalizar = view.findViewById(R.id.pc_pay);
        codigo_seguranca = view.findViewById(R.id.pc_senha);
        activity = (LeitorCartao) getActivity();
        informacoes = view.findViewById(R.id.informacoes);
        titulo = view.findViewById(R.id.titulo);
        subtitulo = view.findViewById(R.id.subtitulo);
        // Each optional element is shown only when its text on the activity is non-null and
        // non-empty; otherwise it keeps the visibility the layout gives it.
        if (activity.informacoes != null && activity.informacoes.length() > 0) {
            informacoes.setVisibility(View.VISIBLE);
            informacoes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtil.showAlertOK(activity, activity.titulo, activity.informacoes);
                }
            });
        }
        if (activity.titulo != null && activity.titulo.length() > 0) {
            titulo.setVisibility(View.VISIBLE);
            titulo.setText(activity.titulo);
        }
        if (activity.subtitulo != null && activity.subtitulo.length() > 0) {
            subtitulo.setVisibility(View.VISIBLE);
            subtitulo.setText(activity.subtitulo);
        }
        btnVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return view;
    }

    /**
     * getView returns null before onCreateView has run or after the view is destroyed, and then
     * this call does nothing.
     */
    public void iniciar() {
        View view = getView();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the card connection first and then hides the screen, so a later iniciar can show the
     * screen again.
     */
    public void onBackPressed() {
        icartao.close();
        View view = getView();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        Log.e(TAG, "onVoltar");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("CartaoFragment", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("CartaoFragment", "onPause");
        // Closes the card connection each time the fragment leaves the foreground, and then runs
        // the same Clear callback that the library uses.
        icartao.close();
        Clear();
    }

    @Override
    public void Clear() {
        Log.e(TAG, "Clear() callback invoked.");
    }

    @Override
    public void Text(long lFlags, String sText1, String sText2) {
        Log.e(TAG, "Text() callback invoked.");
        Log.e(TAG, "\tlFlags=" + lFlags);
        Log.e(TAG, "\tsText1=" + sText1);
        Log.e(TAG, "\tsText2=" + sText2);
        Log.e(TAG, "Text() return.");
    }


    /**
     * Keeps the last title passed to MenuStart.
     */
    String mMenuTitle;

    @Override
    public int MenuStart(String spTitle, AtomicLong plFlags) {
        Log.e(TAG, "MenuStart() callback invoked.");
        Log.e(TAG, "sTitle=" + spTitle);
        mMenuTitle = spTitle;
        // Writes a fixed flag value back through the AtomicLong, which the caller reads after the
        // call, and then returns 100.
        plFlags.set( 4194304L );
        return 100;
    }

    /**
     * Starts at -1 and is set to 0 by every MenuShow call.
     */
    int mSelectedItem = -1;

    @Override
    public int MenuShow(long lFlags, List<String> saOpts, int iOptSel) {
        Log.e(TAG, "MenuShow() callback invoked.");
        Log.e(TAG, "lFlags=" + lFlags);
        Log.e(TAG, "saOpts=");
        for (String sOpt : saOpts) {
            Log.e(TAG, "\t" + sOpt);
        }
        Log.e(TAG, "iOptSel=" + iOptSel);

        // The permit is released just before acquire takes it, so acquire returns at once, and the
        // method gives back option 0 whatever iOptSel holds.
        Semaphore semaphore = new Semaphore(0);

        try {
            mSelectedItem = 0;
            semaphore.release();
            semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return mSelectedItem;
    }

}
