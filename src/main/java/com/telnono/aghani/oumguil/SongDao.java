/*
 * Room DAO for the playlist table. getAll gives live results that are sent again after each insert
 * or delete. count looks up a url, which is the primary key, so it gives 0 or 1. insert and delete
 * act on whole songsModal rows matched by that key.
 */
package com.telnono.aghani.oumguil;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SongDao {
    @Query("SELECT * FROM songsModal")
    LiveData<List<songsModal>> getAll();

    @Query("SELECT COUNT(*) FROM songsModal WHERE url = :url")
    int count(String url);

    @Insert
    void insert(songsModal song);

    @Delete
    void delete(songsModal song);
}
