import java.awt.Color;

/**
  * Ein Tetrisblock in Form eines T besteht aus vier Koerpern,
  * 3 breit und 2 tief.
  */

public final class TBlock extends TetrisBlock {
    /**
     * Farbe des T-Blocks
     */
    public static final Color FARBE = Color.yellow;

    /**
     * Dimension des Blocks
     */
    public static final int SPALTEN = 3;
    public static final int ZEILEN = 2;
    public static final int EBENEN = 1;



  /**
    * Die drei Parameter sind die Bezugskoordinate, von der aus die
    * Koerper nach links, oben und vorne versetzt liegen.
    */

  public TBlock(int x, int y, int z) {
    // From (5,5,5): (4,4,4), (3,4,4), (2,4,4) in a row and (3,3,4) above the middle.
    setKoerper( new GPunkt[] {
      new GPunkt(x-1, y-1, z-1),
      new GPunkt(x-2, y-1, z-1),
      new GPunkt(x-3, y-1, z-1),
      new GPunkt(x-2, y-2, z-1)},
      FARBE);
  }

  /**
    * @return 3,2,1 fuer Spalten, Zeilen, Ebenen
    */

  public int[] ermDim() {
    // Must match the extent the constructor lays out.
    return new int[] {SPALTEN, ZEILEN, EBENEN};
  }

}
