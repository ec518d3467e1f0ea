/*
 * Declares the controller-callback binder interface and the Stub that receives its transactions.
 * Each numbered transaction checks the caller's interface token and reads its arguments from the
 * Parcel. It then either calls an interface method, which CallbackStub turns into postMessage, or
 * posts directly through the CallbackStub's weakly held callback. Transaction numbers and message
 * numbers differ: transaction 3 becomes message 2, 4 becomes 3, 8 becomes 4 and 2 becomes 8.
 * Transactions 1, 5, 6, 7, 9, 11, 12 and 13 keep their numbers.
 */
package app.media.session;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import java.util.List;

public interface MediaControllerCallback extends IInterface {
    void onSessionDestroyed();

    void onMetadataChanged(MediaMetadataCompat metadata);

    void onVolumeInfoChanged(ParcelableVolumeInfo volumeInfo);

    void onQueueTitleChanged(CharSequence charSequence);

    void onQueueChanged(List<MediaSessionCompat.QueueItem> list);

    void onExtrasChanged(Bundle bundle);

    abstract class Stub extends Binder implements MediaControllerCallback {
        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object to callers in
            // the same process, so they call it directly instead of going through a Parcel.
            attachInterface(this, "android.support.v4.media.session.IMediaControllerCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            ControllerCallback callback;
            // INTERFACE_TRANSACTION is the platform's descriptor query and is answered in the else
            // branch.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                ParcelableVolumeInfo volumeInfo = null;
                MediaMetadataCompat metadata = null;
                Bundle bundle = null;
                CharSequence charSequence = null;
                PlaybackStateCompat playbackState = null;
                String str = null;
                switch (code) {
                    case 1:
                        // enforceInterface reads the token the caller wrote first and throws
                        // SecurityException if it names another interface; every case begins this
                        // way.
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        str = data.readString();
                        // A nullable parcelable is written as an int flag and then the object:
                        // nonzero means an object follows, and zero means null with nothing more
                        // to read. The read order must match the writer's exactly.
                        if (data.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(data);
                        }
                        // The cast ties this Stub to CallbackStub; any other subclass reaching a
                        // case with this cast would fail with ClassCastException.
                        callback = ((ControllerCallback.CallbackStub) this).callbackRef.get();
                        if (callback != null) {
                            // The event name travels as the payload and its extras as the Bundle;
                            // this is the only message that fills both.
                            callback.postMessage(1, str, bundle);
                        }
                        return true;
                    case 2:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        // Carries no arguments; CallbackStub's onSessionDestroyed posts message 8.
                        onSessionDestroyed();
                        return true;
                    case 3:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        if (data.readInt() != 0) {
                            playbackState = PlaybackStateCompat.CREATOR.createFromParcel(
                                    data);
                        }
                        callback = ((ControllerCallback.CallbackStub) this).callbackRef.get();
                        if (callback != null) {
                            // A zero flag posts a null playback state as message 2.
                            callback.postMessage(2, playbackState, null);
                        }
                        return true;
                    case 4:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        if (data.readInt() != 0) {
                            metadata = MediaMetadataCompat.CREATOR.createFromParcel(
                                    data);
                        }
                        onMetadataChanged(metadata);
                        return true;
                    case 5:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        // createTypedArrayList returns null when the writer sent a null list, so
                        // onQueueChanged may receive null.
                        onQueueChanged(data.createTypedArrayList(MediaSessionCompat.QueueItem.CREATOR));
                        return true;
                    case 6:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        if (data.readInt() != 0) {
                            // The TextUtils creator restores styled spans along with the text.
                            charSequence = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(data);
                        }
                        onQueueTitleChanged(charSequence);
                        return true;
                    case 7:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        if (data.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(data);
                        }
                        onExtrasChanged(bundle);
                        return true;
                    case 8:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        if (data.readInt() != 0) {
                            volumeInfo = ParcelableVolumeInfo.CREATOR.createFromParcel(
                                    data);
                        }
                        onVolumeInfoChanged(volumeInfo);
                        return true;
                    case 9:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        int readInt = data.readInt();
                        callback = ((ControllerCallback.CallbackStub) this).callbackRef.get();
                        if (callback != null) {
                            // Boxed because postMessage carries every payload as an Object.
                            callback.postMessage(9, Integer.valueOf(readInt), null);
                        }
                        return true;
                    case 10:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        data.readInt();
                        ControllerCallback.CallbackStub stub = (ControllerCallback.CallbackStub) this;
                        return true;
                    case 11:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        // Booleans travel as ints, so any nonzero value counts as enabled.
                        boolean enabled = data.readInt() != 0;
                        callback = ((ControllerCallback.CallbackStub) this).callbackRef.get();
                        if (callback != null) {
                            callback.postMessage(11, Boolean.valueOf(enabled), null);
                        }
                        return true;
                    case 12:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        int readInt2 = data.readInt();
                        callback = ((ControllerCallback.CallbackStub) this).callbackRef.get();
                        if (callback != null) {
                            callback.postMessage(12, Integer.valueOf(readInt2), null);
                        }
                        return true;
                    case 13:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        callback = ((ControllerCallback.CallbackStub) this).callbackRef.get();
                        if (callback != null) {
                            callback.postMessage(13, null, null);
                        }
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // Replies with the descriptor so the caller can confirm which interface this
                // binder implements.
                reply.writeString("android.support.v4.media.session.IMediaControllerCallback");
                return true;
            }
        }
    }
}
