import java.awt.Color;

/**
 * Linienstuckstein. 
 */
public final class IBlock extends TetrisBlock {
    //Farbe
    public static final Color FARBE = Color.red;

    //Ausdehnung des Blocks
    public static final int  SPALTEN = 3;
    public static final int  ZEILEN = 1;
    public static final int  EBENEN = 1;
    
    
    public  IBlock(int b, int l, int h) {
	super();
	// Three cells in a row along b, at b-1 to b-3, each one lower on l and h. With b=5, l=2, h=3
	// the cells are (4,1,2), (3,1,2) and (2,1,2).
	GPunkt[] puffer = { new GPunkt(b-1, l-1, h-1),
			    new GPunkt(b-2, l-1, h-1),
			    new GPunkt(b-3, l-1, h-1)};
					
	setKoerper(puffer, FARBE); 
    }
    
  /**
   * Liefert die Dimensionen eines Tetrisblockes.
   * @return Spaltenanzahl, Zeilenanzahl, Ebenenanzahl
   */
  public int[] ermDim() {
    // A new array is built on each call, so callers may change it.
    int[] puffer = {SPALTEN, ZEILEN, EBENEN};
	  return puffer;
  }
}
