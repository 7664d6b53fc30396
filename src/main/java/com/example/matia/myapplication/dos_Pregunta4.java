/*
 * Shows the fourth question of the timed quiz, taking over from dos_Pregunta3 and handing off to
 * dos_Pregunta5. It reads the score and the ver flag that dos_Pregunta3 sent, animates feedback
 * for question three and starts a ten-second countdown. The answer button and the countdown's
 * onFinish each build an intent. That intent carries the three earlier questions' extras plus this
 * question's text and option 2's text. Only the option 2 branch adds correcta4 and ver and raises
 * the score. A button press with an option checked cancels the shared countDownTimer, so the
 * timeout no longer fires.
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

public class dos_Pregunta4 extends ActionBarActivity implements View.OnClickListener {
    private TextView txtPregunta;
    private RadioButton txtRespuesta1;
    private RadioButton txtRespuesta2;
    private RadioButton txtRespuesta3;
    private TextView tiempos;
    private Button resultado;
    private CountDownTimer countDownTimer;
    private ImageView imagen_v;
    private ImageView imagen_x;
    private LinearLayout time;
    /**
     * Running score. onCreate loads it from the incoming "param_contador", and this screen's
     * correct answer adds one to it.
     */
    int contador=0;
    /**
     * Begins as an unprepared player. Each answer branch resets and releases the player it holds
     * and creates a new one for its own sound, and onDestroy releases the last one.
     */
    MediaPlayer mp = new MediaPlayer();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dos_pregunta_cuatro);
//Quitar el boton de volver de la ACTION BAR
        ActionBar action_bar = getSupportActionBar();
        // Relies on the theme supplying an action bar, because getSupportActionBar() returns null
        // without one.
        action_bar.setDisplayHomeAsUpEnabled(false);

//Te Coloca un titulo en La Parte Superior Izquierda de ACTION BAR
        setTitle("Words");

// LLamamos a los id Respectivos..
        tiempos = (TextView) findViewById(R.id.tiempo);
        txtPregunta = (TextView) findViewById(R.id.tv_pregunta);
        txtRespuesta1 = (RadioButton) findViewById(R.id.tv_respuesta11);
        txtRespuesta2 = (RadioButton) findViewById(R.id.tv_respuesta12);
        txtRespuesta3 = (RadioButton) findViewById(R.id.tv_respuesta13);
        imagen_v= (ImageView) findViewById(R.id.imagen_v);
        imagen_x= (ImageView) findViewById(R.id.imagen_x);
        time=(LinearLayout)findViewById(R.id.time);
        // Hidden at first; onTick makes it visible once fewer than 5000 ms remain.
        time.setVisibility(View.INVISIBLE);

        resultado = (Button) findViewById(R.id.button);
        resultado.setOnClickListener(this);
        // This is the score as dos_Pregunta3 sent it. It is already one higher if question three
        // was answered with option 2, and otherwise unchanged. An absent extra reads as 0, and a
        // launch with no extras at all fails at getExtras().
        contador=getIntent().getExtras().getInt("param_contador");
        // dos_Pregunta3 sends ver 1 only from its option 2 branch. Its other branches and its
        // timeout omit the extra, which reads here as 0 and selects imagen_x.
        if(getIntent().getExtras().getInt("ver")==1)
        {
            imagen_v.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this,R.anim.mueve2);
            movimiento.reset();
            imagen_v.startAnimation(movimiento);
            imagen_v.setVisibility(View.INVISIBLE);
        }
        else
        {
            imagen_x.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this,R.anim.mueve2);
            movimiento.reset();
            imagen_x.startAnimation(movimiento);
            imagen_x.setVisibility(View.INVISIBLE);
        }
        // The countdown begins during onCreate, before the font is applied, so the ten seconds are
        // counted from the creation of the screen.
        reloj();
        // The asset font goes on the question and the three options. The countdown text gets its
        // own copy inside reloj.
        String font_path = "font/MixBrush.ttf";
        Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);

        txtPregunta.setTypeface(TF);

    }
    // El boton atras no hace nada durante la pregunta
    @Override
    public void onBackPressed() {
        return;
    }
    @Override
    public void onClick(View v) {
        // These are read from the views when the button is pressed. respuesta4 holds option 2's
        // text even when option 1 or 3 is checked, and onFinish records the same text.
        String pregunta4 = txtPregunta.getText().toString();
        String respuesta4= txtRespuesta2.getText().toString();

        // Values from the first three questions are read here only to be passed on unchanged to
        // dos_Pregunta5.
        Bundle reicieveParams = getIntent().getExtras();
        String preg1= reicieveParams.getString("pregunta1");
        String resp1= reicieveParams.getString("respuesta1");
        int good1= reicieveParams.getInt("correcta1");
        String preg2= reicieveParams.getString("pregunta2");
        String resp2= reicieveParams.getString("respuesta2");
        int good2= reicieveParams.getInt("correcta2");
        String preg3= reicieveParams.getString("pregunta3");
        String resp3= reicieveParams.getString("respuesta3");
        // Example: if dos_Pregunta3 ended on a wrong answer or a timeout, it sent no correcta3, so
        // good3 is 0 and 0 is forwarded.
        int good3= reicieveParams.getInt("correcta3");

        // Both remain 0 unless the option 2 branch sets them to 1.
        int correcta4=0;
        int valor=0;

        switch (v.getId()){
            case R.id.button:
                // Once an option is picked, cancels the timer and disables the button so neither
                // its onFinish nor a second press can start dos_Pregunta5 as well.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }
                // Options are tested in order 1, 2, 3, so the first checked one decides the
                // branch. Each branch plays a different sound.
                if (txtRespuesta1.isChecked()){
                    // The old player is reset and released before mp is replaced by the player
                    // made for this sound.
                    mp.reset();
                    mp.release();
                    mp=MediaPlayer.create(dos_Pregunta4.this,R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    Intent i= new Intent(this, dos_Pregunta5.class);
                    i.putExtra("pregunta1",preg1);i.putExtra("respuesta1",resp1);i.putExtra("correcta1",good1);
                    i.putExtra("pregunta2",preg2);i.putExtra("respuesta2",resp2);i.putExtra("correcta2",good2);
                    i.putExtra("pregunta3",preg3);i.putExtra("respuesta3",resp3);i.putExtra("correcta3",good3);
                    // This branch puts no "correcta4" or "ver", which the next screen reads as 0,
                    // and sends the score unchanged.
                    i.putExtra("pregunta4",pregunta4);i.putExtra("respuesta4",respuesta4);
                    i.putExtra("param_contador",contador);
                    startActivity(i);
                }
                else if (txtRespuesta2.isChecked()){
                    mp.reset();
                    mp.release();
                    mp=MediaPlayer.create(dos_Pregunta4.this,R.raw.ganador_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    correcta4=1;
                    valor=1;
                    // Example: a score of 3 received from dos_Pregunta3 is sent to dos_Pregunta5
                    // as 4.
                    contador++;
                    Intent i= new Intent(this, dos_Pregunta5.class);
                    i.putExtra("pregunta1",preg1);i.putExtra("respuesta1",resp1);i.putExtra("correcta1",good1);
                    i.putExtra("pregunta2",preg2);i.putExtra("respuesta2",resp2);i.putExtra("correcta2",good2);
                    i.putExtra("pregunta3",preg3);i.putExtra("respuesta3",resp3);i.putExtra("correcta3",good3);
                    i.putExtra("pregunta4",pregunta4);i.putExtra("respuesta4",respuesta4);
                    // This is the only place this screen puts correcta4 and ver, both as 1.
                    i.putExtra("correcta4",correcta4);i.putExtra("param_contador",contador);i.putExtra("ver",valor);
                    startActivity(i);


                }
                else if (txtRespuesta3.isChecked()){
                    mp.reset();
                    mp.release();
                    mp=MediaPlayer.create(dos_Pregunta4.this,R.raw.perder_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    // Equal to contador, because this branch leaves the score as it was received.
                    int puntuacion=contador;

                    Intent i= new Intent(this, dos_Pregunta5.class);
                    i.putExtra("pregunta1",preg1);i.putExtra("respuesta1",resp1);i.putExtra("correcta1",good1);
                    i.putExtra("pregunta2",preg2);i.putExtra("respuesta2",resp2);i.putExtra("correcta2",good2);
                    i.putExtra("pregunta3",preg3);i.putExtra("respuesta3",resp3);i.putExtra("correcta3",good3);
                    i.putExtra("pregunta4",pregunta4);i.putExtra("respuesta4",respuesta4);
                    i.putExtra("param_contador",puntuacion);
                    startActivity(i);
                }else {
                    // Shown when no option is checked. The timer keeps running, so the screen still
                    // moves on when the time runs out.
                    Toast.makeText(this, "Debes Seleccionar una Opcion...", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    public void reloj(){
        // The countdown lasts 10000 ms and ticks every 1000 ms. Ticks only redraw the count, and
        // onFinish advances the quiz with no answer recorded.
        countDownTimer= new CountDownTimer(10000,1000) {
            // Created together with the timer, so the font file is read once per countdown rather
            // than on each tick.
            String font_path = "font/MixBrush.ttf";
            Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
            public void onTick(long millisUntilFinished) {
                // The count is drawn only under 5000 ms. Integer division gives, for example, 4300
                // / 1000 = 4.
                if(millisUntilFinished<5000){
                    time.setVisibility(View.VISIBLE);
                    tiempos.setText("" + millisUntilFinished / 1000);
                    tiempos.setTypeface(TF);
                }
            }
            // Fires only when cancel() has not run first, that is, when no checked answer was
            // submitted within the ten seconds.
            public void onFinish() {

                String pregunta4= txtPregunta.getText().toString();
                String respuesta4= txtRespuesta2.getText().toString();

                Bundle reicieveParams = getIntent().getExtras();
                // The value read here is replaced further down by contador, which holds the same.
                int puntuacion= reicieveParams.getInt("param_contador");
                String preg1= reicieveParams.getString("pregunta1");
                String resp1= reicieveParams.getString("respuesta1");
                int good1= reicieveParams.getInt("correcta1");
                String preg2= reicieveParams.getString("pregunta2");
                String resp2= reicieveParams.getString("respuesta2");
                int good2= reicieveParams.getInt("correcta2");
                String preg3= reicieveParams.getString("pregunta3");
                String resp3= reicieveParams.getString("respuesta3");
                int good3= reicieveParams.getInt("correcta3");
                // contador is still the received score at timeout, because only a button press can
                // increment it.
                puntuacion=contador;

                // Carries the same extras as a wrong answer: the three earlier questions, this
                // question and the unchanged score, with no correcta4 and no ver.
                Intent i= new Intent(dos_Pregunta4.this, dos_Pregunta5.class);
                i.putExtra("pregunta1",preg1);i.putExtra("respuesta1",resp1);i.putExtra("correcta1",good1);
                i.putExtra("pregunta2",preg2);i.putExtra("respuesta2",resp2);i.putExtra("correcta2",good2);
                i.putExtra("pregunta3",preg3);i.putExtra("respuesta3",resp3);i.putExtra("correcta3",good3);
                i.putExtra("pregunta4",pregunta4);i.putExtra("respuesta4",respuesta4);
                i.putExtra("param_contador",puntuacion);
                startActivity(i);
            }
        };
        countDownTimer.start();
    }
    /**
     * Nulling the field after cancelling makes a repeated call harmless, which matters because
     * both onClick and onDestroy call it.
     */
    private void cancel(){
        if(countDownTimer!=null) {countDownTimer.cancel(); countDownTimer=null;}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so onFinish cannot start dos_Pregunta5 after this screen is destroyed,
        // then releases the player that mp holds at that point.
        cancel();
        mp.release();
    }
}
