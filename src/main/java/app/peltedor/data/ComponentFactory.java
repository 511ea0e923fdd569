/*
 * Abstract base whose three factory methods each return null; subclasses override the ones they
 * support, and callers must handle a null StoryComponent.
 */
package app.peltedor.data;

import com.appsamurai.peltedor.StoryComponent;

public abstract class ComponentFactory {
    public StoryComponent createComponent(LayerItem layerItem) {
        return null;
    }

    public StoryComponent createNamedComponent(LayerItem layerItem, String name) {
        return null;
    }

    public StoryComponent createIndexedComponent(LayerItem layerItem, int index) {
        return null;
    }
}
