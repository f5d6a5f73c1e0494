/*
 * Draws four game counters (level, score, count, layers) as localized captions on the left with
 * yellow values placed near the right edge. The counters are static, so every instance and other
 * classes such as Bestenliste share one set of values. Each set method increments one counter and
 * repaints, while setNull zeroes all four without repainting.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

public class Auswertung extends Canvas
{
    static int Level=0;
    static int Punkte=0;
    static int Anzahl=0;
    static int Ebene=0;

    public Auswertung()
    {
      super();      
      setBackground(Color.black);
      setForeground(Color.green);
      Font font=new Font("Dialog",Font.BOLD,12);
      setFont(font);
    }
    
    public void setLevel()
    {
      Level=Level+1;  
      this.repaint();
    }
    
    public int getLevel()
    {
      return Level; 
    }
    
     /**
      * Each call adds one plus ten points per level; at Level 2 the score grows by 21.
      */
     public void setPunkte()
    {
      Punkte=Punkte+1;  
      Punkte=Punkte+(Level*10);
      this.repaint();
    }
    
    public void setAnzahl()
    {
      Anzahl=Anzahl+1;  
      this.repaint();
    }
    
    public void setEbene()
     {
      Ebene=Ebene+1;  
      this.repaint();
    }
    
    /**
     * No repaint here, so the caller must trigger one to show the zeros.
     */
    public void setNull()
    {
      Level=0;
      Punkte=0;
      Anzahl=0;
      Ebene=0;     
    }
     
    private Dimension getDimension()
    {
      return getSize();
    }
    
    /**
     * Starts 15 pixels from the right edge and moves 7 pixels left for each digit after the first,
     * up to eight digits. With width 200 and value 123 the result is 185 - 7 - 7 = 171. Negative
     * values are treated like single digits.
     */
    private int xkoord(int zahl)
    {
      int x=getDimension().width-15;
      
      //Aktuell werden Zahlen bis 8-stellig berücksichtigt
      if(zahl>9)
      {
        x=x-7;  
      }
      if(zahl>99)
      {
        x=x-7;  
      }
      if(zahl>999)
      {
        x=x-7;  
      }
      if(zahl>9999)
      {
        x=x-7;  
      }
      if(zahl>99999)
      {
        x=x-7;  
      }
      if(zahl>999999)
      {
        x=x-7;  
      }
      if(zahl>9999999)
      {
        x=x-7;  
      }
      
      return x;     
    }
    
    /**
     * One eighth of the height, using integer division; paint uses odd multiples, so with height
     * 160 the rows sit at y = 20, 60, 100 and 140.
     */
    private int getTeil()
    {
      return (getDimension().height/2)/4;  
    }
    
  /********************************************************************/
  /*                              ZEICHNEN                            */
  /********************************************************************/
    public void paint(Graphics g)
    {
      g.setColor(Color.green);
      g.drawString((String)DreiD_Tetris.locale.get("level"),5,getTeil());
      g.drawString((String)DreiD_Tetris.locale.get("score"),5,getTeil()*3);
      g.drawString((String)DreiD_Tetris.locale.get("number"),5,getTeil()*5);
      g.drawString((String)DreiD_Tetris.locale.get("layer"),5,getTeil()*7);       
      g.setColor(Color.yellow);     
      g.drawString(String.valueOf(Level),this.xkoord(Level),getTeil());
      g.drawString(String.valueOf(Punkte),this.xkoord(Punkte),getTeil()*3);
      g.drawString(String.valueOf(Anzahl),this.xkoord(Anzahl),getTeil()*5);
      g.drawString(String.valueOf(Ebene),this.xkoord(Ebene),getTeil()*7); 
      
    }
}
