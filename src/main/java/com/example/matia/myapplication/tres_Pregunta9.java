/*
 * Ninth question screen of a three-option quiz. It first plays a short animation on a check or
 * cross image, chosen by the incoming "ver" extra, then starts a ten-second countdown. Pressing
 * the button with an option checked stops the timer, plays a clip and opens tres_Pregunta10, and
 * the timer's onFinish opens the same screen when time runs out. Every path forwards the question,
 * answer and correct extras received for questions 1 to 8 unchanged. It also sends this screen's
 * question text, the second option's text and the score held in contador, which only the second
 * option raises.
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
 * Implements the click listener itself, so the single result button reports to onClick, which then
 * tells views apart by id.
 */
public class tres_Pregunta9 extends ActionBarActivity implements View.OnClickListener {

    private TextView txtPregunta;
    private RadioButton txtRespuesta1;
    /**
     * Running score that onCreate loads from the incoming "param_contador". It only goes up on the
     * correct branch.
     */
    int contador = 0;
    private RadioButton txtRespuesta2;
    private RadioButton txtRespuesta3;
    private Button resultado;
    /**
     * Created by reloj and set back to null by cancel, so cancel can tell whether a timer is still
     * pending.
     */
    private CountDownTimer countDownTimer;
    private TextView tiempos;
    /**
     * Holds the countdown text. onCreate hides it and onTick shows it only in the last five
     * seconds.
     */
    private LinearLayout time;
    /**
     * The check image (imagen_v) and the cross image (imagen_x) are each shown only during the
     * animation that onCreate runs.
     */
    private ImageView imagen_v;
    private ImageView imagen_x;

    /**
     * Starts as an empty player so that the first reset/release in onClick and the release in
     * onDestroy always have an object to act on. Each answer branch replaces it with a player for
     * its own clip.
     */
    MediaPlayer mp = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups would return
        // null.
        setContentView(R.layout.tres_pregunta_nueve);

        ActionBar actionBar;
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);

        setTitle("Expressions");

        tiempos = (TextView) findViewById(R.id.tiempo);
        txtPregunta = (TextView) findViewById(R.id.tv_pregunta);
        txtRespuesta1 = (RadioButton) findViewById(R.id.tv_respuesta11);
        txtRespuesta2 = (RadioButton) findViewById(R.id.tv_respuesta12);
        txtRespuesta3 = (RadioButton) findViewById(R.id.tv_respuesta13);

        imagen_v = (ImageView) findViewById(R.id.imagen_v);
        imagen_x = (ImageView) findViewById(R.id.imagen_x);
        time = (LinearLayout) findViewById(R.id.time);

        // Hidden at start so the countdown digits appear only once onTick passes the five-second
        // mark.
        time.setVisibility(View.INVISIBLE);

        resultado = (Button) findViewById(R.id.button);
        resultado.setOnClickListener(this);
        // Requires the starting intent to carry extras. A missing "param_contador" key reads as 0,
        // so the score would restart from zero.
        contador = getIntent().getExtras().getInt("param_contador");

        // A "ver" value of 1 animates the check image. Any other value, including a missing key
        // read as 0, animates the cross image.
        if(getIntent().getExtras().getInt("ver") == 1){
            imagen_v.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_v.startAnimation(movimiento);
            // The visibility is set back right after the animation starts. The image is drawn
            // while the animation runs and stays hidden once it ends.
            imagen_v.setVisibility(View.INVISIBLE);
        }else{
            imagen_x.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_x.startAnimation(movimiento);
            imagen_x.setVisibility(View.INVISIBLE);
        }//else



        // The timer starts while onCreate is still running, so the ten seconds count from screen
        // creation, not from when the user first sees the question.
        reloj();

        String font_path = "font/MixBrush.ttf";
        // Loads the custom font from the app's assets. reloj loads its own copy for the countdown
        // text.
        Typeface TF = Typeface.createFromAsset(getAssets(), font_path);

        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);
    }//onCreate

    @Override
    public void onBackPressed() {
    }//Boton atras bloqueado

    @Override
    public void onClick(View v) {

        // respuesta9 always holds the second option's text, whichever option is checked. The
        // forwarded "respuesta9" is therefore the same on every path.
        String pregunta9 = txtPregunta.getText().toString();
        String respuesta9 = txtRespuesta2.getText().toString();


        // The extras are read again on each click. The puntuacion read here is overwritten with
        // contador in every branch before it is sent.
        Bundle reicieveParams = getIntent().getExtras();
        int puntuacion = reicieveParams.getInt("param_contador");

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


        String preg7 = reicieveParams.getString("pregunta7");
        String resp7 = reicieveParams.getString("respuesta7");
        int good7 = reicieveParams.getInt("correcta7");


        String preg8 = reicieveParams.getString("pregunta8");
        String resp8 = reicieveParams.getString("respuesta8");
        int good8 = reicieveParams.getInt("correcta8");

        // Only R.id.button is registered with this listener, so the default case is never reached
        // through the code shown.
        switch (v.getId()) {

            case R.id.button:
                // Once an option is checked, the timer must be stopped and the button disabled
                // before navigating. Otherwise onFinish or a second press would start
                // tres_Pregunta10 a second time on top of the one started here.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }
                // The options are tested in order 1, 2, 3, and the first checked one decides the
                // branch.
                if (txtRespuesta1.isChecked()) {

                    // The previous player is reset and released before a new one is created, so
                    // each press frees the old native player. MediaPlayer.create returns an
                    // already prepared player, so start can follow directly.
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(tres_Pregunta9.this, R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    // puntuacion is replaced by this screen's own counter, which holds the received
                    // "param_contador" value.
                    puntuacion = contador;
                    // Copies the extras received for questions 1 to 8 unchanged, so each later
                    // screen receives the full history built up by earlier screens.
                    Intent i1 = new Intent(this, tres_Pregunta10.class);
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

                    // Question 9 comes from the screen itself, not from the extras. This branch
                    // sends no "correcta9" and no "ver".
                    i1.putExtra("pregunta9", pregunta9);
                    i1.putExtra("respuesta9", respuesta9);
                    i1.putExtra("param_contador", puntuacion);

                    startActivity(i1);


                } else if (txtRespuesta2.isChecked()) {
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(tres_Pregunta9.this, R.raw.ganador_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    // Marks question 9 as answered correctly. It is sent only from this branch.
                    int correcta9 = 1;
                    // With contador at the received 3, a correct answer here makes it 4, and that
                    // is the value sent as "param_contador".
                    contador++;
                    puntuacion = contador;

                    // Sent only from this branch, where it is set to 1. The first and third
                    // options and the timeout do not send "ver".
                    int ver = 1;

                    Intent i1 = new Intent(this, tres_Pregunta10.class);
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
                    i1.putExtra("correcta9", correcta9);
                    i1.putExtra("param_contador", puntuacion);
                    i1.putExtra("ver", ver);

                    startActivity(i1);

                } else if (txtRespuesta3.isChecked()) {
                    // Same player swap as the first option, but with a different clip, perder_2.
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(tres_Pregunta9.this, R.raw.perder_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    // The score is passed on unchanged, as on the other non-scoring paths.
                    puntuacion = contador;

                    Intent i1 = new Intent(this, tres_Pregunta10.class);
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

                } else {
                    // Reached when no option is checked. No intent is started and the screen stays
                    // open until the timer runs out.
                    Toast.makeText(tres_Pregunta9.this, "Debes Seleccionar una Opcion...", Toast.LENGTH_LONG).show();
                } //else


                break;
            default:

                break;
        } //switch
    }

    /**
     * Crea y arranca el CountDownTimer, trabaja sobre el UI.
     */
    public void reloj() {


        // The total is 10000 ms and onTick is called about every 1000 ms. The callbacks run on the
        // thread that created the timer, here the UI thread, so they can touch views directly.
        countDownTimer = new CountDownTimer(10000, 1000) {
            // These fields of the anonymous timer are initialised once, when reloj builds it, not
            // on every tick.
            String font_path = "font/MixBrush.ttf";
            Typeface TF = Typeface.createFromAsset(getAssets(), font_path);

            public void onTick(long millisUntilFinished) {
                // The countdown is shown only below 5000 ms. For example, 4200 ms left shows "4"
                // through integer division, and 900 ms left shows "0".
                if (millisUntilFinished < 5000) {

                    time.setVisibility(View.VISIBLE);
                    // The empty-string prefix turns the long quotient into text for setText.
                    tiempos.setText("" + millisUntilFinished / 1000);
                    tiempos.setTypeface(TF);


                }//if
            }//OnTick

            // Runs only if cancel has not been called first. It sends the same forwarded data as
            // the wrong answers, with the score unchanged and no sound.
            public void onFinish() {

                // As in onClick, the sent answer is the second option's text, even though the user
                // chose nothing.
                String pregunta9 = txtPregunta.getText().toString();
                String respuesta9 = txtRespuesta2.getText().toString();

                Bundle reicieveParams = getIntent().getExtras();
                int puntuacion = reicieveParams.getInt("param_contador");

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


                String preg7 = reicieveParams.getString("pregunta7");
                String resp7 = reicieveParams.getString("respuesta7");
                int good7 = reicieveParams.getInt("correcta7");


                String preg8 = reicieveParams.getString("pregunta8");
                String resp8 = reicieveParams.getString("respuesta8");
                int good8 = reicieveParams.getInt("correcta8");

                // The received score is replaced by contador. Because onClick cancels the timer
                // whenever it raises contador, this is still the value loaded in onCreate.
                puntuacion = contador;
                // Uses the outer activity as context, because this inside the anonymous timer
                // refers to the CountDownTimer.
                Intent i1 = new Intent(tres_Pregunta9.this, tres_Pregunta10.class);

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
            }//onFinish
        };


        // Starts the countdown. The first onTick follows right away with about 10000 ms left,
        // which is above the threshold, so nothing is shown yet.
        countDownTimer.start();
    }


    /**
     * Cancela el contador de tiempo.
     */
    private void cancel() {
        // Cancelling and then clearing the field means a second call, from onClick and later from
        // onDestroy, does nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }//Cancelamos el contador
    }// cancel

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onFinish from opening tres_Pregunta10 after this screen is gone.
        // The player is released to free its native resources.
        cancel();
        mp.release();
    }


}//Clase Activity
