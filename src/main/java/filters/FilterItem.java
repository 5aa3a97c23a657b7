package filters;

/**
 * One entry of the filter list: its title as shown.
 */
public class FilterItem {
    public String name;

    public FilterItem(String name) {
        this.name = name;
    }
}
