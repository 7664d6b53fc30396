/*
 * Shows a question with three options, plays a sound for the checked one, and opens uno_Final with
 * the results of the whole run. onCreate reads the running score and the "ver" flag from the
 * launching intent. It plays the mueve2 animation on imagen_v or imagen_x depending on that flag,
 * then starts a ten-second countdown through reloj. Two paths build the hand-off intent, each
 * copying the nine earlier question, answer and flag triples it received and adding this
 * question's data. One is onClick, once an option is checked; the other is the timer's onFinish.
 * onClick cancels the timer before leaving, so only one path opens uno_Final, and onDestroy
 * cancels it and releases the shared MediaPlayer.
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

public class uno_Pregunta10 extends ActionBarActivity implements View.OnClickListener{
    private TextView txtPregunta;
    private RadioButton txtRespuesta1;
    private RadioButton txtRespuesta2;
    private RadioButton txtRespuesta3;
    /**
     * Submit button; onClick disables it once an option is checked, so it can send only one
     * hand-off.
     */
    private Button resultado;
    /**
     * Running score. onCreate sets it from the incoming "param_contador", and only the right-answer
     * branch in onClick raises it.
     */
    int contador=0;
    private TextView tiempos;
    /**
     * Starts as an unprepared player, so onClick's reset and release and onDestroy's release
     * always have an object. Each answer branch releases it and puts a new player for the chosen
     * sound in its place.
     */
    MediaPlayer mp=new MediaPlayer();
    /**
     * Set by reloj and set to null by cancel, so null means no countdown is pending and a repeated
     * cancel does nothing.
     */
    private CountDownTimer countDownTimer;
    private ImageView imagen_v;
    private ImageView imagen_x;
    /**
     * Panel around the countdown text; it is hidden at start and shown by onTick only in the last
     * five seconds.
     */
    private LinearLayout time;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uno_pregunta_diez);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        setTitle("Phrasal Verbs");
        tiempos =(TextView) findViewById(R.id.tiempo);
        txtPregunta=(TextView) findViewById(R.id.tv_pregunta);
        txtRespuesta1=(RadioButton)findViewById(R.id.tv_respuesta11);
        txtRespuesta2=(RadioButton)findViewById(R.id.tv_respuesta12);
        txtRespuesta3=(RadioButton)findViewById(R.id.tv_respuesta13);
        imagen_v=(ImageView)findViewById(R.id.imagen_v);
        imagen_x=(ImageView)findViewById(R.id.imagen_x);
        time=(LinearLayout) findViewById(R.id.time);
        time.setVisibility(View.INVISIBLE);
        resultado=(Button)findViewById(R.id.button);
        resultado.setOnClickListener(this);
        // The launching intent must carry extras: getExtras gives null when it has none, and the
        // getInt calls below would then throw.
        Bundle reicieveCorrect1=this.getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, so an intent without "ver" takes the else
        // branch and animates imagen_x.
        int ver1=reicieveCorrect1.getInt("ver");
        // Same default here: a missing score starts the counter at 0.
        contador=reicieveCorrect1.getInt("param_contador");

        if(ver1==1){

            imagen_v.setVisibility(View.VISIBLE);
            // Both branches run the same mueve2 animation; reset rewinds it so it plays from its
            // start.
            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_v.startAnimation(movimiento);
            // Hidden again right after the animation starts, so the image is not left on screen
            // once the animation ends.
            imagen_v.setVisibility(View.INVISIBLE);
        }
        else{

            imagen_x.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_x.startAnimation(movimiento);
            imagen_x.setVisibility(View.INVISIBLE);
        }

        // The countdown starts here and runs for the life of this screen unless onClick or
        // onDestroy cancels it.
        reloj();

        // The same asset path is loaded again inside reloj for the countdown text.
        String font_path = "font/MixBrush.ttf";
        Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);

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

        String pregunta10=txtPregunta.getText().toString();
        // The recorded answer text is always option 2's, the option the scoring treats as right,
        // whichever option was picked; the flag sent as "correcta10" tells the cases apart.
        String respuesta10=txtRespuesta2.getText().toString();
        Bundle reicieveCorrect1=this.getIntent().getExtras();
        int correcta10;
        // This value is overwritten with contador, which onCreate set to the same score, before it
        // is sent in every branch.
        int xcontador=reicieveCorrect1.getInt("param_contador");

        // The nine earlier triples are read only to be copied unchanged into the uno_Final intent
        // in every branch; a missing key reads as null for strings and 0 for ints.
        String preg1=reicieveCorrect1.getString("pregunta1");
        String resp1=reicieveCorrect1.getString("respuesta1");
        int good1=reicieveCorrect1.getInt("correcta1");

        String preg2=reicieveCorrect1.getString("pregunta2");
        String resp2=reicieveCorrect1.getString("respuesta2");
        int good2=reicieveCorrect1.getInt("correcta2");

        String preg3=reicieveCorrect1.getString("pregunta3");
        String resp3=reicieveCorrect1.getString("respuesta3");
        int good3=reicieveCorrect1.getInt("correcta3");

        String preg4=reicieveCorrect1.getString("pregunta4");
        String resp4=reicieveCorrect1.getString("respuesta4");
        int good4=reicieveCorrect1.getInt("correcta4");

        String preg5=reicieveCorrect1.getString("pregunta5");
        String resp5=reicieveCorrect1.getString("respuesta5");
        int good5=reicieveCorrect1.getInt("correcta5");

        String preg6=reicieveCorrect1.getString("pregunta6");
        String resp6=reicieveCorrect1.getString("respuesta6");
        int good6=reicieveCorrect1.getInt("correcta6");

        String preg7=reicieveCorrect1.getString("pregunta7");
        String resp7=reicieveCorrect1.getString("respuesta7");
        int good7=reicieveCorrect1.getInt("correcta7");

        String preg8=reicieveCorrect1.getString("pregunta8");
        String resp8=reicieveCorrect1.getString("respuesta8");
        int good8=reicieveCorrect1.getInt("correcta8");

        String preg9=reicieveCorrect1.getString("pregunta9");
        String resp9=reicieveCorrect1.getString("respuesta9");
        int good9=reicieveCorrect1.getInt("correcta9");

        // Only the submit button is given this listener in onCreate, so the default case just
        // leaves.
        switch (v.getId()){
            case R.id.button:
                // Once an option is picked, stopping the timer and disabling the button keeps
                // onFinish or a second press from opening a second final screen.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    // cancel also sets the field to null, so the later cancel in onDestroy does
                    // nothing.
                    cancel();
                    resultado.setEnabled(false);
                }

                // Options are tested in the order 1, 2, 3; if more than one were checked, the
                // first in this order decides the result.
                if(txtRespuesta1.isChecked()){

                    // 0 marks this question as missed in the hand-off.
                    correcta10=0;

                    // reset then release frees the previous player before the field is replaced;
                    // create returns a player already prepared with the perder_1 sound, ready to
                    // start.
                    mp.reset();
                    mp.release();
                    mp=MediaPlayer.create(uno_Pregunta10.this,R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();


                    // The score sent is the activity's own counter, unchanged.
                    xcontador=contador;
                    // finish is never called in this file, so this screen stays under uno_Final
                    // rather than closing.
                    Intent i1=new Intent(uno_Pregunta10.this,uno_Final.class);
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

                    i1.putExtra("pregunta6",preg6);
                    i1.putExtra("respuesta6",resp6);
                    i1.putExtra("correcta6",good6);

                    i1.putExtra("pregunta7",preg7);
                    i1.putExtra("respuesta7",resp7);
                    i1.putExtra("correcta7",good7);

                    i1.putExtra("pregunta8",preg8);
                    i1.putExtra("respuesta8",resp8);
                    i1.putExtra("correcta8",good8);

                    i1.putExtra("pregunta9",preg9);
                    i1.putExtra("respuesta9",resp9);
                    i1.putExtra("correcta9",good9);

                    i1.putExtra("pregunta10",pregunta10);
                    i1.putExtra("respuesta10",respuesta10);
                    i1.putExtra("correcta10",correcta10);
                    i1.putExtra("param_contador",xcontador);

                    // No "ver" extra is added in this branch; only the right-answer branch sends
                    // one.
                    startActivity(i1);


                }else if(txtRespuesta2.isChecked()){

                    mp.reset();
                    mp.release();
                    // ganador_1 is played only for option 2, the one branch that raises the score.
                    mp=MediaPlayer.create(uno_Pregunta10.this,R.raw.ganador_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();

                    // valor is the "ver" flag for the next screen; 1 is the value that, read back
                    // by this file's onCreate, selects imagen_v.
                    int valor=1;

                    correcta10=1;

                    // Starts from the activity's counter, adds one and writes the result back.
                    // For example, a received score of 3 is sent on as 4.
                    xcontador=contador;
                    xcontador+=1;
                    // The write-back keeps the field in step with what was sent; onFinish also
                    // reads contador, but the timer was cancelled above, so it will not run.
                    contador=xcontador;



                    Intent i1=new Intent(uno_Pregunta10.this,uno_Final.class);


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

                    i1.putExtra("pregunta6",preg6);
                    i1.putExtra("respuesta6",resp6);
                    i1.putExtra("correcta6",good6);

                    i1.putExtra("pregunta7",preg7);
                    i1.putExtra("respuesta7",resp7);
                    i1.putExtra("correcta7",good7);

                    i1.putExtra("pregunta8",preg8);
                    i1.putExtra("respuesta8",resp8);
                    i1.putExtra("correcta8",good8);

                    i1.putExtra("pregunta9",preg9);
                    i1.putExtra("respuesta9",resp9);
                    i1.putExtra("correcta9",good9);

                    i1.putExtra("pregunta10",pregunta10);
                    i1.putExtra("respuesta10",respuesta10);
                    i1.putExtra("correcta10",correcta10);

                    // Every branch sends the counter on to the final screen.
                    i1.putExtra("param_contador",xcontador);
                    // Only this branch sends "ver".
                    i1.putExtra("ver",valor);
                    startActivity(i1);

                }else if(txtRespuesta3.isChecked()){

                    // Option 3 is scored as wrong like option 1; only the sound differs, perder_2
                    // instead of perder_1.
                    correcta10=0;

                    mp.reset();
                    mp.release();
                    mp=MediaPlayer.create(uno_Pregunta10.this,R.raw.perder_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();


                    xcontador=contador;
                    Intent i1=new Intent(uno_Pregunta10.this,uno_Final.class);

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

                    i1.putExtra("pregunta6",preg6);
                    i1.putExtra("respuesta6",resp6);
                    i1.putExtra("correcta6",good6);

                    i1.putExtra("pregunta7",preg7);
                    i1.putExtra("respuesta7",resp7);
                    i1.putExtra("correcta7",good7);

                    i1.putExtra("pregunta8",preg8);
                    i1.putExtra("respuesta8",resp8);
                    i1.putExtra("correcta8",good8);

                    i1.putExtra("pregunta9",preg9);
                    i1.putExtra("respuesta9",resp9);
                    i1.putExtra("correcta9",good9);

                    i1.putExtra("pregunta10",pregunta10);
                    i1.putExtra("respuesta10",respuesta10);
                    i1.putExtra("correcta10",correcta10);

                    // As with option 1, the counter goes on unchanged and no "ver" extra is sent.
                    i1.putExtra("param_contador",xcontador);
                    startActivity(i1);

                }else{
                    // Nothing is checked, so no screen is opened and the timer keeps running. The
                    // question still moves on when the time runs out.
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
        // Counts 10000 ms in 1000 ms steps; onTick runs about once a second, and onFinish runs
        // once at the end unless cancel runs first.
        countDownTimer = new CountDownTimer(10000,1000) {
            String font_path = "font/MixBrush.ttf";
            // Built once when the timer object is created, then reused on every tick.
            Typeface TF = Typeface.createFromAsset(getAssets(), font_path);

            @Override
            public void onTick(long millisUntilFinished) {



                // The countdown shows only with under five seconds left. Integer division drops
                // the remainder, so 4990 ms left shows "4".
                if(millisUntilFinished<5000){
                    time.setVisibility(View.VISIBLE);
                    tiempos.setText(""+millisUntilFinished/1000);
                    tiempos.setTypeface(TF);
                }

            }

            @Override
            public void onFinish() {
                // Both texts come from the views at expiry, so question ten is recorded even when
                // nothing was picked; the answer text is option 2's, as in onClick.
                String pregunta10=txtPregunta.getText().toString();
                String respuesta10=txtRespuesta2.getText().toString();
                Bundle reicieveCorrect1=uno_Pregunta10.this.getIntent().getExtras();

                int xcontador=reicieveCorrect1.getInt("param_contador");

                String preg1=reicieveCorrect1.getString("pregunta1");
                String resp1=reicieveCorrect1.getString("respuesta1");
                int good1=reicieveCorrect1.getInt("correcta1");

                String preg2=reicieveCorrect1.getString("pregunta2");
                String resp2=reicieveCorrect1.getString("respuesta2");
                int good2=reicieveCorrect1.getInt("correcta2");

                String preg3=reicieveCorrect1.getString("pregunta3");
                String resp3=reicieveCorrect1.getString("respuesta3");
                int good3=reicieveCorrect1.getInt("correcta3");

                String preg4=reicieveCorrect1.getString("pregunta4");
                String resp4=reicieveCorrect1.getString("respuesta4");
                int good4=reicieveCorrect1.getInt("correcta4");

                String preg5=reicieveCorrect1.getString("pregunta5");
                String resp5=reicieveCorrect1.getString("respuesta5");
                int good5=reicieveCorrect1.getInt("correcta5");

                String preg6=reicieveCorrect1.getString("pregunta6");
                String resp6=reicieveCorrect1.getString("respuesta6");
                int good6=reicieveCorrect1.getInt("correcta6");

                String preg7=reicieveCorrect1.getString("pregunta7");
                String resp7=reicieveCorrect1.getString("respuesta7");
                int good7=reicieveCorrect1.getInt("correcta7");

                String preg8=reicieveCorrect1.getString("pregunta8");
                String resp8=reicieveCorrect1.getString("respuesta8");
                int good8=reicieveCorrect1.getInt("correcta8");

                String preg9=reicieveCorrect1.getString("pregunta9");
                String resp9=reicieveCorrect1.getString("respuesta9");
                int good9=reicieveCorrect1.getInt("correcta9");

                // As in onClick, the received value is replaced by the activity's counter, which
                // holds the same score, before it is sent.
                xcontador=contador;
                // Same target as onClick, so a timeout also ends at uno_Final.
                Intent i1=new Intent(uno_Pregunta10.this,uno_Final.class);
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

                i1.putExtra("pregunta6",preg6);
                i1.putExtra("respuesta6",resp6);
                i1.putExtra("correcta6",good6);

                i1.putExtra("pregunta7",preg7);
                i1.putExtra("respuesta7",resp7);
                i1.putExtra("correcta7",good7);

                i1.putExtra("pregunta8",preg8);
                i1.putExtra("respuesta8",resp8);
                i1.putExtra("correcta8",good8);

                i1.putExtra("pregunta9",preg9);
                i1.putExtra("respuesta9",resp9);
                i1.putExtra("correcta9",good9);

                i1.putExtra("pregunta10",pregunta10);
                i1.putExtra("respuesta10",respuesta10);
                // Unlike onClick, no "correcta10" or "ver" extra is added, so a timeout sends only
                // question ten's texts and the unchanged score.
                i1.putExtra("param_contador",xcontador);

                startActivity(i1);
            }
        };
        // onCreate calls reloj once; each call builds a new timer and replaces the field without
        // cancelling the old one.
        countDownTimer.start();
    }

    /**
     * Stops the pending countdown if there is one; the null check makes a second call, such as
     * onDestroy's after onClick, do nothing.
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
        // Cancelling here keeps a still-pending timer from firing onFinish and opening uno_Final
        // after this screen is gone.
        cancel();
        // Releases whichever player the field holds: the initial one or the one for the last sound
        // played.
        mp.release();
    }

}
