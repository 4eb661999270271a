/*
 * Builds the map question view by inflating a full-screen or normal layout, as the question asks.
 * It creates a MapDataManager over the fixed list of raw map resources, loaded through
 * AndroidMapLoader. The MapView's perspective is set from the question's filters and its
 * south-west and north-east corners. Selecting an id on the map reports that id's name to the
 * activity. Only the normal layout gets the map's aspect ratio as a constraint and the title in
 * its info text, and setupAnimations registers no animators.
 */
package eu.galrarix.gamify.view.androidView;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import eu.galrarix.gamify.GameActivity;
import eu.galrarix.gamify.R;
import eu.galrarix.gamify.contract.game.data.questions.MapQuestion;
import eu.galrarix.mapview.map.MapDataManager;
import eu.galrarix.mapview.map.MapView;

import java.util.Arrays;

public class AndroidMapQuestionView extends BaseAnimatedQuestionView {
    /**
     * Raw map resources handed as a whole to MapDataManager; each one it loads is parsed as JSON
     * by AndroidMapLoader.
     */
    public int[] mapResIds = new int[]{
            R.raw.map_data_balkans,
            R.raw.map_data_britain_and_ireland,
            R.raw.map_data_central_europe_1,
            R.raw.map_data_central_europe_2,
            R.raw.map_data_eastern_europe,
            R.raw.map_data_france_and_benelux,
            R.raw.map_data_iberia_and_italy,
            R.raw.map_data_northern_europe,
            R.raw.map_data_other,
            R.raw.map_data_features,
            R.raw.map_data_tests,
    };

    public MapDataManager mapDataManager;

    public AndroidMapQuestionView(@NonNull GameActivity activity, MapQuestion questionContract) {
        super(activity);

        LayoutInflater infl = LayoutInflater.from(activity);

        ConstraintLayout mapView;
        if (questionContract.isFullScreen()) {
            mapView = (ConstraintLayout) infl.inflate(R.layout.map_view_full, null);
        } else {
            mapView = (ConstraintLayout) infl.inflate(R.layout.map_view_normal, null);
        }

        this.addView(mapView);

        // findViewById searches this FrameLayout's subtree, so it finds the map only because the
        // inflated layout was added just above.
        MapView view = findViewById(R.id.mapView);

        mapDataManager = new MapDataManager(new AndroidMapLoader(activity), mapResIds);

        view.setMapPerspective(mapDataManager.createProjection(questionContract.getFilters(), questionContract.getSW(), questionContract.getNE()));

        // The selected id's name is sent as a one-element list, with true as the second argument.
        view.setOnIDSelListener((id) -> {
            activity.childSelectionChanged(Arrays.asList(mapDataManager.getName(id)), true);
        });

        // The ratio is set on a cloned ConstraintSet and applied back, so the map keeps the
        // perspective's proportions in the normal layout. In full-screen mode the factory adds a
        // separate info view for the title instead.
        if (!questionContract.isFullScreen()) {
            ConstraintSet set = new ConstraintSet();
            set.clone(mapView);
            set.setDimensionRatio(R.id.mapView, view.getAspectRatio());
            set.applyTo(mapView);

            TextView infoView = findViewById(R.id.infoText);
            infoView.setText(questionContract.getTitle());
        }
    }

    @Override
    public void setupAnimations() {
    }
}
