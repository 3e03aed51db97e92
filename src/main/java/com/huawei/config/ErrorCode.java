/*
 * Integer result codes for contact operations. Zero means success, and each failure has its own
 * negative value, such as a full contact list, a duplicate contact or a bad import file.
 */
package com.huawei.config;

public class ErrorCode {
	//联系人操作成功
	public static final int OPERATE_SUCCESS = 0;
	//联系人操作失败
	public static final int OPERATE_ERROR = -1;
	//联系人已存在
	public static final int EXIST_PERSONALCONTACT = -2;
	//联系人已超出1000条
	public static final int IMPORT_FAIL_OUT = -3;
	//导入联系人文件过大
	public static final int IMPORT_FAIL_LARGE = -4;
	//导入联系人文件为空
	public static final int IMPORT_FAIL_EMPTY = -5;
	//导入联系人文件格式错误
	public static final int IMPORT_FAIL_FORMAT = -6;
	//导入联系人文件中不包含联系人
	public static final int IMPORT_FAIL_NOCONTACT = -7;
}
