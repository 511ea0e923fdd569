/*
 * Turns a path direction, plus the kind of node it happens at, into a drawable resource id for its
 * direction icon. Each branch picks a white variant when `isHeader` is true and a plain variant
 * otherwise. Only the portal directions look at `nodeType`. Any direction or node type not matched
 * falls back to the follow_the_line pair. No state is kept, so the result depends only on the
 * three arguments.
 */
package com.brabevel.core.util

import com.galnotro.forumevents.R
import com.brabevel.core.pathfinding.model.NodeType
import com.brabevel.core.pathfinding.model.PathDirectionType

object PathDirectionViewHelper {

    /**
     * Examples: (UpwardPortal, Escalator, true) gives escalator_up_white. (TurnLeft, any node,
     * false) gives hard_left. (DownwardPortal, Shuttle, false) gives follow_the_line.
     */
    @JvmStatic
    fun calculateImageResForPathDirection(directionType: PathDirectionType, nodeType: NodeType, isHeader: Boolean): Int {
        return when (directionType) {
            PathDirectionType.Destination -> {
                if (isHeader) {
                    R.drawable.destination_flag_white
                } else {
                    R.drawable.destination_flag
                }
            }
            // Slight turns, full turns and rotations to the left all share the hard_left icon, so
            // the icon does not show how sharp the turn is.
            PathDirectionType.TurnSlightlyLeft,
            PathDirectionType.TurnLeft,
            PathDirectionType.RotateLeft -> {
                if (isHeader) {
                    R.drawable.hard_left_white
                } else {
                    R.drawable.hard_left
                }
            }
            // The right-hand cases mirror the left ones: slight, full and rotating right turns all
            // map to hard_right.
            PathDirectionType.TurnSlightlyRight,
            PathDirectionType.TurnRight,
            PathDirectionType.RotateRight -> {
                if (isHeader) {
                    R.drawable.hard_right_white
                } else {
                    R.drawable.hard_right
                }
            }
            // Rotating back and turning back share one icon, and `nodeType` is ignored.
            PathDirectionType.RotateBack,
            PathDirectionType.TurnBack -> {
                if (isHeader) {
                    R.drawable.rotate_back_white
                } else {
                    R.drawable.rotate_back
                }
            }
            // A downward portal picks its icon by the kind of transition node. The grouping of
            // node types here matches the upward branch below.
            PathDirectionType.DownwardPortal -> {
                when (nodeType) {
                    // All three stair kinds share one icon, so the icon does not tell them apart.
                    NodeType.AngularStairs,
                    NodeType.ServiceStairs,
                    NodeType.RotationalStairs -> {
                        if (isHeader) {
                            R.drawable.stairs_down_white
                        } else {
                            R.drawable.stairs_down
                        }
                    }
                    // Service, regular and skewed lifts are drawn alike.
                    NodeType.ServiceLift,
                    NodeType.Lift,
                    NodeType.SkewedLift -> {
                        if (isHeader) {
                            R.drawable.lift_down_white
                        } else {
                            R.drawable.lift_down
                        }
                    }
                    // Travelator is not listed in this branch, so a downward travelator falls to
                    // follow_the_line. On a same-level portal it maps to the lift icon.
                    NodeType.Escalator -> {
                        if (isHeader) {
                            R.drawable.escalator_down_white
                        } else {
                            R.drawable.escalator_down
                        }
                    }
                    NodeType.Ramp -> {
                        if (isHeader) {
                            R.drawable.ramp_down_white
                        } else {
                            R.drawable.ramp_down
                        }
                    }
                    // A custom transition has no up or down variant; the same icon is used for
                    // every portal direction.
                    NodeType.CustomTransition -> {
                        if (isHeader) {
                            R.drawable.custom_transition_white
                        } else {
                            R.drawable.custom_transition
                        }
                    }
                    else -> {
                        // Any other node type reaches this fallback, for example Shuttle or
                        // Travelator on a downward portal.
                        if (isHeader) {
                            R.drawable.follow_the_line_white
                        } else {
                            R.drawable.follow_the_line
                        }
                    }
                }
            }
            // Same node groups as the downward branch, with up icons in place of down.
            PathDirectionType.UpwardPortal -> {
                when (nodeType) {
                    NodeType.AngularStairs,
                    NodeType.ServiceStairs,
                    NodeType.RotationalStairs -> {
                        if (isHeader) {
                            R.drawable.stairs_up_white
                        } else {
                            R.drawable.stairs_up
                        }
                    }
                    NodeType.ServiceLift,
                    NodeType.Lift,
                    NodeType.SkewedLift -> {
                        if (isHeader) {
                            R.drawable.lift_up_white
                        } else {
                            R.drawable.lift_up
                        }
                    }
                    NodeType.Escalator -> {
                        if (isHeader) {
                            R.drawable.escalator_up_white
                        } else {
                            R.drawable.escalator_up
                        }
                    }
                    NodeType.Ramp -> {
                        if (isHeader) {
                            R.drawable.ramp_up_white
                        } else {
                            R.drawable.ramp_up
                        }
                    }
                    NodeType.CustomTransition -> {
                        if (isHeader) {
                            R.drawable.custom_transition_white
                        } else {
                            R.drawable.custom_transition
                        }
                    }
                    else -> {
                        if (isHeader) {
                            R.drawable.follow_the_line_white
                        } else {
                            R.drawable.follow_the_line
                        }
                    }
                }
            }
            // Entering or leaving a building reuses the custom_transition icon whatever the node
            // type is.
            PathDirectionType.EnterBuilding,
            PathDirectionType.ExitBuilding -> {
                if (isHeader) {
                    R.drawable.custom_transition_white
                } else {
                    R.drawable.custom_transition
                }
            }
            // A same-level portal has no up or down icons. Ramp is not listed here, so a
            // same-level ramp gets follow_the_line.
            PathDirectionType.SameLevelPortal -> {
                when (nodeType) {
                    NodeType.AngularStairs,
                    NodeType.ServiceStairs,
                    NodeType.RotationalStairs -> {
                        if (isHeader) {
                            R.drawable.stairs_white
                        } else {
                            R.drawable.stairs
                        }
                    }
                    // Travelators and escalators share the lift icon in this branch only.
                    NodeType.ServiceLift,
                    NodeType.Lift,
                    NodeType.SkewedLift,
                    NodeType.Travelator,
                    NodeType.Escalator -> {
                        if (isHeader) {
                            R.drawable.lift_white
                        } else {
                            R.drawable.lift
                        }
                    }
                    NodeType.CustomTransition -> {
                        if (isHeader) {
                            R.drawable.custom_transition_white
                        } else {
                            R.drawable.custom_transition
                        }
                    }
                    else -> {
                        if (isHeader) {
                            R.drawable.follow_the_line_white
                        } else {
                            R.drawable.follow_the_line
                        }
                    }
                }
            }
            // This branch tests `isHeader` before `nodeType`, the reverse of the other branches,
            // but it gives the same white and plain pairing.
            PathDirectionType.InterBuildingPortal -> {
                if (isHeader) {
                    when (nodeType) {
                        NodeType.CustomTransition -> {
                            R.drawable.custom_transition_white
                        }
                        // Shuttle, metro and train nodes share the shuttle_station icon. They are
                        // matched only for inter-building portals.
                        NodeType.Shuttle,
                        NodeType.Metro,
                        NodeType.Train -> {
                            R.drawable.shuttle_station_white
                        }
                        else -> {
                            R.drawable.follow_the_line_white
                        }
                    }
                } else {
                    when (nodeType) {
                        NodeType.CustomTransition -> {
                            R.drawable.custom_transition
                        }
                        NodeType.Shuttle,
                        NodeType.Metro,
                        NodeType.Train -> {
                            R.drawable.shuttle_station
                        }
                        else -> {
                            R.drawable.follow_the_line
                        }
                    }
                }
            }
            else -> {
                // Every PathDirectionType not named in the branches above lands here, with no
                // check of `nodeType`.
                if (isHeader) {
                    R.drawable.follow_the_line_white
                } else {
                    R.drawable.follow_the_line
                }
            }
        }
    }
}
