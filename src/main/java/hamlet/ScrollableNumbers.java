package hamlet;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Event;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;

/***************************************************************************
 *
 * ScrollableNumbers is a labelled text field for an integer in [min, max],
 * with a scrollbar that steps the number by its increment.
 *
 ***************************************************************************/

public class ScrollableNumbers extends Panel {
      TextField        field;
      Scrollbar        bar;
      int              min;
      int              max;

/*------------------------------------------------------------------------*

builds the label, the field and the scrollbar.  visible and orientation
are the scrollbar's own; parent is the panel the field sits in.

 *------------------------------------------------------------------------*/
public ScrollableNumbers ( int value, int increment, int visible, int min,
			   int max, int columns, int orientation,
			   String label, Container parent ) {

      this.min = min;
      this.max = max;
      setLayout( new BorderLayout() );
      add( "West", new Label( label ) );
      add( "Center", field = new TextField( Integer.toString( value ), columns ) );

      //--- a scrollbar stops at its maximum less its visible amount (at
      //--- least 1), so its maximum is raised by that much to reach max
      visible = Math.max( visible, 1 );
      bar = new Scrollbar( orientation, value, visible, min, max + visible );
      bar.setLineIncrement( increment );
      add( "South", bar );
      return;
}
/*------------------------------------------------------------------------*

returns the number in the field, clamped into [min, max]; text that is no
number gives the scrollbar's value, the last good one

 *------------------------------------------------------------------------*/
public int getIntText () {
      int value;

      try {
	    value = Integer.parseInt( field.getText().trim() );
      } catch ( NumberFormatException e ) { value = bar.getValue(); }
      if ( value > max ) value = max;
      if ( value < min ) value = min;
      setIntText( value );
      return value;
}
/*------------------------------------------------------------------------*

shows value in the field and moves the scrollbar to it

 *------------------------------------------------------------------------*/
public void setIntText ( int value ) {
      String text = Integer.toString( value );

      //--- new text invalidates the layout, which waits for AWT's tree
      //--- lock; robotPanel.go() reads the fields holding its own lock,
      //--- which a layout on the event thread waits for in reshape()
      if ( ! text.equals( field.getText() ) ) field.setText( text );
      bar.setValue( value );
      return;
}
/*------------------------------------------------------------------------*

moving the scrollbar writes its value into the field

 *------------------------------------------------------------------------*/
public boolean handleEvent ( Event evt ) {

      if ( evt.target == bar ) {
	    switch ( evt.id ) {
	    case Event.SCROLL_LINE_UP:
	    case Event.SCROLL_LINE_DOWN:
	    case Event.SCROLL_PAGE_UP:
	    case Event.SCROLL_PAGE_DOWN:
	    case Event.SCROLL_ABSOLUTE:
	    case Event.SCROLL_BEGIN:
	    case Event.SCROLL_END:
		  setIntText( bar.getValue() );
		  return true;
	    }
      }
      return super.handleEvent( evt );
}
}
