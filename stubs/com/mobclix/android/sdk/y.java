/*
 * Stand-in for the second ad SDK's listener: a() tells that no ad came.
 */
package com.mobclix.android.sdk;

public interface y {
    void a();
}
