package model.sh.com.libmodel.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON to objects and back with one shared Gson.
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    /**
     * Returns null when the text is null or not valid JSON for cls.
     */
    public static <T> T fromJsonToObject(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
