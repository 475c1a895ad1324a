/*
 * Holds a ringtone's listed name and its asset path; toString returns the name, which is what an
 * ArrayAdapter shows.
 */
package com.ObriRio.Latin.Ringtones.Free.direct;

/**
 * One ringtone: the name it is listed by (toString) and the asset path it plays from.
 */
public class SongInfo {

    public String name;
    public String path;

    public SongInfo(String name, String path) {
        this.name = name;
        this.path = path;
    }

    @Override
    public String toString() {
        return name;
    }
}
