/*
 * A marker interface: a ProtoCollection subtype adding no members.
 */
package cast.support;

public interface ProtoList extends ProtoCollection {
}
