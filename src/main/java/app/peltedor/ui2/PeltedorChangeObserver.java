/*
 * An ObservableProperty whose afterChange uses kind to pick one of five reactions to a changed
 * value, with owner and related cast to types that differ by kind. Kind 0 reacts to a new
 * PeltedorInit on a StoryEventHost by configuring price formatting, the initializer, the loading
 * coroutine and language, then requesting data. Kind 1 reacts to a new list of story group items
 * by either flushing pending adapter data or diffing into the adapter while keeping the scroll
 * state. Kind 2 reloads an avatar image with focal crop and optional rounded corners. Kind 3 and
 * every other value push a story item view's current index into its timer controller and refresh
 * the accessibility description.
 */
package app.peltedor.ui2;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.appsamurai.peltedor.PeltedorInit;
import com.galnotro.forumevents.R;

import app.factories.StoryConditionManager;
import app.factories.UpdateType;
import app.flow2.BuildersKt;
import app.flow2.CoroutineScope;
import app.image.options.TransformOptions;
import app.image.rounded.CornerRadius;
import app.image.transform.MultiTransform;
import app.image.transform.Transform;
import app.kotlin.reflect.PropertyRef;
import pp.StringUtils;
import app.kotlin.util.Intrinsics;
import app.observable.ObservableProperty;
import app.peltedor.data.FocalData;
import app.peltedor.data.StoryGroupItem;
import app.peltedor.data.PeltedorGroupStyle;
import app.peltedor.gesture.FocalCropTransformation;
import app.peltedor.groupicon.StoryGroupIconView;
import app.peltedor.groupicon.StoryItemView;
import app.peltedor.groupicon.StoryItemViewHolder;
import app.peltedor.groupicon.StoryTimerController;
import app.peltedor.groupicon.StoryTimerItemView;
import app.peltedor.localization.StringResources;
import app.peltedor.price.PriceFormatter;
import peltedor.ui.LifecycleHolder;
import peltedor.ui.ProductDiffCallback;
import app.peltedor.ui.PeltedorAdapter;
import app.peltedor.ui.PeltedorAvatarView;

import peltedor.core.PeltedorInitializer;
import peltedor.core.PeltedorLoadCoroutine;

import java.util.List;
import java.util.Locale;

public final class PeltedorChangeObserver extends ObservableProperty {
    // Selects which observed property this instance reacts to
    public final int kind;
    /**
     * The object the change is applied to; afterChange casts it to StoryEventHost,
     * PeltedorAdapter, PeltedorAvatarView, StoryTimerItemView or StoryItemView for kinds 0, 1, 2,
     * 3 and any other value.
     */
    public final Object owner;
    /**
     * Helper passed along with owner; afterChange casts it to a Context for kinds 0 and 2, a
     * LifecycleHolder for kind 1, and a StoryGroupIconView for kind 3 and any other value.
     */
    public final Object related;

    /**
     * obj becomes the property's initial value in the superclass; callers must pair kind with
     * owner and related objects of the types that kind's branch casts to.
     */
    public PeltedorChangeObserver(Object obj, Object obj2, Object obj3, int i) {
        super(obj);
        this.kind = i;
        this.owner = obj2;
        this.related = obj3;
    }

    /**
     * Starts the property at null and stores the holder as owner and the icon view as related.
     */
    public PeltedorChangeObserver(StoryItemViewHolder holder, StoryGroupIconView storyGroupIconView, int i) {
        super(null);
        this.kind = i;
        this.owner = holder;
        this.related = storyGroupIconView;
    }

    @Override
    public final void afterChange(PropertyRef property, Object oldValue, Object newValue) {
        StoryGroupItem peltedorGroupItem;
        // Any kind outside 0 to 3 falls through to the default branch, which is the StoryItemView
        // variant.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                PeltedorInit newValue1 = (PeltedorInit) newValue;
                PeltedorInit oldValue2 = (PeltedorInit) oldValue;
                StoryEventHost p = (StoryEventHost) this.owner;
                // The host is notified on every change, even when no Peltedor id is set.
                StoryEventHost.onPeltedorInitChanged(p);
                // A null or empty Peltedor id stops the rest of the setup.
                if (!StringUtils.isNullOrEmpty(p.getPeltedorInit().getPeltedorId())) {
                    // The price formatter is built from the related Context before any loading
                    // starts.
                    p.getPeltedorInit().getConfig().getProduct$peltedor_release().setPriceFormatter$peltedor_release(new PriceFormatter((Context) this.related));
                    PeltedorInitializer peltedorInitializer = StoryEventHost.getPeltedorInitializer(p);
                    PeltedorInit peltedorInit = p.getPeltedorInit();
                    peltedorInitializer.getClass();
                    Intrinsics.checkNotNullParameter(peltedorInit, "peltedorInit");
                    // The initializer receives the host's current PeltedorInit, read again from
                    // the host rather than taken from newValue.
                    peltedorInitializer.peltedorInit = peltedorInit;
                    StoryConditionManager storyConditionManager = StoryEventHost.getConditionManager(p);
                    PeltedorInit peltedorInit2 = p.getPeltedorInit();
                    storyConditionManager.getClass();
                    Intrinsics.checkNotNullParameter(peltedorInit2, "peltedorInit");
                    // The load runs as a launched coroutine on the condition manager's scope, so
                    // afterChange returns without waiting for it to finish.
                    BuildersKt.launch((CoroutineScope) storyConditionManager.coroutineScope.getValue(), null, 0, new PeltedorLoadCoroutine(storyConditionManager, peltedorInit2, null, 3), 3);
                    StringResources stringResources = StoryEventHost.getStringResources(p);
                    String value = p.getPeltedorInit().getConfig().getLanguage$peltedor_release();
                    stringResources.getClass();
                    // A null language leaves the previous language and configuration of
                    // StringResources untouched.
                    if (value != null) {
                        Locale locale = Locale.ROOT;
                        // Lowercasing with Locale.ROOT keeps the result independent of the device
                        // locale; for example, "EN" becomes "en".
                        String lowerCase = value.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        stringResources.language = lowerCase;
                        Configuration configuration = stringResources.context.getResources().getConfiguration();
                        // The locale is set on a copy, so the Configuration held by the context's
                        // resources is not changed.
                        Configuration configuration2 = new Configuration(configuration);
                        String str = stringResources.language;
                        if (str != null) {
                            configuration2.setLocale(new Locale(str));
                        }
                        stringResources.configuration = configuration2;
                    }
                    // The data-update listener is installed before the two data requests are
                    // issued, first PeltedorLocalData and then PeltedorData.
                    p.getPeltedorInit().getConfig().setOnDataUpdate$peltedor_release(new PeltedorDataUpdateListener(p, 0));
                    StoryEventHost.requestData(p, UpdateType.PeltedorLocalData, null, 6);
                    StoryEventHost.requestData(p, UpdateType.PeltedorData, null, 6);
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(property, "property");
                List newValue2 = (List) newValue;
                List oldValue3 = (List) oldValue;
                PeltedorAdapter adapter = (PeltedorAdapter) this.owner;
                adapter.getClass();
                // The diff is skipped only when both lists have the same size and every pair at
                // the same index passes isSameItem; for example, two lists of three equal groups
                // take this path.
                if (oldValue3.size() == newValue2.size()) {
                    boolean sameItems = true;
                    for (int i = 0; i < oldValue3.size(); i++) {
                        if (!PeltedorAdapter.isSameItem((StoryGroupItem) oldValue3.get(i), (StoryGroupItem) newValue2.get(i))) {
                            sameItems = false;
                            break;
                        }
                    }
                    if (sameItems) {
                        LifecycleHolder lifecycleHolder = (LifecycleHolder) this.related;
                        List list = lifecycleHolder.pendingAdapterData;
                        // Without pending data, an unchanged list needs no work.
                        if (list == null) {
                            return;
                        }
                        // The pending list is cleared before it is applied, so the same list is
                        // not applied a second time.
                        lifecycleHolder.pendingAdapterData = null;
                        lifecycleHolder.setPeltedorAdapterData$peltedor_release(list);
                        return;
                    }
                }
                LifecycleHolder lifecycleHolder2 = (LifecycleHolder) this.related;
                RecyclerView.LayoutManager layoutManager = lifecycleHolder2.getLayoutManager();
                // Scroll state is saved before the updates are dispatched and restored after them,
                // so the list keeps its position when items are inserted, moved or removed.
                Parcelable onSaveInstanceState = layoutManager != null ? layoutManager.onSaveInstanceState() : null;
                PeltedorAdapter adapter2 = lifecycleHolder2.peltedorAdapter;
                Intrinsics.checkNotNullParameter(adapter2, "receiver");
                // The callback compares the old and new lists for the owner adapter, and the
                // resulting updates go to the adapter held by the LifecycleHolder.
                DiffUtil.calculateDiff(new ProductDiffCallback(oldValue3, newValue2, adapter, 0)).dispatchUpdatesTo(adapter2);
                RecyclerView.LayoutManager layoutManager2 = lifecycleHolder2.getLayoutManager();
                if (layoutManager2 != null) {
                    layoutManager2.onRestoreInstanceState(onSaveInstanceState);
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(property, "property");
                String newValue5 = (String) newValue;
                String oldValue4 = (String) oldValue;
                PeltedorAvatarView p1 = (PeltedorAvatarView) this.owner;
                TransformOptions transformOptions;
                // A positive corner radius adds rounding after the focal crop; zero or a negative
                // radius uses the crop alone.
                if (p1.avatarCornerRadius > 0) {
                    Transform[] transforms = new Transform[2];
                    // Focal data stays null when the view has no group item or the item has no
                    // style, and the crop transformation is then built with null.
                    FocalData focalData = null;
                    StoryGroupItem groupItem = p1.getPeltedorGroupItem$peltedor_release();
                    if (groupItem != null) {
                        PeltedorGroupStyle groupStyle = groupItem.style;
                        if (groupStyle != null) {
                            focalData = groupStyle.focalData;
                        }
                    }
                    transforms[0] = new FocalCropTransformation(focalData);
                    transforms[1] = new CornerRadius(p1.avatarCornerRadius);
                    transformOptions = TransformOptions.of(new MultiTransform(transforms));
                } else {
                    Transform[] transforms = new Transform[1];
                    FocalData focalData = null;
                    StoryGroupItem groupItem = p1.getPeltedorGroupItem$peltedor_release();
                    if (groupItem != null) {
                        PeltedorGroupStyle groupStyle = groupItem.style;
                        if (groupStyle != null) {
                            focalData = groupStyle.focalData;
                        }
                    }
                    transforms[0] = new FocalCropTransformation(focalData);
                    transformOptions = TransformOptions.of(new MultiTransform(transforms));
                }
                Intrinsics.checkNotNullExpressionValue(transformOptions, "if (avatarCornerRadius >\u2026)\n            )\n        }");
                // The image source is read from the view through getAvatarUrl instead of from
                // newValue, and the application context is passed rather than the related Context
                // itself.
                com.bumptech.glide.b_2.d(((Context) this.related).getApplicationContext()).p(PeltedorAvatarView.getAvatarUrl(p1)).D(transformOptions).G(PeltedorAvatarView.getAvatarImageView(p1));
                return;
            case 3:
                Intrinsics.checkNotNullParameter(property, "property");
                Integer newValue3 = (Integer) newValue;
                Integer oldValue5 = (Integer) oldValue;
                StoryTimerItemView itemView = (StoryTimerItemView) this.owner;
                itemView.getCurrentIndex();
                StoryTimerController controller = itemView.getController();
                Integer currentIndex = itemView.getCurrentIndex();
                // Copies the view's current index into the controller's second delegated property.
                controller.currentIndexDelegate.setValue(StoryTimerController.delegatedProperties[1], currentIndex);
                StoryGroupIconView storyGroupIconView = (StoryGroupIconView) this.related;
                StringResources stringResources2 = storyGroupIconView.localizationManager;
                Object[] formatArgs = new Object[2];
                Integer currentIndex2 = itemView.getCurrentIndex();
                // The zero-based index becomes one-based for the description, so index 2 in a
                // group of 5 stories gives the arguments 3 and 5; a null index or a missing group
                // item or story list gives a null argument.
                formatArgs[0] = currentIndex2 == null ? null : Integer.valueOf(currentIndex2.intValue() + 1);
                Integer storyCount = null;
                peltedorGroupItem = storyGroupIconView.getPeltedorGroupItem();
                if (peltedorGroupItem != null) {
                    List stories = peltedorGroupItem.stories;
                    if (stories != null) {
                        storyCount = stories.size();
                    }
                }
                formatArgs[1] = storyCount;
                // The description text is built with the icon view's StringResources and then set
                // on the index view.
                String a = stringResources2.getString(R.string.st_desc_story_index, formatArgs);
                itemView.binding.storyIndexView.setContentDescription(a);
                return;
            // Does the same as kind 3 for a StoryItemView, whose controller comes from
            // controllerLazy.
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                Integer newValue4 = (Integer) newValue;
                Integer oldValue6 = (Integer) oldValue;
                StoryItemView itemView2 = (StoryItemView) this.owner;
                itemView2.getCurrentIndex();
                StoryTimerController controller2 = (StoryTimerController) itemView2.controllerLazy.getValue();
                Integer currentIndex3 = itemView2.getCurrentIndex();
                controller2.currentIndexDelegate.setValue(StoryTimerController.delegatedProperties[1], currentIndex3);
                StoryGroupIconView storyGroupIconView2 = (StoryGroupIconView) this.related;
                StringResources stringResources3 = storyGroupIconView2.localizationManager;
                Object[] formatArgs2 = new Object[2];
                Integer currentIndex4 = itemView2.getCurrentIndex();
                formatArgs2[0] = currentIndex4 == null ? null : Integer.valueOf(currentIndex4.intValue() + 1);
                Integer storyCount2 = null;
                peltedorGroupItem = storyGroupIconView2.getPeltedorGroupItem();
                if (peltedorGroupItem != null) {
                    List stories2 = peltedorGroupItem.stories;
                    if (stories2 != null) {
                        storyCount2 = stories2.size();
                    }
                }
                formatArgs2[1] = storyCount2;
                String a2 = stringResources3.getString(R.string.st_desc_story_index, formatArgs2);
                itemView2.binding.storyIndexView.setContentDescription(a2);
                return;
        }
    }
}
