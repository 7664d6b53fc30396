/*
 * Shows the third question of a timed quiz and passes the player's progress on to dos_Pregunta4.
 * onCreate reads the running score and the ver flag from the launching intent, animates feedback
 * for the previous answer and starts a ten-second countdown through reloj. Either a press of the
 * answer button (onClick) or the countdown's onFinish then builds an intent. That intent copies
 * the first two questions' extras, adds this question's text and option 2's text, and starts
 * dos_Pregunta4. The countDownTimer field is shared by both paths, and cancel() clears it so a
 * button press stops the pending timeout.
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

public class dos_Pregunta3 extends ActionBarActivity implements View.OnClickListener {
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
     * Running score. onCreate loads it from the incoming "param_contador", and a correct answer
     * here adds one before it is sent on.
     */
    int contador=0;
    /**
     * Starts as an unprepared player. Each answer branch resets and releases the current player
     * and swaps in a new one for its sound, and onDestroy releases whichever player the field
     * holds at that point.
     */
    MediaPlayer mp = new MediaPlayer();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dos_pregunta_tres);
//Quitar el boton de volver de la ACTION BAR
        ActionBar action_bar = getSupportActionBar();
        // Assumes the theme provides an action bar, because getSupportActionBar() returns null
        // otherwise.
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
        // The countdown row stays hidden until onTick reveals it in the last five seconds.
        time.setVisibility(View.INVISIBLE);
        resultado = (Button) findViewById(R.id.button);
        resultado.setOnClickListener(this);
        // getExtras() must be non-null, so this screen has to be started with extras. An absent
        // param_contador reads as 0.
        contador=getIntent().getExtras().getInt("param_contador");

        // A ver of 1 animates imagen_v. Any other value, including an absent extra read as 0,
        // animates imagen_x. Both branches use the same mueve2 animation.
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
        // The countdown starts here in onCreate, so the ten seconds run from the creation of the
        // screen whatever the player does.
        reloj();

        // Applies the asset font to the question and the three options. The timer in reloj loads
        // its own copy for the countdown text.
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
        // Both values are taken from the views at click time. respuesta3 is option 2's text
        // whichever option is checked, and it is the same text that onFinish sends.
        String pregunta3 = txtPregunta.getText().toString();
        String respuesta3= txtRespuesta2.getText().toString();
        // The earlier questions' values are read only to be forwarded, so the next screen receives
        // the whole history. An absent correcta1 or correcta2 reads as 0.
        Bundle reicieveParams = getIntent().getExtras();
        String preg1= reicieveParams.getString("pregunta1");
        String resp1= reicieveParams.getString("respuesta1");
        int good1= reicieveParams.getInt("correcta1");
        String preg2= reicieveParams.getString("pregunta2");
        String resp2= reicieveParams.getString("respuesta2");
        int good2= reicieveParams.getInt("correcta2");
        // Both stay 0 unless the option 2 branch sets them to 1.
        int correcta3=0;
        int valor=0;


        switch (v.getId()){
            case R.id.button:
                // Once an option is picked, stops the timer and disables the button before the next
                // screen is started, so neither onFinish nor a second press can launch another.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }
                // The checks run in this order, so if more than one option were checked the first
                // one wins. Each answering branch plays its own sound before it starts
                // dos_Pregunta4.
                if (txtRespuesta1.isChecked()){
                    // reset and release free the previous player before the field is pointed at
                    // the new player created for this sound.
                    mp.reset();
                    mp.release();
                    mp=MediaPlayer.create(dos_Pregunta3.this,R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    Intent i= new Intent(this, dos_Pregunta4.class);
                    // The wrong-answer branches send no "correcta3" or "ver" extra, and send the
                    // score unchanged. The next screen reads a missing int as 0.
                    i.putExtra("pregunta1",preg1);i.putExtra("respuesta1",resp1);i.putExtra("correcta1",good1);
                    i.putExtra("pregunta2",preg2);i.putExtra("respuesta2",resp2);i.putExtra("correcta2",good2);
                    i.putExtra("pregunta3",pregunta3);i.putExtra("respuesta3",respuesta3);
                    i.putExtra("param_contador",contador);
                    startActivity(i);
                }
                else if (txtRespuesta2.isChecked()){
                    mp.reset();
                    mp.release();
                    mp=MediaPlayer.create(dos_Pregunta3.this,R.raw.ganador_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    correcta3=1;
                    valor=1;
                    // Example: a received score of 2 is sent on as 3, together with ver 1, so
                    // dos_Pregunta4 plays the imagen_v animation.
                    contador++;
                    Intent i= new Intent(this, dos_Pregunta4.class);
                    i.putExtra("pregunta1",preg1);i.putExtra("respuesta1",resp1);i.putExtra("correcta1",good1);
                    i.putExtra("pregunta2",preg2);i.putExtra("respuesta2",resp2);i.putExtra("correcta2",good2);
                    i.putExtra("pregunta3",pregunta3);i.putExtra("respuesta3",respuesta3);i.putExtra("correcta3",correcta3);
                    i.putExtra("param_contador",contador);i.putExtra("ver",valor);
                    startActivity(i);;
                }
                else if (txtRespuesta3.isChecked()){
                    mp.reset();
                    mp.release();
                    mp=MediaPlayer.create(dos_Pregunta3.this,R.raw.perder_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    // Here contador is the received score, because only the correct branch
                    // increments it.
                    int puntuacion=contador;
                    Intent i= new Intent(this, dos_Pregunta4.class);
                    i.putExtra("pregunta1",preg1);i.putExtra("respuesta1",resp1);i.putExtra("correcta1",good1);
                    i.putExtra("pregunta2",preg2);i.putExtra("respuesta2",resp2);i.putExtra("correcta2",good2);
                    i.putExtra("pregunta3",pregunta3);i.putExtra("respuesta3",respuesta3);
                    i.putExtra("param_contador",puntuacion);
                    startActivity(i);
                }else {
                    // Nothing is selected. The timer keeps running, so the screen still advances by
                    // itself.
                    Toast.makeText(this, "Debes Seleccionar una Opcion...", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    public void reloj(){
        // Runs 10000 ms with a tick every 1000 ms. onTick updates the visible count, and onFinish
        // moves to the next screen with no answer recorded.
        countDownTimer= new CountDownTimer(10000,1000) {
            // Loaded once, when reloj builds the timer, rather than on every tick.
            String font_path = "font/MixBrush.ttf";
            Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
            public void onTick(long millisUntilFinished) {
                // The row is shown only below 5000 ms. Integer division turns, for example, 4300
                // ms into the text 4.
                if(millisUntilFinished<5000){
                    time.setVisibility(View.VISIBLE);
                    tiempos.setText("" + millisUntilFinished / 1000);
                    tiempos.setTypeface(TF);
                }
            }
            // Runs only if cancel() has not run first. It sends no correcta3 and no ver, so
            // dos_Pregunta4 shows imagen_x, as it does after a wrong answer.
            public void onFinish() {
                String pregunta3= txtPregunta.getText().toString();
                String respuesta3= txtRespuesta2.getText().toString();
                Bundle reicieveParams = getIntent().getExtras();
                int puntuacion= reicieveParams.getInt("param_contador");
                String preg1= reicieveParams.getString("pregunta1");
                String resp1= reicieveParams.getString("respuesta1");
                int good1= reicieveParams.getInt("correcta1");
                String preg2= reicieveParams.getString("pregunta2");
                String resp2= reicieveParams.getString("respuesta2");
                int good2= reicieveParams.getInt("correcta2");
                // Overwrites the value read from the extras with this screen's own contador, which
                // onCreate set to the same score.
                puntuacion=contador;
                Intent i= new Intent(dos_Pregunta3.this, dos_Pregunta4.class);
                i.putExtra("pregunta1",preg1);i.putExtra("respuesta1",resp1);i.putExtra("correcta1",good1);
                i.putExtra("pregunta2",preg2);i.putExtra("respuesta2",resp2);i.putExtra("correcta2",good2);
                i.putExtra("pregunta3",pregunta3);i.putExtra("respuesta3",respuesta3);
                i.putExtra("param_contador",puntuacion);
                startActivity(i);
            }
        };
        countDownTimer.start();
    }
    /**
     * Setting the field to null turns later calls into no-ops, so onClick and onDestroy can both
     * call this method.
     */
    private void cancel(){
        if(countDownTimer!=null) {countDownTimer.cancel(); countDownTimer=null;}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onFinish from starting dos_Pregunta4 after this screen is
        // destroyed. The release frees whichever player mp holds at that point.
        cancel();
        mp.release();
    }
}
