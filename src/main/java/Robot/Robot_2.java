package Robot;

import hamlet.AppFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;

/***************************************************************************
 *
 * Robot_2 displays a labeled version of the robotic weightlifter described in
 * chapter 11 of the book, "Introduction to Scientific Programming".  It lifts
 * the robot's weights and displays the resulting geometry of the robot.
 *
 ***************************************************************************/

public class Robot_2 extends AppFrame {
      robotControls    northPanel;
      robotPanel       thePanel;
      MenuItem         liftItem;
      MenuItem         haltItem;

/*------------------------------------------------------------------------*

initialize an Robot_2 container. this is a robot weightlifter.

 *------------------------------------------------------------------------*/
public Robot_2 () {
      Menu menu;

	
      //--- set title and initialize container
      setTitle( "Robot Weightlifting" );
      setLayout( new BorderLayout(10, 10) );

      //--- construct the menu bar
      MenuBar mb = getMenuBar();
      menu = new Menu( "Robot" );
      // Kept as fields so action() can tell the two items apart by reference.
      menu.add( liftItem = new MenuItem( "Lift" ) );
      menu.add( haltItem = new MenuItem( "Halt" ) );
      // The Robot menu is added to the bar the frame already holds, so getMenuBar() must return
      // one here.
      mb.add( menu );

      //--- construct control panels and graphics panels
      add( "North", northPanel = new robotControls() );
      add( "Center", thePanel = new robotPanel() );
      // reset(), halt() and go() on the panel all read or write controlPanel's fields, so this
      // link has to be set before any of them run.
      thePanel.controlPanel = northPanel;

      //--- set the help text
      setHelpText();
	
      //--- done
      return;
}
/**
This method sets the help text for this class
*/
private void setHelpText () {
      helpText = "This applet demonstrates an animated, labeled version of \n" +
	 "the squatting robotic weightlifter which is described in\n" +
	 "Chaper 11 of \"Introduction to Scientific Programming\" by\n" +
	 "Marten Q. Holloway.\n\n" +
	 "File Menu\n" +
	 "   + Reset: Returns to the default plot region\n" +
	 "   + Refresh: Refreshes the applet\n" +
	 "   + Hide: Removes the applet from the display\n" +
	 "   + Quit: Terminates the applet\n\n" +
	 "Robot Menu\n" +
	 "   + Lift: Lifts or drops the weights until the knee angle\n" +
	 "     of the robot is the same as that specified in the\n" +
	 "     Knee Angle input field\n" +
	 "   + Halt: Halts the robot's lift (or drop).  This resets the\n" +
	 "     Knee Angle input field to the knee's current angle\n\n" +
	 "Help Menu\n" +
	 "   + With Applet: Displays this help dialog\n\n" +
	 "Input Fields\n" +
	 "   + Torso Length: The length, in millimeters, of the torso\n" +
	 "     (between the shoulder and the hip) of the robot\n" +
	 "   + Knee Angle: The angle, in degrees, of the knee\n" +
	 "     (between the thigh and the shin)\n" +
	 "Display\n" +
	 "   + Robot: The graph shows the robot, along with related\n" +
	 "     geometry.  The red lines represent the robot.  The top\n" +
	 "     red line goes from the shoulders to the hips, the second\n" +
	 "     from the hips to the knees, and the third from the\n" +
	 "     knees to the feet\n" +
	 "   + Horizontal Lines: These show the current height of the\n" +
	 "     shoulders, hips, and knees\n" +
	 "   + Vertical Lines: These show the current horizontal\n" +
	 "     position of the shoulders (and feet), hips, and knees\n" +
	 "   + Green Angles: These show the angles between the torso and\n" +
	 "     the thigh and the thigh and the shin\n" +
	 "   + Blue Angles: These show the angles between the torso,\n" +
	 "     thigh, and shin and the horizontal lines through, \n" +
	 "     respectively, the hip, knee, and ankle.  These\n" +
	 "     correspond to gamma, beta, and alpha in Figure 11.2\n";
      return;
}
/*------------------------------------------------------------------------*

resets the robot panel and control panel 

 *------------------------------------------------------------------------*/
public void reset () {
	
      // Halts any lift, rebuilds the offscreen buffer and redraws from the field values.
      thePanel.reset();
      return;
}
/*------------------------------------------------------------------------*

set the preferred size of the window

 *------------------------------------------------------------------------*/
public Dimension preferredSize () {
	
      return new Dimension( 500, 450 );
}
/**
 * Handles commands that arrive as strings. The two stand_ commands write the knee field before
 * calling go(), because go() reads its target angle from that field. s must not be null.
 */
protected void handleMessage ( String s ) {

      if ( s.equals ( "Lift" ) ) {
	    thePanel.go();
      } else if ( s.equals ( "Reset" ) ) {
	    thePanel.reset ();
      } else if ( s.equals ( "Halt" ) ) {
	    thePanel.halt ();
      } else if ( s.equals ( "stand_erect" ) ) {
	    northPanel.kneeField.setIntText ( 180 );
	    thePanel.go();
      } else if ( s.equals ( "stand_at_90" ) ) {
	    northPanel.kneeField.setIntText ( 90 );
	    thePanel.go();
      }
      return;
}
/*------------------------------------------------------------------------*

handle menu selections

 *------------------------------------------------------------------------*/
public boolean action ( Event evt, Object arg ) {

      //--- let superclass handle standard menu items
      if ( super.action( evt, arg ) ) return true;
	
      //--- handle menu items that are standard for this object
      if ( evt.target instanceof MenuItem ) {
	    if ( evt.target.equals( liftItem ) ) {
		  // Any lift still running is interrupted, so its sleep ends its loop; go() replaces
		  // animatorThread, so only one thread steps the knee angle.
		  if ( thePanel.animatorThread != null ) thePanel.animatorThread.interrupt();
		  thePanel.go(); 
	    } else if ( evt.target.equals( haltItem ) ) {
		  thePanel.halt(); 
	    }
	    // Every MenuItem the superclass did not claim is reported as handled, including items
	    // other than Lift and Halt.
	    return true; 
      }
      // Events that are not menu events are passed on unhandled.
      return false; 
}
/*------------------------------------------------------------------------*

start the program: open the window, then hand each argument to
handleMessage in turn

 *------------------------------------------------------------------------*/
public static void main ( String args[] ) {
      Robot_2 app = new Robot_2();

      app.pack();
      app.show();
      for ( int i = 0; i < args.length; i++ ) app.handleMessage( args[i] );
      return;
}
}
