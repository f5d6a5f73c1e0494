/*
 * Forwards mouse clicks to the owning Advertise panel's this_mouseClicked, so one instance serves
 * all its labels.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Advertise_this_mouseAdapter extends MouseAdapter
{
	private Advertise adaptee;
	Advertise_this_mouseAdapter(Advertise adaptee)
	{
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e)
	{
		adaptee.this_mouseClicked(e);
	}
}
