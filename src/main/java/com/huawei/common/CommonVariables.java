/*
 * Keeps the client's login, server and notification settings in one shared instance backed by the
 * private SharedPreferences file "$_eSpaceCfg". When the service is running at construction,
 * resetData binds that file and copies each stored value into a field; most setters then update
 * the field and commit the same key, so memory and storage stay in step. Settings such as feature
 * flags, SVN details and log paths have no field and are read from storage on every call. Methods
 * that read or write through sharPrefr, other than clear, throw NullPointerException until a file
 * is bound by the constructor or by setSharPrefr.
 */
package com.huawei.common;

import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceActivity;

import com.huawei.module.SDKConfigParam;
import com.huawei.service.eSpaceService;
import com.huawei.utils.DataEncryption;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.ZipUtil;

public final class CommonVariables {

	/**
	 * Lazily created by getIns and kept for the life of the process; nothing in this class sets it
	 * back to null.
	 */
	private static CommonVariables ins;

	/**
	 * Stays null when no service existed at construction and setSharPrefr was never called.
	 */
	private SharedPreferences sharPrefr;

	private String userAccount = "";

	private String name = "";

	/**
	 * Only a fallback: getIntTransId returns the stored value when one exists, and resetData never
	 * loads this field.
	 */
	private int intTransId = 0;

	/**
	 * Holds the password as plain text in memory; storage keeps only the DataEncryption form under
	 * the key "password".
	 */
	private String wordpass = "";

	private int updateFlag = 0;

	private String version = "";

	private String language = "";
	
	private String mobileType = "";
	private String mobileOsType = "Android";
	private String synFields = "";
	
	public static final String MOBILE_OS_TYPE_VALUE = "Android";
	public static final String PAD_OS_TYPE_VALUE = "AndroidHD";
	/**
	 * DEFAULT_TIMESTAMP is a compile-time constant, so referring to it above its declaration is
	 * legal and yields the constant's value.
	 */
	private String timeStamp = DEFAULT_TIMESTAMP;
	
	public static final String DEFAULT_TIMESTAMP = "00000000000000";
	
	private String configTimestamp = DEFAULT_TIMESTAMP;
	
	private String deviceId = "";
	private int port;
	private String address = "";
	/**
	 * The default "isSecreat" matches the fallback in resetData and the value restored by clear.
	 */
	private String isSecreat = "isSecreat";
	private boolean isVoip = false;
	private boolean isCTC = false;
	private boolean isAllowDataConference = false;
	private int isCallForward;
	private boolean isCTD = false;
	private int allowPhoneCall = 0;

	private String ringTone = null;
	private boolean vibrate = false;

	private int newMessageTitleID = -1;
	private int notifyChatId = -1;

	private String serverType;
	
	/**
	 * Returned by getProtocolVersion when no "protocolVersion" key is stored.
	 */
	public static final short PROTOCOL_VERSION = 2;

	/**
	 * Synchronized so concurrent first calls create one instance; the constructor is still public,
	 * so new CommonVariables() builds a separate, unshared copy.
	 */
	public static synchronized CommonVariables getIns() {
		if (ins == null) {
			ins = new CommonVariables();
		}
		return ins;
	}

	/**
	 * If the service is not yet available, no preferences are bound and the fields keep their
	 * declared defaults, so setters fail until setSharPrefr is called.
	 */
	public CommonVariables() {
		if (eSpaceService.getService() != null) {
			resetData(eSpaceService.getService().getSharedPreferences( "$_eSpaceCfg", PreferenceActivity.MODE_PRIVATE));
		}
	}

	public String getLanguage() {
		return language;
	}

	public int getAllowPhoneCall() {
		return allowPhoneCall;
	}

	public String getIsSecreat() {
		return isSecreat;
	}

	public boolean getIsVoip() {
		return isVoip;
	}

	public boolean getIsCTC() {
		return isCTC;
	}

	public boolean getIsCTD() {
		return isCTD;
	}

	public int getIsCallForward() {
		return isCallForward;
	}

	public int getPort() {
		return port;
	}

	public String getAddress() {
		return address;
	}

	public int getUpdateFlag() {
		return updateFlag;
	}

	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * Concatenates the account and the device serial number, e.g. account "a" and serial "s" give
	 * "as"; String.valueOf turns a null account into "null".
	 */
	public String getEncryptGuarder() {
		StringBuilder temp = new StringBuilder(String.valueOf(userAccount));
		temp.append(DeviceManager.getSerialNum());
		return temp.toString();
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getConfigTimeStamp() {
		return configTimestamp;
	}

	public String getRingtone() {
		return ringTone;
	}

	public int getNewMessageTitleID() {
		return newMessageTitleID;
	}

	public boolean getVibrate() {
		return vibrate;
	}

	public int getNotifyChatId() {
		return notifyChatId;
	}

	public String getVersion() {
		return version;
	}

	public String getPassword() {
		return wordpass;
	}

	public String getUserAccount() {
		return userAccount;
	}

	/**
	 * Reads storage on each call, so a value committed under "intTransId" wins over the field; the
	 * field is used only when the key is absent.
	 */
	public int getIntTransId() {
		return sharPrefr.getInt("intTransId", intTransId);

	}

	public boolean isAllowDataConference() {
		return isAllowDataConference;
	}

	public String getServerType() {
		return serverType;
	}

	/**
	 * Like the other field-backed setters, updates memory first and then writes with commit(),
	 * which blocks until the preferences are written.
	 */
	public void setAllowPhoneCall(int allowPhoneCall) {
		this.allowPhoneCall = allowPhoneCall;
		sharPrefr.edit().putInt("allowPhoneCall", allowPhoneCall).commit();
	}

	public void setIsSecreat(String isSecreat) {
		this.isSecreat = isSecreat;
		sharPrefr.edit().putString("isSecreat", isSecreat).commit();
	}	

	public void setAllowDataConference(boolean isAllowDataConference) {
		this.isAllowDataConference = isAllowDataConference;
		sharPrefr.edit()
				.putBoolean("allowDataConference", isAllowDataConference)
				.commit();
	}

	public void setIsVoip(boolean isVoip) {
		this.isVoip = isVoip;
		sharPrefr.edit().putBoolean("isVoip", isVoip).commit();
	}

	public void setIsCTC(boolean isCTC) {
		this.isCTC = isCTC;
		sharPrefr.edit().putBoolean("isCTC", isCTC).commit();
	}

	public void setIsCallForward(int isCallForward) {
		this.isCallForward = isCallForward;
		sharPrefr.edit().putInt("isCallForward", isCallForward).commit();
	}

	public void setIsCTD(boolean isCTD) {
		this.isCTD = isCTD;
		sharPrefr.edit().putBoolean("isCTD", isCTD).commit();
	}

	/**
	 * Binds a preferences file without reloading fields, so values already in memory are not
	 * replaced by what that file holds.
	 */
	public void setSharPrefr(SharedPreferences sharPrefr) {
		this.sharPrefr = sharPrefr;
	}

	/**
	 * Stored under "serviceport", which resetData reads back with 7801 as default.
	 */
	public void setPort(int port) {
		this.port = port;
		sharPrefr.edit().putInt("serviceport", port).commit();
	}

	public void setAddress(String address) {
		this.address = address;
		sharPrefr.edit().putString("serviceurl", address).commit();
	}

	public void setUpdateFlag(int updateFlag) {
		this.updateFlag = updateFlag;
		sharPrefr.edit().putInt("updateFlag", updateFlag).commit();
	}

	/**
	 * Keeps the plain text in wordpass and stores only the encrypted form; resetData reverses it
	 * with DataEncryption.unEncryptWithSerialNum when loading.
	 */
	public void setPassword(String password) {
		wordpass = password;
		
		String encryptPwd = DataEncryption.encryptWithSerialNum(password);
		sharPrefr.edit().putString("password", encryptPwd).commit();
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
		// The key "devicId" must match the key read in resetData; renaming it on one side would
		// lose the stored id.
		sharPrefr.edit().putString("devicId", deviceId).commit();
	}

	/**
	 * A null timestamp is ignored, leaving the current value and storage unchanged;
	 * setConfigTimestamp follows the same rule.
	 */
	public void setTimeStamp(String timeStamp) {
		if (timeStamp == null) {
			return;
		}
		this.timeStamp = timeStamp;
		sharPrefr.edit().putString("timestamp", timeStamp).commit();
	}

	public void setConfigTimestamp(String configTimestamp) {
		if (configTimestamp == null) {
			return;
		}
		this.configTimestamp = configTimestamp;
		sharPrefr.edit().putString("configtimestamp", configTimestamp)
				.commit();
	}

	public void setVersion(String version) {
		this.version = version;
		sharPrefr.edit().putString("version", version).commit();
	}

	public void setUserAccount(final String userAccount) {
		this.userAccount = userAccount;
		sharPrefr.edit().putString("loginuser", userAccount).commit();
	}
	
	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
		sharPrefr.edit().putString("name", name).commit();
	}

	public void setIntTransId(int intTransId) {
		this.intTransId = intTransId;
		sharPrefr.edit().putInt("intTransId", intTransId).commit();
	}

	public void setRingtone(String ringtone) {
		ringTone = ringtone;
		sharPrefr.edit().putString("IM_ringTone", ringtone).commit();
	}

	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
		sharPrefr.edit().putBoolean("IM_vibrate", vibrate).commit();
	}

	public void setNewMessageTitleID(int newMessageTitleID) {
		this.newMessageTitleID = newMessageTitleID;
		sharPrefr.edit().putInt("NewMessageTitleID", newMessageTitleID)
				.commit();
	}

	public void setNotifyChatID(int notifyChatID) {
		this.notifyChatId = notifyChatID;
		sharPrefr.edit().putInt("notifyChatID", notifyChatID).commit();
	}

	public void setLanguage(String lan) {
		this.language = lan;
		sharPrefr.edit().putString("language", lan).commit();
	}

	/**
	 * Upper-cases before storing, so "abc" is kept as "ABC"; the conversion uses the default
	 * locale, and a null argument throws NullPointerException before anything changes.
	 */
	public void setServerType(String serverType) {
		serverType = serverType.toUpperCase();
		this.serverType = serverType;
		sharPrefr.edit().putString("serverType", serverType).commit();
	}
	
	public String getMobileType() {
		return mobileType;
	}

	public void setMobileType(String mobileType) {
		this.mobileType = mobileType;
		sharPrefr.edit().putString("mobiletype", mobileType).commit();
	}
	
	public String getMobileOsType() {
		return mobileOsType;
	}

	public void setMobileOsType(String mobileOsType) {
		this.mobileOsType = mobileOsType;
		sharPrefr.edit().putString("mobileostype", mobileOsType).commit();
	}
	
	public String getSynFields() {
		return synFields;
	}

	public void setSynFields(String synFields) {
		this.synFields = synFields;
		sharPrefr.edit().putString("synfields", synFields).commit();
	}
	
	/**
	 * Has no field; every call reads "isWifiOnly" from storage, defaulting to false.
	 */
	public boolean isWifiOnly(){
		return sharPrefr.getBoolean("isWifiOnly", false);
	}
	
	public void setWifiOnly(boolean isWifiOnly){
		sharPrefr.edit().putBoolean("isWifiOnly", isWifiOnly).commit();
	}
	
	/**
	 * Stored widened to int; getProtocolVersion reads it back and narrows it to short, returning
	 * PROTOCOL_VERSION (2) when absent.
	 */
	public void setProtocolVersion(short protocolVersion) {
		sharPrefr.edit().putInt("protocolVersion", protocolVersion).commit();
	}

	public short getProtocolVersion() {
		return (short) sharPrefr.getInt("protocolVersion", PROTOCOL_VERSION);
	}
	
	public void setChatNotification(boolean bNotify) {
		sharPrefr.edit().putBoolean("MESSAGE_NOTIFY", bNotify).commit();
	}

	public boolean isChatNotification() {
		return sharPrefr.getBoolean("MESSAGE_NOTIFY", false);
	}
	
	public void setBroadcastReceiverPermission(String receiverPermission) {

		sharPrefr.edit().putString("BroadcastReceiverPermission", receiverPermission).commit();
	}
	
	public void setEncryptType(int encryptType){
		sharPrefr.edit().putInt("ServerSupportEncryptType", encryptType).commit();
	}
	
	/**
	 * Defaults differ per key: 0 here and for getUmAbility, -1 for getEncrypt2, 1 for
	 * getGroupTcpv3.
	 */
	public int getEncryptType(){
		return sharPrefr.getInt("ServerSupportEncryptType", 0);
	}
	
	public void setUmAbility(int umAbility){
		sharPrefr.edit().putInt("umAbility", umAbility).commit();
	}
	
	public int getUmAbility(){
		return sharPrefr.getInt("umAbility", 0);
	}
	
	public void setEncrypt2(int encrypt2){
		sharPrefr.edit().putInt("encrypt2Ability", encrypt2).commit();
	}
	
	public int getEncrypt2(){
		return sharPrefr.getInt("encrypt2Ability", -1);
	}
	
	public void setGroupTcpv3(int groupTcpv3){
		sharPrefr.edit().putInt("tcpv3GroupSupport", groupTcpv3).commit();
	}
	
	public int getGroupTcpv3(){
		return sharPrefr.getInt("tcpv3GroupSupport", 1);
	}	
	
	/**
	 * Returns null when no value is stored under this key.
	 */
	public String getBroadcastReceiverPermission(){
		return sharPrefr.getString("BroadcastReceiverPermission", null);
	}
	
	/**
	 * Returns true unless false has been stored.
	 */
	public boolean addUserDomain() {
		return sharPrefr.getBoolean("addUserDomain", true);
	}

	public void setAddUserDomain(boolean add) {
		sharPrefr.edit().putBoolean("addUserDomain", add).commit();
	}
	
	public void enableSVN(boolean isEnable){
		sharPrefr.edit().putBoolean("enablesvn", isEnable).commit();
	}
	
	public boolean isEnableSVN() {
		return sharPrefr.getBoolean("enablesvn", false);
	}
	
	public void setSVNAccount(String account){
		sharPrefr.edit().putString("svnAccount",account).commit();
	}
	
	public String getSVNAccount(){
		return sharPrefr.getString("svnAccount", "");
	}
	
	/**
	 * Stores only the DataEncryption form; getSVNPassword decrypts on each read, so the plain text
	 * is never kept in a field.
	 */
	public void setSVNPassword(String password){
		sharPrefr.edit().putString("svnPassword", 
				DataEncryption.encryptWithSerialNum(password)).commit();
	}
	
	public String getSVNPassword(){
		return DataEncryption.unEncryptWithSerialNum(sharPrefr.getString("svnPassword", ""));
	}
	
	/**
	 * Writes a boolean under the given name; initConfig passes ability.toString(), the same key
	 * isFeatureSupport reads.
	 */
	public void setFeature(String featureName, boolean isSupport){
		sharPrefr.edit().putBoolean(featureName, isSupport).commit();
	}
	
	/**
	 * Looks up the flag stored under ability.toString(); when absent, falls back to a per-ability
	 * default that is true only for FIXEDGROUP, VOIP_2833 and CODE_OPOUS. For example FIXEDGROUP
	 * with nothing stored returns true, and VOIP_VIDEO returns false until initConfig lists it.
	 * Abilities not named in the switch default to false.
	 */
	public boolean isFeatureSupport(SDKConfigParam.Ability ability) {
		// 设置默认功能值，如果是高版本，服务器不发送的时候使用默认值
		if (null == ability) {
			return false;
		}

		boolean defaultValue = false;
		switch (ability) {
		case TEMPGROUP:
			defaultValue = false;
			break;
		case FIXEDGROUP:
			defaultValue = true;
			break;
		case VOIP_KICKOFF:
			defaultValue = false;
			break;
		case VOIP_2833:
			defaultValue = true;
			break;
		case MESSAGE_NOTIFY:
			defaultValue = false;
			break;
		case VOIP_VIDEO:
			defaultValue = false;
			break;
		case VOICEMAIL:
			defaultValue = false;
			break;
		case ISMEETING:
			defaultValue = false;
			break;
		case CODE_OPOUS:
			defaultValue = true;
			break;

		default:
			break;
		}
		// A stored false overrides a true default, though initConfig only ever writes true.
		return sharPrefr.getBoolean(ability.toString(), defaultValue);
	}
	
	public void setFirstLogin(boolean isFirst){
		sharPrefr.edit().putBoolean("isFirstLogin", isFirst).commit();
	}
	
	/**
	 * Returns true until setFirstLogin(false) is stored, and again after clear wipes the file.
	 */
	public boolean isFirstLogin(){
		return sharPrefr.getBoolean("isFirstLogin", true);
	}
	
	public boolean isFixGroupAbility() {
		return sharPrefr.getBoolean("fixGroupAbility", false);
	}
	
	public void setFixGroupAbility( boolean flag){
		sharPrefr.edit().putBoolean("fixGroupAbility", flag).commit();
	}
	
	/**
	 * Issues two separate edits, each committed on its own, so the switch and the path are written
	 * one after the other rather than together.
	 */
	public void setFastLogSwitch(String path,boolean logSwitch)
	{
		sharPrefr.edit().putBoolean("isLogOpen", logSwitch).commit();
		sharPrefr.edit().putString("sipLogPath",path).commit();
	}
	
	/**
	 * Logging defaults to on, and getFastLogRelativePath defaults to "/log/", when nothing is
	 * stored.
	 */
	public boolean getFastLogSwtich()
	{
		return sharPrefr.getBoolean("isLogOpen", true);
	}
	
	public String getFastLogRelativePath()
	{
		return sharPrefr.getString("sipLogPath", "/log/");
	}
	
	/**
	 * With the service running, joins the canonical files directory with the relative log path,
	 * e.g. "/data/x/files" and "/log/" give "/data/x/files/log/"; without it, returns only the
	 * external storage root and ignores the relative path.
	 */
	public String getAbsoluteLogFilePath()
	{
		if(eSpaceService.getService() != null)
		{
			return ZipUtil.getCanonicalPath(eSpaceService.getService().getFilesDir()) + getFastLogRelativePath();
		}
		else
		{
			return ZipUtil.getCanonicalPath(Environment.getExternalStorageDirectory());
		}
	}
	
	
	/**
	 * A null configParam does nothing. Each listed ability is stored as true, and abilities not
	 * listed keep whatever was stored before, so this never turns a feature off.
	 */
	public void initConfig(SDKConfigParam configParam)
	{
		if(null != configParam)
		{
			setBroadcastReceiverPermission(configParam.getBooadcastPermission());
			setProtocolVersion(configParam.getMegTypeVersion());
			setHttpLogPath(configParam.getHttpLogPath());
			for(SDKConfigParam.Ability ability : configParam.getAbilitySet())
			{
				setFeature(ability.toString(), true);
			}
		}
	}
	
	/**
	 * Rejects a null file with a warning and NullPointerException, binds the file, then loads each
	 * field-backed setting except intTransId, with defaults such as port 7801 when "serviceport"
	 * is absent.
	 */
	private void resetData(SharedPreferences sharPrefr) {
		if (sharPrefr == null) {

			LogSDK.w("sharPrefr is null");
			throw new NullPointerException();
		}
		this.sharPrefr = sharPrefr;


		address = sharPrefr.getString("serviceurl", "");
		allowPhoneCall = sharPrefr.getInt("allowPhoneCall", 0);
		deviceId = sharPrefr.getString("devicId", "");
		userAccount = sharPrefr.getString("loginuser", "");
		name = sharPrefr.getString("name", "");
		String encryptPwd = sharPrefr.getString("password", "");
		// Decrypts the value setPassword stored, so wordpass holds plain text after loading.
		wordpass = DataEncryption.unEncryptWithSerialNum(encryptPwd);		
		
		timeStamp = sharPrefr.getString("timestamp", DEFAULT_TIMESTAMP);
		configTimestamp = sharPrefr.getString("configtimestamp",
				DEFAULT_TIMESTAMP);
		port = sharPrefr.getInt("serviceport", 7801);
		isCallForward = sharPrefr.getInt("isCallForward", 0);
		isCTC = sharPrefr.getBoolean("isCTC", false);
		isCTD = sharPrefr.getBoolean("isCTD", false);
		isSecreat = sharPrefr.getString("isSecreat", "isSecreat");
		isVoip = sharPrefr.getBoolean("isVoip", false);
		updateFlag = sharPrefr.getInt("updateFlag", 0);
		version = sharPrefr.getString("version", "");
		notifyChatId = sharPrefr.getInt("notifyChatID", -1);
		newMessageTitleID = sharPrefr.getInt("NewMessageTitleID", -1);
		vibrate = sharPrefr.getBoolean("IM_vibrate", false);
		ringTone = sharPrefr.getString("IM_ringTone", null);
		language = sharPrefr.getString("language", "");
		serverType = sharPrefr.getString("serverType", "");
		isAllowDataConference = sharPrefr
				.getBoolean("allowDataConference", false);
		
		mobileType = sharPrefr.getString("mobiletype", "");
		mobileOsType = sharPrefr.getString("mobileostype", "Android");	//mobile client type
		synFields = sharPrefr.getString("synfields", "");
		
	}

	/**
	 * Resets the fields to the same defaults used in resetData and wipes every stored key,
	 * including feature flags and SVN settings. language is not reset in memory.
	 */
	public void clear() {
		userAccount = "";
		wordpass = "";
		timeStamp = DEFAULT_TIMESTAMP;
		configTimestamp = DEFAULT_TIMESTAMP;
		port = 7801;
		address = "";
		intTransId = 0;
		allowPhoneCall = 0;
		isCallForward = 0;
		isCTC = false;
		isCTD = false;
		isSecreat = "isSecreat";
		isVoip = false;
		updateFlag = 0;
		version = "";
		ringTone = null;
		vibrate = false;
		newMessageTitleID = -1;
		notifyChatId = -1;
		deviceId = "";
		serverType = "";
		isAllowDataConference = false;		
		mobileOsType = "Android";
		mobileType = "";
		synFields = "";
		name = "";
		
		// In-memory fields are reset even when no file is bound; the stored file is wiped only if
		// one is.
		if(sharPrefr != null)
		{
			sharPrefr.edit().clear().commit();
		}

	}

	/**
	 * Lists most settings but leaves out the password and configTimestamp.
	 */
	public String toString() {
		return "CommonVariables [sharPrefr=" + sharPrefr + ", userAccount="
				+ userAccount + ",name = " + name + ", intTransId=" + intTransId
				+ ", updateFlag=" + updateFlag + ", version=" + version
				+ ", language=" + language
				+ ", mobileType=" + mobileType + ", mobileOsType=" + mobileOsType 
				+ ", synFields=" + synFields + ", timeStamp=" + timeStamp 
				+ ", deviceId=" + deviceId + ", port=" + port + ", address="
				+ address + ", isSecreat=" + isSecreat + ", isVoip=" + isVoip
				+ ", isCTC=" + isCTC +", isAllowDataConference="+isAllowDataConference+", isCallForward=" + isCallForward + ", isCTD="
				+ isCTD + ", allowPhoneCall=" + allowPhoneCall + ", ringTone="
				+ ringTone + ", vibrate=" + vibrate + ", newMessageTitleID="
				+ newMessageTitleID + ", notifyChatId=" + notifyChatId
				+ ", serverType=" + serverType +  "]";
	}
	
	/**
	 * Returns an empty string when neither initConfig nor setHttpLogPath has stored a path.
	 */
	public String getHttpLogPath(){
		return sharPrefr.getString("http_log_path", "");
	}
	
	public void setHttpLogPath(String logPath){
		sharPrefr.edit().putString("http_log_path", logPath).commit();
	}
}
