/*
 * Holds one shared u0.d_2 made from ButtonContentLambda.iconOnlyAlt; PositionedButton passes it to
 * m2_2.b.
 */
package app.compose2;

public abstract class DefaultOptions {
    public static final u0.d_2 defaultOption;

    static {
        ButtonContentLambda buttonContentLambda = ButtonContentLambda.iconOnlyAlt;
        defaultOption = new u0.d_2(-181183338, buttonContentLambda, false);
    }
}
