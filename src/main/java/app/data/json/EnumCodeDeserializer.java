/*
 * Turns a JSON number back into the enum constant whose getCode matches it, for any enum
 * implementing CodedEnum; it reverses what EnumCodeSerializer writes.
 */
package app.data.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class EnumCodeDeserializer<T extends CodedEnum> implements JsonDeserializer<T>
{
    @Override
    public T deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException
    {
        int code = jsonElement.getAsInt();
        try
        {
            // Constants are scanned in declaration order, so with duplicate codes the first wins;
            // an unmatched code falls through and returns null.
            for (T item : ((Class<T>)type).getEnumConstants())
                if (item.getCode() == code)
                    return item;
        }
        catch (Exception e)
        {
            throw new JsonParseException(e.getMessage());
        }
        return null;
    }
}
