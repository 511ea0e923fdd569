/*
 * Extracts the viewId from a ComposableNode. k is a shared one-argument instance, and any other
 * input type fails the cast.
 */
package androidx.navigation.compose

import navigation.ComposableNode
import functions.OneArgFunction
import kotlin.jvm.internal.Lambda

public class t_2(arity: Int) : Lambda<Any?>(arity), OneArgFunction {
  override fun invoke(input: Any?): Any? {
    val composableNode = input as ComposableNode
    val viewId = composableNode.viewId
    return viewId
  }

  public companion object {
    @JvmField
    public val k: t_2 = t_2(1)
  }
}
