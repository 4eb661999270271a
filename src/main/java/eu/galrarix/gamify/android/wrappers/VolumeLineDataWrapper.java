/*
 * Flattens a VolumeLineData into an Android Parcel and rebuilds it. writeToParcel writes the
 * scalar fields and the name array, then count foreground and count background ResDescriptors,
 * each as a nested ResDescriptorWrapper, and finally the two int arrays. The Parcel constructor
 * reads everything back in exactly that order. The count written first decides how many nested
 * descriptors the reader pulls, so it must match what was written.
 */
package eu.galrarix.gamify.android.wrappers;

import android.os.Parcel;
import android.os.Parcelable;

import eu.galrarix.gamify.view.androidView.VolumeLineData;
import eu.galrarix.tools.types.ResDescriptor;

import app.ui.parcel.VolumeLineDataWrapperCreator;

public class VolumeLineDataWrapper implements Parcelable
{
    public VolumeLineData content;

    //<editor-fold desc="getters/setters">
    public VolumeLineData getContent()
    {
        return content;
    }
    //</editor-fold>

    //<editor-fold desc="constructor">
    public VolumeLineDataWrapper(VolumeLineData content)
    {
        super();
        this.content = content;
    }
    //</editor-fold>

    //<editor-fold desc="Parcelable members">
    public static final Parcelable.Creator<VolumeLineDataWrapper> CREATOR = new VolumeLineDataWrapperCreator();

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(content.idx);
        dest.writeInt(content.unlocked);
        dest.writeInt(content.passed);
        dest.writeInt(content.count);
        dest.writeStringArray(content.names);

        // Writes content.count entries, so foreground and background must each hold at least count
        // elements or indexing throws.
        for(int i = 0; i < content.count; i++)
        {
            dest.writeParcelable(new ResDescriptorWrapper(content.foreground[i]), flags);
        }
        for(int i = 0; i < content.count; i++)
        {
            dest.writeParcelable(new ResDescriptorWrapper(content.background[i]), flags);
        }

        dest.writeIntArray(content.chapterWeight);
        dest.writeIntArray(content.chapterRecord);
    }

    public VolumeLineDataWrapper(Parcel parcel)
    {
        int idx = parcel.readInt();
        int unlocked = parcel.readInt();
        int passed = parcel.readInt();
        int count = parcel.readInt();
        String[] names = parcel.createStringArray();

        ResDescriptor[] foreground = new ResDescriptor[count];
        ResDescriptor[] background = new ResDescriptor[count];
        // Each nested wrapper is unwrapped with getContent; readParcelable is given the
        // ResDescriptorWrapper class loader so it can resolve that class by name.
        for(int i = 0; i < count; i++) foreground[i] = ((ResDescriptorWrapper)parcel.readParcelable(ResDescriptorWrapper.class.getClassLoader())).getContent();
        for(int i = 0; i < count; i++) background[i] = ((ResDescriptorWrapper)parcel.readParcelable(ResDescriptorWrapper.class.getClassLoader())).getContent();

        // These arrays are read after both descriptor loops to match the write order; reading them
        // earlier would shift every later value.
        int[] chapterWeight = parcel.createIntArray();
        int[] chapterRecord = parcel.createIntArray();
        content = new VolumeLineData(idx, unlocked, passed, count, names, foreground, background, chapterWeight, chapterRecord);
    }
    //</editor-fold>
}
