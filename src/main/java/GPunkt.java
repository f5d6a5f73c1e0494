/*
 * Stores a grid point as integer indices B, L and H, printed as x, z and y. It moves the point by
 * whole steps or by quarter turns about an axis through a given centre. Each shift or rotation
 * first copies the current indices into the saved fields, so zurueck undoes only the last single
 * step. vergleichen orders points by H, then L, then B.
 */
import java.awt.Color;

/**
 * Implementierung eines 3-D-Gitterpunkts
 */
public class GPunkt implements GitterElement, Cloneable, Vergleich
{
	protected int m_BIndex;
	protected int m_LIndex;
	protected int m_HIndex;

	// gesicherte Indizes
	private int m_OldBIndex;
	private int m_OldLIndex;
	private int m_OldHIndex;

	/**
	 * Der Konstruktor erzeugt einen Punkt und
	 * initialisiert dessen Index-Koordinaten.
	 * 
	 * @param b - x-Koordinate
	 * @param l - z-Koordinate
	 * @param h - y-Koordinate
	 */
	public GPunkt(int b, int l, int h)
	{
		// Saving right after setting means zurueck on a new point leaves it where it is.
		setIndex(b, l, h);
		speichern();
	}

	public void setIndex(int b, int l, int h)
	{
		m_BIndex = b;
		m_LIndex = l;
		m_HIndex = h;
	}

	public int ermBIndex()
	{
		return  m_BIndex;
	}

	public int ermLIndex()
	{
		return m_LIndex;
	}

	public int ermHIndex()
	{
		return  m_HIndex;
	}
    
	public Object clone()
	{
		try
		{
			// Object.clone copies every int field, including the saved indices, so the copy moves
			// independently of the original.
			return super.clone();
		}
		catch(CloneNotSupportedException e)
		{   
			System.out.println(e);              
		}
    		
		return null;
	}   

	/**
	 * Debug-Ausgabe
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
    	
		sb.append("x = ");
		sb.append(m_BIndex);
		sb.append(" z = ");
		sb.append(m_LIndex);
		sb.append(" y = ");
		sb.append(m_HIndex);

		return sb.toString();
	}

	/**
	 * Vergleicht nach H-, L- und B-Index.
	 * @return 2 kleiner, 1 gr&ouml;&szlig;er, 0 gleich
	 */
	public short vergleichen(Vergleich obj)
	{
		// Returns only 2, 1 or 0, never the abort code -1 used by the insertion sort.
		GPunkt k = (GPunkt)obj;
    	
		if (ermHIndex() < k.ermHIndex())
			return 2;
		else 
			if (ermHIndex() > k.ermHIndex())
				return 1;
		
		if (ermLIndex() < k.ermLIndex())
			return 2;
    		else 
    			if (ermLIndex() > k.ermLIndex())
   					return 1;
    		
		if (ermBIndex() < k.ermBIndex())
			return 2;
		else 
			if (ermBIndex() > k.ermBIndex())
				return 1;
    	
		return 0;
	}


	public void ebenen(int height)
	{
		speichern();
        
		m_HIndex += height;
	}
	
	public void zeilen(int length)
	{
		speichern();
        
	    m_LIndex += length;
	}

	public void spalten(int breadth)
	{	
		speichern();
    		
		m_BIndex += breadth;
	}

	public void zurueck()
	{
		// setIndex does not save, so after setIndex this returns to the indices from before the
		// last shift or rotation.
		m_BIndex = m_OldBIndex;
		m_LIndex = m_OldLIndex;
		m_HIndex = m_OldHIndex;
	}	
        
	private void speichern()
	{
		m_OldBIndex = m_BIndex;
		m_OldLIndex = m_LIndex;
		m_OldHIndex = m_HIndex;
	}

	public void rotZ(Punkt3D pkt)
	{
		speichern();
        
		// A quarter turn in the B-H plane, computed from the saved values because m_BIndex is
		// overwritten before H is derived. With centre 0,0, B 2 and H 1 become B -1 and H 2; four
		// turns restore the point.
		m_BIndex = (int)(-(m_OldHIndex - pkt.ermY()) + pkt.ermX());
		m_HIndex = (int)(m_OldBIndex - pkt.ermX() + pkt.ermY());
	}
        
	public void rotY(Punkt3D pkt)
	{
		speichern();
	
		m_LIndex = (int)(-(m_OldBIndex - pkt.ermX()) + pkt.ermZ());
		m_BIndex = (int)(m_OldLIndex - pkt.ermZ() + pkt.ermX());
	}

	public void rotX(Punkt3D pkt)
	{
		speichern();
	
		m_HIndex = (int)(-(m_OldLIndex - pkt.ermZ()) + pkt.ermY());
		m_LIndex = (int)(m_OldHIndex - pkt.ermY() + pkt.ermZ());
	}

	public GPunkt[] ermPunkte()
	{
		GPunkt[] kt = new GPunkt[1];
		kt[0] = this;
	
		return kt;
	}

	public Color ermFarbe()
	{
		return Color.gray;
	}
}
