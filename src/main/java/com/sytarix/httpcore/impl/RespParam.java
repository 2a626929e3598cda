/*
 * Key names for response fields, held as shared string constants.
 */
package com.sytarix.httpcore.impl;

/**
 * 响应参数名定义类
 */
public interface RespParam {
    String CODE = "result";
    String MSG = "message";
    String DATA = "data";
    String BODY = "body";
    String TOKEN = "muhuai_Token";
}
