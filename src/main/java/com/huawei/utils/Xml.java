/*
 * Creates XmlPullParser instances and releases a stream and its parser together after parsing.
 */
package com.huawei.utils;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * <p>
 * 标题：Xml
 * </p>
 * 
 */
public final class Xml {
    /**
     * [功能]:构造函数
     */
    private Xml() {
    }
    
    public static int len = 0;
    
    public static int base64Length = 0;
    
    /**
     * 获取一个XmlPullParser的实例
     * 
     * @return 返回一个XmlPullParser的实例
     */
    public static XmlPullParser getXmlPullParserInstance() {
        XmlPullParser xmlPullParser = null;
        try {
            // The factory lookup happens on every call; an XmlPullParserException is swallowed and
            // null is returned, so callers must check for null before parsing.
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            xmlPullParser = factory.newPullParser();
        } catch (XmlPullParserException e) {
        }
        return xmlPullParser;
    }
    
    /**
     * 关闭指定的InputStream和XmlPullParser
     * 
     * @param in
     * @param xmlPullParser
     */
    public static synchronized void close(InputStream in, XmlPullParser xmlPullParser) {
        // The method is synchronized on the Xml class and ignores close errors. The stream is
        // closed first, then setInput(null) detaches the parser from its input.
        if (null != in) {
            try {
                in.close();
            } catch (Exception e) {
            }
            
        }
        if (null != xmlPullParser) {
            try {
                xmlPullParser.setInput(null);
            } catch (XmlPullParserException e) {
            }
        }
    }
}
