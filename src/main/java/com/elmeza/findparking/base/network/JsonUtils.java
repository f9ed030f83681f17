/*
 * Parses a JSON string into the generic type held by a TypeToken, binding only the fields marked
 * with Gson's @Expose annotation.
 */
package com.elmeza.findparking.base.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

public class JsonUtils {
	
	
	public static <T> T fromJson(String json, TypeToken<T> typeToken){
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		return gson.fromJson(json, typeToken.getType());
	}
}
