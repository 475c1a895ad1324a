/*
 * Shows one ringtone chosen by position and, on the set button, makes it the phone's default
 * ringtone. startMe passes the position as an intent extra, and onCreate looks it up in a freshly
 * read Util.getAllSong list, so callers must count positions in that same list. setRingtone copies
 * the asset into the app's external Ringtones folder and points the default ringtone at a
 * FileProvider URI for the copy.
 */
package com.ObriRio.Latin.Ringtones.Free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ObriRio.Latin.Ringtones.Free.direct.SongInfo;
import com.ObriRio.Latin.Ringtones.Free.start.Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class RingtoneActionsActivity extends Activity {
    private SongInfo song;

    public static void startMe(Context context, int position) {
        context.startActivity(new Intent(context, RingtoneActionsActivity.class).putExtra("position", position));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ringtone_actions);
        // A missing extra falls back to position 0.
        song = Util.getAllSong(this).get(getIntent().getIntExtra("position", 0));
        ((TextView) findViewById(R.id.name)).setText(song.name);
        findViewById(R.id.set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRingtone();
            }
        });
    }

    private void setRingtone() {
        // Only the file's own name is kept, so "ringtone/Salsa.wav" is stored as Salsa.wav.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_RINGTONES), new File(song.path).getName());
        try (InputStream in = getAssets().open(song.path)) {
            // REPLACE_EXISTING lets the same ringtone be set again over an earlier copy.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // When the copy fails, the error message is shown and the default ringtone stays as it
            // was.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE,
                FileProvider.getUriForFile(this, getPackageName() + ".files", file));
        Toast.makeText(this, R.string.done, Toast.LENGTH_SHORT).show();
    }
}
