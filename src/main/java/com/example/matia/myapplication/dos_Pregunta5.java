/*
 * Shows the fifth question of a timed three-option quiz and passes every earlier question, answer
 * and correctness flag on to dos_Pregunta6 as Intent extras. onCreate binds the views, plays the
 * imagen_v or imagen_x animation chosen by the incoming "ver" extra, and starts a 10-second
 * CountDownTimer through reloj. The screen moves on in one of two ways: onClick once an option is
 * checked, or the timer's onFinish, which forwards the same data with the score unchanged. Both
 * paths reread the incoming Bundle and send this question's text with the second option's text as
 * its answer. Only the second option adds a point and sets "correcta5" and "ver" to 1.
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

public class dos_Pregunta5 extends ActionBarActivity implements View.OnClickListener {

    /**
     * Shows the whole seconds left; onTick writes it only during the last five seconds.
     */
    private TextView tiempos;
    private Button resultado;
    /**
     * Holds the countdown display, so hiding or showing it hides or shows the number as a whole.
     */
    private LinearLayout time;
    private TextView txtPregunta;
    private RadioButton txtRespuesta1;
    private RadioButton txtRespuesta2;
    private RadioButton txtRespuesta3;
    /**
     * Only one of the two is animated per visit, picked by the incoming "ver" extra.
     */
    private ImageView imagen_v, imagen_x;
    /**
     * Set by reloj and set back to null by cancel.
     */
    private CountDownTimer countDownTimer;

    /**
     * Running score. It is read from the incoming "param_contador" before it is sent on, and only
     * the correct branch raises it, by one.
     */
    int contador = 0;

    /**
     * Current sound player: each answer branch releases it and stores a new one built for that
     * branch's sound, and onDestroy releases whichever one is left.
     */
    MediaPlayer mp = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dos_pregunta_cinco);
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
        // Hidden here so no number shows in the first five seconds; onTick makes it visible.
        time.setVisibility(View.INVISIBLE);
        resultado = (Button) findViewById(R.id.button);
        resultado.setOnClickListener(this);


        // getExtras() is used without a null check, so this screen must be started with extras.
        // Bundle.getInt gives 0 for a missing key, so any value but 1, including no "ver" at all,
        // takes the imagen_x branch.
        if(getIntent().getExtras().getInt("ver")==1){
            imagen_v.setVisibility(View.VISIBLE);
            Animation movimiento =  AnimationUtils.loadAnimation(this,R.anim.mueve2);
            movimiento.reset();
            imagen_v.startAnimation(movimiento);
            // Made INVISIBLE right after the animation starts; the running animation still draws
            // the view, which stays hidden once it ends.
            imagen_v.setVisibility(View.INVISIBLE);
        }else{
            imagen_x.setVisibility(View.VISIBLE);
            Animation movimiento =  AnimationUtils.loadAnimation(this,R.anim.mueve2);
            movimiento.reset();
            imagen_x.startAnimation(movimiento);
            imagen_x.setVisibility(View.INVISIBLE);
        }

        // The timer starts before the font below is loaded; reloj loads its own copy of the
        // typeface for the countdown label.
        reloj();

        String font_path   =  "font/MixBrush.ttf";
        // Applied to the question and the three options only; the countdown label gets its
        // typeface in onTick.
        Typeface TF        =  Typeface.createFromAsset(getAssets(),font_path);

        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);
    }

    /**
     * Left empty so the back key does nothing and the player cannot step back to an earlier
     * question.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Gathers the data carried so far plus this screen's question, then forwards it to
     * dos_Pregunta6 according to the checked option, or shows a toast if none is checked.
     */
    @Override
    public void onClick(View v) {

        String pregunta5    =  txtPregunta.getText().toString();
        // The second option's text is sent as "respuesta5" whichever option is picked; it is the
        // option the scoring branch rewards.
        String respuesta5   =  txtRespuesta2.getText().toString();

        Bundle reicieveParams   =    getIntent().getExtras();

        // Reloaded from the extras on each click instead of kept from before; a missing key gives
        // 0.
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

        // The button is the only view registered with this listener, so the default case does
        // nothing.
        switch (v.getId()) {
            case R.id.button:
                // Once an option is checked, stops the countdown and disables the button, so
                // neither onFinish nor a second press can start a second dos_Pregunta6 after this
                // click. With no option checked the timer still advances this screen after the
                // toast.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }
                // First option: plays perder_1 and forwards the score unchanged with no
                // "correcta5" or "ver" extra, so dos_Pregunta6 reads both as 0 and animates
                // imagen_x.
                if (txtRespuesta1.isChecked()) {
                    mp.reset();
                    // The old player is reset and released before a new one replaces the field, so
                    // only one player is held at a time.
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    int puntuacion = contador;

                    Intent i1        =   new Intent(this, dos_Pregunta6.class );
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
                    int correcta5     = 1;
                    // Example: contador 3 becomes 4, and 4 is sent as "param_contador".
                    int puntuacion2   = contador + 1;
                    contador          = puntuacion2;

                    Intent i1        =   new Intent(this, dos_Pregunta6.class );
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

                    Intent i1        =   new Intent(this, dos_Pregunta6.class );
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
                    i1.putExtra("param_contador", puntuacion);
                    startActivity(i1);

                } else {
                    // Nothing is sent and no state changes here.
                    Toast.makeText(this, "Debes Seleccionar una Opcion...", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Starts a 10000 ms CountDownTimer ticking every 1000 ms and keeps it in countDownTimer so
     * cancel can stop it. Example: a tick at 4300 ms left shows the container and writes "4",
     * since integer division drops the fraction; ticks at 5000 ms or more change nothing.
     */
    public void reloj(){
        //TEXTO NUMERO
        countDownTimer = new CountDownTimer (10000, 1000) {
            // Initializers of the anonymous timer, so the font is loaded once per reloj call
            // rather than on every tick.
            String font_path   =  "font/MixBrush.ttf";
            Typeface TF        =  Typeface.createFromAsset(getAssets(),font_path);


            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished < 5000) {
                    time.setVisibility(View.VISIBLE);
                    tiempos.setText("" + millisUntilFinished / 1000);
                    tiempos.setTypeface(TF);
                }
            }

            // Runs only if the timer was not cancelled, that is, if no option was checked and
            // submitted in time. The question counts as unanswered: the score goes on as received,
            // with no "correcta5" or "ver", so dos_Pregunta6 animates imagen_x.
            public void onFinish() {
                String pregunta5    =  txtPregunta.getText().toString();
                String respuesta5   =  txtRespuesta2.getText().toString();

                Bundle reicieveParams   =    getIntent().getExtras();

                // As in onClick, the score is read from the extras, so the value sent on is the
                // incoming one.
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

                Intent i1        =   new Intent(dos_Pregunta5.this, dos_Pregunta6.class );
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
                i1.putExtra("param_contador", puntuacion);
                startActivity(i1);
            }
        }   .start();
    }
    /**
     * Stops the countdown so neither onTick nor onFinish runs again. Clearing the reference makes
     * a second call, as from onDestroy after a click, do nothing.
     */
    private void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Cancels the timer so onFinish cannot start dos_Pregunta6 once this activity is destroyed,
     * then releases whichever player mp holds.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancel();
        mp.release();
    }
}
