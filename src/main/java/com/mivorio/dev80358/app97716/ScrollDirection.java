/*
 * Three scroll direction values: none, left and right.
 */
package com.mivorio.dev80358.app97716;

enum ScrollDirection
{
	NONE,
	LEFT,
	RIGHT,
}
