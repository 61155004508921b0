/*
 * Five named touch modes, with no behaviour of their own.
 */
package com.mivorio.dev80358.app97716;

public enum TouchMode
{
	Center,
	Move,
	Zoom,
	Layout,
	Reset,
}
