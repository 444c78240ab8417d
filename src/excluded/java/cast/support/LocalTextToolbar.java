/*
 * A builder whose two constructors both pass a fresh ToolbarBuilder.newBuilder() result to
 * ProtoBuilderBase.
 */
package cast.support;

public final class LocalTextToolbar extends ProtoBuilderBase implements ProtoMessageProvider {
    public LocalTextToolbar() {
        super(ToolbarBuilder.newBuilder());
    }

    public LocalTextToolbar(int type) {
        super(ToolbarBuilder.newBuilder());
    }
}
