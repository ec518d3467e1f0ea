/*
 * Callback that receives the position of a clicked list row.
 */
package app.list;

public interface ItemListener {
    void onItemClick(int position);
}
