/*
 * Builds a block with a single cell placed one less than each constructor argument, so (1,1,1)
 * puts it at (0,0,0).
 */
import java.awt.Color;

public final class WBlock extends TetrisBlock
{
  public static final Color FARBE=Color.blue;
  public static final int   SPALTEN=1,
                            ZEILEN=1,
                            EBENEN=1;
  
  public WBlock(int sp, int ben, int ebe)
  {
    setKoerper(new GPunkt[]
    {
      new GPunkt(sp-1,ben-1,ebe-1)
    },FARBE);
  }
  public int[] ermDim()
  {
    return new int[]{SPALTEN,ZEILEN,EBENEN};
  }
}
