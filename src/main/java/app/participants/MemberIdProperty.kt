/*
 * A reflective property reference to Member.id. Its get casts the receiver to Member and reads id,
 * and idProperty is a shared instance.
 */
package app.participants

import com.galnotro.models_library.Member
import kotlin.jvm.internal.PropertyReference1Impl

class MemberIdProperty : PropertyReference1Impl(Member::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Member).id

    companion object {
        val idProperty = MemberIdProperty()
    }
}
