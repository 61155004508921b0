/*
 * Holds attribute resource IDs in public static arrays, one per custom attribute set. An attribute
 * is picked by its index in an array, so the order of entries matters.
 */
package com.mivorio.dev80358.app97716;

public final class StyleableIds {
	
	public static final int[] indicatorAttrs = new int[]{2130771992};
	public static final int[] panelAttrs = new int[]{2130771993, 2130771994};
	public static final int[] galleryAttrs = new int[]{2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980};
	public static final int[] sliderAttrs = new int[]{2130771995, 2130771996};
	public static final int[] viewAttrs = new int[]{2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991};
	
	/**
	 * There is nothing to set up, since every member is static.
	 */
	public StyleableIds() {
	
	}
}
