/*
 * Runs quiz screen eight of a chain of activities: it shows one question with three radio options,
 * plays a sound and forwards the answers to uno_Pregunta9 once the user submits a choice or a
 * ten-second countdown runs out. onCreate reads the incoming extras, plays the tick or cross
 * animation for the previous answer, and starts the timer. onClick and the timer's onFinish both
 * rebuild the same extras (questions one to seven passed on unchanged, plus this question's text
 * and the second option's text) and start the next screen. The contador field, the countDownTimer
 * field and the player are shared by these callbacks.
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

public class uno_Pregunta8 extends ActionBarActivity implements View.OnClickListener{

    /**
     * Running score. onCreate loads it from the incoming "param_contador", and only the correct
     * option raises it.
     */
    int contador=0;
    private TextView tiempos;
    private TextView txtPregunta;
    private RadioButton txtRespuesta1;
    private RadioButton txtRespuesta2;
    private RadioButton txtRespuesta3;
    private ImageView imagen_v;
    private ImageView imagen_x;
    private Button resultado;
    /**
     * Layout holding the countdown; it stays hidden until fewer than five seconds remain.
     */
    private LinearLayout time;
    /**
     * Set by reloj and cleared by cancel; null means no countdown is pending, so onFinish can no
     * longer start the next screen.
     */
    private CountDownTimer countDownTimer;
    /**
     * Replaced by a new player for each answer sound in onClick and released in onDestroy.
     */
    MediaPlayer mp=new MediaPlayer();


    /**
     * Reads the score and the previous screen's verdict, then starts the countdown. The extras
     * bundle must be present, because getExtras is dereferenced without a check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uno_pregunta_ocho);
        ActionBar actionBar = getSupportActionBar();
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
        // Hidden at first; onTick makes it visible only in the last five seconds.
        time.setVisibility(View.INVISIBLE);
        resultado=(Button)findViewById(R.id.button);
        resultado.setOnClickListener(this);
        Bundle reicieveParams=getIntent().getExtras();
        // The "ver" extra decides which image plays: 1 plays the tick, and any other value,
        // including 0 when the key is absent, plays the cross.
        int ver=reicieveParams.getInt("ver");
        // Seeds the score that onClick and onFinish later forward.
        contador=reicieveParams.getInt("param_contador");
        if(ver==1)
        {
            // The image is made visible just to start the animation on it and is set INVISIBLE
            // again within the same branch.
            imagen_v.setVisibility(View.VISIBLE);
            //se agrega movimiento
            Animation movimiento = AnimationUtils.loadAnimation(this,R.anim.mueve2);
            movimiento.reset();
            imagen_v.startAnimation(movimiento);
            imagen_v.setVisibility(View.INVISIBLE);
        }
        else {
            imagen_x.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this,R.anim.mueve2);
            movimiento.reset();
            imagen_x.startAnimation(movimiento);
            imagen_x.setVisibility(View.INVISIBLE);
        }
        // Started only after the views above are found, because onTick and onFinish read tiempos,
        // time and the option buttons.
        reloj();
        String font_path = "font/MixBrush.ttf";
        // Loaded from the app's assets and applied to the question and all three options.
        Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);

    }

    @Override
    public void onBackPressed() {
        //No hacemos nada para que el usuario no pueda volver atras.
    }

    /**
     * Handles the submit button: with no option checked it only shows a toast and the timer keeps
     * running; with one checked it plays a sound and starts uno_Pregunta9. Only the second option
     * raises the score.
     */
    @Override
    public void onClick(View v) {
        String pregunta8=txtPregunta.getText().toString();
        // The second option's text is forwarded as respuesta8 whichever option was picked, since
        // it is the option this screen scores as correct.
        String respuesta8=txtRespuesta2.getText().toString();
        Intent i1;
        Bundle reicieveParams = getIntent().getExtras();
        // Only a starting value; each answer branch overwrites puntuacion from contador before it
        // is forwarded.
        int puntuacion=reicieveParams.getInt("param_contador");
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
        if (v.getId() == R.id.button ) {
            // Once an option is picked, the timer is stopped and the button disabled. Otherwise
            // onFinish or a second press would start uno_Pregunta9 again.
            if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                cancel();
                resultado.setEnabled(false);
            }
            if(txtRespuesta1.isChecked()) {
                // The previous player is reset and released before MediaPlayer.create builds a new
                // one for this sound, so no two players are held at once.
                mp.reset();
                mp.release();
                mp= MediaPlayer.create(this, R.raw.perder_1);
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp.seekTo(0);
                mp.start();
                // A wrong answer forwards the score unchanged, and neither correcta8 nor ver is
                // added. With ver absent, the next screen's getInt gives 0, and onCreate above
                // treats 0 as a cross.
                puntuacion=contador;
                i1 = new Intent(this, uno_Pregunta9.class);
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
                i1.putExtra("pregunta8", pregunta8);
                i1.putExtra("respuesta8", respuesta8);
                i1.putExtra("param_contador", puntuacion);
                startActivity(i1);
            } else if(txtRespuesta2.isChecked()) {
                mp.reset();
                mp.release();
                mp= MediaPlayer.create(this, R.raw.ganador_1);
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp.seekTo(0);
                mp.start();
                // For example, if contador is 3, this screen forwards a param_contador of 4.
                puntuacion=contador+1;
                contador=puntuacion;
                // These two values are set only on the correct branch; they tell the next screen
                // to show the tick and mark question eight as correct.
                int ver=1;
                int correcta8=1;
                i1=new Intent(this,uno_Pregunta9.class);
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
                i1.putExtra("pregunta8", pregunta8);
                i1.putExtra("respuesta8", respuesta8);
                i1.putExtra("correcta8", correcta8);
                i1.putExtra("param_contador", puntuacion);
                i1.putExtra("ver",ver);
                startActivity(i1);
            }
            else if(txtRespuesta3.isChecked()){
                mp.reset();
                mp.release();
                mp= MediaPlayer.create(this, R.raw.perder_2);
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp.seekTo(0);
                mp.start();
                // Same as the first wrong option: the score is passed on as it was, and only the
                // losing sound differs.
                puntuacion=contador;
                i1=new Intent(this,uno_Pregunta9.class);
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
                i1.putExtra("pregunta8", pregunta8);
                i1.putExtra("respuesta8", respuesta8);
                i1.putExtra("param_contador", puntuacion);
                startActivity(i1);
            }
            else{
                // Reached only when no option is checked; the timer was not cancelled, so onFinish
                // can still move on when time runs out.
                Toast.makeText(this,"Debes Seleccionar una Opcion...",Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds and starts a ten-second countdown that ticks once per second and replaces any earlier
     * timer reference in countDownTimer.
     */
    public void reloj(){
        countDownTimer=new CountDownTimer(10000,1000) {
            // Fields of the anonymous timer, so the font is loaded once per timer rather than on
            // every tick.
            String font_path = "font/MixBrush.ttf";
            Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks at or above five seconds show nothing. For example, 4300 ms left is shown
                // as "4", because the integer division drops the remainder.
                if(millisUntilFinished<5000){
                    time.setVisibility(View.VISIBLE);
                    tiempos.setText("" + millisUntilFinished / 1000);
                    tiempos.setTypeface(TF);
                }
            }
            @Override
            public void onFinish() {
                // Time ran out without a submitted answer, so the screen moves on with the same
                // extras as a wrong answer: no correcta8 or ver, and an unchanged score.
                String pregunta8=txtPregunta.getText().toString();
                String respuesta8=txtRespuesta2.getText().toString();
                Intent i1;
                Bundle reicieveParams = getIntent().getExtras();
                int puntuacion;
                puntuacion=reicieveParams.getInt("param_contador");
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
                // contador holds the same score that onCreate read from "param_contador".
                puntuacion= contador;
                // The outer instance is named explicitly, because "this" here would refer to the
                // timer rather than the activity.
                i1=new Intent(uno_Pregunta8.this,uno_Pregunta9.class);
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
                i1.putExtra("pregunta8", pregunta8);
                i1.putExtra("respuesta8", respuesta8);
                i1.putExtra("param_contador", puntuacion);
                startActivity(i1);
            }
        };
        countDownTimer.start();
    }
    /**
     * Stops the pending countdown and clears the reference. The null check lets onDestroy call
     * this again after onClick already did, and the second call does nothing.
     */
    private void cancel(){
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }

    /**
     * Cancelling here keeps onFinish from starting uno_Pregunta9 after this screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancel();
        // Frees the current player, whether it is the initial empty one or the last answer sound.
        mp.release();
    }
}
