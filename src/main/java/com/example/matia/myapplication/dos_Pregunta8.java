/*
 * Shows the eighth question of a timed quiz with three radio options and passes the carried quiz
 * state on to dos_Pregunta9. onCreate reads the running score and a flag from the incoming extras,
 * plays an animation on one of two images according to that flag, and starts a ten-second
 * countdown. There are two ways forward: pressing the button with an option checked (onClick), or
 * the countdown running out (onFinish). Either way, the code copies questions, answers and
 * correctness flags one to seven from the incoming extras, adds this screen's question and correct
 * answer, and starts the next screen with the score. The field contador holds the score that both
 * paths send, and cancel stops the timer both after an answer and in onDestroy.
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
 * Registers itself as the click listener of the result button only, so onClick handles that one
 * view.
 */
public class dos_Pregunta8 extends ActionBarActivity implements View.OnClickListener{
    private TextView txtPregunta;
    private RadioButton txtRespuesta1;
    private RadioButton txtRespuesta2;
    private RadioButton txtRespuesta3;
    /**
     * Created and started in reloj; cancel sets it back to null.
     */
    private CountDownTimer countDownTimer;
    private Button resultado;
    private TextView tiempos;
    /**
     * Row holding the countdown text; kept invisible until fewer than five seconds remain.
     */
    private LinearLayout time;
    private ImageView imagen_v;
    private ImageView imagen_x;

    /**
     * Score carried between quiz screens: set from param_contador in onCreate and raised by one on
     * a correct answer. Example: with 5 received, a correct answer sends 6, while a wrong answer
     * or a timeout sends 5.
     */
    int contador=0;
    /**
     * Placeholder player, so the first answer's reset and release have an object to act on; each
     * answer replaces it with a player for its clip, and onDestroy releases whichever one is
     * current.
     */
    MediaPlayer mp = new MediaPlayer();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dos_pregunta_ocho);

        ActionBar actionBar = getSupportActionBar();
        // Hides the up arrow; together with the empty onBackPressed, this screen offers no back
        // navigation.
        actionBar.setDisplayHomeAsUpEnabled(false);
        setTitle("Words");

        tiempos=(TextView)findViewById(R.id.tiempo);
        txtPregunta = (TextView) findViewById(R.id.tv_pregunta);
        txtRespuesta1 = (RadioButton) findViewById(R.id.tv_respuesta11);
        txtRespuesta2 = (RadioButton) findViewById(R.id.tv_respuesta12);
        txtRespuesta3 = (RadioButton) findViewById(R.id.tv_respuesta13);
        imagen_v = (ImageView) findViewById(R.id.imagen_v);
        imagen_x = (ImageView) findViewById(R.id.imagen_x);
        time = (LinearLayout) findViewById(R.id.time);
        time.setVisibility(View.INVISIBLE);
        resultado = (Button) findViewById(R.id.button);
        resultado.setOnClickListener(this);
        // The launching Intent must carry extras, since getExtras() is used directly; a missing
        // param_contador reads as 0.
        contador=getIntent().getExtras().getInt("param_contador");

        // Only a ver of exactly 1 shows imagen_v; any other value, including an absent key read as
        // 0, shows imagen_x. This screen itself sends ver=1 only with a correct answer.
        if(getIntent().getExtras().getInt("ver")==1) {
            imagen_v.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_v.startAnimation(movimiento);
            // The view is hidden right after its animation starts; a parent still draws a child
            // whose animation is running, so the image appears for the length of mueve2 and stays
            // hidden once it ends.
            imagen_v.setVisibility(View.INVISIBLE);
        }else{
            imagen_x.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_x.startAnimation(movimiento);
            imagen_x.setVisibility(View.INVISIBLE);
        }

        // The ten-second window starts here, when the screen is created.
        reloj();

        String font_path = "font/MixBrush.ttf";
        // Loaded from the app's assets on each creation; the timer in reloj loads its own copy of
        // the same font for the countdown text.
        Typeface TF = Typeface.createFromAsset(getAssets(),font_path);
        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);
    }

    /**
     * Swallows the back key without calling super, so back neither closes this screen nor stops
     * the timer.
     */
    @Override
    public void onBackPressed() {
        //No hace nada
    }
    /**
     * Each checked option builds the same set of forwarded extras; the branches differ only in the
     * sound played, whether the score rises, and whether correcta8 and ver are added.
     */
    @Override
    public void onClick(View v) {
        int valor=0;
        // Read from the extras below, but replaced by contador in every branch before it is sent.
        int puntuacion=0;
        String pregunta8;
        String respuesta8;
        int correcta8;
        String preg1;
        String resp1;
        int good1;
        String preg2;
        String resp2;
        int good2;
        String preg3;
        String resp3;
        int good3;
        String preg4;
        String resp4;
        int good4;
        String preg5;
        String resp5;
        int good5;
        String preg6;
        String resp6;
        int good6;
        String preg7;
        String resp7;
        int good7;

        // pregunta8 and respuesta8 are the question and the second option's text, the option that
        // counts as correct, whatever option was chosen.
        pregunta8=txtPregunta.getText().toString();
        respuesta8=txtRespuesta2.getText().toString();
        // Only the correct branch forwards this flag; the other branches and onFinish omit
        // correcta8, which Bundle.getInt on a receiving screen would read as 0.
        correcta8=1;

        // Re-read on each press, so the forwarded values are exactly those this screen was started
        // with.
        Bundle reicieveParams = getIntent().getExtras();
        puntuacion = reicieveParams.getInt("param_contador");
        preg1 = reicieveParams.getString("pregunta1");
        resp1 = reicieveParams.getString("respuesta1");
        good1 = reicieveParams.getInt("correcta1");
        preg2 = reicieveParams.getString("pregunta2");
        resp2 = reicieveParams.getString("respuesta2");
        good2 = reicieveParams.getInt("correcta2");
        preg3 = reicieveParams.getString("pregunta3");
        resp3 = reicieveParams.getString("respuesta3");
        good3 = reicieveParams.getInt("correcta3");
        preg4 = reicieveParams.getString("pregunta4");
        resp4 = reicieveParams.getString("respuesta4");
        good4 = reicieveParams.getInt("correcta4");
        preg5 = reicieveParams.getString("pregunta5");
        resp5 = reicieveParams.getString("respuesta5");
        good5 = reicieveParams.getInt("correcta5");
        preg6 = reicieveParams.getString("pregunta6");
        resp6 = reicieveParams.getString("respuesta6");
        good6 = reicieveParams.getInt("correcta6");
        preg7 = reicieveParams.getString("pregunta7");
        resp7 = reicieveParams.getString("respuesta7");
        good7 = reicieveParams.getInt("correcta7");



        // Only R.id.button reaches here, as it is the only view given this listener. Each break
        // inside an if leaves the switch, so if more than one option were checked, the first in
        // the order 1, 2, 3 would win.
        switch (v.getId()){
            case R.id.button:
                // Once an option is checked, the timer is stopped and the button disabled so
                // neither onFinish nor a second press can start a second dos_Pregunta9 after this
                // click.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }
                if(txtRespuesta1.isChecked()){
                    // The current player is reset and released before a new one is created, so
                    // only one clip plays. MediaPlayer.create returns an already prepared player,
                    // which is why start can follow without a prepare call.
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    // Wrong answer: the score passes through unchanged, and neither correcta8 nor
                    // ver is added.
                    puntuacion=contador;
                    Intent i = new Intent(this, dos_Pregunta9.class);
                    i.putExtra("pregunta1", preg1);
                    i.putExtra("respuesta1", resp1);
                    i.putExtra("correcta1", good1);
                    i.putExtra("pregunta2", preg2);
                    i.putExtra("respuesta2", resp2);
                    i.putExtra("correcta2", good2);
                    i.putExtra("pregunta3", preg3);
                    i.putExtra("respuesta3", resp3);
                    i.putExtra("correcta3", good3);
                    i.putExtra("pregunta4", preg4);
                    i.putExtra("respuesta4", resp4);
                    i.putExtra("correcta4", good4);
                    i.putExtra("pregunta5", preg5);
                    i.putExtra("respuesta5", resp5);
                    i.putExtra("correcta5", good5);
                    i.putExtra("pregunta6", preg6);
                    i.putExtra("respuesta6", resp6);
                    i.putExtra("correcta6", good6);
                    i.putExtra("pregunta7", preg7);
                    i.putExtra("respuesta7", resp7);
                    i.putExtra("correcta7", good7);
                    i.putExtra("pregunta8", pregunta8);
                    i.putExtra("respuesta8", respuesta8);
                    i.putExtra("param_contador", puntuacion);
                    // startActivity does not finish this activity, so it stays below dos_Pregunta9
                    // and its clip keeps playing until the clip ends or onDestroy releases the
                    // player.
                    startActivity(i);
                    break;
                }
                if(txtRespuesta2.isChecked()){
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.ganador_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    // valor is sent as ver; in this class's own onCreate, a ver of 1 selects
                    // imagen_v.
                    valor=1;
                    // contador starts from the score onCreate received, so a correct answer adds
                    // one to it.
                    contador+=1;
                    puntuacion=contador;
                    Intent i = new Intent(this, dos_Pregunta9.class);
                    i.putExtra("pregunta1", preg1);
                    i.putExtra("respuesta1", resp1);
                    i.putExtra("correcta1", good1);
                    i.putExtra("pregunta2", preg2);
                    i.putExtra("respuesta2", resp2);
                    i.putExtra("correcta2", good2);
                    i.putExtra("pregunta3", preg3);
                    i.putExtra("respuesta3", resp3);
                    i.putExtra("correcta3", good3);
                    i.putExtra("pregunta4", preg4);
                    i.putExtra("respuesta4", resp4);
                    i.putExtra("correcta4", good4);
                    i.putExtra("pregunta5", preg5);
                    i.putExtra("respuesta5", resp5);
                    i.putExtra("correcta5", good5);
                    i.putExtra("pregunta6", preg6);
                    i.putExtra("respuesta6", resp6);
                    i.putExtra("correcta6", good6);
                    i.putExtra("pregunta7", preg7);
                    i.putExtra("respuesta7", resp7);
                    i.putExtra("correcta7", good7);
                    i.putExtra("pregunta8", pregunta8);
                    i.putExtra("respuesta8", respuesta8);
                    i.putExtra("correcta8", correcta8);
                    // param_contador is sent in every branch.
                    i.putExtra("param_contador", puntuacion);
                    i.putExtra("ver", valor);
                    startActivity(i);
                    break;
                }
                if(txtRespuesta3.isChecked()){
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.perder_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    // Second wrong option: same handling as the first, with a different clip.
                    puntuacion=contador;
                    Intent i = new Intent(this, dos_Pregunta9.class);
                    i.putExtra("pregunta1", preg1);
                    i.putExtra("respuesta1", resp1);
                    i.putExtra("correcta1", good1);
                    i.putExtra("pregunta2", preg2);
                    i.putExtra("respuesta2", resp2);
                    i.putExtra("correcta2", good2);
                    i.putExtra("pregunta3", preg3);
                    i.putExtra("respuesta3", resp3);
                    i.putExtra("correcta3", good3);
                    i.putExtra("pregunta4", preg4);
                    i.putExtra("respuesta4", resp4);
                    i.putExtra("correcta4", good4);
                    i.putExtra("pregunta5", preg5);
                    i.putExtra("respuesta5", resp5);
                    i.putExtra("correcta5", good5);
                    i.putExtra("pregunta6", preg6);
                    i.putExtra("respuesta6", resp6);
                    i.putExtra("correcta6", good6);
                    i.putExtra("pregunta7", preg7);
                    i.putExtra("respuesta7", resp7);
                    i.putExtra("correcta7", good7);
                    i.putExtra("pregunta8", pregunta8);
                    i.putExtra("respuesta8", respuesta8);
                    i.putExtra("param_contador", puntuacion);
                    startActivity(i);
                    break;
                }
                // Reached only when no option is checked. The timer keeps running, so a timeout
                // still moves the quiz on from this screen.
                Toast.makeText(this,"Debes Seleccionar una Opcion...",Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Creates and starts a timer of 10000 ms that ticks every 1000 ms; it is built on the main
     * thread in onCreate, so its callbacks can touch the views directly.
     */
    public void reloj(){
        countDownTimer = new CountDownTimer(10000, 1000) {
            // Instance fields of the anonymous timer, so the font is loaded once per timer rather
            // than on every tick.
            String font_path = "font/MixBrush.ttf";
            Typeface TF = Typeface.createFromAsset(getAssets(), font_path);

            public void onTick(long millisUntilFinished) {
                // The countdown is shown only in the last five seconds. Example: 4980 ms left
                // gives 4980 / 1000 = 4 with integer division, so the text reads 4.
                if (millisUntilFinished<5000) {
                    time.setVisibility(View.VISIBLE);
                    tiempos.setText("" + millisUntilFinished / 1000);
                    tiempos.setTypeface(TF);
                }
            }

            public void onFinish() {
                // Timeout path: forwards the same extras as a wrong answer and starts
                // dos_Pregunta9 without cancelling anything, since the timer has already finished.
                int puntuacion=0;
                String preg1;
                String resp1;
                int good1;
                String preg2;
                String resp2;
                int good2;
                String preg3;
                String resp3;
                int good3;
                String preg4;
                String resp4;
                int good4;
                String preg5;
                String resp5;
                int good5;
                String preg6;
                String resp6;
                int good6;
                String preg7;
                String resp7;
                int good7;
                String pregunta8;
                String respuesta8;
                pregunta8=txtPregunta.getText().toString();
                respuesta8=txtRespuesta2.getText().toString();

                Bundle reicieveParams = getIntent().getExtras();
                puntuacion = reicieveParams.getInt("param_contador");
                preg1 = reicieveParams.getString("pregunta1");
                resp1 = reicieveParams.getString("respuesta1");
                good1 = reicieveParams.getInt("correcta1");
                preg2 = reicieveParams.getString("pregunta2");
                resp2 = reicieveParams.getString("respuesta2");
                good2 = reicieveParams.getInt("correcta2");
                preg3 = reicieveParams.getString("pregunta3");
                resp3 = reicieveParams.getString("respuesta3");
                good3 = reicieveParams.getInt("correcta3");
                preg4 = reicieveParams.getString("pregunta4");
                resp4 = reicieveParams.getString("respuesta4");
                good4 = reicieveParams.getInt("correcta4");
                preg5 = reicieveParams.getString("pregunta5");
                resp5 = reicieveParams.getString("respuesta5");
                good5 = reicieveParams.getInt("correcta5");
                preg6 = reicieveParams.getString("pregunta6");
                resp6 = reicieveParams.getString("respuesta6");
                good6 = reicieveParams.getInt("correcta6");
                preg7 = reicieveParams.getString("pregunta7");
                resp7 = reicieveParams.getString("respuesta7");
                good7 = reicieveParams.getInt("correcta7");
                // The score sent on timeout is this screen's contador. That is the received score
                // here, because onFinish cannot run after a correct answer, which cancels the
                // timer.
                puntuacion=contador;
                // Uses the qualified dos_Pregunta8.this, because a plain this inside the anonymous
                // class is the timer, not the Context that Intent needs.
                Intent i = new Intent(dos_Pregunta8.this, dos_Pregunta9.class);
                i.putExtra("pregunta1", preg1);
                i.putExtra("respuesta1", resp1);
                i.putExtra("correcta1", good1);
                i.putExtra("pregunta2", preg2);
                i.putExtra("respuesta2", resp2);
                i.putExtra("correcta2", good2);
                i.putExtra("pregunta3", preg3);
                i.putExtra("respuesta3", resp3);
                i.putExtra("correcta3", good3);
                i.putExtra("pregunta4", preg4);
                i.putExtra("respuesta4", resp4);
                i.putExtra("correcta4", good4);
                i.putExtra("pregunta5", preg5);
                i.putExtra("respuesta5", resp5);
                i.putExtra("correcta5", good5);
                i.putExtra("pregunta6", preg6);
                i.putExtra("respuesta6", resp6);
                i.putExtra("correcta6", good6);
                i.putExtra("pregunta7", preg7);
                i.putExtra("respuesta7", resp7);
                i.putExtra("correcta7", good7);
                i.putExtra("pregunta8", pregunta8);
                i.putExtra("respuesta8", respuesta8);
                i.putExtra("param_contador", puntuacion);
                startActivity(i);
            }
        };
        countDownTimer.start();
    }
    /**
     * Calling this again after the first time, as onDestroy does after an answer, does nothing,
     * because the field is then null.
     */
    private void cancel() {
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps onFinish from starting dos_Pregunta9 after this screen has
        // been destroyed.
        cancel();
        // Releases the current player, which is still the placeholder if no answer was given.
        mp.release();
    }
}
