/*
 * Runs the ninth timed question of a quiz and passes the quiz state on to dos_Pregunta10. On start
 * it plays a check or cross animation chosen by the incoming "ver" extra, then starts a ten second
 * countdown. The answer button and the timer's onFinish both copy the eight incoming question,
 * answer and correcta triples into a new Intent, add this question's text, and send the score as
 * "param_contador". Only a checked second option raises the score and adds "correcta9" and "ver".
 * A submitted answer cancels the timer, so onFinish runs only when no answer was submitted in
 * time.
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

public class dos_Pregunta9 extends ActionBarActivity implements View.OnClickListener{

    /**
     * The question and its three options. onCreate gives all four the MixBrush font.
     */
    private TextView txtPregunta;
    private RadioButton txtRespuesta1;
    private RadioButton txtRespuesta2;
    private RadioButton txtRespuesta3;
    /**
     * Check and cross images. onCreate animates one of them, picked by the incoming "ver" extra.
     */
    private ImageView  imagen_v;
    private ImageView  imagen_x;

    /**
     * Countdown digits and the layout that holds them. The layout stays hidden until fewer than
     * five seconds remain.
     */
    private TextView tiempos;
    private LinearLayout time;
    /**
     * Set by reloj and cleared to null by cancel, so a null value means cancel has already run.
     */
    private CountDownTimer countDownTimer;

    /**
     * The answer button. This activity is its click listener, and the button is disabled once a
     * checked answer is submitted.
     */
    private Button resultado;
    /**
     * Running score, read from the incoming "param_contador" before it is sent on.
     */
    int contador = 0;

    /**
     * Starts as an empty player so the first reset and release in onClick have an object to act
     * on. Each answer replaces it with a player for that answer's sound, and onDestroy releases
     * the last one.
     */
    MediaPlayer mp = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dos_pregunta_nueve);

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
        time = (LinearLayout)findViewById(R.id.time);
        // The countdown layout starts hidden, and onTick shows it in the last five seconds.
        time.setVisibility(View.INVISIBLE);
        resultado = (Button) findViewById(R.id.button);
        resultado.setOnClickListener(this);

        // Feedback for the previous question. When the previous screen sent no "ver",
        // Bundle.getInt returns 0 and the cross is shown, so only an explicit 1 shows the check.
        int img = getIntent().getExtras().getInt("ver");
        if (img == 1)
        {
            imagen_v.setVisibility(View.VISIBLE);

            Animation movimiento = AnimationUtils.loadAnimation(dos_Pregunta9.this, R.anim.mueve2);
            movimiento.reset();
            imagen_v.startAnimation(movimiento);
            imagen_v.setVisibility(View.INVISIBLE);
        }else{
            imagen_x.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(dos_Pregunta9.this, R.anim.mueve2);
            movimiento.reset();
            imagen_x.startAnimation(movimiento);
            imagen_x.setVisibility(View.INVISIBLE);
        }
        // The countdown starts once per activity creation. onDestroy cancels it, and a recreated
        // activity starts a fresh ten second countdown.
        reloj();
        // The font is loaded from the app's assets here, and reloj's timer loads the same file
        // again for the countdown digits.
        String font_path = "font/MixBrush.ttf";
        Typeface TF = Typeface.createFromAsset(getAssets(),font_path);
        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);
    }

    /**
     * The empty body overrides the default back handling, so pressing back neither leaves this
     * question nor returns to the previous one.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Handles only the answer button. Every press first rebuilds the data to forward from the
     * incoming extras, even when no option is checked and nothing is sent.
     */
    @Override
    public void onClick(View v) {

        // The value sent as "respuesta9" is always the second option's text, whichever option was
        // chosen. The timeout path does the same.
        String pregunta9  = txtPregunta.getText().toString();
        String respuesta9 = txtRespuesta2.getText().toString();

        Bundle reicieveParams = getIntent().getExtras();
        // The score is reread from the extras on every press, so a press that sends nothing leaves
        // it as it came in.
        contador = reicieveParams.getInt("param_contador");

        String preg1 =reicieveParams.getString("pregunta1");
        String resp1 =reicieveParams.getString("respuesta1");
        int good1    =reicieveParams.getInt("correcta1");

        String preg2 =reicieveParams.getString("pregunta2");
        String resp2 =reicieveParams.getString("respuesta2");
        int good2 =reicieveParams.getInt("correcta2");

        String preg3 =reicieveParams.getString("pregunta3");
        String resp3 =reicieveParams.getString("respuesta3");
        int good3 =reicieveParams.getInt("correcta3");

        String preg4 =reicieveParams.getString("pregunta4");
        String resp4 =reicieveParams.getString("respuesta4");
        int good4 =reicieveParams.getInt("correcta4");

        String preg5 =reicieveParams.getString("pregunta5");
        String resp5 =reicieveParams.getString("respuesta5");
        int good5 =reicieveParams.getInt("correcta5");

        String preg6 =reicieveParams.getString("pregunta6");
        String resp6 =reicieveParams.getString("respuesta6");
        int good6 =reicieveParams.getInt("correcta6");

        String preg7 =reicieveParams.getString("pregunta7");
        String resp7 =reicieveParams.getString("respuesta7");
        int good7 =reicieveParams.getInt("correcta7");

        String preg8 =reicieveParams.getString("pregunta8");
        String resp8 =reicieveParams.getString("respuesta8");
        int good8 =reicieveParams.getInt("correcta8");

        switch (v.getId())
        {
            case R.id.button:
                // Once an option is checked, the timer is stopped and the button disabled, so that
                // neither onFinish nor a second press can start dos_Pregunta10 a second time.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }
                // The three branches differ only in the sound played and in what goes into the
                // Intent. The checks run in option order, so if more than one option were checked,
                // the first one would win.
                if (txtRespuesta1.isChecked() == true) {
                    // The old player is reset and released before the field is pointed at a new
                    // one, so only one player is held at a time.
                    mp.reset();
                    mp.release();
                    // MediaPlayer.create returns an already prepared player, which is why start
                    // can follow without a prepare call.
                    mp = MediaPlayer.create(dos_Pregunta9.this, R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    Intent i9 = new Intent(dos_Pregunta9.this, dos_Pregunta10.class);
                    i9.putExtra("pregunta1", preg1);
                    i9.putExtra("respuesta1",resp1);
                    i9.putExtra("correcta1",good1);

                    i9.putExtra("pregunta2", preg2);
                    i9.putExtra("respuesta2",resp2);
                    i9.putExtra("correcta2",good2);

                    i9.putExtra("pregunta3", preg3);
                    i9.putExtra("respuesta3",resp3);
                    i9.putExtra("correcta3",good3);

                    i9.putExtra("pregunta4", preg4);
                    i9.putExtra("respuesta4",resp4);
                    i9.putExtra("correcta4",good4);

                    i9.putExtra("pregunta5",preg5);
                    i9.putExtra("respuesta5",resp5);
                    i9.putExtra("correcta5",good5);

                    i9.putExtra("pregunta6", preg6);
                    i9.putExtra("respuesta6",resp6);
                    i9.putExtra("correcta6",good6);

                    i9.putExtra("pregunta7", preg7);
                    i9.putExtra("respuesta7",resp7);
                    i9.putExtra("correcta7",good7);

                    i9.putExtra("pregunta8", preg8);
                    i9.putExtra("respuesta8",resp8);
                    i9.putExtra("correcta8",good8);

                    // This wrong-answer path sends no "correcta9" and no "ver", and passes
                    // contador unchanged.
                    i9.putExtra("pregunta9",pregunta9);
                    i9.putExtra("respuesta9",respuesta9);
                    i9.putExtra("param_contador",contador);
                    startActivity(i9);

                } else  if (txtRespuesta2.isChecked() == true) {
                    // La segunda opcion es la respuesta correcta
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(dos_Pregunta9.this, R.raw.ganador_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    // valor goes out as the next screen's "ver". The value 1 is what this screen's
                    // own onCreate treats as a request to show the check image.
                    int valor = 1;
                    int correcta9 = 1;
                    // Only this branch adds a point. For example, contador 3 becomes puntuacion 4,
                    // and that value goes out as "param_contador".
                    int puntuacion = contador + 1;
                    contador = puntuacion;

                    Intent i9 = new Intent(dos_Pregunta9.this, dos_Pregunta10.class);
                    i9.putExtra("pregunta1", preg1);
                    i9.putExtra("respuesta1",resp1);
                    i9.putExtra("correcta1",good1);

                    i9.putExtra("pregunta2", preg2);
                    i9.putExtra("respuesta2",resp2);
                    i9.putExtra("correcta2",good2);

                    i9.putExtra("pregunta3", preg3);
                    i9.putExtra("respuesta3",resp3);
                    i9.putExtra("correcta3",good3);

                    i9.putExtra("pregunta4", preg4);
                    i9.putExtra("respuesta4",resp4);
                    i9.putExtra("correcta4",good4);

                    i9.putExtra("pregunta5",preg5);
                    i9.putExtra("respuesta5",resp5);
                    i9.putExtra("correcta5",good5);

                    i9.putExtra("pregunta6", preg6);
                    i9.putExtra("respuesta6",resp6);
                    i9.putExtra("correcta6",good6);

                    i9.putExtra("pregunta7", preg7);
                    i9.putExtra("respuesta7",resp7);
                    i9.putExtra("correcta7",good7);

                    i9.putExtra("pregunta8", preg8);
                    i9.putExtra("respuesta8",resp8);
                    i9.putExtra("correcta8",good8);

                    i9.putExtra("pregunta9",pregunta9);
                    i9.putExtra("respuesta9",respuesta9);
                    i9.putExtra("correcta9",correcta9);
                    i9.putExtra("param_contador",puntuacion);
                    i9.putExtra("ver",valor);
                    startActivity(i9);

                } else  if (txtRespuesta3.isChecked() == true) {
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(dos_Pregunta9.this, R.raw.perder_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    // Wrong answer: the score goes out as it came in, so for example 3 stays 3.
                    int puntuacion = contador;

                    Intent i9 = new Intent(dos_Pregunta9.this, dos_Pregunta10.class);
                    i9.putExtra("pregunta1", preg1);
                    i9.putExtra("respuesta1",resp1);
                    i9.putExtra("correcta1",good1);

                    i9.putExtra("pregunta2", preg2);
                    i9.putExtra("respuesta2",resp2);
                    i9.putExtra("correcta2",good2);

                    i9.putExtra("pregunta3", preg3);
                    i9.putExtra("respuesta3",resp3);
                    i9.putExtra("correcta3",good3);

                    i9.putExtra("pregunta4", preg4);
                    i9.putExtra("respuesta4",resp4);
                    i9.putExtra("correcta4",good4);

                    i9.putExtra("pregunta5",preg5);
                    i9.putExtra("respuesta5",resp5);
                    i9.putExtra("correcta5",good5);

                    i9.putExtra("pregunta6", preg6);
                    i9.putExtra("respuesta6",resp6);
                    i9.putExtra("correcta6",good6);

                    i9.putExtra("pregunta7", preg7);
                    i9.putExtra("respuesta7",resp7);
                    i9.putExtra("correcta7",good7);

                    i9.putExtra("pregunta8", preg8);
                    i9.putExtra("respuesta8",resp8);
                    i9.putExtra("correcta8",good8);

                    i9.putExtra("pregunta9",pregunta9);
                    i9.putExtra("respuesta9",respuesta9);
                    i9.putExtra("param_contador",puntuacion);
                    startActivity(i9);

                } else {
                    // With no option checked, the screen does not move on. The timer keeps running,
                    // so a timeout still moves it on.
                    Toast.makeText(this, "Debes Seleccionar una Opcion...", Toast.LENGTH_LONG).show();
                }

                break;
            default:
                break;
        }
    }

    public void reloj(){
        // Ten seconds in one-second steps: onTick fires about every 1000 ms, and onFinish fires
        // once at the end unless cancel runs first.
        countDownTimer = new CountDownTimer(10000, 1000) {

            // These are fields of the anonymous timer, so the font is loaded once per countdown
            // rather than on every tick.
            String font_path = "font/MixBrush.ttf";
            Typeface TF = Typeface.createFromAsset(getAssets(),font_path);

            @Override
            public void onTick(long millisUntilFinished) {
                // Below 5000 ms the layout appears and shows whole seconds by integer division.
                // For example, 4300 ms shows "4" and 800 ms shows "0", while earlier ticks such as
                // 9000 ms leave it hidden.
                if (millisUntilFinished < 5000){
                time.setVisibility(View.VISIBLE);
                tiempos.setText("" + millisUntilFinished / 1000);
                tiempos.setTypeface(TF);

                }
            }
            @Override
            public void onFinish() {

                // The timeout path builds the same Intent as a wrong answer: no "correcta9", no
                // "ver" and an unchanged score. This means a missed question counts like a wrong
                // one.
                String pregunta9 = txtPregunta.getText().toString();
                String respuesta9 = txtRespuesta2.getText().toString();

                Bundle reicieveParams = getIntent().getExtras();
                contador = reicieveParams.getInt("param_contador");

                String preg1 =reicieveParams.getString("pregunta1");
                String resp1 =reicieveParams.getString("respuesta1");
                int good1 =reicieveParams.getInt("correcta1");

                String preg2 =reicieveParams.getString("pregunta2");
                String resp2 =reicieveParams.getString("respuesta2");
                int good2 =reicieveParams.getInt("correcta2");

                String preg3 =reicieveParams.getString("pregunta3");
                String resp3 =reicieveParams.getString("respuesta3");
                int good3 =reicieveParams.getInt("correcta3");

                String preg4 =reicieveParams.getString("pregunta4");
                String resp4 =reicieveParams.getString("respuesta4");
                int good4 =reicieveParams.getInt("correcta4");

                String preg5 =reicieveParams.getString("pregunta5");
                String resp5 =reicieveParams.getString("respuesta5");
                int good5 =reicieveParams.getInt("correcta5");

                String preg6 =reicieveParams.getString("pregunta6");
                String resp6 =reicieveParams.getString("respuesta6");
                int good6 =reicieveParams.getInt("correcta6");

                String preg7 =reicieveParams.getString("pregunta7");
                String resp7 =reicieveParams.getString("respuesta7");
                int good7 =reicieveParams.getInt("correcta7");

                String preg8 =reicieveParams.getString("pregunta8");
                String resp8 =reicieveParams.getString("respuesta8");
                int good8 =reicieveParams.getInt("correcta8");

                // contador comes straight from the extras here, so a timeout never adds a point.
                int puntuacion = contador;
                Intent i9 = new Intent(dos_Pregunta9.this, dos_Pregunta10.class);
                i9.putExtra("pregunta1", preg1);
                i9.putExtra("respuesta1",resp1);
                i9.putExtra("correcta1",good1);

                i9.putExtra("pregunta2", preg2);
                i9.putExtra("respuesta2",resp2);
                i9.putExtra("correcta2",good2);

                i9.putExtra("pregunta3", preg3);
                i9.putExtra("respuesta3",resp3);
                i9.putExtra("correcta3",good3);

                i9.putExtra("pregunta4", preg4);
                i9.putExtra("respuesta4",resp4);
                i9.putExtra("correcta4",good4);

                i9.putExtra("pregunta5",preg5);
                i9.putExtra("respuesta5",resp5);
                i9.putExtra("correcta5",good5);

                i9.putExtra("pregunta6", preg6);
                i9.putExtra("respuesta6",resp6);
                i9.putExtra("correcta6",good6);

                i9.putExtra("pregunta7", preg7);
                i9.putExtra("respuesta7",resp7);
                i9.putExtra("correcta7",good7);

                i9.putExtra("pregunta8", preg8);
                i9.putExtra("respuesta8",resp8);
                i9.putExtra("correcta8",good8);

                i9.putExtra("pregunta9", pregunta9);
                i9.putExtra("respuesta9",respuesta9);

                i9.putExtra("param_contador",puntuacion);
                // No finish call follows, so this activity stays in the back stack after
                // dos_Pregunta10 starts.
                startActivity(i9);
            }
        };countDownTimer.start();
    }
    /**
     * Stops the countdown at most once. After the first call the field is null, so a later call
     * from onDestroy does nothing.
     */
    private void cancel(){
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Teardown stops the timer so onFinish cannot start the next screen after this one is gone,
     * and it frees the current media player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancel();
        mp.release();
    }

}
