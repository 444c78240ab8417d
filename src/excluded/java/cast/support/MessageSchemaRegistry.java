/*
 * Builds one Schema per message class on first request and shares it afterwards. getSchema checks
 * the class against the lite base b7_2 or SchemaUtil.a and asks the MessageInfo factory to
 * describe it. It then picks a schema by two questions: whether messageInfo.b() holds, which wraps
 * the default instance, and whether the class is lite or full. The ConcurrentHashMap lets threads
 * race on a cache miss while every caller ends up with one instance.
 */
package cast.support;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Returns an instance of {@link Schema} for a given message class type.
 */
public final class MessageSchemaRegistry {
  /**
   * Shared registry; the cache is per instance, so a separate instance would build its own
   * schemas.
   */
  public static final MessageSchemaRegistry INSTANCE = new MessageSchemaRegistry();

  public final v7_2 messageInfoFactory;

  /**
   * Maps a message Class to its Schema; nothing in this class removes entries.
   */
  public final ConcurrentHashMap schemaCache = new ConcurrentHashMap<>();

  public MessageSchemaRegistry() {
    this.messageInfoFactory = new v7_2();
  }

  /**
   * Returns the schema for the given message type.
   *
   * @param messageType class of message.
   */
  public final Schema getSchema(Class messageType) {
    Charset charset = ProtoCharsets.CHARSET;

    if (messageType == null) {
      throw new NullPointerException("messageType");
    }
    // This seems racy, but works correctly with ConcurrentMap. putIfAbsent() returns null iff
    // the key is not present before the call.
    Schema schema = (Schema) schemaCache.get(messageType);
    if (schema == null) {
      v7_2 factory = this.messageInfoFactory;
      Class generatedMessageClass = SchemaUtil.a;
      // A class passes if it extends b7_2; otherwise it must extend SchemaUtil.a, and when that
      // field is null no check is made at all.
      if (!b7_2.class.isAssignableFrom(messageType)) {
        if (generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageType)) {
          throw new IllegalArgumentException(
              "Message classes must extend GeneratedMessage or GeneratedMessageLite");
        }
      }
      MessageInfo messageInfo = factory.a.a(messageType);
      // When b() is true the schema only wraps the default instance; the full-runtime branch fails
      // if RuntimeHolder.full was not loaded.
      if (messageInfo.b()) {
        if (b7_2.class.isAssignableFrom(messageType)) {
          LiteFieldSchema fieldSchema = SchemaUtil.d;
          LiteRuntimeSchema runtimeSchema = RuntimeHolder.lite;
          ProtoMessage defaultInstance = messageInfo.a();
          schema = new DefaultInstanceSchema(fieldSchema, runtimeSchema, defaultInstance);
        } else {
          FullFieldSchema fieldSchema = SchemaUtil.b;
          FullRuntimeSchema runtimeSchema = RuntimeHolder.full;
          if (runtimeSchema == null) {
            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
          }
          ProtoMessage defaultInstance = messageInfo.a();
          schema = new DefaultInstanceSchema(fieldSchema, runtimeSchema, defaultInstance);
        }
      } else {
        // The unused static reads load the helper classes before the schema is built.
        boolean liteRuntime = b7_2.class.isAssignableFrom(messageType);
        if (liteRuntime) {
          // A c() value of 1 passes the runtime schema to newSchema, and any other value passes
          // null; the full non-1 case also switches to SchemaUtil.c.
          if (messageInfo.c() == 1) {
            int initialized = ProtoInitializer.initialized;
            LiteFieldsAccess fieldsAccess = AllFieldsAreMessages.lite;
            LiteFieldSchema fieldSchema = SchemaUtil.d;
            LiteRuntimeSchema runtimeSchema = RuntimeHolder.lite;
            int accessorInitialized = AllFieldsAccessor.initialized;
            schema = MessageSchemas.newSchema(messageInfo, fieldsAccess, fieldSchema, runtimeSchema);
          } else {
            int initialized = ProtoInitializer.initialized;
            LiteFieldsAccess fieldsAccess = AllFieldsAreMessages.lite;
            LiteFieldSchema fieldSchema = SchemaUtil.d;
            int accessorInitialized = AllFieldsAccessor.initialized;
            schema = MessageSchemas.newSchema(messageInfo, fieldsAccess, fieldSchema, null);
          }
        } else if (messageInfo.c() == 1) {
          int initialized = ProtoInitializer.initialized;
          FullFieldsAccess fieldsAccess = AllFieldsAreMessages.full;
          FullFieldSchema fieldSchema = SchemaUtil.b;
          FullRuntimeSchema runtimeSchema = RuntimeHolder.full;
          if (runtimeSchema == null) {
            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
          }
          int accessorInitialized = AllFieldsAccessor.initialized;
          schema = MessageSchemas.newSchema(messageInfo, fieldsAccess, fieldSchema, runtimeSchema);
        } else {
          int initialized = ProtoInitializer.initialized;
          FullFieldsAccess fieldsAccess = AllFieldsAreMessages.full;
          FullFieldSchema fieldSchema = SchemaUtil.c;
          int accessorInitialized = AllFieldsAccessor.initialized;
          schema = MessageSchemas.newSchema(messageInfo, fieldsAccess, fieldSchema, null);
        }
      }
      // If another thread stored a schema first, its instance wins and this one is dropped, so all
      // callers for one class share a single Schema.
      Schema previous = (Schema) schemaCache.putIfAbsent(messageType, schema);
      if (previous != null) {
        return previous;
      }
    }
    return schema;
  }

}
