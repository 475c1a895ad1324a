/*
 * ArrayAdapter puts each SongInfo's name (its toString) into R.id.name, and a row tap posts that
 * row's position in an OnRingtoneItemClickEvent to the default EventBus for a subscriber to act
 * on. The play button replaces the shared Main.mp with a player for that song's asset and then
 * calls the OnRingtonePlay listener. That listener must be set before the first play tap.
 */
package com.ObriRio.Latin.Ringtones.Free;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ObriRio.Latin.Ringtones.Free.direct.SongInfo;
import com.ObriRio.Latin.Ringtones.Free.event.OnRingtoneItemClickEvent;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Ringtone rows: a tap posts an OnRingtoneItemClickEvent, the play button previews the song in
 * Main.mp.
 */
public class ListRingtonesAdapter extends ArrayAdapter<SongInfo> {
    private OnRingtonePlay onRingtonePlay;

    public interface OnRingtonePlay {
        void onPlay();
    }

    public ListRingtonesAdapter(Context context, int resource, ArrayList<SongInfo> songs, boolean flag) {
        super(context, resource, R.id.name, songs);
    }

    public void setOnRingtonePlay(OnRingtonePlay onRingtonePlay) {
        this.onRingtonePlay = onRingtonePlay;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Listeners are set on every call, recycled convertViews included, so each click carries
        // the position the row shows now.
        View row = super.getView(position, convertView, parent);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnRingtoneItemClickEvent event = new OnRingtoneItemClickEvent();
                event.position = position;
                EventBus.getDefault().post(event);
            }
        });
        row.findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(getItem(position));
            }
        });
        return row;
    }

    private void play(SongInfo song) {
        // The old player is stopped and released before a new one takes its place, so at most one
        // preview plays.
        if (Main.mp != null) {
            Main.mp.stop();
            Main.mp.release();
        }
        Main.mp = new MediaPlayer();
        try (AssetFileDescriptor afd = getContext().getAssets().openFd(song.path)) {
            Main.mp.setDataSource(afd);
            Main.mp.prepare();
        } catch (IOException e) {
            // On an unreadable asset the new, unprepared player stays in Main.mp, and neither
            // start nor the listener runs.
            return;
        }
        Main.mp.start();
        onRingtonePlay.onPlay();
    }
}
