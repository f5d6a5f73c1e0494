/*
 * Builds a four-cell block in two offset rows of one layer. The arguments give the far corner, so
 * (3,2,1) yields cells (2,1,0), (1,1,0), (1,0,0) and (0,0,0).
 */
import java.awt.Color;

public final class ZBlock extends TetrisBlock
{
  public static final Color FARBE=new Color(128,128,0);
  public static final int   SPALTEN=3,
                            ZEILEN=2,
                            EBENEN=1;
  
  public ZBlock(int sp, int ben, int ebe)
  {
    setKoerper(new GPunkt[]
    {
      new GPunkt(sp-1,ben-1,ebe-1),
      new GPunkt(sp-2,ben-1,ebe-1),
      new GPunkt(sp-2,ben-2,ebe-1),
      new GPunkt(sp-3,ben-2,ebe-1),
    },FARBE);
  }
  public int[] ermDim()
  {
    return new int[]{SPALTEN,ZEILEN,EBENEN};
  }
}
