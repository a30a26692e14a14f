/*
 * Gson wrappers that turn objects into JSON and back. When parsing fails they return null or an
 * empty list instead of throwing.
 */
package com.miriria.base_self_innovate.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(Object data, Class<T> clazz) {
        return fromJson(data, (Type) clazz);
    }

    public static <T> T fromJson(Object data, Type type) {
        if (data == null) {
            return null;
        }
        try {
            if (data instanceof String) {
                return GSON.fromJson((String) data, type);
            }
            if (data instanceof JsonElement) {
                return GSON.fromJson((JsonElement) data, type);
            }
            // Other objects go through a JSON tree, so a Map or another model converts into the
            // target type. For example, a Map with key token becomes a UserTokenVo carrying that
            // token.
            return GSON.fromJson(GSON.toJsonTree(data), type);
        } catch (JsonParseException | IllegalStateException | ClassCastException e) {
            LogUtils.e("JsonUtils: cannot parse " + data + " as " + type + ": " + e.getMessage());
            return null;
        }
    }

    public static <T> List<T> parseList(Object data, Class<T> clazz) {
        List<T> list = fromJson(data, TypeToken.getParameterized(List.class, clazz).getType());
        // Null input or a parse failure yields a new empty list, so callers never receive null.
        return list == null ? new ArrayList<T>() : list;
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    public static <T> T convert(Object data, Class<T> clazz) {
        return fromJson(data, clazz);
    }
}
