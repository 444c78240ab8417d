/*
 * Lists the app's third-party libraries with their licenses in a vertical RecyclerView. onCreate
 * builds the entry list in display order, hands it to LicenseAdapter, attaches the adapter, and
 * then registers the same list with LicenseEntries. The action bar shows an up button, and
 * selecting it behaves like Back.
 */
package com.lanlarix.android.player.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.lanlarix.android.player.motivationalskills.R;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.licenseadapter.LicenseEntry;

import unnamed.ActionBarOptions;
import unnamed.BaseActivity;
import unnamed.LicenseAdapter;
import unnamed.LicenseEntries;

public class OpenSourceLicensesActivity extends BaseActivity {

    /* -----------------------------------------------------
     * Lifecycle
    ----------------------------------------------------- */

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        // set before calling super
        this.rootViewId = R.id.layout_activity_open_source_licenses;

        // Only rootViewId is assigned before super.onCreate; the layout itself is set afterwards
        // by setContentView. SubscribeActivity, by contrast, sets both IDs in its constructor.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_open_source_licenses);

        // Entries appear on screen in the order they are added below.
        final List<LicenseEntry> licenses = new ArrayList<>();
        // The three-argument form takes a name, a holder and a terms URL, for entries not given as
        // an owner/repository path.
        licenses.add(LicenseEntries.create(
                "Android SDK",
                "Google Inc.",
                "https://developer.android.com/sdk/terms.html"));
        licenses.add(LicenseEntries.create(
                "Android Support Library",
                "The Android Open Source Project",
                "https://android.googlesource.com/platform/frameworks/support/"));
        // The one-argument form takes only an owner/repository path. The two-argument form adds a
        // license file name, either the library default constant or an explicit name such as
        // "LICENSE".
        licenses.add(LicenseEntries.create("j256/ormlite-android"));
        licenses.add(LicenseEntries.create("google/guava", LicenseEntries.DEFAULT_LICENSE_FILE));
        licenses.add(LicenseEntries.create("reactivex/rxjava", "LICENSE"));
        licenses.add(LicenseEntries.create("reactivex/rxandroid", "LICENSE"));
        licenses.add(LicenseEntries.create("Fabric", "Twitter", "https://fabric.io/terms"));
        licenses.add(LicenseEntries.create("square/retrofit"));
        licenses.add(LicenseEntries.create("square/picasso"));
        licenses.add(LicenseEntries.create("square/okhttp"));
        licenses.add(LicenseEntries.create("google/gson", "LICENSE"));
        licenses.add(LicenseEntries.create("google/exoplayer", "LICENSE"));
        licenses.add(LicenseEntries.create("wasabeef/picasso-transformations", "LICENSE"));
        licenses.add(LicenseEntries.create("ragunathjawahar/android-saripaar", LicenseEntries.DEFAULT_LICENSE_FILE));
        licenses.add(LicenseEntries.create("liaohuqiu/android-GridViewWithHeaderAndFooter"));
        licenses.add(LicenseEntries.create("yshrsmz/LicenseAdapter", "LICENSE"));
        licenses.add(LicenseEntries.create("square/phrase"));
        licenses.add(LicenseEntries.create("chrisjenx/Calligraphy", "LICENSE"));
        licenses.add(LicenseEntries.create("cantrowitz/RxBroadcast", "LICENSE"));
        //noinspection SpellCheckingInspection
        licenses.add(LicenseEntries.create("jiecao-fm/hashids-java", "LICENSE"));
        // The remaining entries use createCustom, some with a license file name and one without.
        licenses.add(LicenseEntries.createCustom("google/auto", "license_file_auto"));
        licenses.add(LicenseEntries.createCustom("grandstaish/paperparcel", "license_file_auto"));
        licenses.add(LicenseEntries.createCustom("google/dagger", "LICENSE.txt"));
        licenses.add(LicenseEntries.createCustom("mzelzoghbi/zgallery"));
        licenses.add(LicenseEntries.createCustom("lopei/collageview", "LICENSE"));
        licenses.add(LicenseEntries.createCustom("pixplicity/htmlcompat", "LICENSE"));
        licenses.add(LicenseEntries.createCustom("edubarr/header-decor", "LICENSE"));
        licenses.add(LicenseEntries.createCustom("Ilhasoft/data-binding-validator", "LICENSE"));
        licenses.add(LicenseEntries.createCustom("JakeWharton/ThreeTenABP", "LICENSE.txt"));

        final LicenseAdapter licenseAdapter = new LicenseAdapter(licenses);
        // findViewById must run after setContentView, or the RecyclerView would not be found.
        RecyclerView rv = (RecyclerView)findViewById(R.id.listview_third_party_licences);
        // Vertical and not reversed, so the first entry added is shown at the top.
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(licenseAdapter);

        LicenseEntries.register(licenses);
    }

    /* -----------------------------------------------------
     * Action bar
    ----------------------------------------------------- */

    @Override
    protected final void configureActionBar(final ActionBarOptions options) {
        // With both flags set, the home icon shows as an up arrow and its clicks arrive as
        // android.R.id.home in onOptionsItemSelected.
        options.setHomeAsUpEnabled(true);
        options.setHomeButtonEnabled(true);
    }

    /* -----------------------------------------------------
     * OptionsMenu
    ----------------------------------------------------- */

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // The home item acts like Back and closes this screen; a null item or any other item goes
        // to the superclass.
        if (item != null && item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
