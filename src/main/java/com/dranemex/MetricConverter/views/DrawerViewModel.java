package com.dranemex.MetricConverter.views;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by MainActivity, which sets whether the drawer is open, and ConverterFragment, which
 * hides its ad while it is.
 */
public class DrawerViewModel extends ViewModel {
    private final MutableLiveData<Boolean> drawerOpenState = new MutableLiveData<>();

    public LiveData<Boolean> getDrawerOpenState() {
        return drawerOpenState;
    }

    public void setDrawerOpenState(boolean open) {
        drawerOpenState.setValue(open);
    }
}
