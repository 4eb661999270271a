package app.game.pairs;

/**
 * Type of PairsBoard's listener; the board reaches the activity through GameActivityCallback.
 */
public interface BoardListener {
}
