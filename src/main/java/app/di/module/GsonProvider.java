/*
 * Builds a new Gson instance on every get call, with a serializer and a deserializer registered
 * for CodedEnum and all its subtypes. Any enum implementing it is therefore converted through
 * those adapters rather than by Gson's default enum handling.
 */
package app.di.module;

import app.data.json.CodedEnum;
import app.data.json.EnumCodeDeserializer;
import app.data.json.EnumCodeSerializer;
import dagger.internal.Preconditions;

public final class GsonProvider implements javax.inject.Provider {
  public final RecordingModule module;

  public GsonProvider(RecordingModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
    builder.registerTypeHierarchyAdapter(CodedEnum.class, new EnumCodeSerializer());
    builder.registerTypeHierarchyAdapter(CodedEnum.class, new EnumCodeDeserializer<>());
    com.google.gson.Gson gson = builder.create();
    Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }
}
