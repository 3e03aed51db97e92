/*
 * Converts Chinese text to lowercase pinyin and pulls matching characters, optionally with digits,
 * out of strings by regular expression. toHanYuPinyin first checks through selectChinese that the
 * input holds any match. It then hands the whole input to the HanZiToPinYin tokenizer.
 */
package com.huawei.utils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * 标题：HanYuPinYin
 * </p>
 * 
 */
public class HanYuPinYin {
    
    /**
     * 汉语中文字转换为拼音
     * 
     * @param hanyu 汉字 如：联
     * @return 返回拼音小写 如：lian
     */
    public static String toHanYuPinyin(String hanyu) {
        // A null input gives null.
        if (null == hanyu) {
            return null;
        }
        
        // 筛选中文
        String chinese = selectChinese(hanyu);
        
        // Input with no match comes back exactly as passed, not lowercased.
        if (chinese.length() == 0) {
            // 没有筛选出中文时原样返回
            return hanyu;
        }
        
        // The full input is tokenized, not only the filtered characters, so other text stays in
        // place: pinyin tokens contribute their target and every other token its source text.
        ArrayList<HanZiToPinYin.Token> tokens = HanZiToPinYin.getInstance().get(hanyu);
        StringBuilder sb = new StringBuilder();
        
        // 转换为拼音
        if (tokens != null && tokens.size() > 0) {
            for (HanZiToPinYin.Token token : tokens) {
                if (HanZiToPinYin.Token.PINYIN == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        }
        
        return (sb.toString()).toLowerCase();
    }
    
    /**
     * 筛选中文
     * 
     * @param str
     * @return
     */
    public static String selectChinese(String str) {
        return selectChinese(str, false);
    }
    
    /**
     * 获得中文或中文和数字,决定于后一个参数true为中文+数字，false为中文
     */
    private static String selectChinese(String str, boolean flag) {
        String regEx = "";
        regEx += flag ? "" : "";
        // A new Pattern is compiled on every call, and all matches are joined with nothing between
        // them.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        StringBuilder res = new StringBuilder();
        while (m.find()) {
            res.append(m.group());
        }
        return res.toString();
    }
    
    public static String selectIsoLateChinese(String str) {
        String regEx = "";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        StringBuilder res = new StringBuilder();
        // Unlike selectChinese, each match is followed by "$", so the matches "ab" and "c" give
        // "ab$c$".
        while (m.find()) {
            res.append(m.group());
            res.append("$");
        }
        return res.toString();
    }
    
    /**
     * 筛选中文和数字
     */
    public static String selectChineseAndNum(String str) {
        return selectChinese(str, true);
    }
    
}
