/*
 * Keeps a voice-mail notify text as raw data and parses new and old message counts from it when
 * built. The constructor takes the msgbody element, then the text between "Voice-Message:" and
 * CRLF, splits it on "/" and reads two integers.
 */
package com.huawei.voip.data;

import com.huawei.utils.StringUtil;

import java.util.List;

/** <p><b>Title</b>: VoiceMailNotifyData.java </p>
 *  <p><b>Description</b>: 本类是语音消息的数据类，内部直接将语音消息的内容解析成本类对应导出的数据
 */
public class VoiceMailNotifyData extends EventData {

	private static final long serialVersionUID = 7023803864034458115L;

	private int newCount;

	private int oldCount;

	public VoiceMailNotifyData(String sipData) {
		super();
		this.setRawData(sipData);
		String str = StringUtil.findStringElement(sipData, "<msgbody>", "</msgbody>", "");
		str = StringUtil.findStringElement(str, "Voice-Message:", "\r\n", "");
		// For example, "Voice-Message: 2/5\r\n" gives " 2/5", so newCount is 2 and oldCount is 5.
		// Any other number of parts leaves both counts at 0.
		List<String> countStr = StringUtil.splitString("/", str);
		if (countStr != null && countStr.size() == 2) {
			this.setNewCount(StringUtil.stringToInt(countStr.get(0).trim()));
			this.setOldCount(StringUtil.stringToInt(countStr.get(1).trim()));
		}
	}

	public int getOldCount() {
		return oldCount;
	}

	public void setOldCount(int oldCount) {
		this.oldCount = oldCount;
	}

	public int getNewCount() {
		return newCount;
	}

	public void setNewCount(int newCount) {
		this.newCount = newCount;
	}
}
