/*
 * Shows a question with three options and forwards the result to uno_Pregunta3, carrying on the
 * first question's question, answer and flag that it received. onCreate animates imagen_v or
 * imagen_x according to the "ver" extra and starts a ten-second timer through reloj. onClick plays
 * a sound for the checked option and reads the score from the intent. It adds one for option 2,
 * then opens uno_Pregunta3. The timer's onFinish opens the same screen with the score unchanged.
 * onClick cancels the timer once an option is checked, and onDestroy cancels it and releases the
 * shared MediaPlayer.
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
 * contiene sonidos para cada respuesta y reproduccion de imagen -> ver animacion
 */

public class uno_Pregunta2 extends ActionBarActivity implements View.OnClickListener {
    private TextView txtPregunta;
    private RadioButton txtRespuesta1;
    private RadioButton txtRespuesta2;
    private RadioButton txtRespuesta3;
    private Button resultado;
     /**
      * Score to forward; every path sets it from the intent's "param_contador" just before
      * sending, so its earlier value never matters.
      */
     int puntuacion;
    private TextView tiempos;
    /**
     * Starts as an unprepared player, so the first reset and release in onClick and the release in
     * onDestroy have an object; each answer branch replaces it.
     */
    MediaPlayer mp=new MediaPlayer();
    /**
     * Null once cancel has run.
     */
    private CountDownTimer countDownTimer;
    private ImageView imagen_v;
    private ImageView imagen_x;
    private LinearLayout time;
    private TextView tv_ver;
    char pregunta1,respuesta1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uno_pregunta_dos);
        setTitle("Phrasal Verbs");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        tiempos =(TextView) findViewById(R.id.tiempo);
        txtPregunta=(TextView) findViewById(R.id.tv_pregunta);
        txtRespuesta1=(RadioButton)findViewById(R.id.tv_respuesta11);
        txtRespuesta2=(RadioButton)findViewById(R.id.tv_respuesta12);
        txtRespuesta3=(RadioButton)findViewById(R.id.tv_respuesta13);
        imagen_v=(ImageView)findViewById(R.id.imagen_v);
        imagen_x=(ImageView)findViewById(R.id.imagen_x);
        time=(LinearLayout) findViewById(R.id.time);

        resultado=(Button)findViewById(R.id.button);
        resultado.setOnClickListener(this);
        // Must be non-null: the getInt call below needs the launching intent to carry extras.
        Bundle reicieveCorrect1=this.getIntent().getExtras();

        String font_path = "font/MixBrush.ttf";
        Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
        time.setVisibility(View.INVISIBLE);
        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);

        // A missing "ver" reads as 0 and takes the else branch, animating imagen_x.
        int ver1=reicieveCorrect1.getInt("ver");



        if(ver1==1){

            imagen_v.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_v.startAnimation(movimiento);
            // Hidden right after the animation starts, so the image does not stay visible when the
            // animation ends.
            imagen_v.setVisibility(View.INVISIBLE);
        }
        else{

            imagen_x.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_x.startAnimation(movimiento);
            imagen_x.setVisibility(View.INVISIBLE);

        }
        // The timer starts last, after the views and the animation are set up.
        reloj();

    }

    /**
     * Metodo que desactivo el boton regresar di fisico como virtual
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Rest Manejo de eventos del boton y condicionales para reproducicion de sonidos
     */
    @Override
    public void onClick(View v) {

        String pregunta2=txtPregunta.getText().toString();
        // Always option 2's text, whichever option was picked.
        String respuesta2=txtRespuesta2.getText().toString();
        Bundle reicieveCorrect1=this.getIntent().getExtras();
        // The score comes straight from the launching intent on each press, not from a field. For
        // example, a received 2 is sent as 3 after option 2 and as 2 otherwise.
        int xcontador=reicieveCorrect1.getInt("param_contador");
        // Only the first question's data is carried forward from this screen's intent.
        String preg1=reicieveCorrect1.getString("pregunta1");
        String resp1=reicieveCorrect1.getString("respuesta1");
        int good1=reicieveCorrect1.getInt("correcta1");

        switch (v.getId()){
            case R.id.button:
                // Once an option is picked, the timer is stopped and the button disabled so neither
                // onFinish nor a second press can open uno_Pregunta3 again.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    // cancel nulls the field, so onDestroy's later cancel does nothing.
                    cancel();
                    resultado.setEnabled(false);
                }
                if(txtRespuesta1.isChecked()){
                    // The previous player is reset and released before being replaced; create
                    // returns one already prepared with the chosen sound.
                    mp.reset();
                    mp.release();
                    mp=MediaPlayer.create(uno_Pregunta2.this,R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();


                    // Wrong answer: the score is forwarded unchanged, and no "correcta2" or "ver"
                    // extra is sent.
                    puntuacion=xcontador;
                    Intent i=new Intent(uno_Pregunta2.this,uno_Pregunta3.class);
                    i.putExtra("pregunta1",preg1);
                    i.putExtra("respuesta1",resp1);
                    i.putExtra("correcta1",good1);
                    i.putExtra("pregunta2",pregunta2);
                    i.putExtra("respuesta2",respuesta2);
                    i.putExtra("param_contador",puntuacion);
                    startActivity(i);
                }else if(txtRespuesta2.isChecked()){
                    mp.reset();
                    mp.release();
                    mp=MediaPlayer.create(uno_Pregunta2.this,R.raw.ganador_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    // correcta2 and ver are sent only from this branch.
                    int correcta2=1;
                    int valor=1;

                    xcontador+=1;
                    puntuacion=xcontador;
                    Intent i=new Intent(uno_Pregunta2.this,uno_Pregunta3.class);
                    i.putExtra("pregunta1",preg1);
                    i.putExtra("respuesta1",resp1);
                    i.putExtra("correcta1",good1);
                    i.putExtra("pregunta2",pregunta2);
                    i.putExtra("respuesta2",respuesta2);
                    i.putExtra("correcta2",correcta2);
                    i.putExtra("param_contador",puntuacion);
                    i.putExtra("ver",valor);

                    startActivity(i);

                }else if(txtRespuesta3.isChecked()){

                    mp.reset();
                    mp.release();
                    // Option 3 differs from option 1 only in the sound it plays.
                    mp=MediaPlayer.create(uno_Pregunta2.this,R.raw.perder_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    puntuacion=xcontador;
                    Intent i=new Intent(uno_Pregunta2.this,uno_Pregunta3.class);
                    i.putExtra("pregunta1",preg1);
                    i.putExtra("respuesta1",resp1);
                    i.putExtra("correcta1",good1);
                    i.putExtra("pregunta2",pregunta2);
                    i.putExtra("respuesta2",respuesta2);
                    i.putExtra("param_contador",puntuacion);
                    startActivity(i);

                }else{

                    // With no option picked, no screen opens and the timer keeps running. The user
                    // can still choose and press the button again before the time runs out.
                    Toast.makeText(this,"Debes Seleccionar una Opcion...",Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Metodo que crea un reloj con el tiempo especificado y se debe cancelar
     */
    public void reloj(){
        // 10000 ms in 1000 ms steps; the countdown text appears only once under 5000 ms remain, so
        // 4990 ms left shows "4".
        countDownTimer = new CountDownTimer(10000,1000) {
            String font_path = "font/MixBrush.ttf";
            Typeface TF = Typeface.createFromAsset(getAssets(), font_path);

            @Override
            public void onTick(long millisUntilFinished) {

                if(millisUntilFinished<5000){
                    time.setVisibility(View.VISIBLE);
                    tiempos.setText(""+millisUntilFinished/1000);
                    tiempos.setTypeface(TF);
                }

            }

            @Override
            public void onFinish() {
                // At expiry the current question and option 2's text are sent as they are, even
                // with nothing checked.
                String pregunta2=txtPregunta.getText().toString();
                String respuesta2=txtRespuesta2.getText().toString();
                Bundle reicieveCorrect1=uno_Pregunta2.this.getIntent().getExtras();

                int xcontador=reicieveCorrect1.getInt("param_contador");

                String preg1=reicieveCorrect1.getString("pregunta1");
                String resp1=reicieveCorrect1.getString("respuesta1");
                int good1=reicieveCorrect1.getInt("correcta1");

                // A timeout never adds to the score.
                puntuacion=xcontador;
                Intent i=new Intent(uno_Pregunta2.this,uno_Pregunta3.class);

                i.putExtra("pregunta1",preg1);
                i.putExtra("respuesta1",resp1);
                i.putExtra("correcta1",good1);

                i.putExtra("pregunta2",pregunta2);
                i.putExtra("respuesta2",respuesta2);

                i.putExtra("param_contador",puntuacion);
                // As in the wrong-answer branches, no "correcta2" or "ver" extra goes with it.
                startActivity(i);
            }
        };
        countDownTimer.start();
    }

    /**
     * The null check makes a second call do nothing.
     */
    private void cancel(){
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending timer, so onFinish cannot open uno_Pregunta3 after this screen is
        // destroyed.
        cancel();
        // Releases whichever player the field holds at that point.
        mp.release();
    }


}
