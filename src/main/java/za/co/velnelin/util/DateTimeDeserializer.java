/*
 * Gson adapter that turns a JSON string back into a Joda DateTime using one fixed pattern. The
 * text carries no offset, so the fields are read as UTC wall-clock time.
 */
package za.co.velnelin.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Reads what DateTimeSerializer writes: "yyyy-MM-dd'T'HH:mm:ss" in UTC.
 */
public class DateTimeDeserializer implements JsonDeserializer<DateTime> {

    /**
     * Joda formatters are immutable and thread-safe, so one shared static instance serves every
     * call.
     */
    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss").withZoneUTC();

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // If the text does not match the pattern, parseDateTime throws IllegalArgumentException
        // rather than JsonParseException.
        return DATE_FORMAT.parseDateTime(json.getAsString());
    }
}
