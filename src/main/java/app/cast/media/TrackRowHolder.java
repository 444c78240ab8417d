package app.cast.media;

import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Holds the views of a single track row.
 */
public final class TrackRowHolder {
    /**
     * Cached views of one row, reused through the row view's tag.
     */
    public final TextView label;
    public final RadioButton radioButton;

    public TrackRowHolder(TextView label, RadioButton radioButton) {
        this.label = label;
        this.radioButton = radioButton;
    }
}
