/*
 * Runs the timed fourth question the same way uno_Pregunta3 runs the third. onCreate takes the
 * score and the three earlier questions' data from the Intent extras, animates a check when "ver"
 * is 1 or a cross otherwise, and starts a ten-second countdown. A button press with an option
 * selected cancels the countdown, disables the button, plays a sound and opens uno_Pregunta5 with
 * everything received plus this question's text and the second option's text. Only the second
 * option adds one to the score and sends "correcta4" and "ver". The other two options and an
 * expired countdown pass the score on as received, and the back key is ignored.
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

public class uno_Pregunta4 extends ActionBarActivity implements View.OnClickListener {
    /**
     * Running score: onCreate sets it from the incoming "param_contador", and a correct answer
     * adds one before it is sent on.
     */
    int contador = 0;
    /**
     * Assigned in reloj and set back to null by cancel. A null value tells cancel there is nothing
     * left to stop, which lets both onClick and onDestroy call it.
     */
    private CountDownTimer countDownTimer;

    private TextView txtPregunta;
    private TextView tiempos;
    private RadioButton txtRespuesta1;
    private RadioButton txtRespuesta2;
    private RadioButton txtRespuesta3;

    private Button resultado;
    /**
     * Begins as an idle player owned by this activity. An answer branch frees it before creating
     * one for the chosen sound, and onDestroy frees the last one.
     */
    MediaPlayer mp= new MediaPlayer();
    private LinearLayout time;
    private ImageView imagen_v;
    private ImageView imagen_x;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uno_pregunta_cuatro);
        ActionBar actionBar= getSupportActionBar();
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
        // Stays hidden until the countdown is below five seconds.
        time.setVisibility(View.INVISIBLE);
        resultado=(Button)findViewById(R.id.button);
        resultado.setOnClickListener(this);

        // "ver" arrives as 1 only from uno_Pregunta3's second-option branch. Its other branches
        // and its onFinish leave the key out, so getInt returns 0 and the cross is animated.
        Bundle reicieveParams = getIntent().getExtras();
        int valor2=reicieveParams.getInt("ver");
        contador=reicieveParams.getInt("param_contador");
        // Visibility is switched on just for startAnimation and off again right after, so the
        // image is gone once the animation finishes.
        if(valor2==1){
            imagen_v.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_v.startAnimation(movimiento);
            imagen_v.setVisibility(View.INVISIBLE);
        }else{
            imagen_x.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_x.startAnimation(movimiento);
            imagen_x.setVisibility(View.INVISIBLE);
        }

        // The countdown starts during onCreate and is stopped only by cancel, from onClick or
        // onDestroy.
        reloj();

        String font_path = "font/MixBrush.ttf";
        Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);
    }

    @Override
    public void onBackPressed() {
        //de esta forma deshabilitamos el boton "atras" del dispositivo.
    }

    @Override
    public void onClick(View v) {
        String pregunta4=txtPregunta.getText().toString();
        // Uses the second option's text no matter which option is checked, both here and in
        // onFinish.
        String respuesta4=txtRespuesta2.getText().toString();
        Bundle reicieveParams = getIntent().getExtras();
        String pregunta1=reicieveParams.getString("pregunta1");
        String respuesta1=reicieveParams.getString("respuesta1");
        int correcta1=reicieveParams.getInt("correcta1");
        String pregunta2=reicieveParams.getString("pregunta2");
        String respuesta2=reicieveParams.getString("respuesta2");
        int correcta2=reicieveParams.getInt("correcta2");
        String pregunta3=reicieveParams.getString("pregunta3");
        String respuesta3=reicieveParams.getString("respuesta3");
        // Present only when uno_Pregunta3's second option was chosen. Otherwise getInt gives 0,
        // and that 0 is forwarded as "correcta3" unchanged.
        int correcta3=reicieveParams.getInt("correcta3");
        switch (v.getId()){
            // Only the button is given this listener, so no other view id reaches here.
            case R.id.button:
                // Once an option is picked, the timer is cancelled and the button disabled, so
                // neither onFinish nor a second press can launch uno_Pregunta5 again.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }
                if (txtRespuesta1.isChecked()){
                    // The old player is reset and released before MediaPlayer.create supplies the
                    // replacement held in the field.
                    mp.reset();
                    mp.release();
                    // Wrong answer: plays perder_1.
                    mp=MediaPlayer.create(this, R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    // The score goes on unchanged.
                    Intent i =new Intent (this,uno_Pregunta5.class);
                    i.putExtra("pregunta1",pregunta1);
                    i.putExtra("respuesta1",respuesta1);
                    i.putExtra("correcta1",correcta1);
                    i.putExtra("pregunta2",pregunta2);
                    i.putExtra("respuesta2",respuesta2);
                    i.putExtra("correcta2",correcta2);
                    i.putExtra("pregunta3",pregunta3);
                    i.putExtra("respuesta3",respuesta3);
                    i.putExtra("correcta3",correcta3);
                    i.putExtra("pregunta4",pregunta4);
                    i.putExtra("respuesta4",respuesta4);
                    i.putExtra("param_contador", contador);
                    startActivity(i);
                    break;
                }
                else if (txtRespuesta2.isChecked()){
                    mp.reset();
                    mp.release();
                    mp=MediaPlayer.create(this, R.raw.ganador_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    // Both set to 1. "correcta4" records this question as right, and "ver" asks
                    // uno_Pregunta5 for the check animation.
                    int correcta=1;
                    int valor=1;

                    // Increments the field itself; the disabled button keeps it from being added
                    // twice.
                    ++contador;
                    Intent i =new Intent (this,uno_Pregunta5.class);
                    i.putExtra("pregunta1",pregunta1);
                    i.putExtra("respuesta1",respuesta1);
                    i.putExtra("correcta1",correcta1);
                    i.putExtra("pregunta2",pregunta2);
                    i.putExtra("respuesta2",respuesta2);
                    i.putExtra("correcta2",correcta2);
                    i.putExtra("pregunta3",pregunta3);
                    i.putExtra("respuesta3",respuesta3);
                    i.putExtra("correcta3",correcta3);
                    i.putExtra("pregunta4",pregunta4);
                    i.putExtra("respuesta4",respuesta4);
                    i.putExtra("correcta4",correcta);
                    i.putExtra("param_contador", contador);
                    i.putExtra("ver",valor);

                    startActivity(i);
                    break;
                }
                else if (txtRespuesta3.isChecked()){
                    mp.reset();
                    mp.release();
                    // Second wrong answer, with the perder_2 sound.
                    mp=MediaPlayer.create(this, R.raw.perder_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    // Like the first wrong branch, this one sends the score unchanged.
                    Intent i =new Intent (this,uno_Pregunta5.class);
                    i.putExtra("pregunta1",pregunta1);
                    i.putExtra("respuesta1",respuesta1);
                    i.putExtra("correcta1",correcta1);
                    i.putExtra("pregunta2",pregunta2);
                    i.putExtra("respuesta2",respuesta2);
                    i.putExtra("correcta2",correcta2);
                    i.putExtra("pregunta3",pregunta3);
                    i.putExtra("respuesta3",respuesta3);
                    i.putExtra("correcta3",correcta3);
                    i.putExtra("pregunta4",pregunta4);
                    i.putExtra("respuesta4",respuesta4);
                    i.putExtra("param_contador", contador);
                    startActivity(i);
                    break;
                }
                else {
                    // The timer keeps running, so the screen still moves on when the time runs
                    // out.
                    Toast.makeText(this, "Debes Seleccionar una Opcion...", Toast.LENGTH_LONG).show();
                }
        }
    }

    public void reloj(){
        // Ten seconds in all, ticking about once a second. The typeface is built once with the
        // timer object and reused on each tick.
        countDownTimer = new CountDownTimer(10000, 1000) {
            String font_path = "font/MixBrush.ttf";
            Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
            public void onTick(long millisUntilFinished) {
                // Nothing changes on screen until under 5000 ms remain. Whole seconds are shown by
                // integer division, so 3200 ms appears as 3.
                if(millisUntilFinished<5000){
                    time.setVisibility(View.VISIBLE);
                    tiempos.setText("" + millisUntilFinished / 1000);
                    tiempos.setTypeface(TF);
                }
            }
            // Forwards the same data as the third-option branch, with the score unchanged.
            public void onFinish() {
                // Reads the question and second-option texts from the views as they are when time
                // runs out.
                String pregunta4 = txtPregunta.getText().toString();
                String respuesta4 = txtRespuesta2.getText().toString();
                Bundle reicieveParams = getIntent().getExtras();
                String pregunta1 = reicieveParams.getString("pregunta1");
                String respuesta1 = reicieveParams.getString("respuesta1");
                int correcta1 = reicieveParams.getInt("correcta1");
                String pregunta2 = reicieveParams.getString("pregunta2");
                String respuesta2 = reicieveParams.getString("respuesta2");
                int correcta2 = reicieveParams.getInt("correcta2");
                String pregunta3 = reicieveParams.getString("pregunta3");
                String respuesta3 = reicieveParams.getString("respuesta3");
                int correcta3 = reicieveParams.getInt("correcta3");
                Intent i = new Intent(uno_Pregunta4.this, uno_Pregunta5.class);
                i.putExtra("pregunta1", pregunta1);
                i.putExtra("respuesta1", respuesta1);
                i.putExtra("correcta1", correcta1);
                i.putExtra("pregunta2", pregunta2);
                i.putExtra("respuesta2", respuesta2);
                i.putExtra("correcta2", correcta2);
                i.putExtra("pregunta3", pregunta3);
                i.putExtra("respuesta3", respuesta3);
                i.putExtra("correcta3", correcta3);
                i.putExtra("pregunta4", pregunta4);
                i.putExtra("respuesta4", respuesta4);
                i.putExtra("param_contador", contador);
                startActivity(i);
            }
        };
        countDownTimer.start();
    }

    private void cancel() {
        // A second call finds null and does nothing, because the first call cleared the field
        // after cancelling.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending onFinish from opening uno_Pregunta5 once this screen has been destroyed.
        cancel();
        mp.release();
    }
}
