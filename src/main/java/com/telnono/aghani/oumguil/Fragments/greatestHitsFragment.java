/*
 * Shows a song list in the layout's rv RecyclerView. onViewCreated sets a vertical layout manager,
 * ties the bottom padding to the activity-wide myViewModel height, then calls showSongs.
 * Subclasses override showSongs to choose the source, and show wraps whatever list it is given in
 * a songsAdapter.
 */
package com.telnono.aghani.oumguil.Fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnono.aghani.oumguil.MainActivity;
import com.telnono.aghani.oumguil.R;
import com.telnono.aghani.oumguil.Root;
import com.telnono.aghani.oumguil.myViewModel;
import com.telnono.aghani.oumguil.songsAdapter;
import com.telnono.aghani.oumguil.songsModal;

import java.util.List;

/**
 * The first page: Root's songs. Its bottom padding follows the height that the bar and the banner
 * take, so that they cover no row.
 */
public class greatestHitsFragment extends Fragment {
    /**
     * Assigned in onViewCreated, so show and showSongs must not run before the view exists.
     */
    RecyclerView rv;

    public greatestHitsFragment() {
        this(R.layout.fragment_greatest_hits);
    }

    /**
     * Lets a subclass supply its own layout, which must also contain a view with the id rv.
     */
    greatestHitsFragment(int layout) {
        super(layout);
    }

    void showSongs() {
        // Root builds its list once and caches it, so each new view gets the same list object.
        show(((Root) requireActivity().getApplication()).getSongsList());
    }

    void show(List<songsModal> songs) {
        // The cast needs the host activity to be a MainActivity, since the adapter plays songs
        // through it.
        rv.setAdapter(new songsAdapter(songs, (MainActivity) requireActivity()));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The model is scoped to the activity, so both pages read one value. LiveData hands over
        // the current value at once, 0 at first, so the padding is set before any change arrives.
        new ViewModelProvider(requireActivity()).get(myViewModel.class).isChanged
                .observe(getViewLifecycleOwner(), height -> rv.setPadding(0, 0, 0, height));
        showSongs();
    }
}
