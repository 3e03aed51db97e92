/*
 * Stand-in for the native call engine: every request succeeds with no effect, except registration,
 * licence requests and hang-up, which are answered later on the engine's own thread.
 */
package tupsdk;

import android.content.Context;

import common.TupCallNotify;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import object.ChangePwdParam;
import object.LicenseManageParam;
import object.TupCallCfgAudioVideo;
import object.TupCallCfgBFCP;
import object.TupCallCfgMedia;
import object.TupCallCfgSIP;
import object.TupDevice;
import object.TupRegisterResult;
import object.VideoWndInfo;

/**
 * Answers arrive in the order they were posted, because every answer runs on a single daemon
 * thread. The notify object is static, so the most recently built manager receives every event,
 * even ones triggered through an older manager. Events asked for before any manager exists are
 * dropped. A registration result carries only its state, leaving reasonCode at 0 and serverType
 * null. Call ids count up from 1 across all managers, and the device list is always empty.
 */
public class TupCallManager {
    private static final int REG_STATE_REGISTERED = 3;
    private static final int REG_STATE_UNREGISTERED = 4;
    private static final int LICENSE_TYPE_APPLY = 1;
    private static final int LICENSE_REFUSED = 1;

    private static final ExecutorService ENGINE = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "call-engine");
        thread.setDaemon(true);
        return thread;
    });
    private static final AtomicInteger CALL_IDS = new AtomicInteger();
    private static volatile TupCallNotify engineNotify;

    public TupCallManager(TupCallNotify notify, Context context) {
        engineNotify = notify;
    }

    /** Reports an event to the latest manager's notify object on the engine thread. */
    static void post(Consumer<TupCallNotify> event) {
        TupCallNotify notify = engineNotify;
        if (notify != null) {
            ENGINE.execute(() -> event.accept(notify));
        }
    }

    private static TupRegisterResult registerResult(int state) {
        TupRegisterResult result = new TupRegisterResult();
        result.setRegState(state);
        return result;
    }

    public void loadLibForTE() {
    }

    public void setAndroidObjects() {
    }

    public int hmeLogInfo(int level, int maxSizeKb, int fileCount, int maxFileCount) {
        return 0;
    }

    public int logStart(int level, int maxSizeKb, int fileCount, String path) {
        return 0;
    }

    public int logStop() {
        return 0;
    }

    public int callInit() {
        return 0;
    }

    public int callUninit() {
        return 0;
    }

    public void registerReceiver() {
    }

    public void unregisterReceiver() {
    }

    public int callRegister(String number, String name, String password) {
        post(n -> n.onRegisterResult(registerResult(REG_STATE_REGISTERED)));
        return 0;
    }

    public int callDeregister() {
        post(n -> n.onRegisterResult(registerResult(REG_STATE_UNREGISTERED)));
        return 0;
    }

    public int GetLicenseType() {
        post(n -> n.onGetLicenseTypeResult(0, LICENSE_TYPE_APPLY));
        return 0;
    }

    public int ApplyLicense() {
        post(n -> n.onApplyLicenseResult(LICENSE_REFUSED));
        return 0;
    }

    public int ReleaseLicense() {
        post(n -> n.onReleaseLicenseResult(0));
        return 0;
    }

    public int setLicenseManageParam(LicenseManageParam param) {
        return 0;
    }

    public TupCall makeCall(String toNumber) {
        return newCall(toNumber, 0);
    }

    public TupCall makeVideoCall(String toNumber) {
        return newCall(toNumber, 1);
    }

    private static TupCall newCall(String toNumber, int callType) {
        TupCall call = new TupCall();
        call.setCallId(CALL_IDS.incrementAndGet());
        call.setToNumber(toNumber);
        call.setCallType(callType);
        return call;
    }

    public int setCfgAudioAndVideo(TupCallCfgAudioVideo cfg) {
        return 0;
    }

    public int setCfgBFCP(TupCallCfgBFCP cfg) {
        return 0;
    }

    public int setCfgMedia(TupCallCfgMedia cfg) {
        return 0;
    }

    public int setCfgSIP(TupCallCfgSIP cfg) {
        return 0;
    }

    public int changeRegisterPassword(ChangePwdParam param) {
        return 0;
    }

    public int mediaSetVideoIndex(int index) {
        return 0;
    }

    public int setVideoCaptureFile(int callId, String fileName) {
        return 0;
    }

    public List<TupDevice> tupGetDevices(int deviceType) {
        return new ArrayList<TupDevice>();
    }

    public int getMobileAudioRoute() {
        return 0;
    }

    public int setMobileAudioRoute(int route) {
        return 0;
    }

    public int createVideoWindow(int type, int index, int displayType) {
        return 0;
    }

    public int updateVideoWindow(VideoWndInfo info, int callId) {
        return 0;
    }

    public int vedioControl(int callId, int operation, int module) {
        return 0;
    }

    public int setAssistStreamEnable(boolean enable) {
        return 0;
    }

    public int setAssistStreamDataCaptureFunction(int function) {
        return 0;
    }

    public int startAssistData(int callId) {
        return 0;
    }

    public int stopAssistData(int callId) {
        return 0;
    }

    public int enablePrecence() {
        return 0;
    }

    public int enableCorporate_directory() {
        return 0;
    }

    public int enableIpAddrCall() {
        return 0;
    }
}
