/*
 * Final class whose constructor takes a volume's type, stream, control type, maximum and current
 * level.
 */
package app.media.session;

public final class VolumeInfo {

    public VolumeInfo(int volumeType, int audioStream, int controlType, int maxVolume, int currentVolume) {
    }
}
