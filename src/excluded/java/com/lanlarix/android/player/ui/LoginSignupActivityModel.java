/*
 * Holds the observable state of the login/signup screen. Status and message survive parceling;
 * loading and analytics opt-in are transient and do not. Parceling is delegated through
 * PaperParcelable to PaperParcelLoginSignupActivityModel, which writes and reads only status and
 * message. A model rebuilt from a parcel therefore gets a fresh loading value, and its analytics
 * value is re-read from the application. Equality, hash code and string form also use only status
 * and message.
 */
package com.lanlarix.android.player.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlarix.android.player.LanlaRixPlayerApplication;

import org.jetbrains.annotations.NotNull;

import paperparcel.PaperParcel;
import paperparcel.PaperParcelable;

import unnamed.KotlinIntrinsics;
import unnamed.ObservableField;
import unnamed.ObservableValue;

@PaperParcel
public final class LoginSignupActivityModel implements PaperParcelable {

    public static final Companion Companion = new Companion((byte) 0);

    @NotNull
    private ObservableField<LoginSignupSyncActivity.Status> status;

    @NotNull
    private ObservableField<String> message;
    /**
     * Transient values are left out of the parcel; the two-argument constructor creates them anew
     * for every instance, including ones rebuilt from a parcel.
     */
    private transient ObservableValue<Boolean> loading;
    private transient ObservableValue<Boolean> analyticsOptIn;

    @Override
    public final void writeToParcel(@NotNull final Parcel dest, final int flags) {

        PaperParcelable.DefaultImpls.writeToParcel(this, dest, flags);
    }

    public LoginSignupActivityModel() {
        // The no-argument form starts with empty status and message fields.
        this(new ObservableField<LoginSignupSyncActivity.Status>(), new ObservableField<String>());
    }

    public LoginSignupActivityModel(@NotNull final ObservableField<LoginSignupSyncActivity.Status> status,
                                    @NotNull final ObservableField<String> message) {

        this.status = status;
        this.message = message;
        this.loading = new ObservableValue<>();
        this.analyticsOptIn = new ObservableValue<>();
        final LanlaRixPlayerApplication spApp = LanlaRixPlayerApplication.getInstance
                ();
        // Reads the application's stored analytics choice once, when the model is built. That
        // choice may be null if the user has not chosen yet.
        analyticsOptIn.set(spApp.getAnalyticsOptIn());
    }

    @NotNull
    public final ObservableField<LoginSignupSyncActivity.Status> getStatus() {

        return this.status;
    }

    @NotNull
    public final ObservableField<String> getMessage() {

        return this.message;
    }

    @NotNull
    public final ObservableValue<Boolean> getLoading() {

        return loading;
    }

    @NotNull
    public final ObservableValue<Boolean> getAnalyticsOptIn() {

        return analyticsOptIn;
    }

    /**
     * The generated creator rebuilds a model through the two-argument constructor from the
     * parceled status and message.
     */
    public static final Parcelable.Creator<LoginSignupActivityModel> CREATOR = PaperParcelLoginSignupActivityModel.creator;

    @Override
    public final int describeContents() {

        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Companion holds no state; the byte constructor only forwards to the private one.
         */
        public Companion(final byte marker) {
            this();
        }
    }

    @Override
    public final boolean equals(final Object other) {

        return this == other || other instanceof LoginSignupActivityModel &&
                                KotlinIntrinsics.areEqual(this.status, ((LoginSignupActivityModel) other).status) &&
                                KotlinIntrinsics.areEqual(this.message, ((LoginSignupActivityModel) other).message);
    }

    @Override
    public final int hashCode() {

        ObservableField<LoginSignupSyncActivity.Status> status = this.status;
        // The hash is status hash times 31 plus message hash, with 0 for a null field. For
        // example, hashes 2 and 5 give 2 × 31 + 5 = 67.
        int result = (status != null ? status.hashCode() : 0) *
                     31;
        ObservableField<String> message = this.message;
        return result + (message != null ? message.hashCode() : 0);
    }

    @Override
    public final String toString() {

        return "LoginSignupActivityModel(status=" + this.status + ", message=" + this.message + ")";
    }
}
