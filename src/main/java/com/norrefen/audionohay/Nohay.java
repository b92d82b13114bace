/*
 * Shows the audio entries for one reciter, whose name and banner arrive as intent extras, in a
 * RecyclerView backed by NohayAdapter. onCreate sets up the action bar, year spinner and list,
 * then loadNohayList fetches every entry for that name over the shared Volley queue. Picking a
 * year in the spinner calls loadNohayByYearList, which clears the shared list and fetches only
 * that year. Both loaders parse a JSON array into NohayModel objects plus two parallel arrays of
 * audio links and titles, then build a fresh adapter around them, while typing in the SearchView
 * hands the text to the current adapter's filter.
 */
package com.norrefen.audionohay;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Nohay extends AppCompatActivity {

    Spinner sp_Year;
    String noha_KhanName, noha_KhanBanner;
    /**
     * One list object is handed to every adapter this screen creates, and the adapter's filter
     * clears and refills it in place, so its contents can change without this class touching it.
     */
    List<NohayModel> nohayList, tempNohayList;
    RecyclerView recyclerView;
    NohayAdapter nohayAdapter, yearAdapter;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    SearchView searchView;
    /**
     * Parallel arrays rebuilt by each response: index i holds the audio link and title of the
     * entry at position i of nohayList, and both go to the adapter as the player's playlist.
     */
    String[] MyPlayListPath, MyPlayListTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nohay);

        ActionBar actionBar = getSupportActionBar();
        //adding arrow icon in action bar at its left side
        actionBar.setHomeAsUpIndicator(R.drawable.ic_backbutton);
        actionBar.setDisplayHomeAsUpEnabled(true);

        sp_Year = findViewById(R.id.sp_year);
        searchView = findViewById(R.id.searchView);

        //Year List for sp_Year
        String[] year = {"Select Noha Year", "2021", "2022","2023","2024","2025","2026"};

        // Index 0 is a prompt, not a year; the spinner listener below sends the chosen entry's
        // text as the year, e.g. position 3 sends "2023".
        List<String> categories = new ArrayList<>(Arrays.asList(year));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_style_text_view, categories);

        sp_Year.setAdapter(dataAdapter);


        // The launching intent must carry noha_khan_name: it is upper-cased for the title here and
        // placed, URL-encoded, in both list queries, while noha_khan_banner is only passed on to
        // the adapter for row images and the player.
        noha_KhanName = getIntent().getExtras().getString("noha_khan_name");
        noha_KhanBanner = getIntent().getExtras().getString("noha_khan_banner");

        actionBar.setTitle(noha_KhanName.toUpperCase());
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f23a3a")));


        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //initializing the nohay list
        nohayList = new ArrayList<>();

        // Both loaders reuse this dialog: each shows it before queuing a request, and the success,
        // parse-failure and network-error paths all dismiss it.
        progressDialog = new ProgressDialog(Nohay.this);
        // One request queue serves both loaders and is stopped when the screen is destroyed.
        requestQueue = Volley.newRequestQueue(this);

        //loading the nohay list
        loadNohayList();


        //Searching functionality
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Submitting only logs the text, since filtering already runs on every change;
                // returning false leaves the SearchView's default submit handling in place.
                Log.d("newText1",newText);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Before the first response no adapter exists, so typing only shows a toast;
                // afterwards each change refilters rows against the titles in the adapter's full
                // copy.
                if (nohayAdapter != null){
                    nohayAdapter.getFilter().filter(newText);
                }else{
                    Toast.makeText(getApplicationContext(), "The list has not been uploaded yet.", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });

        sp_Year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Captured once when the listener is created and never updated, so only a selected
            // position different from this one triggers loadNohayByYearList.
            int currentItemPosition = sp_Year.getSelectedItemPosition();
            String itemFound = null;
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (currentItemPosition != position){
                    itemFound = parent.getItemAtPosition(position).toString();
                    loadNohayByYearList(itemFound);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }


    /**
     * Fetches every entry for the reciter with a GET whose parameters are appended directly to the
     * readNohayLink string resource; a name containing a space is sent with %20 in its place. The
     * body must be a JSON array of objects holding the five keys read below.
     */
    private void loadNohayList() {

        String url = getString(R.string.readNohayLink) + "action=read_nohay&noha_khuwan="+Uri.encode(noha_KhanName);

        progressDialog.setMessage("Please Wait.....");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A body that is not a JSON array, or an object missing a key, throws
                            // here or in getString; the catch dismisses the dialog and shows the
                            // exception text, and entries added before the failure stay in
                            // nohayList.
                            JSONArray jsonArray = new JSONArray(response);
                            // Sized from the array so index i lines up with nohayList position i,
                            // which holds because nohayList is empty when this first load runs.
                            MyPlayListPath = new String[jsonArray.length()];
                            MyPlayListTitle = new String[jsonArray.length()];
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject audioNoha = jsonArray.getJSONObject(i);

                                MyPlayListPath[i] = audioNoha.getString("noha_audio_link");
                                MyPlayListTitle[i] = audioNoha.getString("noha_title");

                                NohayModel model = new NohayModel(
                                        audioNoha.getString("noha_title"),
                                        audioNoha.getString("noha_khuwan"),
                                        audioNoha.getString("noha_year"),
                                        audioNoha.getString("noha_audio_link"),
                                        audioNoha.getString("noha_video_link")
                                );
                                nohayList.add(model);

                            }

                            //creating adapter object and setting it to recyclerview
                            nohayAdapter = new NohayAdapter(Nohay.this, nohayList, noha_KhanBanner, MyPlayListPath, MyPlayListTitle);
                            // A new adapter replaces any earlier one, so its filter copy and
                            // playlist arrays reflect exactly this response.
                            recyclerView.setAdapter(nohayAdapter);
                            progressDialog.dismiss();

                        } catch (Exception e) {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Internet speed is very slow", Toast.LENGTH_LONG).show();
                    }
                });

        requestQueue.add(stringRequest);
    }
    /**
     * Reloads the list for one year, appending Year as given (e.g. noha_year=2024) next to the
     * encoded name. The list is cleared and rows refreshed before the request so old entries
     * vanish while it runs; if no adapter exists yet, that refresh throws and the outer catch
     * shows its message without sending a request.
     */
    private void loadNohayByYearList(String Year) {

        try {

            String url = getString(R.string.readNohayByYear) + "action=read_nohay_by_year&noha_year=" + Year + "&noha_khuwan=" + Uri.encode(noha_KhanName);
            // Clearing first keeps the parallel arrays built below aligned with nohayList
            // positions.
            nohayList.clear();
            nohayAdapter.notifyDataSetChanged();

            progressDialog.setMessage("Please Wait.....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {

                                // Any parse failure here, such as a body that is not a JSON array
                                // or an object missing one of the five keys, is reported as that
                                // year not being found rather than with the exception text.
                                JSONArray jsonArray = new JSONArray(response);
                                MyPlayListPath = new String[jsonArray.length()];
                                MyPlayListTitle = new String[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject audioNoha = jsonArray.getJSONObject(i);
                                    MyPlayListPath[i] = audioNoha.getString("noha_audio_link");
                                    MyPlayListTitle[i] = audioNoha.getString("noha_title");

                                    NohayModel model = new NohayModel(

                                            audioNoha.getString("noha_title"),
                                            audioNoha.getString("noha_khuwan"),
                                            audioNoha.getString("noha_year"),
                                            audioNoha.getString("noha_audio_link"),
                                            audioNoha.getString("noha_video_link")
                                    );
                                    nohayList.add(model);

                                }

                                //creating adapter object and setting it to recyclerview
                                nohayAdapter = new NohayAdapter(Nohay.this, nohayList, noha_KhanBanner, MyPlayListPath, MyPlayListTitle);
                                recyclerView.setAdapter(nohayAdapter);
                                progressDialog.dismiss();

                            } catch (Exception e) {
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "Nohay Year " + Year + " Not Found", Toast.LENGTH_LONG).show();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            Toast.makeText(Nohay.this, "Internet speed is very slow", Toast.LENGTH_SHORT).show();
                        }
                    });
            requestQueue.add(stringRequest);
        }catch (Exception e){
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {//handling click on arrow icon
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Stopping the shared queue before teardown halts its dispatch threads so queued requests
        // are not processed after the screen is gone.
        requestQueue.stop();
        super.onDestroy();
    }


}
