/*
 * Fills a button with a default date, day 10 of next month, and lets the user replace it through a
 * DatePickerDialog. The two calendar overloads differ only in activity type, which routes each
 * pick to the matching updateDataNoBotao overload. That overload writes the pick as dd/MM/yyyy and
 * compares it with the current month and year. When the pick is too early, it puts the default
 * back via dataFixa and shows an alert.
 */
package com.example.modelsdoacaosolution.util

import android.app.DatePickerDialog
import android.widget.Button

import com.example.modelsdoacaosolution.view.ui.activity.BoletoActivity
import com.example.modelsdoacaosolution.view.ui.activity.OfertaActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class DatePickerCalendarUtil {

    var mes = ""

    fun calendar(activity: BoletoActivity, btn: Button) {
        // Both listeners capture this Calendar, so the dialog reopens on the last picked date even
        // after a rejection has reset the text.
        val calendar = Calendar.getInstance()

        dataFixa(btn)

        val date = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = monthOfYear
            calendar[Calendar.DAY_OF_MONTH] = dayOfMonth

            updateDataNoBotao(btn, calendar, activity)
        }

        // Each call replaces any click listener already set on btn.
        btn.setOnClickListener {
            DatePickerDialog(
                activity, date,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            ).show()
        }
    }

    fun calendar(activity: OfertaActivity, btn: Button) {
        // This follows the same flow as the BoletoActivity overload. Only the activity type
        // differs, and it routes picks to the OfertaActivity updateDataNoBotao.
        val calendar = Calendar.getInstance()

        dataFixa(btn)

        val date = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = monthOfYear
            calendar[Calendar.DAY_OF_MONTH] = dayOfMonth

            updateDataNoBotao(btn, calendar, activity)
        }

        btn.setOnClickListener {
            DatePickerDialog(
                activity, date,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            ).show()
        }
    }

    private fun updateDataNoBotao(btn: Button, dataEscolhida: Calendar, activity: OfertaActivity) {
        val myFormat = "dd/MM/yyyy"
        // A new formatter is built for each pick, so nothing here depends on earlier calls.
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        btn.text = sdf.format(dataEscolhida.time)

        val result = DateUtil.getCurrentDateTime().compareTo(sdf.format(dataEscolhida.time))

        val date = Date()
        val calendar: Calendar = GregorianCalendar()
        calendar.time = date

        // Calendar.MONTH is zero-based, so adding 1 matches the two-digit month read from the
        // text. For example, May is 5 on both sides.
        val mesPos = calendar[Calendar.MONTH] + 1

        val mes = sdf.format(dataEscolhida.time).substring(3, 5)
        // Characters 3 to 4 of dd/MM/yyyy hold the month, so 09/07 gives 7.
        val mesCorrente = mes.toInt()

        val anoCorreto = dataEscolhida.get(Calendar.YEAR)
        val anoAtual = calendar[Calendar.YEAR]

        // A pick in an earlier year, or an earlier day of the current year, is rejected; a later
        // year keeps the chosen text.
        if (anoCorreto < anoAtual || (result > 0 && mesCorrente <= mesPos && anoCorreto == anoAtual)) {
            dataFixa(btn)
            ActivityUtil.showAlertOK(activity, "Ops!", "Selecione uma data após o dia atual")
            return
        } else if (result < 0 && mesCorrente < mesPos && anoCorreto == anoAtual) {
            dataFixa(btn)
            ActivityUtil.showAlertOK(activity, "Ops!", "Selecione uma data após o dia atual")
            return
        }
    }

    private fun updateDataNoBotao(btn: Button, dataEscolhida: Calendar, activity: BoletoActivity) {
        val myFormat = "dd/MM/yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        // The text is written before the checks, so dataFixa overwrites a rejected pick right
        // after.
        btn.text = sdf.format(dataEscolhida.time)

        val result = DateUtil.getCurrentDateTime().compareTo(sdf.format(dataEscolhida.time))

        val date = Date()
        val calendar: Calendar = GregorianCalendar()
        calendar.time = date

        val mesPos = calendar[Calendar.MONTH] + 1

        var mes = sdf.format(dataEscolhida.time).substring(3, 5)
        val mesCorrente = mes.toInt()

        val anoCorreto = dataEscolhida.get(Calendar.YEAR)
        val anoAtual = calendar[Calendar.YEAR]

        // These checks are identical to the OfertaActivity ones above, so both screens accept and
        // reject the same dates.
        if (anoCorreto < anoAtual || (result > 0 && mesCorrente <= mesPos && anoCorreto == anoAtual)) {
            dataFixa(btn)
            ActivityUtil.showAlertOK(activity, "Ops!", "Selecione uma data após o dia atual")
            return
        } else if (result < 0 && mesCorrente < mesPos && anoCorreto == anoAtual) {
            dataFixa(btn)
            ActivityUtil.showAlertOK(activity, "Ops!", "Selecione uma data após o dia atual")
            return
        }
    }

    // Default date: day 10 of the next month
    fun dataFixa(btn: Button) {
        val date = Date()
        val calendar: Calendar = GregorianCalendar()
        calendar.time = date
        // Adding a month in December rolls the year too, so ano becomes next year and mes becomes
        // 1.
        calendar.add(Calendar.MONTH, 1)

        val ano = calendar[Calendar.YEAR]
        val mes = calendar[Calendar.MONTH] + 1

        // The month has no leading zero, so a default in March reads 10/3/ followed by the year.
        val dataFixa = "10" + "/" + "$mes" + "/" + "$ano"
        btn.text = dataFixa
    }

}
