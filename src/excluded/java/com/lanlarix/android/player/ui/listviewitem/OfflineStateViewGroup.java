/*
 * A RelativeLayout that inflates its own layout and shows a track's offline download state with
 * three children: a pending icon, a circular progress bar and a completed icon. setOfflineState
 * unwraps the incoming OfflineInfo and compares it with the status and percentage kept from the
 * previous call. It returns early when nothing visible would change, and otherwise sets the
 * visibility of the whole group and of each child for the new status. It then stores the new
 * status and percentage for the next comparison.
 */
package com.lanlarix.android.player.ui.listviewitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lanlarix.android.player.motivationalskills.R;
import com.lanlarix.kit.database.model.Track;

import unnamed.Logger;
import unnamed.OfflineInfo;

/**
 *  This widget is used to show the percentage of the downloading task and will show the state of these tasks:
 * <ul>
 * <li> requested </li>
 * <li> queued </li>
 * <li> downloading </li>
 * <li> errored </li>
 * <li> completed </li>
 * </ul>
 *  It is also show the paused state.
 *
 * */
public class OfflineStateViewGroup
    extends RelativeLayout
{
    private ImageView pendingIcon;
    private ProgressBar progressBar;
    private ImageView completeIcon;

    private static final Logger log = new Logger(OfflineStateViewGroup.class.getSimpleName());

    /**
     * These two fields are the only memory between calls; -1 with a null status means nothing has
     * been shown yet.
     */
    private Track.DownloadStatus previousStatus = null;
    private short previousPercentage = -1;

    public OfflineStateViewGroup(final Context context) {
        super(context);
        initViews();
    }

    public OfflineStateViewGroup(
            final Context context,
            final AttributeSet attributeSet
    ) {
        super(context, attributeSet);
        initViews();
    }

    public OfflineStateViewGroup(
            final Context context,
            final AttributeSet attributeSet,
            final int defStyleAttr
    ) {
        super(context, attributeSet, defStyleAttr);
        initViews();
    }

    /**
     * Each constructor calls this, so the three child references exist before setOfflineState can
     * be called.
     */
    private void initViews() {
        if (log.isDebugEnabled()) {
            new StringBuilder("called. Current Thread: ").append(Thread.currentThread().getName());
        }

        inflate(getContext(), R.layout.offline_download_state, this);

        pendingIcon = (ImageView) findViewById(R.id.offline_pending);
        progressBar = (ProgressBar) findViewById(R.id.circularProgress);
        completeIcon = (ImageView) findViewById(R.id.offline_complete);

    }

    /**
     *  This method can be used to show each state of downloading process in target view.
     *
     *  @param toi The downloadingState related to download queue.
     * */
    public void setOfflineState(final OfflineInfo toi) {

        // The argument is unwrapped through its own getOfflineInfo, and only the unwrapped value
        // is compared and shown.
        final OfflineInfo newToi = (toi != null) ? toi.getOfflineInfo() : null;

        if (log.isDebugEnabled()) {
            new StringBuilder("called with newToi: ").append(newToi)
                    .append(". previousOfflineStatus: ").append(previousStatus)
                    .append(", previousPercentage: ").append(previousPercentage);
        }

        // Nothing was shown before and nothing is to be shown now, so the views are left alone and
        // the stored state stays unchanged.
        if ((newToi == null) && (previousStatus == null)) {

            return;
        }

        final Track.DownloadStatus downloadStatus = (newToi != null) ? newToi.getStatus() : null;

        // When the status matches the previous one, only a DOWNLOADING status with a changed
        // percentage gets past this block. For example, DOWNLOADING at 40 then 40 returns; 40 then
        // 41 redraws. A non-null info with a null status after a null status also returns here,
        // because null equals null.
        if ((newToi != null) && (downloadStatus == previousStatus)) {

            if (previousStatus != Track.DownloadStatus.DOWNLOADING) {

                if (log.isDebugEnabled()) {
                    new StringBuilder(" called with newToi with same status ('").append(previousStatus)
                            .append("' == '").append(newToi.getStatus()).append("'), no changes.");
                }

                return;
            }
            else if (newToi.getPercentage() == previousPercentage) {

                if (log.isDebugEnabled()) {
                    new StringBuilder(" called with newToi with same downloading percent ('")
                            .append(newToi.getPercentage()).append("'), no changes.");
                }

                return;
            }
        }

        // Clearing the pending icon's animation before hiding it keeps a queued animation from
        // continuing off screen.
        if (newToi == null) {

            setVisibility(GONE);
            pendingIcon.clearAnimation();
            pendingIcon.setVisibility(GONE);

            if (progressBar != null) {

                progressBar.setVisibility(GONE);
            }
            completeIcon.setVisibility(GONE);

        }
        else if (newToi.getStatus() == null) {

            setVisibility(GONE);
            pendingIcon.clearAnimation();
            pendingIcon.setVisibility(GONE);

            if (progressBar != null) {

                progressBar.setVisibility(GONE);
            }
            completeIcon.setVisibility(GONE);
        }
        else {

            if (log.isDebugEnabled()) {
                new StringBuilder(" newToi offlineStatus not null, status: ").append(newToi.getStatus()).append("...");
            }

            switch (newToi.getStatus()) {

                case REQUESTED_DOWNLOADS_PAUSED:
                    setVisibility(VISIBLE);

                    if (progressBar != null) {

                        progressBar.setVisibility(GONE);
                    }

                    completeIcon.setVisibility(GONE);

                    pendingIcon.setVisibility(VISIBLE);

                    pendingIcon.clearAnimation();

                    // The paused state reuses the pending icon without animation and at an alpha
                    // below full opacity of 255, which sets it apart from the animated queued
                    // state.
                    pendingIcon.setImageAlpha(153);
                    break;

                case REQUESTED_QUEUED:
                    setVisibility(VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.pending_download);
                    pendingIcon.startAnimation(animation);
                    pendingIcon.setVisibility(VISIBLE);
                    if (progressBar != null) {
                        progressBar.setVisibility(GONE);
                    }

                    completeIcon.setVisibility(GONE);
                    break;

                case DOWNLOADING:
                    setVisibility(VISIBLE);
                    pendingIcon.clearAnimation();
                    pendingIcon.setVisibility(GONE);
                    completeIcon.setVisibility(GONE);
                    if (progressBar != null) {
                        progressBar.setVisibility(VISIBLE);
                        // The progress value is five times the percentage, for example 20 gives
                        // 100.
                        progressBar.setProgress(newToi.getPercentage() * 5);
                    }
                    break;

                case ERRORED:
                    // An error hides the whole group, the same as having no offline info.
                    setVisibility(GONE);
                    pendingIcon.clearAnimation();
                    pendingIcon.setVisibility(GONE);
                    if (progressBar != null) {
                        progressBar.setVisibility(GONE);
                    }
                    completeIcon.setVisibility(GONE);
                    break;

                case CACHED:
                    setVisibility(VISIBLE);
                    pendingIcon.clearAnimation();
                    pendingIcon.setVisibility(GONE);
                    if (progressBar != null) {
                        progressBar.setVisibility(GONE);
                    }
                    completeIcon.setVisibility(VISIBLE);
                    break;

                // Any other status leaves every view as it was, but the stored status and
                // percentage are still updated below.
                default:
                    break;
            }
        }

        if (newToi != null) {
            // The percentage is narrowed to short for the next call's equality check.
            previousPercentage = (short) newToi.getPercentage();
        }
        else {
            previousPercentage = -1;
        }

        previousStatus = (newToi != null) ? newToi.getStatus() : null;
    }
}
