package unnamed;

/**
 * Marks the activity that hosts the dashboard pages. The home page keeps its host under this type
 * and uses it for the host's pager and dialogs.
 */
public interface DashboardListener {
}
