/*
 * Gson serializer that writes a Joda DateTime as a JSON string in UTC.
 */
package za.co.velnelin.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateTimeSerializer implements JsonSerializer<DateTime> {
    /**
     * Converts to UTC before formatting. A time of 14:30:15.250 at offset +02:00 is written as
     * "…T12:30:15", with no milliseconds and no zone suffix.
     */
    private static DateTimeFormatter DATE_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss").withZoneUTC();

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.toString(DATE_FORMAT));
    }
}
