/*
 * Builds the active-track list from the chooser's audio and text selections, sends it as an
 * edit-tracks request and closes the dialog. It first checks that the fragment is ready and its
 * client has a media session; if either check fails, it only cancels the dialog. Ids from the
 * fragment's previous active set that belong to neither the audio nor the text track lists are
 * kept, so choices outside these two lists survive the edit.
 */
package app.cast.media;

import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.gms.cast.MediaTrack;

import common.NetworkMonitor;

/**
 * Applies the tracks selected in the chooser dialog to the remote client and
 * closes the dialog.
 */
public final class TracksDialogClickListener implements DialogInterface.OnClickListener {
    public final TracksChooserDialogFragment dialogFragment;
    public final TrackChooserAdapter audioAdapter;
    public final TrackChooserAdapter textAdapter;

    public TracksDialogClickListener(
        TracksChooserDialogFragment dialogFragment,
        TrackChooserAdapter audioAdapter,
        TrackChooserAdapter textAdapter
    ) {
        this.dialogFragment = dialogFragment;
        this.audioAdapter = audioAdapter;
        this.textAdapter = textAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TracksChooserDialogFragment fragment = dialogFragment;
        TrackChooserAdapter audioAdapter = this.audioAdapter;
        TrackChooserAdapter textAdapter = this.textAdapter;
        // When the fragment is not ready, the dialog is cancelled and cleared, and nothing is
        // sent.
        if (!fragment.remoteReady) {
            Dialog fragmentDialog = fragment.dialog;
            if (fragmentDialog != null) {
                fragmentDialog.cancel();
                fragment.dialog = null;
            }
            return;
        }
        CastRemoteClient client = fragment.remoteClient;
        NetworkMonitor.checkNotNull(client);
        if (!client.hasMediaSession()) {
            Dialog fragmentDialog = fragment.dialog;
            if (fragmentDialog != null) {
                fragmentDialog.cancel();
                fragment.dialog = null;
            }
            return;
        }

        java.util.ArrayList converted = new java.util.ArrayList();
        MediaTrack selectedAudio = null;
        int ai = audioAdapter.selectedIndex;
        // Selected indexes are bounds-checked, so an index of -1 or one past the end adds no
        // track.
        if (ai >= 0 && ai < audioAdapter.getCount()) {
            selectedAudio = (MediaTrack)audioAdapter.getItem(audioAdapter.selectedIndex);
        }
        if (selectedAudio != null) {
            long audioId = selectedAudio.s;
            // A value of -1 is skipped only for the audio pick. The text pick is added without
            // this check.
            if (audioId != -1) {
                converted.add(audioId);
            }
        }
        MediaTrack selectedText = null;
        int ti = textAdapter.selectedIndex;
        if (ti >= 0 && ti < textAdapter.getCount()) {
            selectedText = (MediaTrack)textAdapter.getItem(textAdapter.selectedIndex);
        }
        if (selectedText != null) {
            converted.add(selectedText.s);
        }
        // Example: the previous active set is {1, 5, 9}, the listed tracks hold 1, 2 and 5, and
        // the audio pick is 2. The result starts as [2], gains 9 as an unlisted id, and is sent as
        // {2, 9}.
        long[] originalArray = fragment.activeTrackIds;
        if (originalArray != null && originalArray.length > 0) {
            java.util.HashSet knownIds = new java.util.HashSet();
            java.util.ArrayList tracks = (java.util.ArrayList) fragment.audioTracks;
            int i = 0;
            int count = tracks.size();
            while (i < count) {
                MediaTrack track = (MediaTrack)tracks.get(i);
                knownIds.add(track.s);
                i++;
            }
            java.util.ArrayList tracks2 = (java.util.ArrayList) fragment.textTracks;
            i = 0;
            count = tracks2.size();
            while (i < count) {
                MediaTrack track = (MediaTrack)tracks2.get(i);
                knownIds.add(track.s);
                i++;
            }
            int length = originalArray.length;
            for (int j = 0; j < length; j++) {
                long val = originalArray[j];
                Long valObj = val;
                if (!knownIds.contains(valObj)) {
                    converted.add(valObj);
                }
            }
        }
        long[] filteredTrackIds = new long[converted.size()];
        int k = 0;
        while (k < converted.size()) {
            long idVal = (Long)converted.get(k);
            filteredTrackIds[k] = idVal;
            k++;
        }
        // Sorting sends the ids in ascending order, whatever order they were selected in.
        java.util.Arrays.sort(filteredTrackIds);
        NetworkMonitor.checkMainThread("Must be called from the main thread.");
        // Without a connection no request is queued, yet the dialog still closes below.
        if (!client.hasConnection()) {
            CastRemoteClient.createNotConnectedResult();
        } else {
            // Mode 0 makes PlayOrEditRequest send EDIT_TRACKS_INFO with these ids.
            CastRemoteClient.enqueue(new PlayOrEditRequest(client, filteredTrackIds, 0));
        }

        Dialog fragmentDialog = fragment.dialog;
        if (fragmentDialog != null) {
            fragmentDialog.cancel();
            fragment.dialog = null;
        }
    }
}
