package Robot;

import hamlet.NumLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;

/***************************************************************************
Robot Panel
   - Displays the robotic weightlifter
 ***************************************************************************/

public class robotPanel extends Panel implements Runnable {

//---instance variables
//--- the x-offset is the distance between the left border of the
//--- graph to where the x-axis starts. the y-offset is the similar
//--- distance between the bottom border and the y-axis that starts at 0
//--- these are in pixels
public static int      xOffset = 150;
public static int      yOffset = 10;
public static double   g = 9.8;
/**
 * The lift loop keeps running only while this refers to its own thread.
 */
public Thread          animatorThread;
/**
 * Must be set before reset(), halt() or go() run. Each uses it without a null check.
 */
public robotControls   controlPanel;
public double          torsoLength;
public double          thighLength;
public double          shinLength;
public double          gamma;
public double          ankleAngle;
public double          hipAngle;
public double          kneeAngle;
public Point           shoulderPos;
public Point           kneePos;
public Point           hipPos;
public double          alpha;
public double          beta;
public double          kneeX;
public double          kneeY;
public double          hipX;
public double          hipY;
public double          shoulderY;
public NumLabel        shoulderLabelY;
public NumLabel        kneeLabelY;
public NumLabel        hipLabelY;
public NumLabel        hipLabelX;
public NumLabel        kneeLabelX;
/**
 * Torso length in millimetres from the field. Only the labels use it.
 */
public int             statedTorso;
Graphics               offGraphics;
Image                  offImage;
int                    statedKneeY;
int                    statedHipY;
int                    statedShoulderY;
int                    statedKneeX;
int                    statedHipX;
int                    destAngle = 180;
/**
 * Stays zero until adjustHeight() sees a positive height. setVars() derives every pixel length
 * from it.
 */
int                    windowHeight;

/*------------------------------------------------------------------------*

constructor

 *------------------------------------------------------------------------*/
public robotPanel ( ) {

      // Allocated once. setVars() overwrites their coordinates in place.
      shoulderPos = new Point ( 0, 0 );
      kneePos = new Point ( 0, 0 );
      hipPos = new Point ( 0, 0 );
      animatorThread = null;
      statedTorso = 300;
      kneeAngle = 60;
      // windowHeight is still 0 here, so torsoLength comes out as round(-35 / 2.26) = -15 until a
      // positive height reaches adjustHeight().
      setVars();
      return;
}
/*------------------------------------------------------------------------*

resets the offscreen image and the offscreen graphics

 *------------------------------------------------------------------------*/
public synchronized void reset () {

      //--- get user's stated torso and knee angle before halt() writes
      //--- the robot's values back into the control windows
      statedTorso = controlPanel.torsoField.getIntText();
      // Unlike go(), this jumps straight to the field's angle without animating.
      kneeAngle = controlPanel.kneeField.getIntText();

      //--- halt any running animation, reset control windows
      halt ();

      //--- creates offscreen image and graphics to paint on
      offImage = createImage( bounds().width, bounds().height );
      // createImage returns null while the panel is not displayable, so reset() needs the panel to
      // be shown.
      offGraphics = offImage.getGraphics();

      //--- draw the graphics
      setVars();
      update( getGraphics() );
      return;
}
/*------------------------------------------------------------------------*

stop the lifting

 *------------------------------------------------------------------------*/
public void halt () {

      // Clearing the reference ends run()'s loop at its next check. The thread is not interrupted,
      // so the step in progress still finishes.
      animatorThread = null;
      validate();

      //--- reset the control window values
      controlPanel.torsoField.setIntText( statedTorso );
      // With the field showing the angle reached, a Lift without edits finds kneeAngle equal to
      // destAngle and only redraws.
      controlPanel.kneeField.setIntText( (int) Math.round ( kneeAngle ) );
      return;
}
/*------------------------------------------------------------------------*

draws the squatting robot

 *------------------------------------------------------------------------*/
public synchronized void update ( Graphics g ) {
      // Arc diameters are in pixels. The larger one keeps the green joint angles outside the blue
      // ones.
      int size    = 30;
      int bigSize = 60;

      //--- draw gray border
      offGraphics.setColor( Color.gray );
      offGraphics.fillRect( 0, 0, bounds().width, bounds().height );

      //---draw white interior
      offGraphics.setColor( Color.white );
      // clearRect fills with the panel's background colour, not the white set above. The 10 px
      // left around it stays gray as the border.
      offGraphics.clearRect( 10, 10, bounds().width - 20, bounds().height - 20 );

      //---draw grid 
      offGraphics.setColor ( Color.gray.brighter() );
      // Model y grows upward from the ground line, and screen y = height - yOffset - model y flips
      // it. The ankle sits at (xOffset, height - yOffset).
      offGraphics.drawLine ( 0, bounds().height - yOffset - hipPos.y, 
					   bounds().width, bounds().height - yOffset - hipPos.y );
      offGraphics.drawLine ( 0, bounds().height - yOffset - kneePos.y,
					   bounds().width, bounds().height - yOffset - kneePos.y );
      offGraphics.drawLine ( 0, bounds().height - yOffset - shoulderPos.y,
					   bounds().width, bounds().height - yOffset - shoulderPos.y );
	
      offGraphics.drawLine ( xOffset, 0, xOffset, bounds().height - yOffset );
      offGraphics.drawLine ( xOffset + hipPos.x, 0, xOffset + hipPos.x, 
			     bounds().height - yOffset );
      offGraphics.drawLine ( xOffset + kneePos.x, 0, xOffset + kneePos.x,
			     bounds().height - yOffset );

      //--- draw labels for the heights and horizontal positions
      offGraphics.setColor( Color.black );
      offGraphics.setFont ( getFont() );
      // The labels are rebuilt on every draw so they carry the current millimetre values.
      shoulderLabelY = new NumLabel ( this, statedShoulderY, "mm", 
				      20, bounds().height - yOffset - shoulderPos.y - 12, Label.LEFT );
      hipLabelY = new NumLabel ( this, statedHipY, "mm", 20, 
				 bounds().height - yOffset - hipPos.y - 12, Label.LEFT );
      hipLabelX = new NumLabel ( this, statedHipX, "mm", xOffset + hipPos.x - 1, 
				 20, Label.RIGHT );
      kneeLabelY = new NumLabel ( this, statedKneeY, "mm", 20, 
				  bounds().height - yOffset - kneePos.y - 12, Label.LEFT );
      kneeLabelX = new NumLabel ( this, statedKneeX, "mm", 
				  xOffset + kneePos.x + 1, 20, Label.LEFT );
      shoulderLabelY.paint( offGraphics );
      hipLabelY.paint( offGraphics );
      hipLabelX.paint( offGraphics );
      kneeLabelY.paint( offGraphics );
      kneeLabelX.paint( offGraphics );

      //--- draw ankle angle
      offGraphics.setColor( Color.blue.darker() );
      offGraphics.drawString( "" + (int) Math.round( ankleAngle ), xOffset + 20,
			      bounds().height - yOffset - 2 );
      offGraphics.drawArc ( xOffset - size / 2,
			    bounds().height - yOffset - size / 2, size, size,
			    0, (int) Math.round( ankleAngle ) );

      //--- draw beta
      offGraphics.drawString ( "" + (int) Math.round( beta ),
			       xOffset + kneePos.x, 
			       bounds().height - yOffset - kneePos.y - 2 );
      // Arc angles run counter-clockwise from 3 o'clock. This arc starts at the thigh's direction,
      // 180 - beta, and sweeps beta degrees to the horizontal through the knee.
      offGraphics.drawArc( xOffset + kneePos.x - size / 2, 
			   bounds().height - yOffset - kneePos.y - size / 2, 
			   size, size, 180 - (int) Math.round( beta ), 
			   (int) Math.round( beta ) );

      //--- draw gamma
      offGraphics.drawString ( "" + (int) Math.round( gamma ),
			       xOffset + hipPos.x - 20, 
			       bounds().height - yOffset - hipPos.y - 2 );
      offGraphics.drawArc( xOffset + hipPos.x - size / 2, 
			   bounds().height - yOffset - hipPos.y - size / 2,
			   size, size, 0, (int) Math.round( gamma ) );

      //--- draw knee angle
      offGraphics.setColor( Color.green.darker().darker().darker() );
      offGraphics.drawString ( "" + (int) Math.round( kneeAngle ),
			       xOffset + kneePos.x - ( bigSize - 10 ), 
			       bounds().height - yOffset - kneePos.y - 2 );
      // This arc starts at the thigh and sweeps the whole knee angle round to the shin. At a knee
      // angle of 60 that runs from 150 to 210 degrees.
      offGraphics.drawArc( xOffset + kneePos.x - bigSize / 2, 
			   bounds().height - yOffset - kneePos.y - bigSize / 2,
			   bigSize, bigSize, 
			   180 - (int) Math.round( beta ),
			   (int) Math.round( kneeAngle ) );

      //--- draw hip angle
      offGraphics.drawString ( "" + (int) Math.round( hipAngle ),
			       xOffset + hipPos.x + bigSize / 2 + 5, 
			       bounds().height - yOffset - hipPos.y - 5 );
      // The negative extent sweeps clockwise from the torso's direction, gamma, to the thigh's
      // direction, -beta, covering gamma + beta.
      offGraphics.drawArc( xOffset + hipPos.x - bigSize / 2, 
			   bounds().height - yOffset - hipPos.y - bigSize / 2,
			   bigSize, bigSize, (int) Math.round( gamma ), 
			   -(int) Math.round( hipAngle ) );

      //--- draw shin
      offGraphics.setColor( Color.pink.darker() );
      offGraphics.drawLine( xOffset, bounds().height - yOffset,
			    xOffset + kneePos.x,
			    bounds().height - yOffset - kneePos.y );

      //--- draw complimentary angles
      offGraphics.setColor( Color.gray.darker() );
      offGraphics.drawLine ( xOffset + kneePos.x, 
			     bounds().height - yOffset - kneePos.y,
                             xOffset + kneePos.x, 
			     bounds().height - yOffset );
      offGraphics.drawLine ( xOffset, bounds().height - yOffset, 
			     xOffset + kneePos.x, bounds().height - yOffset );
      offGraphics.drawLine( xOffset + kneePos.x, 
			    bounds().height - yOffset - kneePos.y,
			    xOffset + hipPos.x, 
			    bounds().height - yOffset - kneePos.y );
      offGraphics.drawLine( xOffset + hipPos.x, 
			    bounds().height - yOffset - hipPos.y,
                            xOffset + hipPos.x,
			    bounds().height - yOffset - kneePos.y );

      //--- draw thigh
      offGraphics.setColor( Color.pink.darker() );
      offGraphics.drawLine( xOffset + kneePos.x,
			    bounds().height - yOffset - kneePos.y, 
			    xOffset + hipPos.x,
			    bounds().height - yOffset - hipPos.y );

      //--- draw torso and the lines completing its angle
      offGraphics.drawLine( xOffset + hipPos.x, 
			    bounds().height - yOffset - hipPos.y,
			    xOffset, bounds().height - yOffset - shoulderPos.y );
      offGraphics.setColor( Color.gray.darker() );

      offGraphics.drawLine( xOffset + hipPos.x, 
			    bounds().height - yOffset - hipPos.y,
			    xOffset, bounds().height - yOffset - hipPos.y );
      offGraphics.drawLine( xOffset, 
			    bounds().height - yOffset - hipPos.y, 
			    xOffset, bounds().height - yOffset -
			    shoulderPos.y );

      //--- draw image
      g.drawImage( offImage, 0, 0, this );	

      //--- done
      return;
}
/*------------------------------------------------------------------------*

reconstruct the offscreen image

 *------------------------------------------------------------------------*/
public synchronized void paint( Graphics g ) {

      //--- create a new offscreen image and its graphics, then draw
      offImage = createImage ( bounds().width, bounds().height );
      // A fresh buffer on every paint keeps it at the panel's current size.
      offGraphics = offImage.getGraphics();
      update( g );
      return;
}
/*------------------------------------------------------------------------*

starts the lift

 *------------------------------------------------------------------------*/
public synchronized void go() {
	
      // Replacing animatorThread makes any earlier run() loop fail its identity check and stop.
      animatorThread = new Thread( this );
      offImage = createImage ( bounds().width, bounds().height );
      offGraphics = offImage.getGraphics();

      //--- get the destination angle in text field
      statedTorso = controlPanel.torsoField.getIntText();
      // Only the target is read. kneeAngle keeps its value, so the lift animates from where the
      // robot stands.
      destAngle = controlPanel.kneeField.getIntText();
      setVars();
      animatorThread.start();
      return;
}
/*------------------------------------------------------------------------*

runs the thread

 *------------------------------------------------------------------------*/
public void run () {
      long tm = System.currentTimeMillis();

      //--- check if at angle, if so, no need to adjust
      if ( kneeAngle == destAngle ) {
	    setVars();
	    Graphics gr = getGraphics();
	    update ( gr );
	    gr.dispose();
	    getToolkit().sync();
	    return;
      }

      //--- lift the robot
      while ( Thread.currentThread() == animatorThread &&
	      animatorThread != null && kneeAngle != destAngle ) {

	    //--- adjust the knee angle, under the lock that reset(), go(),
	    //--- paint() and resizing take, unless a reset or lift came first
	    synchronized ( this ) {
		  if ( Thread.currentThread() != animatorThread ) break;
		  if ( kneeAngle > destAngle ) kneeAngle = kneeAngle - 1;
		  else kneeAngle = kneeAngle + 1;
		  setVars();
	    }

	    //--- draw this lovely robot
	    Graphics gr = getGraphics();
	    update( gr );
	    gr.dispose();
	    getToolkit().sync();
	    try {
                  // Each step is due 20 ms after the previous one rather than 20 ms after drawing,
                  // so drawing time does not slow the pace. Going from 60 to 180 degrees takes 120
                  // steps, about 2.4 s. max(0, ...) avoids a negative sleep when a frame runs
                  // late.
                  tm += 20;
                  Thread.sleep( Math.max ( 0, tm - System.currentTimeMillis() ) );
	    } catch ( InterruptedException e ) { break; }
      }
      return;
}
/*------------------------------------------------------------------------*

set variables

 *------------------------------------------------------------------------*/
public synchronized void setVars () {

      //--- the torso length is derived from the window height
      torsoLength = Math.round( ( windowHeight - 35 ) / 2.26 );
	
      //--- determine the angle and length of the thigh and shin
      ankleAngle = kneeAngle / 2;
      alpha = ankleAngle;
      beta = kneeAngle - alpha;
      thighLength = 0.67 * torsoLength;
      shinLength = 0.59 * torsoLength;
	
      //--- determine knee position references are to 0 
      kneeX = shinLength * Math.cos( radians( alpha ) );
      kneePos.x = (int) Math.round( kneeX );
      kneeY = shinLength * Math.sin( radians( alpha ) );
      kneePos.y = (int) Math.round( kneeY );
	
      //--- determine hip position references are to 0
      hipX = kneeX - thighLength * Math.cos( radians( beta ) );
      hipPos.x = (int) Math.round( hipX );
      hipY = kneeY + thighLength * Math.sin( radians( beta ) );
      hipPos.y = (int) Math.round( hipY );
	
      //--- determine the hip angle
      gamma = degrees( Math.acos( - hipPos.x / torsoLength ) );
      // The hip angle is the torso's rise above horizontal plus the thigh's drop below it.
      hipAngle = gamma + beta;

      //--- determine shoulder position, which refers to hip
      shoulderY = hipY + torsoLength * Math.sin( radians( gamma ) );
      shoulderPos.y = (int) Math.round( shoulderY );
      shoulderPos.x = 0;

      //--- get the stated knee position from the stated torso length
      double statedKneeXReal =  0.59 * statedTorso * Math.cos( radians( alpha ) );
      double statedKneeYReal =  0.59 * statedTorso * Math.sin( radians( alpha) );
      statedKneeX = (int) Math.round ( statedKneeXReal );
      statedKneeY = (int) Math.round ( statedKneeYReal );

      //--- get the stated hip position
      double statedHipXReal = statedKneeXReal - 0.67 * statedTorso * Math.cos( radians( beta ) );
      double statedHipYReal = statedKneeYReal + 0.67 * statedTorso * Math.sin( radians( beta ) );
      statedHipX = (int) Math.round ( statedHipXReal );
      statedHipY = (int) Math.round ( statedHipYReal );

      //--- get the shoulder y height
      statedShoulderY = (int) Math.round ( statedHipYReal + 
					   statedTorso * Math.sin( radians( gamma ) ) );
      return;
}
/*------------------------------------------------------------------------*

retrieves text field and converts to integer

 *------------------------------------------------------------------------*/
synchronized int retrieveText ( TextField tf, int lbnd, int ubnd ) {
      int    value;

      //--- get the text field and convert to an integer
      // This is the fallback for text that does not parse. For bounds 0 and 180 it is 90.
      int    defValue = Math.round ( ( ubnd - lbnd ) / 2 );
      try {
	    value = Integer.parseInt ( tf.getText() );
      } catch ( Exception e ) { value = defValue; }

      //--- clamp the value to the bounds
      if ( value > ubnd ) value = ubnd;
      if ( value < lbnd ) value = lbnd;

      //--- update text field and return value
      tf.setText( Integer.toString( value ) );
      return value;
}
/*------------------------------------------------------------------------*

converts angles from degrees to radians

 *------------------------------------------------------------------------*/
double radians( int angle ) {
      return ( Math.PI * angle ) / 180;
}
double radians( double angle ) {
      return ( Math.PI * angle ) / 180;
}
/*------------------------------------------------------------------------*

converts angles from radians to degrees

 *------------------------------------------------------------------------*/
double degrees( double angle ) {
      return ( angle * 180 ) / Math.PI;
}
/*------------------------------------------------------------------------*

prints out the robot's lengths, angles and joint positions

*------------------------------------------------------------------------*/
void printOut ( ) {

      System.out.println ( "  --------------------- " );
      System.out.println ( "Knee Angle: " + kneeAngle );
      System.out.println ( "Torso Length: " + torsoLength +
			   "  (statedTorso: " + statedTorso + ")\n" );
      System.out.println ( "Thigh = " + thighLength );
      System.out.println ( "Shin = " + shinLength + "\n" );
      System.out.println ( "Ankle Angle = " + ankleAngle + " deg   " );
      System.out.println ( "Knee Angle = " + kneeAngle + " deg\n     X = " +
			   kneePos.x + "\n     Y = " + kneePos.y + "\n" );
      System.out.println ( "Hip Angle = " + hipAngle + " deg\n     X = " +
			   hipPos.x + "\n     Y = " + hipPos.y + "\n" );
      System.out.println ( "Shoulder   X = " + shoulderPos.x +
			   "\n          Y = " + shoulderPos.y + "\n" );

      //--- done
      return;
}
/*------------------------------------------------------------------------*

resize the panel in accordance with the new height.

 *------------------------------------------------------------------------*/
public void resize ( int w, int h ) {

      //--- adjust the height
      adjustHeight ( h );
      // windowHeight is updated before the size changes, so the redraw already uses the new scale.
      super.resize ( w, h );
      return;
}
public void resize ( Dimension d ) {

      //--- adjust the height
      adjustHeight ( d.height );
      super.resize ( d );
      return;
}
/**
 * AWT routes setBounds through reshape, so layout changes reach adjustHeight() here too.
 */
public void reshape ( int x, int y, int w, int h ) {

      if ( h > 0 ) adjustHeight ( h );
      super.reshape ( x, y, w, h );
      return;
}
/**
 * A height of zero or less keeps the previous windowHeight but still redraws.
 */
public synchronized void adjustHeight ( int h ) {
      
      //--- adjust the window height
      if ( h > 0 ) windowHeight = h;
	
      //--- redraw the robot
      try {
	    setVars();
	    update( getGraphics() );
	    getToolkit().sync();
	    return;
      } catch ( NullPointerException e ) {}

      //--- getting here means the offscreen image was not created yet,
      //--- so validate instead
      validate();
      // No repaint() here: it leads to update(), which needs the buffer. The panel's first paint()
      // builds the buffer before drawing.
      return;
}
}
