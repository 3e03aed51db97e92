package com.huawei.config;

/**
 * Constant names are the values callers compare against, so renaming any of them changes that
 * contract.
 */
public enum ClientType {
	UC_PHONE,// 统一通信手机
	UC_PAD,// 统一通信PAD
	MEETING_PAD;// 会议
}
