/*
 * Receives a picked filter entry together with its position in the list.
 */
package filters;

public interface OnFilterItemClickListener {
    void onItemClick(FilterItem item, int position);
}
