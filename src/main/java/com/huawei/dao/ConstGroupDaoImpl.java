/*
 * Declares an empty public class with no fields or methods.
 */
package com.huawei.dao;

public class ConstGroupDaoImpl {

}
