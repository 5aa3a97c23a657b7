package app.ui;

/**
 * One-method contract for reporting whether something is currently open.
 */
public interface Gate {
    boolean isOpen();
}
