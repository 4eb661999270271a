/*
 * Display settings for map items: title visibility, clickability, an id, and horizontal and
 * vertical anchors that default to RIGHT and CENTER. The nested enums parse names leniently. Each
 * setAnchor overload updates one anchor and refuses null, and toJSON serializes the whole object
 * with Gson.
 */
package eu.galrarix.mapview.map;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

public class PerspectiveFilter {

    public enum HorizontalAnchor {
        LEFT, CENTER, RIGHT;
        public static final HorizontalAnchor DEFAULT_HORIZONTAL_ANCHOR = RIGHT;

        /**
         * Enum.valueOf is case-sensitive and throws on null or an unknown name; any such failure
         * yields the default, so parse("left") returns RIGHT.
         */
        public static HorizontalAnchor parse(String p)
        {
            HorizontalAnchor r;
            try{
                r=HorizontalAnchor.valueOf(p);
            }
            catch (Exception e)
            {
                r=DEFAULT_HORIZONTAL_ANCHOR;
            }

            return r;
        }
    }

    public enum VerticalAnchor {
        TOP, CENTER, BOTTOM;
        public static final VerticalAnchor DEFAULT_VERTICAL_ANCHOR = CENTER;

        /**
         * Same fallback as the horizontal parser: parse(null) or parse("middle") returns CENTER.
         */
        public static VerticalAnchor parse(String p)
        {
            VerticalAnchor r;
            try{
                r=VerticalAnchor.valueOf(p);
            }
            catch (Exception e)
            {
                r=DEFAULT_VERTICAL_ANCHOR;
            }

            return r;
        }
    }


    public boolean showTitle = false;

    public boolean isClickable = false;


    @NonNull
    public HorizontalAnchor horizontalAnchor = HorizontalAnchor.DEFAULT_HORIZONTAL_ANCHOR;

    @NonNull
    public VerticalAnchor verticalAnchor = VerticalAnchor.DEFAULT_VERTICAL_ANCHOR;

    public String id;

    public PerspectiveFilter(String id, boolean showTitle, boolean isClickable) {
        this.id = id;
        this.showTitle = showTitle;
        this.isClickable = isClickable;
    }

    public String getId() {
        return id;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public boolean isShowTitle() {
        return showTitle;
    }


    public PerspectiveFilter setAnchor(HorizontalAnchor a)
    {
        if(a!=null)
        {
            horizontalAnchor = a;
        }
        return this;
    }

    public PerspectiveFilter setAnchor(VerticalAnchor a)
    {
        if(a!=null)
        {
            verticalAnchor = a;
        }
        return this;
    }

    /**
     * A new Gson per call writes every non-transient field, with enums as their constant names.
     */
    public String toJSON()
    {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
