package com.huawei.utils;

import android.graphics.Bitmap;

/**
 * Bitmap util.
 */
public class BitmapUtil {

    /**
     * Buffers are reused across calls to avoid reallocating each frame. The returned array is
     * shared and will be overwritten by the next call.
     */
    private static int[] bmpPixels = null;
    private static byte[] bmpBuffer = null;
    private static int lastWidth = 0;
    private static int lastHeight = 0;

    /**
     * Convert Bitmap to byte[].
     * 
     * @param bitmap
     *            bitmap to be convert, it's maybe BGRA8888 etc
     * @return byte[] BGR data
     */
    public synchronized static byte[] getBmpBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The pixel buffer is reallocated only when the size changes. For example, 640x480 needs
        // 307200 ints.
        if (null == bmpPixels || width != lastWidth || height != lastHeight) {
            bmpPixels = new int[width * height];
            lastWidth = width;
            lastHeight = height;
        }
        bitmap.getPixels(bmpPixels, 0, width, 0, 0, width, height);
        return bmp2ARGB8888(bmpPixels, width, height);
    }

    /**
     * Convert pixels to BGR bytes.
     * 
     * @param rgbaOriginal
     *            rgba original data
     * @param width
     *            picture original width
     * @param height
     *            picture original height
     * @return BGR format data
     */
    public synchronized static byte[] bmp2ARGB8888(int[] rgbaOriginal, int width, int height) {

        // The output needs 3 bytes per pixel, so 640x480 takes 921600 bytes. The alpha byte is
        // dropped.
        if (null == bmpBuffer || bmpBuffer.length != width * height * 3 || width != lastWidth
                || height != lastHeight) {
            bmpBuffer = new byte[width * height * 3];
            lastWidth = width;
            lastHeight = height;
        }

        int k = 0;
        for (int i = width; i <= rgbaOriginal.length; i += width) {
            for (int j = i - width; j < i; j++) {
                bmpBuffer[k] = (byte) (rgbaOriginal[j] >> 0); // B
                bmpBuffer[k + 1] = (byte) (rgbaOriginal[j] >> 8); // G
                bmpBuffer[k + 2] = (byte) (rgbaOriginal[j] >> 16); // R
                k += 3;
            }
        }
        return bmpBuffer;
    }

    /**
     * Call this function to clear data.<br>
     * These are explanation of vabiables:<br>
     * bmpPixels --- temp data retruns from getPixels, need clear.<br>
     * bmpBuffer --- use only in this class, need clear.<br>
     * lastWidth --- this data maybe cause bug, need clear.<br>
     * lastHeight --- this data maybe cause bug, need clear.<br>
     * 
     */
    public static synchronized void clearData() {
        bmpPixels = null;
        bmpBuffer = null;
        lastWidth = 0;
        lastHeight = 0;
    }
}
