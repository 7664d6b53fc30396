/*
 * Shows quiz question nine with three radio options and a 10-second countdown, then opens
 * uno_Pregunta10 and passes along everything the earlier screens sent. onCreate reads the previous
 * result and score from the extras, plays a check-mark or cross animation, and starts the timer
 * through reloj. The question then ends in one of two ways: onClick when an option is picked, or
 * the timer's onFinish when time runs out. Both copy questions, answers and flags 1–8 unchanged,
 * add this question's text and option two's text, and send the score. Only a correct pick raises
 * the score and adds the correcta9 and ver flags.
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

/**
 * The click listener is registered only on resultado, so onClick's switch handles only the button
 * id.
 */
public class uno_Pregunta9 extends ActionBarActivity implements View.OnClickListener {

    /**
     * imagen_v and imagen_x play the feedback animation for the previous question: the check mark
     * when ver is 1, otherwise the cross.
     */
    private ImageView imagen_v;
    private ImageView imagen_x;
    private TextView txtPregunta;
    /**
     * txtRespuesta2 is the option onClick treats as correct, and its text is sent as respuesta9
     * whatever the user picks.
     */
    private RadioButton txtRespuesta1;
    private RadioButton txtRespuesta2;
    private RadioButton txtRespuesta3;
    private Button resultado;
    /**
     * Running score. onCreate reads it from the extras, and the value sent on is one higher after a
     * correct answer.
     */
    int contador=0;

    /**
     * tiempos shows the whole seconds left, inside the time container. onTick reveals that
     * container only in the last five seconds.
     */
    private TextView tiempos;
    private LinearLayout time;
    /**
     * Set back to null by cancel, so a second cancel call, such as from onDestroy after a click,
     * does nothing.
     */
    private CountDownTimer countDownTimer;
    /**
     * Starts as a bare player, so the first reset and release in onClick have an object to act on
     * before a prepared one replaces it.
     */
    MediaPlayer mp=new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find no views.
        setContentView(R.layout.uno_pregunta_nueve);
        ActionBar actionBar = getSupportActionBar();
        // No up arrow is shown, and onBackPressed is empty, so the buttons and the timer are the
        // only ways to leave this screen.
        actionBar.setDisplayHomeAsUpEnabled(false);
        setTitle("Phrasal Verbs");

        tiempos = (TextView) findViewById(R.id.tiempo);
        txtPregunta=(TextView) findViewById(R.id.tv_pregunta);
        txtRespuesta1=(RadioButton) findViewById(R.id.tv_respuesta11);
        txtRespuesta2=(RadioButton) findViewById(R.id.tv_respuesta12);
        txtRespuesta3=(RadioButton) findViewById(R.id.tv_respuesta13);
        imagen_v = (ImageView) findViewById(R.id.imagen_v);
        imagen_x = (ImageView) findViewById(R.id.imagen_x);
        time = (LinearLayout) findViewById(R.id.time);
        // Hidden here so no countdown shows before the last five seconds.
        time.setVisibility(View.INVISIBLE);

        resultado=(Button) findViewById(R.id.button);
        resultado.setOnClickListener(this);

        // ver is 1 only when the previous screen got a correct answer. A missing ver reads as 0
        // and shows the cross, as do the wrong and timed-out paths.
        int ver = getIntent().getExtras().getInt("ver");
        contador = getIntent().getExtras().getInt("param_contador");
        if (ver == 1) {
            imagen_v.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            // reset rewinds the loaded animation so it plays from its start.
            movimiento.reset();
            imagen_v.startAnimation(movimiento);
            // Hidden again right after the animation starts, so the image is left invisible once
            // the animation ends.
            imagen_v.setVisibility(View.INVISIBLE);
        } else {
            imagen_x.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_x.startAnimation(movimiento);
            imagen_x.setVisibility(View.INVISIBLE);
        }

        // Started after the views are bound, because onTick and onFinish use tiempos, time and the
        // answer views.
        reloj();

        String font_path = "font/MixBrush.ttf";
        // Loaded from the app's assets and shared by the question and the three options. The timer
        // loads its own copy for the countdown text.
        Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);
    }

    /**
     * Empty on purpose in effect: the back key does nothing, so the score can't be dodged by
     * backing out of a question.
     */
    public void onBackPressed(){};

    public void onClick(View v) {

        String pregunta9= this.txtPregunta.getText().toString();
        // Always option two's text, the correct answer, not the text of the option the user
        // picked.
        String respuesta9= this.txtRespuesta2.getText().toString();

        // Results 1–8 are read again on every click and forwarded untouched, so each screen in the
        // chain passes the whole history on.
        Bundle reicieveParams = getIntent().getExtras();
        String preg1= reicieveParams.getString("pregunta1");
        String resp1= reicieveParams.getString("respuesta1");
        int good1=reicieveParams.getInt("correcta1");

        String preg2= reicieveParams.getString("pregunta2");
        String resp2= reicieveParams.getString("respuesta2");
        int good2=reicieveParams.getInt("correcta2");

        String preg3= reicieveParams.getString("pregunta3");
        String resp3= reicieveParams.getString("respuesta3");
        int good3=reicieveParams.getInt("correcta3");

        String preg4= reicieveParams.getString("pregunta4");
        String resp4= reicieveParams.getString("respuesta4");
        int good4=reicieveParams.getInt("correcta4");

        String preg5= reicieveParams.getString("pregunta5");
        String resp5= reicieveParams.getString("respuesta5");
        int good5=reicieveParams.getInt("correcta5");

        String preg6= reicieveParams.getString("pregunta6");
        String resp6= reicieveParams.getString("respuesta6");
        int good6=reicieveParams.getInt("correcta6");

        String preg7= reicieveParams.getString("pregunta7");
        String resp7= reicieveParams.getString("respuesta7");
        int good7=reicieveParams.getInt("correcta7");

        String preg8= reicieveParams.getString("pregunta8");
        String resp8= reicieveParams.getString("respuesta8");
        int good8=reicieveParams.getInt("correcta8");

        switch(v.getId()) {

            case R.id.button:
                // Once an option is picked, stop the timer and disable the button. Otherwise
                // onFinish or a second press could start a second uno_Pregunta10 on top of the one
                // started here. With nothing selected the countdown keeps running after the Toast.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }
                if (txtRespuesta1.isChecked()) {
                    // The current player is reset and released before a new one is created, so
                    // only one player is held at a time. The first time, this acts on the bare
                    // player from the field.
                    mp.reset();
                    mp.release();
                    // create returns a player that is already prepared, so start can follow
                    // directly without a prepare call.
                    mp =MediaPlayer.create(this, R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    // A wrong answer forwards the score unchanged.
                    int puntuacion=contador;

                    Intent i1 = new Intent(this, uno_Pregunta10.class);
                    i1.putExtra("pregunta1", preg1);
                    i1.putExtra("respuesta1", resp1);
                    i1.putExtra("correcta1", good1);
                    i1.putExtra("pregunta2", preg2);
                    i1.putExtra("respuesta2", resp2);
                    i1.putExtra("correcta2", good2);
                    i1.putExtra("pregunta3", preg3);
                    i1.putExtra("respuesta3", resp3);
                    i1.putExtra("correcta3", good3);
                    i1.putExtra("pregunta4", preg4);
                    i1.putExtra("respuesta4", resp4);
                    i1.putExtra("correcta4", good4);
                    i1.putExtra("pregunta5", preg5);
                    i1.putExtra("respuesta5", resp5);
                    i1.putExtra("correcta5", good5);
                    i1.putExtra("pregunta6", preg6);
                    i1.putExtra("respuesta6", resp6);
                    i1.putExtra("correcta6", good6);
                    i1.putExtra("pregunta7", preg7);
                    i1.putExtra("respuesta7", resp7);
                    i1.putExtra("correcta7", good7);
                    i1.putExtra("pregunta8", preg8);
                    i1.putExtra("respuesta8", resp8);
                    i1.putExtra("correcta8", good8);
                    // The wrong-answer branches leave out "correcta9" and "ver". On the next screen
                    // a missing int extra reads back as 0, the same as a wrong answer.
                    i1.putExtra("pregunta9", pregunta9);
                    i1.putExtra("respuesta9", respuesta9);
                    i1.putExtra("param_contador", puntuacion);
                    startActivity(i1);

                }
                else if (txtRespuesta2.isChecked()) {
                    mp.reset();
                    mp.release();
                    mp =MediaPlayer.create(this,R.raw.ganador_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    // Example: contador is 3 on arrival, so a correct answer sends param_contador
                    // = 4.
                    contador=contador+1;
                    int puntuacion=contador;

                    // correcta9 set to 1 marks question nine right for the next screen. ver set to
                    // 1 makes it play the check-mark animation.
                    int correcta9=1;
                    int ver=1;

                    Intent i1 = new Intent(this, uno_Pregunta10.class);
                    i1.putExtra("pregunta1", preg1);
                    i1.putExtra("respuesta1", resp1);
                    i1.putExtra("correcta1", good1);
                    i1.putExtra("pregunta2", preg2);
                    i1.putExtra("respuesta2", resp2);
                    i1.putExtra("correcta2", good2);
                    i1.putExtra("pregunta3", preg3);
                    i1.putExtra("respuesta3", resp3);
                    i1.putExtra("correcta3", good3);
                    i1.putExtra("pregunta4", preg4);
                    i1.putExtra("respuesta4", resp4);
                    i1.putExtra("correcta4", good4);
                    i1.putExtra("pregunta5", preg5);
                    i1.putExtra("respuesta5", resp5);
                    i1.putExtra("correcta5", good5);
                    i1.putExtra("pregunta6", preg6);
                    i1.putExtra("respuesta6", resp6);
                    i1.putExtra("correcta6", good6);
                    i1.putExtra("pregunta7", preg7);
                    i1.putExtra("respuesta7", resp7);
                    i1.putExtra("correcta7", good7);
                    i1.putExtra("pregunta8", preg8);
                    i1.putExtra("respuesta8", resp8);
                    i1.putExtra("correcta8", good8);
                    i1.putExtra("pregunta9", pregunta9);
                    i1.putExtra("respuesta9", respuesta9);
                    i1.putExtra("correcta9",correcta9);
                    i1.putExtra("param_contador", puntuacion);
                    i1.putExtra("ver", ver);
                    startActivity(i1);
                }

                else if (txtRespuesta3.isChecked()) {
                    // Same sound handling as the other branches, with a different clip for this
                    // wrong option.
                    mp.reset();
                    mp.release();
                    mp =MediaPlayer.create(this, R.raw.perder_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    int puntuacion=contador;

                    Intent i1 = new Intent(this, uno_Pregunta10.class);
                    i1.putExtra("pregunta1", preg1);
                    i1.putExtra("respuesta1", resp1);
                    i1.putExtra("correcta1", good1);
                    i1.putExtra("pregunta2", preg2);
                    i1.putExtra("respuesta2", resp2);
                    i1.putExtra("correcta2", good2);
                    i1.putExtra("pregunta3", preg3);
                    i1.putExtra("respuesta3", resp3);
                    i1.putExtra("correcta3", good3);
                    i1.putExtra("pregunta4", preg4);
                    i1.putExtra("respuesta4", resp4);
                    i1.putExtra("correcta4", good4);
                    i1.putExtra("pregunta5", preg5);
                    i1.putExtra("respuesta5", resp5);
                    i1.putExtra("correcta5", good5);
                    i1.putExtra("pregunta6", preg6);
                    i1.putExtra("respuesta6", resp6);
                    i1.putExtra("correcta6", good6);
                    i1.putExtra("pregunta7", preg7);
                    i1.putExtra("respuesta7", resp7);
                    i1.putExtra("correcta7", good7);
                    i1.putExtra("pregunta8", preg8);
                    i1.putExtra("respuesta8", resp8);
                    i1.putExtra("correcta8", good8);
                    i1.putExtra("pregunta9", pregunta9);
                    i1.putExtra("respuesta9", respuesta9);
                    i1.putExtra("param_contador", puntuacion);

                    startActivity(i1);
                }
                else{
                    // Nothing is checked. No navigation happens, and the timer keeps running, so it
                    // still advances when the time runs out.
                    Toast.makeText(this, "Debes Seleccionar una Opcion...",Toast.LENGTH_LONG).show();
                }

                break;
        }
    }

    public void reloj(){
        // The timer runs 10000 ms in 1000 ms steps, so onTick fires about once a second and
        // onFinish runs after ten seconds unless cancel stops it first.
        countDownTimer = new CountDownTimer(10000, 1000) {

            String font_path = "font/MixBrush.ttf";
            // Loaded once when the timer is built, rather than on every tick.
            Typeface TF = Typeface.createFromAsset(getAssets(), font_path);

            @Override
            public void onTick(long millisUntilFinished) {
                // The countdown shows only below five seconds. For example, 4990 ms left becomes
                // the text "4" by integer division, and 990 ms left becomes "0".
                if(millisUntilFinished<5000){
                    time.setVisibility(View.VISIBLE);
                    tiempos.setText("" + millisUntilFinished / 1000);
                    // The typeface is applied on each visible tick. Setting the same one again
                    // changes nothing.
                    tiempos.setTypeface(TF);
                }
            }

            @Override
            public void onFinish() {

                // The question text and correct answer are read from the views at expiry, as
                // onClick does, so the summary gets the same data on both paths.
                String pregunta9= txtPregunta.getText().toString();
                String respuesta9= txtRespuesta2.getText().toString();

                Bundle reicieveParams = getIntent().getExtras();



                String preg1= reicieveParams.getString("pregunta1");
                String resp1= reicieveParams.getString("respuesta1");
                int good1=reicieveParams.getInt("correcta1");

                String preg2= reicieveParams.getString("pregunta2");
                String resp2= reicieveParams.getString("respuesta2");
                int good2=reicieveParams.getInt("correcta2");

                String preg3= reicieveParams.getString("pregunta3");
                String resp3= reicieveParams.getString("respuesta3");
                int good3=reicieveParams.getInt("correcta3");

                String preg4= reicieveParams.getString("pregunta4");
                String resp4= reicieveParams.getString("respuesta4");
                int good4=reicieveParams.getInt("correcta4");

                String preg5= reicieveParams.getString("pregunta5");
                String resp5= reicieveParams.getString("respuesta5");
                int good5=reicieveParams.getInt("correcta5");

                String preg6= reicieveParams.getString("pregunta6");
                String resp6= reicieveParams.getString("respuesta6");
                int good6=reicieveParams.getInt("correcta6");

                String preg7= reicieveParams.getString("pregunta7");
                String resp7= reicieveParams.getString("respuesta7");
                int good7=reicieveParams.getInt("correcta7");

                String preg8= reicieveParams.getString("pregunta8");
                String resp8= reicieveParams.getString("respuesta8");
                int good8=reicieveParams.getInt("correcta8");

                // contador is still the received score on this path, because a selection would
                // have cancelled the timer before onFinish could run.
                int puntuacion=contador;

                // The outer activity is named explicitly, because inside the anonymous timer class
                // "this" is the CountDownTimer.
                Intent i1 = new Intent(uno_Pregunta9.this, uno_Pregunta10.class);

                i1.putExtra("pregunta1", preg1);
                i1.putExtra("respuesta1", resp1);
                i1.putExtra("correcta1", good1);
                i1.putExtra("pregunta2", preg2);
                i1.putExtra("respuesta2", resp2);
                i1.putExtra("correcta2", good2);
                i1.putExtra("pregunta3", preg3);
                i1.putExtra("respuesta3", resp3);
                i1.putExtra("correcta3", good3);
                i1.putExtra("pregunta4", preg4);
                i1.putExtra("respuesta4", resp4);
                i1.putExtra("correcta4", good4);
                i1.putExtra("pregunta5", preg5);
                i1.putExtra("respuesta5", resp5);
                i1.putExtra("correcta5", good5);
                i1.putExtra("pregunta6", preg6);
                i1.putExtra("respuesta6", resp6);
                i1.putExtra("correcta6", good6);
                i1.putExtra("pregunta7", preg7);
                i1.putExtra("respuesta7", resp7);
                i1.putExtra("correcta7", good7);
                i1.putExtra("pregunta8", preg8);
                i1.putExtra("respuesta8", resp8);
                i1.putExtra("correcta8", good8);
                i1.putExtra("pregunta9", pregunta9);
                i1.putExtra("respuesta9", respuesta9);
                i1.putExtra("param_contador", puntuacion);

                startActivity(i1);

            }
        };
        // Starting the timer at once means the ten seconds count from onCreate, during the
        // feedback animation.
        countDownTimer.start();
    }

    /**
     * Cancels the countdown so onFinish can't fire, then drops the reference so later calls are
     * no-ops.
     */
    private void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer= null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancel();
        mp.release();
    }
}
