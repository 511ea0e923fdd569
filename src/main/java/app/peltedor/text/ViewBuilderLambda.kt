/*
 * Runs one of many deferred actions, chosen by selector t, over two untyped arguments: binding a
 * value into a ChartState, building configured views, reading channels from a database cursor, or
 * constructing chat, networking and storage components. Most branches cast arg1 and arg2 to the
 * types they expect, so a mismatched pair throws ClassCastException when invoke runs, not when the
 * object is built. Binding branches return Unit, and building branches return the new object.
 */
package app.peltedor.text

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import app.broadcast.BaseChannelDaoImpl
import app.broadcast.ChannelManager
import app.channel.BaseChannel
import app.channel.ChannelColumns
import app.channel.ops.ChannelCacheManager
import app.channel.ops.ChannelDb
import app.channel.ops.DbDataSource
import app.channel.sync.ChannelActionHandler
import app.chat.CommandHandler
import app.chat.ConnectionManager
import app.core2.ChatManager
import app.display.ColorUtils
import app.di.ComponentFactory
import app.errors.Failures
import app.log.LogCategory
import app.log.Logger2
import app.peltedor.data.LayerItem
import app.peltedor.gesture.FocusChangeListener
import app.peltedor.gesture.OverlayManager
import app.peltedor.navigation.BottomSheetNavigator
import app.state.ValueState
import app.ui.click.OnClickAdapter
import app.util.ProductLayerConfig
import app.util.ProductLayerView
import app.util.TextBox
import app.compose.ComposableTree
import app.command.CommandFactory
import app.lambdas2.SwitchLambda
import net.RequestSender
import websocket.WebSocketClientImpl
import kotlin.jvm.internal.Lambda

class ViewBuilderLambda(val t: Int, val arg1: Any, val arg2: Any) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when(t){

// Each binding case picks a ChartState.bind overload through the cast type of arg2; cases 4 and 6
// also pass enabled = false.
0 -> { (this.arg1 as ChartState).bind(this.arg2 as ViewConstants); Unit }

1 -> { (this.arg1 as ChartState).bind(this.arg2 as EmojiMetadata); Unit }

2 -> { (this.arg1 as ChartState).bind(this.arg2 as MapController); Unit }

3 -> { (this.arg1 as ChartState).bind(this.arg2 as BatchMessageTask); Unit }

4 -> { (this.arg1 as ChartState).bind(this.arg2 as PeltedorAdController, enabled = false); Unit }

5 -> { (this.arg1 as ChartState).bind(this.arg2 as BeaconScanner); Unit }

6 -> { (this.arg1 as ChartState).bind(this.arg2 as Orientation, enabled = false); Unit }

7 -> { (this.arg1 as ChartState).bind(this.arg2 as ClearEvent); Unit }

// Here arg1 is a PeltedorAdController rather than a ChartState, and the layer item is applied
// through ColorUtils.
8 -> { ColorUtils.applyLayerItem(this.arg1 as PeltedorAdController, this.arg2 as LayerItem); Unit }

9 -> { (this.arg1 as ChartState).bind(this.arg2 as EventDefaults); Unit }

// Clicks on the button go to OnClickAdapter selector 7, together with the ClearEvent.
10 -> { AppCompatButton(this.arg1 as Context, null).apply { isAllCaps = false; isSingleLine = true; textAlignment = 1; setOnClickListener(OnClickAdapter(7, (this@ViewBuilderLambda.arg2 as ClearEvent))) } }

// Editable field that grows from 2 lines up to the EventDefaults maxLines; gravity 8388659 is
// top-start, imeOptions 1073741824 is IME_FLAG_NO_ENTER_ACTION, and inputType 131073 is text with
// the multi-line flag, so Enter inserts a newline.
11 -> { OverlayManager(this.arg1 as Context, null, 0).apply { onFocusChangeListener = FocusChangeListener(0, this); id = View.generateViewId(); minLines = 2; maxLines = (this@ViewBuilderLambda.arg2 as EventDefaults).maxLines; gravity = 8388659; textAlignment = 1; includeFontPadding = false; isHorizontallyScrolling = false; breakStrategy = 0; isCursorVisible = true; isFocusable = true; isFocusableInTouchMode = true; imeOptions = 1073741824; inputType = 131073 } }

12 -> { (this.arg1 as ChartState).bind(this.arg2 as MapDataWorker); Unit }

13 -> { (this.arg1 as ChartState).bind(this.arg2 as EventsViewModel); Unit }

14 -> { RelativeLayout(this.arg1 as Context).apply { setOnClickListener(OnClickAdapter(9, (this@ViewBuilderLambda.arg2 as GpsLocationRequest))) } }

// The argument roles are reversed here: arg1 is the Orientation and arg2 the Context.
15 -> { LocationAdvertisement((this.arg1 as Orientation), (this.arg2 as Context)).apply { isEnabled = false } }

16 -> { (this.arg1 as ChartState).bind(this.arg2 as ItemHolder); Unit }

// Gravity 13 is set on the TextBox passed as arg2, not on the new FrameLayout.
17 -> { FrameLayout((this.arg1 as Context)).apply { (this@ViewBuilderLambda.arg2 as TextBox).gravity = 13; id = View.generateViewId() } }

// The view copies both interaction callbacks from the config and gets SwitchLambda selector 27,
// holding the same config, as its product-click handler.
18 -> { (this.arg2 as ProductLayerConfig).let { val param = it;
					ProductLayerView((this.arg1 as Context), param.layerConfig).apply {
                        onUserInteractionStarted = param.onUserInteractionStarted
                        onUserInteractionEnded = param.onUserInteractionEnded
                        onProductClick = SwitchLambda(27, param)
                    } } }

// The layout starts transparent and invisible and is placed at the route's z.
19 -> { FrameLayout((this.arg1 as Context)).apply { id = View.generateViewId(); alpha = 0.0F; visibility = 4; ColorUtils.prepareView(this); z = ((this@ViewBuilderLambda.arg2 as UpcomingRoute).z) } }

20 -> { (this.arg1 as ChartState).bind(this.arg2 as ProductLayerConfig); Unit }

21 -> { (this.arg1 as ChartState).bind(this.arg2 as UpcomingRoute); Unit }

// The !! throws NullPointerException when the state holds null, before anything is attached.
22 -> { val hmm = ((this.arg2 as ValueState<*>).value as ComposableTree?)!!; (this.arg1 as BottomSheetNavigator).sheetContainer.attach(hmm, false); Unit }

// Queries every listed column of the channel table with no selection or ordering; the result is
// either a new empty list or the caller's list from arg2 with rows appended.
23 -> { this.arg1 as BaseChannelDaoImpl; 
                                          val cursor = this.arg1.getThisIntAsBaseChannel()
                                               .query("sendbird_channel_table", ChannelColumns.COLUMNS,
                                                                         null, null, null, null, null)
                                // On this path arg2 is left untouched, so the caller receives a
                                // new empty list and not its own list.
                                if (cursor == null || cursor.count == 0) {
                                    cursor?.close()
                                    emptyList<BaseChannel>()
                                } else {
                                    // the channels are collected into the list handed in as arg2
                                    val hmm = this.arg2 as MutableList<BaseChannel>
                                    // use closes the cursor even if building a channel from a row
                                    // throws.
                                    cursor.use { 
                                        // A fresh cursor sits before the first row, so this moves
                                        // onto row one before the loop reads.
                                        if (!cursor.isAfterLast) {
                                            cursor.moveToFirst()
                                        }

                                        while (!cursor.isAfterLast) {
                                            // Rows for which any returns null are skipped, and the
                                            // loop moves on to the next row.
                                            val baseChannel = this.arg1.any(cursor)
                                            if (baseChannel != null) {
                                                hmm.add(baseChannel)
                                            }
                                            cursor.moveToNext()
                                        }
                                    }
                                    hmm
                                }                  }

// The cache manager takes its context and stats collector from the ChannelManager, the ChannelDb
// from arg2, and ChannelActionHandler selector 4 over the same manager.
24 -> { (this.arg1 as ChannelManager).let {
                
                 ChannelCacheManager(it.context, it,
                                this.arg2 as ChannelDb,
                                it.statsCollectorManager, ChannelActionHandler(4, it)) } }

// this id builds nothing; the call never returns
25 -> { Failures.fail(this.arg1) }

// Reads the connection manager and web-socket client from the ChatManager's holders through value;
// a holder of another type makes the cast throw.
26 -> { (this.arg1 as ChatManager).let {
                CommandHandler(it.config, (it.apiClientHolder.value as ConnectionManager),
                               (it.webSocketFactory.value as WebSocketClientImpl), it.eventDispatcher,
                               this.arg2 as CommandFactory) } }

// Both arguments are only type-checked by the casts, then an unencrypted DbDataSource is created
// and the log records why.
27 -> { this.arg1 as ComponentFactory; this.arg2 as ChatManager; Logger2.log(LogCategory.DB, "No SqlcipherConfig. try initialize plain db"); DbDataSource() }

// The pushRegistry holder must contain a CommandHandler, and the same ChatManager is passed again
// as the third constructor argument.
28 -> { this.arg1 as ComponentFactory; RequestSender((this.arg2 as ChatManager).config, 
                                                                                                        (this.arg2 as ChatManager).pushRegistry.value as CommandHandler, (this.arg2 as ChatManager)) }

else -> { this.arg1 as ComponentFactory; WebSocketClientImpl((this.arg2 as ChatManager).config) }
}
    }
}
