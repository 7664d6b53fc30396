/*
 * Runs one timed quiz question with three radio options, then hands the quiz on to tres_Pregunta9.
 * onCreate reads the score and a "ver" flag from the incoming Intent, plays a short animation of
 * imagen_v or imagen_x based on that flag, and starts a ten-second CountDownTimer through reloj.
 * The screen leaves either by onClick, when an option is checked, or by the timer's onFinish. Both
 * rebuild an Intent that copies the question, answer and correcta extras for questions one to
 * seven and adds this screen's question and option-2 text. Only the option-2 choice adds one to
 * the score and sets correcta8 and ver to 1, while cancel and onDestroy stop the timer and free
 * the MediaPlayer held in mp.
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
 * The activity is its own click listener: onCreate registers it on resultado, so presses of that
 * button arrive in onClick.
 */
public class tres_Pregunta8 extends ActionBarActivity implements View.OnClickListener{

    /**
     * Running score. onCreate loads it from the incoming "param_contador", and only the option-2
     * branch raises it.
     */
    int contador = 0;
    private TextView txtPregunta;
    /**
     * The three options; onClick reads which one is checked, and both onClick and onFinish send
     * the text of txtRespuesta2 on as respuesta8.
     */
    private RadioButton txtRespuesta1;
    private RadioButton txtRespuesta2;
    private RadioButton txtRespuesta3;
    /**
     * Set by reloj and set back to null by cancel, so a null value means the countdown has been
     * stopped.
     */
    private CountDownTimer countDownTimer;
    private TextView tiempos;
    private Button resultado;
    /**
     * Row holding the countdown text; onCreate hides it and onTick shows it once less than five
     * seconds remain.
     */
    private LinearLayout time;
    /**
     * Check and cross images; onCreate animates one of them, chosen by the incoming "ver" extra.
     */
    private ImageView imagen_v;
    private ImageView imagen_x;
    /**
     * Replaced on each answer: every branch resets and releases the current player before creating
     * one for its own sound, and onDestroy releases whichever player is held last.
     */
    MediaPlayer mp = new MediaPlayer();//Instancia para la musica.

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tres_pregunta_ocho);
        ActionBar actionBar = getSupportActionBar();//OBTENER LA BARRA DE TITULO
        // Hides the up arrow in the title bar; with the empty onBackPressed, this screen offers no
        // visible way back to the earlier question.
        actionBar.setDisplayHomeAsUpEnabled(false);//SE VA Y SE COMPLETA A LA FLECHA DE ATRAS(<)
        //HABILITAR O DESHABILITAR

        this.setTitle("Expressions");

        tiempos = (TextView)findViewById(R.id.tiempo);

        this.txtPregunta = (TextView) findViewById(R.id.tv_pregunta);
        this.txtRespuesta1 = (RadioButton) findViewById(R.id.tv_respuesta11);
        this.txtRespuesta2 = (RadioButton) findViewById(R.id.tv_respuesta12);
        this.txtRespuesta3 = (RadioButton) findViewById(R.id.tv_respuesta13);

        this.imagen_v =(ImageView)findViewById(R.id.imagen_v);
        this.imagen_x =(ImageView)findViewById(R.id.imagen_x);

        this.time= (LinearLayout) findViewById(R.id.time);
        // Stays hidden during the first half of the countdown.
        time.setVisibility(LinearLayout.INVISIBLE);

        this.resultado =(Button) findViewById(R.id.button);
        this.resultado.setOnClickListener(this);

        // A missing "ver" key reads as 0. Only a value of 1 animates imagen_v, and any other
        // value, 0 included, takes the else branch and animates imagen_x.
        int ver = getIntent().getExtras().getInt("ver");
        contador = getIntent().getExtras().getInt("param_contador");
        if (ver == 1){

            imagen_v.setVisibility(ImageView.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this,
                    R.anim.mueve2);
            movimiento.reset();
            imagen_v.startAnimation(movimiento);
            // Hiding the image right after starting the animation leaves it drawn only while the
            // animation runs, because a parent still draws a child that has an animation attached.
            imagen_v.setVisibility(ImageView.INVISIBLE);

        }else{

            imagen_x.setVisibility(ImageView.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this,
                    R.anim.mueve2);

            movimiento.reset();
            imagen_x.startAnimation(movimiento);
            imagen_x.setVisibility(ImageView.INVISIBLE);
        }
        // The countdown starts here, before the font below is applied; the timer loads the same
        // font again for its own text.
        reloj();

        String font_path = "font/MixBrush.ttf";
        Typeface TF = Typeface.createFromAsset(getAssets(), font_path);

        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);

    }

    /**
     * Overrides the back key with an empty body, so pressing back neither finishes this screen nor
     * returns to the earlier question while the timer runs.
     */
    public void onBackPressed() {

    }

    /**
     * Reads every extra up front, before checking which view was clicked, so each branch below can
     * copy the same locals into its Intent.
     */
    public void onClick(View v) {
        //pregunta actual
        String pregunta8 = txtPregunta.getText().toString();
        // respuesta8 is always option 2's text, whatever the user checked; that is the option
        // whose branch raises the score.
        String respuesta8 = txtRespuesta2.getText().toString();
        // For missing keys, getString yields null and getInt yields 0, and those values are passed
        // on as they are.
        Bundle reicieveParams = getIntent().getExtras();

        //pregunta 1
        String preg1 = reicieveParams.getString("pregunta1");
        String resp1 = reicieveParams.getString("respuesta1");
        int good1 = reicieveParams.getInt("correcta1");

        //pregunta 2
        String preg2 = reicieveParams.getString("pregunta2");
        String resp2 = reicieveParams.getString("respuesta2");
        int good2 = reicieveParams.getInt("correcta2");

        //pregunta 3
        String preg3 = reicieveParams.getString("pregunta3");
        String resp3 = reicieveParams.getString("respuesta3");
        int good3 = reicieveParams.getInt("correcta3");

        //pregunta 4
        String preg4 = reicieveParams.getString("pregunta4");
        String resp4 = reicieveParams.getString("respuesta4");
        int good4 = reicieveParams.getInt("correcta4");

        //pregunta 5
        String preg5 = reicieveParams.getString("pregunta5");
        String resp5 = reicieveParams.getString("respuesta5");
        int good5 = reicieveParams.getInt("correcta5");

        //pregunta 6
        String preg6 = reicieveParams.getString("pregunta6");
        String resp6 = reicieveParams.getString("respuesta6");
        int good6 = reicieveParams.getInt("correcta6");

        //pregunta 7
        String preg7 = reicieveParams.getString("pregunta7");
        String resp7 = reicieveParams.getString("respuesta7");
        int good7 = reicieveParams.getInt("correcta7");

        // resultado is the only view given this listener in the code shown.
        switch (v.getId()){
            case R.id.button:

                // Once an option is checked, stops the timer and disables the button before moving
                // on, so neither onFinish nor a second press can open tres_Pregunta9 a second time.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }
                if(txtRespuesta1.isChecked()){

                    // Frees the player held in mp, either the empty one from the field initializer
                    // or an earlier one, before a new player replaces it; onDestroy releases the
                    // new one.
                    mp.reset();//Reseteamos la musica
                    mp.release();//Desbloqueo
                    mp = MediaPlayer.create(this, R.raw.perder_1);//Cargamos la musica
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();//Lanzamos la musica

                    int puntuacion = contador;
                    // Wrong answer: correcta8 and "ver" are left out, so the next screen reads its
                    // defaults for them, and the score is passed on unchanged.
                    Intent i1 = new Intent(this, tres_Pregunta9.class);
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
                    //Hace el llamado hacia el otro intent para que siga con la puntuacion
                    startActivity(i1);

                }else if (txtRespuesta2.isChecked()){

                    mp.reset();//Reseteamos la musica
                    mp.release();//Desbloqueo
                    mp = MediaPlayer.create(this, R.raw.ganador_1);//Cargamos la musica
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();//Lanzamos la musica


                    // correcta8 and ver are set to 1 only in this branch; for example, a
                    // param_contador of 5 coming in goes out as 6.
                    int correcta8 = 1;
                    int valor = 1;
                    int puntuacion = contador + 1;
                    // Keeps contador equal to the score sent on, which is the value onFinish
                    // reads.
                    contador = puntuacion;
                    Intent i1 = new Intent(this, tres_Pregunta9.class);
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
                    i1.putExtra("ver", valor);
                    //Hace el llamado hacia el otro intent para que siga con la puntuacion
                    startActivity(i1);

                }else if (txtRespuesta3.isChecked()){

                    mp.reset();//Reseteamos la musica
                    mp.release();//Desbloqueo
                    mp = MediaPlayer.create(this, R.raw.perder_2);//Cargamos la musica
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();//Lanzamos la musica

                    // Sends the same extras as the option-1 branch, with the score unchanged and
                    // no correcta8 or ver; only the sound differs.
                    int puntuacion = contador;
                    Intent i1 = new Intent(this, tres_Pregunta9.class);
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
                    //Hace el llamado hacia el otro intent para que siga con la puntuacion
                    startActivity(i1);
                }else{
                    // No option is checked. The timer keeps running, so this screen still moves on
                    // by itself.
                    Toast.makeText(tres_Pregunta8.this, "Debes Seleccionar una Opcion...", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds and starts a ten-second countdown that ticks about once a second; its onFinish moves
     * on to tres_Pregunta9 unless an answer has called cancel first.
     */
    public void reloj(){

        this.countDownTimer = new CountDownTimer (10000, 1000){

            String font_path = "font/MixBrush.ttf";
            // Initialized when reloj creates the timer, so the font is loaded once per countdown,
            // not on every tick.
            Typeface TF = Typeface.createFromAsset(getAssets(), font_path);

            @Override
            public void onTick(long millisUntilFinished) {

                // The first five seconds show nothing. After that, the seconds left come from
                // integer division, so 4900 ms shows 4 and 900 ms shows 0.
                if(millisUntilFinished < 5000){

                    time.setVisibility(LinearLayout.VISIBLE);
                    tiempos.setText("" + millisUntilFinished / 1000);
                    tiempos.setTypeface(TF);
                }
            }

            // Reached only when cancel was not called first, that is, when no option was submitted
            // within the ten seconds.
            @Override
            public void onFinish() {
                //pregunta actual
                String pregunta8 = txtPregunta.getText().toString();
                // As in onClick, the answer text sent on is option 2's, even though nothing was
                // chosen.
                String respuesta8 = txtRespuesta2.getText().toString();
                Bundle reicieveParams = getIntent().getExtras();

                //pregunta 1
                String preg1 = reicieveParams.getString("pregunta1");
                String resp1 = reicieveParams.getString("respuesta1");
                int good1 = reicieveParams.getInt("correcta1");

                //pregunta 2
                String preg2 = reicieveParams.getString("pregunta2");
                String resp2 = reicieveParams.getString("respuesta2");
                int good2 = reicieveParams.getInt("correcta2");

                //pregunta 3
                String preg3 = reicieveParams.getString("pregunta3");
                String resp3 = reicieveParams.getString("respuesta3");
                int good3 = reicieveParams.getInt("correcta3");

                //pregunta 4
                String preg4 = reicieveParams.getString("pregunta4");
                String resp4 = reicieveParams.getString("respuesta4");
                int good4 = reicieveParams.getInt("correcta4");

                //pregunta 5
                String preg5 = reicieveParams.getString("pregunta5");
                String resp5 = reicieveParams.getString("respuesta5");
                int good5 = reicieveParams.getInt("correcta5");

                //pregunta 6
                String preg6 = reicieveParams.getString("pregunta6");
                String resp6 = reicieveParams.getString("respuesta6");
                int good6 = reicieveParams.getInt("correcta6");

                //pregunta 7
                String preg7 = reicieveParams.getString("pregunta7");
                String resp7 = reicieveParams.getString("respuesta7");
                int good7 = reicieveParams.getInt("correcta7");

                // A timeout is passed on like a wrong answer: the score goes out unchanged, and
                // correcta8 and ver are not sent.
                int puntuacion = contador;
                Intent i1 = new Intent(tres_Pregunta8.this, tres_Pregunta9.class);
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
        };countDownTimer.start();
    }

    /**
     * Nulling the field makes any later call do nothing, so the call from onDestroy after an
     * answer has no effect.
     */
    private void cancel() {

        if (countDownTimer !=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a timer that is still running, so onFinish cannot open tres_Pregunta9 after this
        // screen is gone.
        cancel();
        // Releases the player held last, either the initial one or the one created for the chosen
        // answer's sound.
        mp.release();
    }
}
