/*
 * Wraps one native live navigation instruction and reads its type, message, message type,
 * distance, time, transition type and display flag through JNI, each only once, on first access,
 * through a lazy property. Each external getter takes this instance's cppSharedPtr as its default
 * argument, so the lazy blocks call them with no arguments. getIcon combines messageType with
 * transitionType, which is the native transition string passed through GraphNodeConverter, to pick
 * a white drawable resource. isSameExceptDistance compares the cached values of two instructions,
 * so callers can tell whether only distance or time changed.
 */
package com.brabevel.core.pathfinding.model

import com.galnotro.forumevents.R
import com.brabevel.core.util.CppSharedPtr
import com.brabevel.core.util.JniAccess

@JniAccess(
    source = ["LiveDirection.cpp", "PathSession.cpp", "PathSessionListenerWrapper.hpp"]
)
class LiveDirection(val cppSharedPtr: CppSharedPtr) {

    companion object {
        init {
            // Runs when the companion object is initialised, so the external methods below can be
            // resolved in the native library.
            System.loadLibrary("multiplatform")
        }
    }

    /**
     * Each lazy value is cached after its first native read, so later changes on the native side
     * are not seen through this object.
     */
    val type by lazy { getLiveDirectionType0() }
    private external fun getLiveDirectionType0(cppSharedPtr: CppSharedPtr = this.cppSharedPtr): LiveDirectionType

    val message by lazy { getLiveDirectionMessage0() }
    private external fun getLiveDirectionMessage0(cppSharedPtr: CppSharedPtr = this.cppSharedPtr): String

    val messageType by lazy {
        getLiveDirectionMessageType0()
    }

    private external fun getLiveDirectionMessageType0(cppSharedPtr: CppSharedPtr = this.cppSharedPtr): LiveDirectionMessageType

    /**
     * Distance and time are left out of isSameExceptDistance, so two instructions that differ only
     * here count as the same.
     */
    val distance by lazy { getLiveDirectionDistance0() }

    private external fun getLiveDirectionDistance0(cppSharedPtr: CppSharedPtr = this.cppSharedPtr): Double

    val time by lazy { getLiveDirectionTime0() }

    private external fun getLiveDirectionTime0(cppSharedPtr: CppSharedPtr = this.cppSharedPtr): Double

    private external fun getTransitionType0(cppSharedPtr: CppSharedPtr = this.cppSharedPtr): String

    /**
     * For example, a native string stairs-node becomes NodeType.AngularStairs, and any string not
     * listed in GraphNodeConverter becomes NodeType.Unknown.
     */
    val transitionType by lazy { GraphNodeConverter.convertNodeToUsableType(getTransitionType0()) }

    private external fun getShouldDisplayDistance0(cppSharedPtr: CppSharedPtr = this.cppSharedPtr): Boolean

    val shouldDisplayDistance by lazy {
        getShouldDisplayDistance0()
    }

    /**
     * Picks the icon in two steps: the message type chooses a family, and for transition messages
     * transitionType narrows it. Example: UpwardTransition with a Lift, ServiceLift or SkewedLift
     * transition gives lift_up_white, while the same message with an Unknown transition falls back
     * to follow_the_line_white.
     */
    fun getIcon(): Int {
        return when (messageType) {
            LiveDirectionMessageType.TurnRight,
            LiveDirectionMessageType.TurnSlightlyRight -> {
                R.drawable.hard_right_white
            }
            LiveDirectionMessageType.TurnLeft,
            LiveDirectionMessageType.TurnSlightlyLeft -> {
                R.drawable.hard_left_white
            }
            LiveDirectionMessageType.TurnBack -> {
                R.drawable.rotate_back_white
            }
            // The upward and downward branches group the node types the same way and differ only
            // in choosing the up or the down drawable.
            LiveDirectionMessageType.UpwardTransition -> {
                when (transitionType) {
                    NodeType.AngularStairs,
                    NodeType.ServiceStairs,
                    NodeType.Steps,
                    NodeType.RotationalStairs -> {
                        R.drawable.stairs_up_white
                    }
                    NodeType.Bridge, NodeType.Travelator -> {
                        R.drawable.custom_transition_white
                    }
                    NodeType.CustomTransition -> {
                        R.drawable.custom_transition_white
                    }
                    NodeType.Lift,
                    NodeType.ServiceLift,
                    NodeType.SkewedLift -> {
                        R.drawable.lift_up_white
                    }
                    NodeType.Ramp -> {
                        R.drawable.ramp_up_white
                    }
                    NodeType.Escalator -> {
                        R.drawable.escalator_up_white
                    }
                    
                    else -> { R.drawable.follow_the_line_white }
                }
            }
            LiveDirectionMessageType.DownwardTransition -> {
                when (transitionType) {
                    NodeType.AngularStairs,
                    NodeType.ServiceStairs,
                    NodeType.Steps,
                    NodeType.RotationalStairs -> {
                        R.drawable.stairs_down_white
                    }
                    NodeType.Bridge, NodeType.Travelator -> {
                        R.drawable.custom_transition_white
                    }
                    NodeType.CustomTransition -> {
                        R.drawable.custom_transition_white
                    }
                    NodeType.Lift,
                    NodeType.ServiceLift,
                    NodeType.SkewedLift -> {
                        R.drawable.lift_down_white
                    }
                    NodeType.Ramp -> {
                        R.drawable.ramp_down_white
                    }
                    NodeType.Escalator -> {
                        R.drawable.escalator_down_white
                    }
                    else -> { R.drawable.follow_the_line_white }
                }
            }
                // Bridge is not listed here, so a SameLevelTransition through a Bridge shows
                // follow_the_line_white, unlike the upward and downward branches, where Bridge
                // gets custom_transition_white.
                LiveDirectionMessageType.SameLevelTransition -> {
                    when (transitionType) {
                        NodeType.Travelator -> {
                            R.drawable.custom_transition_white
                        }
                        NodeType.CustomTransition -> {
                            R.drawable.custom_transition_white
                        }
                        NodeType.BorderControl -> {
                            R.drawable.custom_transition_white
                        }
                        NodeType.SecurityControl -> {
                            R.drawable.custom_transition_white
                        }
                        else -> {
                            R.drawable.follow_the_line_white
                        }
                    }

            }

            // Shuttle, Metro and Train share one station icon, and CustomTransition keeps its own,
            // while every other node type falls back to follow_the_line_white.
            LiveDirectionMessageType.InterBuildingTransition -> {
                when (transitionType) {
                    NodeType.Shuttle,
                    NodeType.Metro,
                    NodeType.Train -> {
                        R.drawable.shuttle_station_white
                    }
//                    Add new modes here
                    NodeType.CustomTransition -> {
                        R.drawable.custom_transition_white
                    }
                    else -> { R.drawable.follow_the_line_white }
                }

            }

            LiveDirectionMessageType.EnterBuilding -> R.drawable.custom_transition_white
            LiveDirectionMessageType.ExitBuilding -> R.drawable.custom_transition_white
            LiveDirectionMessageType.Arrived -> R.drawable.destination_flag_white

            // This group and the final else give the same drawable, so message types not matched
            // above, such as Failed, GoStraight, GoStraightToTransition, MoveToCalibrate and
            // VirtualInterBuildingTransition, also show follow_the_line_white.
            LiveDirectionMessageType.FollowTheLine,
            LiveDirectionMessageType.FollowTheLineToTransition,
            LiveDirectionMessageType.FollowTheLineToDestination,
            LiveDirectionMessageType.GoStraightToDestination,
            LiveDirectionMessageType.Destination -> {
                R.drawable.follow_the_line_white
            }
            else -> { R.drawable.follow_the_line_white }
        }
    }

    // true when everything except distance and time matches
    fun isSameExceptDistance(otherLiveDirection: LiveDirection?): Boolean {
        // Past the null check, the comparison reads five lazy properties on both objects, which
        // triggers any native reads that have not happened yet.
        if (otherLiveDirection == null) return false
        if (type == otherLiveDirection.type &&
            messageType == otherLiveDirection.messageType &&
            shouldDisplayDistance == otherLiveDirection.shouldDisplayDistance &&
            transitionType == otherLiveDirection.transitionType &&
            message == otherLiveDirection.message) {
            return true
        }
        return false
    }
}
