/*
 * Turns media controller events that arrive over a binder into numbered postMessage calls, each
 * with an optional payload object and Bundle. CallbackStub is the binder side. It keeps only a
 * weak reference to its ControllerCallback, looks that reference up for each event, and posts a
 * code-specific message, dropping the event if the callback has been collected. The empty on*
 * hooks can be overridden. Because the class is a DeathRecipient, a dead remote process is
 * reported with the same message code as an explicit session destruction.
 */
package app.media.session;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class ControllerCallback implements IBinder.DeathRecipient {
    public MediaControllerCallback callbackBinder;

    public void onAudioInfoChanged() {
    }

    public void onCaptioningEnabledChanged() {
    }

    public void onPlaybackStateChanged() {
    }

    public void onRepeatModeChanged() {
    }

    public void onSessionDestroyed() {
    }

    public void onSessionEvent() {
    }

    public void onSessionReady() {
    }

    public void onShuffleModeChanged() {
    }

    /**
     * Holds the callback only weakly, so the holder does not keep it reachable.
     */
    public static class WeakCallbackHolder implements CallbackRef {
        public final WeakReference<ControllerCallback> callbackRef;

        public WeakCallbackHolder(ControllerCallback callback) {
            this.callbackRef = new WeakReference<>(callback);
        }
    }

    // Forwards binder calls to the referenced callback as numbered messages
    public static class CallbackStub extends MediaControllerCallback.Stub {
        /**
         * Held weakly so that a binder kept alive by the remote side does not keep the callback
         * alive; every method drops its event once get() returns null.
         */
        public final WeakReference<ControllerCallback> callbackRef;

        public CallbackStub(ControllerCallback callback) {
            this.callbackRef = new WeakReference<>(callback);
        }

        @Override
        public void onSessionDestroyed() {
            ControllerCallback callback = this.callbackRef.get();
            if (callback != null) {
                callback.postMessage(8, null, null);
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) {
            ControllerCallback callback = this.callbackRef.get();
            if (callback != null) {
                callback.postMessage(3, mediaMetadataCompat, null);
            }
        }

        @Override
        public void onVolumeInfoChanged(ParcelableVolumeInfo volumeInfo) {
            ControllerCallback callback = this.callbackRef.get();
            if (callback != null) {
                VolumeInfo info = null;
                if (volumeInfo != null) {
                    // Copies the five volume fields into a VolumeInfo; a null volume info is
                    // posted as a null payload.
                    info = new VolumeInfo(volumeInfo.volumeType, volumeInfo.audioStream, volumeInfo.controlType, volumeInfo.maxVolume, volumeInfo.currentVolume);
                }
                callback.postMessage(4, info, null);
            }
        }

        @Override
        public void onQueueTitleChanged(CharSequence charSequence) {
            ControllerCallback callback = this.callbackRef.get();
            if (callback != null) {
                callback.postMessage(6, charSequence, null);
            }
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> list) {
            ControllerCallback callback = this.callbackRef.get();
            if (callback != null) {
                callback.postMessage(5, list, null);
            }
        }

        @Override
        public void onExtrasChanged(Bundle bundle) {
            ControllerCallback callback = this.callbackRef.get();
            if (callback != null) {
                callback.postMessage(7, bundle, null);
            }
        }
    }

    /**
     * Wraps this object weakly in a holder and passes that holder to a CallbackHandler.
     */
    public ControllerCallback() {
        WeakCallbackHolder holder = new WeakCallbackHolder(this);
        new CallbackHandler<>(holder);
    }

    /**
     * Runs when the remote binder's process dies and posts code 8, the code CallbackStub uses for
     * onSessionDestroyed, so both cases look the same to postMessage.
     */
    @Override
    public void binderDied() {
        postMessage(8, null, null);
    }

    /**
     * Single entry point for events: i is the message code (for example 3 metadata, 4 volume info,
     * 8 session gone), obj is the payload and bundle is extra data, with null where unused.
     */
    public void postMessage(int i, Object obj, Bundle bundle) {

    }
}
