/*
 * Robolectric tests for a summary reached by really playing the first quiz. They cover its options
 * menu entries for contact, rating and sharing, the Contacto mail screen, and the button back to
 * the menu. Each test starts from the summary built in @Before. elegir inflates the menu, picks
 * one item and returns whatever Intent the summary then started.
 */
package com.example.matia.myapplication;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.example.matia.myapplication.Recorrido.CORRECTA;
import static com.example.matia.myapplication.Recorrido.OPCION_1;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * El menu del resumen (Contactar, Valorar, Compartir), la pantalla Contacto y el boton Volver,
 * sobre un resumen al que se llega jugando un quiz.
 */
@RunWith(RobolectricTestRunner.class)
public class FinalTest {

    /**
     * Typed as tres_Final because uno_Final and dos_Final extend it, so any quiz's summary fits.
     */
    private tres_Final resumen;

    @Before
    public void jugarUnQuiz() {
        // Ten answers, one per question, with only the second wrong.
        resumen = new Recorrido(R.id.btn_uno,
                CORRECTA, OPCION_1, CORRECTA, CORRECTA, CORRECTA, CORRECTA, CORRECTA, CORRECTA, CORRECTA, CORRECTA).resumen;
    }

    @Test
    public void contactar_abreContactoQueEnviaElMensajePorMail() {
        Intent contactar = elegir(R.id.set_contactar);
        assertEquals(Contacto.class.getName(), contactar.getComponent().getClassName());
        // abrir builds the activity named by the Intent's component, passing it that Intent, as
        // the system would.
        Contacto contacto = (Contacto) Recorrido.abrir(contactar);
        assertEquals("Contacto", contacto.getTitle().toString());

        ((EditText) contacto.findViewById(R.id.et_mensaje)).setText("Me gusta la app");
        contacto.findViewById(R.id.btn_enviar).performClick();
        // Contacto starts a chooser, so the mail Intent is unwrapped from the chooser's
        // EXTRA_INTENT before it is checked.
        Intent mail = shadowOf(contacto).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Me gusta la app", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertArrayEquals(new String[]{contacto.getString(R.string.correo_contacto)},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void contacto_sinMensajeAvisaYNoEnviaNada() {
        Contacto contacto = (Contacto) Recorrido.abrir(elegir(R.id.set_contactar));
        contacto.findViewById(R.id.btn_enviar).performClick();

        assertEquals("Debes escribir un mensaje...", ShadowToast.getTextOfLatestToast());
        // null here means no activity at all was started after the blank send.
        assertNull(shadowOf(contacto).getNextStartedActivity());
    }

    @Test
    public void valorar_muestraElDialogoEIrAbreLaTiendaDeLaApp() {
        // Rating starts nothing at once and only shows a dialog, so the started Intent is null.
        assertNull(elegir(R.id.set_valorar));
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertEquals("Valora", ((android.widget.TextView) dialogo.findViewById(R.id.alertTitle)).getText().toString());

        ((android.support.v7.app.AlertDialog) dialogo).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets any work posted by the button click run before the started
        // activity is checked.
        ShadowLooper.idleMainLooper();
        Intent tienda = shadowOf(resumen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tienda.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.example.matia.myapplication",
                tienda.getDataString());
    }

    @Test
    public void compartir_abreElSelectorConElEnlaceDeLaTienda() {
        Intent selector = elegir(R.id.set_compartir);
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        // The shared text travels inside the chooser, the same way as in Contacto.
        Intent compartir = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, compartir.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.quizapp",
                compartir.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void volver_abreElMenu() {
        resumen.findViewById(R.id.btn_volver).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(resumen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Elige la opcion del menu que infla el resumen y devuelve el Intent que abrio, si abrio uno. */
    private Intent elegir(int opcion) {
        // A RoboMenu tied to the summary receives the items that onCreateOptionsMenu inflates, so
        // findItem can return the entry for the given id.
        Menu menu = new RoboMenu(resumen);
        resumen.onCreateOptionsMenu(menu);
        resumen.onOptionsItemSelected(menu.findItem(opcion));
        // Returns and removes the oldest Intent the summary started, or null when none was
        // started.
        return shadowOf(resumen).getNextStartedActivity();
    }
}
