package com.telnono.aghani.oumguil;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The playlist: the songs saved from the full player.
 */
@Database(entities = {songsModal.class}, version = 1, exportSchema = false)
public abstract class SongDatabase extends RoomDatabase {
    public abstract SongDao songDao();
}
