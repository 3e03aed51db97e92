/*
 * Splits one comma-separated string into at most six positional text fields, which the getters
 * return by fixed slot. isValidate accepts the result only when the name slot and the
 * eSpace-number slot are both non-empty.
 */
package com.huawei.data;

import com.huawei.utils.StringUtil;

public class Assistant
{
    private String[] strs;
    
    private static final int MAX_SIZE = 6;
    
    /**
     * 解析结果String 创建
     * @param source
     */
    public Assistant(String source)
    {
        // Input that StringUtil.isStringEmpty reports as empty throws IllegalArgumentException, so
        // callers must check it before constructing.
        if (StringUtil.isStringEmpty(source))
        {
            throw new IllegalArgumentException("source is null!");
        }
        
        // There are always six slots. Extra parts are dropped and missing ones stay null: "a,b,c"
        // fills slots 0 to 2, and getStuffNo returns null. String.split also drops trailing empty
        // parts, so "a,b,c,," gives three parts.
        strs = new String[MAX_SIZE];
        String[] sources = source.split(",");
        int length = sources.length;
        if (length > MAX_SIZE)
        {
            length = MAX_SIZE;
        }
        for (int i = 0; i < length; i++)
        {
            strs[i] = sources[i];
        }
    }
    
    /**
     * Name 和 eSpace 号码的有效性
     */
    public boolean isValidate()
    {
        // Only slots 0 and 2 are checked; the other four may be null.
        if (StringUtil.isNotEmpty(getName()) && StringUtil.isNotEmpty(geteSpaceNumber()))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    public String getName()
    {
        return strs[0];
    }
    
    public String getNativeName()
    {
        return strs[1];
    }
    
    public String geteSpaceNumber()
    {
        return strs[2];
    }
    
    public String getStuffNo()
    {
        return strs[3];
    }
    
    public String getBindNum()
    {
        return strs[4];
    }
    
    public String getSex()
    {
        return strs[5];
    }
}
