/*
 * Public class with no state or behavior beyond a no-argument constructor.
 */
package com.mivorio.dev80358.app97716;

public final class EmptyMarker {
	public EmptyMarker() {
	}
}
