/*
 * Edits or deletes one custom dare, then returns to ListDareCustomActivity. The dare's id and text
 * arrive as the "id" and "name" intent extras. The database helper is opened in onCreate and
 * closed in onDestroy, so both actions work only while the activity is alive.
 */
package com.telmelio.tanya;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class ModifCustomDare extends AppCompatActivity {

    Button updateDare;
    Button deleteDare;
    EditText editTextDare;
    private DatabaseHelper datahelper;
    private int _id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modif_custom_dare);

        datahelper = new DatabaseHelper(this);
        datahelper.open();

        editTextDare = findViewById(R.id.editCustomDare);
        deleteDare = findViewById(R.id.buttonDeleteDare);
        updateDare = findViewById(R.id.buttonUpdateDare);

        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String modifDare = intent.getStringExtra("name");
        // The id arrives as a string extra. A missing or non-numeric value makes parseInt throw,
        // and the screen fails to open.
        _id = Integer.parseInt(id);
        editTextDare.setText(modifDare);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        datahelper.close();
    }

    private void returnToListDareCustomActivity() {
        // If the list activity is already in the task, CLEAR_TOP finishes every activity above it,
        // this one included. This activity's onDestroy then closes the helper.
        Intent listIntent = new Intent(getApplicationContext(), ListDareCustomActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(listIntent);
    }

    public void deleteDare(View view) {
        datahelper.delete(_id);
        returnToListDareCustomActivity();
    }

    public void updateDare(View view) {
        String updateDare = editTextDare.getText().toString();
        datahelper.update(_id, updateDare);
        returnToListDareCustomActivity();
    }
}
