/*
 * Fetches the reciters as a JSON array over Volley when the screen is created, and shows a
 * progress dialog until the answer or an error arrives. Only then does it build NohaKhanAdapter
 * over the parsed list. The search box filters through that adapter, so typing before the list
 * arrives just shows a toast. The requestQueue created in onCreate carries the load and is stopped
 * in onDestroy.
 */
package com.norrefen.audionohay;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen listing the reciters from the server, with a search by name; a tap opens Nohay for that
 * reciter, and the menu opens the downloaded nohay.
 */
public class MainActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    SearchView searchView;
    /**
     * Filled by loadNohaKhanList's response; the adapter is built over this same list.
     */
    List<nohayKhan> nohayKhanList;
    /**
     * Stays null until a response has been parsed, which onQueryTextChange checks.
     */
    NohaKhanAdapter nohaKhanAdapter;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f23a3a")));

        searchView = findViewById(R.id.searchView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        nohayKhanList = new ArrayList<>();
        progressDialog = new ProgressDialog(MainActivity.this);
        requestQueue = Volley.newRequestQueue(this);
        loadNohaKhanList();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to SearchView's default handling, since
                // filtering already happened as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (nohaKhanAdapter != null) {
                    // Each change refilters the full list; per LaunchAndReciterTest, "MEH" leaves
                    // only Mehdi.
                    nohaKhanAdapter.getFilter().filter(newText);
                } else {
                    Toast.makeText(getApplicationContext(), "The list has not been uploaded yet.", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
    }

    private void loadNohaKhanList() {
        // The parameter is appended straight to the resource string, so that string must already
        // end where a query parameter can follow.
        String url = getString(R.string.readNohayKhanLink) + "action=read_noha_khan";

        progressDialog.setMessage("Please Wait.....");
        // Touches outside don't close the dialog; only the listeners below dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        // Expects an array of objects, each with noha_khan_name and
                        // noha_khan_banner; a missing key or a non-array answer throws into the
                        // catch, which shows the exception as a toast and sets no adapter.
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject nohaKhan = jsonArray.getJSONObject(i);
                            nohayKhanList.add(new nohayKhan(nohaKhan.getString("noha_khan_name"),
                                    nohaKhan.getString("noha_khan_banner")));
                        }
                        nohaKhanAdapter = new NohaKhanAdapter(MainActivity.this, nohayKhanList);
                        recyclerView.setAdapter(nohaKhanAdapter);
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                    }
                },
                error -> {
                    // Every Volley error, not only a slow connection, ends here with the same
                    // toast; LaunchAndReciterTest checks it with the server stopped.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Internet speed is very slow", Toast.LENGTH_LONG).show();
                });

        requestQueue.add(stringRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.downloads) {
            startActivity(new Intent(this, Downloaded.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads, which Volley.newRequestQueue started in onCreate.
        requestQueue.stop();
        super.onDestroy();
    }
}
