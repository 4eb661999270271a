/*
 * Gathers cities and countries from any number of lists into two growing lists. save serializes
 * the whole object to JSON with Gson, so its public fields become the output keys.
 */
package eu.galrarix.mapview.map;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MapDataInput {
    public List<City> cities = new ArrayList<>();
    public List<Country> countries = new ArrayList<>();

    public void addCities(List<City> cities) {
        this.cities.addAll(cities);
    }

    public void addCountries(List<Country> countries) {
        this.countries.addAll(countries);
    }

    public void addCountry(Country c) {
        countries.add(c);
    }

    public List<City> getCities() {
        return cities;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public String save() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
