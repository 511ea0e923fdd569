/*
 * Eight update kinds; NodeList.removeKind takes one, or null, when pruning items.
 */
package app.factories;

public enum UpdateType {
    PeltedorLocalData,
    PeltedorData,
    ProductFallbackUpdate,
    UserDataUpdate,
    SeenStateUpdate,
    ProductDataUpdate,
    ConditionalDataUpdate,
    ClientAutomatedShoppableUpdate
}
