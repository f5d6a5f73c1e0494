import java.awt.Color;

/**
 * Implementierung eines C-Blocks.
 */
public final class CBlock extends TetrisBlock {
    
    
    public static final Color FARBE = Color.orange;
    public static final int SPALTEN = 2;
    public static final int ZEILEN = 2;
    public static final int EBENEN = 1;
    
    
    /**
     *	Konstruktor initaliziert den C-Block.
     */
    public CBlock(int mitte_x, int mitte_y, int mitte_z){
	// Initaiisieren des Koerpers
	GPunkt koerper[] = new GPunkt[3];
	// The three cubes lie in the single layer mitte_z-1 and span x offsets -1..-2 and y offsets
	// -1..-2. That matches SPALTEN=2, ZEILEN=2 and EBENEN=1.
	koerper[0] = new GPunkt(mitte_x-1, mitte_y-1, mitte_z-1);
	koerper[1] = new GPunkt(mitte_x-2, mitte_y-1, mitte_z-1);
	koerper[2] = new GPunkt(mitte_x-2, mitte_y-2, mitte_z-1);
	
	setKoerper(koerper , FARBE);
    }
    /**
     *	Liefert die Spalten, Zeilen und Ebenen des Blockes. 
     *	<ul>
     *	<li>int[0] liefert die Spaltenanzahl
     *  <li>int[1] liefert die Zeilenanzahl
     *	<li>int[2] liefert die Ebenenanzahl
     *	</ul>
     */
    public int[] ermDim(){
	// A new array is returned on each call, so callers may change it without affecting the block.
	return new int[]{SPALTEN,ZEILEN,EBENEN};
    }
}
