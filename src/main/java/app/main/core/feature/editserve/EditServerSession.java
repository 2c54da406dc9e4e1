package app.main.core.feature.editserve;

/** The server-edit session: the id of the project being edited, shared by upload and edit screens. */
public class EditServerSession {
    public static long projectId = System.currentTimeMillis();
}
