/*
 * Lists every custom dare with its id through a SimpleCursorAdapter over a database cursor, and
 * opens ModifCustomDare for the tapped row, passing its text and id as string extras read from the
 * row's views. The helper and cursor stay open for the activity's life and are closed in
 * onDestroy.
 */
package com.telmelio.tanya;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class ListDareCustomActivity extends AppCompatActivity {

    DatabaseHelper dbHelper;
    private SimpleCursorAdapter adapter;

    private ListView listView;
    /**
     * from and to pair by position: _id goes to the id view and name to the text view;
     * SimpleCursorAdapter also needs the cursor to include a column named _id.
     */
    final String[] from = new String[] { DatabaseHelper._ID, DatabaseHelper.NAME };
    final int[] to = new int[] { R.id.idDareCustomList, R.id.dareCustomList};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_dare_custom);

        dbHelper = new DatabaseHelper(this);
        dbHelper.open();

        listView = findViewById(R.id.listviewBody);
        // The empty view replaces the list whenever the cursor has no rows.
        listView.setEmptyView(findViewById(R.id.empty));

        Cursor cursor = dbHelper.getAllDareWithId();
        adapter = new SimpleCursorAdapter(this, R.layout.activity_dalamlist, cursor, from, to, 0);

        listView.setAdapter(adapter);

        //LIST VIEW PINDAH KE HALAMAN MODIFIKASI
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                TextView idDareCustomLst = view.findViewById(R.id.idDareCustomList);
                TextView dareCustomLst = view.findViewById(R.id.dareCustomList);

                // The id is taken from the row's text, so ModifCustomDare receives it as a String;
                // the id parameter holds the same row id as a long.
                String idDare = idDareCustomLst.getText().toString();
                String dareCustom = dareCustomLst.getText().toString();

                Intent modifDareAct = new Intent(getApplicationContext(), ModifCustomDare.class);
                modifDareAct.putExtra("name", dareCustom);
                modifDareAct.putExtra("id", idDare);
                startActivity(modifDareAct);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter held the cursor open for the list, so it is closed here before the database.
        adapter.getCursor().close();
        dbHelper.close();
    }
}
