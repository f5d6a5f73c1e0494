import java.awt.Color;

/** 
 * 4 Punkte, die 1 Quadrat bilden
 * 
 */
public class GQuadrat implements GitterElement, Cloneable, Vergleich {
    private GPunkt m_P1;
    private GPunkt m_P2;
    private GPunkt m_P3;
    private GPunkt m_P4;
    private Color m_Farbe;

    /**
     * Konstruktor
     * Setzt die 4 Punkte des Quadrats und die Farbe
     * @param p1 p4 die 4 Punkte des Quadrats
     * @param farbe Farbe des Quadrats
     */
    public GQuadrat(GPunkt p1, GPunkt p2, GPunkt p3, GPunkt p4, Color farbe)
    {
		m_Farbe = farbe;
		// setQuadrat sorts the points, so the same four points given in any order are stored in
		// the same order.
		setQuadrat(p1, p2, p3, p4);
    }

    /**
     * Quadrat setzen
     * @param p1 p4 neue Punkte
     */
    public void setQuadrat(GPunkt p1, GPunkt p2, GPunkt p3, GPunkt p4) 
    {
		m_P1 = p1; 
		m_P2 = p2;
		m_P3 = p3;
		m_P4 = p4;
		// Sorting keeps the stored order canonical, which vergleichen relies on when it compares
		// points by position.
		sortieren();
    }
    
	public short vergleichen(Vergleich v) {
		short k;
		// Throws ClassCastException if v is not a GQuadrat.
		GQuadrat second = (GQuadrat)v;	
		GPunkt[] punkteFirst = new GPunkt[4];
		GPunkt[] punkteSecond = new GPunkt[4];
		punkteFirst[0] = m_P1;
		punkteFirst[1] = m_P2;
		punkteFirst[2] = m_P3;
		punkteFirst[3] = m_P4;
		
		punkteSecond[0] = second.m_P1;
		punkteSecond[1] = second.m_P2;
		punkteSecond[2] = second.m_P3;
		punkteSecond[3] = second.m_P4;

		//Punkte nacheinander vergleichen und bei dem ersten abweichenden Vergleichswert abbrechen
		for (int i = 0; i < punkteFirst.length; i++){
		 	// Compares corresponding points of both sorted squares; the first non-zero result
		 	// decides, so earlier slots take priority.
		 	if ((k = punkteFirst[i].vergleichen(punkteSecond[i])) != 0){
		 		return k;
		 	}
		}

		//Punkte sind gleich
		return 0;
    }
    
    /**
     * liefert String mit den 4 Punkten des Quadrats
     */
    public String toString() {
    	StringBuffer sb = new StringBuffer();
    	sb.append("( P1: ");
    	sb.append(m_P1);
		sb.append(" P2: ");
    	sb.append(m_P2);
		sb.append(" P3: ");
    	sb.append(m_P3);
		sb.append(" P4: ");
    	sb.append(m_P4);
    	sb.append(")");
    	return sb.toString();
    }
    
    /**
       * jeder Punkt des Quadrats wird um versatz Ebenen verschoben
       * @param versatz Anzahl der Ebenen
       */
    public void ebenen(int versatz){
    	// Shifts move all four points alike and do not re-sort, unlike the rotations.
    	m_P1.ebenen(versatz);
    	m_P2.ebenen(versatz);
    	m_P3.ebenen(versatz);
    	m_P4.ebenen(versatz);
    }
    
    /**
      * jeder Punkt des Quadrats wird um versatz Zeilen verschoben
      * @param versatz Anzahl der Zeilen
      */
     public void zeilen(int versatz){
    	 m_P1.zeilen(versatz);
    	 m_P2.zeilen(versatz);
     	m_P3.zeilen(versatz);
     	m_P4.zeilen(versatz);
     }
     
   /**
     * jeder Punkt des Quadrats wird um versatz Spalten verschoben
     * @param versatz Anzahl der Spalten
     */
    public void spalten(int versatz){
   	 m_P1.spalten(versatz);
   	 m_P2.spalten(versatz);
    	m_P3.spalten(versatz);
    	m_P4.spalten(versatz);
    }
    
    /** rotiere jeden Punkt des Quadrats um eine Achse parallel zur Z-Achse
         * @param punkt Punkt auf der Achse um die rotiert wird
         */
        public void rotZ(Punkt3D punkt){
            m_P1.rotZ(punkt);
            m_P2.rotZ(punkt);
            m_P3.rotZ(punkt);
            m_P4.rotZ(punkt);
            // Rotation can change how the points compare, so the stored order is rebuilt.
            sortieren();
        }
        
        /** rotiere jeden Punkt des Quadrats um eine Achse parallel zur Y-Achse
         * @param punkt Punkt auf der Achse um die rotiert wird
         */
        public void rotY(Punkt3D punkt){
            m_P1.rotY(punkt);
            m_P2.rotY(punkt);
            m_P3.rotY(punkt);
            m_P4.rotY(punkt);
            sortieren();
        }
        
        /** rotiere jeden Punkt des Quadrats um eine Achse parallel zur X-Achse
         * @param punkt Punkt auf der Achse um die rotiert wird
         */
        public void rotX(Punkt3D punkt){
            m_P1.rotX(punkt);
            m_P2.rotX(punkt);
            m_P3.rotX(punkt);
            m_P4.rotX(punkt);
            sortieren();
        }
    
    
    public Color ermFarbe()
    {
		return m_Farbe;
	}
	
	/**
	 * setzt das Quadrat zurueck
	 */
	public void zurueck() {
		m_P1.zurueck();
		m_P2.zurueck();
		m_P3.zurueck();
		m_P4.zurueck();
		sortieren();
	}
	
	/**
	 * Die Punkte des Quadrates sortieren; der dritte und vierte
	 * sortierte Punkt werden vertauscht abgelegt
	 */
	 private void sortieren(){
	 		GPunkt[] puffer = {m_P1, m_P2, m_P3, m_P4};
	 		puffer = (GPunkt[])EfgSort.sortieren(null, puffer, true);
		 	m_P1 = puffer[0];
		 	m_P2 = puffer[1];
		 	// m_P3 receives the fourth sorted point and m_P4 the third; ermPunkte and vergleichen
		 	// see this stored order.
		 	m_P3 = puffer[3];
 			m_P4 = puffer[2];
	}
	
	/**
	 * Liefert alle Punkte des Quadrats
	 * @return die Punkte des Quadrats
	 */
	public GPunkt[] ermPunkte(){
		// The array is new on each call, but it holds the square's own point objects, so changing
		// them changes the square.
		GPunkt[]puffer = {m_P1, m_P2, m_P3, m_P4};
		return puffer;
	}
	
	/** 
	 * klont das Objekt
	 */
	public Object clone() {
		GQuadrat clon = null;
		try {
		    // super.clone copies the fields shallowly; the points are cloned below so the copy
		    // moves independently, while the color is shared.
		    clon = (GQuadrat)super.clone();
		}
		catch (CloneNotSupportedException e) {
		    // Prints the exception and returns null; callers have to handle a null result.
		    System.out.println(e);
		    return null;
		}
		clon.m_P1 = (GPunkt)m_P1.clone();
		clon.m_P2 = (GPunkt)m_P2.clone();
		clon.m_P3 = (GPunkt)m_P3.clone();
		clon.m_P4 = (GPunkt)m_P4.clone();		
		return clon;
	}

}
