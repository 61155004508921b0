/*
 * Bottom-anchored panel that opens and closes, optionally animated. setOpen ignores calls that
 * would not change the state. Opening pins the panel to the parent's bottom, shows it and slides
 * it up; closing slides it down with a fade when it is on screen and otherwise hides it at once.
 * The slide duration comes from a styled attribute, defaulting to 300 ms.
 */
package com.mivorio.dev80358.app97716;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
	private int duration = 300;
	private boolean isOpen = false;
	private Animation fadeAnimation = null;
	
	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);

    	TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.sliderAttrs, 0, 0);
    	// Index 0 is the first attribute in StyleableIds.sliderAttrs; recycle returns the
    	// TypedArray once the value is read.
    	duration = a.getInt(0, 300);
    	a.recycle();

    	fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }
	
	/**
	 * Attached only to the closing slide, whose branch does not set the panel GONE itself.
	 */
	Animation.AnimationListener hideListener = new HidePanelListener(this);
	
    public final void setOpen (boolean display, boolean hasAnimation) {
		if (display	!= isOpen) {
			Rect rect = new Rect();
			// Records whether any part of the panel is on screen; an off-screen panel skips the
			// closing animation and goes GONE at once.
			boolean viewVis = getLocalVisibleRect(rect);
			
			TranslateAnimation translateAnim = null;
			
			AnimationSet animationSet = new AnimationSet(true);
			
			isOpen = display;
			if (isOpen) {
				// These are RelativeLayout params, so the panel must sit in a RelativeLayout
				// parent.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				setLayoutParams(params) ;
				setVisibility(View.VISIBLE);
			    if (hasAnimation) {
			    	// Starts one panel height below and slides into place, e.g. height 120 slides
			    	// from y 120 to 0.
			    	translateAnim = new TranslateAnimation(0 ,0, getHeight(), 0);
			    }
			} else {
				if (hasAnimation && viewVis) {
				    translateAnim = new TranslateAnimation(0 ,0, 0, getHeight());
					translateAnim.setAnimationListener(hideListener);
					animationSet.addAnimation(fadeAnimation);
				} else {
					setVisibility(View.GONE);
				}
			}
			// Closing an off-screen panel leaves translateAnim null, so nothing starts even when
			// animation was requested.
			if (hasAnimation) {
				if (translateAnim != null) {
					animationSet.addAnimation(translateAnim);
					animationSet.setDuration(duration);
					animationSet.setInterpolator(new AccelerateInterpolator(1f));
					startAnimation(animationSet);
				}				
			}
		}
    }

    /**
     * Saved state holding one int, written after the base state and read back in the same order.
     */
    static class SavedState extends View.BaseSavedState {

        int savedValue;

        SavedState(Parcel source) {
            super(source);
        	savedValue = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(savedValue);
        }

        public static final Parcelable.Creator CREATOR =
        	new Parcelable.Creator()
        	{
            	public SavedState createFromParcel(Parcel in) {
                	return new SavedState(in);
            	}

            	public SavedState[] newArray(int size) {
                	return new SavedState[size];
            	}
        	};
    }
}
