package app.model;

/**
 * Has no fields, so every instance behaves the same way.
 */
public class Item {
    public String getText(){
        // Always fails with a NullPointerException.
        throw null;
    }
}
