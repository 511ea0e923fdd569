/*
 * Keeps one value for a delegated property and routes writes through hooks: setValue asks
 * beforeChange, which subclasses may override to veto, then stores the new value and calls the
 * abstract afterChange with the old and new values.
 */
package app.observable;

import reflect.PropertyRef;

public abstract class ObservableProperty<T> implements PropertyDelegate<T> {
   public T value;

   public ObservableProperty(T initialValue) {
      this.value = initialValue;
   }

   @Override
   public final T getValue(Object thisRef, PropertyRef property) {
      fp.a_2.u(property, "property");
      return this.value;
   }

   public abstract void afterChange(PropertyRef property, Object oldValue, Object newValue);

   public boolean beforeChange(PropertyRef property, Object oldValue, Object newValue) {
      fp.a_2.u(property, "property");
      return true;
   }

   public final void setValue(PropertyRef property, T value) {
      fp.a_2.u(property, "property");
      T oldValue = this.value;
      // A false answer leaves the stored value untouched and skips afterChange.
      if (!this.beforeChange(property, oldValue, value)) {
         return;
      }
      this.value = value;
      this.afterChange(property, oldValue, value);
   }

   @Override
   public final String toString() {
      return "ObservableProperty(value=" + this.value + ")";
   }
}
