package app.di.module;

import app.data.json.CodedEnum;
import app.data.json.EnumCodeDeserializer;
import app.data.json.EnumCodeSerializer;
import d.c.a.b.c.i.j_2;

public final class GsonProvider implements g.a.a {
  public final RecordingModule module;

  public GsonProvider(RecordingModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    d.c.c.l_2 builder = new d.c.c.l_2();
    builder.b(CodedEnum.class, new EnumCodeSerializer());
    builder.b(CodedEnum.class, new EnumCodeDeserializer<>());
    // Both adapters are registered on the CodedEnum type, so every enum implementing it is written
    // and read through its code, not its name.
    d.c.c.k_2 gson = builder.a();
    // A null result fails here with the provider message, so no null reaches an injection site.
    j_2.v(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }
}
