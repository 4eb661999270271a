/*
 * Serves the Parcelable machinery for volume line data. The wrapper's Parcel constructor must read
 * values in the same order they were written.
 */
package app.ui.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.galrarix.gamify.android.wrappers.VolumeLineDataWrapper;

/** Creates a volume line data wrapper instance */
public final class VolumeLineDataWrapperCreator
        implements Parcelable.Creator<VolumeLineDataWrapper>
{
    @Override
    public VolumeLineDataWrapper createFromParcel(final Parcel parcel)
    {
        return new VolumeLineDataWrapper(parcel);
    }

    /**
     * Yields an array of i entries, all null until the caller fills them.
     */
    @Override
    public VolumeLineDataWrapper[] newArray(final int i)
    {
        return new VolumeLineDataWrapper[i];
    }
}
