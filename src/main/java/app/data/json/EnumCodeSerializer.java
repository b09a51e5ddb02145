/*
 * Writes any CodedEnum as its bare integer code, the form EnumCodeDeserializer reads back; a
 * non-CodedEnum value fails the cast with ClassCastException.
 */
package app.data.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class EnumCodeSerializer implements JsonSerializer<Object>
{
    @Override
    public JsonElement serialize(Object enm, Type type, JsonSerializationContext jsonSerializationContext)
    {
        return new JsonPrimitive(((CodedEnum)enm).getCode());
    }
}
