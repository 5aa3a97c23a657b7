package app.data;

/**
 * State of a DataHolder: no data yet, data waiting for its consumer, data delivered.
 */
public enum DataState {
    NO_DATA,
    UNEMPLOYED,
    EMPLOYED
}
