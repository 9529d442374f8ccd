/*
 * Builds the parish schedule from the string-array resource mural and shows it in an expandable
 * list through MuralAdapter. Each entry holds a subject and its times separated by "|", with the
 * times separated by ";". These become one group map per entry, whose "State" value is the list of
 * time maps. Both back paths open Menu2Activity.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.view.ui.adapter.MuralAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Secretaria › Horários: the parish's times by subject (string-array mural: "Subject|time;time").
 */
public class MuralActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, as Android rejects feature requests after content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mural);
        ((TextView) findViewById(R.id.txtToobar)).setText("Horários");

        // Each group map has "Name" set to the subject and "State" set to its child list, and each
        // child map has "Name" set to one time.
        List<HashMap<String, Object>> temas = new ArrayList<>();
        for (String linha : getResources().getStringArray(R.array.mural)) {
            // The bar is escaped because split takes a regex, in which a bare "|" would split
            // between every character. For example, "Missas|07:00;19:00" gives ["Missas",
            // "07:00;19:00"].
            String[] partes = linha.split("\\|");
            HashMap<String, Object> tema = new HashMap<>();
            // Every entry needs a "|". Without one, partes has a single element and partes[1]
            // throws ArrayIndexOutOfBoundsException.
            tema.put("Name", partes[0]);
            List<HashMap<String, Object>> horarios = new ArrayList<>();
            // "07:00;19:00" gives two children. String.split drops trailing empty strings, so a
            // final ";" adds no empty child.
            for (String horario : partes[1].split(";")) {
                HashMap<String, Object> item = new HashMap<>();
                item.put("Name", horario);
                horarios.add(item);
            }
            tema.put("State", horarios);
            temas.add(tema);
        }
        ((ExpandableListView) findViewById(R.id.listaMural)).setAdapter(new MuralAdapter(temas, this));
        // The toolbar's back area runs the same code as the system back key.
        findViewById(R.id.toolbarVoltar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Neither finish nor super is called, so MuralActivity stays on the stack under the new
        // Menu2Activity.
        startActivity(new Intent(this, Menu2Activity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
