/*
 * Compose UI for the recommendations sheet. RecommendSheet logs a browse-page event, binds the
 * RecommendViewModel from the current ViewModelStoreOwner into the static recViewModel, observes
 * the view model's five flows as State, and hands them to SessionSheets inside a padded scaffold.
 * It then launches PushClockValues so the flows are requested with a remembered timestamp.
 * SessionsBottomSheet titles a bottom sheet from its tag and lists documents, and SessionsPager
 * lays sessions out in a snapping horizontal row. Each function registers a restart lambda so
 * Compose can recompose it alone with the same arguments.
 */
package app.detail.ui;

import android.content.res.Configuration;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.gestures.snapping.LazyListSnapLayoutInfoProviderKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import app.compose.ComposeCalls;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import app.participants.EditAction;
import net.JsonUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import app.ui2.SessionRowContent;

import com.galnotro.forumevents.R;

import java.util.List;

public abstract class RecommendComposablesKt
{
	/**
	 * Shared between composition and PushClockValues; it holds whichever view model RecommendSheet
	 * bound most recently, and reading it while null throws an uninitialized-property exception.
	 */
	public static RecommendViewModel recViewModel;
	
	public static final void RecommendSheet(String eventId, String userId, EditAction sheetActions, Function1 onSheet, Function1 onSessionClicked, Composer composer, int changed)
	{
		Intrinsics.checkNotNullParameter(eventId, "eventId");
		Intrinsics.checkNotNullParameter(userId, "userId");
		Intrinsics.checkNotNullParameter(onSheet, "onSheet");
		Intrinsics.checkNotNullParameter(onSessionClicked, "onSessionClicked");
		Composer composerImpl = composer;
		composerImpl.startRestartGroup(1553546917);
		// Bit flags recording which arguments changed since the last composition
		int dirty = changed;
		// Each parameter owns a three-bit group: mask 14 for eventId, 112 for userId, and so on up
		// to 57344 for onSessionClicked. When the caller left a group empty, the composer is asked
		// directly, and the group gets its changed value (4, 32, 256, 2048, 16384) or its same
		// value (2, 16, 128, 1024, 8192).
		if ((changed & 14) == 0)
		{
			dirty |= composerImpl.changed(eventId) ? 4 : 2;
		}
		
		if ((changed & 112) == 0)
		{
			dirty |= composerImpl.changed(userId) ? 32 : 16;
		}
		if ((changed & 896) == 0)
		{
			dirty |= composerImpl.changed(sheetActions) ? 256 : 128;
		}
		if ((changed & 7168) == 0)
		{
			dirty |= composerImpl.changedInstance(onSheet) ? 2048 : 1024;
		}
		if ((changed & 57344) == 0)
		{
			dirty |= composerImpl.changedInstance(onSessionClicked) ? 16384 : 8192;
		}
		// 9362 is the sum of all five same values, so the body is skipped only when every argument
		// is reported unchanged and the composer allows skipping; a new eventId puts 4 in place of
		// 2, and the masked value no longer matches.
		if ((46811 & dirty) != 9362 || !composerImpl.getSkipping())
		{
			// The null key never changes, so the analytics event fires when the sheet enters
			// composition and not on later recompositions.
			EffectsKt.LaunchedEffect((Object) null, new TrackBrowsePageEvent(2, null), composerImpl, 0);
			composerImpl.startReplaceableGroup(1729797275);
			ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 6);
			if (owner != null)
			{
				CreationExtras defaultViewModelCreationExtras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory)owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
				// Scoped to the owner's store, so recompositions under the same owner receive the
				// same view model instance.
				ViewModel viewModel = ViewModelKt.viewModel(RecommendViewModel.class, owner, null, null, defaultViewModelCreationExtras, composerImpl, 36936, 0);
				composerImpl.endReplaceableGroup();
				RecommendViewModel recommendViewModel = (RecommendViewModel)viewModel;
				// These writes repeat on every composition that is not skipped, so the static
				// field and both ids reflect the latest arguments before any flow is requested.
				recViewModel = recommendViewModel;
				recommendViewModel.eventId = eventId;
				recommendViewModel.userId = userId;
				composerImpl.startReplaceableGroup(-492369756);
				Object remembered = composerImpl.rememberedValue();
				Object empty = Composer.Companion.getEmpty();
				// The timestamp is taken only on the first composition at this call site; later
				// compositions read back the same MutableLongState.
				if (remembered == empty)
				{
					long currentTimeMillis = System.currentTimeMillis();
					MutableLongState timeState = SnapshotLongStateKt.mutableLongStateOf(currentTimeMillis);
					composerImpl.updateRememberedValue(timeState);
					remembered = timeState;
				}
				composerImpl.endReplaceableGroup();
				final MutableLongState clock = (MutableLongState)remembered;
				RecommendViewModel recViewModel2 = recViewModel;
				if (recViewModel2 != null)
				{
					// Each observeAsState call reads the static field again; a null at any step
					// throws, and nothing below it is composed.
					final State firstState = LiveDataAdapterKt.observeAsState(recViewModel2.firstFlow.getLiveData(), composerImpl, 8);
					RecommendViewModel recViewModel3 = recViewModel;
					if (recViewModel3 != null)
					{
						final State secondState = LiveDataAdapterKt.observeAsState(recViewModel3.secondFlow.getLiveData(), composerImpl, 8);
						RecommendViewModel recViewModel4 = recViewModel;
						if (recViewModel4 != null)
						{
							final State thirdState = LiveDataAdapterKt.observeAsState(recViewModel4.thirdFlow.getLiveData(), composerImpl, 8);
							RecommendViewModel recViewModel5 = recViewModel;
							if (recViewModel5 != null)
							{
								final State fourthState = LiveDataAdapterKt.observeAsState(recViewModel5.fourthFlow.getLiveData(), composerImpl, 8);
								RecommendViewModel recViewModel6 = recViewModel;
								if (recViewModel6 != null)
								{
									final State fifthState = LiveDataAdapterKt.observeAsState(recViewModel6.fifthFlow.getLiveData(), composerImpl, 8);
									// SessionSheets receives the five State objects themselves,
									// not their current values, along with this call's dirty flags
									// and both callbacks.
									SessionSheets sheets = new SessionSheets(firstState, sheetActions, dirty, onSheet, onSessionClicked, secondState, thirdState, fourthState, fifthState);
									// The scaffold content lambda forwards its padding values to
									// SessionSheets with a changed mask of 0.
									ComposeCalls.scaffold(ComposeCalls.padding(Modifier.Companion, 0.0f, 20, 0.0f, 72, 5), (Function3) ComposableLambdaKt.composableLambda(composerImpl, 1884378339, true, (Function3<PaddingValues, Composer, Integer, Unit>) (pv, c, ch) -> { sheets.invoke(pv, c, 0); return Unit.INSTANCE; }), composerImpl, 6);
									Long clockValue = clock.getLongValue();
									composerImpl.startReplaceableGroup(1157296644);
									// The effect lambda is rebuilt only when the clock state
									// object differs from the remembered one. A change in the
									// clock's value is handled by the LaunchedEffect key, which
									// cancels and restarts the effect.
									boolean clockChanged = composerImpl.changed(clock);
									Object effect = composerImpl.rememberedValue();
									if (clockChanged || effect == empty)
									{
										effect = new PushClockValues(clock, null);
										composerImpl.updateRememberedValue(effect);
									}
									composerImpl.endReplaceableGroup();
									EffectsKt.LaunchedEffect(clockValue, (Function2)effect, composerImpl, 0);
								}
								else
								{
									Intrinsics.throwUninitializedPropertyAccessException("recViewModel");
									throw null;
								}
							}
							else
							{
								Intrinsics.throwUninitializedPropertyAccessException("recViewModel");
								throw null;
							}
						}
						else
						{
							Intrinsics.throwUninitializedPropertyAccessException("recViewModel");
							throw null;
						}
					}
					else
					{
						Intrinsics.throwUninitializedPropertyAccessException("recViewModel");
						throw null;
					}
				}
				else
				{
					Intrinsics.throwUninitializedPropertyAccessException("recViewModel");
					throw null;
				}
			}
			else
			{
				// Reached when no ViewModelStoreOwner is provided, before any flow is touched.
				throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
			}
		}
		else
		{
			composerImpl.skipToGroupEnd();
		}
		// A non-null scope gets a lambda that replays this call with the same arguments and the
		// lowest bit of changed set.
		ScopeUpdateScope scope = composerImpl.endRestartGroup();
		if (scope != null)
		{
			scope.updateScope((c, force) -> { RecommendSheet(eventId, userId, sheetActions, onSheet, onSessionClicked, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
		}
	}
	
	/**
	 * The title comes from one of five known tags; any other tag gives a null title while the
	 * document list still renders.
	 */
	public static final void SessionsBottomSheet(List document, String tag, EditAction sheetActions, Function1 onSessionClicked, Composer composer, int changed)
	{
		String string;
		Intrinsics.checkNotNullParameter(tag, "tag");
		Intrinsics.checkNotNullParameter(sheetActions, "sheetActions");
		Intrinsics.checkNotNullParameter(onSessionClicked, "onSessionClicked");
		Composer composerImpl = composer;
		composerImpl.startRestartGroup(577324864);
		// Each branch opens its own replaceable group key, so a tag change between compositions
		// does not mix the slot state of different string lookups.
		switch (tag)
		{
			case "TRENDING_SESSIONS_SHEET":
				composerImpl.startReplaceableGroup(-1407572355); string = StringResources_androidKt.stringResource(R.string.trending_sessions, composerImpl, 0); composerImpl.endReplaceableGroup();
				break;
			case "SESSIONS_MATCHING_MY_PROFILE_SHEET":
				composerImpl.startReplaceableGroup(-1407572118); string = StringResources_androidKt.stringResource(R.string.sessions_matching_my_profile, composerImpl, 0); composerImpl.endReplaceableGroup();
				break;
			case "NEWLY_ADDED_SESSIONS_SHEET":
				composerImpl.startReplaceableGroup(-1407572242); string = StringResources_androidKt.stringResource(R.string.newly_added_sessions, composerImpl, 0); composerImpl.endReplaceableGroup();
				break;
			case "FEATURED_SESSIONS_SHEET":
				composerImpl.startReplaceableGroup(-1407572465); string = StringResources_androidKt.stringResource(R.string.featured_sessions, composerImpl, 0); composerImpl.endReplaceableGroup();
				break;
			case "SESSIONS_SIMILAR_PEOPLE_SHEET":
				composerImpl.startReplaceableGroup(-1407571991); string = StringResources_androidKt.stringResource(R.string.sessions_with_people_with_similar_interests, composerImpl, 0); composerImpl.endReplaceableGroup();
				break;
			default:
				string = null;
				composerImpl.startReplaceableGroup(-685056125);
				composerImpl.endReplaceableGroup();
				break;
		}
		
		ComposableLambda content = ComposableLambdaKt.composableLambda(composerImpl, 2052631584, true, new DocumentListContent(0, document, onSessionClicked));
		// Shifting by three moves the tag and sheetActions flag groups from bits 4–9 into bits
		// 1–6, where bottomSheet expects its first two parameters; for example, a tag changed flag
		// of 32 becomes 4. The masks drop document's flags.
		int shifted = changed >> 3;
		JsonUtils.bottomSheet(tag, sheetActions, string, null, (Function3) content, composerImpl, shifted & 14 | 0x6000 | shifted & 112, 8);
		ScopeUpdateScope scope = composerImpl.endRestartGroup();
		if (scope != null)
		{
			scope.updateScope((c, force) -> { SessionsBottomSheet(document, tag, sheetActions, onSessionClicked, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
		}
	}
	
	/**
	 * When sessions is null, nothing is drawn, but the restart group is still closed and its scope
	 * is still registered.
	 */
	public static final void SessionsPager(List sessions, Function1 onSessionClicked, Composer composer, int changed)
	{
		Composer composerImpl = composer;
		composerImpl.startRestartGroup(1717170026);
		Configuration configuration = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
		LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, composerImpl, 0, 3);
		if (sessions != null)
		{
			int size = sessions.size();
			int screenWidthDp = configuration.screenWidthDp;
			// Width is the screen width in dp minus 46, scaled to 80% when there are two or more
			// sessions; on a 411 dp screen a single session is 365 wide and several are 292 each.
			float itemWidth = (size <= 1) ? (float)screenWidthDp - (float)46 : ((float)screenWidthDp - (float)46) * 0.8f;
			Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
			// A snap fling on the same list state makes a fling settle on an item.
			FlingBehavior shape = LazyListSnapLayoutInfoProviderKt.rememberSnapFlingBehavior(listState, null, composerImpl, 0, 2);
			Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
			LazyDslKt.LazyRow(modifier, listState, null, false, ComposeCalls.spacedBy(12), alignment, shape, false, null, new SessionRowContent(sessions, itemWidth, onSessionClicked, 4), composerImpl, 221190, 140 | 256);
		}
		ScopeUpdateScope scope = composerImpl.endRestartGroup();
		if (scope != null)
		{
			scope.updateScope((c, force) -> { SessionsPager(sessions, onSessionClicked, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
		}
	}
}
