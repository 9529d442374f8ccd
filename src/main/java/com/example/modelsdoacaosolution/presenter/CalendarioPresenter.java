/*
 * Sets up a WeekView calendar in the given activity with a fixed set of events. The events field
 * is built when the presenter is created, by the inner Eventos class. Eventos holds hard-coded
 * entries, each with text start and end times and a colour, and parseEventos turns them into
 * WeekViewEvent objects. The constructor finds the calendar view and shows a Toast with an event's
 * name when it is tapped. It also answers each month request from WeekView by filtering that list
 * through eventMatches. The list never changes after construction, so every month is served from
 * the same 53 parsed entries.
 */
package com.example.modelsdoacaosolution.presenter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.Log;
import android.widget.Toast;

import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.example.modelsdoacaosolution.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarioPresenter {
    /**
     * Field initializers run before the constructor body, so the list is already built when the
     * listeners that read it are registered.
     */
    private List<WeekViewEvent> events = new Eventos().parseEventos();

    private Activity activity;

    public CalendarioPresenter(Activity activity) {
        this.activity = activity;

        // The activity must already have a layout with the calendario id set; otherwise
        // findViewById returns null and the listener calls below throw.
        WeekView calendario = activity.findViewById(R.id.calendario);

        calendario.setOnEventClickListener(new WeekView.EventClickListener() {
            @Override
            public void onEventClick(WeekViewEvent event, RectF eventRect) {
                Toast.makeText(activity, "Clicado em " + event.getName(), Toast.LENGTH_LONG).show();
            }
        });

        // WeekView asks for each month it needs to draw; a new list is built per request from the
        // full events list.
        calendario.setMonthChangeListener(new MonthLoader.MonthChangeListener() {
            @Override
            public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
                // Filtra os eventos do mês exibido
                List<WeekViewEvent> matchedEvents = new ArrayList<WeekViewEvent>();
                // Every event is scanned on each request, so an event is returned for every month
                // its start or end falls in.
                for(WeekViewEvent event : events) {
                    if(eventMatches(event, newYear, newMonth)) {
                        matchedEvents.add(event);
                    }
                }
                return matchedEvents;
            }
        });
    }

    private boolean eventMatches(WeekViewEvent event, int year, int month) {
        // The code treats month as counted from 1, while Calendar.MONTH counts from 0, hence month
        // - 1: a request for (2019, 7) matches an event starting 2019-07-09, whose Calendar.MONTH
        // is 6. An event matches by its start or its end, so the retreat from 26 to 28 July is
        // returned for July only.
        return (event.getStartTime().get(Calendar.YEAR) == year && event.getStartTime().get(Calendar.MONTH) == month - 1) || (event.getEndTime().get(Calendar.YEAR) == year && event.getEndTime().get(Calendar.MONTH) == month - 1);
    }

    /**
     * Inner non-static class, so every instance holds a reference to the enclosing presenter; one
     * instance models a raw event, and getEventos and parseEventos build and convert the whole
     * list.
     */
    public class Eventos {
        long id;
        String evento;
        String inicio;
        String termino;
        /**
         * Default colour kept by entries built without a style, which is every Santa Missa entry.
         */
        int cor = Color.parseColor("#28a745");

        public Eventos() {}

        public Eventos(long id, String evento, String inicio, String termino){
            this.id = id;
            this.evento = evento;
            this.inicio = inicio;
            this.termino = termino;
        }

        public Eventos(long id, String evento, String inicio, String termino, String estilo) {
            this.id = id;
            this.evento = evento;
            this.inicio = inicio;
            this.termino = termino;

            // Java's switch on a String throws NullPointerException for a null estilo; any unknown
            // style gets the same colour as "dark".
            switch (estilo){
                case "success":
                    cor = Color.parseColor("#28a745");
                    break;
                case "danger":
                    cor = Color.parseColor("#dc3545");
                    break;
                case "info":
                    cor = Color.parseColor("#17a2b8");
                    break;
                case "dark":
                    cor = Color.parseColor("#343a40");
                    break;
                case "secondary":
                    cor = Color.parseColor("#6c757d");
                    break;
                case "primary":
                    cor = Color.parseColor("#007bff");
                    break;
                default:
                    cor = Color.parseColor("#343a40");
                    break;
            }
        }

        public ArrayList<Eventos> getEventos(){

            ArrayList<Eventos> recorrencias = new ArrayList<>();

            // These use the four-argument constructor and so keep the default colour; times are
            // text in the yyyy-MM-dd HH:mm:ss form that parseEventos expects.
            recorrencias.add(new Eventos(1, "Santa Missa", "2019-07-09 18:30:00", "2019-07-09 19:30:00")); //Terça
            recorrencias.add(new Eventos(2, "Santa Missa", "2019-07-11 19:00:00", "2019-07-11 20:00:00")); //Quinta
            recorrencias.add(new Eventos(3, "Santa Missa", "2019-07-13 19:00:00", "2019-07-13 20:00:00")); //Sábado
            recorrencias.add(new Eventos(4, "Santa Missa", "2019-07-14 08:00:00", "2019-07-14 09:00:00")); //Domingo
            recorrencias.add(new Eventos(5, "Santa Missa", "2019-07-14 18:00:00", "2019-07-14 19:00:00")); //Domingo
            recorrencias.add(new Eventos(6, "Santa Missa", "2019-07-16 18:30:00", "2019-07-16 19:30:00")); //Terça
            recorrencias.add(new Eventos(7, "Santa Missa", "2019-07-18 19:00:00", "2019-07-18 20:00:00")); //Quinta
            recorrencias.add(new Eventos(8, "Santa Missa", "2019-07-20 19:00:00", "2019-07-20 20:00:00")); //Sábado
            recorrencias.add(new Eventos(9, "Santa Missa", "2019-07-21 08:00:00", "2019-07-21 09:00:00")); //Domingo
            recorrencias.add(new Eventos(10, "Santa Missa", "2019-07-21 18:00:00", "2019-07-21 19:00:00")); //Domingo
            recorrencias.add(new Eventos(11, "Santa Missa", "2019-07-23 18:30:00", "2019-07-23 19:30:00")); //Terça
            recorrencias.add(new Eventos(12, "Santa Missa", "2019-07-25 19:00:00", "2019-07-25 20:00:00")); //Quinta
            recorrencias.add(new Eventos(13, "Santa Missa", "2019-07-27 19:00:00", "2019-07-27 20:00:00")); //Sábado
            recorrencias.add(new Eventos(14, "Santa Missa", "2019-07-28 08:00:00", "2019-07-28 09:00:00")); //Domingo
            recorrencias.add(new Eventos(15, "Santa Missa", "2019-07-28 18:00:00", "2019-07-28 19:00:00")); //Domingo
            recorrencias.add(new Eventos(16, "Santa Missa", "2019-07-30 18:30:00", "2019-07-30 19:30:00")); //Terça
            recorrencias.add(new Eventos(17, "Santa Missa", "2019-08-01 19:00:00", "2019-08-01 20:00:00")); //Quinta
            recorrencias.add(new Eventos(18, "Santa Missa", "2019-08-03 19:00:00", "2019-08-03 20:00:00")); //Sábado
            recorrencias.add(new Eventos(19, "Santa Missa", "2019-08-04 08:00:00", "2019-08-04 09:00:00")); //Domingo
            recorrencias.add(new Eventos(20, "Santa Missa", "2019-08-04 18:00:00", "2019-08-04 19:00:00")); //Domingo
            recorrencias.add(new Eventos(21, "Santa Missa", "2019-08-06 18:30:00", "2019-08-06 19:30:00")); //Terça
            recorrencias.add(new Eventos(22, "Santa Missa", "2019-08-08 19:00:00", "2019-08-08 20:00:00")); //Quinta
            recorrencias.add(new Eventos(23, "Santa Missa", "2019-08-10 19:00:00", "2019-08-10 20:00:00")); //Sábado
            recorrencias.add(new Eventos(24, "Santa Missa", "2019-08-11 08:00:00", "2019-08-11 09:00:00")); //Domingo
            recorrencias.add(new Eventos(25, "Santa Missa", "2019-08-11 18:00:00", "2019-08-11 19:00:00")); //Domingo
            recorrencias.add(new Eventos(26, "Santa Missa", "2019-08-13 18:30:00", "2019-08-13 19:30:00")); //Terça
            recorrencias.add(new Eventos(27, "Santa Missa", "2019-08-15 19:00:00", "2019-08-15 20:00:00")); //Quinta
            recorrencias.add(new Eventos(28, "Santa Missa", "2019-08-17 19:00:00", "2019-08-17 20:00:00")); //Sábado
            recorrencias.add(new Eventos(29, "Santa Missa", "2019-08-18 08:00:00", "2019-08-18 09:00:00")); //Domingo
            recorrencias.add(new Eventos(30, "Santa Missa", "2019-08-18 18:00:00", "2019-08-18 19:00:00")); //Domingo
            recorrencias.add(new Eventos(41, "Santa Missa", "2019-08-20 18:30:00", "2019-08-20 19:30:00")); //Terça
            recorrencias.add(new Eventos(42, "Santa Missa", "2019-08-22 19:00:00", "2019-08-22 20:00:00")); //Quinta
            recorrencias.add(new Eventos(43, "Santa Missa", "2019-08-24 19:00:00", "2019-08-24 20:00:00")); //Sábado
            recorrencias.add(new Eventos(44, "Santa Missa", "2019-08-25 08:00:00", "2019-08-25 09:00:00")); //Domingo
            recorrencias.add(new Eventos(45, "Santa Missa", "2019-08-25 18:00:00", "2019-08-25 19:00:00")); //Domingo
            recorrencias.add(new Eventos(46, "Santa Missa", "2019-08-27 18:30:00", "2019-08-27 19:30:00")); //Terça
            recorrencias.add(new Eventos(47, "Santa Missa", "2019-08-29 19:00:00", "2019-08-29 20:00:00")); //Quinta
            recorrencias.add(new Eventos(48, "Santa Missa", "2019-08-31 19:00:00", "2019-08-31 20:00:00")); //Sábado

            // Entries with a style go through the five-argument constructor, which picks their
            // colour from the style name.
            recorrencias.add(new Eventos(49, "Confissões", "2019-07-04 15:00:00", "2019-07-04 19:00:00", "info")); //Quinta
            recorrencias.add(new Eventos(50, "Confissões", "2019-07-11 15:00:00", "2019-07-11 19:00:00", "info")); //Quinta
            recorrencias.add(new Eventos(51, "Confissões", "2019-07-18 15:00:00", "2019-07-18 19:00:00", "info")); //Quinta
            recorrencias.add(new Eventos(52, "Confissões", "2019-07-25 15:00:00", "2019-07-25 19:00:00", "info")); //Quinta
            recorrencias.add(new Eventos(53, "Confissões", "2019-08-01 15:00:00", "2019-08-01 19:00:00", "info")); //Quinta
            recorrencias.add(new Eventos(54, "Confissões", "2019-08-08 15:00:00", "2019-08-08 19:00:00", "info")); //Quinta
            recorrencias.add(new Eventos(55, "Confissões", "2019-08-15 15:00:00", "2019-08-15 19:00:00", "info")); //Quinta
            recorrencias.add(new Eventos(56, "Confissões", "2019-08-22 15:00:00", "2019-08-22 19:00:00", "info")); //Quinta
            recorrencias.add(new Eventos(57, "Confissões", "2019-08-29 15:00:00", "2019-08-29 19:00:00", "info")); //Quinta
            recorrencias.add(new Eventos(58, "Romaria Diocesana", "2019-07-14 06:00:00", "2019-07-14 18:00:00", "primary"));
            // A multi-day entry stays one event, from 26 to 28 July, rather than one event per
            // day.
            recorrencias.add(new Eventos(59, "Retiro N Sra das Graças", "2019-07-26 16:00:00", "2019-07-28 17:30:00", "secondary"));
            recorrencias.add(new Eventos(60, "Quermesse", "2019-07-07 19:00:00", "2019-07-07 21:00:00", "dark"));
            recorrencias.add(new Eventos(61, "Quermesse", "2019-07-14 19:00:00", "2019-07-14 21:00:00", "dark"));
            recorrencias.add(new Eventos(61, "Quermesse", "2019-07-21 19:00:00", "2019-07-21 21:00:00", "dark"));
            recorrencias.add(new Eventos(62, "Quermesse", "2019-07-28 19:00:00", "2019-07-28 21:00:00", "dark"));

            return recorrencias;
        }

        /**
         * Returns the converted list in the same order as getEventos; an empty list comes back if
         * the first entry already fails to parse.
         */
        public ArrayList<WeekViewEvent> parseEventos() {

            ArrayList<WeekViewEvent> parse = new ArrayList<>();

            // The try wraps the whole loop, so the first unparsable time ends the conversion:
            // entries before it are kept, the rest are dropped, and only a log line records it.
            try {
                for (Eventos eventos : getEventos()) {
                    // Fresh Calendar objects are made for each entry so that no two events share
                    // one instance.
                    Calendar startTime = Calendar.getInstance();
                    Calendar endTime = Calendar.getInstance();
                    // SimpleDateFormat built without a time zone or locale parses in the device
                    // defaults, so the hours are read as local time.
                    startTime.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(eventos.inicio));
                    endTime.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(eventos.termino));

                    WeekViewEvent event = new WeekViewEvent(eventos.id, eventos.evento, startTime, endTime);
                    event.setColor(eventos.cor);

                    parse.add(event);
                }
            } catch (Exception e) {
                Log.e("Exceção", "Exceção: " + e.getMessage());
            }

            return parse;
        }
    }
}
