/*
 * Plain holder for five band positions, a preset index, a bass strength and a reverb preset.
 */
package volume.sound.booster.equalizer;

public class EqualizerSettings {
    public int[] seekbarpos = new int[5];

    public int presetPos;

    public short bassStrength;

    public short reverbPreset;
}
