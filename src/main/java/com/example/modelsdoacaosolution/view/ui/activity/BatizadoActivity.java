/*
 * Baptism request form. Two buttons open date and time pickers from the material datetime picker
 * library, and each chosen value is written back into its button's label. The date picker blocks
 * past days and every Monday, Wednesday and Friday from today to the end of the current year.
 * Submitting shows a thank-you dialog that cannot be cancelled and whose OK opens Menu2Activity.
 * The toolbar back view and the system back button also open Menu2Activity without finishing this
 * activity. ButterKnife.bind fills the annotated fields and wires the two click handlers.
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

public class BatizadoActivity extends AppCompatActivity {
    /**
     * These fields cannot be private, because the binding class assigns them directly.
     */
    @BindView(R.id.txtToobar)
    TextView txtToobar;
    @BindView(R.id.icToolbar)
    ImageView icToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_batizado);

        // Looked up by hand alongside the binding. titulo and txtToobar find the same id. btnData
        // and btnHora are captured by the lambdas below.
        TextView titulo = findViewById(R.id.txtToobar);
        Button btnData = findViewById(R.id.btnDataBatismo);
        Button btnHora = findViewById(R.id.btnHoraBatismo);
        // Binding must follow setContentView so that icToolbar is non-null when it is used next.
        ButterKnife.bind(this);
        titulo.setText(R.string.strEncontrado);
        icToolbar.setImageResource(R.drawable.bg_ic_voltar);

        // This replaces the R.string.strEncontrado text that was just set.
        titulo.setText("Batizado");
        // monthOfYear is zero-based, hence the +1: month index 2 is shown as 3.
        DatePickerDialog.OnDateSetListener odsl = (
                (view, year, monthOfYear,
                 dayOfMonth) -> {
                    btnData.setText("Data selecionada: "
                            + dayOfMonth + "/"
                            + (monthOfYear + 1) + "/" + year);
                });
        // The seconds argument is ignored. hourOfDay is in 0–23 form.
        TimePickerDialog.OnTimeSetListener otsl = (
                (view, hourOfDay, minute,
                 second) -> {
                    btnHora.setText(
                            "Hora selecionada: "
                                    + hourOfDay + ":" + minute);
                });
        btnData.setOnClickListener(v -> {
            Calendar now = Calendar.getInstance();
            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    odsl,
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH)
            );
            // Mondays, Wednesdays and Fridays of the current year cannot be picked
            List<Calendar> disabledDays = new ArrayList<>();
            // Starts at the current moment and steps one day at a time until the year changes. It
            // therefore covers today through the last day of the year.
            Calendar counter = Calendar.getInstance();
            while(counter.get(Calendar.YEAR)==Calendar.getInstance().get(Calendar.YEAR)) {
                int day = counter.get(Calendar.DAY_OF_WEEK);
                if (day == Calendar.MONDAY || day == Calendar.WEDNESDAY || day == Calendar.FRIDAY) {
                    // Adds a separate Calendar copy, since counter keeps being moved forward.
                    // Storing counter itself would leave every entry on the same date.
                    disabledDays.add(dateToCalendar(counter.getTime()));
                }
                // Called on every pass with the days collected so far. The last pass supplies
                // every matching day found.
                dpd.setDisabledDays(disabledDays.toArray(new Calendar[disabledDays.size()]));
                counter.add(Calendar.DAY_OF_YEAR,1);
            }
            // Days earlier than now, including past days of this month, cannot be chosen.
            dpd.setMinDate(dateToCalendar(Calendar.getInstance().getTime()));
            dpd.setAccentColor("#081c3e");
            dpd.show(getFragmentManager(), "Datepickerdialog");
        });
        btnHora.setOnClickListener(v -> {
            Calendar now = Calendar.getInstance();
            // The final false asks the picker for 12-hour mode. The label still shows hourOfDay as
            // 0–23.
            TimePickerDialog tpd = TimePickerDialog.newInstance(
                    otsl,
                    now.get(Calendar.HOUR_OF_DAY),
                    now.get(Calendar.MINUTE),
                    false
            );
            tpd.setTitle("Selecione a hora do Batismo");
            tpd.setAccentColor("#081c3e");
            tpd.show(getFragmentManager(), "Timepickerdialog");
        });
    }

    /**
     * Copies a Date into a new Calendar in the default time zone. Each call returns an independent
     * object.
     */
    private Calendar dateToCalendar(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;

    }

    /**
     * The dialog cannot be cancelled, so the user leaves only through OK. OK opens Menu2Activity
     * without finishing this activity, which stays in the back stack.
     */
    @OnClick(R.id.btn_batizado)
    public void finalizar(View view) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AppTheme_Dark_Dialog);
        alertDialog.setTitle("Entraremos em contato");
        alertDialog.setMessage("Obrigado por sua participação!");
        alertDialog.setNegativeButton("OK",(dialog, which) -> {
            startActivity(new Intent(this, Menu2Activity.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        });
        alertDialog.setCancelable(false);
        alertDialog.create().show();
    }
    @OnClick(R.id.toolbarVoltar)
    public void toobarVoltar(View view) {
        startActivity(new Intent(this, Menu2Activity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }
    /**
     * The default back behaviour is replaced: this activity is not finished, and Menu2Activity is
     * started on top of it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Menu2Activity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

}
