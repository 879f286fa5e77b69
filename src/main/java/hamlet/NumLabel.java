package hamlet;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Label;

/***************************************************************************
 *
 * NumLabel draws a number and its units, such as "678 mm", at a point of a
 * drawing, aligned as java.awt.Label's LEFT, CENTER and RIGHT say.
 *
 ***************************************************************************/

public class NumLabel {
      String           text;
      int              x;
      int              y;
      int              alignment;

/*------------------------------------------------------------------------*

a label for the component c; y is the text's baseline

 *------------------------------------------------------------------------*/
public NumLabel ( Component c, int value, String units, int x, int y,
		  int alignment ) {

      text = value + " " + units;
      this.x = x;
      this.y = y;
      this.alignment = alignment;
      return;
}
/*------------------------------------------------------------------------*

draws the label: LEFT starts the text at x, RIGHT ends it there and
CENTER centres it on x

 *------------------------------------------------------------------------*/
public void paint ( Graphics g ) {
      int width = g.getFontMetrics().stringWidth( text );
      int left  = x;

      if ( alignment == Label.RIGHT ) left = x - width;
      else if ( alignment == Label.CENTER ) left = x - width / 2;
      g.drawString( text, left, y );
      return;
}
}
