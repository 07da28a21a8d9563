/*
 * Runs at launch so that a language is chosen before MainActivity opens. The "nilaiBahasa"
 * preference reads as 3 when nothing is stored. In that case two buttons are shown, and each saves
 * 1 (Indonesian) or 0 (English) before starting MainActivity, which reads the same key. When a
 * value is stored, a background thread waits two seconds, then opens MainActivity and finishes the
 * splash.
 */
package com.telmelio.tanya;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class Splashscreen extends AppCompatActivity{
    ProgressBar mProgressBar;
    ImageView mGbrSplash;
    Button pilihBahasaIndonesia, pilihBahasaInggris;
    LinearLayout mLinearLayout;
    Context context = Splashscreen.this;
    int statusBahasa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);

        SharedPreferences sf = getSharedPreferences("Bahasa",Context.MODE_PRIVATE);
        // This code never writes 3, so that value only means the key is absent.
        statusBahasa = sf.getInt("nilaiBahasa",3);

        mProgressBar = findViewById(R.id.progressBar);
        mGbrSplash = findViewById(R.id.imagesplash);

        mLinearLayout = findViewById(R.id.layoutPilihBahasa);

        //untuk animasi
        Animation myanim = AnimationUtils.loadAnimation(this, R.anim.myanimation);
        mProgressBar.startAnimation(myanim);
        mGbrSplash.startAnimation(myanim);

        if(statusBahasa==3){
            //show button pilih bahasa
            mLinearLayout.setVisibility(View.VISIBLE);
            pilihBahasaIndonesia = findViewById(R.id.spBtnIndonesia);
            pilihBahasaInggris = findViewById(R.id.spBtnEnglish);
            //Indonesia
            pilihBahasaIndonesia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statusBahasa = 1;
                    SharedPreferences sf = getSharedPreferences("Bahasa",Context.MODE_PRIVATE);
                    SharedPreferences.Editor edt = sf.edit();
                    edt.putInt("nilaiBahasa", statusBahasa);
                    // apply writes to disk later but updates the in-memory preferences at once, so
                    // MainActivity reads the new value immediately.
                    edt.apply();

                    Intent intent = new Intent(Splashscreen.this, MainActivity.class);
                    // Only CLEAR_TOP is set here, and the splash is not finished, so it stays in
                    // the task below MainActivity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            //English
            pilihBahasaInggris.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statusBahasa = 0;
                    SharedPreferences sf = getSharedPreferences("Bahasa",Context.MODE_PRIVATE);
                    SharedPreferences.Editor edt = sf.edit();
                    edt.putInt("nilaiBahasa", statusBahasa);
                    edt.apply();

                    Intent intent = new Intent(Splashscreen.this, MainActivity.class);
                    // CLEAR_TASK together with NEW_TASK empties the current task, so the splash is
                    // removed and pressing back in MainActivity cannot return to it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        } else {
            final Intent intent = new Intent(this,MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The wait runs off the main thread, so the animation keeps playing during the two
            // seconds.
            Thread background = new Thread(){
                @Override
                public void run() {
                    try {
                        sleep(2*1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally{
                        // This sits in finally so that MainActivity still opens if the sleep is
                        // interrupted.
                        startActivity(intent);
                        finish();
                    }
                }
            };
            background.start();
        }
    }
}
