/*
 * Application that holds the ad-network choice and a song list built on first use. The first
 * getSongsList call reads assets/songs.json whole and parses it as a JSON array of objects with
 * title, artist, url and image. Later calls return that same list.
 */
package com.telnono.aghani.oumguil;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The application: chooses the ad network and reads the songs from assets/songs.json once.
 */
public class Root extends Application {

    // "admob", "facebook", or any other value for no banner.
    public static String adNetwork = "admob";

    private List<songsModal> songsList;

    public List<songsModal> getSongsList() {
        if (songsList == null) {
            songsList = new ArrayList<>();
            try (InputStream in = getAssets().open("songs.json")) {
                // The delimiter "\\A" matches only at the start of the input, so next() returns
                // the whole file. An empty file makes Scanner throw NoSuchElementException, which
                // the catch below does not take.
                JSONArray songs = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                for (int i = 0; i < songs.length(); i++) {
                    JSONObject song = songs.getJSONObject(i);
                    songsList.add(new songsModal(song.getString("title"), song.getString("artist"),
                            song.getString("url"), song.getString("image")));
                }
            } catch (IOException | JSONException e) {
                // A missing key also ends up here, through getString's JSONException. songsList
                // was assigned before reading, so a later call returns the rows added so far and
                // does not read the file again.
                throw new IllegalStateException("songs.json cannot be read", e);
            }
        }
        return songsList;
    }
}
