/*
 * Holds two groups of SDK constants: a fixed component identifier string, and audio negotiation
 * IDs offset from a private base of 0, so SDK_AUDIO_NEGO is 1 and SDK_VIDEO_CLOSE_FAIL is 2.
 */
package dorranex;

/**
 * imssdk参数合集
 */
public class SDKParam {

    /**
     *  SDK COM 口
     */
    public static final class SDK_COM_ID{
        public static final String SDK_COM_ID =  "{D261AEED-E628-4046-8A6E-6D7E70C6D285}";
    }

    /**
     * 音频媒体协商的ID  具体业务查看接口文档
     */
    public static final class SDK_AUDIO_NEGO
    {
        private static final int SDK_AUDIO_NEGO_BASE = 0;
        public static final int SDK_AUDIO_NEGO  = SDK_AUDIO_NEGO_BASE + 1;
        public static final int SDK_VIDEO_CLOSE_FAIL = SDK_AUDIO_NEGO_BASE + 2;
    }

}
