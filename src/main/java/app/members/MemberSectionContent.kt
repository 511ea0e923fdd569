/*
 * Wraps a MembersContent call as a two-argument function, so it can be run later with a Composer
 * using the section arguments captured at construction.
 */
package app.members

import app.actions.EditAction
import app.navigation.MutableScope
import app.state.Composer
import app.state.updateChangedFlags
import com.galnotro.connectivity_library.repositories.MembersRepository.MemberType

class MemberSectionContent(private val name:String, private val viewModel:ShortlistViewModel,private val navController:MutableScope, private val memberType:MemberType,private val listener: EditAction,private val changedFlags:Int):
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // The incoming Int is ignored; the flags come from the captured value with bit 0 set.
        MembersContent(name, viewModel, navController, memberType, listener, composer, updateChangedFlags(changedFlags.or(1)))
    }
}
