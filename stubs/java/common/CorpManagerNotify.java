/* Stand-in for the corporate directory engine's callback interface. */
package common;

public interface CorpManagerNotify {
    void onNetAddressDownLoadResult(int result);
}
