/*
 * Runs one of many no-argument actions on a stored receiver, chosen by id, and casts the receiver
 * to the type each case expects. Ids 0 and 1 pause or resume through a StoryInteractionListener's
 * components holder and hide or show the overlay. Id 10 reads a View's layout direction. The
 * remaining ids up to 15 drive a BottomSheetConstants view's playback, seeking, navigation and
 * dismissal. Any other id emits one confetti particle.
 */
package app.peltedor.ui

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import confetti.core.Vector2
import confetti.particle.ConfettiParticle
import confetti.view.ConfettiView
import viewutils.isLayoutDirectionLtr

class ReceiverBoundAction(private val id: Int, private val receiver: Any) : () -> Any? {
    override operator fun invoke(): Any? = when (id) {
        0 -> {
            val holder = (receiver as StoryInteractionListener).componentsHolder
            holder.onPause.invoke()
            holder.onOverlayVisibilityChange.invoke(false)
            Unit
        }
        1 -> {
            val listener = receiver as StoryInteractionListener
            listener.componentsHolder.onUserTouchEnded.invoke()
            val holder = listener.componentsHolder
            holder.onResume.invoke()
            holder.onOverlayVisibilityChange.invoke(true)
            Unit
        }
        2 -> { (receiver as BottomSheetConstants).pause() }
        3 -> { (receiver as BottomSheetConstants).resume() }
        4 -> { (receiver as BottomSheetConstants).pause() }
        5 -> { (receiver as BottomSheetConstants).resume() }
        6 -> { (receiver as BottomSheetConstants).onSeekStarted() }
        7 -> { (receiver as BottomSheetConstants).onSeekEnded() }
        8 -> {
            val o = receiver as BottomSheetConstants
            // Pauses only when state equals 4; any other state leaves playback as it is.
            if (o.state == 4) o.pause()
        }
        9 -> { (receiver as BottomSheetConstants).resume() }
        10 -> { (receiver as View).isLayoutDirectionLtr() }
        11 -> { (receiver as BottomSheetConstants).onPreviousClick() }
        12 -> { (receiver as BottomSheetConstants).onControlsVisibilityToggle() }
        13 -> {
            val o = receiver as BottomSheetConstants
            o.onPullDown.invoke(true)
            // Shrinks the view to nothing toward its bottom centre over 200 ms, with the pivot at
            // half width and full height. EmojiMetadata receives the animation events.
            val anim = ScaleAnimation(1f, 0f, 1f, 0f, Animation.ABSOLUTE,
                (o.width / 2).toFloat(), Animation.ABSOLUTE, o.height.toFloat()).apply {
                setAnimationListener(EmojiMetadata(o)); duration = 200
            }
            o.startAnimation(anim)
        }
        14 -> {
            (receiver as BottomSheetConstants).animate().translationY(0f)
                .withEndAction(EventsViewModels(receiver, 1))
            Unit
        }
        15 -> { (receiver as BottomSheetConstants).onItemCompleted() }
        else -> {
            // adds one particle with a random size, shape, colour, speed and angle
            val view = receiver as ConfettiView
            val particles = view.particles
            val origin = view.origin
            val location = Vector2(origin.x, origin.y)
            val random = view.random
            // Size, shape and colour are each picked independently using the view's random source,
            // while speed and angle use the emitter's.
            val size = view.sizes[random.nextInt(view.sizes.size)]
            val shape = view.shapes[random.nextInt(view.shapes.size)]
            val color = view.colors[random.nextInt(view.colors.size)]
            val settings = view.settings
            val lifespan = settings.lifespan
            val fadeOut = settings.fadeOut
            val emitter = view.emitter
            val maxSpeed = emitter.maxSpeed
            val emitterRandom = emitter.random
            // Without a maximum, speed is the minimum. Otherwise it is drawn between min and max:
            // for example, min 2, max 6 and a draw of 0.5 give 4.
            val speed = if (maxSpeed == null) {
                emitter.minSpeed
            } else {
                emitter.minSpeed + emitterRandom.nextFloat() * (maxSpeed - emitter.minSpeed)
            }
            val maxAngle = emitter.maxAngle
            // Angle follows the same rule and is in radians, since it feeds Math.cos and Math.sin.
            val angle = if (maxAngle == null) {
                emitter.minAngle
            } else {
                emitter.minAngle + emitterRandom.nextDouble() * (maxAngle - emitter.minAngle)
            }
            // Splits speed into x and y parts: angle 0 moves along +x at full speed, and angle π/2
            // moves along +y.
            val velocity = Vector2(Math.cos(angle).toFloat() * speed, speed * Math.sin(angle).toFloat())
            particles.add(ConfettiParticle(location, color, size, shape, lifespan, fadeOut, Vector2(0f, 0f),
                velocity, settings.rotate, settings.accelerate, emitter.maxAcceleration))
            Unit
        }
    }
}
