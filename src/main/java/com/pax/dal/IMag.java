/*
 * Opens and closes the stripe reader, polls for a swipe and returns the tracks as TrackData.
 */
package com.pax.dal;

import com.pax.dal.entity.TrackData;

/**
 * Magnetic stripe reader.
 */
public interface IMag {
    void open();

    void close();

    boolean isSwiped();

    TrackData read();
}
