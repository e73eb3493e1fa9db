package obrirel.bubbles.models;

/**
 * One highscore entry. The id is the row's ID, 0 for a score not yet saved.
 */
public class Score {
    private int id;
    private String name;
    private int value;

    public Score(String name, int value) {
        this(0, name, value);
    }

    public Score(int id, String name, int value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
