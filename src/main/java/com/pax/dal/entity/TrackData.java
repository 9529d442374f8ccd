package com.pax.dal.entity;

/**
 * What a swipe read: resultCode has bit 0 set when track 1 was read, bit 1 for track 2, bit 2
 * for track 3; 0 means nothing was read.
 */
public class TrackData {

    /**
     * Example: 3 means tracks 1 and 2 were read; 5 means tracks 1 and 3.
     */
    private final int resultCode;
    /**
     * Only track 1 text is kept.
     */
    private final String track1;

    public TrackData(int resultCode, String track1) {
        this.resultCode = resultCode;
        this.track1 = track1;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getTrack1() {
        return track1;
    }
}
