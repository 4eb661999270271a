/*
 * Parcelable creator that rebuilds resource descriptor wrappers through their Parcel constructor
 * and allocates typed arrays when lists are unmarshalled.
 */
package app.ui.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.galrarix.gamify.android.wrappers.ResDescriptorWrapper;

public final class ResDescriptorWrapperCreator
        implements Parcelable.Creator<ResDescriptorWrapper>
{
    @Override
    public ResDescriptorWrapper createFromParcel(final Parcel parcel)
    {
        return new ResDescriptorWrapper(parcel);
    }

    /**
     * Returns size empty slots for the caller to fill.
     */
    @Override
    public ResDescriptorWrapper[] newArray(final int size)
    {
        return new ResDescriptorWrapper[size];
    }
}
