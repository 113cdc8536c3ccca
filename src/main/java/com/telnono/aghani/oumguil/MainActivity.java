/*
 * Runs the app's main screen: tabs kept in step with a ViewPager2, a bottom playback bar, a banner
 * ad area and an overlay frame for an equalizer. onCreate wires the views, picks a banner by
 * Root.adNetwork, builds the shared Room database and binds to PlayerService. Only once that
 * binding connects does the activity take the service's ExoPlayer and attach the button handlers
 * and player listeners, so every control path runs after the player is set. The view model's
 * isChanged value is pushed through changeDataup both by the banner callback and by the first
 * media transition. onDestroy unbinds and then stops the service.
 */
package com.telnono.aghani.oumguil;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bullhead.equalizer.EqualizerFragment;
import com.bullhead.equalizer.Settings;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.telnono.aghani.oumguil.Ads.Admob;
import com.telnono.aghani.oumguil.Ads.Facebook;
import com.telnono.aghani.oumguil.Fragments.playerFragment;

import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * The same ExoPlayer instance the service holds; it stays null until onServiceConnected
     * assigns it, and the control listeners are attached only after that.
     */
    public ExoPlayer player;
    /**
     * Static so other classes can reach the database as MainActivity.db; it is rebuilt on every
     * onCreate.
     */
    public static SongDatabase db;

    LinearLayout adContainer;
    /**
     * Action bar height in pixels, resolved from the theme in onCreate; stays 0 when the theme
     * defines no actionBarSize.
     */
    int actionBarHeight;


    /**
     * Counts pushes of actionBarHeight from the transition listener; the code only ever raises it
     * from 0 to 1.
     */
    public int howMany = 0; //bch nkhalih ya3mal 3aycha mera wahda
    private myViewModel myvModel;
    ConstraintLayout controlwrapper;
    public ImageView songimg,prevbtn,playpausebtn,nextbtn;
    TextView cursongtitle,cursongartist;


    Admob admob;
    Facebook facebook;

    FrameLayout eqContainer;

    RecyclerView rv;
    RequestQueue requestQueue;

    List<songsModal> songsList;
    List<Object> favlist;

    AdView mAdView;

    TabLayout tabLayout;
    ViewPager2 viewPager2;
    VPAdapter vpAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Title
        getSupportActionBar().setTitle("\u0623\u063a\u0627\u0646\u064a \u0645\u0635\u0637\u0641\u0649 \u0623\u0648\u0645\u0643\u064a\u0644 Mp3");
        // Change the background of the action bar
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));
        // Calculate the height of the actionBar height dynamically to add it to the ad container
        TypedValue tv = new TypedValue();
        actionBarHeight=0;
        // complexToDimensionPixelSize scales the theme dimension by display density, e.g. 56dp at
        // density 2.75 gives 154 px.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
        }
        //integration viewPager into the top tabs
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setFocusable(true);
        viewPager2 = findViewById(R.id.viewpage);
        // Keeps two pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        viewPager2.setOffscreenPageLimit(2);

        //controller
        controlwrapper = findViewById(R.id.controllerwrapper);
        songimg = findViewById(R.id.songimg);
        cursongtitle = findViewById(R.id.cursongtitle);
        cursongartist = findViewById(R.id.cursongartist);
        prevbtn = findViewById(R.id.prevbtn);
        playpausebtn = findViewById(R.id.playpausebtn);
        nextbtn = findViewById(R.id.nextbtn);


        adContainer = findViewById(R.id.adContainer);

        admob = new Admob(this);
        facebook = new Facebook(this);

        eqContainer = findViewById(R.id.eqFrame);

        // ViewModelProvider hands back the same myViewModel for this activity across configuration
        // changes, so the stored value survives rotation.
        myvModel = new ViewModelProvider(this).get(myViewModel.class);
        myvModel.isChanged.observe(MainActivity.this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                Log.d("yaychanged","yesssssssssssss");
            }
        });
        // Only one banner source is used, chosen by the exact string in Root.adNetwork; any other
        // value shows no banner. Both callbacks push the same value, so later code does not depend
        // on which network ran.
        if(Root.adNetwork.equals("admob")) {
            admob.showBanner(adContainer, new Admob.adHeight() {
                @Override
                public void adHeight() {
                    myvModel.changeDataup(actionBarHeight + 20);
                }
            });
        }else if(Root.adNetwork.equals("facebook")){
            facebook.showBanner(adContainer, new Facebook.adHeight() {
                @Override
                public void adHeight() {
                    myvModel.changeDataup(actionBarHeight + 20);
                }
            });
        }

        //room Database Configs
        db = Room.databaseBuilder(getApplication(), SongDatabase.class, "song-database").allowMainThreadQueries().build();

        // A TextView marquee only scrolls while the view is selected, so long titles can scroll.
        cursongtitle.setSelected(true);

        vpAdapter = new VPAdapter(this);
        viewPager2.setAdapter(vpAdapter);
        viewPager2.setOffscreenPageLimit(2);




        requestQueue = Volley.newRequestQueue(this);

        // The cast requires the manifest's Application class to be Root.
        songsList = ( (Root) getApplication()).getSongsList();


        //viewPager configs
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager2.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // getTabAt returns null for a position with no tab, so the tab count must match
                // the adapter's page count.
                tabLayout.getTabAt(position).select();
            }
        });

        // Binding is asynchronous: player is still null when onCreate returns and is set only in
        // onServiceConnected.
        doBindService();

    }





    /**
     * Guards doUnbindService so unbindService is only called for an active binding.
     */
    boolean isBound = false;

    private void doBindService() {
        Intent intent = new Intent(this, PlayerService.class);
        // BIND_AUTO_CREATE creates PlayerService if it is not already running and keeps it alive
        // while bound.
        bindService(intent, playerServiceConnection, Context.BIND_AUTO_CREATE);
    }


    ServiceConnection playerServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayerService.ServiceBinder binder = (PlayerService.ServiceBinder) service;
            // Reads the service's own player field, so the activity and service drive one shared
            // ExoPlayer.
            player = binder.getPlayerService().player;
            isBound = true;
            playerControls();

            // Registered here so the bar opens the player view only once a player exists.
            controlwrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToPlayerViewFragment(MainActivity.this);
                }
            });

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    private void playerControls() {
        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last item the tap does nothing, unless ExoPlayer reports a next item
                // through its repeat mode.
                if(player.hasNextMediaItem()){
                    player.seekToNext();
                }
            }
        });
        prevbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a previous item the tap does nothing, not even restart the current song.
                if(player.hasPreviousMediaItem()){
                    player.seekToPrevious();
                }
            }
        });
        playpausebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play is attempted only when the playlist is non-empty. prepare() is needed when
                // the player is idle and does nothing on an already prepared player. The icon
                // changes at once rather than waiting for a listener.
                if(player.isPlaying()){
                    player.pause();
                    playpausebtn.setImageResource(R.drawable.ic_play);
                }else if(player.getMediaItemCount()>0){
                    player.prepare();
                    player.play();
                    playpausebtn.setImageResource(R.drawable.ic_pause);
                }
            }
        });

        playerListeners();

    }

    private void playerListeners() {
        // Each item change shows the bar and fills the title, artist and artwork from the new
        // item's metadata.
        player.addListener(new Player.Listener() {
            @Override
            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
                Player.Listener.super.onMediaItemTransition(mediaItem, reason);
                controlwrapper.setVisibility(View.VISIBLE);
                // The bar height is applied as the offset at most once, counted in howMany, and
                // only while the value is still below twice the bar height. With a 154 px bar the
                // threshold is 308 and the banner callback sets 174.
                if (myvModel.isChanged.getValue()<actionBarHeight*2) { // kan l adheight li chta5da adcode this will be greater than actionbar height for 2 times
                    if(howMany==0){ //bch ki yexecutilha zid 1 yenzi xtrovirla branch, so if ya3mal mra okhra yro7 connected lla branch
                        myvModel.changeDataup(actionBarHeight);
                        // Once raised, the counter blocks any later push even if the value stays
                        // below the threshold.
                        howMany++;
                    }
                }
                cursongtitle.setText(mediaItem.mediaMetadata.title);
                cursongartist.setText(mediaItem.mediaMetadata.artist);
                // Glide.with(activity) ties the load to the activity lifecycle, and loading into
                // songimg cancels any earlier pending load for that view.
                Glide.with(MainActivity.this).load(mediaItem.mediaMetadata.artworkUri).into(songimg);
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Player.Listener.super.onPlaybackStateChanged(playbackState);
                // READY means buffered: the bar is refreshed from the current item and shows the
                // pause icon.
                if (playbackState == player.STATE_READY){
                    cursongtitle.setText(player.getCurrentMediaItem().mediaMetadata.title);
                    cursongartist.setText(player.getCurrentMediaItem().mediaMetadata.artist);
                    Glide.with(MainActivity.this).load(player.getCurrentMediaItem().mediaMetadata.artworkUri).into(songimg);
                    playpausebtn.setImageResource(R.drawable.ic_pause);
                }
                // ENDED is reached after the last item in the playlist finishes, so the icon
                // returns to play.
                if (playbackState == player.STATE_ENDED){
                    playpausebtn.setImageResource(R.drawable.ic_play);
                    Log.d("endedok", (String) player.getCurrentMediaItem().mediaMetadata.title);
                }
            }

        });
        // A second listener shows the bar whenever playback starts or stops, not only on item
        // changes.
        player.addListener(new Player.Listener(){
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Player.Listener.super.onIsPlayingChanged(isPlaying);
                controlwrapper.setVisibility(View.VISIBLE);
            }
        });
    }
    //menu items
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are added without ids, so onOptionsItemSelected tells them apart by their title
        // text.
        menu.add("Equalizer");
        menu.add("Rate me now");
        menu.add("Tell a friend");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getTitle() == "Equalizer") {
            showEqualizer(MainActivity.this);
        }
        else if (item.getTitle() == "Rate me now"){
            try {
                // The market: scheme opens a store app; when no app handles it,
                // ActivityNotFoundException triggers the web-page fallback.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
            }
        }
        else if(item.getTitle() == "Tell a friend"){
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            String link = "Tell your friends about our app https://play.google.com/store/apps/details?id="+getPackageName();
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share with your friends");
            sendIntent.putExtra(Intent.EXTRA_TEXT, link);
            sendIntent.setType("text/plain");

            // createChooser shows the app picker on every share instead of reusing a default app.
            Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
            startActivity(shareIntent);
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding and then calling stopService ends the service whether it was only bound or
        // also started, so playback does not outlive the activity.
        doUnbindService();

        Intent intent = new Intent(MainActivity.this, PlayerService.class);
        stopService(intent);
    }
    private void doUnbindService() {
        if (isBound)
        {
            unbindService(playerServiceConnection);
            isBound = false;
        }
    }

    /**
     * Shows the overlay frame and builds an equalizer bound to the player's audio session, so it
     * affects only this player's output. replace swaps out any equalizer fragment already in the
     * frame. The player must be set first.
     */
    public void showEqualizer(Context context) {
        if(eqContainer.getVisibility() == View.GONE)
            eqContainer.setVisibility(View.VISIBLE);
        int audioSessionId = player.getAudioSessionId();
        Settings.isEditing = false;
        EqualizerFragment equalizerFragment = EqualizerFragment.newBuilder()
                .setAccentColor(Color.parseColor("#FFB800"))
                .setAudioSessionId(audioSessionId)
                .build();
        getSupportFragmentManager().beginTransaction().replace(R.id.eqFrame, equalizerFragment).commit();
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.eqFrame);
        // A hidden frame means default back handling. A visible frame with a visible fragment only
        // hides the frame and consumes the press. Otherwise the player is released before default
        // back.
        if(eqContainer.getVisibility() == View.GONE){
            super.onBackPressed();
        }else {
            if(currentFragment.isVisible() && eqContainer.getVisibility() == View.VISIBLE){
                eqContainer.setVisibility(View.GONE);
            }else {
                if (player != null) {
                    player.release();
                }
                super.onBackPressed();
            }
        }
    }

    /**
     * Converts the screen width to dp for the adaptive banner, e.g. 1080 px at density 2.75 gives
     * 392 dp after truncation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds a new player fragment on every call. context must be this MainActivity because of the
     * cast.
     */
    private void goToPlayerViewFragment(Context context){
        playerFragment playerFragment= new playerFragment();
        String backStateName =  playerFragment.getClass().getName();
        FragmentManager manager = ((MainActivity) context).getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // The last two animations run on pop, and the named back-stack entry lets Back slide the
        // player view away and restore the previous fragment.
        ft
                .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down, R.anim.slide_out_down, R.anim.slide_out_up)
                .replace(R.id.nav_host_fragment_container, playerFragment)
                .addToBackStack(backStateName)
                .commit();
    }
}
