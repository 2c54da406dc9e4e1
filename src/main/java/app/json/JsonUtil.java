/*
 * Converts JSON to and from Java objects with one shared Jackson ObjectMapper. Each parse method
 * first turns off failure on unknown properties, so extra JSON fields are ignored. It then reads
 * into a plain class, a TypeReference, a List of a class, or a generic type built from a raw class
 * and its type arguments. parseParameterized and toJson log the error and return null; the other
 * methods throw to the caller.
 */
package app.json;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

public class JsonUtil
{
    /**
     * Shared by every call, so each configure call changes the mapper for all later reads on any
     * thread.
     */
    public static final ObjectMapper MAPPER;
    
    public static <T> T parseParameterized(final String s, final Class<?> clazz, final Class<?>... array) {
        JsonUtil.MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Builds the generic type from its parts, e.g. clazz Map.class with array {String.class,
        // Integer.class} gives Map<String, Integer>.
        final JavaType constructParametricType = JsonUtil.MAPPER.getTypeFactory().constructParametricType(clazz, array);
        try {
            return JsonUtil.MAPPER.readValue(s, constructParametricType);
        }
        catch (Exception ex) {
            // Malformed JSON and type mismatches are both logged and become null, so a caller
            // cannot tell them apart from JSON that is literally null.
            Log.e(" json\u53cd\u5e8f\u5217\u5316\u9519\u8bef", ex.toString());
            return null;
        }
    }
    
    public static <T> T parseWithType(final String s, final TypeReference<T> typeReference) throws IOException {
        JsonUtil.MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return JsonUtil.MAPPER.readValue(s, typeReference);
    }
    
    public static <T> T parse(final String s, final Class<T> clazz) throws IOException {
        JsonUtil.MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return JsonUtil.MAPPER.readValue(s, clazz);
    }
    
    public static <T> List<T> parseList(final String s, final Class<T> clazz) throws IOException {
        JsonUtil.MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // The element type is kept, so parseList(s, Foo.class) yields Foo objects rather than
        // maps.
        final JavaType constructCollectionType = JsonUtil.MAPPER.getTypeFactory().constructCollectionType(List.class, clazz);
        return JsonUtil.MAPPER.readValue(s, constructCollectionType);
    }
    
    public static String toJson(final Object o) {
        try {
            return JsonUtil.MAPPER.writeValueAsString(o);
        }
        catch (JsonProcessingException ex) {
            Log.e(" json\u5e8f\u5217\u5316\u9519\u8bef", ex.toString());
            return null;
        }
    }
    
    /**
     * Same output as toJson, but a failure reaches the caller instead of becoming null.
     */
    public static String toJsonStrict(final Object o) throws JsonProcessingException {
        return JsonUtil.MAPPER.writeValueAsString(o);
    }
    
    static {
        MAPPER = new ObjectMapper();
    }
}
