/*
 * Builds the XML parameter strings for the three digit-map commands: create, match and destroy.
 * Each wraps its values in a comfunc element, with CRLF after every line except the last.
 * encodeString escapes only the digitmap text of the create form, and it uses replaceString for
 * plain substring replacement rather than regex matching.
 */
package dorranex;

/**
 * <p>Title: FastComFuncParam</p>
 * <p>Description: 快速命令参数操作类</p>
 */
public final class FastComFuncParam {
    /**
     * The private constructor blocks instantiation, since every member is static.
     */
    private FastComFuncParam() {}

    /**
     * Matches regex as a literal substring, e.g. replaceString("a&b&c", "&", "&amp;") gives
     * "a&amp;b&amp;c"; null input returns null.
     */
    public static String replaceString(String strData, String regex, String replacement) {
        if (strData == null)
            return null;
        int index = strData.indexOf(regex);
        if (index < 0) {
            return strData;
        }
        StringBuffer buffer = new StringBuffer();
        while (index >= 0) {
            buffer.append(strData.substring(0, index) + replacement);
            // Drops the consumed prefix and match, so inserted replacement text is never searched
            // again.
            strData = strData.substring(index + regex.length());
            index = strData.indexOf(regex);
        }
        buffer.append(strData);
        return buffer.toString();
    }

    /***
     * 编码字符串
     * @param strData 待编码的字符串
     * @return String 编码后的字符串
     */
    public static String encodeString(String strData) {
        // Null becomes an empty string, so digitmapCreateParam still emits an empty digitmap
        // element.
        if (strData == null) {
            return "";
        }
        // Ampersands must be escaped first; otherwise the entities added later would be escaped
        // again, turning "<" into "&amp;lt;".
        strData = replaceString(strData, "&", "&amp;");
        strData = replaceString(strData, "<", "&lt;");
        strData = replaceString(strData, ">", "&gt;");
        strData = replaceString(strData, "'", "&apos;");
        strData = replaceString(strData, "\"", "&quot;");
        return strData;
    }

    /**
     * 创建数字键映射表的xml格式参数
     *
     * @param type int:映射方案信令次拨模式（1.Tone、2.MF... 见meSignType）
     * @param digitmap String:数字键映射表
             * 满足数字键映射表字符串语法定义，如"[1-9]xx"，"[1-9]x", "[0-9]#0#*"，”*”。
     * @return String
     */
    public static String digitmapCreateParam(int type, String digitmap) {
        StringBuilder str = new StringBuilder();
        str.append("<comfunc>\r\n")
            .append("<type>").append(type).append("</type>\r\n")
            .append("<digitmap>").append(encodeString(digitmap)).append("</digitmap>\r\n")
           .append("</comfunc>");
        return str.toString();
    }

    /**
     * 创建匹配数字键映射表的xml格式参数
     *
     * @param handle long:映射表ID 必须是有效的
     * @param number String:匹配数字键映射表的字符串【0-9#*】
     * @return String
     */
    public static String digitmapMatchParam(long handle, String number) {
        StringBuilder str = new StringBuilder();
        str.append("<comfunc>\r\n")
           .append("<handle>").append(handle).append("</handle>\r\n")
           .append("<inputnum>").append(number).append("</inputnum>\r\n")
           .append("</comfunc>");
        return str.toString();
    }

    /**
     * 创建销毁数字键映射表的xml格式参数
     *
     * @param handle long:映射表ID 必须是有效的
     * @return String
     */
    public static String digitmapDestroyParam(long handle) {
        StringBuilder str = new StringBuilder();
        str.append("<comfunc>\r\n")
           .append("<handle>").append(handle).append("</handle>\r\n")
           .append("</comfunc>");
        return str.toString();
    }

}
