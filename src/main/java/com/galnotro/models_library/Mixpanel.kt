/*
 * Adds key.to(value), which wraps a key and any nullable value into a MixpanelProperty.
 */
package com.galnotro.models_library

fun MixpanelProperty.Key.to(that: Any?) = MixpanelProperty(this, that)
