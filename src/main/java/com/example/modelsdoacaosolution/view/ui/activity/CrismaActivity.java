/*
 * Screen where the user picks a date and a time for a Crisma, then finishes with a thank-you
 * dialog. onCreate sets up a full-screen window and binds the views. It wires two buttons to
 * material date and time pickers, and each picker's listener writes the chosen value back into the
 * label of the button that opened it. The date picker starts no earlier than today and greys out
 * every Monday, Wednesday and Friday left in the current year. The finish dialog's OK, the toolbar
 * back control and the system back key all open Menu2Activity with the same slide animation.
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

public class CrismaActivity extends AppCompatActivity {

    @BindView(R.id.icToolbar)
    ImageView icToolbar;
    @BindView(R.id.txtToobar)
    TextView txtToobar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // REMOVE TITLE.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //REMOVE NOTIFICATION BAR.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // setContentView comes after requestWindowFeature and the fullscreen flag because Android
        // rejects a window feature request once content has been set.
        setContentView(R.layout.activity_crisma);

        // These directly fetched views are captured by the picker lambdas below; the layout ids
        // btnDataBatismo and btnHoraBatismo are the ones this screen uses for its date and time
        // buttons.
        TextView savedTxt = findViewById(R.id.txtToobar);
        Button savedBtnDatePickerCrisma = findViewById(R.id.btnDataBatismo);
        Button savedBtnTimePickerCrisma = findViewById(R.id.btnHoraBatismo);

        // Binding fills icToolbar and txtToobar and attaches finalizar and toobarVoltar as click
        // handlers; it has to follow setContentView because it searches the window's decor view.
        ButterKnife.bind(this);
        // savedTxt and txtToobar are the same view, so the later setText("Crisma") replaces this
        // string and is the title that stays.
        savedTxt.setText(R.string.strEncontrado);
        icToolbar.setImageResource(R.drawable.bg_ic_voltar);
        savedTxt.setText("Crisma");

        /**********************************************************************************************************/
        /**
        DATA DO CRISMA
         */
        /**********************************************************************************************************/
        /*
        DatePicker Crisma
         */
        final DatePickerDialog.OnDateSetListener datePickerDialogListener = (view, year, month, day) -> {
            // The picker reports months zero-based, like Calendar, so it must add one; day 7,
            // month 2 of year Y is shown as 7/3/Y.
            month = month + 1;
            String date = "Data selecionada: " + day + "/" + month + "/" + year;

            // The chosen date replaces the button's own label, so the button also serves as the
            // display of the selection.
            savedBtnDatePickerCrisma.setText(date);
        };


        savedBtnDatePickerCrisma.setOnClickListener(view -> {
            //Obter data atual
            Calendar calendar = Calendar.getInstance();
            // Today's year, month and day become the date the picker opens on.
            int ano = calendar.get(Calendar.YEAR);
            int mes = calendar.get(Calendar.MONTH);
            int dia = calendar.get(Calendar.DAY_OF_MONTH);

            //Instanciar dialog
            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(datePickerDialogListener, ano, mes, dia);

            //Bloquear segundas, quartas e sextas até o fim do ano
            List<Calendar> diasBloqueados = new ArrayList<>();
            // Walks day by day from today to the last day of the current year; the loop stops as
            // soon as adding a day moves data into the next year.
            Calendar data = Calendar.getInstance();
            while (data.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                int diaDaSemana = data.get(Calendar.DAY_OF_WEEK);
                // Only Monday, Wednesday and Friday are collected; if today is a Tuesday, the
                // first entry is tomorrow.
                if (diaDaSemana == Calendar.MONDAY || diaDaSemana == Calendar.WEDNESDAY
                        || diaDaSemana == Calendar.FRIDAY) {
                    // dateToCalendar makes a new Calendar each time, so stored entries stay fixed
                    // while data keeps advancing; adding data itself would leave every entry as
                    // the same moving instance.
                    diasBloqueados.add(dateToCalendar(data.getTime()));
                }
                // The disabled set is replaced on every pass with the list gathered so far, so
                // after the last pass the picker holds the full list.
                datePickerDialog.setDisabledDays(diasBloqueados.toArray(new Calendar[diasBloqueados.size()]));
                data.add(Calendar.DAY_OF_YEAR, 1);
            }

            //Define data mínima (hoje)
            datePickerDialog.setMinDate(dateToCalendar(Calendar.getInstance().getTime()));
            datePickerDialog.setAccentColor("#081c3e");

            datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        });

        /**********************************************************************************************************/
        /*
        TimePicker Crisma
         */
        final TimePickerDialog.OnTimeSetListener timePickerDialogListener = (view, hourOfDay, minute, second) -> {
            // hourOfDay runs 0 to 23 and both values are joined as plain ints, so 14 and 5 give
            // "Hora selecionada: 14:5".
            String time = "Hora selecionada: " + hourOfDay + ":" + minute;

            savedBtnTimePickerCrisma.setText(time);
        };


        savedBtnTimePickerCrisma.setOnClickListener(view -> {
            //Obter hora atual
            Calendar calendar = Calendar.getInstance();
            int hora = calendar.get(Calendar.HOUR_OF_DAY);
            int minutos = calendar.get(Calendar.MINUTE);

            // Opens at the current hour and minute; false asks for 12-hour mode, while the
            // listener still gets hourOfDay on the 24-hour scale.
            TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(timePickerDialogListener, hora, minutos, false);
            timePickerDialog.setTitle("Selecione a hora do crisma");

            timePickerDialog.setAccentColor("#081c3e");
            timePickerDialog.show(getFragmentManager(), "Timepickerdialog");
        });
    }
//////////////////////////////////////////////////////
// INICIO OUTROS METODOS
//////////////////////////////////////////////////////

    private Calendar dateToCalendar(Date date) {
        // Returns a fresh Calendar set to the given instant, so the caller gets a copy that later
        // changes to the source cannot move.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

//////////////////////////////////////////////////////
// INICIO CLIQUE FINALIZAR
//////////////////////////////////////////////////////

    @OnClick(R.id.btn_batizado)
    public void finalizar(View view) {
        // setCancelable(false) makes OK the only way out of the dialog, and OK opens Menu2Activity
        // with the slide animation.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AppTheme_Dark_Dialog);
        alertDialog.setTitle("Entraremos em contato");
        alertDialog.setMessage("Obrigado por sua participação!");
        alertDialog.setNegativeButton("OK", (dialogInterface, i) -> {
            startActivity(new Intent(CrismaActivity.this, Menu2Activity.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        });
        alertDialog.setCancelable(false);
        alertDialog.create().show();

    }

//////////////////////////////////////////////////////
// INICIO TOOLBAR VOLTAR
//////////////////////////////////////////////////////

    @OnClick(R.id.toolbarVoltar)
    public void toobarVoltar(View view) {
        // The toolbar back control starts Menu2Activity with a left-to-right slide instead of
        // finishing this screen.
        startActivity(new Intent(CrismaActivity.this, Menu2Activity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

//////////////////////////////////////////////////////
// INICIO ON_BACK_PRESSED
//////////////////////////////////////////////////////

    @Override
    public void onBackPressed() {
        // System back behaves like the toolbar control; super.onBackPressed is not called, so the
        // default finish does not happen.
        startActivity(new Intent(CrismaActivity.this, Menu2Activity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
