/*
 * Shows the fifth question of a timed three-option quiz, scores the answer and opens
 * tres_Pregunta6. onCreate binds the views and plays a check or cross animation chosen by the
 * incoming "ver" extra. It then starts a ten-second countdown through reloj(). The screen moves on
 * either when the button is pressed with an option checked (onClick) or when the countdown ends
 * (onFinish). Both paths copy questions one to four, their answers and correctness flags, and the
 * score from this screen's extras into a new Intent, add this question, and start the next screen.
 * The countdown, the media player and the score field are the state these paths share.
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
 * The activity is its own click listener, so onClick handles the answer button registered in
 * onCreate.
 */
public class tres_Pregunta5  extends ActionBarActivity implements View.OnClickListener{
    /**
     * Holds the whole seconds left, written only during the last five seconds of the countdown.
     */
    private TextView tiempos;
    private TextView txtPregunta;
    private RadioButton  txtRespuesta1;
    private RadioButton  txtRespuesta2;
    private RadioButton  txtRespuesta3;
    private ImageView imagen_v;
    private ImageView imagen_x;
    /**
     * Set by reloj() and reset to null by cancel(), so null means no countdown is running.
     */
    private CountDownTimer countDownTimer;
    private Button resultado;
    /**
     * Wraps the seconds display; it is hidden in onCreate and first shown by onTick when fewer
     * than 5000 ms remain.
     */
    private LinearLayout time;
    /**
     * Running score. It is read from the incoming extras, so the value passed on is the earlier
     * total plus this screen's own count.
     */
    int contador=0;
    /**
     * Starts as an unprepared player so the first reset and release in onClick have an object to
     * act on; each answer replaces it with a player from MediaPlayer.create.
     */
    MediaPlayer mp =new MediaPlayer();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); //Se crea la actividad
        setContentView(R.layout.tres_pregunta_cinco); //Se indica el XML a utilizar XML= Vista del activity
        ActionBar actionBar = getSupportActionBar();
        // Up navigation is off, and onBackPressed is empty, so the quiz only moves forward.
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
        // getExtras() returns null when the launching Intent has no extras, so this screen must be
        // started with at least one extra; a missing "ver" reads as 0.
        int valor =reicieveParams.getInt("ver");

        // Value 1 shows the check image and any other value shows the cross; this screen itself
        // sends "ver" as 1 only with a correct answer.
        if(valor==1) {
            imagen_v.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_v.startAnimation(movimiento);
            // The image is hidden again right after the animation starts, so it does not stay on
            // screen as a still picture.
            imagen_v.setVisibility(View.INVISIBLE);
        }else{
            imagen_x.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_x.startAnimation(movimiento);
            imagen_x.setVisibility(View.INVISIBLE);
        }

        // The countdown starts before the fonts are set, and it loads its own copy of the Typeface
        // for the seconds display.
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
     * Swallows the back key, so the player cannot return to an earlier question while the
     * countdown runs.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Reads all forwarded values again from this screen's extras on every press, even when no
     * option is checked and nothing is sent.
     */
    @Override
    public void onClick(View v) {
        String pregunta5 = txtPregunta.getText().toString();
        // respuesta5 is always the second option's text, which is the option scored as correct,
        // whatever the player picked.
        String respuesta5=txtRespuesta2.getText().toString();

        Bundle reicieveParams = getIntent().getExtras(); //Recibo la información del activity anterior
        // The incoming score goes to contador.
        contador = reicieveParams.getInt("param_contador");

        // getString gives null and getInt gives 0 for any key absent from the extras, and these
        // values are forwarded unchanged.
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

        // Only the answer button uses this listener, so the switch has a single case.
        switch (v.getId()){
            case R.id.button:
                // Once a choice is checked, the timer is stopped and the button disabled, so
                // neither onFinish nor a second press can start tres_Pregunta6 again after an
                // answer.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }
                // A wrong choice. "ver" is not sent, so the next screen reads 0 for it, and
                // "correcta5" is also absent. The score goes on unchanged.
                if (txtRespuesta1.isChecked()==true){
                    // The old player is reset and released before the field gets a new one. create
                    // returns a prepared player, so start needs no prepare call, and seekTo(0)
                    // plays from the beginning.
                    mp.reset();
                    mp.release();
                    mp=MediaPlayer.create(this,R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    Intent i1= new Intent(tres_Pregunta5.this,tres_Pregunta6.class);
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

                    i1.putExtra("pregunta5",pregunta5);
                    i1.putExtra("respuesta5",respuesta5);
                    i1.putExtra("param_contador",contador);

                    startActivity(i1);
                }else if(txtRespuesta2.isChecked()==true) {
                    mp.reset();
                    mp.release();
                    mp=MediaPlayer.create(this,R.raw.ganador_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    int correcta5=1;
                    // Sent as "ver", so tres_Pregunta6 shows its check image.
                    int valor=1;
                    // Example: contador is 3 from the extras, so puntuacion becomes 4.
                    int puntuacion=contador+1;
                    // The field keeps the new total too, but the Intent reads it from puntuacion.
                    contador=puntuacion;

                    //CREO INTENT PARA SIGUIENTE ACTIVITY
                    Intent i1= new Intent(tres_Pregunta5.this,tres_Pregunta6.class);
                    //AGREGO LOS PARAMETROS AL INTENT PARA QUE VIAJEN AL ACTIVITY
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

                    i1.putExtra("pregunta5",pregunta5);
                    i1.putExtra("respuesta5",respuesta5);
                    i1.putExtra("correcta5",correcta5);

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

                    Intent i1= new Intent(tres_Pregunta5.this,tres_Pregunta6.class);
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

                    i1.putExtra("pregunta5",pregunta5);
                    i1.putExtra("respuesta5",respuesta5);

                    i1.putExtra("param_contador",contador);

                    startActivity(i1);
                }else {
                    // With no option checked, only a toast appears. The timer keeps running and
                    // the button stays enabled, so the player can still answer before the time
                    // runs out.
                    Toast.makeText(tres_Pregunta5.this, "Debes Seleccionar una Opcion...", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    //RELOJ DE TIEMPO
    public void reloj(){
        // A ten-second countdown that ticks about once a second. onTick updates the display and
        // onFinish moves on as if no answer was given.
        countDownTimer=new CountDownTimer(10000,1000) {
            String font_path = "font/MixBrush.ttf";//Se asigna el Tipo de letra en una variable
            // Loaded once when the timer object is built, not on every tick.
            Typeface TF = Typeface.createFromAsset(getAssets(),font_path);
            @Override
            public void onTick(long millisUntilFinished) {
                // With under five seconds left, the container is shown and the time is written as
                // whole seconds, rounded down: 4987 ms gives 4987/1000 = 4.
                if(millisUntilFinished<5000){
                    time.setVisibility(View.VISIBLE);
                    tiempos.setText(""+millisUntilFinished/1000);
                    tiempos.setTypeface(TF);
                }

            }

            // Runs only if cancel() has not stopped the timer. It builds the same extras as a
            // wrong answer: the received score, with no correcta5 and no ver, so tres_Pregunta6
            // shows the cross.
            @Override
            public void onFinish() {

                String pregunta5 = txtPregunta.getText().toString();
                String respuesta5=txtRespuesta2.getText().toString();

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

                Intent i1= new Intent(tres_Pregunta5.this,tres_Pregunta6.class);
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

                i1.putExtra("pregunta5",pregunta5);
                i1.putExtra("respuesta5",respuesta5);

                i1.putExtra("param_contador",contador);

                startActivity(i1);
            }
        }.start();
    }
    /**
     * Setting the field to null after cancelling makes a second call do nothing, since both
     * onClick and onDestroy call this method.
     */
    private void cancel(){
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }

    /**
     * Stops the countdown so onFinish cannot start tres_Pregunta6 after this screen is gone, then
     * frees the current player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancel();
        mp.release();
    }
}
