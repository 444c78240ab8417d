/*
 * List adapter that shows cast media tracks as rows of a label and a radio button, and keeps one
 * selected index. getView reuses rows through a TrackRowHolder stored as the row tag, checks the
 * radio whose position equals selectedIndex, and makes each row its own click target. onClick
 * reads the position back from the radio's tag, stores it as the selection and redraws the list.
 */
package app.cast.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.R$id;
import com.google.android.gms.cast.framework.R$layout;
import com.google.android.gms.cast.framework.R$string;

import java.util.ArrayList;
import java.util.Locale;

import common.NetworkMonitor;

/**
 * A simple array adapter for a list of {@link MediaTrack}s.
 */
public final class TrackChooserAdapter extends ArrayAdapter
    implements android.view.View.OnClickListener {
    public final Context context;
    /**
     * A value that matches no position, such as -1, leaves every row unchecked.
     */
    public int selectedIndex;

    public TrackChooserAdapter(
        FragmentActivity context,
        ArrayList tracks,
        int selectedIndex
    ) {
        // A null track list becomes an empty one, so getCount returns 0 instead of failing.
        super(context, R$layout.cast_tracks_chooser_dialog_row_layout, tracks == null ? new ArrayList() : tracks);

        this.context = context;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TrackRowHolder holder;
        // Only new rows inflate the layout and look up their views. Recycled rows reuse the holder
        // kept in their tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            NetworkMonitor.checkNotNull(inflater);
            View root = inflater.inflate(R$layout.cast_tracks_chooser_dialog_row_layout, parent, false);
            convertView = root;
            View view = root.findViewById(R$id.text);
            TextView textView = (TextView)view;
            View view2 = root.findViewById(R$id.radio);
            RadioButton radioButton = (RadioButton)view2;
            holder = new TrackRowHolder(textView, radioButton);
            root.setTag(holder);
        } else {
            Object tag = convertView.getTag();
            holder = (TrackRowHolder)tag;
            NetworkMonitor.checkNotNull(holder);
        }

        RadioButton rb = holder.radioButton;
        // The position is stored again on every bind, because a recycled row may now show a
        // different item.
        rb.setTag(position);
        rb.setChecked(this.selectedIndex == position);
        convertView.setOnClickListener(this);

        Object item = this.getItem(position);
        NetworkMonitor.checkNotNull(item);
        MediaTrack track = (MediaTrack)item;
        String trackName = track.E;
        String trackLanguage = track.F;
        Locale language = android.text.TextUtils.isEmpty(trackLanguage) ? null : Locale.forLanguageTag(trackLanguage);
        // An empty name falls back to a fixed string in one case, else to the display name of the
        // language tag, else to a numbered default. For example, the third row with no name and no
        // language is labelled with position+1 = 3.
        if (android.text.TextUtils.isEmpty(trackName)) {
            if (track.G == 2) {
                trackName = this.context.getString(R$string.cast_tracks_chooser_dialog_closed_captions);
            } else {
                if (language != null) {
                    String languageName = language.getDisplayLanguage();
                    if (!android.text.TextUtils.isEmpty(languageName)) {
                        trackName = languageName;
                    } else {
                        trackName = this.context.getString(R$string.cast_tracks_chooser_dialog_default_track_name, position+1);
                    }
                } else {
                    trackName = this.context.getString(R$string.cast_tracks_chooser_dialog_default_track_name, position+1);
                }
            }
        }
        TextView textView2 = holder.label;
        textView2.setText(trackName);
        return convertView;
    }

    @Override
    public final void onClick(View view) {
        View view2 = view;
        Object tag = view2.getTag();
        TrackRowHolder holder = (TrackRowHolder)tag;
        NetworkMonitor.checkNotNull(holder);
        View radioButton = holder.radioButton;
        Object tag2 = radioButton.getTag();
        NetworkMonitor.checkNotNull(tag2);
        // The clicked row's tag holds its holder, and the holder's radio tag holds the bound
        // position. notifyDataSetChanged then re-runs getView, so only that row shows as checked.
        int pos = (Integer)tag2;
        this.selectedIndex = pos;
        this.notifyDataSetChanged();
    }
}
