/*
 * Three outcomes an operation can report: success, still pending, or error.
 */
package push;

public enum OperationStatus {
    SUCCESS,
    PENDING,
    ERROR
}
