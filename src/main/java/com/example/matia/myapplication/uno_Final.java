package com.example.matia.myapplication;

import android.os.Bundle;

/**
 * Resumen del quiz "Phrasal Verbs": la misma pantalla que tres_Final con su propio titulo.
 */
public class uno_Final extends tres_Final {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title is set after super.onCreate so it replaces whatever title tres_Final sets.
        super.onCreate(savedInstanceState);
        setTitle("Phrasal Verbs");
    }
}
