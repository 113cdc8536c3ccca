package com.telnono.aghani.oumguil;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;

import java.util.ArrayList;
import java.util.List;

/**
 * song_row rows for a list of songs; a tap plays the whole list from that row.
 */
public class songsAdapter extends RecyclerView.Adapter<songsAdapter.Holder> {
    private final List<songsModal> songs;
    private final MainActivity activity;

    public songsAdapter(List<songsModal> songs, MainActivity activity) {
        this.songs = songs;
        this.activity = activity;
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView artwork;
        TextView title, artist;

        Holder(View row) {
            super(row);
            artwork = row.findViewById(R.id.artwork);
            title = row.findViewById(R.id.songtitle);
            artist = row.findViewById(R.id.artist);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.song_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        songsModal song = songs.get(position);
        holder.title.setText(song.title);
        holder.artist.setText(song.artist);
        Glide.with(holder.itemView).load(song.image).into(holder.artwork);
        holder.itemView.setOnClickListener(v -> play(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    private void play(int start) {
        // Before the service is bound there is no player, and a tap does nothing.
        if (activity.player == null) {
            return;
        }
        List<MediaItem> items = new ArrayList<>();
        for (songsModal song : songs) {
            items.add(new MediaItem.Builder().setUri(song.url).setMediaMetadata(new MediaMetadata.Builder()
                    .setTitle(song.title).setArtist(song.artist).setArtworkUri(Uri.parse(song.image)).build()).build());
        }
        activity.player.setMediaItems(items, start, 0);
        activity.player.prepare();
        activity.player.play();
    }
}
