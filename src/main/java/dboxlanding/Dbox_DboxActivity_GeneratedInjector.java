/*
 * One method fills in DboxActivity's injected members; each activity instance needs its own call
 * before using them.
 */
package dboxlanding;

import com.belvavik.android.presentation.ui.gambling.dbox.landing.DboxActivity;

/**
 * Member injection of {@link DboxActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface Dbox_DboxActivity_GeneratedInjector {
    void injectDboxActivity(DboxActivity dboxActivity);
}
