package com.example.matia.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
 * Las reglas de las pantallas de pregunta: sonido y animacion segun la respuesta, el aviso sin
 * opcion, la cuenta atras y la tecla Atras.
 */
@RunWith(RobolectricTestRunner.class)
public class PreguntasTest {

    @Test
    public void correcta_suenaGanadorYLaSiguienteAnimaElVisto() {
        tres_Pregunta1 pregunta = Robolectric.buildActivity(tres_Pregunta1.class).setup().get();
        Intent siguiente = Recorrido.responder(pregunta, CORRECTA);

        assertSonido(pregunta.mp, R.raw.ganador_1);
        assertAnima(siguiente, R.id.imagen_v, R.id.imagen_x);
    }

    @Test
    public void incorrectas_suenanPerderYLaSiguienteAnimaLaCruz() {
        tres_Pregunta1 pregunta = Robolectric.buildActivity(tres_Pregunta1.class).setup().get();
        Intent siguiente = Recorrido.responder(pregunta, OPCION_1);
        assertSonido(pregunta.mp, R.raw.perder_1);
        assertAnima(siguiente, R.id.imagen_x, R.id.imagen_v);

        pregunta = Robolectric.buildActivity(tres_Pregunta1.class).setup().get();
        siguiente = Recorrido.responder(pregunta, OPCION_3);
        assertSonido(pregunta.mp, R.raw.perder_2);
        assertAnima(siguiente, R.id.imagen_x, R.id.imagen_v);
    }

    @Test
    public void sinOpcion_avisaYNoAbreNada() {
        tres_Pregunta1 pregunta = Robolectric.buildActivity(tres_Pregunta1.class).setup().get();
        pregunta.findViewById(R.id.button).performClick();

        assertEquals("Debes Seleccionar una Opcion...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pregunta).getNextStartedActivity());
        assertFalse(pregunta.isFinishing());
    }

    @Test
    public void cuentaAtras_muestraLosUltimosCincoSegundosYAlFinalPasaComoIncorrecta() {
        tres_Pregunta1 pregunta = Robolectric.buildActivity(tres_Pregunta1.class).setup().get();
        View time = pregunta.findViewById(R.id.time);

        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, time.getVisibility());
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, time.getVisibility());
        assertEquals("2", Recorrido.texto(pregunta, R.id.tiempo));
        assertNull(shadowOf(pregunta).getNextStartedActivity());

        Intent siguiente = Recorrido.responder(pregunta, SIN_TIEMPO);
        assertEquals(tres_Pregunta2.class.getName(), siguiente.getComponent().getClassName());
        assertEquals(0, siguiente.getIntExtra("correcta1", 0));
        assertAnima(siguiente, R.id.imagen_x, R.id.imagen_v);
    }

    @Test
    public void teclaAtras_noSaleDeLaPreguntaNiDelResumen() {
        Activity pregunta = Robolectric.buildActivity(tres_Pregunta1.class).setup().get();
        Activity resumen = new Recorrido(R.id.btn_tres,
                CORRECTA, CORRECTA, CORRECTA, CORRECTA, CORRECTA, CORRECTA, CORRECTA, CORRECTA, CORRECTA, CORRECTA).resumen;

        for (Activity pantalla : new Activity[]{pregunta, resumen}) {
            pantalla.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            pantalla.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertFalse(pantalla.isFinishing());
            assertNull(shadowOf(pantalla).getNextStartedActivity());
        }
    }

    private static void assertSonido(android.media.MediaPlayer mp, int sonido) {
        assertEquals(sonido, shadowOf(mp).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mp).getState());
    }

    /** Crea la siguiente pantalla y comprueba que anima una imagen y no la otra. */
    private static void assertAnima(Intent siguiente, int animada, int quieta) {
        Activity pantalla = Robolectric.buildActivity(tres_Pregunta2.class, siguiente).create().get();
        assertNotNull(pantalla.findViewById(animada).getAnimation());
        assertNull(pantalla.findViewById(quieta).getAnimation());
    }
}
