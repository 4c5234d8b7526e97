/*
 * Receives volume changes as scaled levels, absolute levels or step directions.
 */
package unnamed;

public interface VolumeCallback {
    public void onVolumeScaled(int vol, float maxVol);

    public void onVolumeChanged(int vol);

    public void onVolumeStep(int direction);
}
