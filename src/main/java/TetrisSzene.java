/*
 * Keeps the objects of a 3D Tetris scene (background lines, background surfaces and the current
 * block's squares) and paints them in depth order. Each object uses the shared Gitter3D to compute
 * the mean 3D point of its corners, and a square also computes a surface normal. EfgSort orders
 * the objects through vergleichen, which compares the z of those points. The sorted arrays build
 * on each other: lines alone, then lines with surfaces in m_SortObjekte, then those with the block
 * in m_All, which darstellen paints.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.util.Vector;

public class TetrisSzene
{
    private Gitter3D     m_Gitter;           //Perspekt. Gitter
    private SzeneObjekt[] m_BgrL;             //Bgrlinien (sortiert)
    private SzeneObjekt[] m_Flaechen;         //Hintergrundfl„chen (sortiert)
    private SzeneObjekt[] m_ABlock;           //Steins aktuell (sortiert)
    private GQuadrat[]   m_BlockQuad;       //alle Quadrate der Klˆtzchen (noch nicht sortiert)
    /**
     * The base that each block update sorts the block into, so lines and surfaces are not
     * re-sorted on every block change.
     */
    private SzeneObjekt[] m_SortObjekte;      //Bgrlinien und Flchen zusammen sortiert
    /**
     * The draw list read by darstellen; setters and neu replace it as a whole rather than edit it.
     */
    private SzeneObjekt[] m_All;              //alle Objekte sortiert
    private Color        m_FLinien,
                         m_FBlock;

    /**
     * Holds a grid element and, after berechnen, the mean 3D point of its corners, which serves as
     * the sort key.
     */
    abstract class SzeneObjekt implements Vergleich
    {
        GitterElement m_Elm;
        Punkt3D m_PMittel;
        public SzeneObjekt(GitterElement iElm)
        {
            m_Elm=iElm;
        }
        /**
         * With one point the center is that point. Otherwise the first two points are summed and
         * the rest added. The loop counter then equals the point count and is the divisor, so four
         * corners give sum/4.
         */
        public void berechnen()
        {
            GPunkt[] sPunkte=m_Elm.ermPunkte();
            m_PMittel=m_Gitter.ermP3D(sPunkte[0]);
            if(sPunkte.length<2) return;
            m_PMittel=Punkt3D.plus(m_PMittel,m_Gitter.ermP3D(sPunkte[1]));
            int i;
            for(i=2;i<sPunkte.length;i++)
                m_PMittel.plus(m_Gitter.ermP3D(sPunkte[i]));
            m_PMittel.div(i);
        }
        public abstract void zeichnen(Graphics g);
        /**
         * Returns 0 for equal z, 1 if this center's z is larger, 2 if smaller, and -1 when either
         * center has not been computed yet.
         */
        public short vergleichen(Vergleich v)
        {
            SzeneObjekt sv=(SzeneObjekt) v;
            if(this.m_PMittel!=null && sv.m_PMittel!=null)
            {
                if(this.m_PMittel.ermZ()==sv.m_PMittel.ermZ()) return 0;
                else if(this.m_PMittel.ermZ()>sv.m_PMittel.ermZ()) return 1;
                else if(this.m_PMittel.ermZ()<sv.m_PMittel.ermZ()) return 2;
                else return -1;
            }
            else return -1;
        }
    }
    class SzeneLinie extends SzeneObjekt
    {
        public SzeneLinie(GLinie iLinie)
        {
            super(iLinie);
        }
        public void zeichnen(Graphics g)
        {
            GPunkt[] sPunkte=m_Elm.ermPunkte();
            Bildpunkt b1=m_Gitter.ermPBild(sPunkte[0]);
            Bildpunkt b2=m_Gitter.ermPBild(sPunkte[1]);
            g.setColor(m_FLinien);
            g.drawLine(b1.ermX(),b1.ermY(),b2.ermX(),b2.ermY());
        }
    }
    class SzeneQuadrat extends SzeneObjekt
    {
        public SzeneQuadrat(GQuadrat iQuadrat)
        {
            super(iQuadrat);
            
        }
        public void zeichnen(Graphics g)
        {
            // Needs four corners, which are projected to the screen and drawn as one polygon.
            GPunkt[] sPunkte=m_Elm.ermPunkte();
            Bildpunkt b1=m_Gitter.ermPBild(sPunkte[0]);
            Bildpunkt b2=m_Gitter.ermPBild(sPunkte[1]);
            Bildpunkt b3=m_Gitter.ermPBild(sPunkte[2]);
            Bildpunkt b4=m_Gitter.ermPBild(sPunkte[3]);
            int[] x={b1.ermX(),b2.ermX(),b3.ermX(),b4.ermX()};
            int[] y={b1.ermY(),b2.ermY(),b3.ermY(),b4.ermY()};
            Polygon p=new Polygon(x,y,4);
            // With a renderable lighting model the fill is shaded from the element color and the
            // normal. Otherwise the flat color is filled and outlined in the block line color.
            if(m_BModell.isRenderable())
            {
                g.setColor(m_BModell.getOFFarbe(m_Elm.ermFarbe(),m_Normale));
                g.fillPolygon(p);
            }
            else
            {
                g.setColor(m_Elm.ermFarbe());
                g.fillPolygon(p);
                g.setColor(m_FBlock);
                g.drawPolygon(p);
            }
        }
        /**
         * Written by berechnen and read by zeichnen, so a square needs berechnen before its
         * shading is meaningful.
         */
        Punkt3D m_Normale=new Punkt3D();               //Normale auf die Flche (nach Bereichnung)
        public void berechnen()
        {
            super.berechnen();

            GPunkt[] sPunkte=m_Elm.ermPunkte();
            Punkt3D p1=m_Gitter.ermP3D(sPunkte[0]);
            Punkt3D p2=m_Gitter.ermP3D(sPunkte[1]);
            Punkt3D p3=m_Gitter.ermP3D(sPunkte[2]);
            double a1=p2.ermX()-p1.ermX();
            double a2=p2.ermY()-p1.ermY();
            double a3=p2.ermZ()-p1.ermZ();
            double b1=p3.ermX()-p1.ermX();
            double b2=p3.ermY()-p1.ermY();
            double b3=p3.ermZ()-p1.ermZ();
            // Cross product of p2-p1 and p3-p1. For p1=(0,0,0), p2=(1,0,0) and p3=(0,1,0) it gives
            // (0,0,1). Its direction follows the corner order.
            m_Normale.setPkt(a2*b3-a3*b2,a3*b1-a1*b3,a1*b2-a2*b1);
        }
    }
    private Beleuchtungsmodell m_BModell=new Beleuchtungsmodell();
    public TetrisSzene()
    {
        m_Gitter=null;
        // All arrays start empty, so darstellen, neu and blockSortieren do nothing before the
        // setters run.
        m_BgrL=m_Flaechen=m_ABlock=m_All=m_SortObjekte=new SzeneObjekt[0];
    }
    public TetrisSzene(Gitter3D iGitter, Color iFLinien, Color iFBlock)
    {
        this();
        m_Gitter=iGitter;
        m_FLinien=iFLinien;
        m_FBlock=iFBlock;
    }
    /**
     * Objects keep their centers and normals from the old grid until neu recomputes them.
     */
    public void setGitter(Gitter3D g)
    {
        m_Gitter=g;
    }
    /**
     * Holds only until the next setter, neu or blockSortieren replaces m_All.
     */
    public void nurBgrLinien() //nur Hintergrundlinien zeichnen
    {
        m_All=m_BgrL;
    }
    /**
     * Each element must be a GLinie. The sorted lists are reset to lines only, so surfaces and
     * block drop out of the picture until later setters or neu merge them back.
     */
    public void setBgrL(Vector iBgrL) //Hintergrundlinien als Vector
    {
        m_BgrL=new SzeneObjekt[iBgrL.size()];
        for(int i=0;i<iBgrL.size();i++)
        {
            m_BgrL[i]=new SzeneLinie((GLinie) iBgrL.elementAt(i));
            m_BgrL[i].berechnen();
        }
        m_BgrL=(SzeneObjekt[]) EfgSort.sortieren(null,m_BgrL,true);
        m_SortObjekte=m_BgrL;
        m_All=m_SortObjekte;
    }
    public void setABlock(TetrisBlock iBlock)
    {
        // A null block leaves the previous block and order unchanged.
        if(iBlock==null) return;
        m_BlockQuad=iBlock.ermFlaechen();
        m_ABlock=new SzeneObjekt[m_BlockQuad.length];
        for(int i=0;i<m_BlockQuad.length;i++)
        {
            m_ABlock[i]=new SzeneQuadrat(m_BlockQuad[i]);
            m_ABlock[i].berechnen();
        }
        // Only the block is sorted anew, into the already merged lines and surfaces.
        m_All=(SzeneObjekt[]) EfgSort.sortieren(m_SortObjekte,m_ABlock,true);
    }
    public void setFlaechen(GQuadrat[] iFlaechen)
    {
        m_Flaechen=new SzeneObjekt[iFlaechen.length];
        for(int i=0;i<iFlaechen.length;i++)
        {
            m_Flaechen[i]=new SzeneQuadrat(iFlaechen[i]);
            m_Flaechen[i].berechnen();
        }
        // The block is not merged in here, so it disappears from m_All until setABlock,
        // blockSortieren or neu runs.
        m_SortObjekte=(SzeneObjekt[]) EfgSort.sortieren(m_BgrL,m_Flaechen,true);
        m_All=m_SortObjekte;
    }
    public void darstellen(Graphics g)
    {
        // Later entries paint over earlier ones, so the order from EfgSort decides which object
        // hides which.
        for(int i=0;i<m_All.length;i++)
            m_All[i].zeichnen(g);
    }
    public final void neu()
    {
        for(int i=0;i<m_BgrL.length;i++)
            m_BgrL[i].berechnen();
        for(int i=0;i<m_Flaechen.length;i++)
            m_Flaechen[i].berechnen();
        for(int i=0;i<m_ABlock.length;i++)
            m_ABlock[i].berechnen();
        // Re-sorts in the same three stages as the setters, since every center may have moved.
        m_BgrL=(SzeneObjekt[]) EfgSort.sortieren(null,m_BgrL,true);
        m_SortObjekte=(SzeneObjekt[]) EfgSort.sortieren(m_BgrL,m_Flaechen,true);
        m_All=(SzeneObjekt[]) EfgSort.sortieren(m_SortObjekte,m_ABlock,true);
    }
    /**
     * When only the block has moved, this is the cheaper path: lines and surfaces keep their
     * computed order.
     */
    public void blockSortieren() //Sortierfolge der aktuellen Flchen neu bestimmen
    {
        for(int i=0;i<m_ABlock.length;i++)
            m_ABlock[i].berechnen();
        m_All=(SzeneObjekt[]) EfgSort.sortieren(m_SortObjekte,m_ABlock,true);
    }
}
