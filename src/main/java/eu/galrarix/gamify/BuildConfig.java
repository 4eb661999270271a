package eu.galrarix.gamify;

/**
 * Build settings of the variant built and tested here.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
