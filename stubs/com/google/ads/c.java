/*
 * Stand-in for the ad SDK's request: it only gathers the test devices it is given.
 */
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public class c {
    /** Names the emulator as a test device. */
    public static final String a = "TEST_EMULATOR";

    final Set<String> testDevices = new HashSet<String>();

    public void b(String device) {
        testDevices.add(device);
    }
}
