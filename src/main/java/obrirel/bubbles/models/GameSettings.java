package obrirel.bubbles.models;

/**
 * The stored settings: the name last entered for a highscore.
 */
public class GameSettings {
    private String name;

    public GameSettings(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
