package com.example.matia.myapplication;

/**
 * Primera pregunta de "Words": la misma pantalla que uno_Pregunta1 con su propia pregunta, su
 * titulo y dos_Pregunta2 como siguiente.
 */
public class dos_Pregunta1 extends uno_Pregunta1 {

    /**
     * These run after the parent's field initializers and before onCreate, so setContentView
     * already sees them.
     */
    public dos_Pregunta1() {
        pantalla = R.layout.dos_pregunta_uno;
        titulo = "Words";
        claseSiguiente = dos_Pregunta2.class;
    }
}
