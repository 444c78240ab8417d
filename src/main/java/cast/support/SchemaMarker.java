package cast.support;

/**
 * Empty marker interface; implementing it adds a type but no methods.
 */
public interface SchemaMarker {}
