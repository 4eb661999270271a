package eu.galrarix.gamify.loaders;

import eu.galrarix.tools.types.ResDescriptor;

import java.io.InputStream;

/**
 * Disk storage for volume content, addressed by volume id; each volume has one descriptor stored
 * as a string.
 */
public interface FileWriter {
    /**
     * A convenience function to write the descriptor for a volume
     */
    boolean writeDescriptor(String id, String descriptor);

    /**
     * Write a file inside the volume
     *
     * @param inputStream the inputStream of the file to be saved
     * @param fileId      the name of the file
     * @param subdir      an extra folder where the file is saved
     * @return true if successfull else false
     */
    boolean writeFile(InputStream inputStream, String fileId, String subdir);

    /**
     * A convenience function to read the descriptor of the volume which is saved in the specified id.
     *
     * @param id the id of the volume
     * @return the descriptor of the volume in String format
     */
    String readDescriptor(String id);

    /**
     * Read a data file from the disk
     *
     * @param id   the id of the volume
     * @param file the file to be read
     * @return if the file exists, return it in byte array else return null
     */
    byte[] readDataFile(String id, ResDescriptor file);

    /**
     * Read a descripor as a string file from the disk located in the specified volume id.
     *
     * @param volume defines the volume
     * @param str    the string file to be loaded
     * @return the string object with it's content
     */
    String readStringFile(String volume, ResDescriptor str);
}
