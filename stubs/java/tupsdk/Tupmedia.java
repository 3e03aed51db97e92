/* Stand-in for the call engine's video rendering helper: accepts every request with no effect. */
package tupsdk;

import android.graphics.Bitmap;

public class Tupmedia {
    private static final Tupmedia INSTANCE = new Tupmedia();

    public static Tupmedia getInstance() {
        return INSTANCE;
    }

    public int controlRemoteRender(float rate, float transX, float transY, boolean isData) {
        return 0;
    }

    public int SetShowBitmap(Bitmap bitmap, int width, int height) {
        return 0;
    }
}
