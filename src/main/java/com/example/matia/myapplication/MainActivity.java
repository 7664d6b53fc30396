/*
 * Start screen with three buttons, one per quiz. A click starts the first question activity of
 * that quiz, and all three buttons share a font loaded from the app's assets.
 */
package com.example.matia.myapplication;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;

/**
 * Pantalla de inicio: un boton por cada quiz.
 */
public class MainActivity extends ActionBarActivity implements View.OnClickListener {

    /**
     * Each button uses this activity as its click listener, so onClick tells them apart by view
     * id.
     */
    private Button btn_uno, btn_dos, btn_tres;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        btn_uno = (Button) findViewById(R.id.btn_uno);
        btn_dos = (Button) findViewById(R.id.btn_dos);
        btn_tres = (Button) findViewById(R.id.btn_tres);
        btn_uno.setOnClickListener(this);
        btn_dos.setOnClickListener(this);
        btn_tres.setOnClickListener(this);

        String font_path = "font/MixBrush.ttf";
        // The font file is read from the assets folder once, and the same Typeface object is set
        // on all three buttons.
        Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
        btn_uno.setTypeface(TF);
        btn_dos.setTypeface(TF);
        btn_tres.setTypeface(TF);
    }

    @Override
    public void onClick(View v) {
        // Each button id maps to the first-question class of one quiz; any other id falls to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.btn_uno:
                startActivity(new Intent(this, uno_Pregunta1.class));
                break;

            case R.id.btn_dos:
                startActivity(new Intent(this, dos_Pregunta1.class));
                break;

            case R.id.btn_tres:
                startActivity(new Intent(this, tres_Pregunta1.class));
                break;

            default:
                break;
        }
    }
}
