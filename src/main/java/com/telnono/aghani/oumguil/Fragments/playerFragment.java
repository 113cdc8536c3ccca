/*
 * Full-screen view of MainActivity's shared ExoPlayer. onViewCreated takes the player and the song
 * DAO, sends prev, next and play-pause to the activity's bar buttons, and registers a listener
 * that redraws through show. show rebuilds title, artist, artwork, play icon and favourite icon
 * from the current media item. tofav adds or removes that song in the database by its url. The
 * listener is removed in onDestroyView, so show does not run after the view is gone.
 */
package com.telnono.aghani.oumguil.Fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.telnono.aghani.oumguil.MainActivity;
import com.telnono.aghani.oumguil.R;
import com.telnono.aghani.oumguil.SongDao;
import com.telnono.aghani.oumguil.songsModal;

/**
 * The full player: the current song, its controls, and tofav, which saves it to the playlist or
 * removes it.
 */
public class playerFragment extends Fragment {
    ExoPlayer player;
    SongDao playlist;
    /**
     * Set only by show, from the player's current media item.
     */
    songsModal song;
    ImageView playPauseBtn, tofav;

    /**
     * onEvents comes once per batch of player changes, so a track change together with a
     * play-state change causes one redraw.
     */
    final Player.Listener listener = new Player.Listener() {
        @Override
        public void onEvents(@NonNull Player player, @NonNull Player.Events events) {
            show();
        }
    };

    public playerFragment() {
        super(R.layout.fragment_player_view);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        MainActivity activity = (MainActivity) requireActivity();
        player = activity.player;
        playlist = MainActivity.db.songDao();
        playPauseBtn = view.findViewById(R.id.playPauseBtn);
        tofav = view.findViewById(R.id.tofav);
        view.findViewById(R.id.backBtn).setOnClickListener(v -> requireActivity().onBackPressed());
        // The bar's own buttons, so that both views share their guards and the bar's icon.
        view.findViewById(R.id.prevBtn).setOnClickListener(v -> activity.prevbtn.performClick());
        view.findViewById(R.id.nextBtn).setOnClickListener(v -> activity.nextbtn.performClick());
        playPauseBtn.setOnClickListener(v -> activity.playpausebtn.performClick());
        tofav.setOnClickListener(v -> {
            // url is the primary key, so count is 0 or 1. Room's delete matches on that key, so a
            // newly built songsModal with the same url removes the stored row.
            if (playlist.count(song.url) > 0) playlist.delete(song);
            else playlist.insert(song);
            // Redraws at once so the favourite icon flips without waiting for a player event.
            show();
        });
        // Added only after every view field is set, because the listener calls show, which reads
        // them.
        player.addListener(listener);
        show();
    }

    @Override
    public void onDestroyView() {
        // Removed before the view goes away, because the player outlives this fragment and would
        // otherwise keep calling show.
        player.removeListener(listener);
        super.onDestroyView();
    }

    void show() {
        View view = requireView();
        // Set before the null check, so the play icon is right even when nothing is loaded.
        playPauseBtn.setImageResource(player.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
        MediaItem item = player.getCurrentMediaItem();
        if (item == null) return;
        // songsAdapter filled this metadata from a songsModal, so the uri is the song's url again
        // and matches the database key. String.valueOf turns missing metadata into the text
        // "null".
        song = new songsModal(String.valueOf(item.mediaMetadata.title), String.valueOf(item.mediaMetadata.artist),
                item.localConfiguration.uri.toString(), String.valueOf(item.mediaMetadata.artworkUri));
        ((TextView) view.findViewById(R.id.songtitle)).setText(song.title);
        ((TextView) view.findViewById(R.id.artist)).setText(song.artist);
        Glide.with(this).load(song.image).into((ImageView) view.findViewById(R.id.artwork));
        // Asks the database again on each redraw, so the icon follows saves and also changes when
        // the track changes.
        tofav.setImageResource(playlist.count(song.url) > 0 ? R.drawable.ic_isfav : R.drawable.ic_nofav);
    }
}
