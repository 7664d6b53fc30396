/*
 * Runs one timed multiple-choice question of a quiz and hands the quiz state on to uno_Pregunta8.
 * onCreate plays a tick or cross animation chosen by the incoming "ver" extra, then reloj starts a
 * ten-second countdown. The screen ends in one of two ways: the player presses the button with an
 * option checked, which plays a sound and opens the next screen, or the countdown runs out and
 * onFinish opens it. Both paths copy the question, answer and correctness extras for items one to
 * six from the incoming intent. They add this screen's question text and the second option's text,
 * and send the score as "param_contador".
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
 * Expects an extras bundle holding "param_contador" and the pregunta, respuesta and correcta
 * entries for items one to six. It adds "correcta7" and "ver" for the next screen only when the
 * second option is chosen.
 */
public class uno_Pregunta7 extends ActionBarActivity implements View.OnClickListener {

    private RadioButton txtRespuesta1;
    private RadioButton txtRespuesta2;
    private RadioButton txtRespuesta3;
    private TextView txtPregunta;
    private TextView tiempos;
    private Button resultado;
    /**
     * Score carried between screens; both onClick and onFinish overwrite it from "param_contador"
     * before sending it, so this initial 0 is never forwarded as is.
     */
    int contador = 0;
    /**
     * Assigned by reloj and set back to null by cancel, so null means the countdown has been
     * stopped.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds the seconds label; onCreate hides it and onTick shows it only during the last five
     * seconds.
     */
    private LinearLayout time;
    /**
     * Tick image, shown only while its animation plays when "ver" is 1.
     */
    private ImageView imagen_v;
    /**
     * Cross image, shown only while its animation plays for any other "ver" value.
     */
    private ImageView imagen_x;
    /**
     * Starts as an unprepared player so that the first reset and release in onClick, and the
     * release in onDestroy, have an object to act on; each answer replaces it with a player
     * created for one sound resource.
     */
    MediaPlayer mp = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uno_pregunta_siete);
        ActionBar actionBar = getSupportActionBar();
        // Together with the empty onBackPressed, this leaves the screen with no way back to the
        // previous question.
        actionBar.setDisplayHomeAsUpEnabled(false);
        this.setTitle("Phrasal Verbs");

        this.tiempos = (TextView) this.findViewById(R.id.tiempo);
        this.txtPregunta = (TextView) this.findViewById(R.id.tv_pregunta);
        this.txtRespuesta1 = (RadioButton) this.findViewById(R.id.tv_respuesta11);
        this.txtRespuesta2 = (RadioButton) this.findViewById(R.id.tv_respuesta12);
        this.txtRespuesta3 = (RadioButton) this.findViewById(R.id.tv_respuesta13);
        this.imagen_v=(ImageView)this.findViewById(R.id.imagen_v);
        this.imagen_x=(ImageView)this.findViewById(R.id.imagen_x);
        this.time=(LinearLayout)this.findViewById(R.id.time);
        // Hidden until the countdown reaches its last five seconds.
        this.time.setVisibility(View.INVISIBLE);
        this.resultado = (Button) this.findViewById(R.id.button);
        this.resultado.setOnClickListener(this);
        // Any value other than 1, including a missing key that getInt reads as 0, shows the cross
        // instead of the tick.
        if(this.getIntent().getExtras().getInt("ver")==1){
            this.imagen_v.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this,R.anim.mueve2 );
            movimiento.reset();
            imagen_v.startAnimation(movimiento);
            // A parent still draws a child whose animation is running, so hiding the view here
            // lets mueve2 play once and leaves the image hidden when it ends.
            imagen_v.setVisibility(View.INVISIBLE);
        }else{
            this.imagen_x.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this,R.anim.mueve2 );
            movimiento.reset();
            imagen_x.startAnimation(movimiento);
            imagen_x.setVisibility(View.INVISIBLE);
        }

        // The countdown runs from here until cancel stops it or onFinish fires; nothing else
        // restarts it.
        reloj();
        String font_path = "font/MixBrush.ttf";
        Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);
    }

    @Override
    public void onBackPressed() {}

    @Override
    public void onClick(View v) {
        // Both values are read on every click, even when no option is checked; respuesta7 is
        // always the second option's text, the one this screen scores as right.
        String pregunta7=this.txtPregunta.getText().toString();
        String respuesta7=this.txtRespuesta2.getText().toString();
        Bundle reicieveParams = getIntent().getExtras();
        // The score is read again from the intent on each click, so the value forwarded always
        // starts from the count that arrived with this screen.
        contador=reicieveParams.getInt("param_contador");
        String pregunta1=reicieveParams.getString("pregunta1");
        String respuesta1=reicieveParams.getString("respuesta1");
        int correcta1=reicieveParams.getInt("correcta1");
        String pregunta2=reicieveParams.getString("pregunta2");
        String respuesta2=reicieveParams.getString("respuesta2");
        int correcta2=reicieveParams.getInt("correcta2");
        String pregunta3=reicieveParams.getString("pregunta3");
        String respuesta3=reicieveParams.getString("respuesta3");
        int correcta3=reicieveParams.getInt("correcta3");
        String pregunta4=reicieveParams.getString("pregunta4");
        String respuesta4=reicieveParams.getString("respuesta4");
        int correcta4=reicieveParams.getInt("correcta4");
        String pregunta5=reicieveParams.getString("pregunta5");
        String respuesta5=reicieveParams.getString("respuesta5");
        int correcta5=reicieveParams.getInt("correcta5");
        String pregunta6=reicieveParams.getString("pregunta6");
        String respuesta6=reicieveParams.getString("respuesta6");
        int correcta6=reicieveParams.getInt("correcta6");
        Intent i1;

        switch (v.getId()) {
            case R.id.button:
                // Once an option is picked, stopping the timer and disabling the button keeps
                // onFinish or a second press from opening uno_Pregunta8 again.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }
                // First option, scored wrong: the score is sent unchanged, and neither "correcta7"
                // nor "ver" is added, so the next intent carries no key for them.
                if (txtRespuesta1.isChecked()) {
                    // The old player is reset and released before create replaces it, so at most
                    // one player holds audio resources at a time.
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Rewinds to the start before playing; the sound keeps playing while the next
                    // screen opens.
                    mp.seekTo(0);
                    mp.start();
                    i1 = new Intent(this, uno_Pregunta8.class);
                    i1.putExtra("pregunta1",pregunta1);
                    i1.putExtra("respuesta1",respuesta1);
                    i1.putExtra("correcta1",correcta1);
                    i1.putExtra("pregunta2",pregunta2);
                    i1.putExtra("respuesta2",respuesta2);
                    i1.putExtra("correcta2",correcta2);
                    i1.putExtra("pregunta3",pregunta3);
                    i1.putExtra("respuesta3",respuesta3);
                    i1.putExtra("correcta3",correcta3);
                    i1.putExtra("pregunta4",pregunta4);
                    i1.putExtra("respuesta4",respuesta4);
                    i1.putExtra("correcta4",correcta4);
                    i1.putExtra("pregunta5",pregunta5);
                    i1.putExtra("respuesta5",respuesta5);
                    i1.putExtra("correcta5",correcta5);
                    i1.putExtra("pregunta6",pregunta6);
                    i1.putExtra("respuesta6",respuesta6);
                    i1.putExtra("correcta6",correcta6);
                    i1.putExtra("pregunta7",pregunta7);
                    i1.putExtra("respuesta7",respuesta7);
                    i1.putExtra("param_contador", contador);
                    startActivity(i1);

                } else if (txtRespuesta2.isChecked()) {
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.ganador_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    // Sent as 1; the wrong and timeout paths leave the key out.
                    int correcta7=1;
                    int valor=1;
                    // contador holds the score read above, so the "param_contador" sent here is
                    // one more.
                    contador = contador + 1;
                    i1 = new Intent(this, uno_Pregunta8.class);
                    i1.putExtra("pregunta1",pregunta1);
                    i1.putExtra("respuesta1",respuesta1);
                    i1.putExtra("correcta1",correcta1);
                    i1.putExtra("pregunta2",pregunta2);
                    i1.putExtra("respuesta2",respuesta2);
                    i1.putExtra("correcta2",correcta2);
                    i1.putExtra("pregunta3",pregunta3);
                    i1.putExtra("respuesta3",respuesta3);
                    i1.putExtra("correcta3",correcta3);
                    i1.putExtra("pregunta4",pregunta4);
                    i1.putExtra("respuesta4",respuesta4);
                    i1.putExtra("correcta4",correcta4);
                    i1.putExtra("pregunta5",pregunta5);
                    i1.putExtra("respuesta5",respuesta5);
                    i1.putExtra("correcta5",correcta5);
                    i1.putExtra("pregunta6",pregunta6);
                    i1.putExtra("respuesta6",respuesta6);
                    i1.putExtra("correcta6",correcta6);
                    i1.putExtra("pregunta7",pregunta7);
                    i1.putExtra("respuesta7",respuesta7);
                    i1.putExtra("correcta7",correcta7);
                    i1.putExtra("param_contador", contador);
                    // Sends 1 so the next screen can choose its tick animation, mirroring how this
                    // screen reads "ver" in onCreate.
                    i1.putExtra("ver",valor);
                    startActivity(i1);
                } else if (txtRespuesta3.isChecked()) {
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.perder_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    i1 = new Intent(this, uno_Pregunta8.class);
                    i1.putExtra("pregunta1",pregunta1);
                    i1.putExtra("respuesta1",respuesta1);
                    i1.putExtra("correcta1",correcta1);
                    i1.putExtra("pregunta2",pregunta2);
                    i1.putExtra("respuesta2",respuesta2);
                    i1.putExtra("correcta2",correcta2);
                    i1.putExtra("pregunta3",pregunta3);
                    i1.putExtra("respuesta3",respuesta3);
                    i1.putExtra("correcta3",correcta3);
                    i1.putExtra("pregunta4",pregunta4);
                    i1.putExtra("respuesta4",respuesta4);
                    i1.putExtra("correcta4",correcta4);
                    i1.putExtra("pregunta5",pregunta5);
                    i1.putExtra("respuesta5",respuesta5);
                    i1.putExtra("correcta5",correcta5);
                    i1.putExtra("pregunta6",pregunta6);
                    i1.putExtra("respuesta6",respuesta6);
                    i1.putExtra("correcta6",correcta6);
                    i1.putExtra("pregunta7",pregunta7);
                    i1.putExtra("respuesta7",respuesta7);
                    i1.putExtra("param_contador", contador);
                    startActivity(i1);
                } else {
                    Toast.makeText(this, "Debes Seleccionar una Opcion...", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    public void reloj(){

        // Ten seconds in total with a tick each second. The first onTick arrives right after start
        // with about 10000 ms left, so the countdown shows nothing at first.
        countDownTimer= new CountDownTimer(10000, 1000) {

            //Setear letra
            String font_path = "font/MixBrush.ttf";
            // Loaded once when the timer object is built, not on every tick.
            Typeface TF = Typeface.createFromAsset(getAssets(), font_path);

            @Override
            public void onTick(long millisUntilFinished) {
                // Only the last five seconds are shown: a tick with 4995 ms left shows 4995 / 1000
                // = 4 by integer division, then 3, 2 and so on.
                if(millisUntilFinished<5000) {
                    time.setVisibility(View.VISIBLE);
                    tiempos.setText("" + millisUntilFinished / 1000);
                    tiempos.setTypeface(TF);
                }
            }

            @Override
            public void onFinish() {


                // A timeout counts as no answer: the score is forwarded unchanged and, as with a
                // wrong option, no "correcta7" or "ver" key is sent.
                String pregunta7 = txtPregunta.getText().toString();
                String respuesta7 = txtRespuesta2.getText().toString();
                Bundle reicieveParams = getIntent().getExtras();
                // Writes the outer field from inside the timer, the same way onClick does, so the
                // forwarded score again matches the incoming one.
                contador=reicieveParams.getInt("param_contador");
                String pregunta1 = reicieveParams.getString("pregunta1");
                String respuesta1 = reicieveParams.getString("respuesta1");
                int correcta1 = reicieveParams.getInt("correcta1");
                String pregunta2 = reicieveParams.getString("pregunta2");
                String respuesta2 = reicieveParams.getString("respuesta2");
                int correcta2 = reicieveParams.getInt("correcta2");
                String pregunta3 = reicieveParams.getString("pregunta3");
                String respuesta3 = reicieveParams.getString("respuesta3");
                int correcta3 = reicieveParams.getInt("correcta3");
                String pregunta4 = reicieveParams.getString("pregunta4");
                String respuesta4 = reicieveParams.getString("respuesta4");
                int correcta4 = reicieveParams.getInt("correcta4");
                String pregunta5 = reicieveParams.getString("pregunta5");
                String respuesta5 = reicieveParams.getString("respuesta5");
                int correcta5 = reicieveParams.getInt("correcta5");
                String pregunta6 = reicieveParams.getString("pregunta6");
                String respuesta6 = reicieveParams.getString("respuesta6");
                int correcta6 = reicieveParams.getInt("correcta6");
                // Names the activity explicitly, because inside the anonymous timer this refers to
                // the CountDownTimer, not to a Context.
                Intent i1 = new Intent(uno_Pregunta7.this, uno_Pregunta8.class);
                i1.putExtra("pregunta1", pregunta1);
                i1.putExtra("respuesta1", respuesta1);
                i1.putExtra("correcta1", correcta1);
                i1.putExtra("pregunta2", pregunta2);
                i1.putExtra("respuesta2", respuesta2);
                i1.putExtra("correcta2", correcta2);
                i1.putExtra("pregunta3", pregunta3);
                i1.putExtra("respuesta3", respuesta3);
                i1.putExtra("correcta3", correcta3);
                i1.putExtra("pregunta4", pregunta4);
                i1.putExtra("respuesta4", respuesta4);
                i1.putExtra("correcta4", correcta4);
                i1.putExtra("pregunta5", pregunta5);
                i1.putExtra("respuesta5", respuesta5);
                i1.putExtra("correcta5", correcta5);
                i1.putExtra("pregunta6", pregunta6);
                i1.putExtra("respuesta6", respuesta6);
                i1.putExtra("correcta6", correcta6);
                i1.putExtra("pregunta7", pregunta7);
                i1.putExtra("respuesta7", respuesta7);
                i1.putExtra("param_contador", contador);
                startActivity(i1);



            }
        };countDownTimer.start();
    }

    //Detencion del Reloj
    private void cancel() {
        // The null check makes a second call do nothing, as when onDestroy runs after a click has
        // already stopped the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that onFinish cannot open uno_Pregunta8 after this activity is
        // gone; the player is released here because a sound may still be playing.
        cancel();
        mp.release();
    }



}
