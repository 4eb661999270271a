/*
 * Looks up drawables and strings by name among the app's packaged resources. Volume and common
 * lookups pass the descriptor's name to the same name lookup, so every route ends in the packaged
 * resources rather than in downloaded files.
 */
package eu.galrarix.gamify.android.loaders;

import android.content.Context;

import eu.galrarix.gamify.loaders.FileWriter;
import eu.galrarix.gamify.loaders.ResourceLoader;
import eu.galrarix.tools.types.ResDescriptor;

public class AndroidResourceLoader implements ResourceLoader {

  public Context context;
  public FileWriter fileWriter;

  public AndroidResourceLoader(Context context, FileWriter fileWriter){
    this.context=context;
    this.fileWriter=fileWriter;
  }

  @Override
  public Object getCommonDrawable(ResDescriptor id) {
    return getVolumeDrawable(id);
  }

  @Override
  public String getCommonString(ResDescriptor id) {
    return getVolumeString(id);
  }

  @Override
  public Object getResDrawable(String id) {
    // getIdentifier returns 0 for an unknown name, and loading resource 0 throws
    // Resources.NotFoundException.
    int resId = context.getResources().getIdentifier(id , "drawable", context.getPackageName());
    return context.getDrawable(resId);
  }

  @Override
  public String getResString(String id) {
    int resId = context.getResources().getIdentifier(id , "string", context.getPackageName());
    return context.getString(resId);
  }

  @Override
  public Object getVolumeDrawable(ResDescriptor id) {
    return getResDrawable( id.getName() );
  }

  @Override
  public String getVolumeString(ResDescriptor id) {
    return getResString( id.getName() );
  }

}
