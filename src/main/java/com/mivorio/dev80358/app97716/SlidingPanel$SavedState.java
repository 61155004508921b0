package com.mivorio.dev80358.app97716;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved view state that carries one int after the base state. Reads and writes must stay in the
 * same order.
 */
class SlidingPanel$SavedState extends View.BaseSavedState {

    int savedValue;

    SlidingPanel$SavedState(Parcel source) {
        super(source);
    	savedValue = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(savedValue);
    }

    /**
     * Creator that Parcelable requires to rebuild this state from a Parcel.
     */
    public static final Parcelable.Creator CREATOR =
    	new Parcelable.Creator()
    	{
        	public SlidingPanel$SavedState createFromParcel(Parcel in) {
            	return new SlidingPanel$SavedState(in);
        	}

        	public SlidingPanel$SavedState[] newArray(int size) {
            	return new SlidingPanel$SavedState[size];
        	}
    	};
	};
