/*
 * Saves the side sheet behavior's field h alongside the parent view state so it survives
 * recreation; writeToParcel appends it after the superclass data and the parcel constructor reads
 * it back in the same order.
 */
package app.sheets;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

import parcel.SavedStateCreator;

import savedstate.ParcelableSavedState;

public final class SideSheetSavedState extends ParcelableSavedState {

    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new SavedStateCreator(3);
    public final int sheetState;

    public SideSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.sheetState = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.sheetState);
    }

    /**
     * Captures h at save time, so later changes to the behavior do not affect this object.
     */
    public SideSheetSavedState(AbsSavedState absSavedState, SideSheetBehavior sideSheetBehavior) {
        super(absSavedState);
        this.sheetState = sideSheetBehavior.h;
    }
}
