/*
 * Runs the fourth quiz question as a timed screen that scores one answer and passes the growing
 * set of results to tres_Pregunta5. onCreate binds the views and plays the check animation when
 * the incoming "ver" is 1, which tres_Pregunta3 sends only after a correct answer, and the cross
 * otherwise. It then starts a ten-second countdown in reloj. onClick and the timer's onFinish each
 * rebuild an intent that carries questions 1 to 3 from the incoming extras plus this question,
 * then start the next screen. The score arrives and leaves in "param_contador", and only the
 * second option raises it by one.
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

public class tres_Pregunta4 extends ActionBarActivity implements View.OnClickListener {
    private TextView txtPregunta;
    private RadioButton txtRespuesta3;
    private RadioButton txtRespuesta2;
    private RadioButton txtRespuesta1;
    private TextView tiempos;
    private LinearLayout time;
    private CountDownTimer countDownTimer;
    private ImageView imagen_v;
    private ImageView imagen_x;
    private Button resultado;

    /**
     * Running score. It takes the incoming "param_contador", so the score sent on is the earlier
     * total plus 1 or 0 for this question.
     */
    int contador=0;
    /**
     * Replaced on each answer: the branch resets and releases the held player and stores a new
     * one, which onDestroy releases.
     */
    MediaPlayer mp =new MediaPlayer();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tres_pregunta_cuatro);

        // Get the Support ActionBar
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(false);
        setTitle("Expressions");

                  tiempos= (TextView)findViewById(R.id.tiempo);
        txtPregunta = (TextView)findViewById(R.id.tv_pregunta);
        txtRespuesta1 = (RadioButton)findViewById(R.id.tv_respuesta11);
        txtRespuesta2 = (RadioButton)findViewById(R.id.tv_respuesta12);
        txtRespuesta3 = (RadioButton)findViewById(R.id.tv_respuesta13);
        imagen_v=(ImageView)findViewById(R.id.imagen_v);
        imagen_x=(ImageView)findViewById(R.id.imagen_x);
  time=(LinearLayout)findViewById(R.id.time);
  time.setVisibility(View.INVISIBLE);

        resultado=(Button)findViewById(R.id.button);
        resultado.setOnClickListener(this);

        Bundle reicieveParams = getIntent().getExtras();
        // A missing "ver" reads as 0, the same as any value other than 1, which selects the cross
        // image; tres_Pregunta3 sends 1 only from its second-option branch.
        int ver = reicieveParams.getInt("ver");

        if(ver==1)
        {imagen_v.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(tres_Pregunta4.this,R.anim.mueve2);
            movimiento.reset();
            imagen_v.startAnimation(movimiento);
            imagen_v.setVisibility(View.INVISIBLE);}
        else{imagen_x.setVisibility(View.VISIBLE);

            Animation movimiento = AnimationUtils.loadAnimation(tres_Pregunta4.this,R.anim.mueve2);// carga la animacion de movimiento desde res/anim
            movimiento.reset();
            imagen_x.startAnimation(movimiento);// aplica las propiedades de la animacion a la variable
            imagen_x.setVisibility(View.INVISIBLE); }

        // Called after time and tiempos are bound, since onTick shows and writes them.
        reloj();

        String font_path = "font/MixBrush.ttf";
        Typeface TF = Typeface.createFromAsset(getAssets(),font_path);
        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);
    }

    /**
     * Empty override: back is ignored, which leaves answering or the timeout as the only ways to
     * move on.
     */
    public void onBackPressed(){
        /* Iria a ningun lado*/
    }

    public void onClick(View v) {

        // Read at click time and forwarded as "pregunta4".
        String pregunta4 = txtPregunta.getText().toString();

        // Always the second option's text, the option scored correct, whatever the user checked.
        String respuesta4 = txtRespuesta2.getText().toString();

        Bundle reicieveParams = getIntent().getExtras();
        // The result goes to contador.
        contador = reicieveParams.getInt("param_contador");

        String preg1 = reicieveParams.getString("pregunta1");
        String resp1 = reicieveParams.getString("respuesta1");
        int good1 = reicieveParams.getInt("correcta1");

        String preg2 = reicieveParams.getString("pregunta2");
        String resp2 = reicieveParams.getString("respuesta2");
        int good2 = reicieveParams.getInt("correcta2");

        // Question 3's values from tres_Pregunta3; "correcta3" is 1 after its correct option and
        // reads as 0 otherwise, because that screen leaves the key out.
        String preg3 = reicieveParams.getString("pregunta3");
        String resp3 = reicieveParams.getString("respuesta3");
        int good3 = reicieveParams.getInt("correcta3");

        // The listener is set only on the result button, so this single case is the whole handler.
        switch (v.getId()) {
            case R.id.button:
                // Once an option is checked, cancel and disable the button before starting the next
                // activity so neither onFinish nor a second press can start tres_Pregunta5 again.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }
                // Wrong answer. This branch omits "correcta4" and "ver", which the next screen reads
                // as 0, and sends "param_contador" unchanged.
                if (txtRespuesta1.isChecked()) {


                    // Releases the previous player before create replaces it; each branch repeats
                    // these steps with its own sound.
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(tres_Pregunta4.this,R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    // Wrong option, so the score is forwarded as received.
                    int puntuacion = contador;

                    Intent i1 = new Intent(tres_Pregunta4.this, tres_Pregunta5.class);
                    i1.putExtra("pregunta1", preg1);
                    i1.putExtra("respuesta1", resp1);
                    i1.putExtra("correcta1", good1);

                    i1.putExtra("pregunta2", preg2);
                    i1.putExtra("respuesta2", resp2);
                    i1.putExtra("correcta2", good2);

                    i1.putExtra("pregunta3", preg3);
                    i1.putExtra("respuesta3", resp3);
                    i1.putExtra("correcta3", good3);

                    i1.putExtra("pregunta4", pregunta4);
                    i1.putExtra("respuesta4", respuesta4);
                    i1.putExtra("param_contador", puntuacion);

                    startActivity(i1);
                    break;

                } else if (txtRespuesta2.isChecked()) {

                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(tres_Pregunta4.this,R.raw.ganador_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    // With contador at 3 this sends 4, because the increment happens before the
                    // value is read.
                    int puntuacion = ++contador;

                    Intent i2 = new Intent(tres_Pregunta4.this, tres_Pregunta5.class);
                    i2.putExtra("pregunta1", preg1);
                    i2.putExtra("respuesta1", resp1);
                    i2.putExtra("correcta1", good1);

                    i2.putExtra("pregunta2", preg2);
                    i2.putExtra("respuesta2", resp2);
                    i2.putExtra("correcta2", good2);

                    i2.putExtra("pregunta3", preg3);
                    i2.putExtra("respuesta3", resp3);
                    i2.putExtra("correcta3", good3);

                    i2.putExtra("pregunta4", pregunta4);
                    i2.putExtra("respuesta4", respuesta4);
                    // Only this branch marks question 4 correct; the other paths leave "correcta4"
                    // out.
                    i2.putExtra("correcta4", 1);

                    i2.putExtra("param_contador", puntuacion);
                    // Sent only from this branch, matching the "ver" value of 1 that this screen's
                    // own onCreate turns into the check image.
                    i2.putExtra("ver", 1);
                    startActivity(i2);
                    break;

                }else if (txtRespuesta3.isChecked()) {

                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(tres_Pregunta4.this,R.raw.perder_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    // Second wrong option: the same payload as option one, but with a different
                    // losing sound.
                    int puntuacion = contador;

                    Intent i3 = new Intent(tres_Pregunta4.this, tres_Pregunta5.class);
                    i3.putExtra("pregunta1", preg1);
                    i3.putExtra("respuesta1", resp1);
                    i3.putExtra("correcta1", good1);

                    i3.putExtra("pregunta2", preg2);
                    i3.putExtra("respuesta2", resp2);
                    i3.putExtra("correcta2", good2);

                    i3.putExtra("pregunta3", preg3);
                    i3.putExtra("respuesta3", resp3);
                    i3.putExtra("correcta3", good3);

                    i3.putExtra("pregunta4", pregunta4);
                    i3.putExtra("respuesta4", respuesta4);

                    i3.putExtra("param_contador", puntuacion);

                    startActivity(i3);
                    break;
                }
                else{
                    // With nothing checked, the timer keeps counting and the button stays enabled,
                    // so a later choice or the timeout can still move on.
                    Toast.makeText(tres_Pregunta4.this, "Debes Seleccionar una Opcion...", Toast.LENGTH_LONG).show();
                    break;
                }

        }
    }

    public void reloj(){
        // Counts down from ten seconds in one-second ticks; the typeface below is an instance
        // field of the anonymous timer, so it is loaded once per timer and not on each tick.
        countDownTimer = new CountDownTimer(10000, 1000){
            String font_path = "font/MixBrush.ttf";
            Typeface TF = Typeface.createFromAsset(getAssets(),font_path);

            public void onTick(long millisUntilFinished) {
                // Hidden during the first five seconds; with 2600 ms left the label shows "2",
                // since the division truncates.
                if(millisUntilFinished<5000){
                    time.setVisibility(View.VISIBLE);
                    tiempos.setText("" + millisUntilFinished/1000);
                    tiempos.setTypeface(TF);
                }
            }

            // Timeout is scored like a wrong answer: contador is unchanged and neither "correcta4"
            // nor "ver" is sent.
            public void onFinish(){
                String pregunta4 = txtPregunta.getText().toString();
                String respuesta4 = txtRespuesta2.getText().toString();

                Bundle reicieveParams = getIntent().getExtras();
                // Read from the incoming extra as in onClick, so a timeout forwards the same score
                // the user arrived with.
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

                int puntuacion = contador;

                // Carries the same keys as a wrong-answer click, including questions 1 to 3 copied
                // unchanged.
                Intent i1 = new Intent(tres_Pregunta4.this, tres_Pregunta5.class);
                i1.putExtra("pregunta1", preg1);
                i1.putExtra("respuesta1", resp1);
                i1.putExtra("correcta1", good1);

                i1.putExtra("pregunta2", preg2);
                i1.putExtra("respuesta2", resp2);
                i1.putExtra("correcta2", good2);

                i1.putExtra("pregunta3", preg3);
                i1.putExtra("respuesta3", resp3);
                i1.putExtra("correcta3", good3);

                i1.putExtra("pregunta4", pregunta4);
                i1.putExtra("respuesta4", respuesta4);

                i1.putExtra("param_contador", puntuacion);
                startActivity(i1);
            }
        };


        countDownTimer.start();
    }
    /**
     * Cancels once and clears the field, so a later call from onDestroy after a click is skipped
     * by the null check.
     */
    private void cancel(){
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps onFinish from opening tres_Pregunta5 once this screen is
        // destroyed; the held player is released after.
        cancel();
        mp.release();
    }
}
