import java.lang.reflect.Array;

/** 
 * Sortieren der Koordinaten mit Einfg-Algorithmus
 */
public final class EfgSort
{
	/**
	 * Binary insertion into an already ascending target. Each source element is placed by
	 * bisection, and the array is copied one longer per insert, so n inserts cost O(n²) copies.
	 */
	private Vergleich[] m_VQuell;
    private Vergleich[] m_VZiel;
	private Class m_Klasse;
	
	/**
	 * A null target leaves m_VZiel null, and sortieren then starts from an empty array.
	 */
	private EfgSort(Vergleich[] fZiel)
	{
		if (! (fZiel instanceof Vergleich[]))
			return;
		else
			m_VZiel = fZiel;
	}
    
	/**
	 * Sammlung wird sortiert und mit den Elementen
	 * von vQuell gef&uuml;llt.
	 * @param vQuell Quelle Sammlung
	 * @param isMitGleichen Mit/ohne Gleichheit
	 * @return Vergleich[] vZiel
	 */
	private final Vergleich[] sortieren(Vergleich[] vQuell, boolean isMitGleichen)
	{
		// A null source returns null rather than an array.
		if (! ermKlasse(vQuell))
			return null;
		else
			m_VQuell = vQuell;
		
		if (! (m_VZiel instanceof Vergleich[]))
			m_VZiel = erzFeld(0);
			
		// Elemente einfgsortieren
		for (int i = 0; i < m_VQuell.length; i++)
		{
			// Indices here are 1-based: the range von..bis means m_VZiel[von-1]..m_VZiel[bis-1].
			if (! einfgSort(1, m_VZiel.length, m_VQuell[i], 
							  isMitGleichen))
			{
				// A single comparison result of -1 discards all work and yields an empty array,
				// not null.
				m_VZiel = erzFeld(0);
				return m_VZiel;
			}
		} // for	
		
		return m_VZiel;
	} /* sortieren */

	/**
	 * Das log. Array wird mit den array-Elementen von quelle
	 * gef&uuml;llt.
	 * @param ziel Ziel Array
	 * @param quelle Quelle Array
	 * @param isMitGleichen Mit/ohne Gleichheit
	 * @return Vergleich[] ziel
	 */
	public static Vergleich[] sortieren(Vergleich[] ziel, Vergleich[] quelle, boolean isMitGleichen)
	{
		EfgSort fg = new EfgSort(ziel);
		return fg.sortieren(quelle, isMitGleichen);
	}

	/** 
	 * Der Rekursionsalgorithmus zum Einfgsortieren wird aufgerufen.
	 * Vergleichsergebnisse: 0 gleich, 1 gr&ouml;&szlig;er, 2 kleiner,
	 * -1 Abbruch.
	 * @param von Anfangsindex von ziel
	 * @param bis Endindex von ziel
	 * @param vR Element, das einfgsortiert wird
	 * @param isMitGleichen Mit/ohne Gleichheit
	 * @return F, wenn ein Vergleich -1 ergeben hat
	 */
	private final boolean einfgSort(int von, 
							   	int bis, 
							   	Vergleich vR, 
							   	boolean isMitGleichen)
	{
		// lde < 0 happens only for an empty target; 0 means one element and 1 means two. Example:
		// with target A,C,E and element D, mtl is 2 and D > C, so the range 3..3 is tried. There D
		// < E, so D is inserted at index 2, giving A,C,D,E.
		int lde = bis - von;
		
		if (lde < 0)
			einfuegen(vR, 0);
		
		else if (lde == 0)
		{
			// Einsortieren
			switch (vR.vergleichen(m_VZiel[von - 1]))
			{
				case 1: 
					einfuegen(vR, von);
					break;
					
				case 2: 
					einfuegen(vR, von - 1);
					break;
				
				case 0:
					// An equal element goes directly after its match, or is dropped when
					// isMitGleichen is false.
					if (isMitGleichen) einfuegen(vR, von);
					break;
					
				case -1: return false;
					
			} // switch
		}
		else if (lde == 1)
		{
			switch (vR.vergleichen(m_VZiel[von - 1]))
			{
				case 2: 
					einfuegen(vR, von - 1);
					break;
				
				case 1: 
					if (! einfgSort(bis, bis, vR, isMitGleichen))
						return false;
					break;
					
				case 0:
					if (isMitGleichen) einfuegen(vR, von);
					break;
				
				case -1: return false;
					
			} // switch
		} // lde == 1
		else if (lde > 1)
		{
			// Einfg-Algorithmus wird wieder aufgerufen:
			int mtl = (von + bis)/2;
			
			switch (vR.vergleichen(m_VZiel[mtl - 1]))
			{
				// Rekursionsartige Datenstruktur:
				
				// rechte Haelfte
				case 1:
					if (! einfgSort(mtl + 1, bis, vR, isMitGleichen))
						return false; 
					break;
					
				// linke Haelfte
				case 2:
					if (! einfgSort(von, mtl - 1, vR, isMitGleichen))
						return false;
					break;
				
				case 0:
					if (isMitGleichen) einfuegen(vR, mtl);
					break;
				
				case -1: return false;
					
			} // switch
		} // l > 1
		
		return true;
	} // einfgSort 
	
	/** 
	 * Sortiertes Vergleich[] wird erstellt.
	 * @param vR Element, das aufgenommen wird
	 * @param ind Position des neuen Elements
	 */
	private void einfuegen(Vergleich vR, int ind)
	{
		Vergleich[] neuVZiel = erzFeld(m_VZiel.length+1);

		for (int y = 0, i = 0; i < neuVZiel.length; i++)
		{
			// alte Elemente eintragen
			if (i == ind)
				neuVZiel[i] = vR;
			else
				neuVZiel[i] = m_VZiel[y++];
		}
	
		m_VZiel = neuVZiel;
	}
   
	/**
	 * Merkt sich den Elementtyp von vQuell.
	 * @param vQuell Array, von dem die Klasse gemerkt wird
	 * @return F, wenn vQuell kein Vergleich[] ist
	 */
	private boolean ermKlasse(Vergleich[] vQuell)
	{
		if (! (vQuell instanceof Vergleich[]))
			return false;
		else
		{
			// The element type is kept so that new arrays have the source's runtime type and
			// callers may cast the result.
			m_Klasse = vQuell.getClass().getComponentType();
		}
		
		return true;
	}
	/**
	 * Erzeugt ein Array vom gemerkten Elementtyp.
	 * @param leng L&auml;nge des Arrays
	 * @return Vergleich[]
	 */
	private Vergleich[] erzFeld(int leng)
	{
		Vergleich[] f = null;
    	
		try
		{
			// Returns null when no type is known or leng is negative.
			f = (Vergleich[])Array.newInstance(m_Klasse, leng);
		}
		catch(NullPointerException e)
		{
			System.out.println(e);
		}
		catch(NegativeArraySizeException e)
		{
		   	System.out.println(e);
		}
    
		return f;
	}
}
