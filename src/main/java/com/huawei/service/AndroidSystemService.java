package com.huawei.service;
public class AndroidSystemService {  }
