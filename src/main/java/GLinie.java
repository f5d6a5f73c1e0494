/*
 * Holds a grid line as two GPunkt end points, ordered so the start never compares greater than the
 * end. Moves are passed on to both points, and after each rotation or undo the pair is re-ordered.
 * Because of this, lines compare by start point first, then by end point.
 */
import java.awt.Color;

/**
 * Klasse zum Verwalten der Gitterlinien
 */
public class GLinie implements GitterElement, Vergleich
{
	// Koordinaten:
	private GPunkt m_PAnfang;
	private GPunkt m_PEnde;
	
	public GLinie(GPunkt pAnfang, GPunkt pEnde)
	{
		setLine(pAnfang, pEnde);
	}
	
	public void setLine(GPunkt pAnfang, GPunkt pEnde)
	{
		this.m_PAnfang = pAnfang;
		this.m_PEnde = pEnde;
		
		sortieren();
	}
	
	public short vergleichen(Vergleich obj)
	{
		GLinie gl = (GLinie)obj;
    	
		short i;
		
		if ((i = m_PAnfang.vergleichen(gl.m_PAnfang)) == 0)
			return m_PEnde.vergleichen(gl.m_PEnde);
    		else
    			return i;
	}
    
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
    	
		sb.append("(Anfang: ");
		sb.append(m_PAnfang);
    	
		sb.append(" Ende: ");
		sb.append(m_PEnde);
		sb.append(")");
    	
		return sb.toString();
	}
    
	/**
	 * Shifting both points by the same amount keeps their relative order, so the shifts skip
	 * sortieren.
	 */
	public void ebenen(int height)
	{
		m_PAnfang.ebenen(height);		
		m_PEnde.ebenen(height);
	}

	public void zeilen(int length)
	{
		m_PAnfang.zeilen(length);		
		m_PEnde.zeilen(length);
	}

	public void spalten(int breadth)
	{
		m_PAnfang.spalten(breadth);
		m_PEnde.spalten(breadth);
	}
	
	public void rotZ(Punkt3D pkt)
	{
		m_PAnfang.rotZ(pkt);
		m_PEnde.rotZ(pkt);
		
		sortieren();
	}    
        
	public void rotY(Punkt3D pkt)
	{
		m_PAnfang.rotY(pkt);
		m_PEnde.rotY(pkt);

		sortieren();
	}

	public void rotX(Punkt3D pkt)
	{
		m_PAnfang.rotX(pkt);
		m_PEnde.rotX(pkt);
	
		sortieren();
	}

	public void zurueck()
	{
		m_PAnfang.zurueck();
		m_PEnde.zurueck();
	
		sortieren();
	}

	/**
	 * Die Punkte einer Linie werden in die richtige Reihenfolge gebracht.
	 */
	private void sortieren()
	{
		GPunkt temp = m_PAnfang;
		
		// Only a result of 1 swaps: a start with H index 2 and an end with H index 1 are
		// exchanged, while equal points stay as they are.
		switch (m_PAnfang.vergleichen(m_PEnde))
		{
			// Anfang liegt hinter dem Ende: tauschen
			case 1: m_PAnfang = m_PEnde; m_PEnde = temp;
		}
	}

	/**
	 * The array holds this line's own point objects, not copies.
	 */
	public GPunkt[] ermPunkte()
	{	
		GPunkt[] punkte = new GPunkt[2];
		punkte[0] = m_PAnfang;
		punkte[1] = m_PEnde;
	
		return punkte;
	}

	public Color ermFarbe()
	{
	    return null;
	}

}
