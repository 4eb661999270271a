/*
 * Receives clicks from VolumeLineLoader's chapter, level and volume-ended buttons.
 */
package eu.galrarix.gamify.view.androidView;

public interface ChapterButtonListener {
    void onButtonPressed(int volumeIdx, int chapterIdx);

    void onLevelButtonPressed(int volumeIdx);

    void onVolumeEndedButtonPressed();
}
