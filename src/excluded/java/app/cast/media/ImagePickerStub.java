/*
 * Answers binder transactions for the image picker interface. Codes 1 and 4 read media metadata
 * and reply with the image picked from it, code 2 replies with a wrapper, and code 3 replies with
 * a fixed integer. Any other code is refused. The handlers cast this to ImagePickerBinder, so
 * every concrete subclass must be one.
 */
package app.cast.media;

import android.os.Parcel;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.common.images.WebImage;

import cast.support.BaseStub;
import cast.support.ParcelHelper;
import wrapper.ObjectWrapper;

public abstract class ImagePickerStub extends BaseStub implements IImagePicker {
    public ImagePickerStub() {
        super("com.google.android.gms.cast.framework.media.IImagePicker");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        // Every handled reply starts with writeNoException. A nullable image is written as a 0 or
        // 1 flag, and the parcelled image follows only when the flag is 1.
        switch (code) {
            case 1:
                MediaMetadata mediaMetadata = (MediaMetadata)ParcelHelper.readParcelable(data, MediaMetadata.CREATOR);
                int imageType = data.readInt();
                // This runs after both arguments are read, so extra bytes in the request are
                // rejected before any image is picked.
                ParcelHelper.enforceNoDataAvail(data);
                ((ImagePickerBinder)this).imagePicker.getClass();
                WebImage image = MediaImages.pick(mediaMetadata);
                reply.writeNoException();
                if (image == null) {
                    reply.writeInt(0);
                } else {
                    reply.writeInt(1);
                    image.writeToParcel(reply, 1);
                }
                break;
            case 2:
                ObjectWrapper ib = ((ImagePickerBinder)this).getImageWrapper();
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, ib);
                break;
            case 3:
                reply.writeNoException();
                reply.writeInt(12451000);
                break;
            case 4:
                MediaMetadata mediaMetadata2 = (MediaMetadata)ParcelHelper.readParcelable(data, MediaMetadata.CREATOR);
                ImageHints imageHints = (ImageHints)ParcelHelper.readParcelable(data, ImageHints.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                ((ImagePickerBinder)this).imagePicker.getClass();
                int i = imageHints.s;
                WebImage webImage = MediaImages.pick(mediaMetadata2);
                reply.writeNoException();
                if (webImage == null) {
                    reply.writeInt(0);
                } else {
                    reply.writeInt(1);
                    webImage.writeToParcel(reply, 1);
                }
                break;
            default:
                // Unknown codes return false and write nothing to the reply.
                return false;
        }
        return true;
    }
}
