/*
 * Shows the tenth quiz question with three radio options under a ten-second timer, then opens
 * dos_Final carrying every question's text, answer and correctness flag plus the running score.
 * onCreate plays a tick or cross animation chosen by the incoming "ver" extra, sets the fonts and
 * starts the timer through reloj. The outgoing intent is built either by the button handler or by
 * the timer's onFinish, both from the incoming extras. A checked option cancels the timer first,
 * so normally only one of the two paths launches dos_Final. The MediaPlayer field is swapped for a
 * new player on each answer and released in onDestroy.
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

public class dos_Pregunta10 extends ActionBarActivity implements View.OnClickListener {

    private Button resultado;
    private TextView txtPregunta,tiempos;
    private RadioButton txtRespuesta1,txtRespuesta2,txtRespuesta3;
    private ImageView imagen_x,imagen_v;
    /**
     * Kept so cancel can stop it; cancel sets it to null, which turns any later cancel call into a
     * no-op.
     */
    private CountDownTimer countDownTimer;
    /**
     * Running score. It is read from the "param_contador" extra, so the score handed to dos_Final
     * is the earlier total plus 1 or 0 for this question.
     */
    int contador = 0;
    /**
     * Container for the countdown text; hidden in onCreate and made visible by onTick only in the
     * closing seconds.
     */
    private LinearLayout time;
    /**
     * Created empty so the first answer's reset and release calls act on a real player instead of
     * null; each answer then replaces it with a player from MediaPlayer.create.
     */
    MediaPlayer mp = new MediaPlayer();

    /**
     * The empty body overrides the default, so the back key neither finishes this screen nor
     * returns to the previous question while the timer runs.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dos_pregunta_diez);

        ActionBar actionBar = getSupportActionBar();
        // No up arrow either, so the action bar offers no route back.
        actionBar.setDisplayHomeAsUpEnabled(false);

        setTitle("Words");

        tiempos = (TextView) findViewById(R.id.tiempo);
        txtPregunta = (TextView) findViewById(R.id.tv_pregunta);
        txtRespuesta1 = (RadioButton) findViewById(R.id.tv_respuesta11);
        txtRespuesta2 = (RadioButton) findViewById(R.id.tv_respuesta12);
        txtRespuesta3 = (RadioButton) findViewById(R.id.tv_respuesta13);

        imagen_v = (ImageView)findViewById(R.id.imagen_v);
        imagen_x = (ImageView)findViewById(R.id.imagen_x);

        time = (LinearLayout)findViewById(R.id.time);

        time.setVisibility(View.INVISIBLE);

        resultado = (Button) findViewById(R.id.button);
        resultado.setOnClickListener(this);

        // The starting intent must carry extras, because the result of getExtras is used without a
        // check.
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, so arriving without "ver" takes the else
        // branch and plays the cross.
        int ver = bundle.getInt("ver");

        if(ver == 1){

            imagen_v.setVisibility(View.VISIBLE);
            final Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_v.startAnimation(movimiento);
            // Set invisible right after the animation starts, so the image is not left on screen
            // after the animation.
            imagen_v.setVisibility(View.INVISIBLE);
        }

        else{

            imagen_x.setVisibility(View.VISIBLE);
            final Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_x.startAnimation(movimiento);
            imagen_x.setVisibility(View.INVISIBLE);
        }

        // The timer starts before the fonts below are applied; its onTick loads its own copy of
        // the same font.
        reloj();

        //----------------------FUENTE------------------
        String font_path = "font/MixBrush.ttf";
        // createFromAsset reads the font from the app's assets and throws if the path is not found
        // there.
        Typeface TF = Typeface.createFromAsset(getAssets(), font_path);

        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);

    }

    @Override
    public void onClick(View v) {
        // The second option's text is stored as respuesta10 whichever option is checked, and also
        // when none is; that option is the one scored as correct below.
        String preg10 = txtPregunta.getText().toString();
        String resp10 = txtRespuesta2.getText().toString();

        // Extras are re-read on every press, so a press after the toast starts again from the same
        // incoming values.
        Bundle bundle = getIntent().getExtras();

        // The score from earlier questions.
        contador = bundle.getInt("param_contador");
        // Questions one to nine are copied out unchanged so every branch can forward them; a
        // missing string reads as null and a missing flag as 0.
        String pr1 = bundle.getString("pregunta1");
        String rs1 = bundle.getString("respuesta1");
        int v1 = bundle.getInt("correcta1");

        String pr2 = bundle.getString("pregunta2");
        String rs2 = bundle.getString("respuesta2");
        int v2 = bundle.getInt("correcta2");

        String pr3 = bundle.getString("pregunta3");
        String rs3 = bundle.getString("respuesta3");
        int v3 = bundle.getInt("correcta3");

        String pr4 = bundle.getString("pregunta4");
        String rs4 = bundle.getString("respuesta4");
        int v4 = bundle.getInt("correcta4");

        String pr5 = bundle.getString("pregunta5");
        String rs5 = bundle.getString("respuesta5");
        int v5 = bundle.getInt("correcta5");

        String pr6 = bundle.getString("pregunta6");
        String rs6 = bundle.getString("respuesta6");
        int v6 = bundle.getInt("correcta6");

        String pr7 = bundle.getString("pregunta7");
        String rs7 = bundle.getString("respuesta7");
        int v7 = bundle.getInt("correcta7");

        String pr8 = bundle.getString("pregunta8");
        String rs8 = bundle.getString("respuesta8");
        int v8 = bundle.getInt("correcta8");

        String pr9 = bundle.getString("pregunta9");
        String rs9 = bundle.getString("respuesta9");
        int v9 = bundle.getInt("correcta9");

        // The listener is only registered on the answer button, so the default case has nothing to
        // do.
        switch(v.getId()){

            case R.id.button:

                // Once an option is checked, the timer is stopped and the button disabled so
                // neither onFinish nor a second press can start dos_Final a second time.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }

                // First option is scored wrong: correcta10 is 0 and the score is forwarded as
                // received, e.g. an incoming 6 stays 6.
                if (txtRespuesta1.isChecked()) {
                    int correcta10 =0;

                    // The old player is reset and released before the field is replaced, so it is
                    // freed; seekTo(0) starts the new sound from the beginning.
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    int puntuacion = contador;

                    // Each key for questions one to nine must be copied again here, or dos_Final
                    // receives the intent without it.
                    Intent i1 = new Intent(this, dos_Final.class);
                    i1.putExtra("pregunta1", pr1);
                    i1.putExtra("respuesta1", rs1);
                    i1.putExtra("correcta1",v1);

                    i1.putExtra("pregunta2", pr2);
                    i1.putExtra("respuesta2", rs2);
                    i1.putExtra("correcta2",v2);

                    i1.putExtra("pregunta3", pr3);
                    i1.putExtra("respuesta3", rs3);
                    i1.putExtra("correcta3",v3);

                    i1.putExtra("pregunta4", pr4);
                    i1.putExtra("respuesta4", rs4);
                    i1.putExtra("correcta4",v4);

                    i1.putExtra("pregunta5", pr5);
                    i1.putExtra("respuesta5", rs5);
                    i1.putExtra("correcta5",v5);

                    i1.putExtra("pregunta6", pr6);
                    i1.putExtra("respuesta6", rs6);
                    i1.putExtra("correcta6",v6);

                    i1.putExtra("pregunta7", pr7);
                    i1.putExtra("respuesta7", rs7);
                    i1.putExtra("correcta7",v7);

                    i1.putExtra("pregunta8", pr8);
                    i1.putExtra("respuesta8", rs8);
                    i1.putExtra("correcta8",v8);

                    i1.putExtra("pregunta9", pr9);
                    i1.putExtra("respuesta9", rs9);
                    i1.putExtra("correcta9",v9);

                    i1.putExtra("pregunta10", preg10);
                    i1.putExtra("respuesta10", resp10);
                    i1.putExtra("correcta10",correcta10);
                    i1.putExtra("param_contador", puntuacion);

                    startActivity(i1);

                }
                else if (txtRespuesta2.isChecked()) {

                    // Second option is the only one that plays a winning sound.
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.ganador_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    // correcta10 becomes 1 and contador, just re-read from the extras, goes up by
                    // one: an incoming 6 is sent as 7. Because the base is re-read each press, the
                    // score cannot be counted twice.
                    int correcta10 = 1;
                    contador++;
                    int puntuacion = contador;

                    Intent i1 = new Intent(this, dos_Final.class);
                    int valor = 1;

                    i1.putExtra("pregunta1", pr1);
                    i1.putExtra("respuesta1", rs1);
                    i1.putExtra("correcta1",v1);

                    i1.putExtra("pregunta2", pr2);
                    i1.putExtra("respuesta2", rs2);
                    i1.putExtra("correcta2",v2);

                    i1.putExtra("pregunta3", pr3);
                    i1.putExtra("respuesta3", rs3);
                    i1.putExtra("correcta3",v3);

                    i1.putExtra("pregunta4", pr4);
                    i1.putExtra("respuesta4", rs4);
                    i1.putExtra("correcta4",v4);

                    i1.putExtra("pregunta5", pr5);
                    i1.putExtra("respuesta5", rs5);
                    i1.putExtra("correcta5",v5);

                    i1.putExtra("pregunta6", pr6);
                    i1.putExtra("respuesta6", rs6);
                    i1.putExtra("correcta6",v6);

                    i1.putExtra("pregunta7", pr7);
                    i1.putExtra("respuesta7", rs7);
                    i1.putExtra("correcta7",v7);

                    i1.putExtra("pregunta8", pr8);
                    i1.putExtra("respuesta8", rs8);
                    i1.putExtra("correcta8",v8);

                    i1.putExtra("pregunta9", pr9);
                    i1.putExtra("respuesta9", rs9);
                    i1.putExtra("correcta9",v9);

                    i1.putExtra("pregunta10", preg10);
                    i1.putExtra("respuesta10", resp10);
                    i1.putExtra("correcta10",correcta10);
                    // Every branch sends "param_contador".
                    i1.putExtra("param_contador", puntuacion);
                    // "ver" is added only in this branch; the wrong-answer branches and onFinish
                    // leave it out.
                    i1.putExtra("ver", valor);

                    startActivity(i1);

                }

                else if(txtRespuesta3.isChecked()){
                    // Third option is scored wrong like the first but plays a different losing
                    // sound; correcta10 is 0 and the score passes through unchanged.
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.perder_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    int correcta10 =0;

                    int puntuacion = contador;
                    Intent i1 = new Intent(this, dos_Final.class);

                    i1.putExtra("pregunta1", pr1);
                    i1.putExtra("respuesta1", rs1);
                    i1.putExtra("correcta1",v1);

                    i1.putExtra("pregunta2", pr2);
                    i1.putExtra("respuesta2", rs2);
                    i1.putExtra("correcta2",v2);

                    i1.putExtra("pregunta3", pr3);
                    i1.putExtra("respuesta3", rs3);
                    i1.putExtra("correcta3",v3);

                    i1.putExtra("pregunta4", pr4);
                    i1.putExtra("respuesta4", rs4);
                    i1.putExtra("correcta4",v4);

                    i1.putExtra("pregunta5", pr5);
                    i1.putExtra("respuesta5", rs5);
                    i1.putExtra("correcta5",v5);

                    i1.putExtra("pregunta6", pr6);
                    i1.putExtra("respuesta6", rs6);
                    i1.putExtra("correcta6",v6);

                    i1.putExtra("pregunta7", pr7);
                    i1.putExtra("respuesta7", rs7);
                    i1.putExtra("correcta7",v7);

                    i1.putExtra("pregunta8", pr8);
                    i1.putExtra("respuesta8", rs8);
                    i1.putExtra("correcta8",v8);

                    i1.putExtra("pregunta9", pr9);
                    i1.putExtra("respuesta9", rs9);
                    i1.putExtra("correcta9",v9);

                    i1.putExtra("pregunta10", preg10);
                    i1.putExtra("respuesta10", resp10);
                    i1.putExtra("correcta10",correcta10);
                    i1.putExtra("param_contador", puntuacion);

                    startActivity(i1);
                }
                else{
                    // With nothing checked only a toast appears; the timer keeps running and the
                    // button stays enabled, so the user can still choose or let the time run out.
                    Toast.makeText(this,"Debes Seleccionar una Opcion...",Toast.LENGTH_LONG).show();
                }
                break;

            default:

                break;

        }

    }

    // Ten-second countdown; the remaining seconds are shown during the last five
    public void reloj(){

        // Ten seconds with one-second ticks; the anonymous timer loads its own copy of the font
        // when it is constructed.
        countDownTimer = new CountDownTimer(10000, 1000) {
            final String font_path = "font/MixBrush.ttf";
            final Typeface TF = Typeface.createFromAsset(getAssets(), font_path);

            public void onTick(long millisUntilFinished) {

                // Below 5000 ms the container is shown and the seconds left are whole-number
                // divided, e.g. 4999 / 1000 shows 4. The font is reapplied on each such tick.
                if(millisUntilFinished < 5000) {
                    time.setVisibility(View.VISIBLE);
                    tiempos.setText("" + millisUntilFinished / 1000);
                    tiempos.setTypeface(TF);
                }
            }

            // Runs only if no answer cancelled the timer. It forwards questions one to nine,
            // question ten's text, the second option's text and the incoming score unchanged, so a
            // timeout scores like a wrong answer; it puts no correcta10 or ver extra.
            public void onFinish() {

                String preg10 = txtPregunta.getText().toString();
                String resp10 = txtRespuesta2.getText().toString();

                Bundle bundle = getIntent().getExtras();

                contador = bundle.getInt("param_contador");
                String pr1 = bundle.getString("pregunta1");
                String rs1 = bundle.getString("respuesta1");
                int v1 = bundle.getInt("correcta1");

                String pr2 = bundle.getString("pregunta2");
                String rs2 = bundle.getString("respuesta2");
                int v2 = bundle.getInt("correcta2");

                String pr3 = bundle.getString("pregunta3");
                String rs3 = bundle.getString("respuesta3");
                int v3 = bundle.getInt("correcta3");

                String pr4 = bundle.getString("pregunta4");
                String rs4 = bundle.getString("respuesta4");
                int v4 = bundle.getInt("correcta4");

                String pr5 = bundle.getString("pregunta5");
                String rs5 = bundle.getString("respuesta5");
                int v5 = bundle.getInt("correcta5");

                String pr6 = bundle.getString("pregunta6");
                String rs6 = bundle.getString("respuesta6");
                int v6 = bundle.getInt("correcta6");

                String pr7 = bundle.getString("pregunta7");
                String rs7 = bundle.getString("respuesta7");
                int v7 = bundle.getInt("correcta7");

                String pr8 = bundle.getString("pregunta8");
                String rs8 = bundle.getString("respuesta8");
                int v8 = bundle.getInt("correcta8");

                String pr9 = bundle.getString("pregunta9");
                String rs9 = bundle.getString("respuesta9");
                int v9 = bundle.getInt("correcta9");

                int puntuacion = contador;

                // Inside the anonymous timer, this would be the timer, so the activity is named
                // explicitly as the context.
                Intent i1 = new Intent(dos_Pregunta10.this, dos_Final.class);
                i1.putExtra("pregunta1", pr1);
                i1.putExtra("respuesta1", rs1);
                i1.putExtra("correcta1",v1);

                i1.putExtra("pregunta2", pr2);
                i1.putExtra("respuesta2", rs2);
                i1.putExtra("correcta2",v2);

                i1.putExtra("pregunta3", pr3);
                i1.putExtra("respuesta3", rs3);
                i1.putExtra("correcta3",v3);

                i1.putExtra("pregunta4", pr4);
                i1.putExtra("respuesta4", rs4);
                i1.putExtra("correcta4",v4);

                i1.putExtra("pregunta5", pr5);
                i1.putExtra("respuesta5", rs5);
                i1.putExtra("correcta5",v5);

                i1.putExtra("pregunta6", pr6);
                i1.putExtra("respuesta6", rs6);
                i1.putExtra("correcta6",v6);

                i1.putExtra("pregunta7", pr7);
                i1.putExtra("respuesta7", rs7);
                i1.putExtra("correcta7",v7);

                i1.putExtra("pregunta8", pr8);
                i1.putExtra("respuesta8", rs8);
                i1.putExtra("correcta8",v8);

                i1.putExtra("pregunta9", pr9);
                i1.putExtra("respuesta9", rs9);
                i1.putExtra("correcta9",v9);

                i1.putExtra("pregunta10", preg10);
                i1.putExtra("respuesta10", resp10);
                i1.putExtra("param_contador", puntuacion);

                startActivity(i1);
            }
        };
        countDownTimer.start();

    }

    /**
     * Stops the timer and clears the reference; a second call, such as from onDestroy after an
     * answer, finds null and does nothing.
     */
    private void cancel() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Cancelling here keeps onFinish from opening dos_Final after this screen is destroyed; the
     * player currently held in mp is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancel();
        mp.release();
    }

}
