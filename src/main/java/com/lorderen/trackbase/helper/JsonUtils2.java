/*
 * Wraps Gson to convert objects to and from JSON; parseList turns a top-level JSON array into a
 * list of one element type.
 */
package com.lorderen.trackbase.helper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils2 {
    public static Gson gson = new Gson();

    public static <T> List<T> parseList(String jsonString, Class<T> clazz) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        JsonParser parser = new JsonParser();
        // getAsJsonArray throws IllegalStateException when the root is not an array; an empty
        // array yields an empty list.
        JsonArray jsonArray = parser.parse(jsonString).getAsJsonArray();
        for (JsonElement element : jsonArray) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }

    public static <T> String toJson(T src) {
        return gson.toJson(src);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /**
     * Takes a reflect Type, so generic targets such as a parameterized List can be described.
     */
    public static <T> T fromJson(String json, java.lang.reflect.Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

}
