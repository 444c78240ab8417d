/*
 * Forwards every launch of this activity straight to MusicPlayerActivity and finishes itself, so
 * it shows no screen of its own and does not stay on the back stack.
 */
package com.lanlarix.android.player.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.LogTags;

public class NowPlayingActivity extends Activity {

    private static final String tag = LogTags.tagFor(NowPlayingActivity.class);

    /* -----------------------------------------------------
     * Lifecycle
    ----------------------------------------------------- */

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // forward to the music player and close this activity
        this.startActivity(new Intent(this, MusicPlayerActivity.class));
        this.finish();
    }
}
