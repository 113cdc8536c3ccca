/*
 * Gives ViewPager2 two pages. Position 0 builds a new greatestHitsFragment and the other position
 * a new playListFragment, each time the pager asks for one.
 */
package com.telnono.aghani.oumguil;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telnono.aghani.oumguil.Fragments.greatestHitsFragment;
import com.telnono.aghani.oumguil.Fragments.playListFragment;

/**
 * The two pages under the tabs: greatest hits and the playlist.
 */
public class VPAdapter extends FragmentStateAdapter {

    public VPAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // getItemCount is 2, so position 1 is the only other value that reaches this line.
        return position == 0 ? new greatestHitsFragment() : new playListFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
