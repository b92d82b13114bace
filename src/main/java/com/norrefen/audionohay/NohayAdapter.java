/*
 * Binds NohayModel entries to rows showing a banner, title, reciter and year, filters them by
 * title, and on a tap opens PlayNoha, first showing a rewarded ad when one has loaded. The list
 * passed in is the caller's own object and is refilled in place by the filter, while fullList
 * keeps a copy taken at construction that every search starts from. Each filter pass rebuilds the
 * link and title arrays from the visible rows, so a tapped position indexes the same entry in the
 * playlist sent to the player.
 */
package com.norrefen.audionohay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class NohayAdapter extends RecyclerView.Adapter<NohayAdapter.NohayViewHolder> implements Filterable {
    private Context context;
    private List<NohayModel> nohayList;
    private String linkBanner;
    /**
     * Copy made once in the constructor; searches always start from it, so clearing the query
     * restores every row even after the shared list has been narrowed.
     */
    private List<NohayModel> fullList;
    private String[] playList;
    private String[] titleList;
    /**
     * Position of the last tapped row, stored with nohayModel below by onClick because the player
     * is launched later, possibly only after an ad closes.
     */
    int position;

    NohayModel nohayModel;

    //Google Admob Start
    private RewardedAd rewardedAd;
    private static final String RewardedAdId = "ca-app-pub-0000000000000000/0000000000";
    private boolean isLoad = false;


    /**
     * mPath and mTitles must be index-aligned with nohayList; the constructor also starts loading
     * one rewarded ad, which a single tap can consume.
     */
    public NohayAdapter(Context context, List<NohayModel> nohayList, String banner, String[] mPath, String[] mTitles) {
        this.context = context;
        this.nohayList = nohayList;
        this.linkBanner = banner;
        this.fullList = new ArrayList<>(nohayList);
        this.playList = mPath;
        this.titleList = mTitles;

        if (!isLoad) {
            //It is load admob here
            loadRewardedAd();
            isLoad = true;
        }

    }


    @NonNull
    @Override
    public NohayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.nohay_list, null);
        return new NohayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NohayViewHolder holder, int position) {
        //getting the nohay of the specified position
        NohayModel nohayModel = nohayList.get(position);

        //binding the data with the viewholder views
        Glide.with(context)
                .load(linkBanner)
                .into(holder.imageView);

        // Every row shows the same banner loaded by Glide from linkBanner; only the three text
        // fields vary per entry.
        holder.tvNohaTitle.setText(nohayModel.getNohaTitle());
        holder.tvNohaKhanName.setText(nohayModel.getNohaKhan());
        holder.tvNohaYear.setText(nohayModel.getNohaYear());
    }

    @Override
    public int getItemCount() {
        // Counts the possibly filtered shared list rather than fullList, so the row count follows
        // the last search.
        return nohayList.size();
    }

    @Override
    public Filter getFilter() {
        return Searched_Filter;
    }

    //Search Filter
    private Filter Searched_Filter = new Filter() {
        //run background thread
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Runs off the UI thread and reads only fullList. Matching is a case-insensitive
            // substring test: a query " nIGht " becomes "night" and keeps "Night Elegy" but drops
            // "Twilight"; a query of only spaces trims to an empty pattern, which every title
            // contains.
            List<NohayModel> filteredList = new ArrayList<>();

            if (constraint == null || constraint.length() == 0){
                filteredList.addAll(fullList);
            }else {
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (NohayModel model : fullList){
                    if (model.getNohaTitle().toLowerCase().trim().contains(filterPattern)){
                        filteredList.add(model);
                    }
                }

            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;

            return filterResults;
        }

        //runs on ui thread
        @SuppressLint("NotifyDataSetChanged")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {

            // Runs on the UI thread and replaces the contents of the shared list, so the
            // activity's nohayList changes too. The arrays are rebuilt in row order so tapped
            // position i picks link i and title i; filtering five entries down to two gives arrays
            // of length two.
            nohayList.clear();
            nohayList.addAll((List) filterResults.values);

            //rebuilding the play list and titles from the filtered list
            playList = new String[nohayList.size()];
            titleList = new String[nohayList.size()];
            int i = 0;
            for (NohayModel nohayModel: nohayList) {
                titleList[i] = nohayModel.getNohaTitle();
                playList[i] = nohayModel.getNohaAudioLink();
                i++;
            }

            notifyDataSetChanged();


        }
    };


    public class NohayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvNohaTitle, tvNohaKhanName, tvNohaYear;
        ImageView imageView;


        public NohayViewHolder(View itemView) {
            super(itemView);
            tvNohaTitle = itemView.findViewById(R.id.noha_title);
            tvNohaKhanName = itemView.findViewById(R.id.tv_noha_khan_name);
            tvNohaYear = itemView.findViewById(R.id.tv_noha_year);

            imageView = itemView.findViewById(R.id.noha_Khan_image);

            // The holder handles its own taps, so every row created by onCreateViewHolder is
            // clickable.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            //this will be fired when someone will tap on any view that is holded by this viewholder

            position = getAdapterPosition();//getting clicked item position
            // No position while the list is refiltered and not yet laid out again.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            //getting the current nohay
            nohayModel = nohayList.get(position);


            //show the rewarded ad, then open the player
            showRewardedAd();

        }
    }

    /**
     * Initializes the ads SDK and requests one rewarded ad; the callbacks only set or clear
     * rewardedAd, so a tap before loading finishes goes straight to the player.
     */
    private void loadRewardedAd() {
        MobileAds.initialize(context);
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(context, RewardedAdId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                rewardedAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                rewardedAd = ad;
            }
        });
    }

    private void showRewardedAd() {
        // With an ad loaded, the player starts only from the dismissal callback; with none, the
        // else branch starts it at once.
        if (rewardedAd != null) {
            try {
                // The dismissal callback is registered before the ad shows, so closing it, with or
                // without the reward, clears the used ad and opens the player.
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Clearing the used ad makes later taps in this adapter go straight to the
                        // player, since only the constructor requests another.
                        rewardedAd = null;

                        //play audio
                        Intent audio = new Intent(context.getApplicationContext(), PlayNoha.class);
                        audio.putExtra("noha_audio_link", nohayModel.getNohaAudioLink());
                        audio.putExtra("noha_khan_banner", linkBanner);
                        audio.putExtra("title_list", titleList);
                        audio.putExtra("noha_khan_name", nohayModel.getNohaKhan());
                        audio.putExtra("nohay_links", playList);
                        // The player receives the tapped index together with the full link and
                        // title arrays, so this position must index both.
                        audio.putExtra("noha_position", position);
                        context.startActivity(audio);

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
                // The cast relies on the context being an Activity, which the activity provides by
                // passing itself; an exception from registering or showing is caught and toasted,
                // and no player starts on that path.
                rewardedAd.show((Activity) context, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    }
                });
            }catch (Exception e){
                Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
            }

        }else {

            //play audio
            // These extras must stay the same as those in the post-ad branch.
            Intent audio = new Intent(context.getApplicationContext(), PlayNoha.class);
            audio.putExtra("noha_audio_link", nohayModel.getNohaAudioLink());
            audio.putExtra("noha_khan_banner", linkBanner);
            audio.putExtra("title_list", titleList);
            audio.putExtra("noha_khan_name", nohayModel.getNohaKhan());
            audio.putExtra("nohay_links", playList);
            audio.putExtra("noha_position", position);
            context.startActivity(audio);

        }

    }

}
