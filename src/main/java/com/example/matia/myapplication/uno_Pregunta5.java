/*
 * Runs the sixth question of a timed multiple-choice quiz and passes the growing record on to
 * uno_Pregunta7. onCreate loads the score and the "ver" flag from the incoming extras, plays a
 * tick or cross animation for the previous answer, and starts a ten-second countdown. The record
 * is sent forward by one of two paths: the button handler, or the countdown's onFinish when no
 * answer is accepted in time. Both paths copy the five earlier question, answer and correctness
 * entries and add this screen's question, its second option's text and the score. Only choosing
 * the second option adds "correcta6", "ver" and a point.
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
 * The activity is the click listener for the check button wired in onCreate, so onClick only ever
 * sees that view.
 */
public class uno_Pregunta5 extends ActionBarActivity implements View.OnClickListener{


    private TextView txtPregunta;
    private RadioButton txtRespuesta1;
    private RadioButton txtRespuesta2;
    private RadioButton txtRespuesta3;
    /**
     * Set by reloj and reset to null by cancel, so null means no countdown is pending.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds the seconds readout; hidden in onCreate and revealed by onTick once fewer than five
     * seconds remain.
     */
    private LinearLayout time;
    private TextView tiempos;
    /**
     * Tick image for a right previous answer; together with imagen_x, only one of the two is
     * animated per screen.
     */
    private ImageView imagen_v;
    private ImageView imagen_x;
    /**
     * Running score: onCreate sets it from the incoming "param_contador", and a right answer here
     * adds one before it is sent forward.
     */
    int contador = 0 ;
    /**
     * Begins as an idle player, so the reset and release calls in onClick and the release in
     * onDestroy always have an object; each answer replaces it with a player built from a sound
     * resource.
     */
    MediaPlayer mp=new MediaPlayer();
    /**
     * Check button; disabled once an answer is accepted so a second tap cannot open the next
     * screen twice.
     */
    private Button resultado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uno_pregunta_cinco);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        setTitle ("Phrasal Verbs");
        tiempos=(TextView)findViewById(R.id.tiempo);
        txtPregunta = (TextView) findViewById(R.id.tv_pregunta);
        txtRespuesta1 = (RadioButton) findViewById(R.id.tv_respuesta11);
        txtRespuesta2 = (RadioButton) findViewById(R.id.tv_respuesta12);
        txtRespuesta3 = (RadioButton)findViewById(R.id.tv_respuesta13);
        imagen_v=(ImageView)findViewById(R.id.imagen_v);
        imagen_x=(ImageView)findViewById(R.id.imagen_x);
        time=(LinearLayout)findViewById(R.id.time);
        time.setVisibility(View.INVISIBLE);
        resultado=(Button)findViewById(R.id.button);
        resultado.setOnClickListener(this);
        // getExtras returns null if the launching intent has no extras, so this screen expects to
        // be started with at least the score extras.
        Bundle reicieveParams = this.getIntent().getExtras();
        // getInt gives 0 for an absent key. A previous timeout or wrong answer sends no "ver", so
        // the cross branch runs; only a value of 1 shows the tick.
        int ver=reicieveParams.getInt("ver");
        contador=reicieveParams.getInt("param_contador");
        if (ver==1){
            // The view is made visible, animated, and set invisible right after the animation
            // starts; a view still draws while its animation runs, so the image plays its movement
            // once and then stays hidden.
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
        // The countdown starts here, before the font work below, so its ten seconds count from
        // this point of onCreate.
        reloj();
        // Font asset for the question and its options; the timer loads the same file again for the
        // seconds readout.
        String font_path = "font/MixBrush.ttf";
        Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);

    }

    /**
     * Empty override, so the back key does nothing; the player leaves only by answering or running
     * out of time.
     */
    public void onBackPressed(){}

    public void onClick(View v) {
        // Read before the branch so every path sends the same texts; respuesta5 always holds the
        // second option's text, the option this code scores as right, whatever was picked.
        String pregunta5= txtPregunta.getText().toString();
        String respuesta5= txtRespuesta2.getText().toString();
        int correcta5;
        // Earlier entries are reread from the launching intent and copied forward as they are, so
        // the extras of each screen hold the whole history up to it.
        Bundle reicieveParams = getIntent().getExtras();
        // A local copy of the score, so the wrong-answer branches pass the loaded value on
        // untouched.
        int puntuacion = contador;
        String preg1=reicieveParams.getString("pregunta1");
        String resp1=reicieveParams.getString("respuesta1");
        int good1=reicieveParams.getInt("correcta1");
        String preg2=reicieveParams.getString("pregunta2");
        String resp2=reicieveParams.getString("respuesta2");
        int good2=reicieveParams.getInt("correcta2");
        String preg3=reicieveParams.getString("pregunta3");
        String resp3=reicieveParams.getString("respuesta3");
        int good3=reicieveParams.getInt("correcta3");
        String preg4=reicieveParams.getString("pregunta4");
        String resp4=reicieveParams.getString("respuesta4");
        int good4=reicieveParams.getInt("correcta4");

        // Only the check button uses this listener, hence the single case.
        switch (v.getId()) {
            case R.id.button:
                // The timer is stopped, and the button disabled, only once a choice is checked. If
                // nothing is checked, the toast shows and the timer keeps running.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }
                if (txtRespuesta1.isChecked()){
                    // The current player is reset and released before MediaPlayer.create replaces
                    // it with one for this answer's sound.
                    mp.reset();
                    mp.release();
                    mp=MediaPlayer.create(this, R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    Intent i1=new Intent(this, uno_Pregunta6.class);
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
                    i1.putExtra("pregunta5",pregunta5);
                    i1.putExtra("respuesta5",respuesta5);
                    // On a wrong answer, neither correcta5 nor "ver" is sent, so the next screen
                    // reads both as 0; param_contador goes on unchanged.
                    i1.putExtra("param_contador",puntuacion);
                    // finish is not called, so this activity stays on the back stack under the
                    // next screen.
                    startActivity(i1);
                }else if (txtRespuesta2.isChecked()){
                    mp.reset();
                    mp.release();
                    mp=MediaPlayer.create(this, R.raw.ganador_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                   // valor becomes "ver" on the next screen, which makes it play the tick
                   // animation.
                   int valor=1;
                    correcta5=1;
                    puntuacion++;
                    // The count goes up by one and is stored back. Example: contador 3 becomes 4,
                    // and 4 is sent as param_contador.
                    contador = puntuacion;

                    Intent i1=new Intent(this, uno_Pregunta6.class);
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
                    i1.putExtra("pregunta5",pregunta5);
                    i1.putExtra("respuesta5",respuesta5);
                    i1.putExtra("correcta5",correcta5);
                    i1.putExtra("param_contador",puntuacion);
                    i1.putExtra("ver",valor);
                    startActivity(i1);
                }else if (txtRespuesta3.isChecked()){
                    mp.reset();
                    mp.release();
                    mp=MediaPlayer.create(this, R.raw.perder_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    Intent i1=new Intent(this, uno_Pregunta6.class);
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
                    i1.putExtra("pregunta5",pregunta5);
                    i1.putExtra("respuesta5",respuesta5);
                    // A wrong answer still sends the unchanged count.
                    i1.putExtra("param_contador",puntuacion);
                    startActivity(i1);
                }else{
                    // Nothing checked: no intent is sent, and the button stays enabled for another
                    // try.
                    Toast.makeText(this, "Debes Seleccionar una Opcion...", Toast.LENGTH_LONG ).show();
                }
                break;
        }
    }


    /**
     * Builds a ten-second countdown that ticks once a second and starts it at once; if no answer
     * is accepted first, onFinish moves the player on without a point.
     */
    public void reloj(){
        countDownTimer = new CountDownTimer(10000, 1000) {

            String font_path = "font/MixBrush.ttf";
            // Fields of the anonymous timer, so the font is loaded once per timer rather than on
            // every tick.
            Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
            public void onTick(long millisUntilFinished) {

                // The readout stays hidden for the first five seconds. Integer division shows
                // whole seconds: 4600 ms left shows 4, and 999 ms shows 0.
                if (millisUntilFinished < 5000) {
                    time.setVisibility(View.VISIBLE);
                    tiempos.setText("" + millisUntilFinished / 1000);
                    tiempos.setTypeface(TF);

                }

            }
            public void onFinish() {
                // Builds the same record as the wrong-answer branches: no "correcta5" or "ver",
                // and the score as loaded.
                String pregunta5= txtPregunta.getText().toString();
                String respuesta5= txtRespuesta2.getText().toString();
                Bundle reicieveParams = getIntent().getExtras();
                int puntuacion = contador;
                String preg1=reicieveParams.getString("pregunta1");
                String resp1=reicieveParams.getString("respuesta1");
                int good1=reicieveParams.getInt("correcta1");
                String preg2=reicieveParams.getString("pregunta2");
                String resp2=reicieveParams.getString("respuesta2");
                int good2=reicieveParams.getInt("correcta2");
                String preg3=reicieveParams.getString("pregunta3");
                String resp3=reicieveParams.getString("respuesta3");
                int good3=reicieveParams.getInt("correcta3");
                String preg4=reicieveParams.getString("pregunta4");
                String resp4=reicieveParams.getString("respuesta4");
                int good4=reicieveParams.getInt("correcta4");

                Intent i1=new Intent(uno_Pregunta5.this, uno_Pregunta6.class);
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
                i1.putExtra("pregunta5",pregunta5);
                i1.putExtra("respuesta5",respuesta5);
                i1.putExtra("param_contador",puntuacion);
                startActivity(i1);
            }
        };countDownTimer.start();
    }
    /**
     * Stops a pending countdown and drops the reference. Called on an accepted answer so onFinish
     * cannot also open the next screen, and again in onDestroy, where the null check makes a
     * repeat call do nothing.
     */
    private void cancel() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancel();
        // Releases whichever player is current: the initial idle one or the last one created for
        // an answer sound.
        mp.release();
    }

}
