/*
 * End-to-end Robolectric tests. They check that the launcher Intent resolves to the start menu of
 * three quizzes, and play each quiz through its ten questions to the summary. recorrer plays the
 * fixed RESPUESTAS through Recorrido. It then checks the summary's class and title, each row
 * against what the question showed, the tick and cross images per row, and the final score.
 */
package com.example.matia.myapplication;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.example.matia.myapplication.Recorrido.CORRECTA;
import static com.example.matia.myapplication.Recorrido.OPCION_1;
import static com.example.matia.myapplication.Recorrido.OPCION_3;
import static com.example.matia.myapplication.Recorrido.SIN_TIEMPO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * El inicio y cada quiz de punta a punta: del boton del menu al resumen.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Five right answers, two of each wrong option and one timeout, so every kind of answer
     * reaches the summary and the expected score is 5.
     */
    private static final int[] RESPUESTAS =
            {CORRECTA, OPCION_1, CORRECTA, OPCION_3, CORRECTA, SIN_TIEMPO, CORRECTA, OPCION_1, CORRECTA, OPCION_3};

    @Test
    public void inicio_elLauncherAbreElMenuDeTresQuizzes() {
        // Resolved through the package manager, so this checks the launcher entry declared for the
        // app.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.matia.myapplication");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());

        MainActivity menu = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        assertEquals("Phrasal Verbs", Recorrido.texto(menu, R.id.btn_uno));
        assertEquals("Words", Recorrido.texto(menu, R.id.btn_dos));
        assertEquals("Expressions", Recorrido.texto(menu, R.id.btn_tres));
    }

    @Test
    public void phrasalVerbs_deLaPrimeraPreguntaAlResumen() {
        recorrer(R.id.btn_uno, uno_Final.class, "Phrasal Verbs");
    }

    @Test
    public void words_deLaPrimeraPreguntaAlResumen() {
        recorrer(R.id.btn_dos, dos_Final.class, "Words");
    }

    @Test
    public void expressions_deLaPrimeraPreguntaAlResumen() {
        recorrer(R.id.btn_tres, tres_Final.class, "Expressions");
    }

    private void recorrer(int boton, Class<?> claseResumen, String titulo) {
        Recorrido recorrido = new Recorrido(boton, RESPUESTAS);
        tres_Final resumen = recorrido.resumen;

        // Exact class match, so quiz one's summary must be uno_Final and not its parent class.
        assertEquals(claseResumen, resumen.getClass());
        assertEquals(titulo, resumen.getTitle().toString());
        int aciertos = 0;
        for (int n = 1; n <= 10; n++) {
            String fila = recorrido.filas.get(n - 1);
            assertEquals(titulo, recorrido.titulos.get(n - 1));
            // A row containing null, or equal to an earlier row, fails, since indexOf returns the
            // first match. Each question must show its own text.
            assertFalse(fila, fila.contains("null") || recorrido.filas.indexOf(fila) != n - 1);
            assertEquals(fila, Recorrido.texto(resumen, id("tv_preg" + n)));

            boolean bien = RESPUESTAS[n - 1] == CORRECTA;
            aciertos += bien ? 1 : 0;
            // The first row's images have no number suffix: row 1 uses image_v and row 2 uses
            // image_v2.
            String sufijo = n == 1 ? "" : String.valueOf(n);
            // A right answer shows the tick and hides the cross. Any other answer, including the
            // timeout, does the opposite.
            assertEquals("fila " + n, bien ? View.VISIBLE : View.INVISIBLE,
                    resumen.findViewById(id("image_v" + sufijo)).getVisibility());
            assertEquals("fila " + n, bien ? View.INVISIBLE : View.VISIBLE,
                    resumen.findViewById(id("image_x" + sufijo)).getVisibility());
        }
        // A default of -1 makes a missing param_contador fail instead of passing as a score of
        // zero.
        assertEquals("puntuacion", aciertos, resumen.getIntent().getIntExtra("param_contador", -1));
    }

    private static int id(String nombre) {
        // getIdentifier looks the id up by name at run time and returns 0 when no such id exists.
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(nombre, "id", "com.example.matia.myapplication");
    }
}
