package eu.galrarix.gamify.loaders;

import java.util.List;

/**
 * Keeps the ids of downloaded volumes; adding one returns the updated list of all ids.
 */
public interface DataLoader {

    /**
     * *
     * Adds the volume id to the list of downloaded content.
     * *
     * @param id
     * The id of the volume
     * *
     * @return a list containing the id's of all downloaded content
     */
    List<String> addDownloadedVolumesId(String id);

    /**
     * *
     * @return a list containing the id's of all downloaded content
     */
    List<String> getDownloadedVolumesIds();
}
