/*
 * Shows the next block on its own: setNeu builds a grid fitted to that block and a scene holding
 * only it, and paint draws that scene.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class Vorschau extends Canvas
{
  Gitter3D   m_TGitter;
  
  TetrisSzene m_TSzene=new TetrisSzene();
  
  public Vorschau()
  {
    
  }
  
  public void paint(Graphics g)
  {
    m_TSzene.darstellen(g);
  }
  
  public void setNeu(int n)
  {
    TetrisBlock n_Block;
    //Block generieren
    switch(n)
    {
      case 0:   n_Block=new WBlock(1,1,1);    break;
      case 1:   n_Block=new QBlock(2,2,1);    break;
      case 2:   n_Block=new IBlock(3,1,1);    break;
      case 3:   n_Block=new LBlock(3,2,1);    break;
      case 4:   n_Block=new TBlock(3,2,1);    break;
      case 5:   n_Block=new ZBlock(3,2,1);    break;
      case 6:   n_Block=new CBlock(2,2,1);    break;
      case 7:   n_Block=new KIBlock(2,1,1);    break;
      default: return;
    }
    
    int[] dim=n_Block.ermDim();      //Abmessungen des Blocks
    

    //Gre des Spielfeldes neu bestimmen
    Dimension size=getSize();
    // While the canvas has no size yet, nothing is rebuilt and the old scene stays.
    if(size.width>0 && size.height>0)
    {
      m_TGitter=new Gitter3D(dim[0],dim[1],dim[2],size.width,size.height);
      m_TGitter.rotieren(0,0,0);
      m_TGitter.rotieren(0,DreiD_Tetris.START_Y,0);
      m_TGitter.rotieren(DreiD_Tetris.START_X,0,0);
      m_TSzene=new TetrisSzene(m_TGitter,Color.gray,Color.gray);
      m_TSzene.setABlock(n_Block);
      m_TSzene.neu();
      repaint();
    }
    
  }
}
