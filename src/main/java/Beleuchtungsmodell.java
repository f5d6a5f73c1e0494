import java.awt.Color;
import java.awt.Toolkit;
import java.awt.image.ColorModel;

/**
 * Beleuchtungsmodell
 *
 * Dieses Objekt erzeugt Farben auf Grundlage eines Lichtvekors(Richtung, von
 * der die Objekte k√ºnstlich ausgeleuchtet werden), der eingestlt/gesetzt werden
 * kann. (Basis fuer Oberflaechenmodell)
 *
 */

public class Beleuchtungsmodell
{
    private Punkt3D m_LQ;
    private boolean m_IsRenderable;
    
  /********************************************************************/
  /*                               KONSTRUKTOR                        */
  /********************************************************************/

    public Beleuchtungsmodell()
    {
      // The default light vector points along +y.
      init( 0,1 ,0);
    }

  /********************************************************************/
  /*                   BESTIMMEN DER FLAECHEN-FARBE                   */
  /********************************************************************/

    public Color getOFFarbe( Color color, Punkt3D flaechenNV )
    {
      //------------------------------------------------------------
      // flaechenNV ist der NV-Vektor fuer die Flaeche!
      // Nur dann ist die Berechnung gueltig!!

      flaechenNV.normalisieren();
      // This is the dot product of the surface normal and the light vector. It scales every colour
      // channel.
      double m_L_FL=( (flaechenNV.ermX()*m_LQ.ermX())+(flaechenNV.ermY()*m_LQ.ermY())+(flaechenNV.ermZ()*m_LQ.ermZ()) );
      // Math.abs lights faces turned away from the light as brightly as those facing it, and keeps
      // channels non-negative. Red 200 with a factor of -0.5 gives 100. The factor must stay
      // within [-1,1], or Color rejects channels above 255.
      int r=(int)Math.abs(color.getRed()*m_L_FL );     // Reflektionswert, der auf Rot angewendet wird
      int g=(int)Math.abs(color.getGreen()*m_L_FL);    // Reflektionswert, der auf Gruen angewendet wird
      int b=(int)Math.abs(color.getBlue() *m_L_FL);    // Reflektionswert, der auf Blau angewendet wird


    return new Color( r,g,b );
    }

  /********************************************************************/
  /*                       Lesezugriff, Abfrage                       */
  /********************************************************************/

    public boolean isRenderable()
    {
      return m_IsRenderable;
    }

  /********************************************************************/
  /*                            PRIVATE METHODEN                      */
  /********************************************************************/

     private void init( int xqp, int yqp, int zqp )
    {
      m_LQ= new Punkt3D( xqp,yqp,zqp );
      m_LQ.normalisieren();

      Toolkit myToolKit   = Toolkit.getDefaultToolkit();
      ColorModel colModel = myToolKit.getColorModel();

      // Rendering counts as possible only with more than 8 bits per pixel, so 16- or 24-bit
      // displays return true and 8-bit palettes return false.
      m_IsRenderable=( colModel.getPixelSize()>8 )? true : false;
      }

} // END OF Beleuchtungsmodell
