package com.telnono.aghani.oumguil;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * isChanged carries the height that the mini-player bar and the ad banner take at the bottom.
 */
public class myViewModel extends ViewModel {
    public MutableLiveData<Integer> isChanged = new MutableLiveData<>(0);

    public void changeDataup(int height) {
        isChanged.setValue(height);
    }
}
