/*
 * Declares an empty class with no members or behaviour.
 */
package eu.galrarix.gamify.contract;

public class VolumeContract
{
}
