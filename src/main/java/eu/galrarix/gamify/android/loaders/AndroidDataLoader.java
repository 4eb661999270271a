/*
 * Persists the ids of downloaded volumes as a string set under the key "downloaded" in a private
 * SharedPreferences file. Adding an id rewrites the whole set and returns it as a list, so the
 * order of both returned lists follows the set and not the insertion order.
 */
package eu.galrarix.gamify.android.loaders;

import android.content.Context;
import android.content.SharedPreferences;

import eu.galrarix.gamify.loaders.DataLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AndroidDataLoader implements DataLoader {

    public static String TAG="ADL";
    public static final String IDS_LIST = "gamify_ids_list";
    public Context context;
    public AndroidDataLoader(Context context){
        this.context=context;
    }

    @Override
    public List<String> addDownloadedVolumesId( String volId ) {
        SharedPreferences sharedPref = this.context.getSharedPreferences(
                IDS_LIST, Context.MODE_PRIVATE);
        Set<String> ids = sharedPref.getStringSet( "downloaded" , null );
        // the set returned by the preferences must not be modified in place
        ids = ids == null ? new HashSet<String>() : new HashSet<>(ids);
        // Adding an id that is already present leaves the set unchanged, though it is still
        // written back.
        ids.add( volId );
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putStringSet( "downloaded" , ids );
        // commit writes synchronously, so a following getDownloadedVolumesIds sees the new id.
        editor.commit();
        List<String> idsList=new ArrayList<>(ids);
        debugStringList(idsList);
        return idsList;
    }

    @Override
    public List<String> getDownloadedVolumesIds() {
        SharedPreferences sharedPref = this.context.getSharedPreferences(
                IDS_LIST, Context.MODE_PRIVATE);
        Set<String> idsSet = sharedPref.getStringSet( "downloaded" , null );
        List<String> ids=new ArrayList<>();
        // Nothing stored yet yields an empty list rather than null.
        if(idsSet!=null)ids.addAll(idsSet);
        debugStringList(ids);
        return ids;
    }

    public void debugStringList(List<String> ids){
        String str = "getDownloadedVolumesIds: [";
        if(ids == null)str = str + " null]";
        for(String id : ids){
            str = str +" "+id;
        }
        str = str + "]";
    }
}
