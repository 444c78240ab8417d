/*
 * Hosts a SubscribeFragment under a "Subscribe" title with an up button. The constructor sets the
 * layout and root view IDs before BaseActivity's lifecycle runs, and onCreate adds the fragment
 * after super.onCreate.
 */
package com.lanlarix.android.player.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lanlarix.android.player.motivationalskills.R;

import org.jetbrains.annotations.Nullable;

import java.util.logging.Level;

import unnamed.ActionBarOptions;
import unnamed.BaseActivity;
import unnamed.Logger;
import unnamed.SubscribeFragment;

public final class SubscribeActivity extends BaseActivity {

    private final Logger logger = new Logger(Level.FINE, "SubscribeActivity(" + this.getClass().getSimpleName() + ")");

    public SubscribeActivity() {

        this.layoutResId = R.layout.activity_subscribe;
        this.rootViewId = R.id.activity_subscribe_root_view;
    }

    @Override
    protected final void configureActionBar(@Nullable final ActionBarOptions actionBarOptions) {

        this.setTitle("Subscribe");
        // The title is set even when no action bar options are passed; only the three flags depend
        // on them.
        if (actionBarOptions != null) {
            actionBarOptions.setHomeAsUpEnabled(true);
            actionBarOptions.setHomeButtonEnabled(true);
            actionBarOptions.setTitleEnabled(true);
        }
    }

    @Override
    protected final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getFragmentNavigator().beginTransaction().add((Fragment) new SubscribeFragment()).commit();
    }
}
