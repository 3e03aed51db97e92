/* Stand-in for the call engine's BFCP (auxiliary stream) configuration: holds the values the SDK sets. */
package object;

import common.TupBool;

public class TupCallCfgBFCP {
    private int bfcpDataNetLossRate;
    private BFCPParam bfcpParam;
    private BFCPPortRange bfcpPortRange;
    private TupBool dataArq;
    private int[] dataArs;
    private String dataCodec;
    private int[] dataDatarate;
    private TupBool dataErrorcorrecting;
    private int[] dataFramerate;
    private int[] dataFramesize;
    private HdacceleRate dataHdaccelerate;
    private int dataKeyframeinterval;
    private int[] dataLevel;
    private int[] dataPortRange;
    private int dataTactic;
    private H264QualityLevelTable h264QualityLevelTable;

    public void setBFCPDataNetLossRate(int bfcpDataNetLossRate) {
        this.bfcpDataNetLossRate = bfcpDataNetLossRate;
    }

    public void setBfcpParam(BFCPParam bfcpParam) {
        this.bfcpParam = bfcpParam;
    }

    public void setBfcpPortRange(BFCPPortRange bfcpPortRange) {
        this.bfcpPortRange = bfcpPortRange;
    }

    public void setDataArq(TupBool dataArq) {
        this.dataArq = dataArq;
    }

    public void setDataArs(int... dataArs) {
        this.dataArs = dataArs;
    }

    public void setDataCodec(String dataCodec) {
        this.dataCodec = dataCodec;
    }

    public void setDataDatarate(int... dataDatarate) {
        this.dataDatarate = dataDatarate;
    }

    public void setDataErrorcorrecting(TupBool dataErrorcorrecting) {
        this.dataErrorcorrecting = dataErrorcorrecting;
    }

    public void setDataFramerate(int... dataFramerate) {
        this.dataFramerate = dataFramerate;
    }

    public void setDataFramesize(int... dataFramesize) {
        this.dataFramesize = dataFramesize;
    }

    public void setDataHdaccelerate(HdacceleRate dataHdaccelerate) {
        this.dataHdaccelerate = dataHdaccelerate;
    }

    public void setDataKeyframeinterval(int dataKeyframeinterval) {
        this.dataKeyframeinterval = dataKeyframeinterval;
    }

    public void setDataLevel(int... dataLevel) {
        this.dataLevel = dataLevel;
    }

    public void setDataPortRange(int... dataPortRange) {
        this.dataPortRange = dataPortRange;
    }

    public void setDataTactic(int dataTactic) {
        this.dataTactic = dataTactic;
    }

    public void setH264QualityLevelTable(H264QualityLevelTable h264QualityLevelTable) {
        this.h264QualityLevelTable = h264QualityLevelTable;
    }
}
