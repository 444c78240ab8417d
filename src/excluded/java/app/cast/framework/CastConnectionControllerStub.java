/*
 * Turns incoming connection-controller binder transactions into cast API calls on the controller's
 * session client. Code 1 reads an application id and a session id and executes a MessageSender
 * call with key 8407. Code 2 reads an application id and LaunchOptions and executes an IndexedCall
 * with key 8406. Code 3 executes an h_2 call with key 8409. Code 4 clears session state with an
 * int argument, and code 5 replies with a fixed int. Codes 1 to 3 do nothing when the session has
 * no client or the client is not connected, yet every handled code still writes a no-exception
 * reply. The stub must be subclassed by CastConnectionController, because every session path casts
 * this.
 */
package app.cast.framework;

import android.os.Parcel;

import androidx.appcompat.widget.h_2;

import com.google.android.gms.cast.LaunchOptions;

import app.cast.internal.CastClient;
import app.cast.internal.MessageSender;
import app.common.api.ApiClient;
import app.common.api.calls.ApiCall;
import app.tasks.IndexedCall;

import cast.support.BinderStub;
import cast.support.ParcelHelper;

public abstract class CastConnectionControllerStub
extends BinderStub {
    public CastConnectionControllerStub() {
        super("com.google.android.gms.cast.framework.ICastConnectionController");
    }

    @Override
    public final boolean dispatchTransaction(int n, Parcel parcel, Parcel parcel2) {
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    if (n != 4) {
                        if (n != 5) {
                            return false;
                        }
                        parcel2.writeNoException();
                        parcel2.writeInt(12451000);
                    } else {
                        // n is reused to hold the int argument, since the dispatch code is no
                        // longer needed once this branch is chosen.
                        n = parcel.readInt();
                        ParcelHelper.enforceNoDataAvail(parcel);
                        CastSession.clearSessionState(((CastConnectionController) this).session, n);
                        parcel2.writeNoException();
                    }
                } else {
                    String applicationId = parcel.readString();
                    ParcelHelper.enforceNoDataAvail(parcel);
                    CastConnectionController controller = (CastConnectionController) this;
                    CastClient client = controller.session.client;
                    // When the client is missing or disconnected, the request is dropped. The
                    // caller is not told, because writeNoException still follows.
                    if (client != null && client.isConnected()) {
                        ApiClient apiClient = controller.session.client;
                        ApiCall.Builder builder = new ApiCall.Builder<>();
                        // No result listener is attached to this call, unlike codes 1 and 2, so
                        // its outcome is never observed here.
                        builder.runner = new h_2(apiClient, applicationId, 7);
                        builder.methodKey = 8409;
                        apiClient.execute(1, builder.build());
                    }
                    parcel2.writeNoException();
                }
            } else {
                String applicationId = parcel.readString();
                // The read order must match the caller's write order: the application id string,
                // then the LaunchOptions parcelable.
                LaunchOptions launchOptions = (LaunchOptions) ParcelHelper.readParcelable(parcel, LaunchOptions.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                CastConnectionController castConnectionController = (CastConnectionController) this;
                CastClient client = castConnectionController.session.client;
                if (client != null && client.isConnected()) {
                    ApiClient apiClient = castConnectionController.session.client;
                    ApiCall.Builder builder = new ApiCall.Builder<>();
                    builder.runner = new IndexedCall(apiClient, applicationId, launchOptions, 2);
                    builder.methodKey = 8406;
                    // ApplicationResultListener is built from the controller and 0 and is attached
                    // through m to the task that execute returns.
                    apiClient.execute(1, builder.build()).m(new ApplicationResultListener(castConnectionController, 0));
                }
                parcel2.writeNoException();
            }
        } else {
            // Two strings are read in order: first the application id, then the session id.
            String applicationId = parcel.readString();
            String sessionId = parcel.readString();
            ParcelHelper.enforceNoDataAvail(parcel);
            CastConnectionController controller = (CastConnectionController) this;
            CastClient client = controller.session.client;
            if (client != null && client.isConnected()) {
                CastClient castClient = controller.session.client;
                ApiCall.Builder builder = new ApiCall.Builder<>();
                builder.runner = new MessageSender(castClient, applicationId, sessionId);
                builder.methodKey = 8407;
                // JoinResultListener, built from the controller, is attached to the returned task
                // to handle the result of the MessageSender call.
                castClient.execute(1, builder.build()).m(new JoinResultListener(controller));
            }
            parcel2.writeNoException();
        }
        return true;
    }
}
