import java.awt.Color;

/** 
 * Interface definiert Operationen auf Elementen des Gitters
 *
 */
public interface GitterElement 
{
	/** verschiebe das Element
	 * @param anzahl um zu verschiebende Ebenen
	 */
	public void ebenen(int anzahl);
    
    /** verschiebe das Element
	 * @param anzahl um zu verschiebende Zeilen
	 */
    public void zeilen(int anzahl);
    
    /** verschiebe das Element
	 * @param anzahl um zu verschiebende Spalten
	 */
    public void spalten(int anzahl);
    
	/** rotiere Element um eine Achse parallel zur Z-Achse
         * @param p Punkt auf der Achse um die rotiert wird
         */
    public void rotZ(Punkt3D p);
        
    /** rotiere Element um eine Achse parallel zur Y-Achse
     * @param p Punkt auf der Achse um die rotiert wird
     */
    public void rotY(Punkt3D p);
        
    /** rotiere Element um eine Achse parallel zur X-Achse
     * @param p Punkt auf der Achse um die rotiert wird
     */
    public void rotX(Punkt3D p);
    
    /**
     * Liefert alle Punkte des GitterElements
     * @return alle Punkte des GitterElementes in einem Array
     */
    public GPunkt[] ermPunkte();
	
	/**
	 * setzt das Element in seine Position zurueck.
	 */
	public void zurueck();
	
	/**
	 * Liefert Farbe des GitterElements
	 * @return die Farbe des GitterElements
	 */
	public Color ermFarbe();
}
