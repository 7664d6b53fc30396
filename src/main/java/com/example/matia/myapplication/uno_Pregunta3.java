/*
 * Runs the timed third question of a quiz chain. onCreate reads the score and the earlier
 * questions' data from the launching Intent's extras, plays a check or cross animation for the
 * previous answer and starts a ten-second countdown. Pressing the button with an option chosen
 * stops the countdown, disables the button, plays a sound and starts uno_Pregunta4. It forwards
 * the earlier data plus this question's text and the second option's text. Only the second option
 * raises the score and adds "correcta3" and "ver". If the countdown ends first, onFinish forwards
 * the same data with the score unchanged, and the back key is ignored.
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

public class uno_Pregunta3 extends ActionBarActivity implements View.OnClickListener {
    /**
     * Running score: onCreate sets it from the incoming "param_contador", and the value sent on is
     * one higher after a correct answer and unchanged otherwise.
     */
    int contador = 0;

    /**
     * Set by reloj and cleared to null by cancel. Null means no countdown is pending, so cancel
     * can run twice without error, once from onClick and again from onDestroy.
     */
    private CountDownTimer countDownTimer;

    private TextView txtPregunta;
    private TextView tiempos;
    private RadioButton txtRespuesta1;
    private RadioButton txtRespuesta2;
    private RadioButton txtRespuesta3;

    private Button resultado;
    /**
     * Starts as an idle player made with the activity. Each answer branch resets and releases the
     * current player before replacing it, and onDestroy releases whichever one is current.
     */
    MediaPlayer mp= new MediaPlayer();
    private LinearLayout time;
    private ImageView imagen_v;
    private ImageView imagen_x;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uno_pregunta_tres);
        ActionBar actionBar= getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        setTitle("Phrasal Verbs");

        tiempos=(TextView)findViewById(R.id.tiempo);
        txtPregunta=(TextView)findViewById(R.id.tv_pregunta);
        txtRespuesta1=(RadioButton)findViewById(R.id.tv_respuesta11);
        txtRespuesta2=(RadioButton)findViewById(R.id.tv_respuesta12);
        txtRespuesta3=(RadioButton)findViewById(R.id.tv_respuesta13);
        imagen_v=(ImageView)findViewById(R.id.imagen_v);
        imagen_x=(ImageView)findViewById(R.id.imagen_x);
        time=(LinearLayout)findViewById(R.id.time);
        // Kept hidden until onTick finds fewer than five seconds left.
        time.setVisibility(View.INVISIBLE);
        resultado=(Button)findViewById(R.id.button);
        resultado.setOnClickListener(this);

        // Bundle.getInt returns 0 for a missing key. A screen launched without "ver" therefore
        // takes the cross branch, and one launched without "param_contador" starts the score at 0.
        Bundle reicieveParams = getIntent().getExtras();
        int valor2=reicieveParams.getInt("ver");
        contador=reicieveParams.getInt("param_contador");
        // The image is made visible only for startAnimation and set invisible straight after, so
        // it does not stay on screen once the animation ends.
        if(valor2==1){
            imagen_v.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_v.startAnimation(movimiento);
            imagen_v.setVisibility(View.INVISIBLE);
        }else{
            imagen_x.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_x.startAnimation(movimiento);
            imagen_x.setVisibility(View.INVISIBLE);
        }

        // Starts the countdown as soon as the screen is built; it runs until onClick or onDestroy
        // cancels it.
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
        //de esta forma deshabilitamos el boton "atras" del dispositivo.
    }

    @Override
    public void onClick(View v) {
        String pregunta3=txtPregunta.getText().toString();
        // Records the second option's text whichever option was chosen. The other extras are
        // reread from the Intent on each press and passed on as received.
        String respuesta3=txtRespuesta2.getText().toString();
        Bundle reicieveParams = getIntent().getExtras();
        String pregunta1=reicieveParams.getString("pregunta1");
        String respuesta1=reicieveParams.getString("respuesta1");
        int correcta1=reicieveParams.getInt("correcta1");
        String pregunta2=reicieveParams.getString("pregunta2");
        String respuesta2=reicieveParams.getString("respuesta2");
        int correcta2=reicieveParams.getInt("correcta2");
        switch (v.getId()){
            // onCreate registers only the button with this listener, so this is the only case
            // handled.
            case R.id.button:
                // Once an option is picked, stops the timer and disables the button so neither
                // onFinish nor a second press can start uno_Pregunta4 again.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }
                if (txtRespuesta1.isChecked()){
                    // Reset and release free the current player before the field is pointed at the
                    // new one from MediaPlayer.create.
                    mp.reset();
                    mp.release();
                    // Wrong answer: plays the perder_1 sound.
                    mp=MediaPlayer.create(this, R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    // The score goes on unchanged and "ver" is left out.
                    Intent i =new Intent (this,uno_Pregunta4.class);
                    i.putExtra("pregunta1",pregunta1);
                    i.putExtra("respuesta1",respuesta1);
                    i.putExtra("correcta1",correcta1);
                    i.putExtra("pregunta2",pregunta2);
                    i.putExtra("respuesta2",respuesta2);
                    i.putExtra("correcta2",correcta2);
                    i.putExtra("pregunta3",pregunta3);
                    i.putExtra("respuesta3",respuesta3);
                    i.putExtra("param_contador", contador);
                    startActivity(i);
                    break;
                }
                else if (txtRespuesta2.isChecked()){
                    mp.reset();
                    mp.release();
                    mp=MediaPlayer.create(this, R.raw.ganador_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    // Both become 1. "correcta3" marks this question as answered right, and "ver"
                    // makes uno_Pregunta4 play the check animation instead of the cross.
                    int correcta=1;
                    int valor=1;
                    // Changes the field; the disabled button keeps it from being added twice.
                    ++contador;


                    Intent i =new Intent (this,uno_Pregunta4.class);
                    i.putExtra("pregunta1",pregunta1);
                    i.putExtra("respuesta1",respuesta1);
                    i.putExtra("correcta1",correcta1);
                    i.putExtra("pregunta2",pregunta2);
                    i.putExtra("respuesta2",respuesta2);
                    i.putExtra("correcta2",correcta2);
                    i.putExtra("pregunta3",pregunta3);
                    i.putExtra("respuesta3",respuesta3);
                    i.putExtra("correcta3",correcta);
                    // With a score of 2 received, this branch sends 3; the two wrong branches
                    // would send 2.
                    i.putExtra("param_contador", contador);
                    i.putExtra("ver",valor);
                    startActivity(i);
                    break;
                }
                else if (txtRespuesta3.isChecked()){
                    mp.reset();
                    mp.release();
                    // Wrong answer with a different sound. Like the first option, it sends neither
                    // "correcta3" nor "ver".
                    mp=MediaPlayer.create(this, R.raw.perder_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    Intent i =new Intent (this,uno_Pregunta4.class);
                    i.putExtra("pregunta1",pregunta1);
                    i.putExtra("respuesta1",respuesta1);
                    i.putExtra("correcta1",correcta1);
                    i.putExtra("pregunta2",pregunta2);
                    i.putExtra("respuesta2",respuesta2);
                    i.putExtra("correcta2",correcta2);
                    i.putExtra("pregunta3",pregunta3);
                    i.putExtra("respuesta3",respuesta3);
                    i.putExtra("param_contador", contador);
                    startActivity(i);
                    break;
                }
                else {
                    // With no option selected the timer keeps running, so the screen still moves on
                    // when the time runs out.
                    Toast.makeText(this, "Debes Seleccionar una Opcion...", Toast.LENGTH_LONG).show();
                }
        }
    }

    public void reloj(){
        // Counts down 10000 ms with a tick about every 1000 ms. The typeface is loaded once when
        // the timer object is built, not on every tick.
        countDownTimer = new CountDownTimer(10000, 1000) {
            String font_path = "font/MixBrush.ttf";
            Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
            public void onTick(long millisUntilFinished) {
                // Shows the row only under five seconds. Integer division drops the fraction, so
                // 4980 ms left displays as 4.
                if(millisUntilFinished<5000){
                    time.setVisibility(View.VISIBLE);
                    tiempos.setText("" + millisUntilFinished / 1000);
                    tiempos.setTypeface(TF);
                }
            }
            public void onFinish() {
                // Runs only if the countdown was not cancelled. The data mirrors the wrong-answer
                // branches, without "correcta3" or "ver", and the score goes on as it arrived.
                String pregunta3 = txtPregunta.getText().toString();
                String respuesta3 = txtRespuesta2.getText().toString();
                Bundle reicieveParams = getIntent().getExtras();
                String pregunta1 = reicieveParams.getString("pregunta1");
                String respuesta1 = reicieveParams.getString("respuesta1");
                int correcta1 = reicieveParams.getInt("correcta1");
                String pregunta2 = reicieveParams.getString("pregunta2");
                String respuesta2 = reicieveParams.getString("respuesta2");
                int correcta2 = reicieveParams.getInt("correcta2");
                Intent i = new Intent(uno_Pregunta3.this, uno_Pregunta4.class);
                i.putExtra("pregunta1", pregunta1);
                i.putExtra("respuesta1", respuesta1);
                i.putExtra("correcta1", correcta1);
                i.putExtra("pregunta2", pregunta2);
                i.putExtra("respuesta2", respuesta2);
                i.putExtra("correcta2", correcta2);
                i.putExtra("pregunta3", pregunta3);
                i.putExtra("respuesta3", respuesta3);
                i.putExtra("param_contador", contador);
                startActivity(i);
            }
        };
        countDownTimer.start();
    }

    private void cancel() {
        // The null check makes repeat calls do nothing, and clearing the field keeps the same
        // timer from being cancelled twice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a pending onFinish from starting uno_Pregunta4 after this screen
        // is gone.
        cancel();
        mp.release();
    }
}
