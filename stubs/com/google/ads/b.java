/*
 * Stand-in for the ad SDK's listener of a banner view. b() tells that no ad came.
 */
package com.google.ads;

public interface b {
    void a();

    void b();

    void c();

    void d();

    void e();
}
