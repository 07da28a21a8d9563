/*
 * Applies the stored language choice to the app's resources, then shows a three-page swipe view
 * with a row of dots that marks the current page. Closing the screen takes two back presses within
 * two seconds. The splash screen writes the "nilaiBahasa" int in the "Bahasa" preferences, and
 * this screen reads it. A value of 1 picks the "in" locale and 0 picks "en". Any other value
 * changes nothing, and a missing key reads as 1.
 */
package com.telmelio.tanya;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;

import java.util.Locale;

public class MainActivity extends AppCompatActivity{
    Context context = MainActivity.this;
    int statusBahasa;

    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            bottomProgressDots(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SharedPreferences sf = getSharedPreferences("Bahasa", Context.MODE_PRIVATE);
        statusBahasa = sf.getInt("nilaiBahasa", 1);
        if (statusBahasa==1){
            Locale localecus = new Locale("in");
            Locale.setDefault(localecus);
            Configuration config = new Configuration();
            config.locale= localecus;
            // The locale changes after setContentView, so the activity's own layout is already
            // inflated with the old resources. Only resources looked up afterwards see the new
            // language.
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        } else if(statusBahasa==0){
            Locale localecus = new Locale("en");
            Locale.setDefault(localecus);
            Configuration config = new Configuration();
            config.locale= localecus;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        // Pages appear in the order they are added. Three are added, which matches the fixed count
        // of three dots drawn by bottomProgressDots.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.AddFragment(new FragmentSatu());
        viewPagerAdapter.AddFragment(new FragmentDua());
        viewPagerAdapter.AddFragment(new FragmentTiga());
        viewPager.setAdapter(viewPagerAdapter);
        // The listener only reacts to later page changes, so the first page's dot is marked here
        // directly.
        bottomProgressDots(0);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        //init Ads
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
    }

    /**
     * Clears the dot container and rebuilds three 15 by 15 pixel dots tinted white, then tints the
     * one at current_index amber. For example, page 1 gives white, amber, white. current_index
     * must be 0 to 2, or the array access throws.
     */
    private void bottomProgressDots(int current_index) {
        LinearLayout dotsLayout = this.findViewById(R.id.layoutDots);
        ImageView[] dots = new ImageView[3];

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15, 15));
            params.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(params);
            dots[i].setImageResource(R.drawable.shape_circle);
            dots[i].setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0) {
            dots[current_index].setImageResource(R.drawable.shape_circle);
            dots[current_index].setColorFilter(getResources().getColor(R.color.amber_700), PorterDuff.Mode.SRC_IN);
        }
    }

    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            // finishAffinity closes this activity and the activities below it in the task that
            // share its affinity.
            finishAffinity();
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, R.string.exit, Toast.LENGTH_SHORT).show();
            // The reset is posted through a Handler on the calling thread. It runs 2000 ms later
            // on the same thread that reads the flag, so a second press within that window exits.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);

        }
    }

}
