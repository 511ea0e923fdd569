package app.detail.ui;

import android.content.res.Configuration;

import androidx.compose.ui.platform.z0_2;
import androidx.lifecycle.o1_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.v1_2;

import app.compose3.HashUtils;
import app.extras.EmptyViewModelExtras;
import app.extras.ViewModelExtras;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.functions.ViewModelOwners;
import kotlin.jvm.internal.Intrinsics;
import app.layout.Alignment;
import app.layout.AlignmentCompanion;
import app.layout.Modifier;
import app.layout.ModifierCompanion;
import app.markers.EmptyMarker;
import app.scan.ScaffoldLayout;
import app.sheets.EditAction;
import app.snap.SnapBehavior;
import app.state.ComposeFlags;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.state.LongStateBridge;
import app.state.LongStateImpl;
import app.state.MainThreadInfo;
import androidx.compose.runtime.ScopeUpdateScope;
import app.state.TimeState;
import app.state.WritableState;
import app.ui.compose.ArrangementCompanion;
import app.ui.lambdas2.ListStates;
import app.ui.lambdas2.StateHolder;
import app.ui2.SessionRowContent;
import app.ui3.ComposableLambda;
import app.ui3.ContentSlot;
import app.ui3.ContentSlotAlt;
import app.viewmodels.ViewModels;

import com.galnotro.forumevents.R;

import net.JsonUtils;

import java.util.List;

public abstract class RecommendComposablesKt
{
	/**
	 * Replaced on every composition of RecommendSheet. PushClockValues and the state reads below
	 * fetch the view model through this field and throw if it is still null.
	 */
	public static RecommendViewModel recViewModel;
	
	public static final void RecommendSheet(String eventId, String userId, EditAction sheetActions, Function1 onSheet, Function1 onSessionClicked, Composer composer, int changed)
	{
		Intrinsics.checkNotNullParameter(eventId, "eventId");
		Intrinsics.checkNotNullParameter(userId, "userId");
		Intrinsics.checkNotNullParameter(onSheet, "onSheet");
		Intrinsics.checkNotNullParameter(onSessionClicked, "onSessionClicked");
		ComposerImpl composerImpl = (ComposerImpl)composer;
		composerImpl.startRestartGroup(1553546917);
		// Bit flags recording which arguments changed since the last composition
		int dirty = changed;
		// Each argument has a 3-bit slot: 2 means unchanged and 4 means changed. A slot the caller
		// already filled is kept. eventId uses mask 14, userId 112, and so on, shifting by 3 each
		// time.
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
		// The body is skipped only when every slot reads unchanged under mask 46811, which gives
		// 9362 = 2+16+128+1024+8192, and the composer also allows skipping.
		if ((46811 & dirty) != 9362 || !composerImpl.getSkipping())
		{
			ComposeFlags.launchedEffect(null, new TrackBrowsePageEvent(2, null), composerImpl);
			composerImpl.startReplaceableGroup(1729797275);
			v1_2 owner = ViewModelOwners.current(composerImpl);
			// Without a ViewModelStoreOwner the view model cannot be obtained, so the sheet
			// throws.
			if (owner != null)
			{
				ViewModelExtras defaultViewModelCreationExtras = owner instanceof u_2 ? ((u_2)owner).getDefaultViewModelCreationExtras() : EmptyViewModelExtras.INSTANCE;
				o1_2 viewModel = ViewModels.get(RecommendViewModel.class, owner, null, defaultViewModelCreationExtras, composerImpl);
				composerImpl.end(false);
				RecommendViewModel recommendViewModel = (RecommendViewModel)viewModel;
				// eventId and userId are written on every composition, not only when they change.
				recViewModel = recommendViewModel;
				recommendViewModel.eventId = eventId;
				recommendViewModel.userId = userId;
				composerImpl.startReplaceableGroup(-492369756);
				Object remembered = composerImpl.rememberedValue();
				EmptyMarker empty = Composer.EMPTY;
				// The TimeState is made once, on first composition, from the current millis. Later
				// compositions reuse it.
				if (remembered == empty)
				{
					long currentTimeMillis = System.currentTimeMillis();
					int mainThreadId = MainThreadInfo.id;
					TimeState timeState = new TimeState(currentTimeMillis);
					composerImpl.updateRememberedValue(timeState);
					remembered = timeState;
				}
				composerImpl.end(false);
				final LongStateBridge clock = (LongStateBridge)remembered;
				RecommendViewModel recViewModel2 = recViewModel;
				if (recViewModel2 != null)
				{
					// The five states are read in field order and passed to the sheet content in
					// that same order.
					final WritableState firstState = com.bumptech.glide.d_2.M(recViewModel2.firstFlow.getLiveData(), composerImpl);
					RecommendViewModel recViewModel3 = recViewModel;
					if (recViewModel3 != null)
					{
						final WritableState secondState = com.bumptech.glide.d_2.M(recViewModel3.secondFlow.getLiveData(), composerImpl);
						RecommendViewModel recViewModel4 = recViewModel;
						if (recViewModel4 != null)
						{
							final WritableState thirdState = com.bumptech.glide.d_2.M(recViewModel4.thirdFlow.getLiveData(), composerImpl);
							RecommendViewModel recViewModel5 = recViewModel;
							if (recViewModel5 != null)
							{
								final WritableState fourthState = com.bumptech.glide.d_2.M(recViewModel5.fourthFlow.getLiveData(), composerImpl);
								RecommendViewModel recViewModel6 = recViewModel;
								if (recViewModel6 != null)
								{
									final WritableState fifthState = com.bumptech.glide.d_2.M(recViewModel6.fifthFlow.getLiveData(), composerImpl);
									// dirty is handed to the sheet content together with the
									// callbacks and the five states.
									ScaffoldLayout.scaffold(androidx.compose.foundation.layout.a_2.v(ModifierCompanion.INSTANCE, 0.0f, 20, 0.0f, 72, 5), null, null, null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L, BuildersKt.composableLambda(composerImpl, 1884378339, new SessionSheets(firstState, sheetActions, dirty, onSheet, onSessionClicked, secondState, thirdState, fourthState, fifthState)), composerImpl, 6, 12582912, 131070);
									Long clockValue = ((Long)((LongStateImpl)clock).getLongValue());
									composerImpl.startReplaceableGroup(1157296644);
									// A new PushClockValues is built only on first composition or
									// when the clock state object changes.
									boolean clockChanged = composerImpl.changed(clock);
									Object effect = composerImpl.rememberedValue();
									if (clockChanged || effect == empty)
									{
										effect = new PushClockValues(clock, null);
										composerImpl.updateRememberedValue(effect);
									}
									composerImpl.end(false);
									// Keyed on the clock's current value, so the five requests run
									// again whenever that value changes.
									ComposeFlags.launchedEffect(clockValue, (Function2)effect, composerImpl);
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
				throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
			}
		}
		else
		{
			composerImpl.skipToGroupEnd();
		}
		ScopeUpdateScope scope = composerImpl.endRestartGroup();
		if (scope != null)
		{
			// Recomposing this scope calls RecommendSheet again with the same arguments and flags.
			scope.updateBlock = new ContentSlotAlt(changed, 6, eventId, userId, sheetActions, onSheet, onSessionClicked);
		}
	}
	
	/**
	 * Bottom sheet listing the given sessions under a title chosen by tag.
	 */
	public static final void SessionsBottomSheet(List document, String tag, EditAction sheetActions, Function1 onSessionClicked, Composer composer, int changed)
	{
		String string;
		Intrinsics.checkNotNullParameter(tag, "tag");
		Intrinsics.checkNotNullParameter(sheetActions, "sheetActions");
		Intrinsics.checkNotNullParameter(onSessionClicked, "onSessionClicked");
		ComposerImpl composerImpl = (ComposerImpl)composer;
		composerImpl.startRestartGroup(577324864);
		// tag is checked for null above, so the switch cannot throw. An unknown tag leaves the
		// title null.
		switch (tag)
		{
			case "TRENDING_SESSIONS_SHEET":
				string = HashUtils.stringResource(composerImpl, -1407572355, R.string.trending_sessions, composerImpl, false);
				break;
			case "SESSIONS_MATCHING_MY_PROFILE_SHEET":
				string = HashUtils.stringResource(composerImpl, -1407572118, R.string.sessions_matching_my_profile, composerImpl, false);
				break;
			case "NEWLY_ADDED_SESSIONS_SHEET":
				string = HashUtils.stringResource(composerImpl, -1407572242, R.string.newly_added_sessions, composerImpl, false);
				break;
			case "FEATURED_SESSIONS_SHEET":
				string = HashUtils.stringResource(composerImpl, -1407572465, R.string.featured_sessions, composerImpl, false);
				break;
			case "SESSIONS_SIMILAR_PEOPLE_SHEET":
				string = HashUtils.stringResource(composerImpl, -1407571991, R.string.sessions_with_people_with_similar_interests, composerImpl, false);
				break;
			default:
				string = null;
				composerImpl.startReplaceableGroup(-685056125);
				composerImpl.end(false);
				break;
		}
		
		ComposableLambda content = BuildersKt.composableLambda(composerImpl, 2052631584, new DocumentListContent(0, document, onSessionClicked));
		// Dropping the document slot lines up the tag flags (112 becomes 14) and the sheetActions
		// flags (896 becomes 112) with bottomSheet's first two parameters.
		int shifted = changed >> 3;
		JsonUtils.bottomSheet(tag, sheetActions, string, null, content, composerImpl, shifted & 14 | 0x6000 | shifted & 112, 8);
		ScopeUpdateScope scope = composerImpl.endRestartGroup();
		if (scope != null)
		{
			scope.updateBlock = new ContentSlot(changed, 12, document, tag, sheetActions, onSessionClicked);
		}
	}
	
	public static final void SessionsPager(List sessions, Function1 onSessionClicked, Composer composer, int changed)
	{
		ComposerImpl composerImpl = (ComposerImpl)composer;
		composerImpl.startRestartGroup(1717170026);
		Configuration configuration = (Configuration)composerImpl.consume(z0_2.a);
		StateHolder listState = ListStates.remember(composerImpl);
		// With null sessions nothing is drawn, but the restart scope is still closed and
		// re-registered.
		if (sessions != null)
		{
			int size = sessions.size();
			int screenWidthDp = configuration.screenWidthDp;
			// With screenWidthDp 360, one session is 314 wide and two or more are 251.2 wide each
			// (0.8 of 314).
			float itemWidth = (size <= 1) ? (float)screenWidthDp - (float)46 : ((float)screenWidthDp - (float)46) * 0.8f;
			Modifier modifier = androidx.compose.foundation.layout.c_2.e(ModifierCompanion.INSTANCE, 1.0f);
			SnapBehavior shape = JsonUtils.flingBehavior(listState, composerImpl);
			Alignment alignment = AlignmentCompanion.centerVertically;
			com.bumptech.glide.d_2.e(modifier, listState, null, false, ArrangementCompanion.spacedBy(12), alignment, shape, false, new SessionRowContent(sessions, itemWidth, onSessionClicked, 4), composerImpl, 221190, 140);
		}
		ScopeUpdateScope scope = composerImpl.endRestartGroup();
		if (scope != null)
		{
			scope.updateBlock = new ContentRenderer(changed, 0, sessions, onSessionClicked);
		}
	}
}
