package com.huawei.utils;

import java.security.SecureRandom;

/**
 * Algorithm tool.
 */
public final class ArraysUtil {

    /**
     * Sort array randomly.
     * 
     * @param <T>
     *            Any kind of data element
     * @param src
     *            Source data
     * @return The resolved value result
     */
    public static <T> T[] randomSort(T[] src) {
        if (src == null || src.length <= 0) {
            return src;
        }
        SecureRandom secureRandom = new SecureRandom();

        // Swaps each position with a uniformly random index. This mutates and returns the same
        // array; it is not an unbiased Fisher-Yates shuffle.
        for (int i = 0; i < src.length; i++) {
            int j = secureRandom.nextInt(src.length);
            swap(src, i, j);
        }
        return src;
    }

    /**
     * Swap i, j positions.
     * 
     * @param <T>
     *            specific some kind of
     * @param arr
     *            input array
     * @param i
     *            position i
     * @param j
     *            position j
     */
    public static <T> void swap(T[] arr, int i, int j) {
        if (arr == null) {
            throw new IllegalArgumentException("parameter arr is null.");
        }
        if (i < 0 || i >= arr.length || j < 0 || j >= arr.length) {
            throw new IllegalArgumentException("parameter i or j is out of range.");
        }

        T tmp = arr[i];
        arr[i] = arr[j];
        arr[j] = tmp;
    }
}
