/*
 * Two shared EqualityPolicy instances, named structural and referential, both made by the same
 * no-argument constructor.
 */
package app.state;

public abstract class PolicyHolder {
    public static final EqualityPolicy structuralEqualityPolicy = new EqualityPolicy();
    public static final EqualityPolicy referentialEqualityPolicy = new EqualityPolicy();
}
