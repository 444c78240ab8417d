/*
 * Makes the feed item view model parcelable. The constructor passes all twenty fields unchanged to
 * the $AutoValue_FeedItemViewModel superclass. The PaperParcel-generated
 * PaperParcelAutoValue_FeedItemViewModel supplies both the CREATOR that rebuilds instances and the
 * writeToParcel body, so it alone defines the parcel layout.
 */
package com.lanlarix.android.player.ui.listviewitem;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import paperparcel.PaperParcel;

import unnamed.FeedItem;
import unnamed.ImageInfo;

@PaperParcel
final class AutoValue_FeedItemViewModel extends $AutoValue_FeedItemViewModel {
  /**
   * Android looks up this static CREATOR to rebuild instances from a Parcel. Both this and
   * writeToParcel delegate to the same generated class, which keeps the write order and the read
   * order defined in one place.
   */
  public static final android.os.Parcelable.Creator<AutoValue_FeedItemViewModel> CREATOR = PaperParcelAutoValue_FeedItemViewModel.CREATOR;

    AutoValue_FeedItemViewModel(
            @org.jetbrains.annotations.NotNull FeedItem.Type type,
            @org.jetbrains.annotations.NotNull String id,
            @org.jetbrains.annotations.NotNull String sourceId,
        boolean timeSensitiveImage,
        @Nullable String header,
        @Nullable String body,
        @Nullable final String bodyLinkUrl,
        @Nullable final ImageInfo urlImageInfo,
            @NonNull List<ImageInfo> imageUrls,
        @Nullable final String formattedTimestamp,
        @Nullable final Integer count,
        @Nullable final Date timestamp,
        @Nullable final Boolean timestampVisible,
                             @NonNull final Collection<String> tags,
        @Nullable final Boolean linkEnabled,
        @Nullable final Character badge,
        @Nullable final String image_url,
        @Nullable final String shareBody,
        @Nullable final String template,
        @Nullable final String layoutInfo) {
        super(type, id, sourceId, timeSensitiveImage, header, body, bodyLinkUrl, urlImageInfo, imageUrls, formattedTimestamp, count, timestamp, timestampVisible, tags, linkEnabled, badge, image_url, shareBody, template, layoutInfo);
  }

  @Override public final void writeToParcel(Parcel dest, int flags) {
    PaperParcelAutoValue_FeedItemViewModel.writeToParcel(this, dest, flags);
  }

  @Override public final int describeContents() {
    // Returning 0 sets no content flags, so the parcel is declared to hold no file descriptors.
    return 0;
  }
}
