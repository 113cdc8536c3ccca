/*
 * Runs MainActivity under Robolectric with a PlayerService bound through the shadow application.
 * The tests drive it as a user would: tapping song rows, the mini-player bar, the full player, the
 * options menu and back. They check player state, icons, list padding, playlist rows, started
 * intents and ad views. Playback runs on its own thread, so the helpers poll with waitFor. The
 * asserts expect songs.json to hold three songs titled Tone One, Tone Two and Tone Three.
 */
package com.telnono.aghani.oumguil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.ads.AdView;
import com.telnono.aghani.oumguil.Fragments.playerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application Robolectric builds from the manifest; the first test checks that it is a
     * Root.
     */
    Application app = RuntimeEnvironment.getApplication();
    PlayerService service;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() {
        // The host's part of binding: bindService gets the real PlayerService's binder.
        service = Robolectric.buildService(PlayerService.class).create().get();
        // Once MainActivity binds to this component, Robolectric hands this binder to its
        // connection, so activity.player becomes service.player. PlayerService ignores the intent,
        // which is why null is passed.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), service.onBind(null));
        // setup() takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs the posted service connection and the pager's fragment creation before the player
        // is used.
        shadowOf(Looper.getMainLooper()).idle();
        // The host's audio track takes a song at once: it repeats, so that it stays the current one.
        activity.player.setRepeatMode(Player.REPEAT_MODE_ONE);
    }

    @After
    public void defaultAdNetwork() {
        // adNetwork is static, so otherAdNetworks' change would otherwise carry into later tests.
        Root.adNetwork = "admob";
    }

    static void waitFor(BooleanSupplier condition) {
        // Each round advances the main looper by 10 ms and then sleeps 2 ms of real time so the
        // player's thread can move on. After 20 s the assert below fails.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            LockSupport.parkNanos(2000000);
        }
        assertTrue(condition.getAsBoolean());
    }

    View page(int position) {
        // FragmentStateAdapter tags its fragments "f" plus the item id, which by default is the
        // position.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position).requireView();
    }

    RecyclerView list(int position) {
        return page(position).findViewById(R.id.rv);
    }

    View row(int page, int row) {
        // A row's holder exists only after the RecyclerView has laid out, so wait for it.
        waitFor(() -> list(page).findViewHolderForAdapterPosition(row) != null);
        return list(page).findViewHolderForAdapterPosition(row).itemView;
    }

    void tapRow(int row) {
        row(0, row).performClick();
        // Waits for playing state and index together, since both change some time after the tap.
        waitFor(() -> activity.player.isPlaying() && activity.player.getCurrentMediaItemIndex() == row);
    }

    Fragment fullPlayer() {
        // Null while the full player is closed.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
    }

    View openFullPlayer() {
        activity.controlwrapper.performClick();
        // The fragment transaction commits later, so wait until the fragment is resumed before
        // reading its view.
        waitFor(() -> fullPlayer() != null && fullPlayer().isResumed());
        return fullPlayer().requireView();
    }

    void select(int item) {
        // Built through the activity's own onCreateOptionsMenu. The tests take item 0 as the
        // equalizer, 1 as the rating and 2 as sharing.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.getItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int icon(View view) {
        // Compares drawables by the resource id they were created from, so the asserts can use
        // R.drawable ids.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void startsWithTheSongsFromSongsJson() {
        assertTrue(app instanceof Root);
        assertTrue(activity.player == service.player);
        assertEquals("\u0623\u063a\u0627\u0646\u064a \u0645\u0635\u0637\u0641\u0649 \u0623\u0648\u0645\u0643\u064a\u0644 Mp3",
                activity.getSupportActionBar().getTitle());
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals(3, list(0).getAdapter().getItemCount());
        assertEquals("Tone Two", text(row(0, 1), R.id.songtitle));
    }

    @Test
    public void aTapOnARowPlaysTheListFromThereAndTheBarShowsIt() {
        tapRow(1);
        assertEquals(View.VISIBLE, activity.controlwrapper.getVisibility());
        assertEquals("Tone Two", activity.cursongtitle.getText().toString());
        // The bar as it stands when the playlist moves on by itself, before any later state change.
        String[] shown = new String[1];
        activity.player.addListener(new Player.Listener() {
            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                shown[0] = activity.cursongtitle.getText().toString();
            }
        });
        // With repeat off the queue moves from Tone Two to Tone Three by itself and then ends, and
        // shown[0] keeps the bar's title as it was at that transition.
        activity.player.setRepeatMode(Player.REPEAT_MODE_OFF);
        waitFor(() -> activity.player.getPlaybackState() == Player.STATE_ENDED);
        assertEquals("Tone Three", shown[0]);
    }

    @Test
    public void theBarsButtonsStayWithinThePlaylist() {
        // Before any tap the player is idle, and the assert needs play-pause to leave it idle with
        // the play icon.
        activity.playpausebtn.performClick();
        assertEquals(Player.STATE_IDLE, activity.player.getPlaybackState());
        assertEquals(R.drawable.ic_play, icon(activity.playpausebtn));
        tapRow(2);
        assertEquals(R.drawable.ic_pause, icon(activity.playpausebtn));
        // From the last row, next must not move past the end; index 2 is checked below after a
        // pause.
        activity.nextbtn.performClick();
        activity.playpausebtn.performClick();
        assertEquals(R.drawable.ic_play, icon(activity.playpausebtn));
        assertEquals(2, activity.player.getCurrentMediaItemIndex());
        // Previous from the third song goes back to Tone Two.
        activity.prevbtn.performClick();
        waitFor(() -> "Tone Two".equals(activity.cursongtitle.getText().toString()));
        tapRow(0);
        // At the first song, previous must keep index 0 and keep playing.
        activity.prevbtn.performClick();
        assertTrue(activity.player.isPlaying() && activity.player.getCurrentMediaItemIndex() == 0);
    }

    @Test
    public void theListsKeepClearOfTheBarAndTheBanner() {
        tapRow(0);
        // With the bar shown and no banner loaded, the padding is exactly the bar's height.
        assertEquals(activity.actionBarHeight, list(0).getPaddingBottom());
        new ViewModelProvider(activity).get(myViewModel.class).changeDataup(174);
        // A new value reaches page 1 as well, because both pages observe the same activity-scoped
        // model.
        assertEquals(174, list(1).getPaddingBottom());
    }

    @Test
    public void theBarOpensTheFullPlayerAndBackClosesIt() {
        tapRow(0);
        View player = openFullPlayer();
        assertTrue(fullPlayer() instanceof playerFragment);
        assertEquals("Tone One", text(player, R.id.songtitle));
        // The full player's next works through the bar's button, so the title here changes to Tone
        // Two.
        player.findViewById(R.id.nextBtn).performClick();
        waitFor(() -> "Tone Two".equals(text(player, R.id.songtitle)) && activity.player.isPlaying());
        player.findViewById(R.id.playPauseBtn).performClick();
        player.findViewById(R.id.backBtn).performClick();
        waitFor(() -> fullPlayer() == null);
        // After a pause in the full player, the bar shows the play icon because both views watch
        // one player.
        assertEquals(R.drawable.ic_play, icon(activity.playpausebtn));
    }

    @Test
    public void songsSavedFromTheFullPlayerShowOnThePlaylist() {
        // The test expects an empty playlist at the start, with nofavorites shown on page 1.
        waitFor(() -> page(1).findViewById(R.id.nofavorites).getVisibility() == View.VISIBLE);
        tapRow(0);
        View player = openFullPlayer();
        View tofav = player.findViewById(R.id.tofav);
        tofav.performClick();
        // tofav redraws as soon as it is tapped, so the icon has flipped without waiting.
        assertEquals(R.drawable.ic_isfav, icon(tofav));
        player.findViewById(R.id.nextBtn).performClick();
        // On Tone Two the icon goes back to nofav, since show checks the database for the new url.
        waitFor(() -> "Tone Two".equals(text(player, R.id.songtitle)) && icon(tofav) == R.drawable.ic_nofav);
        tofav.performClick();
        // Both songs are saved now, so the playlist's live query gives 2 rows.
        waitFor(() -> list(1).getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, page(1).findViewById(R.id.nofavorites).getVisibility());
        // Tapping again removes Tone Two, leaving Tone One as the single row.
        tofav.performClick();
        assertEquals(R.drawable.ic_nofav, icon(tofav));
        waitFor(() -> list(1).getAdapter().getItemCount() == 1);
        assertEquals("Tone One", text(row(1, 0), R.id.songtitle));
    }

    /** Robolectric's Equalizer answers an unset band level in four bytes, where Equalizer reads two. */
    @Implements(Equalizer.class)
    public static class ShadowEqualizerLevels extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // The first int of the request buffer is the parameter id.
            int param = parameter.order(ByteOrder.nativeOrder()).getInt(0);
            if (param != Equalizer.PARAM_LEVEL_RANGE && param != Equalizer.PARAM_BAND_LEVEL) {
                return super.getDefaultParameter(parameter);
            }
            // The level range is -1500 to 1500. A band-level request gets only the first two
            // bytes, so an unset band reads -1500.
            ByteBuffer value = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putShort((short) -1500).putShort((short) 1500);
            // Position and limit are set back so the caller reads from byte 0.
            return Optional.of((ByteBuffer) value.position(0).limit(param == Equalizer.PARAM_LEVEL_RANGE ? 4 : 2));
        }
    }

    @Test
    @Config(shadows = ShadowEqualizerLevels.class)
    public void theEqualizerShowsOneBarPerBandAndBackHidesIt() {
        select(0);
        assertEquals(View.VISIBLE, activity.eqContainer.getVisibility());
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.eqFrame);
        Equalizer equalizer = ReflectionHelpers.getField(fragment, "equalizer");
        // The fragment's root holds a label and a bar per band, so child 3 is the bar for band 1.
        ViewGroup bands = (ViewGroup) fragment.requireView();
        assertEquals(2 * equalizer.getNumberOfBands(), bands.getChildCount());
        SeekBar bar = (SeekBar) bands.getChildAt(3);
        // With the range above the bar's max is 3000. Maximum progress maps to 3000 + (-1500) =
        // 1500, which the next line checks.
        bar.setProgress(bar.getMax());
        assertEquals(1500, equalizer.getBandLevel((short) 1));
        // The first back only hides the equalizer; the second finishes the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.eqContainer.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateMeNowOpensTheStoreOrElseTheWebPage() {
        // With this on, startActivity fails for an intent that nothing resolves, so only the
        // registered handler can receive one.
        shadowOf(app).checkActivities(true);
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "store";
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName());
        Uri market = Uri.parse("market://details?id=" + app.getPackageName());
        // In the first round only the web page resolves, so the activity falls back to it. In the
        // second round the market URI resolves as well and must be the one chosen.
        for (Uri page : new Uri[] {web, market}) {
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), handler);
            select(1);
            assertEquals(page, shadowOf(activity).getNextStartedActivity().getData());
        }
    }

    @Test
    public void tellAFriendOpensTheShareChooser() {
        select(2);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Tell your friends about our app https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void leavingUnbindsAndStopsThePlayerService() {
        // Destroying the activity has to unbind the connection and stop PlayerService.
        controller.destroy();
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(activity.playerServiceConnection));
        assertEquals(PlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void theAdMobBannerPushesTheOffsetWhenItLoads() {
        ((AdView) activity.adContainer.getChildAt(0)).getAdListener().onAdLoaded();
        assertEquals(activity.actionBarHeight + 20, (int) new ViewModelProvider(activity).get(myViewModel.class).isChanged.getValue());
    }

    @Test
    public void otherAdNetworks() {
        Root.adNetwork = "facebook";
        // start() runs again and builds a new activity, which reads the changed adNetwork as it is
        // created.
        start();
        assertTrue(activity.adContainer.getChildAt(0) instanceof com.facebook.ads.AdView);
        Root.adNetwork = "none";
        start();
        // Any value other than admob or facebook adds no banner view.
        assertEquals(0, activity.adContainer.getChildCount());
    }
}
