/*
 * Shows the end-of-quiz summary for ten questions, one row each: the question text and the
 * recorded answer joined by an arrow, plus either a check panel or a cross panel. onCreate first
 * looks up every view and hides both panels of each row. It then reads the
 * pregunta/respuesta/correcta extras numbered 1 to 10 from the launching intent and makes exactly
 * one panel per row visible. Leaving happens through the return button, which opens MainActivity,
 * because the back key is swallowed. The options menu offers contact, rating and sharing.
 */
package com.example.matia.myapplication;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class tres_Final extends ActionBarActivity implements View.OnClickListener{

    /**
     * One text row per question; preg100 is bound to tv_preg10, the tenth row.
     */
    private TextView  preg1, preg2, preg3, preg4,preg5, preg6, preg7, preg8,preg9, preg100;

    /**
     * Cross panels, one per row; the unnumbered name belongs to row 1 and the others follow their
     * digit.
     */
    private LinearLayout image_x, image_x2, image_x3, image_x4, image_x5, image_x6, image_x7, image_x8,image_x9, image_x10;

    /**
     * Check panels, paired by index with the cross panels above.
     */
    private LinearLayout image_v , image_v2, image_v3, image_v4, image_v5, image_v6, image_v7, image_v8,image_v9, image_v10;

    private Button btn_volver;




    /**
     * All views must be bound and hidden before the extras are applied, because the later if/else
     * only turns panels on and never hides them.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tres_final_app);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        setTitle("Expressions");



        preg1 = (TextView)findViewById(R.id.tv_preg1);
        preg2 = (TextView)findViewById(R.id.tv_preg2);
        preg3 = (TextView)findViewById(R.id.tv_preg3);
        preg4 = (TextView)findViewById(R.id.tv_preg4);
        preg5 = (TextView)findViewById(R.id.tv_preg5);
        preg6 = (TextView)findViewById(R.id.tv_preg6);
        preg7 = (TextView)findViewById(R.id.tv_preg7);
        preg8 = (TextView)findViewById(R.id.tv_preg8);
        preg9 = (TextView)findViewById(R.id.tv_preg9);
        preg100 = (TextView)findViewById(R.id.tv_preg10);
        //imagenes por pregunta



        image_v = (LinearLayout)findViewById(R.id.image_v);
        image_x = (LinearLayout)findViewById(R.id.image_x);
        // Both panels of a row start invisible so that the result check below leaves exactly one
        // showing; otherwise the layout's own visibility would decide what else appears.
        image_x.setVisibility(View.INVISIBLE);
        image_v.setVisibility(View.INVISIBLE);

        image_v2 = (LinearLayout)findViewById(R.id.image_v2);
        image_x2 = (LinearLayout)findViewById(R.id.image_x2);
        image_x2.setVisibility(View.INVISIBLE);
        image_v2.setVisibility(View.INVISIBLE);

        image_v3 = (LinearLayout)findViewById(R.id.image_v3);
        image_x3 = (LinearLayout)findViewById(R.id.image_x3);
        image_x3.setVisibility(View.INVISIBLE);
        image_v3.setVisibility(View.INVISIBLE);

        image_v4 = (LinearLayout)findViewById(R.id.image_v4);
        image_x4 = (LinearLayout)findViewById(R.id.image_x4);
        image_x4.setVisibility(View.INVISIBLE);
        image_v4.setVisibility(View.INVISIBLE);


        image_v5 = (LinearLayout)findViewById(R.id.image_v5);
        image_x5 = (LinearLayout)findViewById(R.id.image_x5);
        image_x5.setVisibility(View.INVISIBLE);
        image_v5.setVisibility(View.INVISIBLE);

        image_v6 = (LinearLayout)findViewById(R.id.image_v6);
        image_x6 = (LinearLayout)findViewById(R.id.image_x6);
        image_x6.setVisibility(View.INVISIBLE);
        image_v6.setVisibility(View.INVISIBLE);

        image_v7 = (LinearLayout)findViewById(R.id.image_v7);
        image_x7 = (LinearLayout)findViewById(R.id.image_x7);
        image_x7.setVisibility(View.INVISIBLE);
        image_v7.setVisibility(View.INVISIBLE);

        image_v8 = (LinearLayout)findViewById(R.id.image_v8);
        image_x8 = (LinearLayout)findViewById(R.id.image_x8);
        image_x8.setVisibility(View.INVISIBLE);
        image_v8.setVisibility(View.INVISIBLE);

        image_v9 = (LinearLayout)findViewById(R.id.image_v9);
        image_x9 = (LinearLayout)findViewById(R.id.image_x9);
        image_x9.setVisibility(View.INVISIBLE);
        image_v9.setVisibility(View.INVISIBLE);

        image_v10 = (LinearLayout)findViewById(R.id.image_v10);
        image_x10 = (LinearLayout)findViewById(R.id.image_x10);
        image_x10.setVisibility(View.INVISIBLE);
        image_v10.setVisibility(View.INVISIBLE);

        btn_volver = (Button)findViewById(R.id.btn_volver);
        // This activity is the listener, so the click lands in onClick and is matched by the
        // button id.
        btn_volver.setOnClickListener(this);





        // Each row uses three keys that share a suffix, e.g. pregunta3, respuesta3 and correcta3
        // for row 3.
        Bundle reicieveParams = getIntent().getExtras();
        String preg11=reicieveParams.getString("pregunta1");
        String resp11=reicieveParams.getString("respuesta1");
        // Bundle.getInt returns 0 for a missing key, so a row whose correcta key was never put
        // counts as wrong. For example, a first question answered wrongly or timed out sends no
        // correcta1, so good1 is 0 and image_x is shown.
        int good1 = reicieveParams.getInt("correcta1");

        String preg22=reicieveParams.getString("pregunta2");
        String resp22=reicieveParams.getString("respuesta2");
        int good2 = reicieveParams.getInt("correcta2");

        String preg33=reicieveParams.getString("pregunta3");
        String resp33=reicieveParams.getString("respuesta3");
        int good3 = reicieveParams.getInt("correcta3");

        String preg44=reicieveParams.getString("pregunta4");
        String resp44=reicieveParams.getString("respuesta4");
        int good4 = reicieveParams.getInt("correcta4");

        String preg55=reicieveParams.getString("pregunta5");
        String resp55=reicieveParams.getString("respuesta5");
        int good5 = reicieveParams.getInt("correcta5");

        String preg66=reicieveParams.getString("pregunta6");
        String resp66=reicieveParams.getString("respuesta6");
        int good6 = reicieveParams.getInt("correcta6");

        String preg77=reicieveParams.getString("pregunta7");
        String resp77=reicieveParams.getString("respuesta7");
        int good7 = reicieveParams.getInt("correcta7");

        String preg88=reicieveParams.getString("pregunta8");
        String resp88=reicieveParams.getString("respuesta8");
        int good8 = reicieveParams.getInt("correcta8");

        String preg99=reicieveParams.getString("pregunta9");
        String resp99=reicieveParams.getString("respuesta9");
        int good9 = reicieveParams.getInt("correcta9");

        String preg10=reicieveParams.getString("pregunta10");
        String resp10=reicieveParams.getString("respuesta10");
        int good10 = reicieveParams.getInt("correcta10");



        //FUENTE
        String font_path = "font/MixBrush.ttf";
        //SETEAR TEXTO
        Typeface TF = Typeface.createFromAsset(getAssets(), font_path);
        preg1.setTypeface(TF);
        // String concatenation turns a missing string extra into the text null on screen, so both
        // the question and answer keys must be present for a readable row.
        preg1.setText(preg11 + " -> " + resp11);
        // Only the exact value 1 shows the check; 0 or any other int shows the cross.
        if (good1 == 1)
            image_v.setVisibility(View.VISIBLE);
        else image_x.setVisibility(View.VISIBLE);
        preg2.setTypeface(TF);
        preg2.setText(preg22 + " -> " + resp22);
        if (good2 == 1)
            image_v2.setVisibility(View.VISIBLE);
        else image_x2.setVisibility(View.VISIBLE);
        preg3.setTypeface(TF);
        preg3.setText(preg33 + " -> " + resp33);
        if (good3 == 1)
            image_v3.setVisibility(View.VISIBLE);
        else image_x3.setVisibility(View.VISIBLE);



        preg4.setTypeface(TF);
        preg4.setText(preg44 + " -> " + resp44);
        if (good4 == 1)
            image_v4.setVisibility(View.VISIBLE);
        else image_x4.setVisibility(View.VISIBLE);

        preg5.setTypeface(TF);
        preg5.setText(preg55 + " -> " + resp55);
        if (good5 == 1)
            image_v5.setVisibility(View.VISIBLE);
        else image_x5.setVisibility(View.VISIBLE);

        preg6.setTypeface(TF);
        preg6.setText(preg66 + " -> " + resp66);
        if (good6 == 1)
            image_v6.setVisibility(View.VISIBLE);
        else image_x6.setVisibility(View.VISIBLE);
        preg7.setTypeface(TF);
        preg7.setText(preg77 + " -> " + resp77);
        if (good7 == 1)
            image_v7.setVisibility(View.VISIBLE);
        else image_x7.setVisibility(View.VISIBLE);
        preg8.setTypeface(TF);
        preg8.setText(preg88 + " -> " + resp88);
        if (good8 == 1)
            image_v8.setVisibility(View.VISIBLE);
        else image_x8.setVisibility(View.VISIBLE);
        preg9.setTypeface(TF);
        preg9.setText(preg99 + " -> " + resp99);
        if (good9 == 1)
            image_v9.setVisibility(View.VISIBLE);
        else image_x9.setVisibility(View.VISIBLE);
        preg100.setTypeface(TF);
        preg100.setText(preg10 + " -> " + resp10);
        if (good10 == 1)
            image_v10.setVisibility(View.VISIBLE);
        else image_x10.setVisibility(View.VISIBLE);


    }

    /**
     * Overridden without calling super, so the back key does nothing here and btn_volver is the
     * only way out.
     */
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_volver:
                // Starts MainActivity on top of the current stack; this activity is not finished
                // by this call.
                Intent i = new Intent(tres_Final.this,MainActivity.class);
                startActivity(i);

                break;

            default:
                break;
        }


    }








    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);

        // Returning true is what makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The value handed back to the framework: true when one of the app's own items handled the
        // selection.
        boolean respuesta;

        switch (item.getItemId()){
            case R.id.set_contactar:
                Intent i = new Intent(tres_Final.this, Contacto.class);
                startActivity(i);
                respuesta = true;
                break;
            case R.id.set_valorar:

                // The rating dialog is built here and shown at the end of the case. It has one
                // positive button and no negative button, and it can be dismissed by touching
                // outside it or pressing back.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

                alertDialog.setTitle("Valora");

                alertDialog
                        .setMessage("Tu comentario es muy importante para la App, por favor VALORA o deja un comentario para poder mejorar esta alicación Solo te va a tomar unos pocos minutos. Gracias por tu ayuda!");

                // Cancelable, so the user can close the dialog without following the link.
                alertDialog.setCancelable(true);

                alertDialog.setPositiveButton("Ir",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The store page is built from this app's own package name, so it
                                // follows whatever package the app is installed under.
                                final String appPackageName =getPackageName();

                                try {
                                    // ACTION_VIEW on the store URL lets the system choose a
                                    // browser or store app. If none can handle it, the catch below
                                    // swallows ActivityNotFoundException and the dialog simply
                                    // closes.
                                    startActivity(new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id="+ appPackageName)));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                }
                            }

                        });

                alertDialog.show();

                respuesta = true;
                break;
            case R.id.set_compartir:
                // Shares a fixed store link as plain text through a chooser titled "Share via", so
                // the user always picks the target app.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.example.quizapp";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Eventos en valencia");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                // falls through to the default handling

            default:
                // For unknown items, and for the share item after it falls through, the base class
                // decides the returned value.
                respuesta = super.onOptionsItemSelected(item);
        }
        return respuesta;
    }



}
