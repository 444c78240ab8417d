/*
 * Drives a single image button that shows play, pause or stop for the inherited a, switching
 * drawables and content descriptions as playback state changes. d and b route to updateStatus,
 * which chooses between setImage for a visible, enabled control and updateVisibility for the
 * buffering and idle cases. c disables the button through updateVisibility, and e disables it and
 * clears a. setImage relies on the focus flag saved by updateVisibility to decide whether to
 * announce a change.
 */
package cast.support;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.cast.framework.R;
import app.cast.framework.CastSession;
import app.cast.media.CastRemoteClient;
import xa.UIController;

/**
 * A UI Controller to manage a play/pause/stop button.
 */
public final class PlayPauseButtonController extends UIController {


    public final ImageView imageView;
    public final Drawable onDrawable;
    public final Drawable offDrawable;
    /**
     * Shown with the stop label while a live stream plays; falls back to offDrawable when the
     * caller passes null.
     */
    public final Drawable fallbackDrawable;
    public final String playDescription;
    public final String pauseDescription;
    public final String stopDescription;
    public final View sidePanelView;
    public final boolean hideWhenInactive;
    /**
     * Written in updateVisibility and read in setImage, so an announcement depends on focus at the
     * last visibility update, not the current one.
     */
    public boolean wasFocused = false;
    public PlayPauseButtonController(
            ImageView imageView,
            Activity context,
            Drawable onDrawable,
            Drawable offDrawable,
            Drawable fallback) {

        super();
        this.imageView = imageView;
        this.onDrawable = onDrawable;
        this.offDrawable = offDrawable;
        this.fallbackDrawable = fallback == null ? this.offDrawable : fallback;
        this.playDescription = context.getString(R.string.cast_play);
        this.pauseDescription = context.getString(R.string.cast_pause);
        this.stopDescription = context.getString(R.string.cast_stop);
        this.sidePanelView = null;
        this.hideWhenInactive = false;
        this.imageView.setEnabled(false);

    }

    @Override
    public final void b() {

        this.updateStatus();

    }

    @Override
    public final void c() {

        this.updateVisibility(true);

    }

    @Override
    public final void d(CastSession castSession) {

        super.d(castSession);
        this.updateStatus();

    }

    @Override
    public final void e() {

        this.imageView.setEnabled(false);
        this.a = null;

    }

    public final void setImage(Drawable drawable, String contentDescription) {

        // Compared before setting, since afterwards the button would already hold the new drawable
        // and every call would look unchanged.
        boolean changed = !drawable.equals(this.imageView.getDrawable());
        this.imageView.setImageDrawable(drawable);
        this.imageView.setContentDescription(contentDescription);
        this.imageView.setVisibility(View.VISIBLE);
        this.imageView.setEnabled(true);
        if (this.sidePanelView != null) {
            this.sidePanelView.setVisibility(View.GONE);
        }

        // Sends an accessibility event only when the image changed and the button had focus, so
        // repeated refreshes with the same state stay silent.
        if (changed && this.wasFocused) {
            this.imageView.sendAccessibilityEvent(8);
        }

    }

    @TargetApi(21)
    public final void updateVisibility(boolean disabled) {

        this.wasFocused = this.imageView.isAccessibilityFocused();
        if (this.sidePanelView != null) {
            this.sidePanelView.setVisibility(View.VISIBLE);
            if (this.wasFocused) {
                this.sidePanelView.sendAccessibilityEvent(8);
            }
        }

        View button = this.imageView;
        byte visibility;
        if (true == this.hideWhenInactive) {
            visibility = 4;
        } else {
            visibility = 0;
        }

        button.setVisibility(visibility);
        // A disabled value of true leaves the button visible but inert, as for idle playback;
        // false enables it, as while buffering.
        this.imageView.setEnabled(!disabled);

    }

    public final void updateStatus() {

        // Trace: playing and live gives fallback with stop; playing otherwise gives offDrawable
        // with pause; buffering enables via updateVisibility(false); paused gives onDrawable with
        // play; idle disables. A state matching none leaves the button as it was.
        if (this.a != null && this.a.isValid()) {
            CastRemoteClient client = this.a;
            if (client.isPlaying()) {
                if (client.isLiveStream()) {
                    this.setImage(this.fallbackDrawable, this.stopDescription);
                } else {
                    this.setImage(this.offDrawable, this.pauseDescription);
                }
            } else {
                if (client.isBuffering()) {
                    this.updateVisibility(false);
                } else {
                    if (client.isPaused()) {
                        this.setImage(this.onDrawable, this.playDescription);
                    } else {
                        if (client.isIdle()) {
                            this.updateVisibility(true);
                        }
                    }
                }
            }
        } else {
            this.imageView.setEnabled(false);
        }

    }
}
