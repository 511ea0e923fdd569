package app.elreno;

public abstract class ReminderComposables {

    /**
     * Built once when the class loads and shared by every use.
     */
    public static final u0.d_2 reminderComposable = new u0.d_2(-93184233, NotesContent.instance, false);
}
