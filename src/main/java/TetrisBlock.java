/*
 * Represents a falling piece as an array of unit cubes and applies every move, undo and rotation
 * to each cube in turn. setKoerper must run before any other method, since they all walk
 * m_Wuerfel. A rotation pivots about the cubes' centroid, with the two coordinates off the
 * rotation axis snapped by berechneNPunkt to a whole-number or a half-number pair. The extents
 * from ermEDim, ermZDim and ermSDim let TetrisRaum push a rotated block back inside its space, and
 * clone gives it a deep backup to restore.
 */
import java.awt.Color;

public abstract class TetrisBlock implements
                        GitterElement, Cloneable
{
  /**
   * One cube per body cell; null until setKoerper runs.
   */
  private GWuerfel[] m_Wuerfel;
  
  /***********************************************************/
  protected void setKoerper( GPunkt[] aPunkte, Color aFarbe )
  {
    // Replaces any earlier body; every cube gets the same colour, and each point's B, L and H
    // indices are passed in that order.
    m_Wuerfel = new GWuerfel[aPunkte.length];
    for( int i = 0; i < aPunkte.length; i++ )
    {
      m_Wuerfel[i] = new GWuerfel( 
            aPunkte[i].ermBIndex(), 
            aPunkte[i].ermLIndex(), 
            aPunkte[i].ermHIndex(), 
            aFarbe );
    }
  }
  
  /***********************************************************/
  public GQuadrat[] ermFlaechen()
  {
    // Starts empty and folds each cube's faces in through EfgSort.sortieren; with no cubes the
    // result stays an empty array.
    GQuadrat[] lgQW = new GQuadrat[0];
    for( int i = 0; i < m_Wuerfel.length; i++ )
    {
      lgQW = (GQuadrat[])EfgSort.sortieren( lgQW,
                                            m_Wuerfel[i].ermFlaechen(), false );
    }
    return lgQW;
  }

  /***********************************************************/
  public void ebenen(int aDiff)
  {
    // TetrisRaum calls zurueck right after this, zeilen or spalten whenever the new position is
    // rejected.
    for( int i = 0; i < m_Wuerfel.length; i++ )
    {
      m_Wuerfel[i].ebenen(aDiff);
    }
  }

  /***********************************************************/
  public void zeilen(int aDiff)
  {
    for( int i = 0; i < m_Wuerfel.length; i++ )
    {
      m_Wuerfel[i].zeilen(aDiff);
    }
  }

  /***********************************************************/
  public void spalten(int aDiff)
  {
    for( int i = 0; i < m_Wuerfel.length; i++ )
    {
      m_Wuerfel[i].spalten(aDiff);
    }
  }

  /***********************************************************/
  public void zurueck()
  {
    for( int i = 0; i < m_Wuerfel.length; i++ )
    {
      m_Wuerfel[i].zurueck();
    }
  }

  /***********************************************************/
  public void rotZ(Punkt3D aO )
  {
    // The pivot comes from the current cubes via ermPunkt; axis 3 keeps the centroid's Z and snaps
    // X and Y, just as axis 2 keeps Y and axis 1 keeps X.
    Punkt3D loPO = ermPunkt( 3 );
    for( int i = 0; i < m_Wuerfel.length; i++ )
    {
      m_Wuerfel[i].rotZ(loPO);
    }
  }

  /***********************************************************/
  public void rotY(Punkt3D aO )
  {
    Punkt3D loPO = ermPunkt( 2 );
    for( int i = 0; i < m_Wuerfel.length; i++ )
    {
      m_Wuerfel[i].rotY(loPO);
    }
  }

  /***********************************************************/
  public void rotX(Punkt3D aO )
  {
    Punkt3D loPO = ermPunkt( 1 );
    for( int i = 0; i < m_Wuerfel.length; i++ )
    {
      m_Wuerfel[i].rotX(loPO);
    }
  }

  /***********************************************************/
  private Punkt3D ermPunkt( int aAchse )
  {
    // The axis coordinate keeps its averaged value; the other two are replaced by the snapped
    // pair.
    Punkt3D loSP = berechneSchwerpunkt();
    double[] lgDP;
    switch( aAchse )
    {
      case 1:
        lgDP = berechneNPunkt( loSP.ermY(), loSP.ermZ() );
        loSP.setPkt( loSP.ermX(),
                     lgDP[0],
                     lgDP[1] );
        break;
      case 2:
        lgDP = berechneNPunkt( loSP.ermX(), loSP.ermZ() );
        loSP.setPkt( lgDP[0],
                     loSP.ermY(),
                     lgDP[1] );
        break;
      case 3:
        lgDP = berechneNPunkt( loSP.ermX(), loSP.ermY() );
        loSP.setPkt( lgDP[0],
                     lgDP[1],
                     loSP.ermZ() );
        break;
      default:
        loSP = null;
    }
    return loSP;
  }

  /***********************************************************/
  private Punkt3D berechneSchwerpunkt()
  {
    // Averages the B, H and L indices and passes them to Punkt3D in that order; cubes at B 0, 1
    // and 2 give 1.0.
    double loB = 0;
    double loH = 0;
    double loL = 0;
    for( int i = 0; i < m_Wuerfel.length; i++ )
    {
      loB += m_Wuerfel[i].ermBIndex();
      loH += m_Wuerfel[i].ermHIndex();
      loL += m_Wuerfel[i].ermLIndex();
    }
    loB /= m_Wuerfel.length;
    loH /= m_Wuerfel.length;
    loL /= m_Wuerfel.length;
    return new Punkt3D( loB, loH, loL );
  }

  /***********************************************************/
  private double[] berechneNPunkt( double aX, double aY )
  {
    // Candidate K rounds each coordinate to the nearest whole number (a fraction of .5 rounds up);
    // candidate M is each truncated value plus 0.5.
    double loKnX;
    if( aX - (int)aX < 0.5 )
    {
      loKnX = (int)aX;
    }
    else
    {
      loKnX = (int)aX + 1.0;
    }
    double loMnX = (int)aX + 0.5;
    double loKPy;
    if( aY - (int)aY < 0.5 )
    {
      loKPy = (int)aY;
    }
    else
    {
      loKPy = (int)aY + 1.0;
    }
    double loMPy = (int)aY + 0.5;
    double loA = Math.sqrt( aX * aX + aY * aY );
    double loK = Math.sqrt( loKnX * loKnX + loKPy * loKPy );
    double loM = Math.sqrt( loMnX * loMnX + loMPy * loMPy );
    double[] loP = new double[2];
    // Picks the candidate whose distance from the origin is nearer the input's; ties go to K.
    // Example: (1.25, 2.0) gives lengths 2.359 for the input, 2.236 for K (1, 2) and 2.915 for M
    // (1.5, 2.5), so K wins; (1.5, 1.5) equals M, so M wins.
    if( Math.abs(loA - loK) > Math.abs(loA - loM) )
    {
      loP[0] = loMnX;
      loP[1] = loMPy;
    }
    else
    {
      loP[0] = loKnX;
      loP[1] = loKPy;
    }
    return loP;
  }
  
  /***********************************************************/
  public GWuerfel[] ermWuerfel()
  {
    return m_Wuerfel;
  }
  
  /***********************************************************/
  public Object clone()
  {
    try
    {
      TetrisBlock lgTB = (TetrisBlock)super.clone();
      // super.clone shares the array, so a new array of cloned cubes is built; moving the copy
      // then leaves this block untouched.
      lgTB.m_Wuerfel = new GWuerfel[m_Wuerfel.length];
      for( int i = 0; i < m_Wuerfel.length; i++ )
      {
        lgTB.m_Wuerfel[i] = (GWuerfel)m_Wuerfel[i].clone();
      }
      return lgTB;
    }
    catch( CloneNotSupportedException e )
    {
      System.out.println( e );
    }
    return null;
  }
  
  
  /***********************************************************/
  public int[] ermDim()
  {
    return new int[3];
  }
  
  /***********************************************************/
  public Color ermFarbe()
  {
    return Color.black;
  }
  
  /***********************************************************/
  public GPunkt[] ermPunkte()
  {
    return null;
  }
  
  /***********************************************************/
  public int[] ermEDim()
  {
    // Returns {lowest, highest} H index, both seeded by the first cube; H indices 3, 1, 4 give {1,
    // 4}, and no cubes give {0, 0}.
    int[] loED = new int[2];
    for( int i = 0; i < m_Wuerfel.length; i++ )
    {
      if( i == 0 )
      {
        loED[0] = loED[1] = m_Wuerfel[i].ermHIndex();
      }
      // Once seeded, a value cannot be both below the minimum and above the maximum, so the
      // else-if is enough.
      if( loED[0] > m_Wuerfel[i].ermHIndex() )
      {
        loED[0] = m_Wuerfel[i].ermHIndex();
      }
      else if( loED[1] < m_Wuerfel[i].ermHIndex() )
      {
        loED[1] = m_Wuerfel[i].ermHIndex();
      }
    }
    return loED;
  }
  
  /***********************************************************/
  public int[] ermZDim()
  {
    // Same scheme over L indices.
    int[] loZD = new int[2];
    for( int i = 0; i < m_Wuerfel.length; i++ )
    {
      if( i == 0 )
      {
        loZD[0] = loZD[1] = m_Wuerfel[i].ermLIndex();
      }
      if( loZD[0] > m_Wuerfel[i].ermLIndex() )
      {
        loZD[0] = m_Wuerfel[i].ermLIndex();
      }
      else if( loZD[1] < m_Wuerfel[i].ermLIndex() )
      {
        loZD[1] = m_Wuerfel[i].ermLIndex();
      }
    }
    return loZD;
  }
  
  /***********************************************************/
  public int[] ermSDim()
  {
    // Same scheme over B indices.
    int[] loSD = new int[2];
    for( int i = 0; i < m_Wuerfel.length; i++ )
    {
      if( i == 0 )
      {
        loSD[0] = loSD[1] = m_Wuerfel[i].ermBIndex();
      }
      if( loSD[0] > m_Wuerfel[i].ermBIndex() )
      {
        loSD[0] = m_Wuerfel[i].ermBIndex();
      }
      else if( loSD[1] < m_Wuerfel[i].ermBIndex() )
      {
        loSD[1] = m_Wuerfel[i].ermBIndex();
      }
    }
    return loSD;
  }
  
};
