package com.telnono.aghani.oumguil.Fragments;

import android.view.View;

import com.telnono.aghani.oumguil.MainActivity;
import com.telnono.aghani.oumguil.R;

/**
 * The second page: the songs saved in SongDatabase, kept in step with it.
 */
public class playListFragment extends greatestHitsFragment {

    public playListFragment() {
        super(R.layout.fragment_play_list);
    }

    @Override
    void showSongs() {
        MainActivity.db.songDao().getAll().observe(getViewLifecycleOwner(), songs -> {
            show(songs);
            requireView().findViewById(R.id.nofavorites).setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
}
