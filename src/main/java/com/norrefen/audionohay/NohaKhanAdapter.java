/*
 * Shows entries, each with a name and a banner image loaded through Glide, in a RecyclerView with
 * a text search, and opens Nohay for the tapped entry. The displayed list is the caller's own list
 * object, while FullList is a copy taken in the constructor. Every search reads that copy and
 * rewrites the displayed list in place, then redraws all rows. Entries added to the caller's list
 * after construction therefore drop out once a search runs.
 */
package com.norrefen.audionohay;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class NohaKhanAdapter extends RecyclerView.Adapter<NohaKhanAdapter.NohaKhanViewHolder> implements Filterable {
    private Context context;
    private List<nohayKhan> nohayKhanList;
    /**
     * Snapshot of the starting entries. The shown code never changes it, so it is the source for
     * every search result.
     */
    private List<nohayKhan> FullList;


    public NohaKhanAdapter(Context context, List<nohayKhan> nohayKhanList) {
        this.context = context;
        this.nohayKhanList = nohayKhanList;
        FullList = new ArrayList<>(nohayKhanList);
    }

    @NonNull
    @Override
    public NohaKhanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.noha_khan_list, null);
        return new NohaKhanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NohaKhanViewHolder holder, int position) {
        nohayKhan nohaKhan = nohayKhanList.get(position);
        Glide.with(context).load(nohaKhan.getNohaKhanBanner()).into(holder.imageView);
        holder.tv_noha_Khan_name.setText(nohaKhan.getNohaKhanName());
    }

    @Override
    public int getItemCount() {
        return nohayKhanList.size();
    }

    @Override
    public Filter getFilter() {
        return Searched_Filter;
    }

    /**
     * performFiltering builds a new list without touching the shown one, and publishResults then
     * swaps its contents in, following android.widget.Filter's split of the two steps.
     */
    private Filter Searched_Filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<nohayKhan> mFilteredList = new ArrayList<>();
            // A null or empty query restores every entry from the snapshot in its original order.
            if (charSequence == null || charSequence.length() == 0) {
                mFilteredList.addAll(FullList);
            } else {
                // Case-insensitive substring match against the trimmed name. For example, the
                // query " Sa " becomes "sa" and keeps any name that contains "sa" in any case.
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (nohayKhan full : FullList) {
                    if (full.getNohaKhanName().toLowerCase().trim().contains(filterPattern)) {
                        mFilteredList.add(full);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = mFilteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Clears and refills the caller's list in place, so the caller sees the filtered
            // entries too. notifyDataSetChanged then rebinds every row.
            nohayKhanList.clear();
            nohayKhanList.addAll((ArrayList) filterResults.values);
            notifyDataSetChanged();
        }
    };

    public class NohaKhanViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_noha_Khan_name;
        ImageView imageView;

        public NohaKhanViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.noha_Khan_image);
            tv_noha_Khan_name = itemView.findViewById(R.id.noha_Khan_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // No position while the list is refiltered and not yet laid out again.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The position indexes the current, possibly filtered, list, so the entry opened is
            // the one shown in that row.
            nohayKhan nohaKhan = nohayKhanList.get(position);
            // Only the name and banner go to the next screen, keyed noha_khan_name and
            // noha_khan_banner. No index into this list is passed.
            Intent intent = new Intent(context.getApplicationContext(), Nohay.class);
            intent.putExtra("noha_khan_name", nohaKhan.getNohaKhanName());
            intent.putExtra("noha_khan_banner", nohaKhan.getNohaKhanBanner());
            context.startActivity(intent);
        }
    }
}
