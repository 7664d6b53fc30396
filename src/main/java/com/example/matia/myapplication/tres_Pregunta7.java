/*
 * Shows the seventh question of a quiz with three radio-button answers, then forwards the earlier
 * answers and the running score to tres_Pregunta8. onCreate reads the incoming extras, plays a
 * check or cross animation depending on "ver", and starts a ten-second countdown. The screen moves
 * on in one of two ways: onClick, when an option is checked and the button pressed, or the timer's
 * onFinish, when time runs out. Both paths rebuild the same pregunta/respuesta/correcta extras for
 * questions one to six from the received bundle. Only the second option raises param_contador and
 * adds correcta7 and ver. The shared timer and MediaPlayer fields are cleared through cancel and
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

public class tres_Pregunta7 extends ActionBarActivity implements View.OnClickListener{
    /**
     * The score only lives for the length of one handler run. onClick and onFinish both overwrite
     * it from "param_contador" before using it, so repeated presses never pile up increments.
     */
    int contador = 0;
    private LinearLayout time;
    private TextView tiempos;
    private CountDownTimer countDownTimer;
    /**
     * Starts as an idle player so that the first reset/release in onClick and the release in
     * onDestroy always have an object to act on.
     */
    MediaPlayer mp = new MediaPlayer();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.tres_pregunta_siete);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        setTitle("Expressions");
        tiempos = (TextView) findViewById(R.id.tiempo);
        txtPregunta = (TextView) findViewById(R.id.tv_pregunta);
        txtRespuesta1 = (RadioButton) findViewById(R.id.tv_respuesta11);
        txtRespuesta2 = (RadioButton) findViewById(R.id.tv_respuesta12);
        txtRespuesta3 = (RadioButton) findViewById(R.id.tv_respuesta13);
        imagen_v = (ImageView) findViewById(R.id.imagen_v);
        imagen_x= (ImageView) findViewById(R.id.imagen_x);
        time=(LinearLayout) findViewById(R.id.time);
        // The countdown row stays hidden until onTick finds fewer than five seconds left.
        time.setVisibility(View.INVISIBLE);
        resultado = (Button) findViewById(R.id.button);

        resultado.setOnClickListener(this);
        // This reads whether the previous answer was right. When the previous screen omitted
        // "ver", Bundle.getInt returns 0 and the else branch shows imagen_x.
        if ((getIntent().getExtras().getInt("ver")) == 1) {
            imagen_v.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(tres_Pregunta7.this, R.anim.mueve2);
            movimiento.reset();
            // The framework still draws a child while it has an animation attached. So the image
            // shows for the length of mueve2 and stays hidden once the animation ends.
            imagen_v.startAnimation(movimiento);
            imagen_v.setVisibility(View.INVISIBLE);
        } else {
            imagen_x.setVisibility(View.VISIBLE);
            Animation movimiento = AnimationUtils.loadAnimation(tres_Pregunta7.this, R.anim.mueve2);
            movimiento.reset();
            imagen_x.startAnimation(movimiento);
            imagen_x.setVisibility(View.INVISIBLE);
        }
        // The timer starts only after the views it touches (time, tiempos, txtPregunta,
        // txtRespuesta2) have been looked up above.
        reloj();
        // Asset-relative path. The same file is loaded again inside reloj for the countdown text.
        String font_path = "font/MixBrush.ttf";
        Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
        txtRespuesta1.setTypeface(TF);
        txtRespuesta2.setTypeface(TF);
        txtRespuesta3.setTypeface(TF);
        txtPregunta.setTypeface(TF);
    }
    /**
     * Leaving out super means the back key never finishes this screen. The only exits are the
     * button or the timer.
     */
    @Override
    public void onBackPressed()
    {
       //realizar ninguna acción
    }
    /**
     * These view references are assigned in onCreate and read later by onClick and the timer
     * callbacks.
     */
    private Button resultado;
    private TextView txtPregunta;
    private RadioButton txtRespuesta1,txtRespuesta2,txtRespuesta3;
    private ImageView imagen_v,imagen_x;
    @Override
    public void onClick(View v) {
        // respuesta7 is always the text of the second option, the only scoring one, whichever
        // option was picked.
        String pregunta7 = txtPregunta.getText().toString();
        String respuesta7 = txtRespuesta2.getText().toString();
        Bundle reicieveParams = getIntent().getExtras();
        // The return value goes to contador, which feeds the "param_contador" passed on.
        contador = reicieveParams.getInt("param_contador");
        // The answers to questions one to six are copied out only to be passed on. A missing key
        // gives null or 0 here, and that value is forwarded as-is.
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
        // Only the button registers this listener, in onCreate, so the default case just ignores
        // any other view.
        switch (v.getId()) {
            case R.id.button:
                // Once an option is checked, the timer must be stopped and the button disabled
                // before any navigation. Otherwise onFinish or a second press could start a second
                // tres_Pregunta8 on top of the one launched here.
                if (txtRespuesta1.isChecked() || txtRespuesta2.isChecked() || txtRespuesta3.isChecked()) {
                    cancel();
                    resultado.setEnabled(false);
                }
                if (txtRespuesta1.isChecked()) {
                    // The old player, including the idle one from the field initializer, is
                    // released before the field points at a new one. This keeps at most one native
                    // player alive, and onDestroy releases whichever is last.
                    mp.reset();
                    mp.release();
                    // MediaPlayer.create returns an already prepared player, which is why start
                    // can follow without a prepare call.
                    mp = MediaPlayer.create(tres_Pregunta7.this, R.raw.perder_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    // In this branch, puntuacion goes into the intent unchanged.
                    int puntuacion = contador;
                    Intent intent = new Intent(tres_Pregunta7.this, tres_Pregunta8.class);
                    intent.putExtra("pregunta1", preg1);
                    intent.putExtra("respuesta1", resp1);
                    intent.putExtra("correcta1",good1);
                    intent.putExtra("pregunta2", preg2);
                    intent.putExtra("respuesta2", resp2);
                    intent.putExtra("correcta2",good2);
                    intent.putExtra("pregunta3", preg3);
                    intent.putExtra("respuesta3", resp3);
                    intent.putExtra("correcta3",good3);
                    intent.putExtra("pregunta4", preg4);
                    intent.putExtra("respuesta4", resp4);
                    intent.putExtra("correcta4",good4);
                    intent.putExtra("pregunta5", preg5);
                    intent.putExtra("respuesta5", resp5);
                    intent.putExtra("correcta5",good5);
                    intent.putExtra("pregunta6", preg6);
                    intent.putExtra("respuesta6", resp6);
                    intent.putExtra("correcta6",good6);
                    intent.putExtra("pregunta7", pregunta7);
                    intent.putExtra("respuesta7", respuesta7);
                    intent.putExtra("param_contador", puntuacion);

                    startActivity(intent);
                     // This break leaves the whole switch, so the Toast and the later branches are
                     // skipped.
                     break;
                } else if (txtRespuesta2.isChecked()) {
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(tres_Pregunta7.this, R.raw.ganador_1);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    // correcta7 and ver are put only in this branch. A reader using Bundle.getInt
                    // on the other paths gets 0 for both.
                    int correcta7 =1;
                    // contador holds the received score, so puntuacion here is one more.
                    contador++;
                    int puntuacion = contador;
                    // The next screen reads this as its own "ver" and shows the check image
                    // instead of the cross.
                    int ver = 1;
                    Intent intent = new Intent(tres_Pregunta7.this, tres_Pregunta8.class);
                    intent.putExtra("pregunta1", preg1);
                    intent.putExtra("respuesta1", resp1);
                    intent.putExtra("correcta1",good1);
                    intent.putExtra("pregunta2", preg2);
                    intent.putExtra("respuesta2", resp2);
                    intent.putExtra("correcta2",good2);
                    intent.putExtra("pregunta3", preg3);
                    intent.putExtra("respuesta3", resp3);
                    intent.putExtra("correcta3",good3);
                    intent.putExtra("pregunta4", preg4);
                    intent.putExtra("respuesta4", resp4);
                    intent.putExtra("correcta4",good4);
                    intent.putExtra("pregunta5", preg5);
                    intent.putExtra("respuesta5", resp5);
                    intent.putExtra("correcta5",good5);
                    intent.putExtra("pregunta6", preg6);
                    intent.putExtra("respuesta6", resp6);
                    intent.putExtra("correcta6",good6);
                    intent.putExtra("pregunta7", pregunta7);
                    intent.putExtra("respuesta7", respuesta7);
                    intent.putExtra("correcta7",correcta7);
                    intent.putExtra("param_contador", puntuacion);
                    intent.putExtra("ver", ver);

                    startActivity(intent);
                    break;
                }
                else
                if (txtRespuesta3.isChecked()) {
                    mp.reset();
                    mp.release();
                    mp = MediaPlayer.create(tres_Pregunta7.this, R.raw.perder_2);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.seekTo(0);
                    mp.start();
                    // Example: if the bundle carried param_contador 4, this branch and the first
                    // one send 4, while the second branch sends 5.
                    int puntuacion = contador;
                    Intent intent = new Intent(tres_Pregunta7.this, tres_Pregunta8.class);
                    intent.putExtra("pregunta1", preg1);
                    intent.putExtra("respuesta1", resp1);
                    intent.putExtra("correcta1",good1);
                    intent.putExtra("pregunta2", preg2);
                    intent.putExtra("respuesta2", resp2);
                    intent.putExtra("correcta2",good2);
                    intent.putExtra("pregunta3", preg3);
                    intent.putExtra("respuesta3", resp3);
                    intent.putExtra("correcta3",good3);
                    intent.putExtra("pregunta4", preg4);
                    intent.putExtra("respuesta4", resp4);
                    intent.putExtra("correcta4",good4);
                    intent.putExtra("pregunta5", preg5);
                    intent.putExtra("respuesta5", resp5);
                    intent.putExtra("correcta5",good5);
                    intent.putExtra("pregunta6", preg6);
                    intent.putExtra("respuesta6", resp6);
                    intent.putExtra("correcta6",good6);
                    intent.putExtra("pregunta7", pregunta7);
                    intent.putExtra("respuesta7", respuesta7);

                    intent.putExtra("param_contador", puntuacion);
                    startActivity(intent);
                    break;
                }
                else
                    Toast.makeText(this, "Debes Seleccionar una Opcion...", Toast.LENGTH_LONG).show();


                // Reached after the Toast when nothing is checked. The timer keeps running and the
                // button stays enabled, so the user can still answer before onFinish fires.
                break;


            default:
                break;
        }
    }
    public void reloj() {
        // Ten seconds in total, with a tick about every second. A cancelled timer never calls
        // onFinish.
        countDownTimer = new CountDownTimer(10000, 1000) {
            String font_path = "font/MixBrush.ttf";
            // The typeface is a field of the anonymous timer, so it is loaded once when reloj runs
            // rather than on every tick.
            Typeface TF = Typeface.createFromAsset(getAssets(), font_path);

            public void onTick(long millisUntilFinished) {

                if (millisUntilFinished < 5000) {
                    time.setVisibility(View.VISIBLE);
                    // Integer division floors the remaining time. For example, 4987 ms left shows
                    // "4", and the first tick under 5000 ms is the first one shown.
                    tiempos.setText("" + millisUntilFinished / 1000);
                    tiempos.setTypeface(TF);
                }

            }

            // Time running out counts like a wrong answer: the score is sent unchanged, with no
            // correcta7, no ver and no sound.
            public void onFinish() {
                String pregunta7 = txtPregunta.getText().toString();
                String respuesta7 = txtRespuesta2.getText().toString();
                Bundle reicieveParams = getIntent().getExtras();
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
                String preg4 = reicieveParams.getString("pregunta4");
                String resp4 = reicieveParams.getString("respuesta4");
                int good4 = reicieveParams.getInt("correcta4");
                String preg5 = reicieveParams.getString("pregunta5");
                String resp5 = reicieveParams.getString("respuesta5");
                int good5 = reicieveParams.getInt("correcta5");
                String preg6 = reicieveParams.getString("pregunta6");
                String resp6 = reicieveParams.getString("respuesta6");
                int good6 = reicieveParams.getInt("correcta6");
                // contador was just reloaded from the bundle, so the score passes on exactly as
                // received.
                int puntuacion = contador;
                Intent intent = new Intent(tres_Pregunta7.this, tres_Pregunta8.class);
                intent.putExtra("pregunta1", preg1);
                intent.putExtra("respuesta1", resp1);
                intent.putExtra("correcta1",good1);
                intent.putExtra("pregunta2", preg2);
                intent.putExtra("respuesta2", resp2);
                intent.putExtra("correcta2",good2);
                intent.putExtra("pregunta3", preg3);
                intent.putExtra("respuesta3", resp3);
                intent.putExtra("correcta3",good3);
                intent.putExtra("pregunta4", preg4);
                intent.putExtra("respuesta4", resp4);
                intent.putExtra("correcta4",good4);
                intent.putExtra("pregunta5", preg5);
                intent.putExtra("respuesta5", resp5);
                intent.putExtra("correcta5",good5);
                intent.putExtra("pregunta6", preg6);
                intent.putExtra("respuesta6", resp6);
                intent.putExtra("correcta6",good6);
                intent.putExtra("pregunta7", pregunta7);
                intent.putExtra("respuesta7", respuesta7);
                intent.putExtra("param_contador", puntuacion);
                startActivity(intent);
            }

        };
        countDownTimer.start();
    }
    /**
     * The null check makes this safe to call twice, for example from onClick and later onDestroy.
     * Clearing the field after cancel keeps a second call from acting on a finished timer.
     */
    private void cancel() {
        if (countDownTimer!=null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending onFinish from starting tres_Pregunta8 after this
        // activity has been destroyed.
        cancel();
        // Releases the last player created by onClick, or the idle one from the field initializer
        // if no answer was given.
        mp.release();
    }
}
