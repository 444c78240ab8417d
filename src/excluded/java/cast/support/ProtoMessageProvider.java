/*
 * Lets callers obtain a type's default GeneratedMessage through getDefaultInstanceForType.
 */
package cast.support;

public interface ProtoMessageProvider {
  GeneratedMessage getDefaultInstanceForType();
}
