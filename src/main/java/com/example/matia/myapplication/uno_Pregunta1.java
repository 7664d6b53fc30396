/*
 * Shows one three-option question with a ten-second countdown, then starts the next question
 * activity and hands it the score. Either the answer button or the end of the timer calls
 * siguiente. The button path first cancels the timer and disables itself, so neither the timer nor
 * a second tap can start the next screen again. The layout, title and next class are protected
 * fields that a subclass sets in its constructor before onCreate reads them.
 */
package com.example.matia.myapplication;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Primera pregunta de "Phrasal Verbs": la segunda opcion es la correcta, hay diez segundos para
 * responder y el resultado pasa a uno_Pregunta2. dos_Pregunta1 la reutiliza con su pantalla, su
 * titulo y su siguiente pregunta.
 */
public class uno_Pregunta1 extends ActionBarActivity implements View.OnClickListener {

    private TextView txtPregunta, tiempos;
    private RadioButton txtRespuesta1, txtRespuesta2, txtRespuesta3;
    private Button resultado;
    private CountDownTimer countDownTimer;
    private LinearLayout time;

    /**
     * Field initializers run inside the superclass constructor, before a subclass constructor body
     * runs. Values assigned there, as in dos_Pregunta1, therefore replace these defaults before
     * onCreate reads them.
     */
    protected int pantalla = R.layout.uno_pregunta_uno;
    protected String titulo = "Phrasal Verbs";
    protected Class<?> claseSiguiente = uno_Pregunta2.class;

    /**
     * Starts at zero and is only increased by a correct answer, so the score sent on is 1 or 0. No
     * received param_contador is read here.
     */
    int contador = 0;
    /**
     * Created empty so that the first call to sonido, and onDestroy, have a player to reset and
     * release.
     */
    MediaPlayer mp = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(pantalla);

        ActionBar actionBar = getSupportActionBar();
        // With the up arrow hidden and onBackPressed empty, answering or letting the timer run out
        // are the only ways off this screen.
        actionBar.setDisplayHomeAsUpEnabled(false);
        setTitle(titulo);
        tiempos = (TextView) findViewById(R.id.tiempo);
        txtPregunta = (TextView) findViewById(R.id.tv_pregunta);
        txtRespuesta1 = (RadioButton) findViewById(R.id.tv_respuesta11);
        txtRespuesta2 = (RadioButton) findViewById(R.id.tv_respuesta12);
        txtRespuesta3 = (RadioButton) findViewById(R.id.tv_respuesta13);

        time = (LinearLayout) findViewById(R.id.time);
        // Stays hidden until onTick finds fewer than five seconds left.
        time.setVisibility(View.INVISIBLE);

        resultado = (Button) findViewById(R.id.button);
        resultado.setOnClickListener(this);

        reloj();

        String font_path = "font/MixBrush.ttf";
        Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                // The button is only disabled when some option is checked. After the no-selection
                // toast, both the button and the timer keep working.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }
                if (txtRespuesta1.isChecked()) {
                    sonido(R.raw.perder_1);
                    siguiente(false);
                } else if (txtRespuesta2.isChecked()) {
                    sonido(R.raw.ganador_1);
                    siguiente(true);
                } else if (txtRespuesta3.isChecked()) {
                    sonido(R.raw.perder_2);
                    siguiente(false);
                } else {
                    Toast.makeText(this, "Debes Seleccionar una Opcion...", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
    }

    private void sonido(int recurso) {
        // Frees the previous player before MediaPlayer.create replaces the field with one for the
        // given raw resource, so only one player is held at a time.
        mp.reset();
        mp.release();
        mp = MediaPlayer.create(this, recurso);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.seekTo(0);
        mp.start();
    }

    /**
     * Pasa a la segunda pregunta con los mismos extras que tres_Pregunta1 da a tres_Pregunta2.
     */
    private void siguiente(boolean correcta) {
        Intent i = new Intent(this, claseSiguiente);
        i.putExtra("pregunta1", txtPregunta.getText().toString());
        // The second option's text is sent as respuesta1 whether or not it was the one chosen.
        i.putExtra("respuesta1", txtRespuesta2.getText().toString());
        if (correcta) {
            // correcta1 and ver are only added on a correct answer. A reader using a default of 0
            // sees a wrong answer, as PreguntasTest checks.
            contador++;
            i.putExtra("correcta1", 1);
            i.putExtra("ver", 1);
        }
        i.putExtra("param_contador", contador);
        startActivity(i);
    }

    public void reloj() {
        // Runs 10000 ms in total, with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(10000, 1000) {
            String font_path = "font/MixBrush.ttf";
            Typeface TF = Typeface.createFromAsset(getAssets(), font_path);

            @Override
            public void onTick(long millisUntilFinished) {
                // Earlier ticks change nothing. From then on the seconds left are shown rounded
                // down, e.g. 2500 ms left gives 2500 / 1000 = 2.
                if (millisUntilFinished < 5000) {
                    time.setVisibility(View.VISIBLE);
                    tiempos.setText("" + millisUntilFinished / 1000);
                    tiempos.setTypeface(TF);
                }
            }

            @Override
            public void onFinish() {
                // Running out of time counts as a wrong answer. This is only reached if cancel was
                // not called first.
                siguiente(false);
            }
        };
        countDownTimer.start();
    }

    private void cancel() {
        // The null check lets both the answer path and onDestroy call this method, and clearing
        // the field makes a second call do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a destroyed screen's timer from starting the next question later.
        cancel();
        mp.release();
    }
}
