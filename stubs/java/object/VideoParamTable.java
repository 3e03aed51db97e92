/* Stand-in for the call engine's video parameter table: holds the values the SDK sets. */
package object;

import common.TupBool;

import java.util.List;

public class VideoParamTable {
    private TupBool isLowerLevelTable;
    private List<VideoParamSet> videoParamSet;
    private TupBool videoSmoother;

    public void setIsLowerLevelTable(TupBool isLowerLevelTable) {
        this.isLowerLevelTable = isLowerLevelTable;
    }

    public void setVideoParamSet(List<VideoParamSet> videoParamSet) {
        this.videoParamSet = videoParamSet;
    }

    public void setVideoSmoother(TupBool videoSmoother) {
        this.videoSmoother = videoSmoother;
    }
}
