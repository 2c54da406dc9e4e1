/*
 * Converts a list of wrapped events to a JSON string with Gson, and rebuilds the list when given
 * the event class. Java erases generic types, so the element type is rebuilt at runtime as
 * List<EventWrapper<eventType>>. This lets Gson create typed events instead of generic maps.
 */
package app.metrics.serialization;

import app.metrics.EventWrapper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the unsent events into one JSON string for SharedPreferences and back.
 */
public final class EventSerializer {
    public final Gson gson;

    public EventSerializer(Gson gson) {
        this.gson = gson;
    }

    /**
     * The default constructor uses a plain Gson instance with default settings.
     */
    public EventSerializer() {
        this(new Gson());
    }

    public <T> String serialize(List<EventWrapper<T>> events) {
        return gson.toJson(events);
    }

    /**
     * Nothing stored (null or empty) or unreadable text gives an empty list.
     */
    public <T> List<EventWrapper<T>> deserialize(Class<T> eventType, String serialized) {
        if (serialized == null || serialized.isEmpty()) {
            return new ArrayList<>();
        }
        Type wrapperType = TypeToken.getParameterized(EventWrapper.class, eventType).getType();
        Type listType = TypeToken.getParameterized(List.class, wrapperType).getType();
        try {
            List<EventWrapper<T>> events = gson.fromJson(serialized, listType);
            // Gson returns null for input such as the JSON literal null; that case is mapped to an
            // empty list as well.
            return events != null ? events : new ArrayList<>();
        } catch (JsonParseException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
