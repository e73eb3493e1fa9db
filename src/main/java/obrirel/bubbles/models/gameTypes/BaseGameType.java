package obrirel.bubbles.models.gameTypes;

import java.io.Serializable;

/**
 * A challenge level's settings. Serializable, since a level travels as the "GameSettings" extra.
 */
public abstract class BaseGameType implements Serializable {
}
