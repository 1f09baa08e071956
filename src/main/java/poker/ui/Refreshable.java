/*
 * Lets a caller reload any statistics tab through one method.
 */
package poker.ui;

/**
 * A statistics tab that reloads its figures; keep tells it to keep the current selection.
 */
public interface Refreshable {
    void refresh(boolean keep);
}
