package app.members

import android.os.Looper
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.SignedIn
import com.galnotro.models_library.Flag
import com.galnotro.models_library.Participant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The participant profile's view model (member/{member_id}) on the stand-in's data: the profile it
 * loads, and the follow state the follow/unfollow button rests on (the user's flag on that person, or
 * none).
 */
@RunWith(RobolectricTestRunner::class)
class ParticipantViewModelTest {
    @Test
    fun loadsTheProfileAndTellsWhetherTheUserFollowsThePerson() {
        SignedIn.asUser()
        val viewModel = ParticipantViewModel()
        val profile = viewModel.membersFlow.liveData.apply { observeForever {} }
        val follow = viewModel.participantFlow.liveData.apply { observeForever {} }

        viewModel.membersFlow.request(MEI)
        viewModel.participantFlow.request(MEI)
        await { profile.value is RepositoryDataState.HaveData<*> && follow.value is RepositoryDataState.HaveData<*> }
        val mei = (profile.value as RepositoryDataState.HaveData<*>).payload as Participant
        assertEquals("Mei Tanaka", mei.fullName)
        assertEquals("Works on solid-state batteries and grid storage.", mei.profile)
        // followed, not shortlisted
        val flag = (follow.value as RepositoryDataState.HaveData<*>).payload as Flag
        assertEquals(MEI, flag.targetId)
        assertFalse(flag.shortlist)

        // someone the user does not follow: no flag, so the screen offers to follow
        viewModel.participantFlow.request(RAFAEL)
        await { follow.value == RepositoryDataState.NoDataAvailable }
        assertTrue(follow.value == RepositoryDataState.NoDataAvailable)
    }

    @Test
    fun anUnknownPersonEndsInAnError() {
        SignedIn.asUser()
        val viewModel = ParticipantViewModel()
        val profile = viewModel.membersFlow.liveData.apply { observeForever {} }
        viewModel.membersFlow.request("0015g00000Zz9ZzAAJ")
        await { profile.value is RepositoryDataState.GotError }
        assertTrue(profile.value is RepositoryDataState.GotError)
    }

    /** Runs the main looper until [done] holds (10 s at most). */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private companion object {
        const val MEI = "0015g00000Ab3KpAAJ"
        const val RAFAEL = "0015g00000Ab4LmAAJ"
    }
}
