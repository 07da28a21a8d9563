/*
 * Main game card: the Truth and Dare buttons show the next text from shuffled arrays that MyTask
 * builds in the background from string resources plus the custom dares stored in the database.
 * Until MyTask's onPostExecute sets statusDataSiap to 1 both buttons do nothing, which keeps the
 * click handler away from arrays that are still null. Every shown item advances its own wrapping
 * counter, advances the ad counter and may play a click sound per the saved preference, and the
 * share button sends the current text to a chooser. A ViewFlipper cycles background images every
 * 30 seconds.
 */
package com.telmelio.tanya;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class FragmentSatu extends Fragment implements View.OnClickListener{

    TextView mTextViewsatu;
    Button tombolTruth, tombolDare;
    View view;

    ImageView imageShare;

    private InterstitialAd interstitialAd;

    DatabaseHelper dbHelper;

    int statusBunyi, statusTombol;
    /**
     * Separate counters for dares, the safe-only truth list (B) and the combined truth list (A),
     * so switching question mode keeps each list's place; indexIklan starts at 1, so the first ad
     * chance falls on the 13th shown item.
     */
    private int indexDareAwal = 0, indexTruthAwalA = 0, indexTruthAwalB = 0, indexIklan = 1;

    private String[] semuaDareJoin, pertanyaanAmanArrayShufle, kombinasiPertanyaanArray;

    private MediaPlayer mp;

    ViewFlipper viewFlipper;

    private List<String> dareListdariSQLite;

    /**
     * Written by onPostExecute and read in onClick, both on the UI thread, so no locking is
     * needed.
     */
    private int statusDataSiap = 0;

    public FragmentSatu() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.item_card_satu, container, false);

        //KOMPONEN XML
        tombolTruth = view.findViewById(R.id.btn_truth);
        tombolDare = view.findViewById(R.id.btn_dare);
        mTextViewsatu = view.findViewById(R.id.description);
        imageShare = view.findViewById(R.id.sharingButton);
        viewFlipper = view.findViewById(R.id.viewflip);

        dbHelper = new DatabaseHelper(getActivity());

        //MENJALANKAN ASYNCTASK DALAM KELAS TERSENDIRI
        new MyTask().execute();

        tombolTruth.setOnClickListener(this);
        tombolDare.setOnClickListener(this);
        imageShare.setOnClickListener(this);

        //MENJALANKAN METHOD IMAGEFLIP BANDINGAN ARRAY LIST
        int arrayGambar[] = {R.drawable.gambar1, R.drawable.gambar2, R.drawable.gambar3, R.drawable.gambar4,
                R.drawable.gambar5, R.drawable.gambar4, R.drawable.gambar3, R.drawable.gambar2};

        for(int gambar:arrayGambar) {
            flipImages(gambar);
        }

        //INISIASI IKLAN DAN CEK
        interstitialAd = new InterstitialAd(Objects.requireNonNull(getActivity()));
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // After an ad is closed a new one is requested, so a later check can find it loaded; if it
        // has not finished loading by then, that ad chance is skipped.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        });

        mp = MediaPlayer.create(getActivity(), R.raw.button_click);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mp.release();
    }

    @Override
    public void onClick(View view) {

        //ANIMASI
        Animation animation = AnimationUtils.loadAnimation(Objects.requireNonNull(getActivity()).getApplicationContext(),
                R.anim.fadein);

        //PREFRENSI KLIK ON OFF BUTTON DAN SOUND
        SharedPreferences settings = getActivity().getSharedPreferences("ModePertanyaan", Context.MODE_PRIVATE);
        // Preferences are read on every click, so changes made on the settings card apply without
        // rebuilding this fragment.
        statusTombol = settings.getInt("simpanModePertanyaan", 1);
        statusBunyi = settings.getInt("simpanModeBunyi", 1);

        switch (view.getId()) {
            case R.id.btn_truth:
                if(statusDataSiap==1) {
                    checkInterstitial();
                    bunyiClick();

                    // Mode 0 draws only safe questions; any other value draws from safe plus extra
                    // questions.
                    if(statusTombol==0){
                        // Modulo wraps the counter: with 30 questions the 31st click shows index 0
                        // again, repeating the same shuffled order.
                        int index = this.indexTruthAwalB % pertanyaanAmanArrayShufle.length;
                        this.indexTruthAwalB++;
                        String pertanyaan = pertanyaanAmanArrayShufle[index];
                        mTextViewsatu.setText(pertanyaan);
                        mTextViewsatu.startAnimation(animation);
                    }else{
                        int index = this.indexTruthAwalA % kombinasiPertanyaanArray.length;
                        this.indexTruthAwalA++;
                        String pertanyaan = kombinasiPertanyaanArray[index];
                        mTextViewsatu.setText(pertanyaan);
                        mTextViewsatu.startAnimation(animation);
                    }
                }
                break;
            case R.id.btn_dare:
                if(statusDataSiap==1) {
                    checkInterstitial();
                    bunyiClick();
                    // Dares use one list for both modes, so the question-mode switch does not
                    // affect this button.
                    int index = this.indexDareAwal % semuaDareJoin.length;
                    this.indexDareAwal++;
                    String pertanyaan = semuaDareJoin[index];
                    mTextViewsatu.setText(pertanyaan);
                    mTextViewsatu.startAnimation(animation);
                }
                break;
            case R.id.sharingButton:
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Shares whatever is currently displayed, including the layout's initial text if
                // nothing has been drawn yet.
                String shareText = mTextViewsatu.getText().toString();
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText + " #TanyaTruthOrDare");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Tanya:TruthOrDare");
                startActivity(Intent.createChooser(shareIntent, "Share Using"));
                break;
        }
    }


    public void checkInterstitial(){
        // An ad is shown on each multiple of 13 only if one is loaded; the counter rises either
        // way, so a missed chance waits another 13 items.
        if (indexIklan % 13 == 0) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            indexIklan++;
        }else{
            indexIklan++;
        }
    }


    //MENGAMBIL DATA DARI SQLITE DAN MEMASUKKAN KE DALAM LIST
    private void memasukkanSQLiteList(Context context) {
        // Uses the context passed in from MyTask, opens the database, reads the name column of
        // every row, then closes cursor and database before returning.
        dbHelper = new DatabaseHelper(context);
        dbHelper.open();
        dareListdariSQLite = new ArrayList<>();

        Cursor cursor = dbHelper.getAllDare();
        while (cursor.moveToNext()){
            String nama = cursor.getString(cursor.getColumnIndex(DatabaseHelper.NAME));
            try {
                dareListdariSQLite.add(nama);
            } catch (Exception ignored){

            }
        }
        cursor.close();
        dbHelper.close();
    }

    private void bunyiClick(){
        // The click clip is played only when the sound preference is 1.
        if(statusBunyi==1){
            mp.start();
        }
    }

    private void flipImages(int gambar){
        ImageView imageView = new ImageView(getActivity());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setBackgroundResource(gambar);
        viewFlipper.addView(imageView);
        // Interval and animations are set again on every call with the same values; 30000 ms keeps
        // each image up for 30 seconds.
        viewFlipper.setFlipInterval(30000);
        viewFlipper.setAutoStart(true);
        viewFlipper.setInAnimation(getActivity(), R.anim.fadein);
        viewFlipper.setOutAnimation(getActivity(), R.anim.fadeout);
    }

    //MEMASUKKAN HASIL RESOURCES DAN SQLITE KE ARRAYLIST
    @SuppressLint("StaticFieldLeak")
    class MyTask extends AsyncTask<Void, Void, Void> {

        // Taken on the UI thread: getActivity() is null once the fragment is detached.
        private final Context context = Objects.requireNonNull(getActivity());

        @Override
        protected Void doInBackground(Void... params) {

            // Runs off the UI thread, so it only reads resources and the database and assigns the
            // result fields; no view is touched here.
            String[] pertanyaanAman = context.getResources().getStringArray(R.array.pertanyaan_aman);
            String[] pertanyaanTambahan = context.getResources().getStringArray(R.array.pertanyaan_tambahan);
            String[] dareAman = context.getResources().getStringArray(R.array.dare_aman);

            //GABUNG ARRAY BANG
            memasukkanSQLiteList(context);

            // Built-in dares are added to the custom ones before a single shuffle, so custom dares
            // land at random positions.
            Collections.addAll(dareListdariSQLite, dareAman);
            Collections.shuffle(dareListdariSQLite);
            FragmentSatu.this.semuaDareJoin = dareListdariSQLite.toArray(new String[dareListdariSQLite.size()]);

            List<String> listPertanyaanAman = new ArrayList<>();
            Collections.addAll(listPertanyaanAman, pertanyaanAman);
            Collections.shuffle(listPertanyaanAman);
            pertanyaanAmanArrayShufle = listPertanyaanAman.toArray(new String[listPertanyaanAman.size()]);

            // Built again from the unshuffled arrays, so the combined order is independent of the
            // safe-only order.
            List<String> joinPertanyaan = new ArrayList<>();
            Collections.addAll(joinPertanyaan, pertanyaanAman);
            Collections.addAll(joinPertanyaan, pertanyaanTambahan);
            Collections.shuffle(joinPertanyaan);
            kombinasiPertanyaanArray = joinPertanyaan.toArray(new String[joinPertanyaan.size()]);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Only now do Truth and Dare respond; all three arrays were assigned in
            // doInBackground, which finishes before this runs on the UI thread.
            statusDataSiap = 1;
        }
    }
}
