/*
 * Shows the sixth question of the timed three-option quiz and forwards the five earlier questions,
 * answers and flags, plus its own, to dos_Pregunta7 as Intent extras. onCreate binds the views,
 * animates imagen_v or imagen_x according to the "ver" extra set by dos_Pregunta5, and starts a
 * 10-second countdown through reloj. A click with a checked option cancels that countdown and
 * sends the data on; if the countdown ends first, onFinish sends it instead with the score as
 * received. In both paths the incoming Bundle is reread, the question text and the second option's
 * text become "pregunta6" and "respuesta6", and only the second option scores a point and sets
 * "correcta6" and "ver".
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

public class dos_Pregunta6 extends ActionBarActivity implements View.OnClickListener {

    /**
     * Countdown label, written with whole seconds during the last five seconds only.
     */
    private TextView tiempos;
    private Button resultado;
    private LinearLayout time;
    /**
     * Question text, also read when sending it on as "pregunta6".
     */
    private TextView txtPregunta;
    private RadioButton txtRespuesta1;
    private RadioButton txtRespuesta2;
    private RadioButton txtRespuesta3;
    /**
     * The incoming "ver" picks which one of these is animated on arrival.
     */
    private ImageView imagen_v, imagen_x;
    /**
     * Holds the running timer from reloj; cancel stops it and sets it to null.
     */
    private CountDownTimer countDownTimer;

    /**
     * Running score, read from the incoming "param_contador"; the correct branch adds one.
     */
    int contador = 0;

    /**
     * Player for the answer sound; replaced on each answer and released in onDestroy.
     */
    MediaPlayer mp = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dos_pregunta_seis);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        setTitle("Words");
        tiempos = (TextView) findViewById(R.id.tiempo);
        txtPregunta = (TextView) findViewById(R.id.tv_pregunta);
        txtRespuesta1 = (RadioButton) findViewById(R.id.tv_respuesta11);
        txtRespuesta2 = (RadioButton) findViewById(R.id.tv_respuesta12);
        txtRespuesta3 = (RadioButton) findViewById(R.id.tv_respuesta13);
        imagen_v = (ImageView) findViewById(R.id.imagen_v);
        imagen_x = (ImageView) findViewById(R.id.imagen_x);
        time = (LinearLayout) findViewById(R.id.time);
        // Kept hidden until the timer first reports less than 5000 ms left.
        time.setVisibility(View.INVISIBLE);
        resultado = (Button) findViewById(R.id.button);
        resultado.setOnClickListener(this);


        // dos_Pregunta5 sends "ver" = 1 only from its correct branch; after a wrong answer or a
        // timeout the key is absent, getInt returns 0, and this screen animates imagen_x.
        if(getIntent().getExtras().getInt("ver")==1){
            imagen_v.setVisibility(View.VISIBLE);
            Animation movimiento =  AnimationUtils.loadAnimation(this,R.anim.mueve2);
            movimiento.reset();
            imagen_v.startAnimation(movimiento);
            // Hidden straight after the animation starts; the animation still draws the view while
            // it runs, so the icon is gone once it ends.
            imagen_v.setVisibility(View.INVISIBLE);
        }else{
            imagen_x.setVisibility(View.VISIBLE);
            Animation movimiento =  AnimationUtils.loadAnimation(this,R.anim.mueve2);
            movimiento.reset();
            imagen_x.startAnimation(movimiento);
            imagen_x.setVisibility(View.INVISIBLE);
        }

        // The timer runs from here, before the typeface below is loaded and applied.
        reloj();

        String font_path   =  "font/MixBrush.ttf";
        // Sets the font on the question and all three options; the timer label gets its own copy
        // inside reloj.
        Typeface TF        =  Typeface.createFromAsset(getAssets(),font_path);

        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);
    }

    /**
     * The empty body swallows the back key, so this screen can only be left through a click or the
     * timer.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Collects every earlier question, answer and flag from the extras plus this screen's
     * question, then starts dos_Pregunta7 with them according to the checked option; without a
     * checked option only a toast is shown.
     */
    @Override
    public void onClick(View v) {

        String pregunta6    =  txtPregunta.getText().toString();
        // Always the second option's text, sent as "respuesta6" no matter which option was chosen.
        String respuesta6   =  txtRespuesta2.getText().toString();

        Bundle reicieveParams   =    getIntent().getExtras();

        // Read anew from the extras on each click; 0 if the key is absent.
        contador = reicieveParams.getInt("param_contador");

        String preg1 = reicieveParams.getString("pregunta1");
        String resp1 = reicieveParams.getString("respuesta1");
        int good1    = reicieveParams.getInt("correcta1");

        String preg2 = reicieveParams.getString("pregunta2");
        String resp2 = reicieveParams.getString("respuesta2");
        int good2    = reicieveParams.getInt("correcta2");

        String preg3 = reicieveParams.getString("pregunta3");
        String resp3 = reicieveParams.getString("respuesta3");
        int good3    = reicieveParams.getInt("correcta3");

        String preg4 = reicieveParams.getString("pregunta4");
        String resp4 = reicieveParams.getString("respuesta4");
        int good4    = reicieveParams.getInt("correcta4");

        String preg5 = reicieveParams.getString("pregunta5");
        String resp5 = reicieveParams.getString("respuesta5");
        // dos_Pregunta5 sets "correcta5" only on its correct branch, so after a wrong answer or
        // timeout this is 0, and 0 is what goes on to dos_Pregunta7.
        int good5    = reicieveParams.getInt("correcta5");

        // Only the button calls this listener, so the default case is never taken in the code
        // here.
        switch (v.getId()) {
            case R.id.button:
                // Cancelling, and disabling the button, once an option is checked prevents the
                // timeout or a second press from opening a second dos_Pregunta7. With no option
                // checked, the timer keeps running.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }
                // First option: plays perder_1 and sends the score unchanged, without "correcta6"
                // or "ver", so dos_Pregunta7 reads both as 0.
                if (txtRespuesta1.isChecked()) {
                    mp.reset();
                    // The previous player, from the field initializer or an earlier click, is
                    // reset and released before the new one takes its place.
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Plays the sound from its start.
                    mp.seekTo(0);
                    mp.start();
                    int puntuacion = contador;

                    Intent i1        =   new Intent(this, dos_Pregunta7.class );
                    i1.putExtra("pregunta1",preg1);
                    i1.putExtra("respuesta1",resp1);
                    i1.putExtra("correcta1",good1);
                    i1.putExtra("pregunta2",preg2);
                    i1.putExtra("respuesta2",resp2);
                    i1.putExtra("correcta2",good2);
                    i1.putExtra("pregunta3",preg3);
                    i1.putExtra("respuesta3",resp3);
                    i1.putExtra("correcta3",good3);
                    i1.putExtra("pregunta4",preg4);
                    i1.putExtra("respuesta4",resp4);
                    i1.putExtra("correcta4",good4);
                    i1.putExtra("pregunta5",preg5);
                    i1.putExtra("respuesta5",resp5);
                    i1.putExtra("correcta5",good5);
                    i1.putExtra("pregunta6",pregunta6);
                    i1.putExtra("respuesta6",respuesta6);
                    i1.putExtra("param_contador", puntuacion);
                    startActivity(i1);

                } else if (txtRespuesta2.isChecked()) {
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.ganador_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    int valor         = 1;
                    int correcta6     = 1;
                    // Example: contador 3 becomes 4, and that value is sent as "param_contador"
                    // and kept in the field.
                    int puntuacion2   = contador + 1;
                    contador          = puntuacion2;

                    Intent i1        =   new Intent(this, dos_Pregunta7.class );
                    i1.putExtra("pregunta1",preg1);
                    i1.putExtra("respuesta1",resp1);
                    i1.putExtra("correcta1",good1);
                    i1.putExtra("pregunta2",preg2);
                    i1.putExtra("respuesta2",resp2);
                    i1.putExtra("correcta2",good2);
                    i1.putExtra("pregunta3",preg3);
                    i1.putExtra("respuesta3",resp3);
                    i1.putExtra("correcta3",good3);
                    i1.putExtra("pregunta4",preg4);
                    i1.putExtra("respuesta4",resp4);
                    i1.putExtra("correcta4",good4);
                    i1.putExtra("pregunta5",preg5);
                    i1.putExtra("respuesta5",resp5);
                    i1.putExtra("correcta5",good5);
                    i1.putExtra("pregunta6",pregunta6);
                    i1.putExtra("respuesta6",respuesta6);
                    i1.putExtra("correcta6",correcta6);
                    i1.putExtra("param_contador", puntuacion2);
                    i1.putExtra("ver", valor);
                    startActivity(i1);

                } else if (txtRespuesta3.isChecked()) {
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.perder_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    int puntuacion = contador;

                    Intent i1        =   new Intent(this, dos_Pregunta7.class );
                    i1.putExtra("pregunta1",preg1);
                    i1.putExtra("respuesta1",resp1);
                    i1.putExtra("correcta1",good1);
                    i1.putExtra("pregunta2",preg2);
                    i1.putExtra("respuesta2",resp2);
                    i1.putExtra("correcta2",good2);
                    i1.putExtra("pregunta3",preg3);
                    i1.putExtra("respuesta3",resp3);
                    i1.putExtra("correcta3",good3);
                    i1.putExtra("pregunta4",preg4);
                    i1.putExtra("respuesta4",resp4);
                    i1.putExtra("correcta4",good4);
                    i1.putExtra("pregunta5",preg5);
                    i1.putExtra("respuesta5",resp5);
                    i1.putExtra("correcta5",good5);
                    i1.putExtra("pregunta6",pregunta6);
                    i1.putExtra("respuesta6",respuesta6);
                    i1.putExtra("param_contador", puntuacion);
                    startActivity(i1);

                } else {
                    // Sends nothing and leaves contador and the timer as they were.
                    Toast.makeText(this, "Debes Seleccionar una Opcion...", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Starts a 10000 ms countdown with ticks every 1000 ms and stores it in countDownTimer for
     * cancel. Ticks at 5000 ms or more do nothing; a tick at 3800 ms left shows the container and
     * writes "3", because the division is on longs and drops the fraction.
     */
    public void reloj(){
        //TEXTO NUMERO
        countDownTimer = new CountDownTimer (10000, 1000) {
            // Loaded once, when reloj builds the timer, and reused by every tick.
            String font_path   =  "font/MixBrush.ttf";
            Typeface TF        =  Typeface.createFromAsset(getAssets(),font_path);


            // Setting the typeface on each tick repeats the same value; the visibility call is
            // likewise repeated once the label is shown.
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished < 5000) {
                    time.setVisibility(View.VISIBLE);
                    tiempos.setText("" + millisUntilFinished / 1000);
                    tiempos.setTypeface(TF);
                }
            }

            // Reached only when the countdown was not cancelled, so no option was submitted in
            // time. The question goes on as unanswered: the incoming score, and no "correcta6" or
            // "ver", so dos_Pregunta7 reads them as 0.
            public void onFinish() {
                String pregunta6    =  txtPregunta.getText().toString();
                String respuesta6   =  txtRespuesta2.getText().toString();

                Bundle reicieveParams   =    getIntent().getExtras();

                // The score is reread from the extras, so it matches what arrived from
                // dos_Pregunta5.
                contador = reicieveParams.getInt("param_contador");

                int puntuacion = contador;

                String preg1 = reicieveParams.getString("pregunta1");
                String resp1 = reicieveParams.getString("respuesta1");
                int good1    = reicieveParams.getInt("correcta1");

                String preg2 = reicieveParams.getString("pregunta2");
                String resp2 = reicieveParams.getString("respuesta2");
                int good2    = reicieveParams.getInt("correcta2");

                String preg3 = reicieveParams.getString("pregunta3");
                String resp3 = reicieveParams.getString("respuesta3");
                int good3    = reicieveParams.getInt("correcta3");

                String preg4 = reicieveParams.getString("pregunta4");
                String resp4 = reicieveParams.getString("respuesta4");
                int good4    = reicieveParams.getInt("correcta4");

                String preg5 = reicieveParams.getString("pregunta5");
                String resp5 = reicieveParams.getString("respuesta5");
                // Forwarded as received; 0 when dos_Pregunta5 did not send it.
                int good5    = reicieveParams.getInt("correcta5");

                Intent i1        =   new Intent(dos_Pregunta6.this, dos_Pregunta7.class);
                i1.putExtra("pregunta1",preg1);
                i1.putExtra("respuesta1",resp1);
                i1.putExtra("correcta1",good1);
                i1.putExtra("pregunta2",preg2);
                i1.putExtra("respuesta2",resp2);
                i1.putExtra("correcta2",good2);
                i1.putExtra("pregunta3",preg3);
                i1.putExtra("respuesta3",resp3);
                i1.putExtra("correcta3",good3);
                i1.putExtra("pregunta4",preg4);
                i1.putExtra("respuesta4",resp4);
                i1.putExtra("correcta4",good4);
                i1.putExtra("pregunta5",preg5);
                i1.putExtra("respuesta5",resp5);
                i1.putExtra("correcta5",good5);
                i1.putExtra("pregunta6",pregunta6);
                i1.putExtra("respuesta6",respuesta6);
                i1.putExtra("param_contador", puntuacion);
                startActivity(i1);
            }
        }   .start();
    }
    /**
     * Cancelling stops any further onTick or onFinish; nulling the field makes a repeat call from
     * onDestroy do nothing.
     */
    private void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Stops the timer first so its onFinish cannot open dos_Pregunta7 after this screen is gone,
     * then releases the current player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancel();
        mp.release();
    }
}
