package app.di;

import components.ComponentBuilder;

/**
 * Holds the root component and a RetainedComponent for building child components from both graphs.
 */
public final class SubcomponentFactory implements ComponentBuilder {
    public final AppComponent appComponent;
    public final RetainedComponent retainedComponent;

    public SubcomponentFactory(final AppComponent appComponent, final RetainedComponent retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }
}
