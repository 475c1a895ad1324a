/*
 * Previews one wallpaper asset, named by the "name" extra that startMe puts in the intent. On the
 * set button it hands the same decoded bitmap to WallpaperManager as the system wallpaper and
 * reports the outcome in a toast.
 */
package com.ObriRio.Latin.Ringtones.Free;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ObriRio.Latin.Ringtones.Free.start.Util;

import java.io.IOException;

public class WallpaperActionsActivity extends Activity {
    private Bitmap bitmap;

    public static void startMe(Context context, String name) {
        context.startActivity(new Intent(context, WallpaperActionsActivity.class).putExtra("name", name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_actions);
        // Util.getWallpaper gives null when the asset cannot be opened, and the image view then
        // stays empty.
        bitmap = Util.getWallpaper(this, getIntent().getStringExtra("name"));
        ((ImageView) findViewById(R.id.image)).setImageBitmap(bitmap);
        findViewById(R.id.set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWallpaper();
            }
        });
    }

    private void setWallpaper() {
        try {
            WallpaperManager.getInstance(this).setBitmap(bitmap);
        } catch (IOException e) {
            // A failed setBitmap shows its error message and skips the done toast.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this, R.string.done, Toast.LENGTH_SHORT).show();
    }
}
