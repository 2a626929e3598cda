/*
 * Thin static wrappers over fastjson for turning objects into JSON text, parsing beans and lists,
 * and reading single fields.
 */
package com.sytarix.httpcore.network.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 对fastjson的方法做基础二次封装
 */
public class JsonUtil {

    /**
     * JSON化对象 ==> JSON字符串
     */
    public static <T> String toJson(T tClass) {
        return JSON.toJSONString(tClass);
    }

    /**
     * JSON字符串 ==> 对象
     */
    public static <T> T toBean(String jsonStr, Class<T> class_) {
        return JSON.parseObject(jsonStr, class_);
    }


    /**
     * 将字符串映射成实体类
     */
    public static <T> List<T> fromJson(String content, Class<T> componentClz) {
        return JSON.parseArray(content, componentClz);
    }


    /**
     * 截取字符串中指定key
     */
    public static String getString(String jsonStr, String key) {
        // Returns null when the text parses to null or lacks the key; parse errors are not caught
        // here and reach the caller.
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        if (jsonObject != null && jsonObject.containsKey(key)) {
            return jsonObject.getString(key);
        } else {
            return null;
        }
    }

    public static int getInt(String jsonStr, String key) {
        // -1 comes back when parsing throws, the key is missing or the text parses to null, so a
        // stored -1 cannot be told apart from failure.
        int value = -1;
        try {
            JSONObject jsonObject = JSONObject.parseObject(jsonStr);
            if (jsonObject != null && jsonObject.containsKey(key)) {
                value = jsonObject.getIntValue(key);
            }
        } catch (Exception e) {
        }
        return value;
    }
}
