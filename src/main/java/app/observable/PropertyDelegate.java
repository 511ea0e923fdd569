/*
 * Read contract: returns a property's value given its owner and reference.
 */
package app.observable;

import reflect.PropertyRef;

public interface PropertyDelegate<T> {
   T getValue(Object thisRef, PropertyRef property);
}
