package eu.galrarix.gamify.view.androidView;

import android.content.Context;

import com.google.gson.Gson;

import eu.galrarix.mapview.map.MapDataInput;
import eu.galrarix.mapview.map.MapLoader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;

public class AndroidMapLoader implements MapLoader {
    public Context context;

    public AndroidMapLoader(Context context) {
        this.context = context;
    }

    /**
     * Reads the raw resource resId and maps its JSON onto MapDataInput with Gson's default field
     * mapping. The resource is closed afterwards.
     */
    @Override
    public MapDataInput loadMap(int resId) {
        try (InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(resId))) {
            Gson gson = new Gson();

            MapDataInput map = gson.fromJson(reader, MapDataInput.class);

            return map;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
