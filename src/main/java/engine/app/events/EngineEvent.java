package engine.app.events;

/**
 * An app event handed to the engine (EngineApplication.dispatchEvent): a name and a value.
 */
public class EngineEvent {
    private final String name;
    private final String value;

    public EngineEvent(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
