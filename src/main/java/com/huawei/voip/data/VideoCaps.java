package com.huawei.voip.data;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The video settings of a call: camera, rotations, render and mirror types, the encode frame size
 * and the render windows. The tables give width and height for each frame size index.
 */
public class VideoCaps {
    /** Width and height of each frame size index for a 4:3 screen. */
    public static final int[][] FRAME_SIZE_WIDTH_HEIGHT = {
        {128, 96}, {160, 120}, {176, 144}, {176, 144}, {320, 240}, {352, 288}, {352, 288}, {480, 360},
        {640, 480}, {704, 576}, {720, 576}, {960, 720}, {1024, 768}, {1280, 960}, {1600, 1200}
    };

    /** Width and height of each frame size index for a 16:9 screen. */
    public static final int[][] FRAME_SIZE_WIDTH_HEIGHT_16_9 = {
        {128, 72}, {160, 90}, {192, 108}, {256, 144}, {320, 180}, {384, 216}, {480, 270}, {512, 288},
        {640, 360}, {768, 432}, {960, 540}, {1280, 720}, {1280, 720}, {1600, 900}, {1920, 1080}
    };

    /** The engine's frame size value for each frame size index. */
    public static final Map<Integer, Integer> FRAME_SIZE_MAP;

    /** 4 for a 4:3 screen, 16 for 16:9. */
    public static int screenRatio = 16;

    static {
        // Maps each index 0 to 14 to itself, sized from the 16:9 table. Both tables have 15 rows,
        // so an index valid in one is valid in the other.
        Map<Integer, Integer> map = new HashMap<Integer, Integer>();
        for (int i = 0; i < FRAME_SIZE_WIDTH_HEIGHT_16_9.length; i++) {
            map.put(i, i);
        }
        // Read-only from here on: put throws UnsupportedOperationException.
        FRAME_SIZE_MAP = Collections.unmodifiableMap(map);
    }

    /**
     * These are per instance, but screenRatio is static and shared by every VideoCaps. Defaults
     * apply until set and are passed on as given.
     */
    private int cameraIndex = 1;
    private int cameraRotation;
    private int localRoate;
    private int remoteRoate;
    private int displayType = 1;
    private int mirrorType = 2;
    /**
     * Default index 11: 1280x720 in the 16:9 table, 960x720 in the 4:3 one.
     */
    private int encodeFramesize = 11;
    private int playbackLocal;
    private int playbackRemote;
    /**
     * The setter is named setIsCloseLocalCamera, so a search for setCloseLocalCamera won't find
     * it.
     */
    private boolean closeLocalCamera;

    public int getCameraIndex() {
        return cameraIndex;
    }

    public void setCameraIndex(int cameraIndex) {
        this.cameraIndex = cameraIndex;
    }

    public int getCameraRotation() {
        return cameraRotation;
    }

    public void setCameraRotation(int cameraRotation) {
        this.cameraRotation = cameraRotation;
    }

    public int getLocalRoate() {
        return localRoate;
    }

    public void setLocalRoate(int localRoate) {
        this.localRoate = localRoate;
    }

    public int getRemoteRoate() {
        return remoteRoate;
    }

    public void setRemoteRoate(int remoteRoate) {
        this.remoteRoate = remoteRoate;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getMirrorType() {
        return mirrorType;
    }

    public void setMirrorType(int mirrorType) {
        this.mirrorType = mirrorType;
    }

    public int getEncodeFramesize() {
        return encodeFramesize;
    }

    public void setEncodeFramesize(int encodeFramesize) {
        this.encodeFramesize = encodeFramesize;
    }

    public int getPlaybackLocal() {
        return playbackLocal;
    }

    public void setPlaybackLocal(int playbackLocal) {
        this.playbackLocal = playbackLocal;
    }

    public int getPlaybackRemote() {
        return playbackRemote;
    }

    public void setPlaybackRemote(int playbackRemote) {
        this.playbackRemote = playbackRemote;
    }

    public boolean isCloseLocalCamera() {
        return closeLocalCamera;
    }

    public void setIsCloseLocalCamera(boolean closeLocalCamera) {
        this.closeLocalCamera = closeLocalCamera;
    }
}
