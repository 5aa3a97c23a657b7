/*
 * Generic list holder whose setItems takes items and a clearOld flag; its body, as written,
 * performs no work.
 */
package app.pictureselect;

import java.util.ArrayList;

public class ListHolder<T> {
    public void setItems(ArrayList<T> items, boolean clearOld) {
    }
}
