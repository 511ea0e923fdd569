/*
 * Holds the ids and the five fetch flows that RecommendSheet observes. Each flow wraps a
 * ProgrammeFetchFunction with its own selector: 0, 4, 2, 1 and 3 from first to fifth, so flow
 * order differs from selector order. RecommendSheet assigns eventId and userId before
 * PushClockValues requests the flows.
 */
package app.detail.ui;

import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.repositories.ProgrammeRepository;

public final class RecommendViewModel extends BaseViewModel
{
	public final ProgrammeRepository programmeRepository = new ProgrammeRepository();
	
	public String eventId;
	
	public String userId;
	
	public final BaseViewModel.SimpleFlow firstFlow = BaseViewModel.simpleFlow(this, new ProgrammeFetchFunction(this, 0));
	
	public final BaseViewModel.SimpleFlow secondFlow = BaseViewModel.simpleFlow(this, new ProgrammeFetchFunction(this, 4));
	
	public final BaseViewModel.SimpleFlow thirdFlow = BaseViewModel.simpleFlow(this, new ProgrammeFetchFunction(this, 2));

	public final BaseViewModel.SimpleFlow fourthFlow = BaseViewModel.simpleFlow(this, new ProgrammeFetchFunction(this, 1));

	public final BaseViewModel.SimpleFlow fifthFlow = BaseViewModel.simpleFlow(this, new ProgrammeFetchFunction(this, 3));
}
