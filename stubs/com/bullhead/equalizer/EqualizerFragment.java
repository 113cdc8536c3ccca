// Stands in for the equalizer library (com.bullhead.equalizer), which no registry here serves:
// one labelled SeekBar per band of an android.media.audiofx.Equalizer on the given audio session.
package com.bullhead.equalizer;

import android.content.res.ColorStateList;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class EqualizerFragment extends Fragment {
    private int accentColor;
    private int audioSessionId;
    private Equalizer equalizer;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final EqualizerFragment fragment = new EqualizerFragment();

        public Builder setAccentColor(int color) {
            fragment.accentColor = color;
            return this;
        }

        public Builder setAudioSessionId(int id) {
            fragment.audioSessionId = id;
            return this;
        }

        public EqualizerFragment build() {
            return fragment;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        equalizer = new Equalizer(0, audioSessionId);
        equalizer.setEnabled(true);
        LinearLayout bands = new LinearLayout(getContext());
        bands.setOrientation(LinearLayout.VERTICAL);
        short min = equalizer.getBandLevelRange()[0];
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            TextView label = new TextView(getContext());
            label.setText(equalizer.getCenterFreq(band) / 1000 + " Hz");
            label.setTextColor(accentColor);
            SeekBar bar = new SeekBar(getContext());
            bar.setMax(equalizer.getBandLevelRange()[1] - min);
            bar.setProgress(equalizer.getBandLevel(band) - min);
            bar.setProgressTintList(ColorStateList.valueOf(accentColor));
            bar.setThumbTintList(ColorStateList.valueOf(accentColor));
            final short which = band;
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    equalizer.setBandLevel(which, (short) (progress + min));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            bands.addView(label);
            bands.addView(bar);
        }
        return bands;
    }

    @Override
    public void onDestroyView() {
        equalizer.release();
        super.onDestroyView();
    }
}
