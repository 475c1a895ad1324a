/*
 * Reads the app's bundled assets: the ringtone folder becomes the SongInfo list that the screens
 * index by position, and a wallpaper name becomes a decoded Bitmap.
 */
package com.ObriRio.Latin.Ringtones.Free.start;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ObriRio.Latin.Ringtones.Free.direct.SongInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Util {

    /**
     * One song per file in the "ringtone" assets folder, named by the file name without its
     * extension; empty when the folder cannot be read.
     */
    public static ArrayList<SongInfo> getAllSong(Context context) {
        ArrayList<SongInfo> songs = new ArrayList<>();
        try {
            for (String file : context.getAssets().list("ringtone")) {
                int dot = file.lastIndexOf('.');
                // dot > 0 drops only a real extension: "Salsa.wav" gives Salsa, while ".wav" or a
                // name without a dot is kept whole.
                songs.add(new SongInfo(dot > 0 ? file.substring(0, dot) : file, "ringtone/" + file));
            }
        } catch (IOException e) {
            return songs;
        }
        return songs;
    }

    /** The image assets/wallpaper/<name>, or null when it cannot be read. */
    public static Bitmap getWallpaper(Context context, String name) {
        try (InputStream in = context.getAssets().open("wallpaper/" + name)) {
            // decodeStream gives null for data it cannot decode, so callers get null in that case
            // too.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
