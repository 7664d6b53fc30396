package com.example.matia.myapplication;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Arranque de la app en su anfitrion, Robolectric: crea MainActivity como lo haria el launcher,
 * dibuja su pantalla en target/inicio.png e imprime la ruta. Se ejecuta con
 * mvn test -Dtest=Iniciar (mvn test no lo incluye por su nombre).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Iniciar {

    @Test
    public void iniciar() throws Exception {
        // setup() runs through resume, so the decor view has been laid out with a size to draw.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View pantalla = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes this drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
        pantalla.draw(new Canvas(bitmap));
        File png = new File("target/inicio.png");
        try (FileOutputStream salida = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        System.out.println("Pantalla de inicio: " + png.getAbsolutePath());
    }
}
