/*
 * Shows the second quiz question with three radio options and a ten-second countdown, then moves
 * on to tres_Pregunta3. onCreate animates a tick or cross image chosen by the incoming "ver" extra
 * and starts reloj. The next intent is built either by onClick, once the button is pressed with an
 * option checked, or by the timer's onFinish. It carries question one's extras, this screen's
 * question, option two's text and the score in "param_contador", which only option two raises by
 * one.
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

public class tres_Pregunta2 extends ActionBarActivity implements View.OnClickListener {
    private RadioButton txtRespuesta1;
    private RadioButton txtRespuesta2;
    private RadioButton txtRespuesta3;
    private TextView txtPregunta;
    private Button resultado;
    private TextView tiempos;
    private TextView tv_ver;
    private CountDownTimer countDownTimer;
    char pregunta1, respuesta1;
    /**
     * Score handed to the next screen. Each branch and onFinish overwrite it from the incoming
     * extra before sending, so no earlier value carries over.
     */
    int puntuacion;
private LinearLayout time;
    private ImageView imagen_v;
    private ImageView imagen_x;
    /**
     * Placeholder player that the first answer resets and releases before it makes the player for
     * its own sound.
     */
    MediaPlayer mp = new MediaPlayer();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tres_pregunta_dos);
        setTitle("Expressions");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        tiempos = (TextView) findViewById(R.id.tiempo);
        txtPregunta = (TextView) findViewById(R.id.tv_pregunta);
        txtRespuesta1 = (RadioButton) findViewById(R.id.tv_respuesta11);
        txtRespuesta2 = (RadioButton) findViewById(R.id.tv_respuesta12);
        txtRespuesta3 = (RadioButton) findViewById(R.id.tv_respuesta13);
        imagen_v = (ImageView) findViewById(R.id.imagen_v);
        imagen_x= (ImageView)findViewById(R.id.imagen_x);
        time= (LinearLayout)findViewById(R.id.time);
        resultado = (Button) findViewById(R.id.button);
        resultado.setOnClickListener(this);
        // Read here only for "ver". onClick and onFinish fetch the extras again themselves.
        final Bundle reicieveParams = getIntent().getExtras();



        String font_path = "font/MixBrush.ttf";
        Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
        time.setVisibility(View.INVISIBLE);
        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);
        // A "ver" of 1 picks imagen_v. Any other value picks imagen_x, including the 0 that getInt
        // returns for a missing key.
        int ver = reicieveParams.getInt("ver");
        if (ver==1) {
            imagen_v.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_v.startAnimation(movimiento);
            imagen_v.setVisibility(View.INVISIBLE);
        }else {
            imagen_x.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_x.startAnimation(movimiento);
            imagen_x.setVisibility(View.INVISIBLE);
        }
        reloj();
    }

    /**
     * Left empty so the back key does not leave this question.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {

        String pregunta2 = txtPregunta.getText().toString();
        // Option two's text is sent as respuesta2 whatever was picked. Option two is also the only
        // branch that sets correcta2.
        String respuesta2 = txtRespuesta2.getText().toString();

        Bundle reicieveParams = getIntent().getExtras();
        // Local copy of the incoming score that only option two raises. Worked example: arriving
        // with 0, a right answer sends 1 and the other branches send 0.
        int xcontador = reicieveParams.getInt("param_contador");
        String preg1 = reicieveParams.getString("pregunta1");//clave, valor
        String resp1 = reicieveParams.getString("respuesta1");//clave, valor
        int good1 = reicieveParams.getInt("correcta1");

        switch (v.getId()) {
            case R.id.button:

                // Once an option is checked, the timer is cancelled and the button disabled so
                // neither its onFinish nor a second press can start tres_Pregunta3 again.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }
                if (txtRespuesta1.isChecked()) {
                    mp.reset();
                    mp.release();
                    mp= MediaPlayer.create(this,R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                        puntuacion = xcontador;

                    // Only question one's data and this question are forwarded. The score stays as
                    // received, and no correcta2 or ver is added.
                    Intent i = new Intent(this, tres_Pregunta3.class);
                    i.putExtra("pregunta1", preg1);
                    i.putExtra("respuesta1", resp1);
                    i.putExtra("correcta1", good1);
                    i.putExtra("pregunta2", pregunta2);
                    i.putExtra("respuesta2", respuesta2);
                    i.putExtra("param_contador", puntuacion);
                    startActivity(i);
                } else if (txtRespuesta2.isChecked()) {
                    mp.reset();
                    mp.release();
                    mp= MediaPlayer.create(this,R.raw.ganador_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    int correcta2 = 1;
                        xcontador++;
                        puntuacion = xcontador;


                    Intent i = new Intent(this, tres_Pregunta3.class);
                    i.putExtra("pregunta1", preg1);
                    i.putExtra("respuesta1", resp1);
                    i.putExtra("correcta1", good1);
                    i.putExtra("pregunta2", pregunta2);
                    i.putExtra("respuesta2", respuesta2);
                    i.putExtra("correcta2", correcta2);
                    i.putExtra("param_contador", puntuacion);
                    i.putExtra("ver", 1);
                    startActivity(i);

                } else if (txtRespuesta3.isChecked()) {
                    mp.reset();
                    mp.release();
                    mp= MediaPlayer.create(this,R.raw.perder_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    puntuacion = xcontador;

                    Intent i = new Intent(this, tres_Pregunta3.class);
                    i.putExtra("pregunta1", preg1);
                    i.putExtra("respuesta1", resp1);
                    i.putExtra("correcta1", good1);
                    i.putExtra("pregunta2", pregunta2);
                    i.putExtra("respuesta2", respuesta2);
                    i.putExtra("param_contador", puntuacion);

                    startActivity(i);

                } else {
                    // Nothing is checked, so no screen is launched. The timer keeps running, so the
                    // player can still answer before it ends.
                    Toast.makeText(this, "Debes Seleccionar una Opcion...", Toast.LENGTH_LONG).show();
                }


                break;
        }

    }

    /**
     * Same ten-second countdown as in tres_Pregunta10. The seconds box appears below five seconds
     * left, and onFinish moves on to tres_Pregunta3 with the score unchanged.
     */
    public void reloj() {
        countDownTimer = new CountDownTimer(10000, 1000) {
            String font_path = "font/MixBrush.ttf";
            Typeface TF = Typeface.createFromAsset(getAssets(), font_path);

            // Callback fired on regular interval
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished < 5000) {

                    time.setVisibility(View.VISIBLE);
                    tiempos.setText("" + millisUntilFinished / 1000);
                    tiempos.setTypeface(TF);

                }
            }

            // Callback fired when the time is up
            @Override
            public void onFinish()  {

                // Runs only if the timer was not cancelled, so it never follows a press with an
                // option checked. It sends no correcta2 or ver and plays no sound.
                String pregunta2 = txtPregunta.getText().toString();
                String respuesta2 = txtRespuesta2.getText().toString();

                Bundle reicieveParams = getIntent().getExtras();
                int xcontador = reicieveParams.getInt("param_contador");
                String preg1 = reicieveParams.getString("pregunta1");//clave, valor
                String resp1 = reicieveParams.getString("respuesta1");//clave, valor
                int good1 = reicieveParams.getInt("correcta1");

                puntuacion=xcontador;

                // Inside the anonymous timer class a plain this is the CountDownTimer, so the
                // activity is named explicitly as the Context.
                Intent i = new Intent(tres_Pregunta2.this, tres_Pregunta3.class);
                i.putExtra("pregunta1", preg1);
                i.putExtra("respuesta1", resp1);
                i.putExtra("correcta1", good1);
                i.putExtra("pregunta2", pregunta2);
                i.putExtra("respuesta2", respuesta2);
                i.putExtra("param_contador", puntuacion);

                startActivity(i);
            }
        };
        countDownTimer.start();
    }

    /**
     * Nulling the field makes a second call, such as the one in onDestroy after an answer, do
     * nothing.
     */
    private void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Stops the timer so onFinish cannot open tres_Pregunta3 once this screen is gone, then
     * releases the last player created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancel();
        mp.release();
    }

}
