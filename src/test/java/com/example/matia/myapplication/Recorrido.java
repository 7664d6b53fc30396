package com.example.matia.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Recorre un quiz como un usuario: pulsa el boton del menu, responde las diez preguntas y abre el
 * resumen. Guarda lo que cada pregunta mostro para comparar con el resumen.
 */
class Recorrido {

    /**
     * These values index OPCIONES. CORRECTA is the second option, the one every question accepts.
     */
    static final int SIN_TIEMPO = 0, OPCION_1 = 1, CORRECTA = 2, OPCION_3 = 3;
    /**
     * Slot 0 is a placeholder, because SIN_TIEMPO never checks an option.
     */
    private static final int[] OPCIONES = {0, R.id.tv_respuesta11, R.id.tv_respuesta12, R.id.tv_respuesta13};

    final List<String> titulos = new ArrayList<>();
    /** "pregunta -> respuesta correcta" de cada pantalla, en orden. */
    final List<String> filas = new ArrayList<>();
    /**
     * Every summary class extends tres_Final, so this cast holds for all three quizzes.
     */
    final tres_Final resumen;

    Recorrido(int boton, int... respuestas) {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(boton).performClick();
        Intent siguiente = shadowOf(menu).getNextStartedActivity();
        // There is one question per answer, and the tests pass ten.
        for (int respuesta : respuestas) {
            Activity pregunta = abrir(siguiente);
            titulos.add(pregunta.getTitle().toString());
            filas.add(texto(pregunta, R.id.tv_pregunta) + " -> " + texto(pregunta, R.id.tv_respuesta12));
            siguiente = responder(pregunta, respuesta);
        }
        // After the last answer, the Intent opens the summary.
        resumen = (tres_Final) abrir(siguiente);
    }

    /** Crea la pantalla que pide el Intent, como lo hace Android. */
    @SuppressWarnings("unchecked")
    static Activity abrir(Intent intent) {
        try {
            Class<? extends Activity> clase =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(clase, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class named in the Intent that cannot be found fails the test.
            throw new AssertionError(e);
        }
    }

    /** Elige la opcion y pulsa el boton, o deja correr el tiempo; devuelve el Intent que se abrio. */
    static Intent responder(Activity pregunta, int respuesta) {
        // This is set before every answer so the shadow player can prepare any sound the question
        // plays.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        if (respuesta == SIN_TIEMPO) {
            // Ten seconds lets the question's countdown reach onFinish.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        } else {
            ((RadioButton) pregunta.findViewById(OPCIONES[respuesta])).setChecked(true);
            pregunta.findViewById(R.id.button).performClick();
        }
        // This consumes the Intent and is null if nothing opened.
        return shadowOf(pregunta).getNextStartedActivity();
    }

    static String texto(Activity pantalla, int id) {
        return ((TextView) pantalla.findViewById(id)).getText().toString();
    }
}
