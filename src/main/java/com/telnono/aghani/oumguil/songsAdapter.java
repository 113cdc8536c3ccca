/*
 * Binds each songsModal to an inflated song_row with its title, artist and Glide-loaded artwork. A
 * tap replaces the player's queue with the whole list as MediaItems, starts at the tapped row at
 * time zero, then prepares and plays. Holders are plain ViewHolders, so each bind looks its views
 * up again.
 */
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
public class songsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<songsModal> songs;
    private final MainActivity activity;

    public songsAdapter(List<songsModal> songs, MainActivity activity) {
        this.songs = songs;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.song_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        songsModal song = songs.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.songtitle)).setText(song.title);
        ((TextView) row.findViewById(R.id.artist)).setText(song.artist);
        Glide.with(row).load(song.image).into((ImageView) row.findViewById(R.id.artwork));
        // The position is read when the row is tapped, not when it was bound, so it stays right
        // after items move.
        row.setOnClickListener(v -> play(holder.getAdapterPosition()));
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
            // Title, artist and artwork travel in the metadata so that playerFragment and the bar
            // can rebuild the song from the current item. The url becomes the item's uri.
            items.add(new MediaItem.Builder().setUri(song.url).setMediaMetadata(new MediaMetadata.Builder()
                    .setTitle(song.title).setArtist(song.artist).setArtworkUri(Uri.parse(song.image)).build()).build());
        }
        // Tapping row 1 of three queues all three and starts the second at 0 ms, so later rows
        // follow in order and earlier ones are reached with previous.
        activity.player.setMediaItems(items, start, 0);
        // The player has to leave its idle state through prepare before play can produce sound.
        activity.player.prepare();
        activity.player.play();
    }
}
