/*
 * Builds four shared u0.d_2 values once, at class load. Each is made from a fixed integer, one
 * lambda singleton and false. The first uses ButtonContentLambda.iconShare; the other three use
 * IconPreviewLambda entries.
 */
package app.compose2;

public abstract class ChipOptions {
    public static final u0.d_2 firstChipOption;
    public static final u0.d_2 fourthChipOption;
    public static final u0.d_2 secondChipOption;
    public static final u0.d_2 thirdChipOption;

    static {
        ButtonContentLambda content = ButtonContentLambda.iconShare;
        firstChipOption = new u0.d_2(754187269, content, false);
        IconPreviewLambda previewContent = IconPreviewLambda.infoRow;
        secondChipOption = new u0.d_2(272093574, previewContent, false);
        IconPreviewLambda previewContent2 = IconPreviewLambda.infoRowNoIcon;
        thirdChipOption = new u0.d_2(1220583303, previewContent2, false);
        IconPreviewLambda previewContent3 = IconPreviewLambda.iconRow;
        fourthChipOption = new u0.d_2(-2125894264, previewContent3, false);
    }
}
