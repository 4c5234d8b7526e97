package unnamed;

/**
 * Action 17 of FocusPostRunnable, posted only by TaskRunnable's mode 4 (see TaskRunnableUnusedPart),
 * which was written for another version's movie loader (MovieLoadTask.loadState) that nothing in
 * this one constructs; kept out of the build.
 */
final class FocusPostRunnableUnusedPart {
    static void run(int action, Object obj) {
        // Only action 17 is handled; any other number does nothing.
        switch (action) {
            case 17:
                ((MovieLoadTask) obj).loadState.valueField.setValue("0");
                return;
        }
    }
}
