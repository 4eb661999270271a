/*
 * Per-cell states of the pairs board: idle, selected, mismatched, and matched while fading.
 */
package app.game.pairs;

public enum  CellState {
    NONE,
    SEL,
    WRONG,
    REMOVE
}
