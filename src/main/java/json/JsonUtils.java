/*
 * Shared Gson helpers that convert objects to and from JSON through one instance, which writes
 * HTML characters without escaping them.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public abstract class JsonUtils {
   public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

   /**
    * Malformed JSON gives null after printing the stack trace, so callers must check for null.
    */
   public static <T> T fromJson(String json, Class<T> clazz) {
      try {
         return GSON.fromJson(json, clazz);
      } catch (JsonSyntaxException e) {
         e.printStackTrace();
         return null;
      }
   }

   public static String toJson(Object src) {
      return GSON.toJson(src);
   }

   public static String toJsonList(ArrayList list) {
      return GSON.toJson(list);
   }
}
