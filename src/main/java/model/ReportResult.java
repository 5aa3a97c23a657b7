/*
 * Carries whether a report was stored, as one final flag.
 */
package model;

public class ReportResult {
    public final boolean success;

    public ReportResult(boolean success) {
        this.success = success;
    }
}
