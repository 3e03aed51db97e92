/* Stand-in for the call engine's H.264 quality level table: holds the values the SDK sets. */
package object;

import java.util.List;

public class H264QualityLevelTable {
    private final int count;
    private final List<H264QualityLevelSet> levelSets;

    public H264QualityLevelTable(int count, List<H264QualityLevelSet> levelSets) {
        this.count = count;
        this.levelSets = levelSets;
    }
}
