/*
 * Shows the tenth quiz question with three radio options and a ten-second countdown, then hands
 * the whole run to tres_Final. onCreate plays a short animation of a tick or cross image, chosen
 * by the incoming "ver" extra, and starts the timer with reloj. The run then ends in one of two
 * ways. If the button is pressed with an option checked, onClick cancels the timer and launches
 * tres_Final. If time runs out first, the timer's onFinish launches it with no answer scored. Both
 * paths copy questions one to nine from the incoming extras, add this screen's question and option
 * two's text, and pass the score on in "param_contador".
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

public class tres_Pregunta10 extends ActionBarActivity implements View.OnClickListener {
    private RadioButton txtRespuesta1;
    private RadioButton txtRespuesta2;
    private RadioButton txtRespuesta3;
    private TextView txtPregunta;
    private Button resultado;
    private TextView          tiempos;
    /**
     * Set by reloj and set back to null by cancel, so null here means the countdown is already
     * stopped and cancel has nothing left to do.
     */
    private CountDownTimer countDownTimer;
    /**
     * This score starts from the incoming "param_contador". The correct branch adds one to it, and
     * the wrong branches and the timeout send it as it stands.
     */
    int contador =0;
    /**
     * Panel around the seconds text. onCreate hides it, and onTick shows it only once fewer than
     * five seconds remain.
     */
    private LinearLayout time;
    private ImageView imagen_v;
    private ImageView imagen_x;

    /**
     * Starts as an empty player so the first answer can reset and release it like any later one.
     * Each answer branch swaps in a new player for its sound, and onDestroy releases whichever
     * player is held last.
     */
    MediaPlayer mp = new MediaPlayer();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tres_pregunta_diez);
        ActionBar actionBar = getSupportActionBar();
        // No up arrow is shown in the action bar, and onBackPressed below ignores the back key.
        actionBar.setDisplayHomeAsUpEnabled(false);

        setTitle("Expressions");
        tiempos   = (TextView) findViewById(R.id.tiempo);
        txtPregunta = (TextView) findViewById(R.id.tv_pregunta);
        txtRespuesta1 = (RadioButton) findViewById(R.id.tv_respuesta11);
        txtRespuesta2 = (RadioButton) findViewById(R.id.tv_respuesta12);
        txtRespuesta3 = (RadioButton) findViewById(R.id.tv_respuesta13);
        imagen_v= (ImageView)findViewById(R.id.imagen_v);
        imagen_x= (ImageView)findViewById(R.id.imagen_x);
        time= (LinearLayout)findViewById(R.id.time);
        time.setVisibility(View.INVISIBLE);
        resultado               = (Button)findViewById(R.id.button);
        resultado.setOnClickListener(this);
        Bundle reicieveParams = getIntent().getExtras();
        // A "ver" of 1 picks imagen_v. Any other value picks imagen_x, including the 0 that getInt
        // returns when the key is absent.
        int ver = reicieveParams.getInt("ver");
        if (ver==1) {
            imagen_v.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_v.startAnimation(movimiento);
            // The view is marked invisible right after its animation starts. The same steps run
            // for imagen_x below.
            imagen_v.setVisibility(View.INVISIBLE);
        }else {
            imagen_x.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(this, R.anim.mueve2);
            movimiento.reset();
            imagen_x.startAnimation(movimiento);
            imagen_x.setVisibility(View.INVISIBLE);
        }
        // Started only after findViewById has filled time and tiempos, because onTick writes to
        // both.
        reloj();
        String font_path = "font/MixBrush.ttf";
        // Loads the brush font from assets for the question and its three options. The timer
        // builds its own copy for the seconds text.
        Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);
    }

    /**
     * Left empty so the back key does nothing while the question and its countdown are on screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Handles the answer button. It reads every incoming extra again on each press, so a press
     * with nothing checked leaves the score as it came in, and a later press starts from the same
     * values.
     */
    @Override
    public void onClick(View v) {

        String pregunta10    = txtPregunta.getText().toString();
        // Option two's text goes out as respuesta10 whatever the player picked. Option two is also
        // the only branch that sets correcta10 to 1.
        String respuesta10   = txtRespuesta2.getText().toString();


        Bundle reicieveParams = getIntent().getExtras();
        // Reloaded from the extras on every press, so the score sent on is the incoming one plus
        // at most the one added in the option-two branch.
        contador = reicieveParams.getInt("param_contador");

        // The nine earlier questions arrive as pregunta, respuesta and correcta keys numbered 1 to
        // 9. A missing string reads as null and a missing int as 0, and each is passed on in that
        // same form.
        String preg1 = reicieveParams.getString("pregunta1");//clave, valor
        String resp1 = reicieveParams.getString("respuesta1");//clave, valor
        int good1 = reicieveParams.getInt("correcta1");

        String preg2 = reicieveParams.getString("pregunta2");//clave, valor
        String resp2 = reicieveParams.getString("respuesta2");//clave, valor
        int good2 = reicieveParams.getInt("correcta2");

        String preg3 = reicieveParams.getString("pregunta3");//clave, valor
        String resp3 = reicieveParams.getString("respuesta3");//clave, valor
        int good3 = reicieveParams.getInt("correcta3");

        String preg4 = reicieveParams.getString("pregunta4");//clave, valor
        String resp4 = reicieveParams.getString("respuesta4");//clave, valor
        int good4 = reicieveParams.getInt("correcta4");

        String preg5 = reicieveParams.getString("pregunta5");//clave, valor
        String resp5 = reicieveParams.getString("respuesta5");//clave, valor
        int good5 = reicieveParams.getInt("correcta5");

        String preg6 = reicieveParams.getString("pregunta6");//clave, valor
        String resp6 = reicieveParams.getString("respuesta6");//clave, valor
        int good6 = reicieveParams.getInt("correcta6");

        String preg7 = reicieveParams.getString("pregunta7");//clave, valor
        String resp7 = reicieveParams.getString("respuesta7");//clave, valor
        int good7 = reicieveParams.getInt("correcta7");

        String preg8 = reicieveParams.getString("pregunta8");//clave, valor
        String resp8 = reicieveParams.getString("respuesta8");//clave, valor
        int good8 = reicieveParams.getInt("correcta8");

        String preg9 = reicieveParams.getString("pregunta9");//clave, valor
        String resp9 = reicieveParams.getString("respuesta9");//clave, valor
        int good9 = reicieveParams.getInt("correcta9");

        int correcta10;
        int puntuacion;



        // Only the answer button is registered with this listener, in onCreate, so R.id.button is
        // the only case.
        switch (v.getId()){

            case R.id.button:

                // Once an option is checked, the timer has to be cancelled and the button disabled
                // before any branch starts tres_Final. Otherwise onFinish or a second press could
                // open a second copy of it. With no option checked the countdown goes on.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }
                // Option 1 is a wrong answer. Its intent carries no correcta10 or ver, so
                // tres_Final reads 0 for each with getInt; the score goes on unchanged.
                if (txtRespuesta1.isChecked()){
                    // The current player is reset and released before the reference is replaced,
                    // which frees the one made by the field initializer or by an earlier sound.
                    mp.reset();
                    mp.release();
                    mp= MediaPlayer.create(this,R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    // The extras are copied key by key into a fresh intent. The three branches and
                    // onFinish differ only in their sound (onFinish plays none) and in the
                    // correcta10, param_contador and ver values they add.
                    Intent i1 = new Intent(this, tres_Final.class);

                    i1.putExtra("pregunta1" , preg1);
                    i1.putExtra("respuesta1", resp1);
                    i1.putExtra("correcta1" , good1);
                    i1.putExtra("pregunta2" , preg2);
                    i1.putExtra("respuesta2", resp2);
                    i1.putExtra("correcta2" , good2);
                    i1.putExtra("pregunta3" , preg3);
                    i1.putExtra("respuesta3", resp3);
                    i1.putExtra("correcta3" , good3);
                    i1.putExtra("pregunta4" , preg4);
                    i1.putExtra("respuesta4", resp4);
                    i1.putExtra("correcta4" , good4);
                    i1.putExtra("pregunta5" , preg5);
                    i1.putExtra("respuesta5", resp5);
                    i1.putExtra("correcta5" , good5);
                    i1.putExtra("pregunta6" , preg6);
                    i1.putExtra("respuesta6", resp6);
                    i1.putExtra("correcta6" , good6);
                    i1.putExtra("pregunta7" , preg7);
                    i1.putExtra("respuesta7", resp7);
                    i1.putExtra("correcta7" , good7);
                    i1.putExtra("pregunta8" , preg8);
                    i1.putExtra("respuesta8", resp8);
                    i1.putExtra("correcta8" , good8);
                    i1.putExtra("pregunta9" , preg9);
                    i1.putExtra("respuesta9", resp9);
                    i1.putExtra("correcta9" , good9);
                    i1.putExtra("pregunta10", pregunta10);
                    i1.putExtra("respuesta10", respuesta10);
                    i1.putExtra("param_contador" , contador);
                    // By this point the timer is cancelled and the button disabled, so this is the
                    // only launch that comes from the press.
                    startActivity(i1);

                }else if (txtRespuesta2.isChecked()){
                    mp.reset();
                    mp.release();
                    mp= MediaPlayer.create(this,R.raw.ganador_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    // Set only here. The other branches and onFinish leave the correcta10 key out.
                    correcta10      = 1;
                    // Worked example: with contador at 3, puntuacion becomes 4. The field is
                    // updated too, so both hold the same value.
                    puntuacion = this.contador + 1;
                    this.contador = puntuacion;

                    Intent i1 = new Intent(this, tres_Final.class);
                    i1.putExtra("pregunta1" , preg1);
                    i1.putExtra("respuesta1", resp1);
                    i1.putExtra("correcta1" , good1);
                    i1.putExtra("pregunta2" , preg2);
                    i1.putExtra("respuesta2", resp2);
                    i1.putExtra("correcta2" , good2);
                    i1.putExtra("pregunta3" , preg3);
                    i1.putExtra("respuesta3", resp3);
                    i1.putExtra("correcta3" , good3);
                    i1.putExtra("pregunta4" , preg4);
                    i1.putExtra("respuesta4", resp4);
                    i1.putExtra("correcta4" , good4);
                    i1.putExtra("pregunta5" , preg5);
                    i1.putExtra("respuesta5", resp5);
                    i1.putExtra("correcta5" , good5);
                    i1.putExtra("pregunta6" , preg6);
                    i1.putExtra("respuesta6", resp6);
                    i1.putExtra("correcta6" , good6);
                    i1.putExtra("pregunta7" , preg7);
                    i1.putExtra("respuesta7", resp7);
                    i1.putExtra("correcta7" , good7);
                    i1.putExtra("pregunta8" , preg8);
                    i1.putExtra("respuesta8", resp8);
                    i1.putExtra("correcta8" , good8);
                    i1.putExtra("pregunta9" , preg9);
                    i1.putExtra("respuesta9", resp9);
                    i1.putExtra("correcta9" , good9);
                    i1.putExtra("pregunta10", pregunta10);
                    i1.putExtra("respuesta10", respuesta10);
                    i1.putExtra("correcta10" , correcta10);
                    i1.putExtra("param_contador" , puntuacion);
                    // A "ver" of 1 is passed on only after a right answer. It is the same key this
                    // screen reads in onCreate to pick imagen_v.
                    i1.putExtra("ver" , 1);

                    startActivity(i1);


                }else if (txtRespuesta3.isChecked()){
                    mp.reset();
                    mp.release();
                    mp= MediaPlayer.create(this,R.raw.perder_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    // Option three sends the score unchanged and, like option one, adds no
                    // correcta10 or ver.
                    puntuacion=this.contador;

                    Intent i1 = new Intent(this, tres_Final.class);
                    i1.putExtra("pregunta1" , preg1);
                    i1.putExtra("respuesta1", resp1);
                    i1.putExtra("correcta1" , good1);
                    i1.putExtra("pregunta2" , preg2);
                    i1.putExtra("respuesta2", resp2);
                    i1.putExtra("correcta2" , good2);
                    i1.putExtra("pregunta3" , preg3);
                    i1.putExtra("respuesta3", resp3);
                    i1.putExtra("correcta3" , good3);
                    i1.putExtra("pregunta4" , preg4);
                    i1.putExtra("respuesta4", resp4);
                    i1.putExtra("correcta4" , good4);
                    i1.putExtra("pregunta5" , preg5);
                    i1.putExtra("respuesta5", resp5);
                    i1.putExtra("correcta5" , good5);
                    i1.putExtra("pregunta6" , preg6);
                    i1.putExtra("respuesta6", resp6);
                    i1.putExtra("correcta6" , good6);
                    i1.putExtra("pregunta7" , preg7);
                    i1.putExtra("respuesta7", resp7);
                    i1.putExtra("correcta7" , good7);
                    i1.putExtra("pregunta8" , preg8);
                    i1.putExtra("respuesta8", resp8);
                    i1.putExtra("correcta8" , good8);
                    i1.putExtra("pregunta9" , preg9);
                    i1.putExtra("respuesta9", resp9);
                    i1.putExtra("correcta9" , good9);
                    i1.putExtra("pregunta10", pregunta10);
                    i1.putExtra("respuesta10", respuesta10);
                    i1.putExtra("param_contador" , puntuacion);

                    startActivity(i1);

                }else {
                    // No option is checked, so nothing is launched and the screen stays open with
                    // the timer still running.
                    Toast.makeText(this,"Debes Seleccionar una Opcion...",Toast.LENGTH_LONG).show();
                }
                break;
        }

    }

    /**
     * Builds a ten-second timer with one-second ticks, starts it, and keeps it in countDownTimer
     * so onClick and onDestroy can stop it through cancel. It is called once, from onCreate.
     */
    public void reloj() {
        countDownTimer = new CountDownTimer(10000, 1000) {
            String font_path = "font/MixBrush.ttf";
            // Loaded once per timer and reused on every tick, instead of reading the asset each
            // second.
            Typeface TF = Typeface.createFromAsset(getAssets(), font_path);

            // Callback fired on regular interval
            @Override
            public void onTick(long millisUntilFinished) {
                // The seconds box stays hidden until less than five seconds remain. Worked
                // example: at 4300 ms left, the integer division gives 4, so the text reads 4. At
                // 6200 ms nothing is shown.
                if (millisUntilFinished < 5000) {

                    time.setVisibility(View.VISIBLE);
                    tiempos.setText("" + millisUntilFinished / 1000);
                    tiempos.setTypeface(TF);

                }
            }

            // Callback fired when the time is up
            @Override
            public void onFinish()  {

                // Runs only if cancel has not stopped the timer, that is, when the button was not
                // pressed with an option checked within ten seconds. It repeats onClick's copy of
                // the extras and sends the incoming score with no correcta10, no ver and no sound.
                String pregunta10    = txtPregunta.getText().toString();
                String respuesta10   = txtRespuesta2.getText().toString();


                Bundle reicieveParams = getIntent().getExtras();
                contador = reicieveParams.getInt("param_contador");

                String preg1 = reicieveParams.getString("pregunta1");//clave, valor
                String resp1 = reicieveParams.getString("respuesta1");//clave, valor
                int good1 = reicieveParams.getInt("correcta1");

                String preg2 = reicieveParams.getString("pregunta2");//clave, valor
                String resp2 = reicieveParams.getString("respuesta2");//clave, valor
                int good2 = reicieveParams.getInt("correcta2");

                String preg3 = reicieveParams.getString("pregunta3");//clave, valor
                String resp3 = reicieveParams.getString("respuesta3");//clave, valor
                int good3 = reicieveParams.getInt("correcta3");

                String preg4 = reicieveParams.getString("pregunta4");//clave, valor
                String resp4 = reicieveParams.getString("respuesta4");//clave, valor
                int good4 = reicieveParams.getInt("correcta4");

                String preg5 = reicieveParams.getString("pregunta5");//clave, valor
                String resp5 = reicieveParams.getString("respuesta5");//clave, valor
                int good5 = reicieveParams.getInt("correcta5");

                String preg6 = reicieveParams.getString("pregunta6");//clave, valor
                String resp6 = reicieveParams.getString("respuesta6");//clave, valor
                int good6 = reicieveParams.getInt("correcta6");

                String preg7 = reicieveParams.getString("pregunta7");//clave, valor
                String resp7 = reicieveParams.getString("respuesta7");//clave, valor
                int good7 = reicieveParams.getInt("correcta7");

                String preg8 = reicieveParams.getString("pregunta8");//clave, valor
                String resp8 = reicieveParams.getString("respuesta8");//clave, valor
                int good8 = reicieveParams.getInt("correcta8");

                String preg9 = reicieveParams.getString("pregunta9");//clave, valor
                String resp9 = reicieveParams.getString("respuesta9");//clave, valor
                int good9 = reicieveParams.getInt("correcta9");

                int puntuacion;

                puntuacion=contador;

                // Uses tres_Pregunta10.this because inside the anonymous timer class a plain this
                // is the CountDownTimer, not a Context.
                Intent i1 = new Intent(tres_Pregunta10.this, tres_Final.class);

                i1.putExtra("pregunta1" , preg1);
                i1.putExtra("respuesta1", resp1);
                i1.putExtra("correcta1" , good1);
                i1.putExtra("pregunta2" , preg2);
                i1.putExtra("respuesta2", resp2);
                i1.putExtra("correcta2" , good2);
                i1.putExtra("pregunta3" , preg3);
                i1.putExtra("respuesta3", resp3);
                i1.putExtra("correcta3" , good3);
                i1.putExtra("pregunta4" , preg4);
                i1.putExtra("respuesta4", resp4);
                i1.putExtra("correcta4" , good4);
                i1.putExtra("pregunta5" , preg5);
                i1.putExtra("respuesta5", resp5);
                i1.putExtra("correcta5" , good5);
                i1.putExtra("pregunta6" , preg6);
                i1.putExtra("respuesta6", resp6);
                i1.putExtra("correcta6" , good6);
                i1.putExtra("pregunta7" , preg7);
                i1.putExtra("respuesta7", resp7);
                i1.putExtra("correcta7" , good7);
                i1.putExtra("pregunta8" , preg8);
                i1.putExtra("respuesta8", resp8);
                i1.putExtra("correcta8" , good8);
                i1.putExtra("pregunta9" , preg9);
                i1.putExtra("respuesta9", resp9);
                i1.putExtra("correcta9" , good9);
                i1.putExtra("pregunta10", pregunta10);
                i1.putExtra("respuesta10", respuesta10);
                i1.putExtra("param_contador" , puntuacion);

                startActivity(i1);
            }
        };
        countDownTimer.start();
    }

    /**
     * Stops the countdown so onFinish cannot fire, then clears the field. A second call, such as
     * the one in onDestroy after onClick, then does nothing.
     */
    private void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Cancels the timer before the activity goes away so onFinish cannot start tres_Final
     * afterwards. It then frees the last player created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancel();
        mp.release();
    }
}
