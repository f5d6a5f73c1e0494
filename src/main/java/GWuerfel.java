import java.awt.Color;

/**
 * Klasse bildet 1 Wuerfel, ausgehend von dem Mittelpunkt
 */
public class GWuerfel implements GitterElement, Cloneable, Vergleich{

	///Mittelpunkt des Wuerfels
    private GPunkt m_MPunkt;

	//Die 8 Eckpunkte des Wuerfels
	private GPunkt [] m_Punkte;
	
	GQuadrat[] m_Quadrate;
	private Color m_Farbe;
	/**
     * Konstruktor
     * Setzt den Mittelpunkt des Wuerfels
     * @param b Breitenindex des Wuerfels
     * @param l Laengenindex des Wuerfels
     * @param h Hoehenindex des Wuerfels
     * @param farbe Farbe des Wuerfels
     */
	public GWuerfel(int b, int l, int h, Color farbe)
    {
		// m_MPunkt keeps the given indices and is a separate object from the corners, so every
		// shift, rotation and reset updates it on its own.
		m_MPunkt = new GPunkt(b, l, h);
		m_Farbe = farbe;
		erzWuerfel();
    }
	/**
	 * Liefert alle Flaechen des Wuerfels
	 * @return alle Flaechen des Wuerfels (die Quadrate)
	 */
	public GQuadrat[] ermFlaechen(){
		return m_Quadrate;
	}
    
    /**
     * Erzeugt aus dem Mittelpunkt 8 Eckpunkte
     */
    private void erzWuerfel(){
		m_Punkte = new GPunkt[8];
		// Bit 0 of the corner index adds 1 to b, bit 1 adds 1 to l, bit 2 adds 1 to h. With b=2,
		// l=3, h=4, corner 0 is (2,3,4) and corner 7 is (3,4,5).
		m_Punkte[0] = new GPunkt(m_MPunkt.ermBIndex(), m_MPunkt.ermLIndex(), m_MPunkt.ermHIndex());
		m_Punkte[1] = new GPunkt(m_MPunkt.ermBIndex()+1, m_MPunkt.ermLIndex(), m_MPunkt.ermHIndex());
		m_Punkte[2] = new GPunkt(m_MPunkt.ermBIndex(), m_MPunkt.ermLIndex()+1, m_MPunkt.ermHIndex());
		m_Punkte[3] = new GPunkt(m_MPunkt.ermBIndex()+1, m_MPunkt.ermLIndex()+1, m_MPunkt.ermHIndex());
		m_Punkte[4] = new GPunkt(m_MPunkt.ermBIndex(), m_MPunkt.ermLIndex(), m_MPunkt.ermHIndex()+1);
		m_Punkte[5] = new GPunkt(m_MPunkt.ermBIndex()+1, m_MPunkt.ermLIndex(), m_MPunkt.ermHIndex()+1);
		m_Punkte[6] = new GPunkt(m_MPunkt.ermBIndex(), m_MPunkt.ermLIndex()+1, m_MPunkt.ermHIndex()+1);
		m_Punkte[7] = new GPunkt(m_MPunkt.ermBIndex()+1, m_MPunkt.ermLIndex()+1, m_MPunkt.ermHIndex()+1);
		erzeugeFlaechen();
	}
	
	/**
	 * Erzeugt 6 Flaechen (Quadrate), die von den 8 Punkten begrenzt werden
	 */
	private void erzeugeFlaechen(){
		m_Quadrate = new GQuadrat[6];
		// Each face takes the four corners that share one bit: faces 0 to 2 are the low h, l and b
		// sides, faces 3 to 5 the high b, l and h sides. The faces hold the same point objects as
		// m_Punkte, so moving a corner also moves the faces.
		m_Quadrate[0] = new GQuadrat(m_Punkte[0], m_Punkte[1], m_Punkte[2], m_Punkte[3], m_Farbe);
		m_Quadrate[1] = new GQuadrat(m_Punkte[0], m_Punkte[1], m_Punkte[4], m_Punkte[5], m_Farbe);
		m_Quadrate[2] = new GQuadrat(m_Punkte[0], m_Punkte[2], m_Punkte[4], m_Punkte[6], m_Farbe);
		m_Quadrate[3] = new GQuadrat(m_Punkte[1], m_Punkte[3], m_Punkte[5], m_Punkte[7], m_Farbe);
		m_Quadrate[4] = new GQuadrat(m_Punkte[2], m_Punkte[3], m_Punkte[6], m_Punkte[7], m_Farbe);
		m_Quadrate[5] = new GQuadrat(m_Punkte[4], m_Punkte[5], m_Punkte[6], m_Punkte[7], m_Farbe);
	}
    
	/**
     * vergleicht 2 Elemente in Bezug auf deren Zuordnung zum Gitter
     * @param v Vergleichsobjekt
     * @return 2 wenn this < v, 1 wenn this > v und 0 falls gleich 
     */
	public short vergleichen(Vergleich v){
		// Returns 2 for smaller, 1 for greater and 0 for equal, never a negative value. Throws
		// ClassCastException if v is not a GWuerfel.
		GWuerfel puffer = (GWuerfel)v;
		//Vergleichen der Indizes folgender Reihenfolge:
		//Hoehe, Laenge, Breite
		if(m_MPunkt.ermHIndex() < puffer.ermHIndex())
			return 2;
		// Height decides first: (h=1, l=9) is smaller than (h=2, l=0).
		if(m_MPunkt.ermHIndex() > puffer.ermHIndex())
			return 1;
		if(m_MPunkt.ermLIndex() < puffer.ermLIndex())
			return 2;
		if(m_MPunkt.ermLIndex() > puffer.ermLIndex())
			return 1;
		if(m_MPunkt.ermBIndex() < puffer.ermBIndex())
			return 2;
		if(m_MPunkt.ermBIndex() > puffer.ermBIndex())
			return 1;
			
		//Elemente liegen an gleicher Stelle im Gitter
		return 0;
	}
	
	/**
     * liefert String mit Hoehen-, Laengen- und Breitenindex des Mittelpunkts
     */
    public String toString() {
    	StringBuffer sb = new StringBuffer();
    
    	sb.append("W(");
    	sb.append(m_MPunkt.ermHIndex());
		sb.append(", ");
    	sb.append(m_MPunkt.ermLIndex());
		sb.append(", ");
    	sb.append(m_MPunkt.ermBIndex());
    	sb.append(")");
    	return sb.toString();
    }
    
	/**
   * jeder Punkt des Wuerfels wird um versatz Ebenen verschoben
   * @param versatz Anzahl der Ebenen
   */
	public void ebenen(int versatz){
		// The center is a separate object from the corners, so it must be shifted here as well.
		m_MPunkt.ebenen(versatz);
		//Alle 8 Eckpunkte verschieben
		for(int i = 0; i < m_Punkte.length; i++)
			m_Punkte[i].ebenen(versatz);
	}
    
	/**
   * jeder Punkt des Wuerfels wird um versatz Zeilen verschoben
   * @param versatz Anzahl der Zeilen
   */
	public void zeilen(int versatz) {
		m_MPunkt.zeilen(versatz);
		//Alle 8 Eckpunkte verschieben
		for(int i = 0; i < m_Punkte.length; i++)
			m_Punkte[i].zeilen(versatz);
	}
   
	/**
    * jeder Punkt des Wuerfels wird um versatz Spalten verschoben
    * @param versatz Anzahl der Spalten
    */
	public void spalten(int versatz) {
		m_MPunkt.spalten(versatz);
		//Alle 8 Eckpunkte verschieben
		for(int i = 0; i < m_Punkte.length; i++)
			m_Punkte[i].spalten(versatz);
	}
	
	/** rotiere jeden Punkt des Wuerfels um eine Achse parallel zur Z-Achse
	 * @param punkt auf der Achse um die rotiert wird
	 * Wuerfel soll sich so drehen, dass sich seine Mitte nicht bewegt.
	 * Da die Koordianten aber nur fuer den MPunkt stimmen, wird der Offset durch
	 * eine Verschiebung um (1/2, 1/2, 1/2) ausgeglichen.
	 */
	public void rotZ(Punkt3D punkt) {
		m_MPunkt.rotZ(punkt);
		// The center turns about punkt itself, the corners about punkt shifted by 0.5 on every
		// axis.
		Punkt3D puffer = new Punkt3D(punkt.ermX()+0.5, punkt.ermY()+0.5, punkt.ermZ()+0.5);
		for(int i = 0; i < m_Punkte.length; i++)
			m_Punkte[i].rotZ(puffer);
	}
		
	/** rotiere jeden Punkt des Wuerfels um eine Achse parallel zur Y-Achse
	 * @param punkt Punkt auf der Achse um die rotiert wird
	 */
	public void rotY(Punkt3D punkt) {
		m_MPunkt.rotY(punkt);
		Punkt3D puffer = new Punkt3D(punkt.ermX()+0.5, punkt.ermY()+0.5, punkt.ermZ()+0.5);
		for(int i = 0; i < m_Punkte.length; i++)
			m_Punkte[i].rotY(puffer);

	}
		
	/** rotiere jeden Punkt des Wuerfels um eine Achse parallel zur X-Achse
	 * @param punkt Punkt auf der Achse um die rotiert wird
	 */
	public void rotX(Punkt3D punkt) 	{
		m_MPunkt.rotX(punkt);
		Punkt3D puffer = new Punkt3D(punkt.ermX()+0.5, punkt.ermY()+0.5, punkt.ermZ()+0.5);
		for(int i = 0; i < m_Punkte.length; i++)
			m_Punkte[i].rotX(puffer);
	}
	
	/**
	* Liefert den Breitenindex des Wuerfels (Mittelpunkt)
	 * @return Breitenindex
	 */
	public int ermBIndex(){
		return m_MPunkt.ermBIndex();
	}
	
	/**
	 * Liefert den Laengenindex des Wuerfels (Mittelpunkt)
	 * @return Laengenindex
	 */
	public int ermLIndex(){
		return m_MPunkt.ermLIndex();
	}
	
	/**
	 * Liefert den Hoehenindex des Wuerfels (Mittelpunkt)
	 * @return Hoehenindex
	 */
	public int ermHIndex(){
		return m_MPunkt.ermHIndex();
	}
	
	public Color ermFarbe()
	{
		return m_Farbe;
	}
	
	/**
	 * setzt den Wuerfel aus m_MPunkt zurueck
	 */
	public void zurueck() {
		// Center and corners are reset separately because they are distinct objects.
		m_MPunkt.zurueck();

		for (int i = 0; i < m_Punkte.length; i++){
			m_Punkte[i].zurueck();
		}
	}
	
	public Object clone() {
		GWuerfel clon = null;
		try {
		    // super.clone shares the corner array and the faces with the original; both are
		    // rebuilt below. Otherwise the copy would move the original's points.
		    clon = (GWuerfel)super.clone();
		}
		catch (CloneNotSupportedException e) {
		    System.out.println(e);
		    return null;
		}
		clon.m_Punkte = 
		    new GPunkt[m_Punkte.length];
		for (int i = 0; i < m_Punkte.length; i++) {
		    clon.m_Punkte[i]
			= (GPunkt)m_Punkte[i].clone();
		}
		clon.m_Farbe = m_Farbe;
		clon.m_MPunkt = (GPunkt)m_MPunkt.clone();
		clon.erzeugeFlaechen();
		// erzeugeFlaechen runs last because it needs the cloned corners and the color to be set
		// already.
		return clon;
	}
	
	/**
	 * Liefert alle Punkte des Wuerfels
	 * @return die Punkte des Wuerfels
	 */
	public GPunkt[] ermPunkte(){
		// Returns the internal array itself; writing to it changes the cube.
		return m_Punkte;
	}
	
	
	
}
