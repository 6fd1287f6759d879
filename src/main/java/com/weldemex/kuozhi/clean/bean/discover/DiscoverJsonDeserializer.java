/*
 * Registered for the list type, it hands each element to the context as a single DiscoverItemRes,
 * so it never calls itself again. It always returns a list, empty for null or non-array input.
 */
package com.weldemex.kuozhi.clean.bean.discover;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the cached discovery rows, the JSON array of the DiscoverItemRes rows that
 * DiscoveryPresenter built from the last TrainingDiscovery, back into rows in the same order. A
 * row that is no object, or whose type is missing or no Type name, is dropped.
 */
public class DiscoverJsonDeserializer implements JsonDeserializer<List<DiscoverItemRes>> {

    @Override
    public List<DiscoverItemRes> deserialize(JsonElement json, java.lang.reflect.Type typeOfT,
                                             JsonDeserializationContext context) throws JsonParseException {
        List<DiscoverItemRes> res = new ArrayList<>();
        // A JsonNull or an object at the top level also gives an empty list rather than an error.
        if (json == null || !json.isJsonArray()) {
            return res;
        }
        // For example, an array of a number, an object with an unknown type and an object with a
        // known type yields one row.
        for (JsonElement element : json.getAsJsonArray()) {
            if (!element.isJsonObject()) {
                continue;
            }
            // Gson gives a null type for a name that no Type constant has.
            DiscoverItemRes item = context.deserialize(element, DiscoverItemRes.class);
            if (item.type != null) {
                res.add(item);
            }
        }
        return res;
    }
}
