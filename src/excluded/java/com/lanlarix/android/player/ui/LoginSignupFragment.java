/*
 * Shows the login/signup form fields and owns their view model, which enables input only while the
 * device is online. onCreateView inflates the data-bound layout; if no model exists yet, it
 * restores one from saved state or creates a new one, then fills an empty email with a GUID from
 * SyncHelper. onSaveInstanceState writes the model back under the same key. onStart sets input
 * enabled from the current connectivity, then follows connectivity changes through a stream
 * composed with the fragment's lifecycle provider. setArtist forwards an artist into the model
 * when one exists.
 */
package com.lanlarix.android.player.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlarix.android.player.LanlaRixPlayerApplication;
import com.lanlarix.android.player.motivationalskills.R;
import com.lanlarix.kit.database.model.Artist;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.logging.Level;

import unnamed.ActivityBindingUtil;
import unnamed.ApiClientManager;
import unnamed.BaseFragment;
import unnamed.KotlinIntrinsics;
import unnamed.ListStream;
import unnamed.Logger;
import unnamed.LoginSignupFieldsBinding;
import unnamed.ObservableField;
import unnamed.RxObserver;
import unnamed.SyncHelper;

public final class LoginSignupFragment extends BaseFragment {

    private final Logger logger = new Logger(Level.FINE, this);

    @Nullable
    private LoginSignupFieldsVM fieldsVm;
    private HashMap viewCache;
    /**
     * This Bundle key is used both by onSaveInstanceState and by the restore in onCreateView, so
     * both always match.
     */
    private final String stateKey = "STATE_KEY_LOGIN_SIGNUP_VM";

    @Nullable
    public final LoginSignupFieldsVM getFieldsVm() {

        return this.fieldsVm;
    }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {

        if (this.logger.isLoggable()) {

            new StringBuilder("mLoginFieldsVm: ").append(this.fieldsVm);
        }

        // A retained fragment keeps its fields across configuration changes, so onCreateView
        // usually finds fieldsVm already set and skips the restore path.
        this.setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @NotNull
    @Override
    public final View onCreateView(@NotNull final LayoutInflater inflater, @Nullable
                                   final ViewGroup container, @Nullable
                                   final Bundle savedInstanceState) {

        KotlinIntrinsics.checkParameterIsNotNull(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);

        if (this.logger.isLoggable()) {
            new StringBuilder("mLoginFieldsVm: ").append(this.fieldsVm);
        }

        final LoginSignupFieldsBinding binding = (LoginSignupFieldsBinding) ActivityBindingUtil.inflate(
                inflater, R.layout.fragment_login_signup, container, false);
        // Only reached while no model is held; a retained fragment takes the else branch and keeps
        // its model.
        if (this.fieldsVm == null) {
            // try to recreate from saved instance:

            this.fieldsVm = savedInstanceState != null ? (LoginSignupFieldsVM) savedInstanceState.getParcelable(stateKey) : null;
            if (this.fieldsVm == null) {
                // recreate failed or was not available, create a new instance.

                this.fieldsVm = new LoginSignupFieldsVM();
            } else {
                // recreate successful

                if (this.logger.isLoggable()) {
                    final StringBuilder builder = new StringBuilder("LoginSignupFieldsVM instance recreated from saved state with email '")
                            .append(fieldsVm.getEmail().get()).append("' and password of length ");
                    // Only the password's length is appended, never its value.
                    final String password = fieldsVm.getPassword().get();
                    builder.append(password != null ? Integer.valueOf(password.length()) : null);
                }
            }
            // default the email field when it is empty
            if (TextUtils.isEmpty(this.fieldsVm.getEmail().get())) {
                // TextUtils.isEmpty treats null as empty too. A new model always gets the GUID,
                // while a restored non-empty email is kept.
                this.fieldsVm.getEmail().set(SyncHelper.getGuid(inflater.getContext()));
            }
        } else {
            if (this.logger.isLoggable()) {
                new StringBuilder("mLoginFieldsVm was already set: ").append(this.fieldsVm);
            }
        }
        binding.setViewModel(this.fieldsVm);

        LoginSignupFieldsVM.companion.tintCompoundDrawables(binding);

        if (this.fieldsVm != null) {

            this.fieldsVm.bind(binding, (Fragment) this);
        }

        return (View) binding.getRoot();
    }

    @Override
    public final void onSaveInstanceState(@NotNull final Bundle outState) {

        KotlinIntrinsics.checkParameterIsNotNull(outState, "outState");
        super.onSaveInstanceState(outState);
        // The model goes in as a Parcelable. Its parcel holds only the email and signup fields
        // (see PaperParcelLoginSignupFieldsVM), so no other model state is restored from it.
        outState.putParcelable(this.stateKey, (Parcelable) this.fieldsVm);
    }

    @Override
    public final void onStart() {
        super.onStart();
        LanlaRixPlayerApplication application = LanlaRixPlayerApplication.getInstance();
        KotlinIntrinsics.checkExpressionValueIsNotNull(application, "LanlaRixPlayerApplicatio\u2026paPassPlayerApplication()");
        ApiClientManager.ConnectivityState internetChecker = application.getConnectivityState();
        // Input starts enabled only if the device is online now, so the form matches connectivity
        // before the first stream event arrives.
        if (this.fieldsVm != null) {
            ObservableField<Boolean> inputEnabled = this.fieldsVm.getInputEnabled();
            if (inputEnabled != null) {
                KotlinIntrinsics.checkExpressionValueIsNotNull(internetChecker, "internetChecker");
                inputEnabled.set(internetChecker.isConnected());
            }
        }

        KotlinIntrinsics.checkExpressionValueIsNotNull(internetChecker, "internetChecker");
        // Each emitted connectivity state sets inputEnabled. onError and onCompleted do nothing,
        // so input keeps its last value once the stream stops.
        internetChecker.observeConnectivity().compose((ListStream.Transformer) this.lifecycleProvider()).subscribe(new RxObserver() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(@NotNull final Throwable e) {
            }

            @Override
            public void onNext(Object event) {
                ApiClientManager.ConnectivityState event1 = (ApiClientManager.ConnectivityState) event;
                this.updateInputEnabled(event1);
            }

            private void updateInputEnabled(@NotNull ApiClientManager.ConnectivityState iac) {
                KotlinIntrinsics.checkParameterIsNotNull(iac, "iac");
                boolean connected = iac.isConnected();
                // The model is read through the outer fragment on every event, so a replaced model
                // is still updated and a null model is skipped.
                LoginSignupFieldsVM vm = LoginSignupFragment.this.getFieldsVm();
                if (vm != null) {
                    ObservableField<Boolean> inputEnabled = vm.getInputEnabled();
                    if (inputEnabled != null) {
                        inputEnabled.set(connected);
                    }
                }

            }
        });
    }

    /**
     * Does nothing when there is no model yet or its artist field is null. An artist set before
     * onCreateView first creates the model is dropped.
     */
    public final void setArtist(@Nullable final Artist artist) {

        final LoginSignupFieldsVM vm = this.fieldsVm;
        ObservableField<Artist> artistField;
        if (vm != null && (artistField = vm.getArtist()) != null) {
            artistField.set(artist);
        }
    }

    private void clearViewCache() {

        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {

        super.onDestroyView();
        // Cleared after super.onDestroyView, so no cached views outlive the destroyed view
        // hierarchy.
        this.clearViewCache();
    }
}
