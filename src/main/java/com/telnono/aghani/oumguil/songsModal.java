package com.telnono.aghani.oumguil;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One song; also the playlist's row in SongDatabase, keyed by its URI.
 */
@Entity
public class songsModal {
    public String title;
    public String artist;
    @PrimaryKey
    @NonNull
    public String url;
    public String image;

    public songsModal(String title, String artist, @NonNull String url, String image) {
        this.title = title;
        this.artist = artist;
        this.url = url;
        this.image = image;
    }
}
