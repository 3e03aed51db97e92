/*
 * Lazily creates one shared instance through the synchronized getIns, whose one instance method,
 * getFileList, is native and implemented outside Java through JNI.
 */
package dorranex;

public final class TEComFunc {
    public final static String TAG = "TEComFunc";
    public final static String COMFUNCVERSION = "V1.0.0";

    private static TEComFunc instance;
    private TEComFunc() {}
    public synchronized static TEComFunc getIns() {
        if(instance == null) {
            instance = new TEComFunc();
        }
        return instance;
    }

    public native String getFileList(String fileName);
}
