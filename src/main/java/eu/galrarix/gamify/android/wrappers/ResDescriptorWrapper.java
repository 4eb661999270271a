/*
 * Wraps a ResDescriptor so it can travel in an Android Parcel: writeToParcel writes its name and
 * then its type as two strings, and the Parcel constructor reads them back in that same order to
 * build a new ResDescriptor. The public CREATOR field is the one Android looks up by reflection
 * when it rebuilds instances.
 */
package eu.galrarix.gamify.android.wrappers;

import android.os.Parcel;
import android.os.Parcelable;

import eu.galrarix.tools.types.ResDescriptor;

import app.ui.parcel.ResDescriptorWrapperCreator;

public class ResDescriptorWrapper implements Parcelable
{
    public ResDescriptor content;

    //<editor-fold desc="getters/setters">
    public ResDescriptor getContent()
    {
        return content;
    }
    //</editor-fold>

    //<editor-fold desc="constructor">
    public ResDescriptorWrapper(ResDescriptor content)
    {
        super();
        this.content = content;
    }
    //</editor-fold>

    //<editor-fold desc="Parcelable members">
    public static final Parcelable.Creator<ResDescriptorWrapper> CREATOR = new ResDescriptorWrapperCreator();

    @Override
    public int describeContents()
    {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(content.getName());
        dest.writeString(content.getType());
    }

    public ResDescriptorWrapper(Parcel parcel)
    {
        String name = parcel.readString();
        String type = parcel.readString();
        content = new ResDescriptor(name, type);
    }
    //</editor-fold>
}
