/*
 * Holds one public, mutable reference to an Item, which may be null.
 */
package app.model;

public class Container {

    public Item item;
}
