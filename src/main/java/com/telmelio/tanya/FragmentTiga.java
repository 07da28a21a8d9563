/*
 * Info card with two links: tapping the text opens a profile page, aimed first at one app package
 * and falling back to the web address when nothing in that package handles it, while the follow
 * button opens a web article.
 */
package com.telmelio.tanya;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class FragmentTiga extends Fragment implements View.OnClickListener {

    View view;
    TextView textlinkIg;
    Button tombolFollow;

    public FragmentTiga() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.item_card_tiga, container, false);

        //KOMPONEN XML
        tombolFollow = view.findViewById(R.id.tombolFollow);
        tombolFollow.setOnClickListener(this);

        textlinkIg = view.findViewById(R.id.textlink);
        textlinkIg.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {

        if (view == textlinkIg) {

            Uri uri = Uri.parse("http://instagram.com/_u/exampleuser");
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

            // setPackage limits resolution to that one app, so when it is not installed
            // startActivity throws ActivityNotFoundException and the catch opens the web address
            // instead.
            likeIng.setPackage("com.instagram.android");

            try {
                startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://instagram.com/exampleuser")));
            }
        } else if(view == tombolFollow){
            // No package is set here, so any app that handles web links may open it.
            Uri uri = Uri.parse("http://www.site.example/cara-psikologi");
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.site.example/cara-psikologi")));            }
        }
    }
}
