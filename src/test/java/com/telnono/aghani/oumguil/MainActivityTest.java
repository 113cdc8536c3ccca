package com.telnono.aghani.oumguil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Application app;
    PlayerService service;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void launch() {
        // The host's part of binding: hand bindService the real PlayerService's binder.
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayerService.class), service.onBind(null));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    RecyclerView page(int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position).requireView().findViewById(R.id.rv);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void startsWithTheSongsFromSongsJson() {
        assertTrue(app instanceof Root);
        assertTrue(activity.player == service.player);
        assertEquals("\u0623\u063a\u0627\u0646\u064a \u0645\u0635\u0637\u0641\u0649 \u0623\u0648\u0645\u0643\u064a\u0644 Mp3",
                activity.getSupportActionBar().getTitle());
        assertEquals(2, activity.tabLayout.getTabCount());
        RecyclerView rv = page(0);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("Tone Two", text(rv.findViewHolderForAdapterPosition(1).itemView, R.id.songtitle));
    }
}
