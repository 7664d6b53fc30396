/*
 * Runs the first quiz question with three radio options, a ten-second countdown and one button
 * that checks the answer. Whichever comes first, a click with an option checked or the timer's
 * onFinish, starts tres_Pregunta2. It passes the question text, the second option's text as the
 * answer, and the running score in param_contador. Only picking the second option adds correcta1
 * and ver and raises the score by one. Each pick plays a sound through a MediaPlayer held in a
 * field, which is released in onDestroy.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

public class tres_Pregunta1 extends ActionBarActivity implements android.view.View.OnClickListener {

    private TextView txtPregunta,tiempos;
    private RadioButton txtRespuesta1,txtRespuesta2,txtRespuesta3;
    private ImageView imagen_cara,imagen_cruz,imagen_cara2;
    private Button resultado;


    private CountDownTimer countDownTimer;
    private LinearLayout time;

    /**
     * Running score; it starts at 0 and is raised only by a correct pick.
     */
    int contador = 0;
    /**
     * Created with the activity, so the first reset and release in onClick have an existing player
     * to act on.
     */
    MediaPlayer mp = new MediaPlayer();




    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tres_pregunta_uno);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        setTitle("Expressions");
        tiempos = (TextView)findViewById(R.id.tiempo);
        txtPregunta = (TextView)findViewById(R.id.tv_pregunta);
        txtRespuesta1 = (RadioButton)findViewById(R.id.tv_respuesta11);
        txtRespuesta2 = (RadioButton)findViewById(R.id.tv_respuesta12);
        txtRespuesta3 = (RadioButton)findViewById(R.id.tv_respuesta13);

        time = (LinearLayout)findViewById(R.id.time);
        time.setVisibility(View.INVISIBLE);

        resultado = (Button) findViewById(R.id.button);
        resultado.setOnClickListener(this);


        // The countdown starts here, during onCreate, so the ten seconds include the time the
        // screen takes to finish setting up.
        reloj();



        String font_path = "font/MixBrush.ttf";
        //SETEAR TEXTO
        Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);

    }

    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {

        final String pregunta1=txtPregunta.getText().toString();
        // The answer sent forward is always the second option's text, whichever option was
        // checked.
        final String respuesta1=txtRespuesta2.getText().toString();

        switch (v.getId()) {
            case R.id.button:
                // Once an option is checked, the timer is stopped and the button disabled so
                // neither onFinish nor a second click can launch tres_Pregunta2 again.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }

                if (txtRespuesta1.isChecked()) {
                    //respuesta falsa
                    mp.reset();
                    // The previous player is released before a new one is made. MediaPlayer.create
                    // returns an already prepared player, so start can follow directly.
                    mp.release();
                    mp = MediaPlayer.create(tres_Pregunta1.this, R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    // A wrong pick passes the score unchanged and adds no correcta1 extra, so the
                    // summary later reads 0 for that row.
                    final int puntuacion=contador;
                    Intent i = new Intent(this,tres_Pregunta2.class);
                    i.putExtra("pregunta1",pregunta1);
                    i.putExtra("respuesta1",respuesta1);
                    i.putExtra("param_contador",puntuacion);
                    startActivity(i);

                } else if (txtRespuesta2.isChecked()) {
                    //respuesta verdadera
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(tres_Pregunta1.this, R.raw.ganador_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    final int correcta1=1;
                    final int valor=1;
                    // For example, contador 0 becomes 1, is stored back and is sent as
                    // param_contador.
                    int puntuacion=contador + 1;
                    contador=puntuacion;
                    Intent i = new Intent(this,tres_Pregunta2.class);
                    i.putExtra("pregunta1",pregunta1);
                    i.putExtra("respuesta1",respuesta1);
                    i.putExtra("correcta1",correcta1);
                    i.putExtra("param_contador",puntuacion);
                    i.putExtra("ver",valor);
                    startActivity(i);

                } else if (txtRespuesta3.isChecked()) {
                    //falsa
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(tres_Pregunta1.this, R.raw.perder_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    final int puntuacion=contador;
                    Intent i = new Intent(this,tres_Pregunta2.class);
                    i.putExtra("pregunta1",pregunta1);
                    i.putExtra("respuesta1",respuesta1);
                    i.putExtra("param_contador",puntuacion);
                    startActivity(i);

                } else {
                    // If no option is checked, the timer keeps running, so the screen still moves
                    // on by itself when the countdown ends.
                    Toast.makeText(tres_Pregunta1.this, "Debes Seleccionar una Opcion...", Toast.LENGTH_LONG).show();
                }

                break;

            default:
                break;
        }


    }

    public void reloj(){

        // 10000 ms in total with a tick every 1000 ms; onFinish moves on to the next question if
        // no answer has stopped the timer first.
        countDownTimer = new CountDownTimer(10000,1000){
            String font_path = "font/MixBrush.ttf";
            // Built once when the timer object is created and reused on every tick.
            Typeface TF = Typeface.createFromAsset(getAssets(), font_path);



            @Override
            public void onTick(long millisUntilFinished) {
                // The countdown is revealed only in the last five seconds. For example, 4980 ms
                // left shows 4, because integer division truncates.
                if (millisUntilFinished<5000){
                    time.setVisibility(View.VISIBLE);
                    tiempos.setText(""+millisUntilFinished/1000);
                    tiempos.setTypeface(TF);


                }
            }

            @Override
            public void onFinish() {


                // The time-out path behaves like a wrong answer: the score is unchanged and no
                // correcta1 extra is sent.
                final String pregunta1=txtPregunta.getText().toString();
                final String respuesta1=txtRespuesta2.getText().toString();
                final int puntuacion=contador;
                Intent i = new Intent(tres_Pregunta1.this,tres_Pregunta2.class);
                i.putExtra("pregunta1",pregunta1);
                i.putExtra("respuesta1",respuesta1);
                i.putExtra("param_contador",puntuacion);
                startActivity(i);


             }
            };
            countDownTimer.start();
        }

    private void cancel() {
        // The field is set to null after cancelling, so a later call, such as the one from
        // onDestroy after onClick, does nothing.
        if(countDownTimer!=null) {
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancel();
        mp.release();
    }

}
