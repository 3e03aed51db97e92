package dorranex;

public class Common {

    public static int getComId(int comid) {
        // Returns the upper 16 bits of an id built by makeId; 0x00050003 gives 5.
        return comid >> 16 & 0xffff;
    }

    public static int getFunId(int comid) {
        // Returns the lower 16 bits; 0x00050003 gives 3.
        return comid & 0xffff;
    }
    
    /**
     * 组合信令命令和操作码
     * @param comId 信令命令码
     * @param funId 信令操作码
     * @return commonId 信令标识
     */
    public static int makeId(int comId, int funId) {
        return (comId & 0xffff) << 16 | funId & 0xffff;
    }
}
