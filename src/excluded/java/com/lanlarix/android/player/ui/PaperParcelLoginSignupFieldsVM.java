/*
 * Parcels a LoginSignupFieldsVM by writing its email field and then its signup field; the creator
 * reads them back in that order into a model built with the byte constructor. Only these two
 * fields travel, so any other model state is whatever that constructor gives it.
 */
package com.lanlarix.android.player.ui;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ObservableField;
import unnamed.ParcelConverter;
import unnamed.ParcelConverterImpl;

final class PaperParcelLoginSignupFieldsVM {

    static final ParcelConverter<ObservableField<String>> emailParceler = new ParcelConverterImpl<>();

    static final ParcelConverter<ObservableField<Boolean>> booleanParceler = new ParcelConverterImpl<>();

    static final Parcelable.Creator<LoginSignupFieldsVM> creator = new Parcelable.Creator<LoginSignupFieldsVM>() {

        @Override
        public LoginSignupFieldsVM createFromParcel(final Parcel parcel) {

            final ObservableField<String> email = emailParceler.read(parcel);
            final ObservableField<Boolean> signup = booleanParceler.read(parcel);
            // This byte constructor differs from the no-argument one that LoginSignupFragment uses
            // for a brand-new model.
            LoginSignupFieldsVM result = new LoginSignupFieldsVM((byte) 0);
            result.setEmail(email);
            result.setSignup(signup);
            return result;
        }

        @Override
        public LoginSignupFieldsVM[] newArray(final int size) {

            return new LoginSignupFieldsVM[size];
        }
    };

    private PaperParcelLoginSignupFieldsVM() {
    }

    static void writeToParcel(final LoginSignupFieldsVM value, final Parcel parcel, final int flags) {

        emailParceler.write(value.getEmail(), parcel, flags);
        booleanParceler.write(value.getSignup(), parcel, flags);
    }
}
