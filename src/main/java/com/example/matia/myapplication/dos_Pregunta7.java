/*
 * Shows quiz question seven with three radio options and a ten-second timer, then opens
 * dos_Pregunta8 with everything the earlier screens passed in. onCreate plays a tick or cross
 * animation chosen by the received "ver" extra, sets the fonts and starts the timer through reloj.
 * The screen ends when the button is pressed with an option checked or when the timer's onFinish
 * fires. Both paths copy the same received extras, the question text and the text of the second
 * option, and pass the running score in "param_contador". Only a checked second option raises that
 * score and adds "correcta7" and "ver" set to 1.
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
 * The activity is its own click listener, and onClick acts only on the view with id R.id.button.
 */
public class dos_Pregunta7 extends ActionBarActivity implements View.OnClickListener{
    private TextView txtPregunta;

    /**
     * Of these three options, onClick treats only the second as the correct one.
     */
    private RadioButton txtRespuesta1, txtRespuesta2, txtRespuesta3;

    private Button resultado;

    /**
     * Set by reloj and cleared by cancel. Null means no countdown is pending, so a repeated cancel
     * call does nothing.
     */
    private CountDownTimer countDownTimer;

    private TextView tiempos;

    /**
     * Tick and cross images. onCreate animates one of them, chosen by the received "ver" extra.
     */
    private ImageView imagen_v, imagen_x;

    private LinearLayout time;

    /**
     * Score carried from screen to screen. Each click and each timeout overwrite it from the
     * "param_contador" extra, so it is never kept between them.
     */
    int contador= 0;

    /**
     * Created with the activity so the first answer branch has a player to reset and release. Each
     * branch replaces it with a player for its own sound, and onDestroy releases whichever one is
     * current.
     */
    MediaPlayer mp = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dos_pregunta_siete);
        // Up navigation is switched off, which goes with the back key being ignored further down.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);

        setTitle("Words");

        tiempos = (TextView)findViewById(R.id.tiempo);
        txtPregunta = (TextView)findViewById(R.id.tv_pregunta);

        txtRespuesta1 = (RadioButton)findViewById(R.id.tv_respuesta11);
        txtRespuesta2 = (RadioButton)findViewById(R.id.tv_respuesta12);
        txtRespuesta3 = (RadioButton)findViewById(R.id.tv_respuesta13);

        imagen_v = (ImageView)findViewById(R.id.imagen_v);
        imagen_x = (ImageView)findViewById(R.id.imagen_x);

        time = (LinearLayout)findViewById(R.id.time);
        // Stays hidden until onTick finds that less than five seconds remain.
        time.setVisibility(View.INVISIBLE);

        resultado =(Button) findViewById(R.id.button);
        resultado.setOnClickListener(this);

        // getInt returns 0 for a missing key, so an absent "ver" takes the cross branch. Only a
        // value of exactly 1 shows the tick.
        if (getIntent().getExtras().getInt("ver")==1) {
            imagen_v.setVisibility(View.VISIBLE);

            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);

            movimiento.reset();

            imagen_v.startAnimation(movimiento);

            imagen_v.setVisibility(View.INVISIBLE);
        }
        else{
            imagen_x.setVisibility(View.VISIBLE);

            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);

            movimiento.reset();

            imagen_x.startAnimation(movimiento);

            imagen_x.setVisibility(View.INVISIBLE);

        }
        //---------------Evento Reloj--------------
        reloj();


        // The timer in reloj loads this same font asset again for the countdown digits.
        String font_path = "font/MixBrush.ttf";
        Typeface TF = Typeface.createFromAsset(getAssets(),font_path);

        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);

        txtPregunta.setTypeface(TF);

    }

    /**
     * The body is empty and super is not called, so the back key is ignored and the player cannot
     * go back to an earlier question.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {

        // "respuesta7" is always taken from the second option's text, whichever option was
        // checked.
        String pregunta7=txtPregunta.getText().toString();
        String respuesta7=txtRespuesta2.getText().toString();

        // The six earlier questions arrive as pregunta, respuesta and correcta keys numbered 1 to
        // 6 and are forwarded unchanged. A missing string becomes null and a missing int becomes
        // 0.
        Bundle reicieveParams = getIntent().getExtras();

        // el valor recibido pasa al campo contador, de donde sale la puntuacion
        contador = reicieveParams.getInt("param_contador");

        String preg1 = reicieveParams.getString("pregunta1");
        String resp1 = reicieveParams.getString("respuesta1");
        int good1 = reicieveParams.getInt("correcta1");

        String preg2 = reicieveParams.getString("pregunta2");
        String resp2 = reicieveParams.getString("respuesta2");
        int good2 = reicieveParams.getInt("correcta2");

        String preg3 = reicieveParams.getString("pregunta3");
        String resp3 = reicieveParams.getString("respuesta3");
        int good3 = reicieveParams.getInt("correcta3");

        String preg4 = reicieveParams.getString("pregunta4");
        String resp4 = reicieveParams.getString("respuesta4");
        int good4 = reicieveParams.getInt("correcta4");

        String preg5 = reicieveParams.getString("pregunta5");
        String resp5 = reicieveParams.getString("respuesta5");
        int good5 = reicieveParams.getInt("correcta5");

        String preg6 = reicieveParams.getString("pregunta6");
        String resp6 = reicieveParams.getString("respuesta6");
        int good6 = reicieveParams.getInt("correcta6");

        // Only the button is handled. Any other view id falls through without effect.
        switch(v.getId()){
            case R.id.button:
                // Once an option is checked, stops the timer and disables the button. Otherwise its
                // onFinish or a second press could start a second dos_Pregunta8 on top of this one.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }

                // The three branches differ only in the sound, the score and two extra keys.
                // Options 1 and 3 send neither "correcta7" nor "ver", so any getInt on those keys
                // yields 0.
                if(txtRespuesta1.isChecked()) {
                    // The current player is released before a new one is created, so the activity
                    // holds only one player at a time.
                    mp.reset();
                    mp.release();

                    mp = MediaPlayer.create(this, R.raw.perder_1);

                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    mp.seekTo(0);
                    mp.start();

                    // This branch sends the counter as it was.
                    Intent i1 = new Intent(this, dos_Pregunta8.class);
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

                    i1.putExtra("pregunta7", pregunta7);
                    i1.putExtra("respuesta7", respuesta7);
                    i1.putExtra("param_contador", contador);

                    startActivity(i1);
                }
                else if(txtRespuesta2.isChecked()){
                    mp.reset();
                    mp.release();

                    mp = MediaPlayer.create(this, R.raw.ganador_1);

                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    mp.seekTo(0);
                    mp.start();

                    // contador holds the received score. A correct answer sends it plus one, and a
                    // wrong answer or timeout sends it unchanged.
                    contador++;
                    // Sent as "ver". In this class's onCreate, a "ver" of 1 selects the tick
                    // image.
                    int ver2=1;
                    int correcta7=1;

                    Intent i1 = new Intent(this, dos_Pregunta8.class);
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

                    i1.putExtra("pregunta7", pregunta7);
                    i1.putExtra("respuesta7", respuesta7);
                    i1.putExtra("correcta7", correcta7);

                    // For a received score of 3, this branch sends 4, while options 1 and 3 and
                    // the timeout send 3.
                    i1.putExtra("param_contador", contador);
                    i1.putExtra("ver", ver2);
                    startActivity(i1);
                }
                else if(txtRespuesta3.isChecked()){
                    mp.reset();
                    mp.release();

                    mp = MediaPlayer.create(this, R.raw.perder_2);

                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    mp.seekTo(0);
                    mp.start();
                    // Apart from the sound played, this matches the first branch.
                    Intent i1 = new Intent(this, dos_Pregunta8.class);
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

                    i1.putExtra("pregunta7", pregunta7);
                    i1.putExtra("respuesta7", respuesta7);
                    i1.putExtra("param_contador", contador);
                    startActivity(i1);
                }
                else
                    Toast.makeText(this,"Debes Seleccionar una Opcion...",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts a ten-second countdown that ticks once per second. If no accepted answer cancels it
     * first, onFinish moves on to dos_Pregunta8 with the question left unanswered. onCreate calls
     * this once, after starting the result animation.
     */
    public void reloj (){

        countDownTimer = new CountDownTimer(10000,1000) {

            // Loaded once per timer and reused on every tick, so the font is not created again on
            // each update.
            String font_path = "font/MixBrush.ttf";
            Typeface TF = Typeface.createFromAsset(getAssets(),font_path);

            @Override
            public void onTick(long millisUntilFinished) {

                // muestra la cuenta regresiva en los ultimos 5 segundos
                if (millisUntilFinished<5000) {

                    time.setVisibility(View.VISIBLE);
                    // Integer division of the remaining milliseconds: 4300 ms left shows 4 and
                    // 1800 ms shows 1.
                    tiempos.setText("" + millisUntilFinished / 1000);
                    tiempos.setTypeface(TF);
                }
            }

            @Override
            public void onFinish() {

                // Timeout path: it sends the same extras as a wrong answer, with the received
                // score unchanged and no "correcta7" or "ver".
                String pregunta7=txtPregunta.getText().toString();
                String respuesta7=txtRespuesta2.getText().toString();

                Bundle reicieveParams = getIntent().getExtras();

                contador = reicieveParams.getInt("param_contador");

                String preg1 = reicieveParams.getString("pregunta1");
                String resp1 = reicieveParams.getString("respuesta1");
                int good1 = reicieveParams.getInt("correcta1");

                String preg2 = reicieveParams.getString("pregunta2");
                String resp2 = reicieveParams.getString("respuesta2");
                int good2 = reicieveParams.getInt("correcta2");

                String preg3 = reicieveParams.getString("pregunta3");
                String resp3 = reicieveParams.getString("respuesta3");
                int good3 = reicieveParams.getInt("correcta3");

                String preg4 = reicieveParams.getString("pregunta4");
                String resp4 = reicieveParams.getString("respuesta4");
                int good4 = reicieveParams.getInt("correcta4");

                String preg5 = reicieveParams.getString("pregunta5");
                String resp5 = reicieveParams.getString("respuesta5");
                int good5 = reicieveParams.getInt("correcta5");

                String preg6 = reicieveParams.getString("pregunta6");
                String resp6 = reicieveParams.getString("respuesta6");
                int good6 = reicieveParams.getInt("correcta6");

                // The outer activity is named explicitly because a plain this inside the timer
                // refers to the timer, not the activity.
                Intent intent = new Intent(dos_Pregunta7.this, dos_Pregunta8.class);
                intent.putExtra("pregunta1", preg1);
                intent.putExtra("respuesta1", resp1);
                intent.putExtra("correcta1", good1);

                intent.putExtra("pregunta2", preg2);
                intent.putExtra("respuesta2", resp2);
                intent.putExtra("correcta2", good2);

                intent.putExtra("pregunta3", preg3);
                intent.putExtra("respuesta3", resp3);
                intent.putExtra("correcta3", good3);

                intent.putExtra("pregunta4", preg4);
                intent.putExtra("respuesta4", resp4);
                intent.putExtra("correcta4", good4);

                intent.putExtra("pregunta5", preg5);
                intent.putExtra("respuesta5", resp5);
                intent.putExtra("correcta5", good5);

                intent.putExtra("pregunta6", preg6);
                intent.putExtra("respuesta6", resp6);
                intent.putExtra("correcta6", good6);

                intent.putExtra("pregunta7", pregunta7);
                intent.putExtra("respuesta7", respuesta7);
                intent.putExtra("param_contador", contador);

                startActivity(intent);
            }
        };
        countDownTimer.start();
    }
    /**
     * Cancels and drops the timer. onClick calls it when an answer is accepted and onDestroy calls
     * it again, where the null check turns the second call into a no-op.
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
        // A timer still running when the activity is destroyed would otherwise fire onFinish and
        // open dos_Pregunta8 anyway.
        cancel();
        // Releases the player from the last answer branch, or the initial one if no answer was
        // accepted.
        mp.release();
    }
}
