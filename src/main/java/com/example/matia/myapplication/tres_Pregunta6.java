/*
 * Shows the sixth question of the timed quiz, scores the chosen option and opens tres_Pregunta7.
 * It receives questions one to five from tres_Pregunta5, together with their answers, correctness
 * flags, the score and "ver". "ver" picks which animation plays on arrival. A ten-second countdown
 * starts in onCreate. The screen moves on either when a checked option is submitted or when the
 * countdown ends, and both paths forward the five earlier entries plus this one. The countdown,
 * the media player and the score field are shared across onCreate, onClick, onFinish and
 * onDestroy.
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
 * Registered as the listener for the answer button, so onClick here handles that button only.
 */
public class tres_Pregunta6 extends ActionBarActivity implements View.OnClickListener{
    /**
     * Shows whole seconds remaining, but only once fewer than five seconds are left.
     */
    private TextView tiempos;
    private TextView txtPregunta;
    private RadioButton  txtRespuesta1;
    private RadioButton  txtRespuesta2;
    private RadioButton  txtRespuesta3;
    private ImageView imagen_v;
    private ImageView imagen_x;
    /**
     * Assigned in reloj() and cleared by cancel(), so it is non-null only while a countdown is
     * running.
     */
    private CountDownTimer countDownTimer;
    private Button resultado;
    /**
     * Wraps the seconds display; it stays invisible until onTick first runs under 5000 ms.
     */
    private LinearLayout time;
    /**
     * Running score. The incoming "param_contador" is stored here, and a correct answer on this
     * screen adds one.
     */
    int contador=0;
    /**
     * Created unprepared so the first answer's reset and release calls have a real object; each
     * answer swaps in a player made by MediaPlayer.create.
     */
    MediaPlayer mp =new MediaPlayer();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); //Se crea la actividad
        setContentView(R.layout.tres_pregunta_seis); //Se indica el XML a utilizar XML= Vista del activity
        ActionBar actionBar = getSupportActionBar();
        // Up navigation is disabled; together with the empty onBackPressed, the player cannot step
        // back a question.
        actionBar.setDisplayHomeAsUpEnabled(false);
        setTitle("Expressions");

        tiempos=(TextView)findViewById(R.id.tiempo);
        txtPregunta =(TextView)findViewById(R.id.tv_pregunta);
        txtRespuesta1=(RadioButton)findViewById(R.id.tv_respuesta11);
        txtRespuesta2=(RadioButton)findViewById(R.id.tv_respuesta12);
        txtRespuesta3=(RadioButton)findViewById(R.id.tv_respuesta13);
        imagen_v=(ImageView)findViewById(R.id.imagen_v);
        imagen_x=(ImageView)findViewById(R.id.imagen_x);
        time=(LinearLayout)findViewById(R.id.time);
        time.setVisibility(View.INVISIBLE);

        resultado=(Button)findViewById(R.id.button);  //Boton para responder
        resultado.setOnClickListener(this);

        Bundle reicieveParams = getIntent().getExtras(); //Recibo la información del activity anterior
        // getExtras() is null when the Intent has no extras, so this screen needs extras from
        // tres_Pregunta5. An absent "ver", as after a wrong answer or a timeout there, reads as 0.
        int valor =reicieveParams.getInt("ver");

        // Only 1 picks the check image; 0 or any other value picks the cross.
        if(valor==1) {
            imagen_v.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_v.startAnimation(movimiento);
            // Hidden right after the animation starts, so the image does not remain visible once
            // the animation is over.
            imagen_v.setVisibility(View.INVISIBLE);
        }else{
            imagen_x.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_x.startAnimation(movimiento);
            imagen_x.setVisibility(View.INVISIBLE);
        }

        // The countdown begins before the fonts are applied; the timer loads its own Typeface for
        // the seconds text.
        reloj();

        String font_path = "font/MixBrush.ttf";//Se asigna el Tipo de letra en una variable
        //Construimos el objeto typeFace
        Typeface TF = Typeface.createFromAsset(getAssets(),font_path);

        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);
    }


    /**
     * Left empty so the back key does nothing during the question.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Each press reads all forwarded values again from the extras, whether or not an option is
     * checked.
     */
    @Override
    public void onClick(View v) {
        String pregunta6 = txtPregunta.getText().toString();
        // respuesta6 is always the second option's text, the option this screen scores as correct,
        // regardless of the choice made.
        String respuesta6=txtRespuesta2.getText().toString();

        Bundle reicieveParams = getIntent().getExtras(); //Recibo la información del activity anterior
        // The earlier score goes to contador.
        contador = reicieveParams.getInt("param_contador");

        // Absent keys give null strings and 0 ints, and these are passed on as they are.
        String preg1 = reicieveParams.getString("pregunta1");
        String resp1=reicieveParams.getString("respuesta1");
        int good1 = reicieveParams.getInt("correcta1");

        String preg2 = reicieveParams.getString("pregunta2");
        String resp2=reicieveParams.getString("respuesta2");
        int good2 = reicieveParams.getInt("correcta2");

        String preg3 = reicieveParams.getString("pregunta3");
        String resp3=reicieveParams.getString("respuesta3");
        int good3 = reicieveParams.getInt("correcta3");

        String preg4 = reicieveParams.getString("pregunta4");
        String resp4=reicieveParams.getString("respuesta4");
        int good4 = reicieveParams.getInt("correcta4");

        // The fifth question's entries arrive from tres_Pregunta5. "correcta5" reads 0 unless that
        // screen marked its answer correct.
        String preg5 = reicieveParams.getString("pregunta5");
        String resp5=reicieveParams.getString("respuesta5");
        int good5 = reicieveParams.getInt("correcta5");

        // Only the answer button reaches this listener, so there is one case.
        switch (v.getId()){
            case R.id.button:
                // Once an option is checked, the timer is stopped and the button disabled, so
                // neither its onFinish nor a second press will launch tres_Pregunta7 again after
                // this click.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }
                // Wrong choice. It plays the losing sound and sends the received score, this
                // question and the second option's text, with neither "correcta6" nor "ver", so
                // tres_Pregunta7 reads 0 for both.
                if (txtRespuesta1.isChecked()==true){
                    // The previous player is reset and released before the field is replaced.
                    // create returns a prepared player, so start can follow directly, and
                    // seekTo(0) plays from the beginning.
                    mp.reset();
                    mp.release();
                    mp=MediaPlayer.create(this,R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    Intent i1= new Intent(tres_Pregunta6.this,tres_Pregunta7.class);
                    i1.putExtra("pregunta1",preg1);
                    i1.putExtra("respuesta1",resp1);
                    i1.putExtra("correcta1",good1);

                    i1.putExtra("pregunta2",preg2);
                    i1.putExtra("respuesta2",resp2);
                    i1.putExtra("correcta2",good2);

                    i1.putExtra("pregunta3",preg3);
                    i1.putExtra("respuesta3",resp3);
                    i1.putExtra("correcta3",good3);

                    i1.putExtra("pregunta4",preg4);
                    i1.putExtra("respuesta4",resp4);
                    i1.putExtra("correcta4",good4);

                    i1.putExtra("pregunta5",preg5);
                    i1.putExtra("respuesta5",resp5);
                    i1.putExtra("correcta5",good5);

                    i1.putExtra("pregunta6",pregunta6);
                    i1.putExtra("respuesta6",respuesta6);
                    i1.putExtra("param_contador",contador);
                    startActivity(i1);
                }else if(txtRespuesta2.isChecked()==true) {
                    mp.reset();
                    mp.release();
                    mp=MediaPlayer.create(this,R.raw.ganador_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    int correcta6=1;
                    // Travels as "ver", so tres_Pregunta7 starts with the check animation.
                    int valor=1;
                    // Example: contador is 3 from the extras, so the score sent is 4.
                    int puntuacion=contador+1;
                    // The field holds the new total as well, but the Intent takes the value from
                    // puntuacion.
                    contador=puntuacion;

                    Intent i1= new Intent(tres_Pregunta6.this,tres_Pregunta7.class);
                    i1.putExtra("pregunta1",preg1);
                    i1.putExtra("respuesta1",resp1);
                    i1.putExtra("correcta1",good1);

                    i1.putExtra("pregunta2",preg2);
                    i1.putExtra("respuesta2",resp2);
                    i1.putExtra("correcta2",good2);

                    i1.putExtra("pregunta3",preg3);
                    i1.putExtra("respuesta3",resp3);
                    i1.putExtra("correcta3",good3);

                    i1.putExtra("pregunta4",preg4);
                    i1.putExtra("respuesta4",resp4);
                    i1.putExtra("correcta4",good4);

                    i1.putExtra("pregunta5",preg5);
                    i1.putExtra("respuesta5",resp5);
                    i1.putExtra("correcta5",good5);

                    i1.putExtra("pregunta6",pregunta6);
                    i1.putExtra("respuesta6",respuesta6);
                    i1.putExtra("correcta6",correcta6);

                    i1.putExtra("param_contador",puntuacion);
                    i1.putExtra("ver",valor);
                    startActivity(i1);
                }else if(txtRespuesta3.isChecked()==true){
                    mp.reset();
                    mp.release();
                    mp=MediaPlayer.create(this,R.raw.perder_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    Intent i1= new Intent(tres_Pregunta6.this,tres_Pregunta7.class);
                    i1.putExtra("pregunta1",preg1);
                    i1.putExtra("respuesta1",resp1);
                    i1.putExtra("correcta1",good1);

                    i1.putExtra("pregunta2",preg2);
                    i1.putExtra("respuesta2",resp2);
                    i1.putExtra("correcta2",good2);

                    i1.putExtra("pregunta3",preg3);
                    i1.putExtra("respuesta3",resp3);
                    i1.putExtra("correcta3",good3);

                    i1.putExtra("pregunta4",preg4);
                    i1.putExtra("respuesta4",resp4);
                    i1.putExtra("correcta4",good4);

                    i1.putExtra("pregunta5",preg5);
                    i1.putExtra("respuesta5",resp5);
                    i1.putExtra("correcta5",good5);

                    i1.putExtra("pregunta6",pregunta6);
                    i1.putExtra("respuesta6",respuesta6);

                    i1.putExtra("param_contador",contador);

                    startActivity(i1);
                }else {
                    // Nothing checked: a toast asks for a choice while the countdown keeps running
                    // and the button stays usable, so the player can still answer in time.
                    Toast.makeText(tres_Pregunta6.this, "Debes Seleccionar una Opcion...", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    //RELOJ DE TIEMPO
    public void reloj(){
        // Ten seconds in total with a tick about every second. Ticks update the display, and
        // finishing sends the player on with no answer counted.
        countDownTimer=new CountDownTimer(10000,1000) {
            String font_path = "font/MixBrush.ttf";//Se asigna el Tipo de letra en una variable
            // Created once with the timer object, so ticks reuse it instead of reloading the
            // asset.
            Typeface TF = Typeface.createFromAsset(getAssets(),font_path);
            @Override
            public void onTick(long millisUntilFinished) {
                // Below five seconds the container appears and whole seconds are shown, rounded
                // down; for example 3020 ms gives 3020/1000 = 3.
                if(millisUntilFinished<5000){
                    time.setVisibility(View.VISIBLE);
                    tiempos.setText(""+millisUntilFinished/1000);
                    tiempos.setTypeface(TF);
                }

            }

            // Reached only when cancel() has not stopped the timer first. It forwards the five
            // earlier entries plus this question with no correcta6, so the score is not raised.
            @Override
            public void onFinish() {

                String pregunta6 = txtPregunta.getText().toString();
                String respuesta6=txtRespuesta2.getText().toString();

                Bundle reicieveParams = getIntent().getExtras(); //Recibo la información del activity anterior
                contador = reicieveParams.getInt("param_contador");

                String preg1 = reicieveParams.getString("pregunta1");
                String resp1=reicieveParams.getString("respuesta1");
                int good1 = reicieveParams.getInt("correcta1");

                String preg2 = reicieveParams.getString("pregunta2");
                String resp2=reicieveParams.getString("respuesta2");
                int good2 = reicieveParams.getInt("correcta2");

                String preg3 = reicieveParams.getString("pregunta3");
                String resp3=reicieveParams.getString("respuesta3");
                int good3 = reicieveParams.getInt("correcta3");

                String preg4 = reicieveParams.getString("pregunta4");
                String resp4=reicieveParams.getString("respuesta4");
                int good4 = reicieveParams.getInt("correcta4");

                String preg5 = reicieveParams.getString("pregunta5");
                String resp5=reicieveParams.getString("respuesta5");
                int good5 = reicieveParams.getInt("correcta5");

                Intent i1= new Intent(tres_Pregunta6.this,tres_Pregunta7.class);
                i1.putExtra("pregunta1",preg1);
                i1.putExtra("respuesta1",resp1);
                i1.putExtra("correcta1",good1);

                i1.putExtra("pregunta2",preg2);
                i1.putExtra("respuesta2",resp2);
                i1.putExtra("correcta2",good2);

                i1.putExtra("pregunta3",preg3);
                i1.putExtra("respuesta3",resp3);
                i1.putExtra("correcta3",good3);

                i1.putExtra("pregunta4",preg4);
                i1.putExtra("respuesta4",resp4);
                i1.putExtra("correcta4",good4);

                i1.putExtra("pregunta5",preg5);
                i1.putExtra("respuesta5",resp5);
                i1.putExtra("correcta5",good5);

                i1.putExtra("pregunta6",pregunta6);
                i1.putExtra("respuesta6",respuesta6);


                // Forwards the received score. No "ver" is added, so tres_Pregunta7 reads 0 for it.
                i1.putExtra("param_contador",contador);

                startActivity(i1);
            }
        }.start();
    }
    /**
     * Cancels the timer and then sets the field to null, so a later call from onDestroy after an
     * answer does nothing more.
     */
    private void cancel(){
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }

    /**
     * Stops any running countdown so onFinish cannot open tres_Pregunta7 after this screen is
     * destroyed, then releases the current player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancel();
        mp.release();
    }
}
