package com.huawei.utils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * String helpers: empty checks, element lookup in the engine's XML-like messages, SIP URI parts.
 */
public final class StringUtil {
    /**
     * The 62 characters getSecureRandomString picks from, each equally likely.
     */
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private StringUtil() {
    }

    public static boolean isStringEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isStringEmpty(str);
    }

    /**
     * The text between begin and end; an empty begin means the start, an empty end the end of
     * source. Null when source is null or a delimiter is not found.
     */
    public static String findStringElement(String source, String begin, String end) {
        return findStringElement(source, begin, end, null);
    }

    public static String findStringElement(String source, String begin, String end, String defValue) {
        if (source == null) {
            return defValue;
        }
        // Only the first begin counts. An empty begin matches at index 0, so the element starts at
        // the start of source.
        int start = source.indexOf(begin);
        if (start < 0) {
            return defValue;
        }
        start += begin.length();
        // end is searched only after begin. Example: source "a<x>b</x>", begin "<x>", end "</x>"
        // gives "b".
        int stop = isStringEmpty(end) ? source.length() : source.indexOf(end, start);
        return stop < 0 ? defValue : source.substring(start, stop);
    }

    /**
     * The value of the element &lt;name&gt;value&lt;/name&gt;, or defValue.
     */
    public static String findElemString(String source, String name, String defValue) {
        // With nested elements of the same name, the value stops at the first closing tag.
        return findStringElement(source, '<' + name + '>', "</" + name + '>', defValue);
    }

    /**
     * "sip:8001@host;transport=udp" or "&lt;sip:8001@host&gt;" gives "8001@host".
     */
    public static String getAddrFromUri(String uri) {
        if (uri == null) {
            return null;
        }
        String addr = uri.trim();
        int lt = addr.indexOf('<');
        if (lt >= 0) {
            // With no closing '>', everything after '<' is kept, because it is passed as the
            // default.
            addr = findStringElement(addr, "<", ">", addr.substring(lt + 1));
        }
        int colon = addr.indexOf(':');
        // A colon is taken as the scheme only when it comes before '@'. So the port in
        // "8001@host:5060" is kept, and "sip:8001@host" drops "sip:".
        if (colon >= 0 && colon < (addr.indexOf('@') < 0 ? addr.length() : addr.indexOf('@'))) {
            addr = addr.substring(colon + 1);
        }
        // URI parameters after the first ';' are dropped.
        int semicolon = addr.indexOf(';');
        return semicolon < 0 ? addr : addr.substring(0, semicolon);
    }

    /**
     * The user part of a URI: "sip:8001@host" gives "8001".
     */
    public static String getPhoneToUri(String uri) {
        String addr = getAddrFromUri(uri);
        // A null URI gives "" here rather than null.
        if (addr == null) {
            return "";
        }
        int at = addr.indexOf('@');
        return at < 0 ? addr : addr.substring(0, at);
    }

    /**
     * The host part of a URI without its port: "sip:8001@10.1.1.1:5060" gives "10.1.1.1"; null
     * when the URI has no host part.
     */
    public static String getDomainAddrFromUri(String uri) {
        String addr = getAddrFromUri(uri);
        if (addr == null || addr.indexOf('@') < 0) {
            return null;
        }
        String host = addr.substring(addr.indexOf('@') + 1);
        int colon = host.indexOf(':');
        return colon < 0 ? host : host.substring(0, colon);
    }

    public static boolean isIPAddress(String str) {
        if (str == null) {
            return false;
        }
        // Limit -1 keeps trailing empty parts. So "1.2.3.4." splits into five parts and is
        // rejected, not trimmed to four.
        String[] parts = str.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            // Each part has one to three digits, so parseInt cannot overflow, and a value above
            // 255 fails. Leading zeros such as "010" pass.
            if (!part.matches("\\d{1,3}") || Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    /**
     * Splits a list of server addresses separated by ',' or ';'.
     */
    public static String[] parserIPAddress(String address) {
        List<String> list = new ArrayList<String>();
        if (address != null) {
            // Empty and blank entries are skipped: "a,,b; " gives {"a", "b"}.
            for (String one : address.split("[,;]")) {
                if (one.trim().length() > 0) {
                    list.add(one.trim());
                }
            }
        }
        // Never null; a null or blank address gives an empty array.
        return list.toArray(new String[list.size()]);
    }

    public static List<String> splitString(String separator, String str) {
        if (str == null) {
            return null;
        }
        List<String> list = new ArrayList<String>();
        int from = 0;
        int at;
        // The separator is plain text, not a regex, and empty parts are kept: "a,,b" with ","
        // gives ["a", "", "b"].
        while ((at = str.indexOf(separator, from)) >= 0) {
            list.add(str.substring(from, at));
            from = at + separator.length();
        }
        list.add(str.substring(from));
        return list;
    }

    /**
     * The number in str, or -1 when str is not a number.
     */
    public static int stringToInt(String str) {
        // A real value of -1 cannot be told apart from a failure.
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return -1;
        } catch (NullPointerException e) {
            return -1;
        }
    }

    /**
     * Removes c when it stands at index in str.
     */
    public static String remove(String str, int index, char c) {
        if (str == null || index < 0 || index >= str.length() || str.charAt(index) != c) {
            return str;
        }
        return str.substring(0, index) + str.substring(index + 1);
    }

    public static boolean matches(String first, String second, boolean ignoreCase) {
        // Two empty or null strings never match each other.
        if (isStringEmpty(first) || isStringEmpty(second)) {
            return false;
        }
        return ignoreCase ? first.equalsIgnoreCase(second) : first.equals(second);
    }

    public static String getSecureRandomString(int length) {
        // A length of 0 gives ""; a negative length throws from the StringBuilder constructor.
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
