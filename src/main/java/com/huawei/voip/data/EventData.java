package com.huawei.voip.data;

import java.io.Serializable;

/**
 * Base of the data handed to listeners with an event; keeps the engine's raw message.
 */
public class EventData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Null unless set; subclasses keep their parsed fields beside it.
     */
    private String rawData;

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }
}
