/*
 * Serializable value object for one call log entry: the other party's number and contact,
 * direction, audio or video dial type, start and end times, duration, interval and a presence
 * byte. Fields are plain getter and setter pairs with no validation. The two nested enums carry
 * int codes and map them back through getEnum.
 */
package com.huawei.common;

import java.io.Serializable;
import java.util.Date;

public class CallRecordInfo implements Serializable{

	
	/**
	 * Changing this number makes records serialized with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -568260471760869789L;

	/**
	 * 呼叫类型
	 *
	 */
	public enum DialType{
		/**
		 * 语音
		 */
		AUDIO(0),
		
		/**
		 * 视频
		 */
		VIDEO(1);
		
		private final int value;
		private DialType(int value){
			this.value = value;
		}
		
		public int value(){
			return value;
		}
		
		/**
		 * Scans values() in declaration order and returns the first match, or null when no
		 * constant carries the code: getEnum(1) gives VIDEO, getEnum(5) gives null.
		 */
		public static DialType getEnum(int value){
			DialType dt = null;
			for(DialType temp : DialType.values()){
				if(temp.value() ==  value){
					dt = temp;
					break;
				}
			}
			return dt;
		}
	};
	
	/**
	 * 通话记录类型
	 *
	 */
	public enum RecordType{
		/**
		 * 呼入
		 */
		CALL_RECORD_IN(0),
		/**
		 * 呼出
		 */
		CALL_RECORD_OUT(1),
		
		/**
		 * 未接
		 */
		CALL_RECORD_MISS(2),
		/**
		 * 所有的类型
		 */
		CALL_RECORD_ALL(1000);
		private final int value;
		
		private RecordType(int type){
			value = type;
		}
		/**
		 * Same scan as DialType.getEnum; CALL_RECORD_ALL carries 1000, so getEnum(1000) returns it
		 * while getEnum(3) returns null.
		 */
		public static RecordType getEnum(int value){
			RecordType rt = null;
			for(RecordType temp : RecordType.values()){
				if(temp.value() == value){
					rt = temp;
					break;
				}
			}
			return rt;
		}
		public int value(){
			return value;
		}
	};
	
	/**
	 * 联系人信息
	 */
	private PersonalContact pc;
	
	
	
	public PersonalContact getPc() {
		return pc;
	}

	public void setPc(PersonalContact pc) {
		this.pc = pc;
	}

	/**
	 * 记录ID
	 */
	private int id = 0;
	
	/**
	 * 对方号码
	 */
	private String number = "";
	
	/**
	 * 通话记录类型
	 */
	private RecordType  callType;
	
	/**
	 * 开始时间
	 */
	private Date callStartTime;
	
	/**
	 * 结束时间
	 */
	private Date callEndTime;
	
	/**
	 * 联系人ID
	 */
	private String contactId = "";
	
	/**
	 * 拨号类型
	 */
	private DialType callOutType;
	
	
	/**
	 * 通话时长
	 */
	private long calltime = -1l;
	
	/**
	 * 呼叫间隔
	 */
	private String interval = "";

	/**
	 * Zero until setStatePresence is called; the class stores the byte without interpreting it.
	 */
	private byte statePresence = 0;	
	
	public void setStatePresence(byte curStatePresence)
	{
		this.statePresence = curStatePresence;
	}
	public byte getStatePresence()
	{
		return statePresence;
	}
	/**
	 * 无参构造函数
	 */
	public CallRecordInfo() {
		
	}
	public int getId() {
		return id;
	}
	/**
	 * Takes an Integer that is unboxed into the int field, so passing null throws
	 * NullPointerException.
	 */
	public void setId(Integer id) {
		this.id = id;
	}
	
	public String getNumber() {
		return number;
	}
	public RecordType getCallType() {
		return callType;
	}
	public Date getCallStartTime() {
		return callStartTime;
	}
	
	public void setNumber(String number) {
		this.number = number;
	}
	public void setCallType(RecordType callType) {
		this.callType = callType;
	}
	/**
	 * Stores the caller's Date reference, so later changes to that Date object show through this
	 * record.
	 */
	public void setCallStartTime(Date callStartTime) {
		this.callStartTime = callStartTime;
	}

	public String getContactId() {
		return contactId;
	}
	public void setContactId(String contactId) {
		this.contactId = contactId;
	}
	public DialType getCallOutType() {
		return callOutType;
	}
	public void setCallOutType(DialType callOutType) {
		this.callOutType = callOutType;
	}
	/**
	 * Returns -1 until setCallTime stores a value.
	 */
	public long getCallTime() {
		return calltime;
	}
	public void setCallTime(long calltime) {
		this.calltime = calltime;
	}
	public String getInterval() {
		return interval;
	}
	public void setInterval(String interval) {
		this.interval = interval;
	}
	
}
