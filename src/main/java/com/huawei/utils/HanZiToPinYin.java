/*
 * Splits text into tokens for pinyin handling, using pinyin4j set to uppercase output without tone
 * marks. get walks the characters once. A character that pinyin4j can romanize flushes the pending
 * run and becomes its own PINYIN token. Other characters collect in a run, which is flushed
 * whenever its class changes between ASCII and non-ASCII. The shared instance holds only the fixed
 * output format.
 */
package com.huawei.utils;

import java.util.ArrayList;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Splits a text into tokens: each Hanzi becomes a PINYIN token with its pinyin as target, runs of
 * other characters become LATIN (ASCII) or UNKNOWN tokens whose target is their source.
 */
public final class HanZiToPinYin {
    private static final HanZiToPinYin INSTANCE = new HanZiToPinYin();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public final int type;
        public final String source;
        public final String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private HanZiToPinYin() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static HanZiToPinYin getInstance() {
        return INSTANCE;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        StringBuilder run = new StringBuilder();
        // The run starts as LATIN; addRun ignores an empty run, so a first non-ASCII character
        // only switches the type and emits nothing.
        int runType = Token.LATIN;
        for (char c : input.toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                pinyins = null;
            }
            if (pinyins != null && pinyins.length > 0) {
                addRun(tokens, run, runType);
                // Only the first listed reading is kept, so a character with several
                // pronunciations still gives exactly one token.
                tokens.add(new Token(Token.PINYIN, String.valueOf(c), pinyins[0]));
                continue;
            }
            // Char values under 128 are ASCII; for example "ab1é" gives LATIN "ab1" and then
            // UNKNOWN "é".
            int type = c < 128 ? Token.LATIN : Token.UNKNOWN;
            if (type != runType) {
                addRun(tokens, run, runType);
                runType = type;
            }
            run.append(c);
        }
        // Flushes the trailing run; an empty input gives an empty list.
        addRun(tokens, run, runType);
        return tokens;
    }

    /**
     * Emits the run with source and target equal, then empties the builder so the same builder can
     * collect the next run.
     */
    private static void addRun(ArrayList<Token> tokens, StringBuilder run, int type) {
        if (run.length() > 0) {
            tokens.add(new Token(type, run.toString(), run.toString()));
            run.setLength(0);
        }
    }
}
