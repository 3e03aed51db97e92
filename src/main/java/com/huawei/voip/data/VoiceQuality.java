package com.huawei.voip.data;

import object.TupVideoStatistic;

/**
 * The network quality level of a call (1 worst to 5 best). Listeners are told only every
 * REFRESH_COUNT reports and only when the level differs from the one last told.
 */
public class VoiceQuality extends EventData {
    private static final long serialVersionUID = 1L;

    private static final int REFRESH_COUNT = 5;

    /**
     * In ascending order; each limit the loss exceeds lowers the level by one, from 5 down to 1.
     */
    private static final float[] LOSS_LIMITS = {0.01f, 0.03f, 0.05f, 0.10f};

    private int level = 5;

    private int reportedLevel = 5;

    private int recvCount;

    public int getLevel() {
        return level;
    }

    public void convertFrom(String netLevel) {
        try {
            level = Integer.parseInt(netLevel.trim());
        } catch (NumberFormatException e) {
            // An unreadable value falls back to the last reported level, so it never counts as a
            // change.
            level = reportedLevel;
        }
    }

    /**
     * The level from the receive loss: up to 1% is 5, up to 3% 4, up to 5% 3, up to 10% 2, more 1.
     */
    public void convertFromNetInfo(TupVideoStatistic statistic) {
        int newLevel = 5;
        for (float limit : LOSS_LIMITS) {
            // Example: a loss of 0.04 exceeds 0.01 and 0.03, stops at 0.05 and gives 3.
            if (statistic.getRecvLossFraction() <= limit) {
                break;
            }
            newLevel--;
        }
        level = newLevel;
    }

    public void onRecvChange() {
        recvCount++;
    }

    public boolean isNeedRefresh() {
        if (recvCount < REFRESH_COUNT) {
            return false;
        }
        // The count is reset, so true comes once every REFRESH_COUNT reports.
        recvCount = 0;
        return true;
    }

    public boolean isLevelChange() {
        if (level == reportedLevel) {
            return false;
        }
        // The level just reported is remembered, so the same level is never reported twice in a
        // row.
        reportedLevel = level;
        return true;
    }

    public void clear() {
        level = 5;
        reportedLevel = 5;
        recvCount = 0;
    }
}
