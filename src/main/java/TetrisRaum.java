/*
 * Models the playing space as levels (H), rows (L) and columns (B) holding fixed cubes plus one
 * active block. m_Pos marks occupied cells and m_Wuerfel holds the fixed cubes per level, so the
 * two change together. A block is spawned by setBlock, moved by verschiebeBlock or turned by
 * dreheBlock; each change is tested by pruefTrans and undone on failure. pruefEbenen then fixes
 * the block, removes full levels and rebuilds the face list, while erzTetrisWerte also builds the
 * guide lines.
 */
import java.util.Vector;

public class TetrisRaum
{ 
  /**
   * Indexed [level][row][column]; true marks a fixed cube.
   */
  private boolean[][][] m_Pos;
  private Vector m_Linien;
  private TetrisBlock m_ABlock;
  /**
   * A level is full once its Vector holds m_Anzahl cubes.
   */
  private Vector[] m_Wuerfel;
  private GQuadrat[] m_Flaechen;
  /**
   * Cells per level; 5 columns by 4 rows give 20.
   */
  private int m_Anzahl;

  /***********************************************************/
  private TetrisRaum()
  {
  }

  /***********************************************************/
  public TetrisRaum( int aB, 
                     int aL, 
                     int aH )
  {
    this();
    erzTetrisWerte( aB, aL, aH );
  }
 
  /***********************************************************/
  public void erzTetrisWerte( int aB, 
                              int aL, 
                              int aH )
  {
    m_Anzahl = aB * aL;
    m_Flaechen = new GQuadrat[0];
    // Bit flags for the current cell: 1 when h is 0, 2 when l is 0, 4 when b is 0; each loop sets
    // or clears only its own bit.
    short ii = 0;
    m_Linien = new Vector();
    m_Pos = new boolean[aH][][];
    m_Wuerfel = new Vector[aH];
    for( int h = 0; h < aH; h++ )
    {
      if( h == 0 )
      {
        ii = (short)(ii|1);
      }
      else
      {
        ii = (short)(ii&~1);
      }
      m_Wuerfel[h] = new Vector();
      m_Pos[h] = new boolean[aL][];
      for( int l = 0; l < aL; l++ )
      {
        if( l == 0 )
        {
          ii = (short)(ii|2);
        }
        else
        {
          ii = (short)(ii&~2);
        }
        m_Pos[h][l] = new boolean[aB];
        for( int b = 0; b < aB; b++  )
        {
          if( b == 0 )
          {
            ii = (short)(ii|4);
          }
          else
          {
            ii = (short)(ii&~4);
          }
          m_Pos[h][l][b] = false;
          // Lines go only on the three faces through the origin. One flag means a face cell, which
          // gets two unit segments in that face's directions (4 along B, 2 along L, 1 along H);
          // two or three flags mean an edge or corner, which gets all three; interior cells get
          // none. Example: h 0, l 2, b 3 gives 1, so segments run from (3, 2, 0) along B and L.
          switch( ii )
          {
            case 1:
              erzLinie( b, l, h, (short)4 );
              erzLinie( b, l, h, (short)2 );
              break;
            case 2:
              erzLinie( b, l, h, (short)4 );
              erzLinie( b, l, h, (short)1 );
              break;
            case 4:
              erzLinie( b, l, h, (short)1 );
              erzLinie( b, l, h, (short)2 );
              break;
            case 3:
            case 5:
            case 6:
            case 7:
              erzLinie( b, l, h, (short)4 );
              erzLinie( b, l, h, (short)2 );
              erzLinie( b, l, h, (short)1 );
              break;
          }
        }
      }
    }
    // The per-cell loops stop one short of each size, so the far border segments are added here.
    erzRestLinien();
  }

  /***********************************************************/
  public Vector ermGrenzLinien()
  {
    return m_Linien;
  }

  /***********************************************************/
  private void erzRestLinien()
  {
    /* Erzeuge Randlinien in Breitenrichtung */
    for( int b = 0; b < m_Pos[0][0].length; b++ )
    {
      erzLinie( b, 0, m_Pos.length, (short)4 );
      erzLinie( b, m_Pos[0].length, 0, (short)4 );
    }
    /* Erzeuge Randlinien in Laengenrichtung */
    for( int l = 0; l < m_Pos[0].length; l++ )
    {
      erzLinie( m_Pos[0][0].length, l, 0, (short)2 );
      erzLinie( 0, l, m_Pos.length, (short)2 );
    }
    /* Erzeuge Randlinien in Hoehenrichtung */
    for( int h = 0; h < m_Pos.length; h++ )
    {
      erzLinie( m_Pos[0][0].length, 0, h, (short)1 );
      erzLinie( 0, m_Pos[0].length, h, (short)1 );
    }
  }
  
  /***********************************************************/
  private void erzLinie( int aX,
                         int aY,
                         int aZ,
                         short aR )
  {
    int loX = aX;
    int loY = aY;
    int loZ = aZ;
    // aR picks the axis: 1 steps Z (level), 2 steps Y (row), 4 steps X (column); any other value
    // gives a zero-length segment.
    if( aR ==  1 )
    {
      loZ++;
    }
    else if( aR ==  2 )
    {
      loY++;
    }
    else if( aR ==  4 )
    {
      loX++;
    }
    GLinie loGL = new GLinie( new GPunkt( aX, aY, aZ ), 
                              new GPunkt( loX, loY, loZ  ) );
    m_Linien.addElement( loGL );
  }
  
  /***********************************************************/
  private void addBlock()
  {
    // Does nothing without an active block; afterwards m_ABlock is null, so a repeat call is also
    // a no-op.
    if( !( m_ABlock instanceof TetrisBlock ) )
    {
      return;
    }
    GWuerfel[] loW = m_ABlock.ermWuerfel();
    for( int i = 0; i < loW.length; i++ )
    {
      m_Pos[loW[i].ermHIndex()][loW[i].ermLIndex()][loW[i].ermBIndex()] = true;
      m_Wuerfel[loW[i].ermHIndex()].addElement( loW[i] );
    }
    m_ABlock = null;
  }
  
  /***********************************************************/
  public Vector pruefEbenen()
  {
    // Fixing the active block first lets its cubes count toward full levels.
    addBlock();
    m_Flaechen = new GQuadrat[0];
    Vector loVec = new Vector();
    Vector loW;
    int lvEb = 0;
    // One upward pass: lvEb counts full levels seen so far, and each other level moves down by
    // that count, its cubes shifted by ebenen(-lvEb) and their faces collected. With 4 levels and
    // level 1 full, level 0 stays, 1 is dropped, 2 and 3 become 1 and 2.
    for( int h = 0; h < m_Wuerfel.length; h++ )
    {
      if( m_Wuerfel[h].size() != m_Anzahl )
      {
        m_Wuerfel[h - lvEb] = (loW = m_Wuerfel[h]);
        for( int i = 0; i < loW.size(); i++ )
        { 
          ((GWuerfel)loW.elementAt(i)).ebenen( -lvEb );
          m_Flaechen = (GQuadrat[])EfgSort.sortieren( m_Flaechen, 
                        ((GWuerfel)loW.elementAt(i)).ermFlaechen(), false );
        }
        m_Pos[h - lvEb] = m_Pos[h];
        continue;
      }
      lvEb++;
      loVec.addElement( new Integer( h ) );
    }
    // The top lvEb slots still alias levels moved down, so they get new arrays; clearing them in
    // place would wipe those moved levels.
    for( int i = lvEb; i > 0; i-- )
    {
      m_Wuerfel[m_Wuerfel.length - i] = new Vector();
      m_Pos[m_Pos.length - i] = new boolean[m_Pos[0].length][m_Pos[0][0].length];
      for( int l = 0; l < m_Pos[0].length; l++  )
      {
        for( int b = 0; b < m_Pos[0][0].length; b++  )
        {
          m_Pos[m_Pos.length - i][l][b] = false;
        }
      }
    }
    // Original indices of the removed levels, ascending; empty when none were full.
    return loVec;
  }
  
  /***********************************************************/
  public boolean verschiebeBlock( int aDH, 
                                  int aDL, 
                                  int aDB )
  {
    // Only the first nonzero offset is applied, in the order level, row, column; all zero returns
    // true without moving.
    if( !( m_ABlock instanceof TetrisBlock ) )
    {
      return false;
    }
    if( aDH != 0 )
    {
      m_ABlock.ebenen( aDH );
      if( pruefTrans() == 0 )
      {
        return true;
      }
      m_ABlock.zurueck();
      return false;
    }
    if( aDL != 0 )
    {
      m_ABlock.zeilen( aDL );
      if( pruefTrans() == 0 )
      {
        return true;
      }
      m_ABlock.zurueck();
      return false;
    }
    if( aDB != 0 )
    {
      m_ABlock.spalten( aDB );
      if( pruefTrans() == 0 )
      {
        return true;
      }
      m_ABlock.zurueck();
      return false;
    }
    return true;
  }
  
  /***********************************************************/
  private int pruefTrans()
  {
    // Returns -1 for a cube outside the grid, 1 for one on a fixed cell, 0 when all fit; range
    // tests come first so m_Pos is never indexed out of bounds, and the first failing cube
    // decides.
    GWuerfel[] loW = m_ABlock.ermWuerfel();
    for( int i = 0; i < loW.length; i++ )
    {
      if( loW[i].ermHIndex() < 0||loW[i].ermHIndex() >= m_Pos.length )
      {
        return -1;
      }
      if( loW[i].ermLIndex() < 0||loW[i].ermLIndex() >= m_Pos[0].length )
      {
        return -1;
      }
      if( loW[i].ermBIndex() < 0||loW[i].ermBIndex() >= m_Pos[0][0].length )
      {
        return -1;
      }
      if( m_Pos[loW[i].ermHIndex()][loW[i].ermLIndex()][loW[i].ermBIndex()] )
      {
        return 1;
      }
    }
    return 0;
  }
  
  /***********************************************************/
  public boolean setBlock( int aZ )
  {
    // Codes 0 to 7 pick a shape built from (columns, rows, levels); any other code leaves m_ABlock
    // as it was.
    switch( aZ )
    {
      case 0:
        m_ABlock = new WBlock( m_Pos[0][0].length, 
                               m_Pos[0].length, 
                               m_Pos.length );
        break;
      case 1:
        m_ABlock = new QBlock( m_Pos[0][0].length, 
                               m_Pos[0].length, 
                               m_Pos.length );
        break;
      case 2:
       m_ABlock = new IBlock( m_Pos[0][0].length, 
                              m_Pos[0].length, 
                              m_Pos.length );
       break;
      case 3:
        m_ABlock = new LBlock( m_Pos[0][0].length, 
                               m_Pos[0].length, 
                               m_Pos.length );
        break;
      case 4:
        m_ABlock = new TBlock( m_Pos[0][0].length, 
                               m_Pos[0].length, 
                               m_Pos.length );
        break;
      case 5:
        m_ABlock = new ZBlock( m_Pos[0][0].length, 
                               m_Pos[0].length, 
                               m_Pos.length );
        break;
      case 6:
        m_ABlock = new CBlock( m_Pos[0][0].length, 
                               m_Pos[0].length, 
                               m_Pos.length );
        break;
      case 7:
        m_ABlock = new KIBlock( m_Pos[0][0].length, 
                                m_Pos[0].length, 
                                m_Pos.length );
        break;
    }
    // False when a spawned cube lands on a fixed cell; the block still stays active.
    if( m_ABlock instanceof TetrisBlock )
    {
      GWuerfel[] loW = m_ABlock.ermWuerfel();
      for( int i = 0; i < loW.length; i++ )
      {
        if( m_Pos[loW[i].ermHIndex()][loW[i].ermLIndex()][loW[i].ermBIndex()] )
        {
          return false;
        }
      }
      return true;
    }
    return false;
  }
  
  /***********************************************************/
  public TetrisBlock ermABlock()
  {
    if( m_ABlock instanceof TetrisBlock )
    {
      return m_ABlock;
    }
    return null;
  }
   
  /***********************************************************/
  public GQuadrat[] ermFlaechen()
  {
    return m_Flaechen;
  }
  
  /***********************************************************/
  public boolean dreheBlock( int aA )
  {
    if( !( m_ABlock instanceof TetrisBlock ) )
    {
      return false;
    }
    // Deep copy restored on every failing path.
    TetrisBlock loAB = (TetrisBlock)m_ABlock.clone();
    switch( aA )
    {
      case 1:
        m_ABlock.rotX( null );
        // Out of range (-1) is pushed back inside along two directions, then retested; a collision
        // (1) is not corrected and falls through to the restore. X corrects levels and rows, Y
        // columns and rows, Z levels and columns.
        switch( pruefTrans() )
        {
          case 0:
            return true;
          case -1:
            korrigierEbenen();
            korrigierZeilen();
            if( pruefTrans() == 0 )
            {
            	return true;
            }  
            break;
          default:
            break;
        }
        break;
      case 2:
        m_ABlock.rotY( null );
        switch( pruefTrans() )
        {
          case 0:
            return true;
          case -1:
            korrigierSpalten();
            korrigierZeilen();
            if( pruefTrans() == 0 )
            {
                    return true;
            }  
            break;
          default:
            break;
        }
        break;
      case 3:
        m_ABlock.rotZ( null );
        switch( pruefTrans() )
        {
          case 0:
            return true;
          case -1:
            korrigierEbenen();
            korrigierSpalten();
            if( pruefTrans() == 0 )
            {
                    return true;
            }  
            break;
          default:
            break;
        }
        break;
        default:
          break;
    }
    m_ABlock = loAB;
    return false;
  }
  
  /***********************************************************/
  private void korrigierEbenen()
  {
    // A low overflow shifts up by its size and returns without testing the high side. Example: 10
    // levels with highest 11 shift by 10 - 11 - 1 = -2, putting the top cube at 9.
    int[] loED = m_ABlock.ermEDim();
    if( loED[0] < 0 )
    {
      m_ABlock.ebenen( -loED[0] );
      return;
    }
    if( loED[1] >= m_Pos.length )
    {
      m_ABlock.ebenen( m_Pos.length - loED[1]  - 1 );
    }
  }
  
  /***********************************************************/
  private void korrigierZeilen()
  {
    // Same correction over rows, via ermZDim.
    int[] loZD = m_ABlock.ermZDim();
    if( loZD[0] < 0 )
    {
      m_ABlock.zeilen( -loZD[0] );
      return;
    }
    if( loZD[1] >= m_Pos[0].length )
    {
      m_ABlock.zeilen( m_Pos[0].length - loZD[1]  - 1 );
    }
  }
  
  /***********************************************************/
  private void korrigierSpalten()
  {
    // Same correction over columns, via ermSDim.
    int[] loSD = m_ABlock.ermSDim();
    if( loSD[0] < 0 )
    {
      m_ABlock.spalten( -loSD[0] );
      return;
    }
    if( loSD[1] >= m_Pos[0][0].length )
    {
      m_ABlock.spalten( m_Pos[0][0].length - loSD[1]  - 1 );
    }
  }
  
}
