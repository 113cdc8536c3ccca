package com.telnono.aghani.oumguil.Fragments;

import android.view.View;

import com.telnono.aghani.oumguil.MainActivity;
import com.telnono.aghani.oumguil.R;
import com.telnono.aghani.oumguil.songsModal;

import java.util.List;

/**
 * The second page: the songs saved in SongDatabase, read again each time the page is shown.
 */
public class playListFragment extends greatestHitsFragment {

    public playListFragment() {
        super(R.layout.fragment_play_list);
    }

    @Override
    List<songsModal> songs() {
        return MainActivity.db.songDao().getAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        requireView().findViewById(R.id.nofavorites)
                .setVisibility(rv.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
