/*
 * Settings card: it mirrors a question-mode switch, a sound switch and a language choice into
 * shared preferences, and adds custom dares to the local database. onCreateView reads the stored
 * values into the widgets before attaching listeners, so restoring a switch does not fire its
 * listener and write the value back. Each later change writes a 0/1 int through one of the simpan
 * methods. The language and refresh buttons restart MainActivity and finish the current activity.
 * The database helper is opened when the view is built and closed in onDestroyView.
 */
package com.telmelio.tanya;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import java.util.Objects;

public class FragmentDua extends Fragment implements View.OnClickListener{


    /**
     * Opened in onCreateView and closed in onDestroyView, so inserts work only while this
     * fragment's view exists.
     */
    DatabaseHelper dbHelper;
    Switch tombolOnOff, tombolSound;
    Button tombolInput, tombolRefresh, tombolBahasa, tombolLihatCustomDare;
    View view;
    EditText inputDareEditText;
    String inputDareText;
    /**
     * Each status holds 1 or 0, the same ints the preferences store; for statusBahasa, 1 goes with
     * the "Bahasa Indonesia" toast and 0 with the English one.
     */
    public int statusTombolOnOff, statusBunyi, statusBahasa;

    public FragmentDua() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.item_card_dua, container, false);

        //KOMPONEN XML
        tombolOnOff = view.findViewById(R.id.tombolOnOff);
        tombolSound = view.findViewById(R.id.tombolBunyiSwitch);
        tombolInput = view.findViewById(R.id.tombolInput);
        tombolRefresh = view.findViewById(R.id.tombolRefresh);
        tombolBahasa = view.findViewById(R.id.tombolpilihBahasa);
        tombolLihatCustomDare = view.findViewById(R.id.tombolLihatCustomDare);
        inputDareEditText = view.findViewById(R.id.inputDareText);

        //DB LOKAL
        dbHelper = new DatabaseHelper(getActivity());
        dbHelper.open();

        //SETTINGAN AWAL
        SharedPreferences settings = Objects.requireNonNull(getActivity()).
                getSharedPreferences("ModePertanyaan", Context.MODE_PRIVATE);
        // A default of 1 treats question mode and sound as on before anything is saved; the file
        // and key names must match those in simpanSetting, simpanSettingSound and FragmentSatu's
        // click handler, which reads the same keys.
        this.statusTombolOnOff = settings.getInt("simpanModePertanyaan", 1);
        this.statusBunyi = settings.getInt("simpanModeBunyi", 1);
        if (this.statusTombolOnOff == 1) {tombolOnOff.setChecked(true);} else {tombolOnOff.setChecked(false);}
        if (this.statusBunyi == 1) {tombolSound.setChecked(true);} else {tombolSound.setChecked(false);}

        //SETTINGAN BAHASA
        SharedPreferences settingsBahasa = Objects.requireNonNull(getActivity())
                .getSharedPreferences("Bahasa", Context.MODE_PRIVATE);
        // Language lives in its own preferences file, separate from the two switches, and defaults
        // to 0.
        this.statusBahasa = settingsBahasa.getInt("nilaiBahasa", 0);
        if (this.statusBahasa == 1) {tombolBahasa.setText(R.string.Indonesiaa);} else tombolBahasa.setText(R.string.englishhh);


        // Each toggle sets the field and then persists it; apply() updates the in-memory
        // preferences at once and writes to disk in the background, so FragmentSatu's next click
        // already reads the new value.
        tombolOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                    if (isChecked) {
                        statusTombolOnOff = 1;
                        Toast.makeText(getContext(), R.string.show_question_toast2, Toast.LENGTH_SHORT).show();
                        simpanSetting(statusTombolOnOff);
                    } else {
                        statusTombolOnOff = 0;
                        Toast.makeText(getContext(), R.string.show_question_toast1, Toast.LENGTH_SHORT).show();
                        simpanSetting(statusTombolOnOff);
                }
            }
        });

        tombolSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                if (isChecked) {
                    statusBunyi = 1;
                    simpanSettingSound(statusBunyi);
                } else {
                    statusBunyi = 0;
                    simpanSettingSound(statusBunyi);
                }
            }
        });

        tombolInput.setOnClickListener(this);
        tombolLihatCustomDare.setOnClickListener(this);
        tombolRefresh.setOnClickListener(this);
        tombolBahasa.setOnClickListener(this);
        
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dbHelper.close();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //TAMBAH TANTANGAN UNTUK CUSTOMDARE DI DB
            case R.id.tombolInput:
                inputDareText = inputDareEditText.getText().toString();

                // Only text longer than four characters is saved: "abcd" gets the second toast and
                // stays in the field, "abcde" is inserted and the field is cleared.
                if (inputDareText.length() > 4) {
                    dbHelper.insert(inputDareText);
                    inputDareEditText.setText("");
                    Toast.makeText(getContext(), R.string.tambah_tantangan_toast1, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), R.string.tambah_tantangan_toast2, Toast.LENGTH_SHORT).show();
                }
                break;
            //PINDAH KE HALAMAN LIHAT CUSTOM DARE
            case R.id.tombolLihatCustomDare:
                Intent intent = new Intent(getActivity(), ListDareCustomActivity.class);
                startActivity(intent);
                break;
            //REFRESH HALAMAN
            case R.id.tombolRefresh:
                refreshData();
                Toast.makeText(getContext(), R.string.refresh_data, Toast.LENGTH_SHORT).show();
                break;
            //UBAH BAHASA
            case R.id.tombolpilihBahasa:
                // The branches flip 0 to 1 and 1 to 0; any other stored value matches neither, so
                // the click then does nothing.
                if (statusBahasa == 0) {
                    statusBahasa = 1;
                    // The new value is saved before refreshData so it is already stored when the
                    // activity is restarted.
                    simpanBahasa(statusBahasa);
                    tombolBahasa.setText(R.string.indon);
                    refreshData();
                    Toast.makeText(getContext(), "Bahasa Indonesia", Toast.LENGTH_SHORT).show();
                } else if (statusBahasa == 1) {
                    statusBahasa = 0;
                    simpanBahasa(statusBahasa);
                    tombolBahasa.setText(R.string.engl);
                    refreshData();
                    Toast.makeText(getContext(), "English Languange", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void refreshData() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // After starting MainActivity the hosting activity is finished, so the old instance is not
        // left behind the new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        Objects.requireNonNull(getActivity()).finish();
    }

    /**
     * All three simpan methods open a preferences file, put one int and apply; simpanSetting and
     * simpanSettingSound write different keys of the same file.
     */
    void simpanSetting(int modePertanyaan) {
        SharedPreferences settings = Objects.requireNonNull(getActivity())
                .getSharedPreferences("ModePertanyaan", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("simpanModePertanyaan", modePertanyaan);
        editor.apply();
    }

    void simpanSettingSound(int statusBunyi) {
        SharedPreferences settings = Objects.requireNonNull(getActivity())
                .getSharedPreferences("ModePertanyaan", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("simpanModeBunyi", statusBunyi);
        editor.apply();
    }

    void simpanBahasa(int statusBahasa) {
        SharedPreferences settings = Objects.requireNonNull(getActivity())
                .getSharedPreferences("Bahasa", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("nilaiBahasa", statusBahasa);
        editor.apply();
    }

}
