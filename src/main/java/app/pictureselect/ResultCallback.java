/*
 * Delivers one result value of type T in a single callback.
 */
package app.pictureselect;

public interface ResultCallback<T> {
    void onResult(T t);
}
