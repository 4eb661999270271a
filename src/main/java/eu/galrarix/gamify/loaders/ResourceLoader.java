package eu.galrarix.gamify.loaders;

import eu.galrarix.tools.types.ResDescriptor;

/**
 * Resolves resources by descriptor, in volume or common scope, or by plain name. Drawables come
 * back as Object and are converted by the UI layer, so callers must know the concrete type.
 */
public interface ResourceLoader {

    /**
     * Returns the volume string described by the descriptor
     *
     * @param descriptor descriptor of a string file
     * @return the String object of the described resource
     */
    String getVolumeString(ResDescriptor descriptor);

    /**
     * Returns the common string described by the descriptor.
     *
     * @param descriptor descriptor of a common string
     * @return the String object of the described resource
     */
    String getCommonString(ResDescriptor descriptor);

    /**
     * Returns the drawable descriptor that will need tranformation on the UI layer
     */
    Object getVolumeDrawable(ResDescriptor descriptor);

    /**
     * Returns the drawable descriptor that will need tranformation on the UI layer
     */
    Object getCommonDrawable(ResDescriptor descriptor);

    /**
     * Returns the drawable descriptor that will need tranformation on the UI layer
     */
    Object getResDrawable(String drawable);

    /**
     * Get the string from the resource
     */
    String getResString(String str);

}
