package com.mivorio.dev80358.app97716;

// Tagging interface without members.
public interface Marker {
}
