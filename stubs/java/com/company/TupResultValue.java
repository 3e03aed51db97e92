/* Stand-in for the directory client's search record: flag 1 carries one attribute value of entry ulIndex,
   flag 0 ends search ulSeqNo with ulCode (23 done, cookie then holds the next page or is null). */
package com.company;

public class TupResultValue {
    private final int ulSeqNo;
    private final int ulFlag;
    private final int ulIndex;
    private final int ulCode;
    private final String caAttribute;
    private final String caValue;
    private final String cookie;

    public TupResultValue(int ulSeqNo, int ulFlag, int ulIndex, int ulCode, String caAttribute, String caValue,
            String cookie) {
        this.ulSeqNo = ulSeqNo;
        this.ulFlag = ulFlag;
        this.ulIndex = ulIndex;
        this.ulCode = ulCode;
        this.caAttribute = caAttribute;
        this.caValue = caValue;
        this.cookie = cookie;
    }

    public int getUlSeqNo() {
        return ulSeqNo;
    }

    public int getUlFlag() {
        return ulFlag;
    }

    public int getUlIndex() {
        return ulIndex;
    }

    public int getUlCode() {
        return ulCode;
    }

    public String getCaAttribute() {
        return caAttribute;
    }

    public String getCaValue() {
        return caValue;
    }

    public String getCookie() {
        return cookie;
    }
}
