/*
 * Shows the second quiz question with three radio options and a ten-second timer, then opens
 * dos_Pregunta3 with question one's data, question two's text and answer, and the running score.
 * onCreate sets the fonts, plays a tick or cross animation chosen by the incoming "ver" extra and
 * starts the timer through reloj. A checked option cancels the timer before the button handler
 * builds the intent; if time runs out first, onFinish builds it instead with the score unchanged.
 * Only the second option raises the score and sends correcta2 and ver.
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

public class dos_Pregunta2 extends ActionBarActivity implements View.OnClickListener {

    char pregunta1, respuesta1;
    /**
     * Outgoing score, assigned on each path just before it is put into the intent.
     */
    int puntuacion;
    private Button resultado;
    private TextView txtPregunta,tiempos, tv_ver;
    private RadioButton txtRespuesta1,txtRespuesta2,txtRespuesta3;
    private ImageView imagen_x,imagen_v;
    private CountDownTimer countDownTimer;
    private LinearLayout time;
    /**
     * Starts as an empty player so the first answer's reset and release have a real object to act
     * on.
     */
    MediaPlayer mp = new MediaPlayer();

    /**
     * Empty override: the back key does nothing, so the user cannot return to question one.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dos_pregunta_dos);

        setTitle("Words");

        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(false);

        tiempos = (TextView) findViewById(R.id.tiempo);
        txtPregunta = (TextView) findViewById(R.id.tv_pregunta);
        txtRespuesta1 = (RadioButton) findViewById(R.id.tv_respuesta11);
        txtRespuesta2 = (RadioButton) findViewById(R.id.tv_respuesta12);
        txtRespuesta3 = (RadioButton) findViewById(R.id.tv_respuesta13);
        imagen_v = (ImageView)findViewById(R.id.imagen_v);
        imagen_x = (ImageView)findViewById(R.id.imagen_x);
        time = (LinearLayout)findViewById(R.id.time);

        resultado = (Button) findViewById(R.id.button);
        resultado.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        // A missing "ver" reads as 0, so the cross plays unless the previous screen sent 1.
        int ver = bundle.getInt("ver");

        //----------------------FUENTE------------------
        String font_path = "font/MixBrush.ttf";
        Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
        // The countdown container stays hidden until onTick reaches the last seconds.
        time.setVisibility(View.INVISIBLE);
        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);

        if(ver == 1){
            imagen_v.setVisibility(View.VISIBLE);

            final Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_v.startAnimation(movimiento);
            imagen_v.setVisibility(View.INVISIBLE);
        }

        else{
            imagen_x.setVisibility(View.VISIBLE);

            final Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_x.startAnimation(movimiento);
            imagen_x.setVisibility(View.INVISIBLE);
        }

        reloj();
    }

    @Override
    public void onClick(View v) {
        String preg2 = txtPregunta.getText().toString();
        // respuesta2 always holds the second option's text, the option scored as correct,
        // regardless of which one is checked.
        String resp2 = txtRespuesta2.getText().toString();

        Bundle bundle = getIntent().getExtras();

        // Read fresh on every press and only incremented locally, so retries after the toast never
        // add a point twice.
        int xcontador = bundle.getInt("param_contador");
        String pr1 = bundle.getString("pregunta1");
        String rs1 = bundle.getString("respuesta1");
        int v1 = bundle.getInt("correcta1");


        switch(v.getId()){

            case R.id.button:

                // Once an option is picked, the timer is stopped and the button disabled so neither
                // onFinish nor a second press can also start dos_Pregunta3.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }

                // First option is wrong: losing sound, score forwarded as received and no
                // correcta2 extra.
                if (txtRespuesta1.isChecked()) {
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    puntuacion = xcontador;
                    Intent i = new Intent(this, dos_Pregunta3.class);

                    i.putExtra("pregunta1", pr1);
                    i.putExtra("respuesta1", rs1);
                    i.putExtra("correcta1",v1);

                    i.putExtra("pregunta2", preg2);
                    i.putExtra("respuesta2", resp2);
                    i.putExtra("param_contador", puntuacion);

                    startActivity(i);

                } else if (txtRespuesta2.isChecked()) {
                    // The previous player is reset and released before being replaced by the
                    // winning sound.
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.ganador_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    // correcta2 is 1 and the score rises by one, e.g. an incoming 0 is sent as 1.
                    int correcta2 = 1;
                    xcontador++;
                    puntuacion = xcontador;

                    int valor = 1;

                    Intent i = new Intent(this, dos_Pregunta3.class);

                    i.putExtra("pregunta1", pr1);
                    i.putExtra("respuesta1", rs1);
                    i.putExtra("correcta1",v1);

                    i.putExtra("pregunta2", preg2);
                    i.putExtra("respuesta2", resp2);
                    i.putExtra("correcta2",correcta2);
                    i.putExtra("param_contador", puntuacion);
                    // Only this branch adds "ver"; the other branches and onFinish omit it.
                    i.putExtra("ver", valor);

                    startActivity(i);

                } else if (txtRespuesta3.isChecked()) {
                    // Third option is wrong like the first, with a different losing sound and the
                    // score unchanged.
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.perder_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    puntuacion = xcontador;

                    Intent i = new Intent(this, dos_Pregunta3.class);

                    i.putExtra("pregunta1", pr1);
                    i.putExtra("respuesta1", rs1);
                    i.putExtra("correcta1",v1);

                    i.putExtra("pregunta2", preg2);
                    i.putExtra("respuesta2", resp2);

                    i.putExtra("param_contador", puntuacion);

                    startActivity(i);
                }
                else{
                    // Nothing checked: a toast only, with the timer still running and the button
                    // still enabled.
                    Toast.makeText(this,"Debes Seleccionar una Opcion...",Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;

        }
    }

    // Ten-second countdown; the remaining seconds are shown during the last five
    public void reloj(){

        // Ten seconds with one-second ticks; the timer builds its own copy of the font when it is
        // constructed.
        countDownTimer = new CountDownTimer(10000, 1000) {
            final String font_path = "font/MixBrush.ttf";
            final Typeface TF = Typeface.createFromAsset(getAssets(), font_path);

            public void onTick(long millisUntilFinished) {

                // Under 5000 ms the seconds left are shown by integer division, e.g. 3999 / 1000
                // displays 3.
                if(millisUntilFinished < 5000) {
                    time.setVisibility(View.VISIBLE);
                    tiempos.setText("" + millisUntilFinished / 1000);
                    tiempos.setTypeface(TF);
                }
            }

            // Runs only when no answer cancelled the timer; it forwards question one's data,
            // question two's text and option two's text, and the score unchanged, with no
            // correcta2 or ver.
            public void onFinish() {

                String preg2 = txtPregunta.getText().toString();
                String resp2 = txtRespuesta2.getText().toString();

                Bundle bundle = getIntent().getExtras();

                int xcontador = bundle.getInt("param_contador");
                String pr1 = bundle.getString("pregunta1");
                String rs1 = bundle.getString("respuesta1");
                int v1 = bundle.getInt("correcta1");

                puntuacion = xcontador;

                // The activity is named explicitly because this here refers to the timer.
                Intent i = new Intent(dos_Pregunta2.this, dos_Pregunta3.class);

                i.putExtra("pregunta1", pr1);
                i.putExtra("respuesta1", rs1);
                i.putExtra("correcta1",v1);

                i.putExtra("pregunta2", preg2);
                i.putExtra("respuesta2", resp2);

                i.putExtra("param_contador", puntuacion);

                startActivity(i);
            }
        };
        countDownTimer.start();

    }

    /**
     * Stops the timer and clears the field, so a later call from onDestroy finds null and does
     * nothing.
     */
    private void cancel() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Cancelling keeps onFinish from starting dos_Pregunta3 after this screen is destroyed; the
     * current player is then released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancel();
        mp.release();
    }

}
