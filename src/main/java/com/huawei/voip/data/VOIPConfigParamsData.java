/*
 * Holds one login's VoIP settings, such as account, server, domain, ports, codec list, bandwidth
 * and video flags. initData fills most fields from a LoginInfo and the Android context. Getters
 * then feed other code, isRegInfoChange compares a RegInfo against the stored server and port
 * values, and isIPchanged compares against the stored local IP. Fields keep their defaults until
 * initData runs, and getAddrBookPathInfo needs the context that initData stores.
 */
package com.huawei.voip.data;

import android.content.Context;
import android.os.Build;

import com.huawei.common.LogSDK;
import com.huawei.dao.DbEncryption;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.PlatformInfo;
import com.huawei.utils.StringUtil;
import com.huawei.utils.ZipUtil;

/**
 * <p>Title: VOIPConfigParamsData.java </p>
 * <p>Description: 本类主要是用于VOIP功能的数据的配置类，提供了VOIP层各种数据的get和set方法，比如登录信息、SIP端口、协议类型等。</p>
*/
public class VOIPConfigParamsData {
	
	/**空字符串的默认值*/
	public static final String DEFAULT_STRING = "";
	/**默认sip端口5060 */
	public static final String DEFAULTPORT = "5060";
	/**音频默认编码 */
	public static final String DEFAULT_AUDIO_CODE = "9,8,0,98,18";
	/**视频默认编码 */
	public static final String DEFAULT_VIDEO_CODE = "106";
	/**FECC默认编码 */
	public static final String DEFAULT_DATA_CODE = "106";
	/**ILBC权重 */
	public static final String ILBC_PRI_AUDIO_CODE = "98,18,9,8,0";
	/**
	 * This is the tail of ILBC_PRI_AUDIO_CODE and is chosen by setAudioCode(2).
	 */
	public static final String LOW_BANDWIDTH_AUDIO_CODE = "98,18";
	public static final String[] LOW_BW_UP_CASE = {"G729","ILBC"};
	public static final int MAX_AUDIOPORT = 65528;
	/**SIP默认DSCP值*/
	public static final int DEFAULT_SIP_DSCP = 46;
	/**默认注册周期*/
	public static final int DEFAULT_REG_EXPIRES = 300;
	/**默认会话周期*/
	public static final int DEFAULT_SESSION_EXPIRES = 180;
	/**默认最大会议人数*/
	public static final int DEFAULT_MAX_CONFER_NUMBER = 12;
	/**最大端口值*/
	final static int MAX_PORTVALUE = 65535;
	/**协议类型*/
	public static class PRIORITY_RTP{
		public static final int RTP = 1;
		public static final int SRTP = 2;
		public static final int AUTO = 3;
	}
	/**获得处理器核心数*/
	private static final int CORECOUNT = PlatformInfo.getNumCores();

	/**
	 * Only initData sets this, from the login's anonymous flag.
	 */
	private boolean isAnonymousLogin = false;

	public  String getLicenseServer() {
		return licenseServer;
	}

	public  void setLicenseServer(String licenseServer) {
		this.licenseServer = licenseServer;
	}

	private  String licenseServer = DEFAULT_STRING;

	public String getVoipName() {
		return voipName;
	}

	/**_voipname：用户名*/
	private String voipName;
	/**获取sip端口号*/
	public String getSipPort() {
		return sipPort;
	}
	/**设置sip端口号*/
	public void setSipPort(String sipPort) {
		this.sipPort = sipPort;
	}
	/**协议类型*/
	public String getProtocolType() {
		return protocolType;
	}
	/**设置协议类型*/
	public void setProtocolType(String protocolType) {
		this.protocolType = protocolType;
	}

	/**协议类型*/
	private String protocolType;

	/**
	 * Returns the stored value after passing it through DbEncryption.unEncrypt. initData stores
	 * the login's password as received.
	 */
	public String getVoipPassword() {
		return DbEncryption.unEncrypt( voipPassword);
	}

	/**  _voippassword：密码 */
	private String voipPassword;
	
	private String serverIp;
	
	public String getServerIp() {
		return serverIp;
	}
	
	public String getServerPort() {
		return serverPort;
	}
	
	private String serverPort;
	
	public String getDomain() {
		return domain;
	}
	private String domain = DEFAULT_STRING;

	public String getUserAgent() {
		return userAgent;
	}

	/** 用户代理*/
	private String userAgent = "Sample Video Client";

	public String getCountryCode() {
		return countryCode;
	}
	
	/** 国家代码*/
	private String countryCode = DEFAULT_STRING;

	public String getOutgoingAccessCode() {
		return outgoingAccessCode;
	}

	/**  拨号前缀*/
	private String outgoingAccessCode = DEFAULT_STRING;
	/** 是否匿名登录，根据登录界面的匿名登录的改变而改变 */
	public boolean isAnonymousLogin() {
		return isAnonymousLogin;
	}

	/**
	 * 返回本机IP
	 * @return 返回本机IP
	 */
	public String getLocalIpAddress() {
		return localIpAddress;
	}

	/*** 本机IP*/
	private String localIpAddress = DEFAULT_STRING;

	/** SIP协议类型的DSCP值*/
	public int getSipDSCP() {
		return sipDSCP;
	}
	/*** SIP协议类型的DSCP值*/
	private int sipDSCP = DEFAULT_SIP_DSCP;
	

	public int getAudioDSCP() {
		return audioDSCP;
	}
	/*** 音频协议类型的DSCP值*/
	private int audioDSCP = 46;
	

	public boolean isHardCodec() {
		return isHardCodec;
	}
	/*** 是否打开硬件加速*/
	private boolean isHardCodec = false;

	/** 获取Sip注册周期*/
	public int getRegExpires() {
		return regExpires;
	}
	/** 加密开启模式*/
	private int encryptMode = 1;
	
	/*** 是否开启双流 */
	private boolean isBfcpEnable = true;
	/*** 是否开启720P */
	private boolean is720pEnable = false;
	/*** sip端口 */
	private String sipPort = DEFAULTPORT;
	/*** sip注册周期 */
	private int regExpires = DEFAULT_REG_EXPIRES;
	private String voipNumber;
	private String audioCode = DEFAULT_AUDIO_CODE;
	private Context cfgContext;
	private int callBandWidth = 512;
	/**
	 * Copies the starting 512 once, when the object is built. Later changes to callBandWidth do
	 * not reach ct, and initData sets it on its own from the login.
	 */
	private int ct = callBandWidth;
	boolean enableSessionTimerCfg;
	/**
	 * 获取加密模式
	 * @return 加密模式
	 */
	public int getEncryptMode() {
		return encryptMode;
	}
	/** 设置加密方式*/
	public void setEncryptMode(int encryptMode) {
		this.encryptMode = encryptMode;
	}
	/**
	 * @return     是否开启双流
	 */
	public boolean isBfcpEnable() {
		return isBfcpEnable;
	}
	/**
	 * @return     是否开启720P
	 */
	public boolean is720pEnable() {
		return is720pEnable;
	}
	/**
	 * 设置是否开启双流，单核设备不开启
	 * @param isBfcpEnable the isBfcpEnable to set
	 */
	public void setIsBfcpEnable(boolean isBfcpEnable) {
		this.isBfcpEnable = isBfcpEnable;
		// A single-core device always ends with false, whatever the argument was.
		if (1 == CORECOUNT) {
			this.isBfcpEnable = false;
		}
	}
	/**
	 * 设置音频ILBC码率是否优先
	 * @param ilbcAudioPri 权值
	 */
	public void setAudioCode(int ilbcAudioPri) {
		// Values other than 0, 1 and 2 leave the current codec list as it is.
		if (ilbcAudioPri == 0) {
			audioCode = DEFAULT_AUDIO_CODE;
		} else if (1 == ilbcAudioPri) {
			audioCode = ILBC_PRI_AUDIO_CODE;
		} else if(2 == ilbcAudioPri){
			audioCode = LOW_BANDWIDTH_AUDIO_CODE;
		}
	}
	/** 获取配置的编码方式 */
	public String getAudioCodec(){
		
		return audioCode;
	}
	
	/**
	 * 初始化登录配置数据
	 */
	public void initData(LoginInfo logininfo, Context context) {

		// A null argument leaves every field at its earlier value, including a null cfgContext.
		if (null == logininfo || null == context) {
			LogSDK.e("logininfo is null or context is null");
			return;
		}
		cfgContext = context;
		voipName = logininfo.getLoginName();

		voipPassword = logininfo.getLoginPwd();

		localIpAddress = DeviceManager.getIpAddress();
		if (logininfo.isAnonymousLogin()) {
			isAnonymousLogin = true;
			serverIp = localIpAddress;
			// sipPort still holds its earlier value here (the default "5060" on a first call),
			// because it is only replaced from the login further down.
			serverPort = sipPort;
			domain = localIpAddress;
		} else {
			isAnonymousLogin = false;
			serverIp = logininfo.getServerIP();
			serverPort = logininfo.getServerPort();
			domain = serverIp;
			// 从SIP URI或登录名中解析号码和域
			String tempSipUri = logininfo.getSipuri();
			if (StringUtil.isNotEmpty(tempSipUri)) {
				// For "num@dom" this gives voipNumber "num" and domain "dom". A URI without '@'
				// becomes the whole number, and the domain stays serverIp.
				String tempIPs[] = tempSipUri.split("@");
				voipNumber = tempIPs[0];
				if (tempIPs.length > 1) {
					domain = tempIPs[1];
				}
			}else{
				String	tempVoipNumber = logininfo.getLoginName();
				// The login name is used only when it contains '@'. Otherwise voipNumber keeps its
				// earlier value, and getVoipNumber falls back to voipName while it is empty.
				if (StringUtil.isNotEmpty(tempVoipNumber)&&tempVoipNumber.contains("@")) {
					String tempIPs[] = tempVoipNumber.split("@");
					voipNumber = tempIPs[0];
					if (tempIPs.length > 1) {
						domain = tempIPs[1];
					}
				}
			}
		}
		protocolType = logininfo.getProtocolType();

		/** 是否开启双流 */
		setIsBfcpEnable(logininfo.isBfcpEnable());
		encryptMode = logininfo.getEncryptMode();
		callBandWidth = logininfo.getCallBandWidth();
		videoMode = logininfo.getVideoMode();
		setAudioCode(logininfo.getIsILBCPri());
		ct = logininfo.getCT();
		enableSessionTimerCfg = logininfo.isSupportSipSessionTimer();
		mediaPort = logininfo.getMediaPort();
		// Converts the login's SIP port to a string. isRegInfoChange compares it that way.
		sipPort = logininfo.getSipPort() + "";
		/** 是否开启720P */
		is720pEnable = is720pSupport();
		licenseServer = logininfo.getLicenseServer();
	}

	/**
	 * Returns false for null. Otherwise it returns true when any of server address, server port,
	 * protocol, local SIP port or media port differs as a string from the stored values. RegInfo's
	 * getters must return non-null, since equals is called on them.
	 */
	public boolean isRegInfoChange(RegInfo info) {
		if (info == null) {
			return false;
		}
		if (!info.getServerAddr().equals(serverIp)) {
			return true;
		} else if (!info.getServerPort().equals(serverPort)
				|| !info.getProtocol().equals(protocolType)
				|| !info.getLocalSipPort().equals(sipPort)
				|| !info.getLocalMediaPort().equals(mediaPort + "")) {
			return true;
		}
		return false;
	}
	/**
	 * 是否支持720p
	 * 
	 * @return 如果支持则返回true否则返回false
	 */
	private boolean is720pSupport() {
		// Only device model names containing this text turn 720p on.
		if (android.os.Build.MODEL.contains("HUAWEI GRA-")) {
			return true;
		}
		return false;
	}
	/**
	 * IP改变检测
	 */
	public boolean isIPchanged() {
		// Compares the IP saved by initData or resetLocalIp with the device's current one. Calling
		// resetLocalIp afterwards makes this false again until the IP moves.
		if (localIpAddress.equals(DeviceManager.getIpAddress())) {
			return false;
		} else {
			return true;
		}
	}
	/** mediaPort 初始端口 */
	private int mediaPort = 10002;

	/**
	 * 获取媒体端口
	 * 
	 * @return 返回媒体端口
	 */
	public int getMediaPort() {
		return mediaPort;
	}

	public void setMediaPort(int mediaPort) {
		this.mediaPort = mediaPort;
	}
	/** 重新获取本机IP */
	public void resetLocalIp() {
		localIpAddress = DeviceManager.getIpAddress();
	}
	/** 获取媒体带宽 */
	public int getCallBandWidth() {
		return callBandWidth;
	}

	public void setCallBandWidth(int bw) {
		callBandWidth = bw;
	}
	/** 获取CT值 */
	public int getCT() {
		return ct;
	}

	public void setCT(int ct) {
		this.ct = ct;
	}

	/** videoMode */
	private int videoMode = 1;

	public int getVideoMode() {
		return videoMode;
	}

	public void setVideoMode(int videoMode) {
		this.videoMode = videoMode;
	}
	/**
	 * 获取地址簿数据的存放路径，即应用的files目录
	 * @return 返回存放路径
	 */
	public String getAddrBookPathInfo() {
		// cfgContext is set only by initData, so this needs initData to have succeeded first.
		return ZipUtil.getCanonicalPath(cfgContext.getFilesDir());
	}
	/** @return     返回电话号码 */
	public String getVoipNumber() {
		// The fallback to the login name is written back, so later calls return it even if
		// voipName changes.
		if (StringUtil.isStringEmpty(voipNumber)) {
			voipNumber = voipName;
		}
		return voipNumber;
	}

	public void setVoipNumber(String voipNumber) {
		this.voipNumber = voipNumber;
	}

	/**
	 * @return     the enableSessionTimerCfg
	 */
	public boolean isEnableSessionTimerCfg() {
		return enableSessionTimerCfg;
	}

	/**
	 * @param enableSessionTimerCfg     the enableSessionTimerCfg to set
	 */
	public void setEnableSessionTimerCfg(boolean enableSessionTimerCfg) {
		this.enableSessionTimerCfg = enableSessionTimerCfg;
	}

	/**
	 * @return     the cfgContext
	 */
	public Context getCfgContext() {
		return cfgContext;
	}

	

	public static final String TLS_PROTOCOL_TYPE = "TLS";
	/**是否BK服务器 */
	public static boolean isBrekekeServer = false;
}
