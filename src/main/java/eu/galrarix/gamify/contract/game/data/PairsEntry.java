package eu.galrarix.gamify.contract.game.data;

/**
 * One cell text of a pairs question. Entries of one pair share the number that createPairs gives.
 */
public class PairsEntry {
    public String text;
    public int number;

    public PairsEntry(String text, int number) {
        this.text = text;
        this.number = number;
    }

    public String displayName() {
        return text;
    }

    public boolean isMatching(PairsEntry other) {
        return other != null && number == other.number;
    }
}
