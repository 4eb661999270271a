package eu.galrarix.gamify.loaders;

/**
 * Device settings: the last seen version code and the sound toggle. getSoundOn returns a boxed
 * Boolean, and unboxing a null would throw.
 */
public interface SettingsLoader {

    /*
     * Gets the last version code of the reader application on the device
     */
    int getLastVersionCode();

    /*
     * Saves the last version code of the reader application on the device
     */
    void saveLastVersionCode(int versionCode);

    /**
     * Saves a boolean representing whather the sound in the settings is on
     *
     * @param soundOn true if sound is on
     */
    void saveSoundOn(boolean soundOn);

    /**
     * @return true if the sound is turned on in the settings else false
     */
    Boolean getSoundOn();
}
