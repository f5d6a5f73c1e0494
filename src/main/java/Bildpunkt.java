/**
* Klasse Bildpunkt
* Klasse hält die Bildschirmkoordinaten eines Punktes, der auf die Flaeche abgebildet wurde
*/

public class Bildpunkt implements Cloneable
{
    /**
     * Screen coordinates are package-visible, and equals reads them directly from the other point.
     */
    int m_X;
    int m_Y;

  /********************************************************************/
  /*                             KONSTRUKTOR                          */
  /********************************************************************/

    public Bildpunkt()
    {
	// A point built without arguments sits at (0,0).
	m_X = 0;
	m_Y = 0;
    }

    public Bildpunkt(int x, int y)
    {
	setPunkt( x,y );
    }

  /********************************************************************/
  /*                             PUBLIC METHODEN                      */
  /********************************************************************/

    public void setPunkt(int x,int y)
    {
	m_X = x;
	m_Y = y;
    }
    public int ermX(){
	return m_X;
    }

    public int ermY(){
	return m_Y;
    }

    public String toString(){
	return "Bildpunkt( x = "+ m_X+" y = "+m_Y+" )";
    }

    /**
     * Equal when both coordinates match; the argument is cast straight to Bildpunkt.
     */
    public boolean equals(Object o){
	if( m_X==((Bildpunkt)o).m_X && m_Y==((Bildpunkt)o).m_Y )
	    return true;
	else
	    return false;
    }

    /**
     * Both fields are ints, so the shallow copy is a full copy. Because the class implements
     * Cloneable, the null return is not reached.
     */
    public Object clone(){
	try{
	    return super.clone();
	}
	catch( CloneNotSupportedException e ){
	    System.out.println( e );
	}
	return null;
    }
}
