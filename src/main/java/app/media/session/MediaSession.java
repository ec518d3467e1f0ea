/*
 * Gives client-side access to a media session binder. asInterface turns an IBinder into a
 * MediaSession, reusing the same-process object registered under the session descriptor when there
 * is one. Otherwise it wraps the binder in a Proxy, whose registerCallback sends the call as
 * transaction 3.
 */
package app.media.session;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MediaSession extends IInterface {

    abstract class Stub extends Binder implements MediaSession {
        public static MediaSession asInterface(IBinder iBinder) {
            // A null binder gives null rather than a Proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("android.support.v4.media.session.IMediaSession");
            // A local object that is not a MediaSession is handled like a remote one and proxied.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof MediaSession)) {
                return new Proxy(iBinder);
            }
            return (MediaSession) queryLocalInterface;
        }

        public static class Proxy implements MediaSession {
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public void registerCallback(MediaControllerCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
                    // A null callback is sent as a null binder instead of failing here.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.mRemote.transact(3, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply, so remote
                    // failures surface as exceptions here.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }
        }
    }
}
