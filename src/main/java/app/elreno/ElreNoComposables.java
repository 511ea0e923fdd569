package app.elreno;

public abstract class ElreNoComposables {

    /**
     * Built once when the class loads and shared by every use.
     */
    public static final u0.d_2 entryComposable = new u0.d_2(732014603, NoteIconContent.instance, false);
}
