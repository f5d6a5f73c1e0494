/**
 * Projects 3D points centrally onto a screen image. Each point is scaled, multiplied by the
 * viewer-to-image-plane distance over its remaining distance to the viewer, and shifted so the
 * origin lands at the image center.
 */
public class Zentralprojektion
{
    double m_OBe;    //Abstand Ursprung - Betrachter
    double m_OBi;    //Abstand Ursprund - Bildebene
    double m_BiBe;  //Abstand Bildebene - Betrachter
    
    public Bildpunkt[] berechne(Punkt3D[] Punkte, double Skalierung, int xdim, int ydim)
    {
        Bildpunkt[] B=new Bildpunkt[Punkte.length];
        for(int i=0;i<Punkte.length;i++)
            B[i]=berechne(Punkte[i],Skalierung,xdim,ydim);
        return B;
    }
    public Bildpunkt berechne(Punkt3D P, double Skalierung, int xdim, int ydim)
    {
        //hier wird die Zentralprojektion durchgef¨hrt
        double x=Skalierung*P.ermX();
        double y=Skalierung*P.ermY();
        double k=Skalierung*P.ermZ();
        // With setParam(10,20) the viewer lies at 30, so k=0 gives a factor of 20/30 and k=10
        // gives 1; points nearer the viewer appear larger.
        double l=m_BiBe/(m_OBe-k);
        //Mittelpunktskorrektur beachten!!!
        x=x*l+xdim/2;
        // Screen y grows downward, hence the flip. xdim/2 and ydim/2 use integer division, so 101
        // gives 50.
        y=ydim/2-y*l;
        return new Bildpunkt((int)Math.round(x),(int)Math.round(y));
    }
    public String toString()
    {
        return new StringBuffer("Ursprung-Bildebene = ").append(m_OBi).append("\n").
        append("Ursprung-Betrachter = ").append(m_OBe).append("\n").
        append("Bildebene-Betrachter = ").append(m_BiBe).toString();
    }
    public Zentralprojektion(double UrspBi, double BiBetr)
    {
        setParam(UrspBi,BiBetr);
    }
    public void setParam(double UrspBi, double BiBetr)
    {
        m_OBi=UrspBi;
        m_BiBe=BiBetr;
        m_OBe=m_OBi+m_BiBe;
    }
}
