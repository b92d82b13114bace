/*
 * Builds the list of downloaded nohay from the files in PlayNoha's download folder, using each
 * file's name as its title and its absolute path as its link, and hands the list to
 * DownloadedNohayAdapter in a vertical RecyclerView.
 */
package com.norrefen.audionohay;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the files in the download folder, named by their titles; a tap opens PlayDownloaded.
 */
public class Downloaded extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f23a3a")));

        List<DownloadedNohay> downloadedNohayList = new ArrayList<>();
        File[] files = PlayNoha.downloadFolder(this).listFiles();
        if (files != null) {
            // Files sort by path, so rows come alphabetically by title, with "Ghazi Abbas" before
            // "Ya Hussain"; listFiles gives null when the folder can't be read, which leaves the
            // list empty.
            Arrays.sort(files);
            for (File file : files) {
                downloadedNohayList.add(new DownloadedNohay(file.getName(), file.getAbsolutePath()));
            }
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new DownloadedNohayAdapter(this, downloadedNohayList));
    }
}
