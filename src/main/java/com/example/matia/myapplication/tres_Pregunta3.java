/*
 * Runs the third quiz question as a timed screen and passes the results gathered so far to
 * tres_Pregunta4. onCreate binds the views and plays a check or cross animation chosen by the
 * incoming "ver" extra. It then starts a ten-second countdown through reloj. The screen is left
 * either through onClick, once an option is checked and submitted, or through the timer's
 * onFinish, which is scored like a wrong answer. Both paths copy the earlier questions' extras,
 * add this question's text and the second option's text, and send the score in "param_contador",
 * while onDestroy stops the timer and releases the sound player.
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

public class tres_Pregunta3 extends ActionBarActivity implements View.OnClickListener {
    private TextView txtPregunta;
    private RadioButton txtRespuesta3;
    private RadioButton txtRespuesta2;
    private RadioButton txtRespuesta1;
    private TextView tiempos;
    private LinearLayout time;
    private CountDownTimer countDownTimer;
    private ImageView imagen_v;
    private ImageView imagen_x;
    private Button resultado;

    /**
     * Running score. It takes the score received in "param_contador", and the value sent forward
     * adds 1 when this question is correct.
     */
    int contador=0;
    /**
     * Holds the current sound player; each answer branch releases it and stores a new one, and
     * onDestroy releases whichever is held last.
     */
    MediaPlayer mp =new MediaPlayer();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tres_pregunta_tres);

        // Get the Support ActionBar
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(false);
        setTitle("Expressions");

                  tiempos= (TextView)findViewById(R.id.tiempo);
        txtPregunta = (TextView)findViewById(R.id.tv_pregunta);
        txtRespuesta1 = (RadioButton)findViewById(R.id.tv_respuesta11);
        txtRespuesta2 = (RadioButton)findViewById(R.id.tv_respuesta12);
        txtRespuesta3 = (RadioButton)findViewById(R.id.tv_respuesta13);
        imagen_v=(ImageView)findViewById(R.id.imagen_v);
        imagen_x=(ImageView)findViewById(R.id.imagen_x);
        time=(LinearLayout)findViewById(R.id.time);
        time.setVisibility(View.INVISIBLE);

        resultado=(Button)findViewById(R.id.button);
        resultado.setOnClickListener(this);

        Bundle reicieveParams = getIntent().getExtras();
        // getInt returns 0 when "ver" is absent, so any value other than 1, including a missing
        // extra, plays the cross image.
        int ver = reicieveParams.getInt("ver");

        if(ver==1)
        {imagen_v.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(tres_Pregunta3.this,R.anim.mueve2);
            movimiento.reset();
            imagen_v.startAnimation(movimiento);
            imagen_v.setVisibility(View.INVISIBLE);}
        else{imagen_x.setVisibility(View.VISIBLE);

            Animation movimiento = AnimationUtils.loadAnimation(tres_Pregunta3.this,R.anim.mueve2);
            movimiento.reset();
            imagen_x.startAnimation(movimiento);
            imagen_x.setVisibility(View.INVISIBLE);}

        // reloj must run after time and tiempos are bound, because onTick shows and writes both.
        reloj();

        String font_path = "font/MixBrush.ttf";
        Typeface TF = Typeface.createFromAsset(getAssets(),font_path);
        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);
    }

    /**
     * Back does nothing, so the screen is left only by answering or by the timer running out.
     */
    public void onBackPressed(){
        /* Iria a ningun lado*/
    }

    public void onClick(View v) {

        // Read at click time rather than stored in onCreate; the question text is sent forward as
        // "pregunta3".
        String pregunta3 = txtPregunta.getText().toString();

        // Always the second option's text, the one scored correct below, not the option the user
        // picked.
        String respuesta3 = txtRespuesta2.getText().toString();

        // Extras from the previous screen are re-read on each click and copied unchanged into the
        // next intent, so the results of questions 1 and 2 travel forward with this one.
        Bundle reicieveParams = getIntent().getExtras();
        // The value read here goes to contador, where the score comes from.
        contador = reicieveParams.getInt("param_contador");

        String preg1 = reicieveParams.getString("pregunta1");
        String resp1 = reicieveParams.getString("respuesta1");
        int good1 = reicieveParams.getInt("correcta1");

        String preg2 = reicieveParams.getString("pregunta2");
        String resp2 = reicieveParams.getString("respuesta2");
        int good2 = reicieveParams.getInt("correcta2");

        // Only the result button registers this listener, so the switch has a single case.
        switch (v.getId()) {
            case R.id.button:
                // Once an option is checked, stop the timer and disable the button, or onFinish or
                // a second press could start tres_Pregunta4 a second time after this click.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }
                // Wrong answer. No "correcta3" or "ver" is sent, so the next screen reads 0 for
                // both. "param_contador" goes on unchanged.
                if (txtRespuesta1.isChecked()) {


                    // The old player is reset and released before create replaces the field; the
                    // same four steps repeat in each answer branch with a different sound.
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(tres_Pregunta3.this,R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    // Wrong option, so the score is forwarded as received.
                    int puntuacion = contador;

                    Intent i1 = new Intent(tres_Pregunta3.this, tres_Pregunta4.class);
                    i1.putExtra("pregunta1", preg1);
                    i1.putExtra("respuesta1", resp1);
                    i1.putExtra("correcta1", good1);

                    i1.putExtra("pregunta2", preg2);
                    i1.putExtra("respuesta2", resp2);
                    i1.putExtra("correcta2", good2);

                    i1.putExtra("pregunta3", pregunta3);
                    i1.putExtra("respuesta3", respuesta3);
                    i1.putExtra("param_contador", puntuacion);

                    startActivity(i1);
                    break;

                } else if (txtRespuesta2.isChecked()) {

                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(tres_Pregunta3.this,R.raw.ganador_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    // Pre-increment, so with contador at 3 the score sent is 4.
                    int puntuacion = ++contador;

                    Intent i2 = new Intent(tres_Pregunta3.this, tres_Pregunta4.class);
                    i2.putExtra("pregunta1", preg1);
                    i2.putExtra("respuesta1", resp1);
                    i2.putExtra("correcta1", good1);

                    i2.putExtra("pregunta2", preg2);
                    i2.putExtra("respuesta2", resp2);
                    i2.putExtra("correcta2", good2);

                    i2.putExtra("pregunta3", pregunta3);
                    i2.putExtra("respuesta3", respuesta3);
                    // Marks question 3 correct; the wrong branches and the timeout leave this key
                    // out, so the next screen reads 0.
                    i2.putExtra("correcta3", 1);

                    i2.putExtra("param_contador", puntuacion);
                    // tres_Pregunta4 turns this value into the check image instead of the cross.
                    i2.putExtra("ver", 1);
                    startActivity(i2);
                    break;

                }else if (txtRespuesta3.isChecked()) {

                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(tres_Pregunta3.this,R.raw.perder_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    int puntuacion = contador;

                    Intent i3 = new Intent(tres_Pregunta3.this, tres_Pregunta4.class);
                    i3.putExtra("pregunta1", preg1);
                    i3.putExtra("respuesta1", resp1);
                    i3.putExtra("correcta1", good1);

                    i3.putExtra("pregunta2", preg2);
                    i3.putExtra("respuesta2", resp2);
                    i3.putExtra("correcta2", good2);

                    i3.putExtra("pregunta3", pregunta3);
                    i3.putExtra("respuesta3", respuesta3);

                    i3.putExtra("param_contador", puntuacion);
                    startActivity(i3);
                    break;
                }
                else{
                    // No option checked: the timer keeps running and the button stays enabled, so
                    // the user can still answer or time out.
                    Toast.makeText(tres_Pregunta3.this, "Debes Seleccionar una Opcion...", Toast.LENGTH_LONG).show();
                    break;
                }

        }
    }

    public void reloj(){
        // Ten seconds in total with a tick each second; the anonymous class creates its typeface
        // once as a field instead of on every tick.
        countDownTimer = new CountDownTimer(10000, 1000){
            String font_path = "font/MixBrush.ttf";
            Typeface TF = Typeface.createFromAsset(getAssets(),font_path);

            public void onTick(long millisUntilFinished) {
                // The countdown stays hidden for the first five seconds; with 4300 ms left,
                // integer division shows "4".
                if(millisUntilFinished<5000){
                    time.setVisibility(View.VISIBLE);
                    tiempos.setText("" + millisUntilFinished/1000);
                    tiempos.setTypeface(TF);
                }
            }

            // Runs only when no option was submitted within ten seconds, because a submitted
            // answer calls cancel first; it builds the same intent as a wrong answer, without
            // "correcta3" or "ver".
            public void onFinish(){
                String pregunta3 = txtPregunta.getText().toString();
                String respuesta3 = txtRespuesta2.getText().toString();

                Bundle reicieveParams = getIntent().getExtras();
                // The score comes from the incoming extra and is passed on unchanged.
                contador = reicieveParams.getInt("param_contador");

                String preg1 = reicieveParams.getString("pregunta1");
                String resp1 = reicieveParams.getString("respuesta1");
                int good1 = reicieveParams.getInt("correcta1");

                String preg2 = reicieveParams.getString("pregunta2");
                String resp2 = reicieveParams.getString("respuesta2");
                int good2 = reicieveParams.getInt("correcta2");

                int puntuacion = contador;

                Intent i1 = new Intent(tres_Pregunta3.this, tres_Pregunta4.class);
                i1.putExtra("pregunta1", preg1);
                i1.putExtra("respuesta1", resp1);
                i1.putExtra("correcta1", good1);

                i1.putExtra("pregunta2", preg2);
                i1.putExtra("respuesta2", resp2);
                i1.putExtra("correcta2", good2);

                i1.putExtra("pregunta3", pregunta3);
                i1.putExtra("respuesta3", respuesta3);

                i1.putExtra("param_contador", puntuacion);
                startActivity(i1);
            }
        };


        countDownTimer.start();
    }
    /**
     * Clearing the field after cancelling makes a second call, such as the one from onDestroy
     * after a click, skip the null check and do nothing.
     */
    private void cancel(){
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a timer that is still running so that onFinish cannot start the next screen after
        // this one is destroyed, then releases the current player.
        cancel();
        mp.release();
    }
}
