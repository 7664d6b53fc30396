/*
 * Collects a free-text message and, when the send button is pressed, hands it to a mail app
 * through the system chooser. A blank message only shows a warning.
 */
package com.example.matia.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Pantalla para escribir un mensaje y enviarlo por mail a la direccion de R.string.correo_contacto.
 */
public class Contacto extends ActionBarActivity implements View.OnClickListener {

    /**
     * Bound in onCreate. onClick reads its text again on every press, so the message is never
     * cached.
     */
    private EditText txtMensaje;
    private Button btn_enviar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacto);
        setTitle("Contacto");

        txtMensaje = (EditText) findViewById(R.id.et_mensaje);
        btn_enviar = (Button) findViewById(R.id.btn_enviar);
        btn_enviar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_enviar:
                String mensaje = txtMensaje.getText().toString();
                // Trimming makes a message of only spaces count as empty. It then shows the toast
                // and breaks out before any Intent is built, so nothing is started.
                if (mensaje.trim().isEmpty()) {
                    Toast.makeText(this, "Debes escribir un mensaje...", Toast.LENGTH_LONG).show();
                    break;
                }
                Intent mailIntent = new Intent(Intent.ACTION_SEND);
                mailIntent.setType("message/rfc822");
                // EXTRA_EMAIL takes an array of recipients; here it holds the single address from
                // the string resource.
                mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.correo_contacto)});
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contacto desde la App");
                mailIntent.putExtra(Intent.EXTRA_TEXT, mensaje);
                // The chooser makes the system ask which app to use, and the mail Intent travels
                // inside it as EXTRA_INTENT, which is where FinalTest reads it back.
                startActivity(Intent.createChooser(mailIntent, "Enviar mail"));
                break;

            default:
                break;
        }
    }
}
