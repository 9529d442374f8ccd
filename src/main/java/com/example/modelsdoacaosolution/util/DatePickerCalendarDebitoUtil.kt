/*
 * Keeps a button showing a date at least seven days after today, chosen through a
 * DatePickerDialog. calendar() must run first: it builds the dd/MM/yyyy formatter in sdf and fills
 * dataMinima. Each pick then goes to updateDataNoBotao, which writes the pick on the button. If a
 * check fails, it restores dataMinima through dataFixa and shows an alert.
 */
package com.example.modelsdoacaosolution.util

import android.app.DatePickerDialog
import android.widget.Button

import com.example.modelsdoacaosolution.view.ui.activity.DebitoActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class DatePickerCalendarDebitoUtil {

    var mes = ""
    /**
     * This stays null until calendar() runs, and updateDataNoBotao reads it with !!, so picks can
     * only be handled after that call.
     */
    var sdf: SimpleDateFormat? = null
    var dataMinima = ""
    var myFormat = ""

    fun calendar(activity: DebitoActivity, btn: Button) {
        // Both listeners share this Calendar, so the dialog reopens on the last pick, even one
        // that was rejected.
        val calendar = Calendar.getInstance()

        myFormat = "dd/MM/yyyy"
        sdf = SimpleDateFormat(myFormat, Locale.US)
        // This is set before dataFixa so the button starts on the date seven days ahead.
        dataMinima = sdf!!.format(getDaysAgo(7))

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
            getDaysAgo(7)
        }
    }

    private fun updateDataNoBotao(btn: Button, dataEscolhida: Calendar, activity: DebitoActivity) {
        btn.text = sdf!!.format(dataEscolhida.time)

        val result = DateUtil.getCurrentDateTime().compareTo(sdf!!.format(dataEscolhida.time))

        val date = Date()
        val calendar: Calendar = GregorianCalendar()
        calendar.time = date

        val mesPos = calendar[Calendar.MONTH] + 1

        // Characters 3 to 4 of dd/MM/yyyy hold the month, so 15/04 gives 4.
        var mes = sdf!!.format(dataEscolhida.time).substring(3, 5)
        val mesCorrente = mes.toInt()

        val anoCorreto = dataEscolhida.get(Calendar.YEAR)
        val anoAtual = calendar[Calendar.YEAR]

        // This is recomputed before the checks, so a reset shows seven days from the moment of the
        // pick.
        dataMinima = sdf!!.format(getDaysAgo(7))
        // The picked day against the day seven days ahead, both read back from dd/MM/yyyy so that
        // the time of day does not count.
        val result2 = sdf!!.parse(sdf!!.format(dataEscolhida.time))!!.compareTo(sdf!!.parse(dataMinima))

        // The first two branches reject same-year picks in an earlier month, or in the current
        // month or earlier when result is positive. The third catches any remaining pick before
        // the seven-day date, earlier years included.
        if (result > 0 && mesCorrente <= mesPos && anoCorreto == anoAtual) {
            dataFixa(btn)
            ActivityUtil.showAlertOK(activity, "Ops!", "Selecione uma data após o dia atual")
            return
        } else if (result < 0 && mesCorrente < mesPos && anoCorreto == anoAtual) {
            dataFixa(btn)
            ActivityUtil.showAlertOK(activity, "Ops!", "Selecione uma data após o dia atual")
            return
        } else if(result2 < 0) {
            dataFixa(btn)
            ActivityUtil.showAlertOK(activity, "Ops!", "Selecione uma data 7 dias maior que o dia atual")
            return
        }
    }

    fun dataFixa(btn: Button) {
        btn.text = dataMinima
    }

    fun getDaysAgo(daysAgo: Int): Date {
        val calendar = Calendar.getInstance()
        // The days are added, so 7 gives a date seven days ahead.
        calendar.add(Calendar.DAY_OF_YEAR, daysAgo)

        return calendar.time
    }

}
