/*
 * Supplies the MapDataInput for a numeric map id; MapDataManager calls it once per map.
 */
package eu.galrarix.mapview.map;

public interface MapLoader {
    MapDataInput loadMap(int mapIdRes);
}
