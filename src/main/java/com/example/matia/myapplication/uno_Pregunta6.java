/*
 * Shows the sixth question of the timed quiz and forwards the accumulated record to uno_Pregunta7.
 * Start-up reads the score and "ver" from the extras, animates the tick or cross for the fifth
 * answer, and starts a ten-second countdown. The next intent is built either in onClick, once an
 * option is checked, or in the timer's onFinish. Both rebuild it from this screen's extras,
 * carrying entries one to five as received, plus this question, the second option's text and the
 * score. The field contador carries the loaded score to whichever path sends it, and a right
 * answer raises it by one.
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
 * Serves as its own click handler; only the check button is registered in onCreate.
 */
public class uno_Pregunta6 extends ActionBarActivity implements View.OnClickListener{


    private TextView txtPregunta;
    private RadioButton txtRespuesta1;
    private RadioButton txtRespuesta2;
    private RadioButton txtRespuesta3;
    /**
     * Created in reloj and nulled by cancel; the null check there relies on this to stop the
     * countdown at most once.
     */
    private CountDownTimer countDownTimer;
    /**
     * Wrapper around the seconds readout, invisible until the countdown drops under five seconds.
     */
    private LinearLayout time;
    private TextView tiempos;
    /**
     * Tick and cross images for the fifth answer; onCreate animates exactly one of them, chosen by
     * "ver".
     */
    private ImageView imagen_v;
    private ImageView imagen_x;
    /**
     * Running score, loaded in onCreate from the incoming param_contador and sent on with this
     * screen's point added.
     */
    int contador = 0 ;
    /**
     * Initial idle player, so onClick's first reset and release and the release in onDestroy have
     * an object; a right or wrong choice swaps in a new player for its sound.
     */
    MediaPlayer mp=new MediaPlayer();
    /**
     * Check button; disabling it after an accepted choice stops a repeat tap from launching
     * uno_Pregunta7 a second time.
     */
    private Button resultado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uno_pregunta_seis);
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
        // The launching intent must carry extras; getExtras returns null otherwise, and the getInt
        // calls below would then have no bundle to read.
        Bundle reicieveParams = this.getIntent().getExtras();
        // A missing "ver" reads as 0. uno_Pregunta5 sends it only for a right answer, so a wrong
        // answer or timeout there leads to the cross animation here.
        int ver=reicieveParams.getInt("ver");
        contador=reicieveParams.getInt("param_contador");
        if (ver==1){
            // Shown, animated, then hidden at once: the view keeps drawing while the animation
            // runs, so the image moves once and is left invisible afterwards.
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
        // The countdown is started before the typeface is applied, so the ten seconds count from
        // this point.
        reloj();
        // Same font asset that the timer loads for its readout, applied here to the question and
        // all three options.
        String font_path = "font/MixBrush.ttf";
        Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);

    }

    /**
     * Back presses are ignored, so this screen ends only through an answer or the countdown.
     */
    public void onBackPressed(){}

    public void onClick(View v) {
        // Taken before the branch so all paths send the same strings; respuesta6 is always the
        // second option's text, the option scored as right, regardless of the choice.
        String pregunta6= txtPregunta.getText().toString();
        String respuesta6= txtRespuesta2.getText().toString();
        int correcta6;
        // Entries one to five come from this screen's extras and are resent unchanged; a missing
        // correctness key reads as 0, as for a wrong or timed-out earlier answer.
        Bundle reicieveParams = getIntent().getExtras();
        // A local copy of the score, so the wrong branches forward the loaded value and only the
        // right branch changes it.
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
        String preg5=reicieveParams.getString("pregunta5");
        String resp5=reicieveParams.getString("respuesta5");
        int good5=reicieveParams.getInt("correcta5");

        // This listener is attached only to the check button, so one case covers every click.
        switch (v.getId()) {
            case R.id.button:
                // The timer is cancelled, and the button disabled, only when an option is selected.
                // With nothing selected the user gets the toast and the countdown runs on.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }
                if (txtRespuesta1.isChecked()){
                    // The old player is reset and released before MediaPlayer.create replaces it
                    // with one for the chosen option's sound.
                    mp.reset();
                    mp.release();
                    mp=MediaPlayer.create(this, R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    Intent i1=new Intent(this, uno_Pregunta7.class);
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
                    // This wrong-answer branch sends neither correcta6 nor "ver", so the next
                    // screen reads both as 0; param_contador goes on unchanged.
                    i1.putExtra("param_contador",puntuacion);
                    // This activity is not finished, so it stays on the back stack beneath
                    // uno_Pregunta7.
                    startActivity(i1);
                }else if (txtRespuesta2.isChecked()){
                    mp.reset();
                    mp.release();
                    mp=MediaPlayer.create(this, R.raw.ganador_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    // valor is sent as "ver"; the next screen plays its tick animation only when
                    // this is 1.
                    int valor=1;
                    correcta6=1;
                    puntuacion++;
                    // This raises the local and the field together. Example: 3 becomes 4, and 4 is
                    // sent as param_contador along with "ver" set to 1.
                    contador = puntuacion;

                    Intent i1=new Intent(this, uno_Pregunta7.class);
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

                    Intent i1=new Intent(this, uno_Pregunta7.class);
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
                    // Like the first wrong branch, this one passes the count on, unchanged.
                    i1.putExtra("param_contador",puntuacion);
                    startActivity(i1);
                }else{
                    // With no option checked, nothing is sent and the button stays enabled.
                    Toast.makeText(this, "Debes Seleccionar una Opcion...", Toast.LENGTH_LONG ).show();
                }
                break;
        }
    }


    /**
     * Creates and starts a ten-second countdown that ticks every second. If it reaches the end
     * before an answer is accepted, onFinish sends the player to uno_Pregunta7 with no point for
     * this question.
     */
    public void reloj(){
        countDownTimer = new CountDownTimer(10000, 1000) {

            String font_path = "font/MixBrush.ttf";
            // Anonymous-class fields, so each timer loads the font once rather than on every tick.
            Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
            public void onTick(long millisUntilFinished) {

                // Hidden for the first five seconds. Integer division gives the whole seconds
                // left: 3200 ms shows 3, and 800 ms shows 0.
                if (millisUntilFinished < 5000) {
                    time.setVisibility(View.VISIBLE);
                    tiempos.setText("" + millisUntilFinished / 1000);
                    tiempos.setTypeface(TF);

                }

            }
            public void onFinish() {
                // Sends the same record as a wrong answer: no "correcta6" and no "ver", and the
                // score as it was loaded in onCreate.
                String pregunta6= txtPregunta.getText().toString();
                String respuesta6= txtRespuesta2.getText().toString();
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
                String preg5=reicieveParams.getString("pregunta5");
                String resp5=reicieveParams.getString("respuesta5");
                int good5=reicieveParams.getInt("correcta5");

                Intent i1=new Intent(uno_Pregunta6.this, uno_Pregunta7.class);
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
                i1.putExtra("param_contador",puntuacion);
                startActivity(i1);

            }
        };countDownTimer.start();
    }
    /**
     * Stops the pending countdown and clears the field. It runs on an accepted answer so onFinish
     * cannot open a second screen, and again from onDestroy, where the null check makes the repeat
     * call do nothing.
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
        // Frees the current player: the idle one from construction, or the last one created for an
        // answer sound.
        mp.release();
    }


}
