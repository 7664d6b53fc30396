/*
 * Robolectric tests for the rules every question screen shares. They check the sound and the next
 * screen's animation for each answer, the score handed on, the warning without a selection, and
 * the countdown. They also check a double tap, the timer of a destroyed screen and the Back key.
 * Most tests loop over all ten questions of all three quizzes, building each class name from the
 * quiz prefix and number. Answers go through Recorrido.responder, which either checks an option
 * and taps the button or lets the ten-second timer run out.
 */
package com.example.matia.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.example.matia.myapplication.Recorrido.CORRECTA;
import static com.example.matia.myapplication.Recorrido.OPCION_1;
import static com.example.matia.myapplication.Recorrido.OPCION_3;
import static com.example.matia.myapplication.Recorrido.SIN_TIEMPO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Las reglas de las pantallas de pregunta: sonido y animacion segun la respuesta, la puntuacion,
 * el aviso sin opcion, la cuenta atras, el doble toque y la tecla Atras.
 */
@RunWith(RobolectricTestRunner.class)
public class PreguntasTest {

    /**
     * Joined with _Pregunta and a number from 1 to 10 to form each question's class name.
     */
    private static final String[] QUIZZES = {"uno", "dos", "tres"};
    /** La puntuacion que cada pregunta recibe de la anterior. */
    private static final int RECIBIDA = 3;

    @Test
    public void correcta_suenaGanadorYLaSiguienteAnimaElVisto() {
        // setup drives the activity to resumed, so the countdown is already running when the
        // answer is given.
        tres_Pregunta1 pregunta = Robolectric.buildActivity(tres_Pregunta1.class).setup().get();
        Intent siguiente = Recorrido.responder(pregunta, CORRECTA);

        // mp is package-private, so the test can read the player the question last created and
        // check it was started with the winning clip.
        assertSonido(pregunta.mp, R.raw.ganador_1);
        // The next screen is built from the returned Intent and must animate the tick image, not
        // the cross.
        assertAnima(siguiente, R.id.imagen_v, R.id.imagen_x);
    }

    @Test
    public void incorrectas_suenanPerderYLaSiguienteAnimaLaCruz() {
        tres_Pregunta1 pregunta = Robolectric.buildActivity(tres_Pregunta1.class).setup().get();
        Intent siguiente = Recorrido.responder(pregunta, OPCION_1);
        assertSonido(pregunta.mp, R.raw.perder_1);
        assertAnima(siguiente, R.id.imagen_x, R.id.imagen_v);

        // A fresh activity is needed for the second wrong option because the first one has already
        // disabled its button.
        pregunta = Robolectric.buildActivity(tres_Pregunta1.class).setup().get();
        siguiente = Recorrido.responder(pregunta, OPCION_3);
        assertSonido(pregunta.mp, R.raw.perder_2);
        assertAnima(siguiente, R.id.imagen_x, R.id.imagen_v);
    }

    @Test
    public void puntuacion_laRecibidaSigueYSoloLaCorrectaSumaUno() throws Exception {
        for (String quiz : QUIZZES) {
            for (int n = 1; n <= 10; n++) {
                // Each question is answered four ways, each time on a fresh activity from
                // pregunta.
                for (int respuesta : new int[]{SIN_TIEMPO, OPCION_1, CORRECTA, OPCION_3}) {
                    Intent siguiente = Recorrido.responder(pregunta(quiz, n).get(), respuesta);
                    // La primera pregunta empieza la cuenta: la abre el menu, sin puntuacion.
                    int esperada = (n == 1 ? 0 : RECIBIDA) + (respuesta == CORRECTA ? 1 : 0);
                    // E.g. question 4 answered CORRECTA expects 3 + 1 = 4, while question 1
                    // answered OPCION_1 expects 0, because the first question does not pass the
                    // received score on.
                    assertEquals(quiz + n + " respuesta " + respuesta,
                            esperada, siguiente.getIntExtra("param_contador", -1));
                }
            }
        }
    }

    @Test
    public void sinOpcion_avisaYLaCuentaAtrasSigue() throws Exception {
        for (String quiz : QUIZZES) {
            for (int n = 1; n <= 10; n++) {
                Activity pregunta = pregunta(quiz, n).get();
                // Counting toasts before the click keeps the check independent of toasts shown in
                // earlier iterations.
                int avisos = ShadowToast.shownToastCount();
                pregunta.findViewById(R.id.button).performClick();

                assertEquals(quiz + n, avisos + 1, ShadowToast.shownToastCount());
                assertEquals("Debes Seleccionar una Opcion...", ShadowToast.getTextOfLatestToast());
                assertNull(shadowOf(pregunta).getNextStartedActivity());
                assertFalse(pregunta.isFinishing());
                // Letting the timer run out afterwards still starts the next screen, which shows
                // the warning did not stop the countdown.
                assertNotNull(quiz + n, Recorrido.responder(pregunta, SIN_TIEMPO));
            }
        }
    }

    @Test
    public void dobleToque_abreLaSiguienteUnaSolaVez() throws Exception {
        // Gives every player source a 200 ms clip, so the players created when answering have
        // media info under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        for (String quiz : QUIZZES) {
            for (int n = 1; n <= 10; n++) {
                Activity pregunta = pregunta(quiz, n).get();
                ((RadioButton) pregunta.findViewById(R.id.tv_respuesta12)).setChecked(true);
                // Real touch events are used because performClick would call onClick even on a
                // disabled view, while a disabled view ignores touches. The second tap therefore
                // reaches no listener.
                tocar(pregunta.findViewById(R.id.button));
                tocar(pregunta.findViewById(R.id.button));

                assertNotNull(quiz + n, shadowOf(pregunta).getNextStartedActivity());
                // The first poll finds the next question and the second finds nothing, so only one
                // Intent was started.
                assertNull(quiz + n, shadowOf(pregunta).getNextStartedActivity());
            }
        }
    }

    @Test
    public void preguntaCerrada_suRelojYaNoAbreLaSiguiente() throws Exception {
        for (String quiz : QUIZZES) {
            for (int n = 1; n <= 10; n++) {
                ActivityController<Activity> pregunta = pregunta(quiz, n);
                // Destroying the activity runs onDestroy, which cancels the timer before the ten
                // seconds are idled.
                pregunta.pause().stop().destroy();
                ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

                assertNull(quiz + n, shadowOf(pregunta.get()).getNextStartedActivity());
            }
        }
    }

    @Test
    public void cuentaAtras_muestraLosUltimosCincoSegundosYAlFinalPasaComoIncorrecta() {
        tres_Pregunta1 pregunta = Robolectric.buildActivity(tres_Pregunta1.class).setup().get();
        View time = pregunta.findViewById(R.id.time);

        // After 4 s about 6000 ms remain, which is above the 5000 ms threshold, so the layout is
        // still hidden.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, time.getVisibility());
        // At 7.5 s about 2500 ms remain, which shows 2500 / 1000 = 2, and the timer has not
        // finished yet.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, time.getVisibility());
        assertEquals("2", Recorrido.texto(pregunta, R.id.tiempo));
        assertNull(shadowOf(pregunta).getNextStartedActivity());

        // SIN_TIEMPO idles ten more seconds, which is enough for onFinish to call siguiente with
        // false.
        Intent siguiente = Recorrido.responder(pregunta, SIN_TIEMPO);
        assertEquals(tres_Pregunta2.class.getName(), siguiente.getComponent().getClassName());
        // correcta1 is absent on a timeout, so the default 0 comes back.
        assertEquals(0, siguiente.getIntExtra("correcta1", 0));
        assertAnima(siguiente, R.id.imagen_x, R.id.imagen_v);
    }

    @Test
    public void teclaAtras_noSaleDeLaPreguntaNiDelResumen() {
        Activity pregunta = Robolectric.buildActivity(tres_Pregunta1.class).setup().get();
        Activity resumen = new Recorrido(R.id.btn_tres,
                CORRECTA, CORRECTA, CORRECTA, CORRECTA, CORRECTA, CORRECTA, CORRECTA, CORRECTA, CORRECTA, CORRECTA).resumen;

        for (Activity pantalla : new Activity[]{pregunta, resumen}) {
            // Both key down and key up are sent so that the Back key goes through its full press.
            // Neither screen may finish or start another.
            pantalla.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            pantalla.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertFalse(pantalla.isFinishing());
            assertNull(shadowOf(pantalla).getNextStartedActivity());
        }
    }

    /** Abre la pregunta n del quiz como lo hace la anterior, con la puntuacion RECIBIDA. */
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> pregunta(String quiz, int n) throws ClassNotFoundException {
        // Throws ClassNotFoundException, declared by the tests, if a quiz has no question n.
        Class<Activity> clase = (Class<Activity>) Class.forName(
                "com.example.matia.myapplication." + quiz + "_Pregunta" + n);
        Intent llegada = new Intent(RuntimeEnvironment.getApplication(), clase)
                .putExtra("param_contador", RECIBIDA);
        return Robolectric.buildActivity(clase, llegada).setup();
    }

    /** Un toque del dedo sobre la vista, entregado como lo hace Android. */
    private static void tocar(View vista) {
        // Both events share one timestamp, so the pair reads as a tap rather than a long press.
        long ahora = SystemClock.uptimeMillis();
        vista.dispatchTouchEvent(MotionEvent.obtain(ahora, ahora, MotionEvent.ACTION_DOWN, 1, 1, 0));
        vista.dispatchTouchEvent(MotionEvent.obtain(ahora, ahora, MotionEvent.ACTION_UP, 1, 1, 0));
        // The click caused by ACTION_UP is posted to the main looper, so idling runs it before the
        // caller checks.
        ShadowLooper.idleMainLooper();
    }

    private static void assertSonido(android.media.MediaPlayer mp, int sonido) {
        // getSourceResId is the raw resource the shadowed player was created from.
        assertEquals(sonido, shadowOf(mp).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mp).getState());
    }

    /** Crea la siguiente pantalla y comprueba que anima una imagen y no la otra. */
    private static void assertAnima(Intent siguiente, int animada, int quieta) {
        // Only create is run, which is enough because the assertions find the animation already
        // set on the view.
        Activity pantalla = Robolectric.buildActivity(tres_Pregunta2.class, siguiente).create().get();
        assertNotNull(pantalla.findViewById(animada).getAnimation());
        assertNull(pantalla.findViewById(quieta).getAnimation());
    }
}
