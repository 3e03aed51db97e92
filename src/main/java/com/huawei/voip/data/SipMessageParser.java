/*
 * Reads an incoming-call event text and fills the given map with the call's details under fixed
 * keys: callID, callerNumber, callerDisplayname, calleeNumber, sessionID and sdp. The caller
 * number comes from remote-uri or contact. The display name falls back to that number. When the
 * number equals the callee's address, the display name takes the number's place.
 */
package com.huawei.voip.data;

import com.huawei.utils.StringUtil;

import java.util.Map;

/** 本类用于解析回调消息，提供public静态方法，外部可直接调用。用到了StringUtil工具类。
 *  <pre>
 * 功能描述:
 * </pre> 
 * @brief <b>Title</b>: SipMessageParser.java 
 * <p><b>Description</b>: 回调/事件解析器
*/
public class SipMessageParser{
	
	/**
	 * Writes into the caller's map and overwrites any values already stored under the same keys,
	 * so the map must be non-null and mutable.
	 */
	public static void parserCallComing(String sipData,Map<String, String> callSessionParamMap){
		
		//如果为呼入，从相应的sip消息中取出对方信息
		String callID = StringUtil.findStringElement(sipData, "<id>", "</id>");
		callSessionParamMap.put("callID", callID);

		String callerDisplayname = StringUtil.findElemString(sipData, "remote-displayname", "");
		String callerNumber = "";
		String remoteUri = StringUtil.findElemString(sipData, "remote-uri", "");
		String contact = StringUtil.findElemString(sipData, "contact", "");
		// remote-uri is used whenever it contains '@'. Otherwise contact is used only if it has
		// '@', and if neither has one, remote-uri is still used. For example, remote-uri "1001"
		// with contact "sip:1001@host" takes the number from contact.
		if (remoteUri.indexOf("@") < 0) {
			if (contact.indexOf("@") < 0) {
				callerNumber = StringUtil.getPhoneToUri(remoteUri);
			}else{
				callerNumber = StringUtil.getPhoneToUri(contact);
			}
		}else{
			callerNumber = StringUtil.getPhoneToUri(remoteUri);
		}

		// An empty remote-displayname is replaced by the caller number, so both stored caller
		// values can end up the same.
		if (callerDisplayname.isEmpty()) {
			callerDisplayname = callerNumber;
		}

		/** 主叫号码与被叫uri的地址相同时，用显示名代替主叫号码 */
		String calleeUri = StringUtil.findElemString(sipData,
				"to-uri", "");
		// If the display name was already filled from the number above, this swap changes nothing.
		if (callerNumber.equals(StringUtil
				.getAddrFromUri(calleeUri))) {
			callerNumber = callerDisplayname;
		}
		callSessionParamMap.put("callerNumber", callerNumber);
		callSessionParamMap.put("callerDisplayname", callerDisplayname);

		// The callee number is read from to-uri again, with a different helper from the one used
		// for calleeUri above.
		String calleeNumber = StringUtil.findStringElement(sipData, "<to-uri>", "</to-uri>", "");
		calleeNumber = StringUtil.getPhoneToUri(calleeNumber);
		callSessionParamMap.put("calleeNumber", calleeNumber);

		String sessionID = StringUtil.findStringElement(sipData, "<session-id>", "</session-id>", "");
		callSessionParamMap.put("sessionID", sessionID);

		String sdp = StringUtil.findStringElement(sipData, "<with-sdp>", "</with-sdp>", "");
		callSessionParamMap.put("sdp", sdp);
	}

}
