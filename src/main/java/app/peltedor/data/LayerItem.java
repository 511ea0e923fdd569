/*
 * Describes one placed layer: its kind, box (x, y, width, height), optional center, rotation, id,
 * the factory that builds its component, an optional product item, an optional time window and an
 * optional animation. All fields are final and set once by the constructor, which also wires up a
 * lazily evaluated point that is read through getPoint. equals, hashCode and toString cover every
 * field except point, so two items with the same data compare equal whether or not their points
 * were computed.
 */
package app.peltedor.data;

import android.graphics.Point;

import app.calendar2.AppUtilsKt;
import app.lambda2.DispatchLambda;
import lazy.LazyValue;
import peltedor.serializers.PeltedorValueSerializer;
import util.Equality;

public final class LayerItem {
    public static final PeltedorValueSerializer SERIALIZER = new PeltedorValueSerializer(11);
    public final String type;
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final String layerId;
    public final AnimationScheme animationScheme;
    public final Float centerX;
    public final Float centerY;
    public final Long endTime;
    // Lazily computed position of the layer.
    public final LazyValue point;
    public final float rotation;
    public final Long startTime;
    public final ComponentFactory peltedorLayer;
    public final PeltedorProductLayerItem peltedorProductLayerItem;

    /**
     * Arguments map in order to type, x, y, width, height, centerX, centerY, rotation, layerId,
     * peltedorLayer, peltedorProductLayerItem, startTime, endTime and animationScheme. Nothing is
     * checked here, but hashCode later needs type, layerId and componentFactory to be non-null.
     */
    public LayerItem(String str, float f, float f2, float f3, float f4, Float f5, Float f6, float f7, String str2, ComponentFactory componentFactory, PeltedorProductLayerItem peltedorProductLayerItem, Long l, Long l2, AnimationScheme animationScheme) {
        this.type = str;
        this.x = f;
        this.y = f2;
        this.width = f3;
        this.height = f4;
        this.centerX = f5;
        this.centerY = f6;
        this.rotation = f7;
        this.layerId = str2;
        this.peltedorLayer = componentFactory;
        this.peltedorProductLayerItem = peltedorProductLayerItem;
        this.startTime = l;
        this.endTime = l2;
        this.animationScheme = animationScheme;
        // Set last, after every other field, and handed this, so whatever the lambda reads from
        // the item is already assigned by the time the value is produced.
        this.point = AppUtilsKt.createLazy(new DispatchLambda(13, this));
    }

    public final Point getPoint() {
        // Each call returns the value held by point, cast to Point. The cast fails with
        // ClassCastException if that value is some other type.
        return (Point) this.point.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayerItem)) {
            return false;
        }
        LayerItem layerItem = (LayerItem) obj;
        // Primitive floats are boxed so they pass through the same Equality.areEqual check as the
        // object fields. point is not compared.
        if (!Equality.areEqual(this.type, layerItem.type) || !Equality.areEqual(Float.valueOf(this.x), Float.valueOf(layerItem.x)) || !Equality.areEqual(Float.valueOf(this.y), Float.valueOf(layerItem.y)) || !Equality.areEqual(Float.valueOf(this.width), Float.valueOf(layerItem.width)) || !Equality.areEqual(Float.valueOf(this.height), Float.valueOf(layerItem.height)) || !Equality.areEqual((Object) this.centerX, (Object) layerItem.centerX) || !Equality.areEqual((Object) this.centerY, (Object) layerItem.centerY) || !Equality.areEqual(Float.valueOf(this.rotation), Float.valueOf(layerItem.rotation)) || !Equality.areEqual(this.layerId, layerItem.layerId) || !Equality.areEqual(this.peltedorLayer, layerItem.peltedorLayer) || !Equality.areEqual(this.peltedorProductLayerItem, layerItem.peltedorProductLayerItem) || !Equality.areEqual(this.startTime, layerItem.startTime) || !Equality.areEqual(this.endTime, layerItem.endTime) || !Equality.areEqual(this.animationScheme, layerItem.animationScheme)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // type, layerId and peltedorLayer are hashed without null checks, so a null in any of them
        // throws NullPointerException. Float.hashCode follows the float's bits, so 0.0f and -0.0f
        // hash differently.
        int hashCode = (((((((((((((((this.type.hashCode() * 31) + Float.hashCode(this.x)) * 31) + Float.hashCode(this.y)) * 31) + Float.hashCode(this.width)) * 31) + Float.hashCode(this.height)) * 31) + (this.centerX == null ? 0 : this.centerX.hashCode())) * 31) + (this.centerY == null ? 0 : this.centerY.hashCode())) * 31) + Float.hashCode(this.rotation)) * 31) + this.layerId.hashCode();
        // peltedorLayer joins the hash right after layerId, matching its position in equals.
        int hashCode2 = (((hashCode * 31) + this.peltedorLayer.hashCode()) * 31) + (this.peltedorProductLayerItem == null ? 0 : this.peltedorProductLayerItem.hashCode());
        int i = 0;
        // startTime, endTime, peltedorProductLayerItem and animationScheme may be null and count as
        // 0.
        int hashCode3 = (hashCode2 * 31) + (this.startTime == null ? 0 : this.startTime.hashCode());
        int hashCode4 = (hashCode3 * 31) + (this.endTime == null ? 0 : this.endTime.hashCode());
        int i2 = hashCode4 * 31;
        if (this.animationScheme != null) {
            i = this.animationScheme.hashCode();
        }
        return i2 + i;
    }

    @Override
    public final String toString() {
        // The label reads PeltedorLayerItem and shortens width and height to w and h, so log
        // output differs from the class and field names.
        return "PeltedorLayerItem(type=" + this.type + ", x=" + this.x + ", y=" + this.y + ", w=" + this.width + ", h=" + this.height + ", centerX=" + this.centerX + ", centerY=" + this.centerY + ", rotation=" + this.rotation + ", layerId=" + this.layerId + ", peltedorLayer=" + this.peltedorLayer + ", peltedorProductLayerItem=" + this.peltedorProductLayerItem + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", animationScheme=" + this.animationScheme + ")";
    }
}
