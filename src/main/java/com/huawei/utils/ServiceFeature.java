/*
 * Records and checks server abilities through the shared CommonVariables instance.
 */
package com.huawei.utils;

import com.huawei.common.CommonVariables;
import com.huawei.module.SDKConfigParam;
import com.huawei.service.eSpaceService;

/**
 * 
 * 该类用于记录服务器支持的功能点,以便UI查询服务器支持或不支持该功能点
 *
 *
 */

public class ServiceFeature {
    /**
     * 记录服务器支持的功能点
     *
     */
	public static void addFeature(SDKConfigParam.Ability service) {
        if (null != service) {
            // The ability's toString is the key marked true; a null ability adds nothing.
            CommonVariables.getIns().setFeature(service.toString(), true);
        }
        
    }
	
	
    /**
     * 查询服务器是否支持该功能点
     */
	public static boolean isSupport(SDKConfigParam.Ability service) {
        
        boolean support = false;
        // Without a running eSpaceService the answer is false, whatever was recorded.
        if (null != eSpaceService.getService()) {
            // 服务存在时从能力集中查询
            support = CommonVariables.getIns().isFeatureSupport(service);
            
            
        }
        return support;
    }
}
