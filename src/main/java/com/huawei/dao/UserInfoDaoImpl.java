/*
 * Holds one eagerly created instance, which getIns returns to every caller.
 */
package com.huawei.dao;

public class UserInfoDaoImpl
{
    private static UserInfoDaoImpl ins = new UserInfoDaoImpl();
    
    public static UserInfoDaoImpl getIns()
    {
        return ins;
    }
}
