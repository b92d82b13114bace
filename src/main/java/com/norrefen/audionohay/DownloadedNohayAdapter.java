/*
 * Shows downloaded items in a RecyclerView, with one title per row. Tapping a row or its
 * play/pause icon starts PlayDownloaded. The click handler flattens the whole list into parallel
 * title and link arrays and sends them along with the tapped index, so the player gets every
 * downloaded item, not just the tapped one. The arrays and the index live in adapter fields and
 * are rebuilt from the current list on every click.
 */
package com.norrefen.audionohay;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class DownloadedNohayAdapter extends RecyclerView.Adapter<DownloadedNohayAdapter.DownloadedViewHolder> {
    private Context context;
    private List<DownloadedNohay> downloadedNohayList;

    /**
     * Parallel arrays: slot i of each holds the title and link of list item i. Both are replaced
     * on each click.
     */
    private String[] playList;
    private String[] titleList;
    private int position;

    public DownloadedNohayAdapter(Context context, List<DownloadedNohay> downloadedNohayList) {
        this.context = context;
        this.downloadedNohayList = downloadedNohayList;
    }

    @Override
    public DownloadedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.downloaded_nohay_list, null);
        return new DownloadedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DownloadedViewHolder holder, int position) {
        DownloadedNohay downloadedNohay = downloadedNohayList.get(position);
        holder.noha_Title.setText(downloadedNohay.getNohaTitle());
    }

    @Override
    public int getItemCount() {
        return downloadedNohayList.size();
    }

    public class DownloadedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView noha_Title;
        ImageView btnPlayPause;

        /**
         * The row and the play/pause icon share this one listener, so both taps lead to the same
         * screen with the same extras.
         */
        public DownloadedViewHolder(View itemView) {
            super(itemView);
            btnPlayPause = itemView.findViewById(R.id.btnPlayPause);
            noha_Title = itemView.findViewById(R.id.noha_title);
            itemView.setOnClickListener(this);
            btnPlayPause.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Index of the tapped row in the list, sent as noha_position. For example, tapping the
            // third of five rows sends 2 together with two five-entry arrays.
            position = getAdapterPosition();
            DownloadedNohay downloadedNohay = downloadedNohayList.get(position);
            // Sized from the list at click time, so later additions to the list are included on
            // the next tap.
            playList = new String[downloadedNohayList.size()];
            titleList = new String[downloadedNohayList.size()];
            int i = 0;
            for (DownloadedNohay noha : downloadedNohayList) {
                titleList[i] = noha.getNohaTitle();
                playList[i] = noha.getNohaLink();
                i++;
            }
            // The intent's component is built from the application context, while the start
            // request goes through the adapter's own context.
            Intent intent = new Intent(context.getApplicationContext(), PlayDownloaded.class);
            intent.putExtra("title_list", titleList);
            intent.putExtra("nohay_links", playList);
            intent.putExtra("noha_position", position);
            context.startActivity(intent);
        }
    }
}
