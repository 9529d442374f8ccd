/*
 * Screen for choosing a date and time for a catechesis session and then submitting. onCreate sets
 * a full-screen layout, binds the toolbar views and attaches listeners to two buttons; each opens
 * a picker whose callback writes the chosen value back into that button's text. The date picker
 * allows only days from today to the end of the current year that are not Monday, Wednesday or
 * Friday. Submitting, the toolbar back control and the system back key all lead to Menu2Activity.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.modelsdoacaosolution.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CatequeseActivity extends AppCompatActivity {

    @BindView(R.id.txtToobar)
    TextView txtToobar;

    @BindView(R.id.icToolbar)
    ImageView icToolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_catequese);
        // These two buttons are looked up directly rather than bound; the lambdas below capture
        // them as effectively final locals.
        Button btnDataBtismo = findViewById(R.id.btnDataBatismo);
        Button btnHoraBatismo = findViewById(R.id.btnHoraBatismo);

        // Binding must follow setContentView; txtToobar and icToolbar stay null until this runs.
        ButterKnife.bind(this);
        txtToobar.setText(R.string.strEncontrado);
        icToolbar.setImageResource(R.drawable.bg_ic_voltar);
        txtToobar.setText("Catequese");

        /** Dialog Data*/
        DatePickerDialog.OnDateSetListener dataListener = (view, year, monthOfYear, dayOfMonth) -> {
            // monthOfYear is zero-based, so month index 2 is shown as 3; values are not padded, so
            // day 5 of month index 2 reads 5/3/year.
            btnDataBtismo.setText("Data selecionada: " + dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
        };

        /** Dialog hora*/
        TimePickerDialog.OnTimeSetListener horaListener = (view, hourOfDay, minute, second) -> {
            // Hour and minute are printed unpadded, so hour 9 and minute 5 read 9:5.
            btnHoraBatismo.setText("Hora selecionada: " + hourOfDay + ":" + minute);
        };

        btnDataBtismo.setOnClickListener(v -> {
            // A fresh Calendar on each click makes the picker open at the day of the click, not
            // the day onCreate ran.
            Calendar now = Calendar.getInstance();
            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    dataListener,
                    now.get(Calendar.YEAR), // Inital year selection
                    now.get(Calendar.MONTH), // Inital month selection
                    now.get(Calendar.DAY_OF_MONTH) // Inital day selection
            );

            /** Cria lista dos dias desabilitados */
            List<Calendar> disabledDays = new ArrayList<Calendar>();

            // The walk starts today and advances one day at a time until the year changes. Only
            // the rest of the current year is scanned, and days of the next year are never
            // disabled.
            Calendar diaComparar = Calendar.getInstance();
            // percorre os dias restantes do ano atual
            while (diaComparar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                int diaSemana = diaComparar.get(Calendar.DAY_OF_WEEK);
                if(diaSemana == Calendar.MONDAY || diaSemana == Calendar.WEDNESDAY
                        || diaSemana == Calendar.FRIDAY){
                    // A copy is stored because diaComparar keeps being mutated; adding it directly
                    // would make every entry the same moving object.
                    disabledDays.add(dateToCalendar(diaComparar.getTime()));
                }
                // The array is rebuilt and handed to the picker after every day, so after the last
                // pass the picker holds the full list.
                Calendar[] disableDaysArray = new Calendar[disabledDays.size()];
                disabledDays.toArray(disableDaysArray);
                dpd.setDisabledDays(disableDaysArray);
                /** Soma 1 dia */
                diaComparar.add(Calendar.DAY_OF_YEAR, 1);
            }
            /**  Data mínima é hoje  */
            dpd.setMinDate(dateToCalendar(Calendar.getInstance().getTime()));
            dpd.setAccentColor("#081c3e");
            // Shown through the platform fragment manager, which is what this picker library's
            // show method takes.
            dpd.show(getFragmentManager(), "Datepickerdialog");
        });

        btnHoraBatismo.setOnClickListener(v -> {
            Calendar now = Calendar.getInstance();
            // The false flag puts the picker in 12-hour display mode; the listener still receives
            // hourOfDay in the 0 to 23 range.
            TimePickerDialog tpd = TimePickerDialog.newInstance(
                    horaListener,
                    now.get(Calendar.HOUR_OF_DAY),
                    now.get(Calendar.MINUTE),
                    false
            );
            tpd.setTitle("Selecione o horário da Catequese");
            tpd.setAccentColor("#081c3e");
            tpd.show(getFragmentManager(), "Timepickerdialog");
        });

    }

    /** Converte date to calendar  */
    private Calendar dateToCalendar(Date date){
        /** Instancia instancia calendar   */
        Calendar calendar = Calendar.getInstance();
        /** tempo calendar pega a data  */
        calendar.setTime(date);
        // Each call yields a new Calendar in the default time zone and locale, independent of the
        // Date passed in.
        return calendar;
    }

    @OnClick(R.id.btn_catequese)
    public void finalizar(View v) {
        // Uses the platform AlertDialog builder with the dark dialog theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(CatequeseActivity.this, R.style.AppTheme_Dark_Dialog);
        builder.setTitle("Entraremos em contato");
        builder.setMessage("Obrigado por sua participação!");
        builder.setNegativeButton("OK", (dialog, which) -> {
            // Navigates forward without finishing this activity.
            startActivity(new Intent(CatequeseActivity.this, Menu2Activity.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        });

        // Not cancelable, so back or tapping outside cannot dismiss it; the only way out is OK,
        // which navigates.
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }



    /** Botão voltar da toolbar  */
    @OnClick(R.id.toolbarVoltar)
    public void toobarVoltar(View v) {
        // Same navigation and animation as onBackPressed and the OK button of finalizar.
        Intent voltar = new Intent(CatequeseActivity.this, Menu2Activity.class);
        startActivity(voltar);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, which would finish this activity, with starting
        // Menu2Activity using the slide-back animation.
        Intent voltar = new Intent(CatequeseActivity.this, Menu2Activity.class);
        startActivity(voltar);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
