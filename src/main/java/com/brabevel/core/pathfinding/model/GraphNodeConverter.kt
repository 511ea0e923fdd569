/*
 * Turns the textual transition type reported for a live direction into a NodeType by exact,
 * case-sensitive string matching.
 */
package com.brabevel.core.pathfinding.model

class GraphNodeConverter {
    companion object {
        @JvmStatic
        fun convertNodeToUsableType(type: String) : NodeType {
            return when (type) {
                "bridge-node" -> { NodeType.Bridge }
                "border-control-node" -> { NodeType.BorderControl }
                "angular-stairs-node" -> { NodeType.AngularStairs }
                "stairs-node" -> { NodeType.AngularStairs }
                "custom-transition" -> { NodeType.CustomTransition }
                "escalator-node" -> { NodeType.Escalator }
                "indoor-outdoor-transition" -> { NodeType.IndoorOutdoorTransition }
                "lift-node" -> { NodeType.Lift }
                "metro-node" -> { NodeType.Metro }
                "ramp-node" -> { NodeType.Ramp }
                "rotational-stairs-node" -> { NodeType.RotationalStairs }
                "security-control-node" -> { NodeType.SecurityControl }
                "service-lift-node" -> { NodeType.ServiceLift }
                "service-stairs-node" -> { NodeType.ServiceStairs }
                "shuttle-node" -> { NodeType.Shuttle }
                "skewed-lift-node" -> { NodeType.SkewedLift }
                "steps-node" -> { NodeType.Steps }
                "train-node" -> { NodeType.Train }
                "travelator-node" -> { NodeType.Travelator }
                else -> { NodeType.Unknown }
            }
        }
    }
}
