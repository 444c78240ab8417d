/*
 * Writes and reads a LoginSignupActivityModel to and from a parcel. writeToParcel stores status
 * and then message; the creator reads them back in the same order and passes them to the
 * two-argument constructor. The two orders must stay in step, because a parcel holds no field
 * names. Loading and analytics opt-in are not stored.
 */
package com.lanlarix.android.player.ui;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ObservableField;
import unnamed.ParcelConverter;
import unnamed.ParcelConverterImpl;

final class PaperParcelLoginSignupActivityModel {

    static final ParcelConverter<ObservableField<LoginSignupSyncActivity.Status>> statusParceler = new ParcelConverterImpl<>();

    static final ParcelConverter<ObservableField<String>> messageParceler = new ParcelConverterImpl<>();

    static final Parcelable.Creator<LoginSignupActivityModel> creator = new Parcelable.Creator<LoginSignupActivityModel>() {

        @Override
        public LoginSignupActivityModel createFromParcel(final Parcel parcel) {

            final ObservableField<LoginSignupSyncActivity.Status> status = statusParceler.read(parcel);
            final ObservableField<String> message = messageParceler.read(parcel);
            // The constructor re-reads the analytics choice from the application and creates a new
            // loading value, so neither needs to be parceled.
            return new LoginSignupActivityModel(status, message);
        }

        @Override
        public LoginSignupActivityModel[] newArray(final int size) {

            return new LoginSignupActivityModel[size];
        }
    };

    private PaperParcelLoginSignupActivityModel() {
    }

    static void writeToParcel(final LoginSignupActivityModel value, final Parcel parcel, final int flags) {

        statusParceler.write(value.getStatus(), parcel, flags);
        messageParceler.write(value.getMessage(), parcel, flags);
    }
}
