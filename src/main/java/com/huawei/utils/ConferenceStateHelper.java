package com.huawei.utils;

/**
 * Convert UI layer & Server Conference state value.
 */
public class ConferenceStateHelper {

    /**
     * Conference state type.
     */
    public static enum ConfStateType {
        MAA, // MAA Conference state
        CW, // Cloud Paas Conference state
        UC2_SIP, // UC2.0 Sip protocol Conference state
    }

    /**
     * Conference state.
     */
    public static enum ConfState {
        DEFAULT, // Default
        JOIN_FAIELD, // Join Failed
        JOIN_SUCCESSED, // Join successed
        INTIVING, // Inviting
        LEAVE_CONF, // Give up Join in Conference
        MUTE, // MUTE
        MODIFY_SPK_RIGHT_FAILED, // Speaker Rigth modify failed
        MODIFY_SPK_RIGHT_SUCCESS, // Speaker Rigth modify successed
        SPEAK, // Speak
    }
    
    /**
     * MAAConfState.
     */
    public static final class MAAConfState {
    }
    
    /**
     * CWConfState.
     */
    public static final class CWConfState {
        public static final int DIALING = 0;
        public static final int ANSWERED = 1;
        public static final int FAILED_NOANSWER = 2;
        public static final int FAILED_BUSY = 3;
        public static final int HANGOFF = 4;
        public static final int CONNECTED = 5;
        public static final int SPEAK = 6;
    }
    
    /**
     * UC2SipConfState.
     */
    public static final class UC2SipConfState {
    }
    
    /**
     * Holds only static members and is never instantiated.
     */
    private ConferenceStateHelper() {
        
        
    }
    
    /**
     * Get UI-Conference-State.
     * 
     * @param type
     *            : ConfStateType. MAA/CW/UC2Sip
     * @param sta
     *            : state value
     * @return UI-Conference-State, always DEFAULT
     * @see ConferenceStateHelper.ConfStateType
     * @see ConferenceStateHelper.ConfState
     */
    public static ConfState getConfStateForUI(ConfStateType type, int sta) {
        return ConfState.DEFAULT;
    }
    
    /**
     * Get Server-Conference-State.
     * 
     * @param type
     *            : ConfStateType. MAA/CW/UC2Sip
     * @param uiConfState
     *            : UIConfState value
     * @return state value, always 0
     * @see ConferenceStateHelper.ConfStateType
     * @see ConferenceStateHelper.ConfState
     */
    public static int getConfStateForServer(ConfStateType type, ConfState uiConfState) {
        return 0;
    }

}
